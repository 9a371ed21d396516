package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DISC_ProcapRF05_2Wire extends HBToolBase 
{
    boolean SettingFileLoaded;
    int SelectedRefrigerantType;
    int SelectedMechanicalType;
    boolean RefrigerantFunctionSelected;
    boolean MeasurementLengthFunctionSelected;
    Timer timer5, timer6;
    boolean SendMaxCalPercent;
    private JLabel workingtemplabel;
    private JLabel SettingFileName;
    private JComboBox<String> comboBoxRefrigerant;
    private JCheckBox checkBoxRefrigerant;
    private JCheckBox checkBoxMeasurementLength;
    private JTextField textFieldMeasurementLength;
    private JLabel offsetCalibrateText;
    private JButton MaxCalPercentbutton;
    private JTextField MaxCalPercentTextField;
    private JComboBox<String> StandpipeSizecomboBox;
    private JComboBox<String> tempOffsetComboBox;
    private JCheckBox tempOffsetCheckBox;
    
    private JComboBox<String> getComboBoxRefrigerant() 
    {
    	if (comboBoxRefrigerant == null) 
    	{
    		comboBoxRefrigerant = new JComboBox<String>();
    		comboBoxRefrigerant.setBounds(new Rectangle(189, 203, 118, 25));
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

    		comboBoxRefrigerant.addActionListener (new ActionListener () 
    		{
    			public void actionPerformed(ActionEvent e) 
    			{
    				int IsItemSelected  = 0;
    				IsItemSelected  = comboBoxRefrigerant.getSelectedIndex();

    				// getSelectedIndex returns -1 when nothing is selected, and the name lookup
    				// below would then fail.
    				if (IsItemSelected  >= 0) 
    				{
    					String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
    				    
        				if (calFunc.compareTo("NH3") == 0) 
        				{
        					// SelectedRefrigerantType matches the item's position in the list, 0
        					// for NH3 through 10 for HFO R1233ZD, so the list order and these
        					// values must change together.
        					SelectedRefrigerantType = 0;
        					// For NH3 with mechanical type 2 the temperature offset controls keep
        					// whatever visibility they already had.
        					if(SelectedMechanicalType == 1 || SelectedMechanicalType == 0 ||SelectedMechanicalType == 3 || SelectedMechanicalType == 4)
        					{
        						tempOffsetComboBox.setVisible(true);
        						tempOffsetCheckBox.setVisible(true);
        						workingtemplabel.setVisible(true);
        					}
        				}
        				
        				else if (calFunc.compareTo("CO2") == 0) 
        				{
        					SelectedRefrigerantType = 1;
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				
        				else if (calFunc.compareTo("OIL") == 0) 
        				{
        					SelectedRefrigerantType=2;
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				
        				else if (calFunc.compareTo("HFC R134a") == 0) 
        				{
        					SelectedRefrigerantType=3;
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);		
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R507") == 0) 
        				{
        					SelectedRefrigerantType=4;		
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R404A") == 0) 
        				{
        					SelectedRefrigerantType=5;		
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R407C") == 0) 
        				{
        					SelectedRefrigerantType=6;		
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R410A") == 0) 
        				{
        					SelectedRefrigerantType=7;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R22") == 0) 
        				{
        					SelectedRefrigerantType=8;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFO R1234ZE") == 0) 
        				{
        					SelectedRefrigerantType=9;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFO R1233ZD") == 0) 
        				{
        					SelectedRefrigerantType=10;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}	
        				
        				// CO2 with mechanical type 2 only offers the two smallest standpipe sizes
        				if(SelectedMechanicalType == 2)
        				{
        					if(SelectedRefrigerantType == 1)
        					{
		        				// When more than three items are listed, this branch expects the
		        				// full seven-entry list, so indices 2 to 6 all exist.
		        				int number = StandpipeSizecomboBox.getItemCount();
		        				if(number > 3) 
		        				{
		        					// Items are removed from the highest index down so each
		        					// removal leaves the lower indices unchanged; items 0 and 1
		        					// remain afterwards.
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
		        				// Fewer than three items means the list was trimmed to its first
		        				// two entries; the five larger sizes are put back at indices 2 to
		        				// 6 in ascending order, so each insert lands directly after the
		        				// one before.
		        				if(number < 3) 
		        				{
		        					StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
		        					StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);		        					
		        					StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
			        				StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
			        				StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
		        				}
        					}
        				}
        				else 
        				{
        					int number = StandpipeSizecomboBox.getItemCount();
	        				// Any refrigerant other than CO2, or any mechanical type other than 2,
	        				// restores the full size list if it was trimmed earlier.
	        				if(number < 3) 
	        				{
	        					StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
	        					StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);		        					
	        					StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
		        				StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
		        				StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
	        				}
        				}
        				
        				// setSelected does not fire the checkbox's ActionListener, so
        				// RefrigerantFunctionSelected is copied here by hand and the checkbox's
        				// visibility logic is not run.
        				checkBoxRefrigerant.setSelected(true);
	    				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
	    				// Any change of refrigerant means the loaded setting file no longer
	    				// describes the screen, so the file state is cleared.
	    				SettingFileLoaded = false;
	    				SettingFileName.setText("-----------------------");
    				}
    			}
    		});
    	}
        return comboBoxRefrigerant;
    }
    private JCheckBox getCheckBoxRefrigerant() 
    {
        if (checkBoxRefrigerant == null) 
        {  
        	checkBoxRefrigerant = new JCheckBox();
        	checkBoxRefrigerant.setBounds(new Rectangle(315, 203, 20, 20));
        	checkBoxRefrigerant.setVisible(false);
        	checkBoxRefrigerant.addActionListener (new ActionListener () 
        	{
    			public void actionPerformed(ActionEvent e) 
    			{
    				// The temperature offset controls are shown only when the refrigerant function
    				// is enabled and NH3, type 0, is selected.
    				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
    				if(RefrigerantFunctionSelected == true)
    				{
    					if(SelectedRefrigerantType == 0) 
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
    				else 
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
    
    private JCheckBox getCheckBoxMeasurementLength() 
    {
        if (checkBoxMeasurementLength == null) 
        {
        	checkBoxMeasurementLength = new JCheckBox();
        	checkBoxMeasurementLength.setBounds(new Rectangle(316, 251, 20, 20));
        	checkBoxMeasurementLength.setVisible(false);
        	checkBoxMeasurementLength.addActionListener (new ActionListener () 
        	{
    			public void actionPerformed(ActionEvent e) 
    			{
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    			}
    		});
        }
        return checkBoxMeasurementLength;
    }
    private JTextField getTextFieldMeasurementLength() 
    {

    	if (textFieldMeasurementLength == null) 
    	{

    		textFieldMeasurementLength = new JTextField();
    		textFieldMeasurementLength.setBounds(new Rectangle(190, 251, 60, 25));
    		textFieldMeasurementLength.setVisible(false);
    		// The default is set before the document listener is added, so it neither ticks the
    		// checkbox nor clears the loaded setting file.
    		textFieldMeasurementLength.setText("1000");
    		textFieldMeasurementLength.setToolTipText("<html>Enter the length in mm!<br>"
    		+ "<html>If mechanical part HBLT-A1 inch probe is selected, then calculate inch to mm before entering<br>"
    		+ "");

    		// These run on every edit, and a setText call fires both a remove and an insert, so
    		// each keystroke or programmatic change ticks the measurement-length function and
    		// clears the loaded setting file.
    		textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() 
    		{
    			@Override
    			public void changedUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    				// As with the refrigerant box, setSelected fires no ActionListener, so the
    				// flag is read back directly.
    				checkBoxMeasurementLength.setSelected(true);
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}

    			@Override
    			public void removeUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    				checkBoxMeasurementLength.setSelected(true);
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}

    			@Override
    			public void insertUpdate(DocumentEvent e) {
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
    private JLabel getOffsetCalibrateText(){
        if (offsetCalibrateText == null) 
        { 
            offsetCalibrateText = new JLabel();
            offsetCalibrateText.setText("Offset Calibrate:");
            offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
            // The second setBounds call replaces the first; only this position and size take
            // effect.
            offsetCalibrateText.setBounds(190, 482, 100, 15);
        }
        return offsetCalibrateText;
    }
    
    private JButton getMaxCalPercentbutton() 
    {
        if (MaxCalPercentbutton == null) 
        {
        	MaxCalPercentbutton = new JButton("Calibrate known level");
        	MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
        	// Only the last setBounds call takes effect.
        	MaxCalPercentbutton.setBounds(244, 322, 177, 58);
        	MaxCalPercentbutton.setVisible(false);
        	MaxCalPercentbutton.addActionListener(new ActionListener() 
        	{
        		public void actionPerformed(ActionEvent ev) 
        		{
        			if (serialPortHandler != null) 
        			{
        				// Stop polling and schedule sending the max cal value
        				SendMaxCalPercent = true;
        				// Polling is stopped first so that no configuration request is sent while
        				// the max calibration value is pending.
        				StopGetConfigurationsTimer();
        	        	StopNoReplyTimer();
        	        	// timer5 and timer6 must already exist here. A cancelled java.util.Timer
        	        	// cannot schedule tasks again, so any later use needs a new Timer.
        	        	timer5.cancel();
        	        	timer6.cancel();

        	        	// The flag set above tells the scheduled task to send the max calibration
        	        	// value rather than resume normal polling.
        	        	TimerToDo(800,5);
        			}
        			else 
        			{
        				// Without an open serial port handler nothing is sent and the timers are
        				// left running.
        				JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
        			}    
        		}
        	});
        }
        return MaxCalPercentbutton;
    }
    
    private JTextField getMaxCalPercentTextField(){
        if (MaxCalPercentTextField == null) 
        {
        	MaxCalPercentTextField = new JTextField();
        	MaxCalPercentTextField.setText("100");
        	MaxCalPercentTextField.setVisible(false);
        	// Style 0 is Font.PLAIN.
        	MaxCalPercentTextField.setFont(new Font("Dialog", 0, 30));
        	MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
        	MaxCalPercentTextField.setBackground(Color.WHITE);
        	// This setBounds replaces the one above; the field ends up 75 by 58 beside the
        	// calibrate button.
        	MaxCalPercentTextField.setBounds(433, 322, 75, 58);
        	
        	// The value is checked on every edit; nothing is sent until the calibrate button is
        	// pressed.
        	MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() 
    		{
    			@Override
    			public void changedUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    			}

    			@Override
    			public void removeUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    			}

    			@Override
    			public void insertUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    			}
    		});
        }
        return MaxCalPercentTextField;
    }
   
}
