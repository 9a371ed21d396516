package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial")
public class HBDX extends HBToolBase{

	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingFileLoaded = false;
	boolean SettingRequiredLevelSelected = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	boolean PBandSelected = false;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean SendZeroSpanCalSelected = false;
	boolean SelectedHighLowAlarm = false;
	boolean SettingHighLowAlarmSelected = false;
	boolean SelectedAlarmRelayFunction = false;
	boolean AlarmRelayFunctionSelected = false;
	boolean SelectedRunInSignal = false;
	boolean RunInSignalSelected = false;
	boolean SelectedControlLevelMode = false;
	boolean ControlLevelModeSelected = false;
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;
	private JCheckBox jPBandCheckBox = null;
	
	
	private JComboBox<String> jComboBoxSettingHighLowAlarm = null;
	private JCheckBox jSettingHighLowAlarmCheckBox = null;

	private JComboBox<String> jComboBoxAlarmRelayFunction = null;
	private JCheckBox jAlarmRelayFunctionCheckBox = null;
	private JCheckBox jRunInSignalCheckbox = null;
	private JCheckBox jControlLevelModeCheckbox = null;
	private JComboBox<String> jComboBoxRunInSignal = null;
	private JComboBox<String> jComboBoxControlLevelMode = null;
	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JCheckBox jCOMPosValueCheckbox = null;
	private JCheckBox jCOMNegValueCheckbox = null;
	private JLabel COMPosValue = null;
	private JLabel COMNegValue = null;
	private JPanel jHBLCAdminSettings = null;
	private JLabel TemperatureCal = null;
	private JLabel DXLCSelect = null;
	private JCheckBox jTempCalCheckbox = null;
	private JCheckBox jSPANCalCheckbox = null;
	private JComboBox<String> jComboBoxSPANCal = null;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	private JComboBox<String> jComboBoxTempCal = null;
	private JLabel SettingFileName = null;
 	private JTextField textFieldZeroCal = null;
 	private JTextField textFieldSPANCal = null;
 	private JButton SendZeroAndSpanCalValues = null;
 	private JLabel ControlOutput = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	boolean AdministratorRights = false;
	private JLabel text_HBDX_HBCP = null;
	private JCheckBox HBDX_HBCPCheckBox = null;
	private JComboBox<String> comboBoxHBDX_HBCP = null;

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {}

