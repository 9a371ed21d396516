package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DISC_HBLTWire extends HBToolBase
 {
    private JTextField jTextPaneSettingRequiredLevel = null;
  	private JTextField jTextPanePBand = null;
	private JLabel SettingRequiredLevel = null;
    private JLabel RMSCurrentText = null;
	private JLabel StepperMotorHoldingCurrentText= null;
	private JLabel MinimumValveOpeninglabel = null;
	private JLabel MaximumValveOpeninglabel = null;
	private JLabel PBand = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingFileLoaded;
	boolean ShowConfigurationSelected;
	int SelectedRMSCurrentValue;
	boolean RMSCurrentSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	private JCheckBox jPBandCheckBox = null;
	
	Timer timer0;//send the message
	Timer timer1;//windows close event
	Timer timer2;//get ready to send the configuration
	Timer timer3;//get configuration
	Timer timer4;//missing response
	Timer timer5;//set configuration
	Timer timer6;//reset to default
	int gDefaultMissingResponse_c;
	int missingResponse;
	private JButton btnShowCurrentConf = null;
	private JCheckBox StepperMotorStepCheckBox = null;
	private JLabel StepperMotorStepText = null;
	private JLabel StepperMotorSpeedText = null;
	private JCheckBox StepperMotorSpeedCheckBox = null;
	private JTextField StepperMotorSteptextField = null;
	private JTextField StepperMotorSpeedtextField = null;
	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;
	private JComboBox<String> RMSCurrentComboBox = null;
	private JCheckBox RMSCurrentCheckBox = null;
	private JLabel HomeRecalTimeText = null;
	private JTextField HomeRecalTimeEditField = null;
	private JCheckBox HomeRecalTimeCheckBox = null;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JLabel RampFunctionText = null;
	private JTextField RampFunctionTextField = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JLabel ValveOpeningFilterlabel = null;
	private JTextField ValveFiltertextEditField = null;
	private JLabel ValveClosingFilterlabel = null;
	private JTextField ValveFilterClosetextEditField = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JCheckBox MinimumValveOpening = null;
	private JTextField MaximumValveOpeningtextField = null;
	private JCheckBox MaximumValveOpening = null;
	
	    
    /**
     * When select is true the shared regulation rows are disabled, and when it is false they are
     * enabled. These rows are required level, P-band, opening and closing filter, ramp function,
     * and minimum and maximum opening. Visibility is not touched.
     */
    private void fadeoutControl(boolean select)
    {
    	//fade out when selected = true, else fade in
    	if (select)
    	{
    		jTextPaneSettingRequiredLevel.setEnabled(false);
    		jSettingRequiredLevelCheckBox.setEnabled(false);
    		SettingRequiredLevel.setEnabled(false);
    		jTextPanePBand.setEnabled(false);
    		jPBandCheckBox.setEnabled(false);
    		PBand.setEnabled(false);
    		ValveOpeningFilterlabel.setEnabled(false);
    		ValveFiltertextEditField.setEnabled(false);
    		ValveFilterCheckBox.setEnabled(false);

    		RampFunctionText.setEnabled(false);
    		RampFunctionTextField.setEnabled(false);
    		RampFunctionCheckBox.setEnabled(false);
    		
    		ValveClosingFilterlabel.setEnabled(false);
    		ValveFilterClosetextEditField.setEnabled(false);
    		ValveFilterCloseCheckBox.setEnabled(false);

    		MinimumValveOpeninglabel.setEnabled(false);
    		MinimumValveOpeningtextField.setEnabled(false);
    		MinimumValveOpening.setEnabled(false);
    		
    		MaximumValveOpeninglabel.setEnabled(false);
    		MaximumValveOpeningtextField.setEnabled(false);
    		MaximumValveOpening.setEnabled(false);
    	}
    	else
    	{
    		jTextPaneSettingRequiredLevel.setEnabled(true);
    		jSettingRequiredLevelCheckBox.setEnabled(true);
    		SettingRequiredLevel.setEnabled(true);
    		jTextPanePBand.setEnabled(true);
    		jPBandCheckBox.setEnabled(true);
    		PBand.setEnabled(true);
    		ValveOpeningFilterlabel.setEnabled(true);
    		ValveFiltertextEditField.setEnabled(true);
    		ValveFilterCheckBox.setEnabled(true);

    		RampFunctionText.setEnabled(true);
    		RampFunctionTextField.setEnabled(true);
    		RampFunctionCheckBox.setEnabled(true);
    		
    		ValveClosingFilterlabel.setEnabled(true);
    		ValveFilterClosetextEditField.setEnabled(true);
    		ValveFilterCloseCheckBox.setEnabled(true);

    		MinimumValveOpeninglabel.setEnabled(true);
    		MinimumValveOpeningtextField.setEnabled(true);
    		MinimumValveOpening.setEnabled(true);		    		
    		MaximumValveOpeninglabel.setEnabled(true);
    		MaximumValveOpeningtextField.setEnabled(true);
    		MaximumValveOpening.setEnabled(true);       		
    	}
    }

    class Timer0ToDoTask extends TimerTask 
	{
		 public void run() 
		 {
			// A one-shot step: the timer is stopped before the work, so a repeating schedule still
			// runs SendTheMessage only once per timer.
			timer0.cancel();
			SendTheMessage(); 	 
		 }
	}
	   
    class Timer1ToDoTask extends TimerTask 
	{
		 public void run() 
		 {
			timer1.cancel();
			SendWindowsCloseEvent(); 	 
		 }
	}      	
    class Timer2ToDoTask extends TimerTask 
    {
         public void run() 
		 {
			timer2.cancel();
			GetReadyToSendTheConfiguration(); 
		  }
	}
    class Timer3ToDoTask extends TimerTask 
    {
         public void run() 
		 {
			timer3.cancel();
			SendGetConfiguration(); 
		 }
	}
    class Timer4ToDoTask extends TimerTask 
	{
	    
	    @Override
		public void run() 
		{
			 //After too many missing responses the hardware is treated as not connected
			timer4.cancel();
			// The post-decrement compares the old count and then lowers it. Starting from 3, the
			// first two runs leave 2 and then 1, and the third run passes the test. So the
			// hardware counts as lost only after as many missed responses as the count held, and
			// the count is then refilled for the next connection.
			if (missingResponse--<=1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}
		}
	}
	class Timer5ToDoTask extends TimerTask 
	{
		 public void run() 
		 {
			timer5.cancel();
			SendSetConfiguration();
		 }
	}
	class Timer6ToDoTask extends TimerTask 
	{
	    @Override
		 public void run() 
		 {
			timer6.cancel();
			SendResetToDefault(); 
		 }
	}
	
	/**
	 * Unlike the other tasks this one never cancels its timer, so a repeating schedule keeps
	 * calling resetUartStateMachine until the owner cancels it.
	 */
	class Timer7ToDoTask extends TimerTask
	{
		@Override
		public void run()
		{
			resetUartStateMachine();
		}
	}

		
    private JButton getBtnShowCurrentConf() 
    {
    	// Created lazily, so every caller gets the same button and the listener is attached only
    	// once.
    	if (btnShowCurrentConf == null) {
    		btnShowCurrentConf = new JButton();
    		btnShowCurrentConf.setText("Show sensor settings");
    		btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
    		btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() 
        {
    			public void actionPerformed(java.awt.event.ActionEvent e) 
    			{
    				// Only flags are set here. The request itself is left to whatever reads
    				// ShowConfigurationSelected, and loading a settings file no longer counts as
    				// the current state.
    				btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);		
    				ShowConfigurationSelected = true;
    				SettingFileLoaded = false;		
    			}
    		});
    	}
    	return btnShowCurrentConf;
    }
    /**
     * Only output type 2 shows the stepper motor rows: step, speed, RMS current, holding current
     * and home recalibration. Types 0, 1, 3 and 4 hide them, and any other value leaves their
     * visibility as it was.
     */
    private void SettingOutputControl(int SettingOuput)
    {
	    switch (SettingOuput) 
	    {	    
	    	case 0: 
	    	case 3:
		    		StepperMotorStepText.setVisible(false);
		    		StepperMotorSteptextField.setVisible(false);
		    		StepperMotorStepCheckBox.setVisible(false);

		    		StepperMotorSpeedText.setVisible(false);
		    		StepperMotorSpeedtextField.setVisible(false);
		    		StepperMotorSpeedCheckBox.setVisible(false);

		    		RMSCurrentText.setVisible(false);
		    		RMSCurrentComboBox.setVisible(false);
		    		RMSCurrentCheckBox.setVisible(false);
		    		
		    		HomeRecalTimeText.setVisible(false);
		    		HomeRecalTimeEditField.setVisible(false);
		    		HomeRecalTimeCheckBox.setVisible(false);
		    		
		    		StepperMotorHoldingCurrentText.setVisible(false);
		    		StepperMotorHoldingCurrentCheckBox.setVisible(false);
		    		SteppermoterHoldingCurrentcomboBox.setVisible(false);
		    		
	    	        break;
	    	   
	    	case 2:
	            	StepperMotorStepText.setVisible(true);
		    		StepperMotorSteptextField.setVisible(true);
		    		StepperMotorStepCheckBox.setVisible(true);

		    		StepperMotorSpeedText.setVisible(true);
		    		StepperMotorSpeedtextField.setVisible(true);
		    		StepperMotorSpeedCheckBox.setVisible(true);

		    		RMSCurrentText.setVisible(true);
		    		RMSCurrentComboBox.setVisible(true);
		    		RMSCurrentCheckBox.setVisible(true);
		    		
		    		HomeRecalTimeText.setVisible(true);
		    		HomeRecalTimeEditField.setVisible(true);
		    		HomeRecalTimeCheckBox.setVisible(true);
		    	    
		    		StepperMotorHoldingCurrentText.setVisible(true);
		    		StepperMotorHoldingCurrentCheckBox.setVisible(true);
		    		SteppermoterHoldingCurrentcomboBox.setVisible(true);
		    		
	            	break;
	            	
	    	case 1:
	    	case 4:
		    		StepperMotorStepText.setVisible(false);
		    		StepperMotorSteptextField.setVisible(false);
		    		StepperMotorStepCheckBox.setVisible(false);

		    		StepperMotorSpeedText.setVisible(false);
		    		StepperMotorSpeedtextField.setVisible(false);
		    		StepperMotorSpeedCheckBox.setVisible(false);

		    		RMSCurrentText.setVisible(false);
		    		RMSCurrentComboBox.setVisible(false);
		    		RMSCurrentCheckBox.setVisible(false);
		    		
		    		HomeRecalTimeText.setVisible(false);
		    		HomeRecalTimeEditField.setVisible(false);
		    		HomeRecalTimeCheckBox.setVisible(false);
		    		
		    		StepperMotorHoldingCurrentText.setVisible(false);
		    		StepperMotorHoldingCurrentCheckBox.setVisible(false);
		    		SteppermoterHoldingCurrentcomboBox.setVisible(false);
		    			    	
		    		break;
	    }
    }
    /**
     * @return StepperMotorStepCheckBox 
     */
    private JCheckBox getStepperMotorStepCheckBox() 
    {
    	if (StepperMotorStepCheckBox == null) 
    	{
    		StepperMotorStepCheckBox = new JCheckBox();
    		// Hidden until SettingOutputControl(2) shows the stepper rows.
    		StepperMotorStepCheckBox.setVisible(false);
    		StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
    		// The later setBounds call decides the final position.
    		StepperMotorStepCheckBox.setBounds(468, 51, 20, 20);
    		StepperMotorStepCheckBox.addActionListener(new java.awt.event.ActionListener() 
    		{
    			public void actionPerformed(java.awt.event.ActionEvent e) 
    			{
    				// Keeps the flag in step with a manual tick or untick, and the send path reads
    				// this flag.
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    			}
    		});
    	}
    	return StepperMotorStepCheckBox;
    }
    /**
     * @return StepperMotorStepText
     */
    private JLabel getStepperMotorStepText() 
    {
    	if (StepperMotorStepText == null) 
    	{
    		StepperMotorStepText = new JLabel();
    		StepperMotorStepText.setVisible(false);
    		StepperMotorStepText.setText("Stepper motor step:");
    		StepperMotorStepText.setBounds(new Rectangle(358, 29, 122, 15));
    	}
    	return StepperMotorStepText;
    }
    /**
     * @return StepperMotorSpeedText
     */
    private JLabel getStepperMotorSpeedText() 
    {
    	if (StepperMotorSpeedText == null) 
    	{
    		StepperMotorSpeedText = new JLabel();
    		StepperMotorSpeedText.setVisible(false);
    		StepperMotorSpeedText.setText("Stepper motor speed in mS:");
    		StepperMotorSpeedText.setBounds(new Rectangle(225, 387, 135, 15));
    		// The later setBounds call decides the final position.
    		StepperMotorSpeedText.setBounds(358, 79, 167, 15);
    	}
    	return StepperMotorSpeedText;
    }
    /**
     * @return StepperMotorSpeedCheckBox
     */
    private JCheckBox getStepperMotorSpeedCheckBox() 
    {
    	if (StepperMotorSpeedCheckBox == null) 
    	{
    		StepperMotorSpeedCheckBox = new JCheckBox();
    		StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
    		StepperMotorSpeedCheckBox.setVisible(false);
    		StepperMotorSpeedCheckBox.addActionListener(new java.awt.event.ActionListener() 
    		{
    			public void actionPerformed(java.awt.event.ActionEvent e) 
    			{
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    			}
    		});
    	}
    	return StepperMotorSpeedCheckBox;
    }
    /**
     * @return StepperMotorSteptextField
     */
    private JTextField getStepperMotorSteptextField() 
    {
    	if (StepperMotorSteptextField == null) 
    	{
    		StepperMotorSteptextField = new JTextField();
    		// The default is set before the document listener is attached, so it does not tick the
    		// checkbox or reset the file name.
    		StepperMotorSteptextField.setText("480");
    		StepperMotorSteptextField.setVisible(false);
    		StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 60, 25));
    		// Every edit ticks the checkbox and clears the loaded-file state, including setText
    		// calls made by code. JTextField.setText fires a remove and then an insert, so this
    		// block can run twice per call.
    		StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener()
    		{
    			
    			public void changedUpdate(DocumentEvent e)
    			{
    				// Validation runs before the checkbox is ticked, on every kind of document
    				// change.
    				ValidateVariable();
    				StepperMotorStepCheckBox.setSelected(true);
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void removeUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorStepCheckBox.setSelected(true);
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void insertUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorStepCheckBox.setSelected(true);
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    		});
    	}
    	return StepperMotorSteptextField;
    }

    
    /**
     * @return StepperMotorSpeedtextField
     */
    private JTextField getStepperMotorSpeedtextField() 
    {
    	if (StepperMotorSpeedtextField == null) 
    	{
    		StepperMotorSpeedtextField = new JTextField();
    		// Set before the listener exists, for the same reason as the step field default.
    		StepperMotorSpeedtextField.setText("20");
    		StepperMotorSpeedtextField.setVisible(false);
    		StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 60, 25));
    		// Same rules as the step field: any change, typed or set by code, selects the speed
    		// setting and detaches it from the loaded file.
    		StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener()
    		{  
    			
    			public void changedUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorSpeedCheckBox.setSelected(true);
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void removeUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorSpeedCheckBox.setSelected(true);
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void insertUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorSpeedCheckBox.setSelected(true);
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    		});
    	}
    	return StepperMotorSpeedtextField;
    }

  /** 
   * @return SettingFileNameText 
   */
  private JLabel getSettingFileNameText() 
  {
	if (SettingFileNameText == null) 
	{
		SettingFileNameText = new JLabel();
		SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
		SettingFileNameText.setText("Setting file loaded:");
		// Sits next to SettingFileName, which the edit listeners reset to dashes when settings
		// stop matching the loaded file.
		SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
	}
	return SettingFileNameText;
  }
  /**
   * 
   * @return RMSCurrentComboBox
   */
  private JComboBox<String> getRMSCurrentComboBox() 
  {
    if (RMSCurrentComboBox== null) 
    {
        RMSCurrentComboBox = new JComboBox<String>();
	    RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 79, 25));
        // Each item's position equals its current divided by 50, for example "350 mA" is index 7.
        // The string chain in the listener relies on this order, so items must stay in step with
        // it.
        RMSCurrentComboBox.addItem("0 mA");
	    RMSCurrentComboBox.addItem("50 mA");
	    RMSCurrentComboBox.addItem("100 mA");
	    RMSCurrentComboBox.addItem("150 mA");
	    RMSCurrentComboBox.addItem("200 mA");
	    RMSCurrentComboBox.addItem("250 mA");
	    RMSCurrentComboBox.addItem("300 mA");
	    RMSCurrentComboBox.addItem("350 mA");
	    RMSCurrentComboBox.addItem("400 mA");
	    RMSCurrentComboBox.addItem("450 mA");
	    RMSCurrentComboBox.addItem("500 mA");
	    RMSCurrentComboBox.addItem("550 mA");
	    RMSCurrentComboBox.addItem("600 mA");
	    RMSCurrentComboBox.addItem("650 mA");
	    RMSCurrentComboBox.addItem("700 mA");
	    RMSCurrentComboBox.addItem("750 mA");
	    RMSCurrentComboBox.addItem("800 mA");
	    RMSCurrentComboBox.addItem("850 mA");

	    RMSCurrentComboBox.setVisible(false);
	    // The stored index is applied before the listener is added, so this first selection does
	    // not tick RMSCurrentCheckBox or clear the loaded file name. The value must lie in 0..17,
	    // the item count, or setSelectedIndex throws IllegalArgumentException.
	    RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);
	    RMSCurrentComboBox.addActionListener
	    (
              new ActionListener() 
              {
            	  public void actionPerformed(ActionEvent e) 
            	  {
		    	    int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();
            		// Swing reports -1 when nothing is selected, and then no setting is changed.
            		if (IsItemSelected >= 0 )
            		{  
            		  // Maps the chosen label back to its index. A label not in the chain leaves
            		  // SelectedRMSCurrentValue unchanged but still ticks the checkbox below.
            		  String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
            		  if (calFunc.compareTo("0 mA")==0)
            		  {
            			SelectedRMSCurrentValue = 0;
            		  }
            		  else if (calFunc.compareTo("50 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 1;  
            		  }
            		  else if (calFunc.compareTo("100 mA")==0)
		              {
            			SelectedRMSCurrentValue = 2;  
            		  }
		              else if (calFunc.compareTo("150 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 3;  
            		  }
		              else if (calFunc.compareTo("200 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 4;  
            		  }
		              else if (calFunc.compareTo("250 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 5;  
            		  }
		              else if (calFunc.compareTo("300 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 6;  
            		  }
		              else if (calFunc.compareTo("350 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 7;  
            		  }
		              else if (calFunc.compareTo("400 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 8;  
            		  }  
		              else if (calFunc.compareTo("450 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 9;  
            		  }
		              else if (calFunc.compareTo("500 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 10;  
            		  }
		              else if (calFunc.compareTo("550 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 11;  
            		  }
		              else if (calFunc.compareTo("600 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 12;  
            		  }
		              else if (calFunc.compareTo("650 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 13;  
            		  }
		              else if (calFunc.compareTo("700 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 14;  
            		  } 
		              else if (calFunc.compareTo("750 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 15;  
            		  }
		              else if (calFunc.compareTo("800 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 16;  
            		  }
		              else if (calFunc.compareTo("850 mA")==0)
            		  { 
            			SelectedRMSCurrentValue = 17;  
            		  }
            		  // Any choice, even re-picking the current one, marks the RMS setting as
            		  // selected for sending and detaches the settings from the loaded file.
            		  RMSCurrentCheckBox.setSelected(true);
            		  RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
            		  SettingFileLoaded = false;
            		  SettingFileName.setText("-----------------------");
            		}  
            	  }
              }
        );
    }
    return RMSCurrentComboBox;
  }
}
