package dk.pelnebex.tools;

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

public class DISC_ProcapRF05_2Wire extends HBToolBase 
{
	private JLabel InvertedOutput;
	private JLabel sensorIDlabel;
	private JLabel selectTempCompensate;
	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;
	boolean SettingFileLoaded;
	boolean tempOffsetFunctionSelected;
	int SelectedtempOffsetRange;
	boolean SelectedTempComOn_Off;
	boolean TempCompFunctionSelected;
	Timer timer5;
	Timer timer6;
	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel sensorMechanicaltype;
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JLabel workingtemplabel;
	private JLabel CalMaxLabel;
	boolean AdministratorRights;
	private JLabel SettingFileName;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JLabel offsetCalibrateText;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton OffsetCalbutton;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;

	
	/**
	 * Lazily builds the working-temperature range selector. It starts hidden and appears only
	 * through ShowAllParameters.
	 */
	private JComboBox<String> getTempOffsetComboBox() 
	{
		if (tempOffsetComboBox == null) 
		{
			tempOffsetComboBox = new JComboBox<String>();
			tempOffsetComboBox.setBounds(new Rectangle(25, 154, 106, 25));
			// This call overrides the Rectangle bounds on the line before; only these coordinates
			// take effect.
			tempOffsetComboBox.setBounds(361, 152, 106, 25);
			tempOffsetComboBox.addItem("-60 - -40°C");
			tempOffsetComboBox.addItem("-40 - -30°C");
			tempOffsetComboBox.addItem("-30 - -20°C");
			tempOffsetComboBox.addItem("-20 - -10°C");
			tempOffsetComboBox.addItem("-10 - 0°C");
			tempOffsetComboBox.addItem("0 - 10°C");
			tempOffsetComboBox.addItem("10 - 20°C");
			tempOffsetComboBox.addItem("20 - 30°C");
			tempOffsetComboBox.addItem("30 - 40°C");
			tempOffsetComboBox.addItem("40 - 50°C");
			tempOffsetComboBox.addItem("50 - 60°C");
			
			tempOffsetComboBox.setVisible(false);

			tempOffsetComboBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Index is -1 when nothing is selected, and the event is then ignored.
					int IsItemSelected = tempOffsetComboBox.getSelectedIndex(); //get selected index
					if (IsItemSelected >= 0) 
					{
						String calFunc = tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex()).toString();
						
						// Maps each label to its position in the item list, from 0 to 10. A label
						// and its number must stay paired if items are added or reordered. A label
						// with no match leaves the previous value unchanged.
						if(calFunc.compareTo("-60 - -40°C") == 0)
						{
							SelectedtempOffsetRange = 0;
						}	
						else if(calFunc.compareTo("-40 - -30°C") == 0)
						{
							SelectedtempOffsetRange = 1;
						}
						else if(calFunc.compareTo("-30 - -20°C") == 0)
						{
							SelectedtempOffsetRange = 2;
						}
						else if(calFunc.compareTo("-20 - -10°C") == 0)
						{
							SelectedtempOffsetRange = 3;
						}
						else if(calFunc.compareTo("-10 - 0°C") == 0)
						{
							SelectedtempOffsetRange = 4;
						}
						else if(calFunc.compareTo("0 - 10°C") == 0)
						{
							SelectedtempOffsetRange = 5;
						}
						else if(calFunc.compareTo("10 - 20°C") == 0)
						{
							SelectedtempOffsetRange = 6;
						}
						else if(calFunc.compareTo("20 - 30°C") == 0)
						{
							SelectedtempOffsetRange = 7;
						}
						else if(calFunc.compareTo("30 - 40°C") == 0)
						{
							SelectedtempOffsetRange = 8;
						}
						else if(calFunc.compareTo("40 - 50°C") == 0)
						{
							SelectedtempOffsetRange = 9;
						}
						else if(calFunc.compareTo("50 - 60°C") == 0)
						{
							SelectedtempOffsetRange = 10;
						}

						// Any change through the combo box counts as an explicit choice, so the
						// checkbox is ticked and the flag is synced from it. The loaded settings
						// file no longer matches, so its name is blanked.
						tempOffsetCheckBox.setSelected(true);
						tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return tempOffsetComboBox;
	}
	
	private JCheckBox getTempOffsetCheckBox() 
	{
		if (tempOffsetCheckBox == null) 
		{
			tempOffsetCheckBox = new JCheckBox();
			tempOffsetCheckBox.setBounds(new Rectangle(151, 154, 20, 20));
			tempOffsetCheckBox.setBounds(481, 152, 20, 20);
			tempOffsetCheckBox.setVisible(false);

			tempOffsetCheckBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Lets the user untick the range without changing the selected range value.
					tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
				}
			});
		}
		return tempOffsetCheckBox;
	}
	
	/**
	 * Makes every parameter control visible, then hides the offset-calibration and sensor-ID
	 * controls again unless AdministratorRights is set. Every field used here must already be
	 * built by its getter, or this throws NullPointerException.
	 */
	private void ShowAllParameters()
	{
		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
		
		MaxCalPercentbutton.setVisible(true);
		MaxCalPercentTextField.setVisible(true);
		CalMaxLabel.setVisible(true);
		
		InvertedOutput.setVisible(true);
		offsetCalibrateText.setVisible(true);
		OffsetCalbutton.setVisible(true);		
		OffsetLength.setVisible(true);	
		OffsetTextField.setVisible(true);
		OffsetcheckBox.setVisible(true);
		
		OffsetMinimumTextField.setVisible(true);	
		OffsetLengthMinimum.setVisible(true);	
		OffsetMinimumcheckBox.setVisible(true);
		
		StandpipeSizecomboBox.setVisible(true);
		MeasuringPiperSize.setVisible(true);
		standpipeSizeCheckBox.setVisible(true);
		
		MechanicalTypecomboBox.setVisible(true);
		MechanicalTypeCheckBox.setVisible(true);
		sensorMechanicaltype.setVisible(true);
		
		textRefrigerant.setVisible(true);
		comboBoxRefrigerant.setVisible(true); //combobox - Refrigerant
		checkBoxRefrigerant.setVisible(true); //CheckBox - Refrigerant
		
		textFieldMeasurementLength.setVisible(true);
		checkBoxMeasurementLength.setVisible(true);
		TextMeasurementLength.setVisible(true);
		
		tempOffsetComboBox.setVisible(true);
		tempOffsetCheckBox.setVisible(true);
		workingtemplabel.setVisible(true);
		
		// This check runs after the blanket show, so non-administrators never end up seeing these
		// controls.
		if(AdministratorRights == false)
		{
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);						
			sensorIDlabel.setVisible(false);
		}
	}
	
	/**
	 * Builds the button that starts a zero calibration over the open serial port.
	 */
	private JButton getStartZeroCal() 
	{
		if(StartZeroCal == null) 
		{
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			// Overrides the Rectangle bounds just set; only this position is used.
			StartZeroCal.setBounds(20, 322, 177, 58);
			
			StartZeroCal.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Without a port there is nothing to talk to, so only an error dialog is
					// shown.
					if(serialPortHandler != null)
					{
						StartHBDXCalibration = true;
						// These flags are set before the timer is scheduled, so the timer task
						// sees them when it runs.
						StartHBDXCalZeroOrMaxCal = 100;
						// Other polling and timeout timers are stopped first so their traffic does
						// not interleave with the calibration.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer can never schedule again, so timer5 and
						// timer6 must be recreated before reuse. Both must be non-null here.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
		}			
		return StartZeroCal;
	}

	private JLabel getSelectTempCompensate()
	{
		if(selectTempCompensate == null)
		{
			selectTempCompensate = new JLabel();
			selectTempCompensate.setText("mA input function:");
			selectTempCompensate.setBounds(new Rectangle(20, 233, 164, 15));
			selectTempCompensate.setBounds(362, 182, 155, 15);
		}			
		return selectTempCompensate;
	}
	private JComboBox<String> getSelectTempCompComboBox()
	{
		if (selectTempCompComboBox == null) 
		{
			selectTempCompComboBox = new JComboBox<String>();
			selectTempCompComboBox.setBounds(new Rectangle(25, 49, 60, 25));
			selectTempCompComboBox.setBounds(361, 202, 106, 25);
			selectTempCompComboBox.addItem	("Remote setpoint");
			selectTempCompComboBox.addItem	("Temp. offset");
			// The default is selected before the listener is attached, so building the box does
			// not mark the function as chosen or clear the settings file name.
			selectTempCompComboBox.setSelectedIndex(0);
			selectTempCompComboBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected = selectTempCompComboBox.getSelectedIndex(); //get selected index
					if (IsItemSelected >= 0) 
					{
						String calFunc = selectTempCompComboBox.getItemAt(selectTempCompComboBox.getSelectedIndex()).toString();
						
						// Only "Temp. offset" turns compensation on. The other matched labels turn
						// it off, and any unmatched label leaves the previous value unchanged.
						if(calFunc.compareTo("Temp. offset") == 0)
						{
							SelectedTempComOn_Off = true;
						}	
						else if(	   (calFunc.compareTo("Remote setpoint") == 0) 
									|| (calFunc.compareTo("Not active") == 0) )
						{
							SelectedTempComOn_Off = false;
						}
						
						// As with the range selector, choosing an item ticks the checkbox and
						// invalidates the loaded settings file.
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

	private JCheckBox getSelectTempCompCheckBox() 
	{
		if (selectTempCompCheckBox == null) 
		{
			selectTempCompCheckBox = new JCheckBox();
			selectTempCompCheckBox.setBounds(new Rectangle(756, 316, 20, 20));
			selectTempCompCheckBox.setBounds(481, 207, 20, 20);
			
			selectTempCompCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					// The flag follows only the checkbox; unticking does not reset
					// SelectedTempComOn_Off.
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
			});
		}
		return selectTempCompCheckBox;
	}
	

}
