package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

/**
 * Swing configuration panel for one tool type. Each setting pairs an input with a checkbox, and
 * the boolean fields mirror the checkboxes and selections so other code can read them without
 * touching the widgets.
 */
public class HBLTWireRayen extends HBToolBase {

    private JLabel OutputRangeTextLabel;
    private JLabel sensorIDlabel;

	/**
	 * Becomes false as soon as any combo or COM value is edited here, so the loaded settings file
	 * no longer describes what is on screen.
	 */
	boolean			 SettingFileLoaded;
	
	/**
	 * Set by autoUpdateRights. True together with countDownForSync = 2 when auto update is off,
	 * false when it is on.
	 */
	boolean ShowConfigurationSelected;
	int countDownForSync;

    /**
     * The selection itself: false for "NC", true for "NO". AlarmRelayFunctionSelected only records
     * whether the checkbox is ticked.
     */
    boolean                  SelectedAlarmRelayFunction;
    boolean                  AlarmRelayFunctionSelected;
    /**
     * True for "Control" and false for "Level". This is the reverse of the alarm relay mapping,
     * where the second item gives true.
     */
    boolean                  SelectedControlLevelMode;
	boolean                  ControlLevelModeSelected;
	boolean                  COMNegValueSeleceted;
	boolean                  COMPosValueSeleceted;

	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
    private JLabel ControlOutput;

    boolean AdministratorRights;

	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JCheckBox jControlLevelModeCheckbox;
    private JComboBox<String> jComboBoxControlLevelMode;
    private JTextField jTextPaneCOMPosValue;
    private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
    private JLabel COMPosValue;
    private JLabel COMNegValue;
    private JPanel jHBLCAdminSettings;
    private JPanel jHBLCAdminSettingsADV;
    private JLabel TemperatureCal;
    private JLabel SettingFileName;
    private JComboBox<String> OutputRangeComboBox;
    private JCheckBox OutputRangeCheckBox;
    private JLabel offsetCalibrateText;
    private JButton TempCalButton;
    private JButton OffsetCalbutton;
    private JComboBox<String> SensorIDcomboBox;
    private JCheckBox SensorIDcheckBox;
	
