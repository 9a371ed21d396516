package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Swing panel for the 2-wire DX tool; each control is created lazily by its getter on first call
 * and cached in its field.
 */
public class HBDX_2Wire extends HBToolBase {

	private JCheckBox checkBoxXscaleCal;
	private JTextField textFieldVariableSetpoint;
	private JLabel RefrigerantSelection;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	
	private JLabel selectTempCompensate;
	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;
	
	private JLabel lblSelectSensorType;
	boolean SettingFileLoaded = false;
	int SelectedRefrigerantType = 0;
	boolean RefrigerantFunctionSelected = false;
	boolean TempCompFunctionSelected = false;
	boolean SelectedTempComOn_Off = false;
	boolean TempPT1000CalSeleceted = false;
	Timer timer5;
	Timer timer6;

	boolean SendZeroSpanCalSelected = false;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JLabel SettingFileName;
	private JTextField textFieldXscale;
	private JButton MakeSPANCal;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	
	private JCheckBox getCheckBoxXscaleCal() {
		if (checkBoxXscaleCal == null) {
			checkBoxXscaleCal = new JCheckBox();
			checkBoxXscaleCal.setBounds(new Rectangle(756, 361, 20, 20));
			// This second setBounds call replaces the Rectangle set just above, so only these
			// coordinates take effect.
			checkBoxXscaleCal.setBounds(756, 155, 20, 20);
			// The listener reaches textFieldZeroCal, textFieldSPANCal, textFieldXscale,
			// MakeSPANCal, lblSelectSensorType, comboBoxSelectSensorType, checkBoxSensorType and
			// the application type controls, so those fields must be set before the box is first
			// clicked or a NullPointerException is thrown.
			checkBoxXscaleCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The selected state both records whether zero/span calibration is to be sent
					// and switches the whole calibration group between editable and locked.
					SendZeroSpanCalSelected = checkBoxXscaleCal.isSelected();
					if (SendZeroSpanCalSelected) {
						textFieldZeroCal.setEditable(true); 
						textFieldSPANCal.setEditable(true);
						textFieldXscale.setEditable(true);
						MakeSPANCal.setEnabled(true);
						lblSelectSensorType.setEnabled(true);
						comboBoxSelectSensorType.setEnabled(true);
						checkBoxSensorType.setEnabled(true);
						comboBoxApplicationOVCOrDX.setEnabled(true);
						checkBoxApplicationType.setEnabled(true);
						lblSelectApplicationType.setEnabled(true);
					}
					else {
						textFieldZeroCal.setEditable(false); 
						textFieldSPANCal.setEditable(false);  
						textFieldXscale.setEditable(false); 
						MakeSPANCal.setEnabled(false);  
						lblSelectSensorType.setEnabled(false);
						comboBoxSelectSensorType.setEnabled(false);
						checkBoxSensorType.setEnabled(false);
						comboBoxApplicationOVCOrDX.setEnabled(false);
						checkBoxApplicationType.setEnabled(false);
						lblSelectApplicationType.setEnabled(false);
					}
				}
			});

		}
		return checkBoxXscaleCal;
	}
	
	/**
	 * This method initializes textFieldVariableSetpoint	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldVariableSetpoint() {
		if (textFieldVariableSetpoint == null) {
			textFieldVariableSetpoint = new JTextField();
			textFieldVariableSetpoint.setText("0.985");
			textFieldVariableSetpoint.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 30));
			textFieldVariableSetpoint.setEditable(false); 
			textFieldVariableSetpoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldVariableSetpoint.setBackground(Color.white);
			// Overrides the earlier bounds; the field also starts read-only and hidden, so it
			// shows only if other code makes it visible.
			textFieldVariableSetpoint.setBounds(589, 506, 85, 47);
			textFieldVariableSetpoint.setVisible(false);
		}
		return textFieldVariableSetpoint;
	}
	
	
	/**
	 * This method initializes RefrigerantSelection	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRefrigerantSelection() {
		if (RefrigerantSelection == null) {
			RefrigerantSelection = new JLabel();
			RefrigerantSelection.setText("Select refrigerant type:");
			RefrigerantSelection.setBounds(new Rectangle(20, 233, 164, 15));
			RefrigerantSelection.setBounds(196, 181, 132, 15);
		}
		return RefrigerantSelection;
	}

	/**
	 * This method initializes comboBoxRefrigerant	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxRefrigerant.setBounds(196, 197, 106, 25);
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFO R1234ZE");
			comboBoxRefrigerant.addItem("HFO R1233ZD");
			comboBoxRefrigerant.setSelectedIndex(0);
			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected >= 0) {
						// Refrigerant is identified by item text, not index, so the codes are not
						// the item positions: "OIL" is never added to this list, so code 2 is
						// skipped and "HFC R134a" at index 2 gives code 3.
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
					    if (calFunc.compareTo("NH3") == 0){
					    	SelectedRefrigerantType = 0;
					    }
					    else if (calFunc.compareTo("CO2") == 0){
					    	SelectedRefrigerantType = 1;
					    }
					    else if (calFunc.compareTo("OIL") == 0){
					    	SelectedRefrigerantType = 2;
					    }
					    else if (calFunc.compareTo("HFC R134a") == 0){
					    	SelectedRefrigerantType = 3;
					    }
					    else if (calFunc.compareTo("HFC R507") == 0){
					    	SelectedRefrigerantType = 4;
					    }
					    else if (calFunc.compareTo("HFC R404A") == 0){
					    	SelectedRefrigerantType = 5;
					    }
					    else if (calFunc.compareTo("HFC R407C") == 0){
					    	SelectedRefrigerantType = 6;
					    }
					    else if (calFunc.compareTo("HFC R410A") == 0){
					    	SelectedRefrigerantType = 7;
					    }
					    else if (calFunc.compareTo("HFC R22") == 0){
					    	SelectedRefrigerantType = 8;
					    }
					    else if (calFunc.compareTo("HFO R1234ZE") == 0){
					    	SelectedRefrigerantType = 9;
					    }
					    else if (calFunc.compareTo("HFO R1233ZD") == 0){
					    	// Any text not matched here leaves SelectedRefrigerantType unchanged,
					    	// so a renamed item keeps sending the previous code.
					    	SelectedRefrigerantType = 10;
					    }
					    
					    
						// Picking a refrigerant ticks the checkbox, so the choice counts as
						// selected without a second click; any change also drops the loaded
						// setting file state and blanks its name shown.
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					
					}
				}
			});
		}
		return comboBoxRefrigerant;
	}
	
	/**
	 * This method initializes checkBoxRefrigerant	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxRefrigerant.setBounds(322, 201, 20, 20);
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking by hand clears the flag while the combo keeps its value, so the
					// refrigerant type is kept but not marked as selected.
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				}
			});

		}
		return checkBoxRefrigerant;
	}
	
	@Override
	protected JToggleButton getJToggleButtonEnableToolComm() {
		// A new button is built on every call instead of being cached, so each call adds another
		// instance with its own listener.
		JToggleButton jToggleButtonEnableToolComm = new JToggleButton("Disable comm");
		jToggleButtonEnableToolComm.setToolTipText("This button disables/enables communication with the tool");
		jToggleButtonEnableToolComm.setBounds(new Rectangle(25, 30, 155, 50));
		jToggleButtonEnableToolComm.setEnabled(true);
		jToggleButtonEnableToolComm.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				// Reads isSelected in mousePressed, before the toggle has changed state; the
				// branch that pauses and the one that resumes therefore depend on the state before
				// the click.
				super.mousePressed(e);
				if (jToggleButtonEnableToolComm.isSelected()) {
					markCommActive();
					jToggleButtonEnableToolComm.setText("Disable comm");
					StartConfigurationTimer();
					StartNoReplyTimer();
				} else {
					markCommPaused();
					jToggleButtonEnableToolComm.setText("Enable comm");
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
				}
			}

		});
		
		return jToggleButtonEnableToolComm;
    
	}

	

	
	/**
	 * This method initializes selectTempCompensate	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSelectTempCompensate() {
		if (selectTempCompensate == null) {
			selectTempCompensate = new JLabel();
			selectTempCompensate.setText("mA input function:");
			selectTempCompensate.setBounds(new Rectangle(20, 233, 164, 15));
			selectTempCompensate.setBounds(196, 131, 155, 15);
		}
		return selectTempCompensate;
	}
	
	/**
	 * This method initializes selectTempCompComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getSelectTempCompComboBox() {
		if (selectTempCompComboBox == null) {
			selectTempCompComboBox = new JComboBox<String>();
			selectTempCompComboBox.setBounds(new Rectangle(25, 49, 60, 25));
			selectTempCompComboBox.setBounds(196, 147, 106, 25);
			selectTempCompComboBox.addItem("Remote setpoint");
			selectTempCompComboBox.addItem("Temp. offset");
			selectTempCompComboBox.setSelectedIndex(0);
			selectTempCompComboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					int IsItemSelected = selectTempCompComboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = selectTempCompComboBox.getItemAt(selectTempCompComboBox.getSelectedIndex()).toString();
					    // The item text maps to a boolean: "Temp. offset" gives true; "Remote
					    // setpoint" or "Not active" gives false. Any other text leaves the
					    // previous value.
					    if (calFunc.compareTo("Temp. offset") == 0){
					    	SelectedTempComOn_Off = true;
					    }
					    else if (calFunc.compareTo("Remote setpoint") == 0 || calFunc.compareTo("Not active") == 0){
					    	SelectedTempComOn_Off = false;
					    }
					    
					    

						// As with the refrigerant box, a new choice ticks its checkbox and clears
						// the loaded setting file state.
						selectTempCompCheckBox.setSelected(true);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}
		return selectTempCompComboBox;
	}

	/**
	 * This method initializes selectTempCompCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSelectTempCompCheckBox() {
		if (selectTempCompCheckBox == null) {
			selectTempCompCheckBox = new JCheckBox();
			selectTempCompCheckBox.setBounds(new Rectangle(756, 316, 20, 20));
			selectTempCompCheckBox.setBounds(322, 151, 20, 20);
			selectTempCompCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
			});

		}
		return selectTempCompCheckBox;
	}
	
	private JButton SetPT1000Cal;
	/**
	 * This method initializes SetPT1000Cal	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSetPT1000Cal() {
		if (SetPT1000Cal == null) {
			SetPT1000Cal = new JButton();
			SetPT1000Cal.setText("Set PT1000 cal.");
			SetPT1000Cal.setBounds(new Rectangle(257, 40, 192, 23));
			SetPT1000Cal.setBounds(206, 566, 122, 25);
			SetPT1000Cal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TempPT1000CalSeleceted = true;
					// Configuration polling and the no-reply timer are stopped first so their
					// requests do not mix with the calibration exchange started below.
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// timer5 and timer6 must already exist; they are not created here, so a null
					// timer throws here. A cancelled java.util.Timer cannot take new tasks, so
					// TimerToDo has to supply fresh ones.
					timer5.cancel();
					timer6.cancel();
					// Starts the calibration step with 800 and 5 passed on to TimerToDo;
					// TempPT1000CalSeleceted is set beforehand so that step sees the request.
					TimerToDo(800,5);
				}
			});
		}
		return SetPT1000Cal;
	}

}
