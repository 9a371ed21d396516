package dk.pelnebex.tools;

import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class HBLC extends HBToolBase {

	int RequestCommand;
	private JButton jButton3;
	boolean SettingRequiredLevelSelected;
	boolean IFactorSelected;
	boolean AlarmSettingsSelected;
	
	boolean FilterFunctionConstSelected;
	
	boolean AlarmDelaySeleceted;
	
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;
	
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	
	boolean SettingHighLowAlarmSelected;
	
	boolean  SettingAnalogOrDigitalOutputSelected;

	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean SensorIDSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	
	boolean RunInSignalSelected;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean LEDIndicationSelected;
	boolean OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean AlarmHystereseSelected;
	boolean SettingDigital2AlamSelected;
	boolean SettingDigital2HystSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;
	
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean TempCompFunctionSelected;
	
	private JCheckBox jPBandCheckBox;
	
	Timer timer5; Timer timer6;
	
	boolean ConnectedByModbusSelected;
	private JCheckBox chckbxWireWValue;
	private JCheckBox chckbxHfOrLf;
	private JLabel lblDataStatus;
	private JCheckBox chckbxHeaterSetpoint;
	private JCheckBox chckbxTestValue;
	private JCheckBox chckbxMinAnalogInput;
	private JCheckBox chckbxMaxAnalogInput;
	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3()
	{
		// Lazy creation: the button and its listener are built on the first call only. Later calls
		// return the same instance, so the listener is never added twice.
		if (jButton3 == null)
		{
			jButton3 = new JButton();
			jButton3.setBounds(588, 452, 155, 25);
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					SaveButtonPressed();
				}
			});
		}
		return jButton3;
	}


	/**
	 * Handles the "Save to sensor" click. It needs a port, or simulateRights set. Only when at
	 * least one setting is marked does it stop the running timers and schedule a new task.
	 */
	private void SaveButtonPressed()
	{
		if ((serialPortHandler == null) && (!simulateRights))
		{
			JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// Set before the selection check, so RequestCommand is 0x21 even when the "select a
			// setting" alert is shown and nothing is scheduled.
			RequestCommand = 0x21;
		
			// The save is refused only when every flag and checkbox is unselected. A new setting
			// must be added to this list, or saving it alone will be rejected.
			if ((!SettingRequiredLevelSelected)&&(!jPBandCheckBox.isSelected())&&
					(!IFactorSelected)&&(!AlarmSettingsSelected)&&
					(!SettingHighLowAlarmSelected)&&(!AlarmHystereseSelected)&&
					(!AlarmDelaySeleceted) &&
					(!AlarmRelayFunctionSelected) &&
					(!FilterFunctionConstSelected) &&
					(!CalibrationFunctionSelected) && 
					(!ControlOutputSelected) && 
					(!ControlOuputSettingSelected)&&
					(!RunInSignalSelected) && 
					(!ControlLevelModeSelected) && 
					(!OutputDirectionModeSelected) && 
					(!StepMotorSpeedSelected) && 
					(!StepMotorStepsSelected) && 
					(!HomeRecalTimeSelected) && 
					(!COMPosValueSeleceted) && 
					(!COMNegValueSeleceted) && 
					(!TempCalSeleceted)&&
					(!OutputRangeSelected)&&
					(!LEDIndicationSelected)&&
					(!RefrigerantFunctionSelected) &&
					(!MeasurementLengthFunctionSelected)&&
					(!RMSCurrentSelected)&&
					(!StepperMotorHoldingCurrentSelected)&&
					(!ConnectedByModbusSelected)&&
					(!RampFunctionSelected)&&
					(!ValveFilterSelected)&&
					(!offsetCalibrateFunctionSelected)&&
					(!MechanicalTypeFunctionSelected)&&
					(!ValveFilterCloseSelected)&&
					(!MinimumValveOpeningSelected)&&
					(!OffsetLength100Seleceted)&&
					(!StandPipeSizeSelected)&&
					(!SensorIDSelected)&&
					(!TempCompFunctionSelected)&&
					(!MaximumValveOpeningSelected)&&
					(!OffsetMinimumLengthSeleceted) &&
					(!tempOffsetFunctionSelected) &&
					(!SettingDigital2AlamSelected)&&
					(!SettingAnalogOrDigitalOutputSelected)&&
					(!SettingDigital2HystSelected)&&
					(!chckbxWireWValue.isSelected())&&
					(!chckbxHfOrLf.isSelected())&&
					(!chckbxHeaterSetpoint.isSelected())&&
					(!chckbxTestValue.isSelected())&&
					(!chckbxMinAnalogInput.isSelected())&&
					(!chckbxMaxAnalogInput.isSelected())&&
					(!chckbxTempCompOnOff.isSelected())
					)
				

			{
				JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
			}
			else
			{ 
				// lblDataStatus is briefly "-" so the title gets " - Data STATUS:-", then it
				// becomes "--". Each save appends another suffix to the existing title.
				lblDataStatus.setText("-");
				this.setTitle(this.getTitle() + " - Data STATUS:" + lblDataStatus.getText());
				lblDataStatus.setText("--");
				// The configuration and no-reply timers are stopped before TimerToDo(800,5). This
				// keeps an earlier task from running while the save is pending.
				StopGetConfigurationsTimer();
				StopNoReplyTimer();
				// Timer.cancel throws a NullPointerException if timer5 or timer6 was never
				// assigned. A cancelled java.util.Timer cannot schedule again, so a new Timer must
				// be created before reuse.
				timer5.cancel();
				timer6.cancel();
				TimerToDo(800,5);
			}
		}
	}


	private JCheckBox chckbxTempCompOnOff;

}
