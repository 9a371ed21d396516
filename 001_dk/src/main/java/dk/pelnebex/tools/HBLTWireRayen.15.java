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

//Class that hold the panel and tool information if the UI is selected
public class HBLTWireRayen extends HBToolBase {

	int SelectedRMSCurrentValue;
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JLabel SettingRequiredLevel;
	private JLabel RMSCurrentText;
	private JLabel StepperMotorHoldingCurrentText;
	private JLabel MinimumValveOpeninglabel;
	private JLabel MaximumValveOpeninglabel;
	private JLabel PBand;
	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	boolean ShowConfigurationSelected;
	boolean RMSCurrentSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	private JCheckBox jPBandCheckBox;

	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;

	int gDefaultMissingResponse_c;
	int missingResponse;
	private JButton btnShowCurrentConf;
	private JCheckBox StepperMotorStepCheckBox;
	private JLabel StepperMotorStepText;
	private JLabel StepperMotorSpeedText;
	private JCheckBox StepperMotorSpeedCheckBox;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;

	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	private JTextField HomeRecalTimeEditField;
	private JLabel HomeRecalTimeText;
	private JCheckBox HomeRecalTimeCheckBox;

	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JLabel ValveClosingFilterlabel;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;

	//#region TIMERS
	class Timer0ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			// A java.util.Timer cannot be rescheduled once cancelled, so each timer is one-shot
			// and must be replaced with a new Timer before it is scheduled again.
			timer0.cancel(); //Terminate the timer thread
			SendTheMessage();
		}
	}
	
	class Timer1ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			timer1.cancel(); //Terminate the timer thread
			SendWindowsCloseEvent();
		}
	}
	class Timer2ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			timer2.cancel(); //Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}
	
	class Timer3ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			timer3.cancel(); //Terminate the timer thread
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		public void run(){
			timer4.cancel(); //Terminate the timer thread
			// Post-decrement: the comparison sees the count before it drops, so the reset fires
			// when the count was 1 or less. Starting from 3, runs see 3, 2, 1 and only the third
			// run resets the count and reports no hardware.
			if (missingResponse--<= 1)
			{
				// The count is restored before the callback, so the next series of missed
				// responses starts from the full default again.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}
	

	class Timer5ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			timer5.cancel(); //Terminate the timer thread
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			timer6.cancel(); //Terminate the timer thread
			SendResetToDefault();
		}

	}
	//Start counter, this is used to avoid that any remaining chars are stuck anywhere in the state machine
	class Timer7ToDoTask extends TimerTask {
		@Override
		public void run()
		{
			// This task does not cancel its timer, so a repeating schedule keeps clearing the
			// state machine until that timer is stopped elsewhere.
			resetUartStateMachine();
		}

	}

	
	/**
	 * true disables the regulation controls (level, P-band, filters, ramp, min/max opening) and
	 * false enables them again. Labels are switched too, so they grey out along with their fields.
	 */
	private void fadeoutControl(boolean select)
	{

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


	/**
	 * Getters build the component lazily on first call and return the same instance afterwards.
	 * Listeners capture the field, so they act on that single instance.
	 */
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);
					// The click only sets flags and the colour. Whatever reads
					// ShowConfigurationSelected does the work, and clearing SettingFileLoaded
					// means the shown values no longer count as coming from a file.
					ShowConfigurationSelected = true;
					SettingFileLoaded= false;
 				}
			});
		}
		return btnShowCurrentConf;
	}
	
	/**
	 * Output modes 0, 1, 3 and 4 hide all stepper-motor and current controls, and only mode 2
	 * shows them. Any other value leaves visibility unchanged.
	 */
	private void SettingOutputControl(int output)
	{
		switch (output)
		{
 			// Cases 0/3 and 1/4 currently do the same thing and are kept apart only as separate
 			// branches.
 			case 0:
 			case 3:
 			{ 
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
 			case 1:
 			case 4:
 			{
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
 			case 2:
 			{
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
			}
		}	
	}
	
 
	private JCheckBox getStepperMotorStepCheckBox() {
		if (StepperMotorStepCheckBox == null) {
			StepperMotorStepCheckBox = new JCheckBox();
			StepperMotorStepCheckBox.setVisible(false);
			StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
			// The second setBounds replaces the first, so (468, 51) is the position that takes
			// effect.
			StepperMotorStepCheckBox.setBounds(468, 51, 20, 20);
			StepperMotorStepCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// The flag mirrors the check box so other code can read the selection without
					// touching Swing components.
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				}
			});
		}
		return StepperMotorStepCheckBox;

	}

	private JLabel getStepperMotorStepText() {
		if (StepperMotorStepText == null) {
			StepperMotorStepText = new JLabel();
			StepperMotorStepText.setVisible(false); 
			StepperMotorStepText.setText("Stepper motor step:");
			StepperMotorStepText.setBounds(new Rectangle(358, 29, 122, 15));
		}
		return StepperMotorStepText;
	}

	private JLabel getStepperMotorSpeedText() {
		if (StepperMotorSpeedText == null) {
			StepperMotorSpeedText = new JLabel();
			StepperMotorSpeedText.setVisible(false); 
			StepperMotorSpeedText.setText("Stepper motor speed in mS:");
			StepperMotorSpeedText.setBounds(new Rectangle(225, 387, 135, 15));
			// The later setBounds wins; the label ends up at (358, 79) with width 167.
			StepperMotorSpeedText.setBounds(358, 79, 167, 15);
		}
		return StepperMotorSpeedText;
	}

	private JCheckBox getStepperMotorSpeedCheckBox() {
		if (StepperMotorSpeedCheckBox == null) {
			StepperMotorSpeedCheckBox = new JCheckBox();
			StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
			StepperMotorSpeedCheckBox.setVisible(false); 
			StepperMotorSpeedCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

 				}
			});
		}
		return StepperMotorSpeedCheckBox;
	}

	private JTextField getStepperMotorSteptextField() {
		if (StepperMotorSteptextField == null) {
			StepperMotorSteptextField = new JTextField();
			// setText runs before the listener is attached, so the default "480" does not tick the
			// check box or clear the file name.
			StepperMotorSteptextField.setText("480");
			StepperMotorSteptextField.setVisible(false);
			StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 60, 25));
			// All three document events run the same steps: validate, tick the check box and mark
			// the setting file as no longer matching. Setting text in code also fires these
			// events, and so do the Step text field getter and its listener fields.
			StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener()
			{

				public void changedUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					// Each listener uses SettingFileName, so the label must be created before the
					// user can edit this field, or this line throws NullPointerException.
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void insertUpdate(DocumentEvent e) {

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


	private JTextField getStepperMotorSpeedtextField() {
		if (StepperMotorSpeedtextField == null) {
			StepperMotorSpeedtextField = new JTextField();
			// The default "20" is set before the listener exists, for the same reason as the step
			// field.
			StepperMotorSpeedtextField.setText("20");
			StepperMotorSpeedtextField.setVisible(false);
			StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 60, 25));
			StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void removeUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void insertUpdate(DocumentEvent e) {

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


	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
 		}
		return SettingFileNameText;
	}

	private JComboBox<String> getRMSCurrentComboBox() {
		if (RMSCurrentComboBox == null) {
			RMSCurrentComboBox  = new JComboBox<String>(); 	
 			RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 79, 25));
 			// The item order is the index scale: index n is n * 50 mA, so 7 is "350 mA". Inserting
 			// or reordering items shifts every stored index.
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
			
			// setSelectedIndex needs a value from 0 to 17 (18 items), or Swing throws
			// IllegalArgumentException. It runs before the listener is added, so the initial
			// selection does not tick the check box or clear the loaded-file state.
			RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);
						
			RMSCurrentComboBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{  
					// getSelectedIndex returns -1 when nothing is selected, so the guard skips the
					// update in that case.
					int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						// The index is recovered from the item text rather than used directly, so
						// each label here must match an addItem string exactly. A label with no
						// match leaves SelectedRMSCurrentValue unchanged but still marks the
						// setting selected below.
						String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
						
						if (calFunc.compareTo("0 mA")==0 )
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

						// Any change of selection ticks the check box and clears the loaded-file
						// marker, because the value now differs from the setting file.
						RMSCurrentCheckBox.setSelected(true);
						RMSCurrentSelected= RMSCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}

		return RMSCurrentComboBox;
	}

	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			RMSCurrentCheckBox.setVisible(false); 
			RMSCurrentCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// Unticking here only clears the flag. The chosen RMS index stays as it is.
					RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
 				}
			});
		}
		return RMSCurrentCheckBox;

	}
}
