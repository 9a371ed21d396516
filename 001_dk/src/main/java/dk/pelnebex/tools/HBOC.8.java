package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class HBOC extends HBToolBase {
	
	private JCheckBox jOilCyclePeriodsCheckBox; 
	private JCheckBox SendAllDataCheckBox;

	/**
	 * Each flag mirrors whether its setting box is ticked; the listeners and the "send all" box
	 * keep them updated.
	 */
	boolean OilCycleSelected;
	boolean OilCycleFunctionSelected;
	boolean SelectedAlarmOutputSignalSelected;
	boolean OilSensorPrelDelaySelected;
	boolean OilValveOpenTimeSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	/**
	 * Holds the chosen calibration value itself (ON is true), separate from whether that setting
	 * is ticked for sending.
	 */
	boolean SelectedCalibrationFunction;
	boolean CalibrationFunctionSelected;
	boolean LevelDetectHystereseSelected;
	boolean FilterFunctionConstSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean RunInSignalSelected;
	boolean OilSeparatorAlarmDelaySelected;

	private JCheckBox jAlarmDelayCheckBox; 
	private JCheckBox jAlarmNumberOfCycleCheckBox; 
	private JCheckBox jOilSensorDelayCheckBox; 
	private JCheckBox jOilValveTimeCheckBox; 
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox; 
	private JCheckBox jOilSeparatorAlarmDelayCheckBox; 
	private JCheckBox jLevelDetectHystereseCheckBox; 
	private JCheckBox jOilCycleFunctionCheckBox; 
	private JCheckBox jAlarmOutputSignalCheckBox;
	private JCheckBox jFilterFunctionCheckBox;
	private JLabel SettingFileName;
	/**
	 * Cleared whenever a setting is edited by hand, so it only stays true while the shown values
	 * match the loaded file.
	 */
	boolean SettingFileLoaded;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox RunInCheckBox;

	/**
	 * Creates the "send all" box on first use and reuses it afterwards, the same lazy pattern as
	 * the other getters.
	 */
	private JCheckBox getSendAllDataCheckBox()
	{
		if(SendAllDataCheckBox == null)
		{
			SendAllDataCheckBox = new JCheckBox();
			// The x position is written as 632-45, so it ends up at 587.
			SendAllDataCheckBox.setBounds(new Rectangle(632-45, 602, 20, 20));
			
			// Selects or clears every setting check box at once
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// All boxes are assumed to have been created already through their getters; a
					// box still null here throws a NullPointerException.
					if(SendAllDataCheckBox.isSelected())
					{
						jOilCyclePeriodsCheckBox.setSelected(true);
						// Each flag is read back from its box right after setting it, because
						// setSelected does not fire the box's own action listener, so the flags
						// would otherwise fall out of step with the boxes.
						OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						jOilCycleFunctionCheckBox.setSelected(true);
						OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
						jLevelDetectHystereseCheckBox.setSelected(true);
						LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						jOilSeparatorAlarmDelayCheckBox.setSelected(true);
						OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						jAlarmOutputSignalCheckBox.setSelected(true);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
						jFilterFunctionCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
						RunInCheckBox.setSelected(true);
			    		RunInSignalSelected = RunInCheckBox.isSelected();
			    		// The COM value check boxes are only changed for administrators; without
			    		// rights their state and the COM flags are left untouched.
			    		if(administratorRights)
			    		{
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
			    		}

					}
					else
					{
						jOilCyclePeriodsCheckBox.setSelected(false);
						OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
						jOilValveTimeCheckBox.setSelected(false);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						jOilCycleFunctionCheckBox.setSelected(false);
						OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
						jLevelDetectHystereseCheckBox.setSelected(false);
						LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
						jOilSensorDelayCheckBox.setSelected(false);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						jOilSeparatorAlarmDelayCheckBox.setSelected(false);
						OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
						jAlarmNumberOfCycleCheckBox.setSelected(false);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						jCalibrationFunctionCheckBox.setSelected(false);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						jAlarmOutputSignalCheckBox.setSelected(false);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
						jFilterFunctionCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
						RunInCheckBox.setSelected(false);
			    		RunInSignalSelected = RunInCheckBox.isSelected();
			    		if(administratorRights)
			    		{
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
			    		}

					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	/**
	 * Lazily creates the alarm delay box; its listener keeps AlarmDelaySelected matching the box
	 * on each user click.
	 */
	private JCheckBox getJAlarmDelayCheckBox()
	{
		if(jAlarmDelayCheckBox == null)
		{
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(289, 150, 20, 20));

			jAlarmDelayCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}

	/**
	 * Lazily creates the box for the alarm's number of oil cycles and keeps
	 * AlarmNumberOilCycleSeleceted matching it.
	 */
	private JCheckBox getJAlarmNumberOfCycleCheckBox()
	{
		if(jAlarmNumberOfCycleCheckBox == null)
		{
			jAlarmNumberOfCycleCheckBox = new JCheckBox();
			jAlarmNumberOfCycleCheckBox.setBounds(new Rectangle(135, 359, 20, 20));

			jAlarmNumberOfCycleCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
				}
			});
		}
		return jAlarmNumberOfCycleCheckBox;
	}

	/**
	 * Lazily creates the oil sensor delay box and keeps OilSensorPrelDelaySelected matching it.
	 */
	private JCheckBox getJOilSensorDelayCheckBox()
	{
		if(jOilSensorDelayCheckBox == null)
		{
			jOilSensorDelayCheckBox = new JCheckBox();
			jOilSensorDelayCheckBox.setBounds(new Rectangle(314, 309, 20, 20));

			jOilSensorDelayCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
				}
			});
		}
		return jOilSensorDelayCheckBox;
	}

	/**
	 * Lazily creates the oil valve open time box and keeps OilValveOpenTimeSelected matching it.
	 */
	private JCheckBox getJOilValveTimeCheckBox()
	{
		if(jOilValveTimeCheckBox == null)
		{
			jOilValveTimeCheckBox = new JCheckBox();
			jOilValveTimeCheckBox.setBounds(new Rectangle(135, 309, 20, 20));

			jOilValveTimeCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
				}
			});
		}
		return jOilValveTimeCheckBox;
	}

	/**
	 * Lazily creates the calibration function choice with the items "OFF" at index 0 and "ON" at
	 * index 1.
	 */
	private JComboBox<String> getJComboBoxCalibrationFunction()
	{
		if(jComboBoxCalibrationFunction == null) 
        {     
			jComboBoxCalibrationFunction = new JComboBox<String>();

			jComboBoxCalibrationFunction.setBounds(new Rectangle(204, 357, 100, 25));
			jComboBoxCalibrationFunction.addItem("OFF");
			jComboBoxCalibrationFunction.addItem("ON");

			jComboBoxCalibrationFunction.setToolTipText("<html> Must be connected if one wants to re-calibrate the sensor.<br>Following calibration, one can switch back to OFF by connecting the tool again.<br>The sensor is factory calibrated in mineral oil. If a different oil type is used, it may need to be calibrated.<html>"); 

			// A manual change marks the setting for sending and invalidates the loaded setting file
			jComboBoxCalibrationFunction.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// A change fires this listener even when made from code, so setting the
					// selection programmatically also clears the loaded setting file; index -1
					// means no selection and leaves everything unchanged.
					int IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						String calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
						// Only the exact texts "OFF" and "ON" change SelectedCalibrationFunction;
						// any other item leaves its previous value in place.
						if(calFunc.compareTo("OFF") == 0)
							SelectedCalibrationFunction = false;
						else if(calFunc.compareTo("ON") == 0)
							SelectedCalibrationFunction = true;
						// Changing the value ticks the matching check box so the new calibration
						// setting is included when sending.
						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						// The displayed settings no longer match any file once a value is edited
						// by hand, so the file name is replaced by a placeholder.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}

		return jComboBoxCalibrationFunction;
	}

}
