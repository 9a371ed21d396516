package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Settings panel for control output, run-in signal and temperature calibration; a setting changed
 * by hand clears SettingFileLoaded and blanks the file name.
 */
public class HBMS_LED extends HBToolBase {
	boolean SettingFileLoaded = false;
	
	int SelectedControlOutput;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected = false;
	boolean ControlOutputSelected = false;
	boolean TempCalSeleceted = false;
	Timer timer5;
	Timer timer6;

	private JLabel SettingFileName;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JLabel ControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JLabel RunInSignal = null;
	private JComboBox<String> jComboBoxRunInSignal = null;
	private JCheckBox jRunInSignalCheckbox = null;
	private JLabel label_3 = null;

	private JButton TempCalButton;

	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<>();
			// Only the second setBounds call takes effect, because each call replaces the bounds
			// set before it.
			jComboBoxControlOutput.setBounds(new Rectangle(371, 551, 106, 25));
			jComboBoxControlOutput.setBounds(29, 566, 106, 25);				
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addItem("Analog & EXT_PCB");
			jComboBoxControlOutput.addItem("PWM & EXT_PCB");
			jComboBoxControlOutput.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
		    		// getSelectedIndex returns -1 when nothing is selected, so the listener
		    		// ignores that event.
		    		int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
		    		if (IsItemSelected >= 0) { 
		    			String calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();
		    			if (calFunc.compareTo("Analog 4-20mA") == 0){
		    				// These codes follow the order of the items added above (0 to 4);
		    				// adding, renaming or reordering an item means updating this mapping,
		    				// or the old value of SelectedControlOutput is kept.
		    				SelectedControlOutput = 0;
		    			} else if(calFunc.compareTo("PWM") == 0){
		    				SelectedControlOutput = 1;
		    			} else if(calFunc.compareTo("Step. motor") == 0){
		    				SelectedControlOutput = 2;
		    			} else if(calFunc.compareTo("Analog & EXT_PCB") == 0){
		    				SelectedControlOutput = 3;
		    			} else if(calFunc.compareTo("PWM & EXT_PCB") == 0){
		    				SelectedControlOutput = 4;
		    			}
		    			// A choice in the combo box ticks the checkbox by itself, so
		    			// ControlOutputSelected becomes true on any pick.
		    			jControlOutputCheckbox.setSelected(true);
		    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
		    			// A change made by hand means the settings no longer match a loaded file,
		    			// so the flag and shown name are reset.
		    			SettingFileLoaded = false;
		    			SettingFileName.setText("-----------------------");
		    		}
				}
			});
		}
		return jComboBoxControlOutput;
	}

	private JLabel getControlOutput() {
		if (ControlOutput == null) {
			ControlOutput = new JLabel();
			ControlOutput.setText("Setting of Control Output:");
			ControlOutput.setBounds(new Rectangle(371, 534, 146, 15));
			ControlOutput.setBounds(29, 549, 146, 15);
		}
		return ControlOutput;
	}

	private JCheckBox getCheckBox_3() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(481, 556, 20, 20));
			jControlOutputCheckbox.setBounds(139, 571, 20, 20);
			jControlOutputCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
	    			// The user may untick the box after picking a value; the flag follows the box,
	    			// not the combo box.
	    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	private JLabel getRunInSignal() {
		if (RunInSignal == null) {
			RunInSignal = new JLabel();
			RunInSignal.setText("Run in signal:");
			RunInSignal.setBounds(new Rectangle(190, 182, 92, 15));
			RunInSignal.setBounds(185, 179, 92, 15);
		}
		return RunInSignal;
	}

	private JComboBox<String> getJComboBoxRunInSignal() {
		if (jComboBoxRunInSignal == null) {
			jComboBoxRunInSignal = new JComboBox<>();
			jComboBoxRunInSignal.setBounds(new Rectangle(190, 202, 70, 25));
			jComboBoxRunInSignal.setBounds(185, 199, 70, 25);
			jComboBoxRunInSignal.addItem("OFF");
			jComboBoxRunInSignal.addItem("ON");
			// The tooltip describes the ON/OFF meaning that SelectedRunInSignal carries.
			jComboBoxRunInSignal.setToolTipText("<html> When Run in signal is set to off the  <br> sensor control continuously. When  <br> set to on, control is only active when   <br> 10 to 24 VDC is applied on pin5  </html>");
			jComboBoxRunInSignal.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
		    		int IsItemSelected = jComboBoxRunInSignal.getSelectedIndex();
		    		if (IsItemSelected >= 0) { 
		    			String calFunc = jComboBoxRunInSignal.getItemAt(jComboBoxRunInSignal.getSelectedIndex()).toString();
		    			// The string tests must match the item texts added above exactly, or
		    			// SelectedRunInSignal stays unchanged.
		    			if (calFunc.compareTo("ON") == 0){
		    				SelectedRunInSignal = true;
		    			} else if(calFunc.compareTo("OFF") == 0){
		    				SelectedRunInSignal = false;
		    			}
		    			// As with the control output, picking a value ticks the checkbox and marks
		    			// the run-in signal as chosen.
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

	private JCheckBox getCheckBox_4() {
		if (jRunInSignalCheckbox == null) {
			jRunInSignalCheckbox = new JCheckBox();
			jRunInSignalCheckbox.setBounds(new Rectangle(300, 202, 20, 20));
			jRunInSignalCheckbox.setBounds(295, 199, 20, 20);
			jRunInSignalCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
	    			// Unticking only clears RunInSignalSelected; the last value in
	    			// SelectedRunInSignal stays.
	    			RunInSignalSelected = jRunInSignalCheckbox.isSelected();
				}
			});
		}
		return jRunInSignalCheckbox;
	}

	private JLabel getLabel_3() {
		if (label_3 == null) {
			label_3 = new JLabel();
			label_3.setText("Temperature cal. value:");
			label_3.setBounds(new Rectangle(25, 534, 145, 15));
			label_3.setBounds(187, 549, 145, 15);
		}
		return label_3;
	}

	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(187, 566, 122, 25);
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// Do temperature calibration
					TempCalSeleceted = true;
					// Stop sending requests while doing calibration
	 				// stop automatic sending of the get configurations request
	 				StopGetConfigurationsTimer();
					// stop automatic sending of a second request 
	 				StopNoReplyTimer();
	 			    // Start a timer to allow some time for doing calibration
	 				timer5.cancel();
	 				timer6.cancel();
	 				// Gives 800 ms for the calibration; the 5 is passed to TimerToDo as it stands.
	 				TimerToDo(800,5); // 800ms
				}
			});
			TempCalButton.setText("Set temp. cal.");
		}
		return TempCalButton;
	}

}
