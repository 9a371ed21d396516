package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

public class HB_2Wire_Switch extends HBToolBase {

	private JButton jButton3 = null;

	/**
	 * Each flag marks one setting chosen for writing. The save button refuses to run while all of
	 * them are false.
	 */
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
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
	boolean SettingAnalogOrDigitalOutputSelected;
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

	Timer timer5;
	Timer timer6;
	private JCheckBox chckbxButtonCalibrate;

	/**
	 * This method initializes jButton3
	 *
	 */
	private JButton getJButton3() {
		// The button is built once, on the first call, and later calls return the same instance.
		// This keeps the action listener from being attached more than once.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a serial port handler the save may still go ahead, but only when
					// simulateRights is set.
					if(serialPortHandler == null && simulateRights==false){
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					} else if (SettingRequiredLevelSelected == false && PBandSelected == false && IFactorSelected == false && AlarmSettingsSelected == false &&
							SettingHighLowAlarmSelected == false && AlarmHystereseSelected == false && AlarmDelaySeleceted == false && AlarmRelayFunctionSelected == false &&
							FilterFunctionConstSelected == false && CalibrationFunctionSelected == false && ControlOutputSelected == false && ControlOuputSettingSelected == false &&
							RunInSignalSelected == false && ControlLevelModeSelected == false && OutputDirectionModeSelected == false &&
							StepMotorSpeedSelected == false && StepMotorStepsSelected == false && HomeRecalTimeSelected == false && COMPosValueSeleceted == false &&
							COMNegValueSeleceted == false && TempCalSeleceted == false && OutputRangeSelected == false && LEDIndicationSelected == false &&
							RefrigerantFunctionSelected == false && MeasurementLengthFunctionSelected == false && RMSCurrentSelected == false &&
							StepperMotorHoldingCurrentSelected == false && RampFunctionSelected == false && ValveFilterSelected == false && offsetCalibrateFunctionSelected == false
							&& MechanicalTypeFunctionSelected == false && ValveFilterCloseSelected == false && MinimumValveOpeningSelected == false &&
                            OffsetLength100Seleceted == false && StandPipeSizeSelected == false && SensorIDSelected == false && TempCompFunctionSelected == false &&
                            MaximumValveOpeningSelected == false && OffsetMinimumLengthSeleceted == false && tempOffsetFunctionSelected == false &&
                            SettingDigital2AlamSelected == false && SettingAnalogOrDigitalOutputSelected == false && SettingDigital2HystSelected == false
							&& chckbxButtonCalibrate.isSelected() == false){
						// Reached only when every setting flag is false and the calibrate box is
						// unchecked. A flag added to the class must also be added to this
						// condition, or choosing only that setting is rejected here.
						JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else{
						// Stops the polling timers before the write is scheduled, so configuration
						// reads and no-reply checks do not run alongside the save.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 must already be set here, or this throws a
						// NullPointerException. A cancelled java.util.Timer cannot schedule again,
						// so any later use needs a new Timer.
						timer5.cancel();
						timer6.cancel();
						// Schedules step 5 after 800 ms and does not write at once, so the save
						// runs only once the timers above have stopped.
						TimerToDo(800,5);
					}
				}
			});
		}
		return jButton3;
	}

}
