package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLC extends HBToolBase {

	/**
	 * Cleared whenever the user edits a setting, so it stays true only while the settings shown
	 * still match the loaded file.
	 */
	boolean SettingFileLoaded;
	int SelectedRefrigerantType;					//the selected refrigerant
	boolean SelectedProbeAndNH3;					//this will be true when NH3 selected as function for certain mechanical types
	int SelectedMechanicalType;
	boolean RefrigerantFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	private JCheckBox SendZeroSpanValueCheckBox;
	Timer timer5;
	Timer timer6;

	/**
	 * Set just before the delayed send task is scheduled by the Send Zero/Span button.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;	//this will be true when the zero/span cal button are pressed
	boolean SendZeroSpanCalSelected;				//Will be true when Zero and Span calibration checkbox is checked true

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JLabel workingtemplabel;
	private JLabel SettingFileName;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;

	/**
	 * This method initializes SendZeroAndSpanCalValues	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			// This second setBounds replaces the one above, so only these coordinates take effect.
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.setToolTipText("<html> Enable the button and it's possible to change <br> both the Zero and Span value. <br> <br> Press the button to send the data to the sensor</html>");
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Sending needs an open port handler. Without one, the user is told to choose
					// a COM port and no timers are touched.
					if(serialPortHandler != null)
					{
						SendHBDXZeroAndSpanCalibrationValues = true;
						// Polling and reply timers are stopped before the send is scheduled, so
						// they cannot interleave with the calibration exchange. timer5 and timer6
						// must already exist here, or cancel() throws.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();					
						timer6.cancel();							
						// The flag set above must be in place before this scheduled task runs.
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});	
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes TextEnableZeroAnd	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			// Only these bounds take effect; the earlier setBounds is overwritten.
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// The Zero and Span fields and the send button are only editable and enabled
					// while this box is ticked. Those components must be created before the box is
					// clicked.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					if(SendZeroSpanCalSelected == true)
					{
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						SendZeroAndSpanCalValues.setEnabled(true);
					}
					else
					{
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
			});		
		}
		return SendZeroSpanValueCheckBox;
	}
	private JPanel AdvancedSetting;

	/**
	 * This method initializes AdvancedSetting	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAdvancedSetting() {
		if (AdvancedSetting == null) {
			AdvancedSetting = new JPanel();
			AdvancedSetting.setBounds(new Rectangle(15, 4, 513, 483));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Advanced settings:");
			AdvancedSetting.setBorder(titled);
		}
		return AdvancedSetting;
	}
	private JComboBox<String> comboBoxRefrigerant;

	/**
	 * This method initializes comboBoxRefrigerant	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(352, 202, 118, 25);
			comboBoxRefrigerant.setVisible(false);
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");
			comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
			comboBoxRefrigerant.addItem("OIL POE/PAG");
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
			comboBoxRefrigerant.setToolTipText("<html> Here you select the liquid in the drop down list <br> If the  liquid is  not in the list  you  <br> choose Not Specified and then you have to  <br> make a zero calibration and a calibration to  <br> known level </html>");
			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						// This is reset on every selection, so the flag only stays true while NH3
						// is chosen together with a mechanical type outside 1, 3 to 7.
						SelectedProbeAndNH3 = false;
						// The branches match the item text, not the index. Renaming an entry in
						// the list above without changing the matching string leaves
						// SelectedRefrigerantType at its previous value.
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if(calFunc.compareTo("NH3") == 0)
						{
							// Refrigerant codes do not follow list order. OIL POE/PAG is 13 and
							// HFC R448A/R449A is 14 even though they sit earlier in the list, so
							// the codes and the list positions cannot be swapped for each other.
							SelectedRefrigerantType = 0;
							// With NH3, mechanical types 1, 3, 4, 5 and 7 offer the working
							// temperature offset. Type 6 hides it. Every other type hides it and
							// sets SelectedProbeAndNH3.
							if (SelectedMechanicalType == 1 || SelectedMechanicalType == 5 || SelectedMechanicalType == 7 || SelectedMechanicalType == 3 || SelectedMechanicalType == 4)
							{
								tempOffsetComboBox.setVisible(true);
								tempOffsetCheckBox.setVisible(true);
								workingtemplabel.setVisible(true);
							}
							else if (SelectedMechanicalType == 6)
							{
								SelectedProbeAndNH3 = false;
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}
							else
							{
								SelectedProbeAndNH3 = true;
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}
						}
						else if(calFunc.compareTo("CO2") == 0)
						{
							SelectedRefrigerantType = 1;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("OIL PAO/MINERAL") == 0)
						{
							SelectedRefrigerantType = 2;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R134a") == 0)
						{
							SelectedRefrigerantType = 3;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R507") == 0)
						{
							SelectedRefrigerantType = 4;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R404A") == 0)
						{
							SelectedRefrigerantType = 5;                                      
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R407C") == 0)
						{
							SelectedRefrigerantType = 6;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R410A") == 0)
						{
							SelectedRefrigerantType = 7;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R22") == 0)
						{
							SelectedRefrigerantType = 8;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFO R1234ZE") == 0)
						{
							SelectedRefrigerantType = 9;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFO R1233ZD") == 0)
						{
							SelectedRefrigerantType = 10;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("WATER") == 0)
						{
							SelectedRefrigerantType = 11;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("Not Specified") == 0)
						{
							SelectedRefrigerantType = 12;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("OIL POE/PAG") == 0)
						{
							SelectedRefrigerantType = 13;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R448A/R449A") == 0)
						{
							SelectedRefrigerantType = 14;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						if(SelectedMechanicalType == 2)
						{
							if(SelectedRefrigerantType == 1)
							{
								int number = StandpipeSizecomboBox.getItemCount();
								// A count above 3 means the larger sizes are still present, so
								// they are removed only once. Repeated CO2 selections leave the
								// list at two items.
								if(number> 3)
								{
									// Removing from index 6 down to 2 keeps each remaining index
									// valid while items shift. Removing upward would skip entries
									// or throw once the list shrinks. This assumes exactly seven
									// items (indices 0 to 6) when the count is above 3, leaving
									// only the first two sizes for CO2 on mechanical type 2.
									StandpipeSizecomboBox.removeItemAt(6);
									StandpipeSizecomboBox.removeItemAt(5);
									StandpipeSizecomboBox.removeItemAt(4);
									StandpipeSizecomboBox.removeItemAt(3);
									StandpipeSizecomboBox.removeItemAt(2);
								}
							}
							else
							{
								int number = StandpipeSizecomboBox.getItemCount();
								// A count below 3 means the five larger sizes were removed
								// earlier. They are reinserted at positions 2 to 6 in ascending
								// order, so the list returns to seven entries and is never
								// duplicated.
								if(number < 3)
								{
									StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
									StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
									StandpipeSizecomboBox.insertItemAt("DN65 2½\"",4);
									StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
									StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
								}
							}  
						}
						else
						{
							// Every mechanical type other than 2 shows the full size list. The
							// sizes removed for CO2 are restored here when the type or refrigerant
							// changes.
							int number = StandpipeSizecomboBox.getItemCount();
							if(number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"",4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}
						// Any refrigerant choice ticks the function checkbox. It also marks the
						// loaded setting file as no longer matching, and the label is blanked to
						// show that.
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}	
					// This runs even when nothing is selected (index -1), so the calculation is
					// refreshed after the list is cleared.
					PlumbCalculator();		
				}
			});
		}
		return comboBoxRefrigerant;
	}
	private JCheckBox checkBoxRefrigerant;

	/**
	 * This method initializes checkBoxRefrigerant	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(478, 202, 20, 20);
			checkBoxRefrigerant.setVisible(false);
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
					// The offset controls appear only while the refrigerant function is ticked and
					// NH3 is the chosen refrigerant. Unticking always hides them.
					if(RefrigerantFunctionSelected == true && SelectedRefrigerantType == 0)	//is NH3 selected
					{
						// This visibility rule differs from the combo box listener. Here only
						// types 0 and 6 hide the offset controls, while the combo box also hides
						// them for types above 7. The result therefore depends on which control
						// changed last.
						if (SelectedMechanicalType == 0 || SelectedMechanicalType == 6)
						{
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else
						{
							tempOffsetComboBox.setVisible(true);
							tempOffsetCheckBox.setVisible(true);
							workingtemplabel.setVisible(true);
						}
					}
					else
					{
						tempOffsetComboBox.setVisible(false);
						tempOffsetCheckBox.setVisible(false);
						workingtemplabel.setVisible(false);
					}
					PlumbCalculator();
				}
			});
		}
		return checkBoxRefrigerant;
	}
	private JCheckBox checkBoxMeasurementLength;

	/**
	 * This method initializes checkBoxMeasurementLength	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(478, 252, 20, 20);
			checkBoxMeasurementLength.setVisible(false);
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					PlumbCalculator();
				}
			});
		}
		return checkBoxMeasurementLength;
	}
	private JFormattedTextField textFieldMeasurementLength;

	/**
	 * This method initializes textFieldMeasurementLength	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JFormattedTextField();
			textFieldMeasurementLength.setBounds(352, 252, 60, 25);
			textFieldMeasurementLength.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyReleased(java.awt.event.KeyEvent e) {   
					// When the Hansen layout is active and a WIRE product is selected, the typed
					// length is mirrored into the Hansen sensor length field and kept in
					// SavedWireLenght.
					if(Graphics.HansenGraphics)
					{
						if(comboBoxHansenProduct.getSelectedItem().toString().contains("WIRE"))//HansenWire
						{
							textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
							SavedWireLenght = textFieldHansenSensorLength.getText();
						}
					}
				}
			});
			textFieldMeasurementLength.setVisible(false);
			// Setting the default text here fires the document listener below only if that
			// listener is already attached. It is added afterwards, so this initial value does not
			// tick the checkbox or clear the setting-file label.
			textFieldMeasurementLength.setText("1000");
			textFieldMeasurementLength.setToolTipText("<html>Enter the sensor length in mm or inches");
			textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() {
				// Any edit to the length validates input, ticks the measurement length function,
				// and marks the loaded setting file as changed. All three document callbacks
				// behave the same.
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}								
			});

		}
		return textFieldMeasurementLength;
	}
	
	private JComboBox<String> StandpipeSizecomboBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JComboBox<String> comboBoxHansenProduct;
	private JTextField textFieldHansenSensorLength;
	private String SavedWireLenght; 
	
}