	@Override
	protected void enableAdministratorRights(boolean AdministratorRightsSelected)
	{
		
		// Every component touched here must already have been created through its getter,
		// otherwise this method throws a NullPointerException.
		if(AdministratorRightsSelected)
		{
			// Granting rights only shows the controls. The calibration fields stay read-only until
			// the send checkbox is ticked.
			AdministratorRights = true;
			
			/* PB Band settings */			
			COMNegValue.setVisible(true);
			COMPosValue.setVisible(true);
			jTextPaneCOMPosValue.setVisible(true);
			jTextPaneCOMNegValue.setVisible(true);
			jCOMPosValueCheckbox.setVisible(true);
			jCOMNegValueCheckbox.setVisible(true);
			
			/* Temperature Cal */
			TemperatureCal.setVisible(true);
			jComboBoxTempCal.setVisible(true);
			jTempCalCheckbox.setVisible(true);
						
			/* Span Cal HBLC */
			DXLCSelect.setVisible(true);
			jComboBoxSPANCal.setVisible(true);
			jSPANCalCheckbox.setVisible(true);
			
			/* HBLC bottom part */
			jHBLCAdminSettings.setVisible(true);
			
			/* Control output */
			ControlOutput.setVisible(true);
			jComboBoxControlOutput.setVisible(true);
			jControlOutputCheckbox.setVisible(true);
			
			/* HBDX/HBCP setting*/
			comboBoxHBDX_HBCP.setVisible(true);
			text_HBDX_HBCP.setVisible(true);
			HBDX_HBCPCheckBox.setVisible(true);
			
			
		}
		else
		{
			// Losing administrator rights hides the admin controls and also cancels a pending
			// zero/span send. It makes the calibration fields read-only, so no hidden value can
			// still be sent.
			AdministratorRights = false;
			
			/* PB Band settings */
			COMNegValue.setVisible(false);
			COMPosValue.setVisible(false);
			jTextPaneCOMPosValue.setVisible(false);
			jTextPaneCOMNegValue.setVisible(false);
			jCOMPosValueCheckbox.setVisible(false);
			jCOMNegValueCheckbox.setVisible(false);
			
			/* Temperature Cal */
			TemperatureCal.setVisible(false);
			jComboBoxTempCal.setVisible(false);
			jTempCalCheckbox.setVisible(false);
			
			/* Span Cal HBLC */
			DXLCSelect.setVisible(false);
			jComboBoxSPANCal.setVisible(false);
			jSPANCalCheckbox.setVisible(false);			
			
			/* HBLC bottom part */
			jHBLCAdminSettings.setVisible(false);
			
			/* Control output */
			ControlOutput.setVisible(false);
			jComboBoxControlOutput.setVisible(false);
			jControlOutputCheckbox.setVisible(false);
						
			/* Deselect items */
			SendHBDXZeroAndSpanCalibrationValues = false;
		    SendZeroSpanValueCheckBox.setSelected(false);
		    // The flag is read back from the checkbox so that the flag and the widget agree.
		    SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
		    
		    /* TextArea editable */
		    textFieldZeroCal.setEditable(false);
		    textFieldSPANCal.setEditable(false);
		    
		    /* HBDX/HBCP setting*/
		    comboBoxHBDX_HBCP.setVisible(false);
			text_HBDX_HBCP.setVisible(false);
			HBDX_HBCPCheckBox.setVisible(false);
		}
	}

	@Override
	protected void autoUpdateRights(boolean AutoUpdateRightsSelected) {
			
		// The sync countdown is armed only when auto-update is turned off. When auto-update is
		// turned on, the counter keeps whatever value it had.
		if(AutoUpdateRightsSelected)
		{
			ShowConfigurationSelected = false;
		}
		else
		{
			ShowConfigurationSelected = true;
			
			//set the count down counter for the synchronization
			countDownForSync = 2;
		}
	}

