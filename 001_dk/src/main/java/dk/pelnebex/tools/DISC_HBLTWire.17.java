package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DISC_HBLTWire extends HBToolBase  {

	/**
	 * Set to false whenever a field here is changed by hand, so the shown settings are no longer
	 * treated as coming from a loaded file. The file name label is blanked at the same time.
	 */
	boolean SettingFileLoaded=false;
	
	/**
	 * Each "...Selected" flag marks one setting to include in the next save to the sensor. Most
	 * are set from their checkbox, or ticked automatically when the related value is edited.
	 */
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean AlarmSettingsSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;
	
	/**
	 * Refrigerant code sent to the sensor, kept in step with comboBoxRefrigerant. 0 is NH3, the
	 * default.
	 */
	int SelectedRefrigerantType=0;
	/**
	 * Index into the holding current list, 0..10. 0 is "0 mA".
	 */
	int SelectedHoldingCurrentValue=0;
	
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;
	
	boolean SettingHighLowAlarmSelected;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean SensorIDSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean AlarmHystereseSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted; 
	boolean COMPosValueSeleceted; 
	boolean TempCalSeleceted;

	private JCheckBox SendZeroSpanValueCheckBox = null;
	Timer timer5;
	Timer timer6;
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {   
						  // Zero and span values can be edited and sent only while this box is
						  // ticked. Unticking makes both fields read-only again and disables the
						  // send button.
						  SendZeroSpanCalSelected=SendZeroSpanValueCheckBox.isSelected();
						  if (SendZeroSpanCalSelected)
						  {
							  textFieldZeroCal.setEditable(true);
							  textFieldSPANCal.setEditable(true);
							  SendZeroAndSpanCalValues.setEnabled(true);
						  } else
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

	/**
	 * Mirrors SendZeroSpanValueCheckBox and is updated only by that box's action listener.
	 */
	boolean SendZeroSpanCalSelected;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JLabel workingtemplabel = null;
	private JLabel SettingFileName = null;
	private JButton SendZeroAndSpanCalValues = null;
	private JPanel AdvancedSetting = null;
	private JComboBox<String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JTextField textFieldMeasurementLength = null;
	private JButton SetConfigOnAdvancedPageButton = null;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JComboBox<String> tempOffsetComboBox = null;
	private JCheckBox tempOffsetCheckBox = null;

	private JPanel getAdvancedSetting() {
		if (AdvancedSetting == null) {
			AdvancedSetting = new JPanel();
			AdvancedSetting.setBounds(new Rectangle(15, 4, 521, 375));
	        Border etched = BorderFactory.createEtchedBorder();
	        Border titled = BorderFactory.createTitledBorder(etched, "HBLT-Wire advanced settings:");
	        AdvancedSetting.setBorder(titled);
		}
		return AdvancedSetting;
	}

	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25, 203, 120, 25));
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
			 comboBoxRefrigerant.addItem("WATER");
			 comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected=comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						// The code is chosen by matching the item's label text, not its position
						// in the list. If a label in addItem is renamed without changing it here
						// too, that item leaves SelectedRefrigerantType unchanged.
						String calFunc=comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if(calFunc.compareTo("NH3") == 0)
						{
						   // NH3 is code 0 and OIL is code 2. No item sets 1, and from OIL onward
						   // the codes run 2 to 11 in list order.
						   SelectedRefrigerantType=0;  
						   // Only NH3 shows the temperature offset controls. Every other
						   // refrigerant hides them.
						   tempOffsetComboBox.setVisible(true);                            
						   tempOffsetCheckBox.setVisible(true);
                           workingtemplabel.setVisible(true);
						} else if(calFunc.compareTo("OIL") == 0)
						{
						   SelectedRefrigerantType=2;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R134a") == 0)
						{
						   SelectedRefrigerantType=3;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R507") == 0)
						{
						   SelectedRefrigerantType=4;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R404A") == 0)
						{
						   SelectedRefrigerantType=5;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R407C") == 0)
						{
						   SelectedRefrigerantType=6;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R410A") == 0)
						{
						   SelectedRefrigerantType=7;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R22") == 0)
						{
						   SelectedRefrigerantType=8;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFO R1234ZE") == 0)
						{
						   SelectedRefrigerantType=9;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFO R1233ZD") == 0)
						{
						   SelectedRefrigerantType=10;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("WATER") == 0)
						{
						   SelectedRefrigerantType=11;
                           tempOffsetComboBox.setVisible(false);                 
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						}					
						 // Picking a refrigerant ticks its checkbox so it is included in the next
						 // save. It also drops the loaded settings file state, because the screen
						 // no longer matches that file.
						 checkBoxRefrigerant.setSelected(true);	
						 RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
						 SettingFileLoaded=false;
					     SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return comboBoxRefrigerant;
	}

	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(152, 203, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				 public void actionPerformed(java.awt.event.ActionEvent e) {    
						 RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
						 // The temperature offset controls are shown only while refrigerant is
						 // ticked and the current code is 0 (NH3). Unticking hides them even when
						 // NH3 is selected.
						 if (RefrigerantFunctionSelected && SelectedRefrigerantType==0)
						 {
				           	  tempOffsetComboBox.setVisible(true);                                 
							  tempOffsetCheckBox.setVisible(true);
                              workingtemplabel.setVisible(true);
						 } else
						 {
					      	  tempOffsetComboBox.setVisible(false);                                
							  tempOffsetCheckBox.setVisible(false);
                              workingtemplabel.setVisible(false);
						 }
					 }

 			});
		}
		return checkBoxRefrigerant;
	}

	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(152, 252, 20, 20));
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() { 
				 public void actionPerformed(java.awt.event.ActionEvent e) {    
					 MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
				 }
 		    });
		}
		return checkBoxMeasurementLength;
	}

	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(25,252, 60, 25));
			// The default text is set before the listener is attached, so filling in "1000" does
			// not tick the checkbox or clear the settings file name.
			textFieldMeasurementLength.setText("1000");
	 		// A DocumentListener fires on every change, including setText called from code. Each
	 		// keystroke, and any text written into this field by code, ticks measurement length
	 		// for saving and marks the loaded file as no longer matching.
	 		textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener()
 				{
					@Override
					public void changedUpdate(DocumentEvent e) {
	    		    	// ValidateVariable runs before the checkbox is ticked, on every insert,
	    		    	// remove and attribute change.
	    		    	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);	
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
					    SettingFileName.setText("-----------------------");
					 }

					@Override
					public void removeUpdate(DocumentEvent e) {
	    		    	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);	
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
					    SettingFileName.setText("-----------------------");						
					}

					@Override
					public void insertUpdate(DocumentEvent e) {
	    		    	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);	
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
					    SettingFileName.setText("-----------------------");						
					}
                 });			
		}
		return textFieldMeasurementLength;
	}

	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					if (serialPortHandler != null)
					{    
						// Save is refused unless at least one setting flag is set. Any new
						// "...Selected" flag that should count as a reason to save must also be
						// added to this condition.
						if(!SettingRequiredLevelSelected && !PBandSelected && !AlarmSettingsSelected  && !SettingHighLowAlarmSelected && !AlarmHystereseSelected && !AlarmDelaySeleceted && !AlarmRelayFunctionSelected && !FilterFunctionConstSelected && !CalibrationFunctionSelected  && !ControlOutputSelected  && !ControlLevelModeSelected && !OutputDirectionModeSelected  && !StepMotorSpeedSelected && !StepMotorStepsSelected && !HomeRecalTimeSelected && !COMPosValueSeleceted && !COMNegValueSeleceted && !TempCalSeleceted && !OutputRangeSelected && !RefrigerantFunctionSelected && !MeasurementLengthFunctionSelected && !RMSCurrentSelected && !StepperMotorHoldingCurrentSelected && !RampFunctionSelected && !ValveFilterSelected && !offsetCalibrateFunctionSelected && !ValveFilterCloseSelected && !MinimumValveOpeningSelected && !OffsetLength100Seleceted && !MechanicalTypeFunctionSelected && !StandPipeSizeSelected && !SensorIDSelected && !MaximumValveOpeningSelected && !OffsetMinimumLengthSeleceted && !tempOffsetFunctionSelected)
						{
							JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}else								
						{
						     // Stop the periodic configuration reads and the no-reply watch before
						     // writing, so they do not run alongside the save.
						     StopGetConfigurationsTimer();
	    			    	 StopNoReplyTimer();
		    		         // timer5 and timer6 must already be assigned here, or this throws a
		    		         // NullPointerException. A cancelled java.util.Timer cannot schedule
		    		         // new tasks, so whatever runs them again has to create new Timer
		    		         // objects.
		    		         timer5.cancel();
			    	         timer6.cancel();	
			    	         // The write itself is queued as job 5, to start 800 ms from now.
			    	         TimerToDo(800,5);
						}
					}
					else
					{
					    JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}

				
			});
		}
		return SetConfigOnAdvancedPageButton;
	}

	private JComboBox<String> getSteppermoterHoldingCurrentcomboBox() {
		if (SteppermoterHoldingCurrentcomboBox == null) {
			SteppermoterHoldingCurrentcomboBox = new JComboBox<String>();
			SteppermoterHoldingCurrentcomboBox.setBounds(new Rectangle(358, 249, 89, 25));
			SteppermoterHoldingCurrentcomboBox.addItem("0 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("25 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("50 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("75 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("100 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("125 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("150 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("175 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("200 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("225 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("250 mA");
			// The holding current selector starts hidden. Other code decides when it is shown.
			SteppermoterHoldingCurrentcomboBox.setVisible(false);
			// The starting index is applied before the listener is attached, so the initial
			// selection does not tick the checkbox or reset the file state.
			// SelectedHoldingCurrentValue must stay within 0..10, or setSelectedIndex throws an
			// IllegalArgumentException.
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
			SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
				int IsItemSelected=SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
				if (IsItemSelected>=0)
				{
					String calFunc=SteppermoterHoldingCurrentcomboBox.getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();
					// The stored value is the item's position, in steps of 25 mA. For example,
					// "100 mA" is item 4, since 4 × 25 = 100, and "250 mA" is 10. The labels must
					// match the addItem strings exactly.
					if(calFunc.compareTo("0 mA") == 0)
				       SelectedHoldingCurrentValue=0;  
					else if(calFunc.compareTo("25 mA") == 0)
				       SelectedHoldingCurrentValue=1;  
					else if(calFunc.compareTo("50 mA") == 0)
				       SelectedHoldingCurrentValue=2;  
					else if(calFunc.compareTo("75 mA") == 0)
				       SelectedHoldingCurrentValue=3;  
					else if(calFunc.compareTo("100 mA") == 0)
				       SelectedHoldingCurrentValue=4;  
					else if(calFunc.compareTo("125 mA") == 0)
				       SelectedHoldingCurrentValue=5;  
					else if(calFunc.compareTo("150 mA") == 0)
				       SelectedHoldingCurrentValue=6;  
					else if(calFunc.compareTo("175 mA") == 0)
				       SelectedHoldingCurrentValue=7;  
					else if(calFunc.compareTo("200 mA") == 0)
				       SelectedHoldingCurrentValue=8;  
					else if(calFunc.compareTo("225 mA") == 0)
				       SelectedHoldingCurrentValue=9;  
					else if(calFunc.compareTo("250 mA") == 0)
				       SelectedHoldingCurrentValue=10;  				
		
					   // Any change of holding current, including one made by code through
					   // setSelectedIndex after this point, ticks the setting for saving and
					   // clears the loaded file name.
					   StepperMotorHoldingCurrentCheckBox.setSelected(true);	
					   StepperMotorHoldingCurrentSelected=StepperMotorHoldingCurrentCheckBox.isSelected();
					   SettingFileLoaded=false;
				       SettingFileName.setText("-----------------------");
				}
				}
			});
		}
		return SteppermoterHoldingCurrentcomboBox;
	}
}