	/**
	 * Builds the combo once and returns the same instance on later calls. Any other text than "NC"
	 * or "NO" leaves SelectedAlarmRelayFunction unchanged, but the checkbox is still ticked.
	 */
	private JComboBox<String> getJComboBoxAlarmRelayFunction()
	{
		if (jComboBoxAlarmRelayFunction == null) 
		{

			jComboBoxAlarmRelayFunction = new JComboBox<>();
            jComboBoxAlarmRelayFunction.setBounds(new Rectangle(24, 149, 60, 25));
			jComboBoxAlarmRelayFunction.addItem("NC");
			jComboBoxAlarmRelayFunction.addItem("NO");	
			    
            // A user selection ticks the matching checkbox and clears the loaded-file marker. The
            // listener only reads jAlarmRelayFunctionCheckBox, so that checkbox must already exist
            // before the combo fires.
            jComboBoxAlarmRelayFunction.addActionListener(new ActionListener()
            {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                    	int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();  
                    	
                    	// getSelectedIndex returns -1 when nothing is selected. That case is
                    	// skipped so getItemAt is never asked for index -1.
                    	if(IsItemSelected >= 0)
                    	{                    		
                    		String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
                    		
                    		if(calFunc.compareTo("NC") == 0)
                    		{
                    			SelectedAlarmRelayFunction = false;
                    		}
                    		else if(calFunc.compareTo("NO") == 0)
                    		{
                    			SelectedAlarmRelayFunction = true;
                    		}               
    				
                    		jAlarmRelayFunctionCheckBox.setSelected(true);
        		
                    		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                        
                    		SettingFileLoaded = false;
                    		SettingFileName.setText("-----------------------");
                    	}
                    }
            } );      
		}
		return jComboBoxAlarmRelayFunction;
	}
	
	private JCheckBox getJAlarmRelayFunctionCheckBox() {

        if (jAlarmRelayFunctionCheckBox == null) {
        	jAlarmRelayFunctionCheckBox = new JCheckBox();
        	jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(135, 154, 20, 20));
        	// A manual untick only updates the flag. It does not touch SettingFileLoaded, so the
        	// file marker stays as it was.
        	jAlarmRelayFunctionCheckBox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                	
                }
            });
        }

        return jAlarmRelayFunctionCheckBox;
    }
	
	private JCheckBox getJControlLevelModeCheckbox() {

        if (jControlLevelModeCheckbox == null) 
        {
        	jControlLevelModeCheckbox = new JCheckBox();
        	jControlLevelModeCheckbox.setBounds(new Rectangle(135, 251, 20, 20));
        	jControlLevelModeCheckbox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                	
                }
            });
        }

        return jControlLevelModeCheckbox;
    }
	
	private JComboBox<String> getJComboBoxControlLevelMode()
	{
		if (jComboBoxControlLevelMode == null) 
		{
			jComboBoxControlLevelMode = new JComboBox<>();
            jComboBoxControlLevelMode.setBounds(new Rectangle(24, 251, 70, 25));
            jComboBoxControlLevelMode.addItem("Control");
            jComboBoxControlLevelMode.addItem("Level");	
            // Preselects "Level". The listener is added afterwards, so this initial choice neither
            // calls fadeoutControl nor ticks the checkbox.
            jComboBoxControlLevelMode.setSelectedIndex(1);
			
            jComboBoxControlLevelMode.addActionListener(new ActionListener()
            {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                    	int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex(); 
                    	
                    	if(IsItemSelected >= 0)
                    	{ 
                    		String calFunc = jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
                    		
                    		if(calFunc.compareTo("Control") == 0)
                    		{
                    			SelectedControlLevelMode = true;                    			
                    			// fadeoutControl receives the inverse of SelectedControlLevelMode:
                    			// false for Control and true for Level.
                    			fadeoutControl(false);
                    		}
                    		else if(calFunc.compareTo("Level") == 0)
                    		{
                    			SelectedControlLevelMode = false;                    			
                    			fadeoutControl(true);
                    		} 
        				
                    		// This dereferences jControlLevelModeCheckbox and SettingFileName, so
                    		// both must be built before the user can change the mode.
                    		jControlLevelModeCheckbox.setSelected(true);
        		
                    		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                        
                    		SettingFileLoaded = false;
                    		SettingFileName.setText("-----------------------");
                    		                   		
                    	}
                    }
            } );      
		}
		return jComboBoxControlLevelMode;
	}
	
	private JTextField getJTextPaneCOMPosValue()
	{
		if (jTextPaneCOMPosValue == null) 
    	{    			
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 524, 60, 25));
			// Default text "50". It is set before the document listener is attached, so the
			// default does not tick the checkbox or reset the file marker.
			jTextPaneCOMPosValue.setText("50");
            // All three document events run the same steps: validate, tick the checkbox, record
            // the flag, and mark the file as no longer loaded. A setText that replaces existing
            // text fires a remove and then an insert, so this runs twice. jCOMPosValueCheckbox
            // must exist before the first edit.
            jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jCOMPosValueCheckbox.setSelected(true);           		 
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
                @Override
                public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jCOMPosValueCheckbox.setSelected(true);           		 
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
                @Override
                public void insertUpdate(DocumentEvent e) {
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
	
	private JTextField getJTextPaneCOMNegValue()
	{
		if (jTextPaneCOMNegValue == null) 
    	{   			
			jTextPaneCOMNegValue = new JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(190, 524, 60, 25));
			// Default "12" is set before the listener is attached, for the same reason as the
			// positive value field.
			jTextPaneCOMNegValue.setText("12");
			// Same handling as the positive field, but it drives jCOMNegValueCheckbox and
			// COMNegValueSeleceted.
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
				
                @Override
                public void changedUpdate(DocumentEvent e) {
                	ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
		            COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
		            
		            SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
                @Override
                public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
		            COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
		            
		            SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
                @Override
                public void insertUpdate(DocumentEvent e) {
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

        if (jCOMPosValueCheckbox == null) 
        {
        	jCOMPosValueCheckbox = new JCheckBox();
        	jCOMPosValueCheckbox.setBounds(new Rectangle(135, 526, 20, 20));
        	jCOMPosValueCheckbox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                	                	
                }
            });
        }

        return jCOMPosValueCheckbox;
    }
	
	private JCheckBox getJCOMNegValueCheckbox() {

        if (jCOMNegValueCheckbox == null) 
        {
        	jCOMNegValueCheckbox = new JCheckBox();
        	jCOMNegValueCheckbox.setBounds(new Rectangle(316, 526, 20, 20));
        	jCOMNegValueCheckbox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                	                	
                }
            });
        }

        return jCOMNegValueCheckbox;
    }
	
	/**
	 * Deliberately left empty, so bootloader rights change nothing on this panel.
	 */
	@Override
	protected void enableBootloaderRights( boolean bootloadAllowed )
	{
	}
	
	/**
	 * Shows or hides every admin-only widget at once. Each field is dereferenced without a null
	 * check, so this must not be called before all of them are built. Both branches list the same
	 * widgets, so any new admin widget needs to be added to both.
	 */
	@Override
	protected void enableAdministratorRights( boolean select )
	{
    	if( select )
    	{    		   	    		
    		AdministratorRights = true;
    		
    		offsetCalibrateText.setVisible(true);
    		OffsetCalbutton.setVisible(true);
    		COMNegValue.setVisible(true);
    		COMPosValue.setVisible(true);
    		jTextPaneCOMPosValue.setVisible(true);
    		jTextPaneCOMNegValue.setVisible(true);
    		jCOMPosValueCheckbox.setVisible(true);
    		jCOMNegValueCheckbox.setVisible(true);
    		
    		OutputRangeTextLabel.setVisible(true);
    		OutputRangeComboBox.setVisible(true);
    		OutputRangeCheckBox.setVisible(true);
    		
    		SensorIDcomboBox.setVisible(true);
    		SensorIDcheckBox.setVisible(true);
    		sensorIDlabel.setVisible(true);
    		
    		TemperatureCal.setVisible(true);
    		TempCalButton.setVisible(true);
    		jHBLCAdminSettings.setVisible(true);   
    		jHBLCAdminSettingsADV.setVisible(true);   
    		ControlOutput.setVisible(true);
    		jControlOutputCheckbox.setVisible(true);
    		jComboBoxControlOutput.setVisible(true);     		        		    		
    	}
    	else
    	{
    		AdministratorRights = false;
    		
    		offsetCalibrateText.setVisible(false);
    		OffsetCalbutton.setVisible(false);
    		COMNegValue.setVisible(false);
    		COMPosValue.setVisible(false);
    		jTextPaneCOMPosValue.setVisible(false);
    		jTextPaneCOMNegValue.setVisible(false);
    		jCOMPosValueCheckbox.setVisible(false);
    		jCOMNegValueCheckbox.setVisible(false);
    		
    		OutputRangeTextLabel.setVisible(false);
    		OutputRangeComboBox.setVisible(false);
    		OutputRangeCheckBox.setVisible(false);
    		
    		SensorIDcomboBox.setVisible(false);
    		SensorIDcheckBox.setVisible(false);
    		sensorIDlabel.setVisible(false);
    		
    		TemperatureCal.setVisible(false);
    		TempCalButton.setVisible(false);
    		jHBLCAdminSettings.setVisible(false);   
    		jHBLCAdminSettingsADV.setVisible(false);   
    		ControlOutput.setVisible(false);
    		jControlOutputCheckbox.setVisible(false);
    		jComboBoxControlOutput.setVisible(false);    
    	}
	}
	
	@Override
	protected void autoUpdateRights(boolean autoUpdate)
	{
      // Turning auto update on just clears the flag. Turning it off arms a sync request with a
      // countdown of 2; something else consumes countDownForSync.
      if( autoUpdate )
      {
    	  ShowConfigurationSelected = false;
      }
      else
      {
    	  // Request a re-sync of the configuration after a short countdown
    	  ShowConfigurationSelected = true;
    	  countDownForSync = 2;
      }
	}
    
    /**
     * Outer framed "Admin settings:" box. Its bounds, from 18,483 to 524,617, enclose the COM
     * value fields at y 524.
     */
    private JPanel getJHBLCAdminSettings() 
    {
	     if (jHBLCAdminSettings == null) 
	     {
	    	 jHBLCAdminSettings = new JPanel();
	    	 jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 506, 134));
	    	 jHBLCAdminSettings.setLayout(new GridBagLayout());
	         Border etched = BorderFactory.createEtchedBorder();
	         Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
	         jHBLCAdminSettings.setBorder(titled);
	     }
	        return jHBLCAdminSettings;
	 }
    
    /**
     * Inner box at 219,512, size 284x87, with the same title, inside the outer admin box. It
     * covers the negative COM field, which sits at x 190 to 250, only partly.
     */
    private JPanel getJHBLCAdminSettingsADV() {
   	     if (jHBLCAdminSettingsADV == null) {
   	    	 jHBLCAdminSettingsADV = new JPanel();
   	    	 jHBLCAdminSettingsADV.setBounds(new Rectangle(219, 512, 284, 87));
   	    	 jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
   	         Border etched = BorderFactory.createEtchedBorder();
   	         Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
   	         jHBLCAdminSettingsADV.setBorder(titled);
   	     }
   	        return jHBLCAdminSettingsADV;
   	 }
}
