package dk.pelnebex.tools;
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

public class HBLTWireRayen extends HBToolBase
{
    private JCheckBox jSettingRequiredLevelCheckBox = null;
    boolean SettingFileLoaded = false;
    boolean SettingRequiredLevelSelected = false;
    boolean PBandSelected = false;
    boolean AlarmSettingsSelected = false;
    boolean FilterFunctionConstSelected = false;
    boolean AlarmDelaySeleceted = false;
    boolean SelectedOutputRange = false;
    boolean AlarmRelayFunctionSelected = false;
    boolean RMSCurrentSelected = false;
    boolean StepperMotorHoldingCurrentSelected = false;
    boolean HomeRecalTimeSelected = false;
    boolean StepMotorStepsSelected = false;
    boolean StepMotorSpeedSelected = false;
    boolean ControlLevelModeSelected = false;
    boolean ControlOutputSelected = false;
    boolean OutputRangeSelected = false;
    boolean RampFunctionSelected = false;
    boolean ValveFilterSelected = false;
    boolean ValveFilterCloseSelected = false;
    boolean MinimumValveOpeningSelected = false;
    boolean MaximumValveOpeningSelected = false;
    boolean COMNegValueSeleceted = false;
    boolean COMPosValueSeleceted = false;
    private JCheckBox jAlarmDelayCheckBox = null;
    private JCheckBox jPBandCheckBox = null;
    private JCheckBox jAlarmSettingCheckBox = null;
    Timer timer5;
    Timer timer6;
    private JCheckBox jFilterFunctionConstantCheckBox = null;
    private JCheckBox jControlOutputCheckbox = null;
    boolean SendHBDXZeroAndSpanCalibrationValues = false;
    private JCheckBox jAlarmRelayFunctionCheckBox = null;
    private JCheckBox jControlLevelModeCheckbox = null;
    private JCheckBox jCOMPosValueCheckbox = null;
    private JCheckBox jCOMNegValueCheckbox = null;
    private JCheckBox StepperMotorStepCheckBox = null;
    private JCheckBox StepperMotorSpeedCheckBox = null;
    private JLabel SettingFileName = null;
    private JComboBox<String> OutputRangeComboBox = null;
    private JCheckBox OutputRangeCheckBox = null;
    private JCheckBox RMSCurrentCheckBox = null;
    private JLabel HomeRecalTimeText = null;
    private JTextField HomeRecalTimeEditField = null;
    private JCheckBox HomeRecalTimeCheckBox = null;
    private JLabel label_8;
    private JLabel label_9;
    private JCheckBox SendAllDataCheckBox = null;
    private JLabel label_6 = null;
    private JButton SendZeroAndSpanCalValues = null;
    private JLabel TextEnableZeroAnd = null;
    private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
    private JCheckBox RampFunctionCheckBox = null;
    private JCheckBox ValveFilterCheckBox = null;
    private JCheckBox ValveFilterCloseCheckBox = null;
    private JCheckBox MinimumValveOpening = null;
    private JCheckBox MaximumValveOpening = null;
    /**
     * The recal-time label, field and checkbox all start hidden, and other code has to make them
     * visible.
     */
    private JLabel getHomeRecalTimeText() {
        if (HomeRecalTimeText == null) {
            HomeRecalTimeText = new JLabel();
            HomeRecalTimeText.setText("Home recal. time in hours:");
            HomeRecalTimeText.setBounds(new Rectangle(358, 129, 167, 15));
            HomeRecalTimeText.setVisible(false);
        }
        return HomeRecalTimeText;
    }
    /**
     * This method initializes HomeRecalTimeEditField	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getHomeRecalTimeEditField() {
        if (HomeRecalTimeEditField == null) {
            HomeRecalTimeEditField = new JTextField();
            // The field starts at 24. The text is set before the listener is attached, so this
            // initial value does not tick the checkbox or clear the file marker.
            HomeRecalTimeEditField.setText("24");
            HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 60, 25));
            HomeRecalTimeEditField.setVisible(false);
            HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() 
            {
				// Every kind of document change, whether insert, remove or attribute change, runs
				// the same steps. Any edit to the recal time therefore revalidates the input,
				// ticks its checkbox and marks the loaded settings file as stale.
				@Override
				public void changedUpdate(DocumentEvent e) 
				{
					// Validation runs before the checkbox is ticked, and it runs on every
					// keystroke, so a partly typed value is checked as well.
					ValidateVariable();
	        		// HomeRecalTimeCheckBox must already exist before the first edit; this
	        		// listener assumes it has been created.
	        		HomeRecalTimeCheckBox.setSelected(true);
	        		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	        		SettingFileLoaded = false;
	        		SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();
	        		HomeRecalTimeCheckBox.setSelected(true);
	        		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	        		SettingFileLoaded = false;
	        		SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();
	        		HomeRecalTimeCheckBox.setSelected(true);
	        		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	        		SettingFileLoaded = false;
	        		SettingFileName.setText("-----------------------");
				}
            });
        }
        return HomeRecalTimeEditField;
    }
    /**
     * This method initializes HomeRecalTimeCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getHomeRecalTimeCheckBox() {
        if (HomeRecalTimeCheckBox == null) {
            HomeRecalTimeCheckBox = new JCheckBox();
            HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
            HomeRecalTimeCheckBox.setVisible(false);
            HomeRecalTimeCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// A manual click only updates the flag; it does not revalidate the value or
                	// change the loaded-file state.
                	HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                }
            });
        }
        return HomeRecalTimeCheckBox;
    }
    /**
     * This method initializes SettingFileName	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getSettingFileName() {
        // The placeholder text shown here is replaced elsewhere when a settings file is loaded,
        // and is reset to the dashes whenever any setting is edited.
        if (SettingFileName == null) {
        	SettingFileName = new JLabel();
        	SettingFileName.setText("-----------------------");
        	SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
        	SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
        }
        return SettingFileName;
    }
    /**
     * This method initializes OutputRangeComboBox	
     * 	
     * @return javax.swing.JComboBox<String>	
     */
    private JComboBox<String> getOutputRangeComboBox() {
        // The item texts are compared as literal strings in the listener below. If an item is
        // renamed, the text compared in the listener must be changed to match.
        if (OutputRangeComboBox == null) {
        	OutputRangeComboBox = new JComboBox<String>();
        	OutputRangeComboBox.addItem("4-20mA");
        	OutputRangeComboBox.addItem("0-20mA");
        	OutputRangeComboBox.setVisible(false);
        	OutputRangeComboBox.setBounds(new Rectangle(371, 524, 106, 25));
        	OutputRangeComboBox.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) 
                {
        			// With no item chosen, the index is -1; the change is then ignored, and
        			// neither the range flag nor the loaded-file state is touched.
        			int IsItemSelected = -1;
        			IsItemSelected = OutputRangeComboBox.getSelectedIndex();
        			if(IsItemSelected >=0)
        			{
        				//get the selected item
        				String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex()).toString();
        				
        				// "4-20mA" maps to false and "0-20mA" maps to true. Any other text leaves
        				// SelectedOutputRange unchanged but still marks the output range as
        				// selected for sending.
        				if (calFunc.compareTo("4-20mA") == 0)
    					{
        					SelectedOutputRange = false;
    					}
        				else if (calFunc.compareTo("0-20mA") == 0)
    					{
        					SelectedOutputRange = true;
    					}
        				// Picking a range ticks its checkbox so the new value is included in the
        				// next send. It also clears the loaded-file marker, because the settings
        				// on screen no longer match the file.
        				OutputRangeCheckBox.setSelected(true);
        				OutputRangeSelected = OutputRangeCheckBox.isSelected();
        				SettingFileLoaded = false;
        				// The dash string is the "no file" placeholder, the same text that
        				// getSettingFileName starts with.
        				SettingFileName.setText("-----------------------");
        			}
                }
            });
        }
        return OutputRangeComboBox;
    }
    /**
     * This method initializes OutputRangeCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getOutputRangeCheckBox() {
        if (OutputRangeCheckBox == null) {
        	OutputRangeCheckBox = new JCheckBox();
        	OutputRangeCheckBox.setBounds(new Rectangle(481, 526, 20, 20));
        	OutputRangeCheckBox.setVisible(false);
        	OutputRangeCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// As with the other checkboxes, a manual toggle only mirrors the box state
                	// into its send flag.
                	OutputRangeSelected = OutputRangeCheckBox.isSelected();
                }
            });
        }
        return OutputRangeCheckBox;
    }
    /**
     * This method initializes label_8	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getLabel_8() {
        if (label_8 == null) {
        	label_8 = new JLabel();
        	label_8.setText("0 %");
        	label_8.setBounds(new Rectangle(20, 233, 164, 15));
        	// The two-argument setBounds call overrides the Rectangle set just above, so only the
        	// second position takes effect.
        	label_8.setBounds(20, 414, 66, 15);
        }
        return label_8;
    }
    /**
     * This method initializes label_9	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getLabel_9() {
        if (label_9 == null) {
        	label_9 = new JLabel();
        	label_9.setText("100 %");
        	label_9.setBounds(new Rectangle(20, 233, 164, 15));
        	label_9.setBounds(514, 414, 75, 15);
        }
        return label_9;
    }
    /**
     * This method initializes SendAllDataCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getSendAllDataCheckBox() {
        if (SendAllDataCheckBox == null) {
        	SendAllDataCheckBox = new JCheckBox();
        	SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
        	// The second setBounds call wins, so the checkbox is placed at 588,549.
        	SendAllDataCheckBox.setBounds(588, 549, 20, 20);
        	SendAllDataCheckBox.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Ticking or unticking "Select all data" forces every per-setting checkbox to
                	// the same state and copies each box's state into its matching flag, so the
                	// flags always agree with what is shown.
                	if(SendAllDataCheckBox.isSelected())
                	{
                		// Every checkbox used here must be created before this listener fires.
                		// Otherwise the first null box throws, and the boxes before it are left
                		// changed while the ones after it are not.
                		jSettingRequiredLevelCheckBox.setSelected(true);
                		SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                		jPBandCheckBox.setSelected(true);
                		PBandSelected = jPBandCheckBox.isSelected();
                		jAlarmSettingCheckBox.setSelected(true);
                		AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
                		jAlarmDelayCheckBox.setSelected(true);
                		AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
                		jAlarmRelayFunctionCheckBox.setSelected(true);
                		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                		jFilterFunctionConstantCheckBox.setSelected(true);
                		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
                		jControlLevelModeCheckbox.setSelected(true);
                		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                		jControlOutputCheckbox.setSelected(true);
                		ControlOutputSelected = jControlOutputCheckbox.isSelected();
                		StepperMotorStepCheckBox.setSelected(true);
                		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                		StepperMotorSpeedCheckBox.setSelected(true);
                		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                		RMSCurrentCheckBox.setSelected(true);
                		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                		HomeRecalTimeCheckBox.setSelected(true);
                		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                		StepperMotorHoldingCurrentCheckBox.setSelected(true);
                		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                		RampFunctionCheckBox.setSelected(true);
                		RampFunctionSelected = RampFunctionCheckBox.isSelected();
                		ValveFilterCheckBox.setSelected(true);
                		ValveFilterSelected = ValveFilterCheckBox.isSelected();
                		ValveFilterCloseCheckBox.setSelected(true);
                		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
                		MinimumValveOpening.setSelected(true);
                		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                		// The COM positive/negative values and the output range are only forced to
                		// match when administrator rights are present. Without them, these three
                		// boxes keep whatever state they already had.
                		if (administratorRights)   	
                		{
                			jCOMPosValueCheckbox.setSelected(true);
                    		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    		jCOMNegValueCheckbox.setSelected(true);
                    		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    		OutputRangeCheckBox.setSelected(true);
                    		OutputRangeSelected = OutputRangeCheckBox.isSelected();
                		}
                		// The maximum valve opening is set outside the rights check, so it follows
                		// "Select all data" for every user.
                		MaximumValveOpening.setSelected(true);
                		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                	}
                	else
                	{
                		jSettingRequiredLevelCheckBox.setSelected(false);
                		SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                		jPBandCheckBox.setSelected(false);
                		PBandSelected = jPBandCheckBox.isSelected();
                		jAlarmSettingCheckBox.setSelected(false);
                		AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
                		jAlarmDelayCheckBox.setSelected(false);
                		AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
                		jAlarmRelayFunctionCheckBox.setSelected(false);
                		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                		jFilterFunctionConstantCheckBox.setSelected(false);
                		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
                		jControlLevelModeCheckbox.setSelected(false);
                		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                		jControlOutputCheckbox.setSelected(false);
                		ControlOutputSelected = jControlOutputCheckbox.isSelected();
                		StepperMotorStepCheckBox.setSelected(false);
                		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                		StepperMotorSpeedCheckBox.setSelected(false);
                		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                		RMSCurrentCheckBox.setSelected(false);
                		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                		HomeRecalTimeCheckBox.setSelected(false);
                		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                		StepperMotorHoldingCurrentCheckBox.setSelected(false);
                		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                		RampFunctionCheckBox.setSelected(false);
                		RampFunctionSelected = RampFunctionCheckBox.isSelected();
                		ValveFilterCheckBox.setSelected(false);
                		ValveFilterSelected = ValveFilterCheckBox.isSelected();
                		ValveFilterCloseCheckBox.setSelected(false);
                		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
                		MinimumValveOpening.setSelected(false);
                		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                		if (administratorRights)   	
                		{
                			jCOMPosValueCheckbox.setSelected(false);
                    		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    		jCOMNegValueCheckbox.setSelected(false);
                    		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    		OutputRangeCheckBox.setSelected(false);
                    		OutputRangeSelected = OutputRangeCheckBox.isSelected();
                		}
                		MaximumValveOpening.setSelected(false);
                		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                	}
                }
            });
        }
        return SendAllDataCheckBox;
    }
    /**
     * This method initializes label_6	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getLabel_6() {
        if (label_6 == null) {
        	label_6 = new JLabel();
        	label_6.setText("Select all data");
        	label_6.setBounds(new Rectangle(587, 479, 142, 15));
        	label_6.setBounds(616, 553, 88, 15);
        }
        return label_6;
    }
    /**
     * This method initializes SendZeroAndSpanCalValues	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getSendZeroAndSpanCalValues() {
        // The button starts disabled, and only code outside this method can enable it.
        if (SendZeroAndSpanCalValues == null) {
        	SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
        	SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
        	SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
        	SendZeroAndSpanCalValues.setEnabled(false);
        	SendZeroAndSpanCalValues.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) 
                {
        			// A send needs an open port handler; without one the user only gets an error
        			// dialog and no flag or timer changes state.
        			if(serialPortHandler != null)
        			{
        				// This flag is set before the timers are touched, so whichever task runs
        				// next under TimerToDo already sees that a zero/span send is pending.
        				SendHBDXZeroAndSpanCalibrationValues = true;
                        // The configuration poll and the no-reply timer are stopped first so their
                        // periodic work does not interleave with the zero/span exchange on the
                        // same port.
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // timer5 and timer6 are cancelled directly, so both must already exist
                        // when this button is pressed; a null timer would throw here. A cancelled
                        // java.util.Timer accepts no new tasks, so a timer that has been cancelled
                        // must be replaced with a new instance before it is scheduled again.
                        timer5.cancel();
                        timer6.cancel();
                        // Schedules step 5 after 800 ms, which leaves time for the cancelled
                        // timers to finish any task already running.
                        TimerToDo(800, 5);
        			}
        			else
        			{
        				JOptionPane.showMessageDialog(null,
        					    "Need to select a COM port",
        					    "alert",
        					    JOptionPane.ERROR_MESSAGE);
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
        	TextEnableZeroAnd.setBounds(205, 574, 212, 15);
        }
        return TextEnableZeroAnd;
    }

}