	/**
	 * The combo box and its listener are built once on first call, and later calls return the same
	 * instance.
	 */
	private JComboBox<String> getJComboBoxSettingHighLowAlarm() {
		if (jComboBoxSettingHighLowAlarm == null) {
			jComboBoxSettingHighLowAlarm = new JComboBox<String>();
			jComboBoxSettingHighLowAlarm.setBounds(new Rectangle(24, 62, 60, 25));
			jComboBoxSettingHighLowAlarm.addItem("High");
			jComboBoxSettingHighLowAlarm.addItem("Low");
			jComboBoxSettingHighLowAlarm.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxSettingHighLowAlarm.getSelectedIndex();

    				    // getSelectedIndex returns -1 when nothing is selected, for example on an
    				    // empty list, so the lookup below is skipped in that case.
    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxSettingHighLowAlarm.getItemAt(jComboBoxSettingHighLowAlarm.getSelectedIndex()).toString();
    				        // "High" maps to true and "Low" to false. Any other text leaves the
    				        // previous value but still marks the setting as chosen.
    				        if(calFunc.compareTo("High")==0)
    				        {
    				        	SelectedHighLowAlarm = true;
    							
    				        	
    				        }
    				        else if(calFunc.compareTo("Low")==0)
    				        {
    				        	SelectedHighLowAlarm = false;
    							
    				        	
    				        }
    				    						    	       
    				        // Picking any entry ticks the matching checkbox, so the choice is
    				        // queued for sending. The loaded setting file name is then replaced by
    				        // dashes, because the panel no longer matches that file.
    				        jSettingHighLowAlarmCheckBox.setSelected(true);
    				    	SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
 							SettingFileLoaded = false;
 				        	SettingFileName.setText("-----------------------");	   	
    				    }
    				 }    			
    			});
		}
		return jComboBoxSettingHighLowAlarm;
	}
	
	/**
	 * This method initialize jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJSettingHighLowAlarmCheckBox() {
		if (jSettingHighLowAlarmCheckBox == null) {
			jSettingHighLowAlarmCheckBox = new JCheckBox();
			jSettingHighLowAlarmCheckBox.setBounds(new Rectangle(134, 65, 20, 20));
			jSettingHighLowAlarmCheckBox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag mirrors the checkbox, so unticking leaves the current combo choice
					// in place but excludes it from sending.
					SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
				
				}
			});
		}
		return jSettingHighLowAlarmCheckBox;
	}
	
	private JComboBox<String> getJComboBoxAlarmRelayFunction() {
		if (jComboBoxAlarmRelayFunction == null) {
			jComboBoxAlarmRelayFunction = new JComboBox<String>();
			jComboBoxAlarmRelayFunction.setBounds(new Rectangle(185, 304, 60, 25));
			jComboBoxAlarmRelayFunction.addItem("NC");
			jComboBoxAlarmRelayFunction.addItem("NO");
			jComboBoxAlarmRelayFunction.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxAlarmRelayFunction.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
    				        // "NC" maps to false and "NO" to true.
    				        if(calFunc.compareTo("NC")==0)
    				        {
    				        	SelectedAlarmRelayFunction = false;
    							
    				        	
    				        }
    				        else if(calFunc.compareTo("NO")==0)
    				        {
    				        	SelectedAlarmRelayFunction = true;
    							
    				        	
    				        }
    				    						    	       
    				        // The checkbox is ticked in code, so its action listener does not
    				        // fire. The flag therefore has to be set here explicitly.
    				        jAlarmRelayFunctionCheckBox.setSelected(true);
 				        	AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
 							SettingFileLoaded = false;
 				        	SettingFileName.setText("-----------------------");	   	
    				    }
    				 }    			
    			});
		}
		return jComboBoxAlarmRelayFunction;
	}
	
	/**
	 * This method initialize jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmRelayFunctionCheckBox() {
		if (jAlarmRelayFunctionCheckBox == null) {
			jAlarmRelayFunctionCheckBox = new JCheckBox();
			jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(305, 306, 20, 20));
			jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					// This mirrors the checkbox into the flag. Unticking keeps the combo value but
					// drops it from the send.
					AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();		
				}
			});
		}
		return jAlarmRelayFunctionCheckBox;
	}
	
	private JCheckBox getJRunInSignalCheckbox() {
		if (jRunInSignalCheckbox == null) {
			jRunInSignalCheckbox = new JCheckBox();
			jRunInSignalCheckbox.setBounds(new Rectangle(305, 204, 20, 20));
			jRunInSignalCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) 
			{
					// This mirrors the checkbox into the flag, so a later read of the flag matches
					// what the user sees.
					RunInSignalSelected = jRunInSignalCheckbox.isSelected();
			}
			});
		}
		return jRunInSignalCheckbox;
	}
	
	private JCheckBox getJControlLevelModeCheckbox() {
		if (jControlLevelModeCheckbox == null) {
			jControlLevelModeCheckbox = new JCheckBox();
			jControlLevelModeCheckbox.setBounds(new Rectangle(135, 154, 20, 20));
			jControlLevelModeCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// This mirrors the checkbox state only. The selected mode in the combo box is not
				// changed.
				ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();		
				}
			});
		}
		return jControlLevelModeCheckbox;
	}
	
	private JComboBox<String> getJComboBoxRunInSignal() {
		if (jComboBoxRunInSignal == null) {
			jComboBoxRunInSignal = new JComboBox<String>();
			jComboBoxRunInSignal.setBounds(new Rectangle(185, 202, 70, 25));
			jComboBoxRunInSignal.addItem("OFF");
			jComboBoxRunInSignal.addItem("ON");
			jComboBoxRunInSignal.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxRunInSignal.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxRunInSignal.getItemAt(jComboBoxRunInSignal.getSelectedIndex()).toString();
    				        // "ON" maps to true and "OFF" to false.
    				        if(calFunc.compareTo("ON")==0)
    				        {
    				        	SelectedRunInSignal = true;
    							
    				        	
    				        }
    				        else if(calFunc.compareTo("OFF")==0)
    				        {
    				        	SelectedRunInSignal = false;
    							
    				        	
    				        }
    				    						    	       
    				        jRunInSignalCheckbox.setSelected(true);
 				        	RunInSignalSelected = jRunInSignalCheckbox.isSelected();
 							SettingFileLoaded = false;
 				        	SettingFileName.setText("-----------------------");	   	
    				    }
    				 }    			
    			});
		}
		return jComboBoxRunInSignal;
	}
	
	private JComboBox<String> getJComboBoxControlLevelMode() {
		if (jComboBoxControlLevelMode == null) {
			jComboBoxControlLevelMode = new JComboBox<String>();
			jComboBoxControlLevelMode.setBounds(new Rectangle(25, 152, 70, 25));
			jComboBoxControlLevelMode.addItem("Control");
			jComboBoxControlLevelMode.addItem("Sensor");
			// The default "Sensor" entry is selected before the action listener is attached, so
			// startup does not run the listener. That means the mode checkbox stays clear, the
			// setting file is not marked stale and fadeoutControl is not called for the initial
			// state.
			jComboBoxControlLevelMode.setSelectedIndex(1);
			jComboBoxControlLevelMode.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxControlLevelMode.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
    				        // "Control" maps to true and "Sensor" to false. fadeoutControl
    				        // receives the opposite value, so true greys out the control-only
    				        // inputs.
    				        if(calFunc.compareTo("Control")==0)
    				        {
    				        	SelectedControlLevelMode = true;   				        	
    				        	fadeoutControl(false);
    				        	
    				        }
    				        else if(calFunc.compareTo("Sensor")==0)
    				        {
    				        	SelectedControlLevelMode = false;   				        	
    				        	fadeoutControl(true);
    				        	
    				        	// Sensor mode clears the required-level and P-band flags along
    				        	// with their checkboxes, so neither setting is flagged when the
    				        	// device is not in control mode. Both checkboxes must already
    				        	// exist before the user can pick "Sensor" from this list.
    				        	jSettingRequiredLevelCheckBox.setSelected(false);
    				        	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
    				        	
    				        	jPBandCheckBox.setSelected(false);
    			    			PBandSelected = jPBandCheckBox.isSelected();
    				        }
    				    						    	       
    				        jControlLevelModeCheckbox.setSelected(true);
 				        	ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
 							SettingFileLoaded = false;
 				        	SettingFileName.setText("-----------------------");	   	
    				    }
    				 }    			
    			});
		}
		return jComboBoxControlLevelMode;
	}
	
	private JTextField getJTextPaneCOMPosValue() {
		if (jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 474, 60, 25));
			// The default is set before the document listener is attached, so it does not mark the
			// value as changed. Any later setText on this field fires removeUpdate and then
			// insertUpdate. That ticks the checkbox and clears SettingFileLoaded, so code that
			// fills this field from a file must set SettingFileLoaded afterwards.
			jTextPaneCOMPosValue.setText("145");
			jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener(){
				// Every change to the text, including a full clear, revalidates the fields, marks
				// this value to be sent and detaches the current setting file.
				public void changedUpdate(DocumentEvent e) {

						/* Validate the values of the text areas */
						ValidateVariable();
   					    jCOMPosValueCheckbox.setSelected(true);
				    	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
			        	SettingFileLoaded = false;
			        	SettingFileName.setText("-----------------------");
		        
				}
				public void removeUpdate(DocumentEvent e) {
					
						/* Validate the values of the text areas */
						ValidateVariable();
					
				        jCOMPosValueCheckbox.setSelected(true);
				    	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
			        	SettingFileLoaded = false;
			        	SettingFileName.setText("-----------------------");	
			        	
					
				}
				public void insertUpdate(DocumentEvent e) {
					
					
						/* Validate the values of the text areas */
						ValidateVariable();
	   					  
					    jCOMPosValueCheckbox.setSelected(true);
				    	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
			        	SettingFileLoaded = false;
			        	SettingFileName.setText("-----------------------");
				}
			});		
		}
		return jTextPaneCOMPosValue;
	}
	
	private JTextField getJTextPaneCOMNegValue() {
		if (jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(185, 474, 60, 25));
			// The default is written before the listener exists, for the same reason as the
			// positive value. Any later setText will tick the negative-value checkbox and mark the
			// setting file as not loaded.
			jTextPaneCOMNegValue.setText("20");
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener(){
				// This follows the same rule as the positive field: any edit revalidates, selects
				// the value for sending and blanks the loaded setting file name.
				public void changedUpdate(DocumentEvent e) {
					
					/* Validate the values of the text areas */
					ValidateVariable();
					
			        jCOMNegValueCheckbox.setSelected(true);
			    	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		        	SettingFileLoaded = false;
		        	SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					/* Validate the values of the text areas */
					ValidateVariable();
					
			        jCOMNegValueCheckbox.setSelected(true);
			    	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		        	SettingFileLoaded = false;
		        	SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					/* Validate the values of the text areas */
					ValidateVariable();
					
			        jCOMNegValueCheckbox.setSelected(true);
			    	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		        	SettingFileLoaded = false;
		        	SettingFileName.setText("-----------------------");
				}				
			});
		}
		return jTextPaneCOMNegValue;
	}
	
	private JCheckBox getJCOMPosValueCheckbox() {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new JCheckBox();
			jCOMPosValueCheckbox.setBounds(new Rectangle(135, 476, 20, 20));
			jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking stops the positive value from being flagged, but any new edit to
					// the field ticks it again.
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				}
			});
		}
		return jCOMPosValueCheckbox;
	}
	
	private JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new JCheckBox();
			jCOMNegValueCheckbox.setBounds(new Rectangle(305, 476, 20, 20));
			jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking stops the negative value from being flagged, but any new edit to
					// the field ticks it again.
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
		
				}
			});
		}
		return jCOMNegValueCheckbox;
	}
	
	
	/**
	 * The panel and its titled border are created once, and later calls return the same instance.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {

			jHBLCAdminSettings = new JPanel();
			// The panel holds the admin-only area and is shown or hidden as a whole by
			// enableAdministratorRights.
			jHBLCAdminSettings.setBounds(new Rectangle(18, 434, 506, 177));
			jHBLCAdminSettings.setLayout(new GridBagLayout());

			// Create a lowered etched border
			Border etched = BorderFactory.createEtchedBorder();

			// Use that border to create a titled border
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");

			// Set the JPanel's border to the titled border
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
		}
		
	private JCheckBox getJTempCalCheckbox() {
		if (jTempCalCheckbox == null) {
			jTempCalCheckbox = new JCheckBox();
			jTempCalCheckbox.setBounds(new Rectangle(135, 528, 20, 20));
			jTempCalCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					// This mirrors the checkbox state into the temperature calibration flag.
					TempCalSeleceted = jTempCalCheckbox.isSelected();
				
		
				}
			});
		}
		return jTempCalCheckbox;
	}
	
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(305, 526, 20, 20));
			// The second call replaces the bounds set on the line above, so this checkbox sits at
			// this position.
			SendZeroSpanValueCheckBox.setBounds(205, 591, 20, 20);
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
					// The flag is taken from the checkbox before branching, so it matches the box
					// when the calibration fields are enabled.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
    			
					// Ticking the box is the only place shown that makes the zero and span fields
					// editable and enables the send button. Unticking reverses all three. The text
					// fields and button must already exist when this fires.
					if(SendZeroSpanCalSelected)
					{
						/* Enable the text area and the button */
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						SendZeroAndSpanCalValues.setEnabled(true);						
					}
					else
					{
						/* disable the text area and the button */
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
		    });
		}
		return SendZeroSpanValueCheckBox;
	}

}
