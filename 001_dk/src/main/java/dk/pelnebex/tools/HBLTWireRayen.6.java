package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Tool screen that sends the user's selected settings to a sensor; a save only starts after a port
 * check and a check that at least one setting flag is set.
 */
public class HBLTWireRayen extends HBToolBase {
	private JButton jButton3;

	/**
	 * Flags telling which settings are selected for saving to the sensor
	 */
	boolean SettingRequiredLevelSelected,
			PBandSelected ,
			AlarmSettingsSelected ,
			FilterFunctionConstSelected ,
			AlarmDelaySeleceted ,
			OffsetLength100Seleceted ,
			OffsetMinimumLengthSeleceted  ,
			tempOffsetFunctionSelected  ,
			CalibrationFunctionSelected  ,
			RefrigerantFunctionSelected  ,
			StandPipeSizeSelected  ,
			MeasurementLengthFunctionSelected  ,
			SettingHighLowAlarmSelected  ,
			AlarmRelayFunctionSelected  ,
			RMSCurrentSelected  ,
			SensorIDSelected  ,
			StepperMotorHoldingCurrentSelected  ,
			HomeRecalTimeSelected,
			StepMotorStepsSelected,
			StepMotorSpeedSelected  ,
			ControlLevelModeSelected  ,
			OutputDirectionModeSelected  ,
			ControlOutputSelected  ,
			OutputRangeSelected  ,
			ControlOuputSettingSelected,
			AlarmHystereseSelected  ,
			RampFunctionSelected  ,
			ValveFilterSelected  ,
			ValveFilterCloseSelected  ,
			MinimumValveOpeningSelected ,
			MaximumValveOpeningSelected ,offsetCalibrateFunctionSelected,
			COMNegValueSeleceted ,
			COMPosValueSeleceted ,
			TempCalSeleceted;
Timer timer5, timer6;




	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		// Built once and cached, so only one listener is ever attached.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");

			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
										
					// simulateRights lets the save go ahead with no open port.
					if (serialPortHandler == null && !simulateRights) {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);

					}

					else if (!SettingRequiredLevelSelected
							&& !PBandSelected
							&& !AlarmSettingsSelected
							&& !SettingHighLowAlarmSelected
							&& !AlarmHystereseSelected
							&& !AlarmDelaySeleceted
							&& !AlarmRelayFunctionSelected
							&& !FilterFunctionConstSelected
							&& !CalibrationFunctionSelected
							&& !ControlOutputSelected
							&& !ControlOuputSettingSelected
							&& !ControlLevelModeSelected
							&& !OutputDirectionModeSelected
							&& !StepMotorSpeedSelected
							&& !StepMotorStepsSelected
							&& !HomeRecalTimeSelected
							&& !COMPosValueSeleceted
							&& !COMNegValueSeleceted
							&& !TempCalSeleceted
							&&!OutputRangeSelected
							&&!RefrigerantFunctionSelected
							&&!MeasurementLengthFunctionSelected
						&&!RMSCurrentSelected
						&&!StepperMotorHoldingCurrentSelected 
						&&!RampFunctionSelected 
						&&!ValveFilterSelected 
						&&!offsetCalibrateFunctionSelected 
						&&!ValveFilterCloseSelected 
						&&!MinimumValveOpeningSelected
						&&!OffsetLength100Seleceted 
						&&!StandPipeSizeSelected 
						&&!SensorIDSelected &&!MaximumValveOpeningSelected
						&&! OffsetMinimumLengthSeleceted
						&&! tempOffsetFunctionSelected) {

						// Every selection flag is false, so there is nothing to write; no timers
						// are touched.
						JOptionPane
								.showMessageDialog(null,
										"Need to select minimum one setting",
										"alert", JOptionPane.ERROR_MESSAGE);

					}

					else {
						// Polling and no-reply timers are stopped before the save so their traffic
						// cannot interleave with the save sequence on the same port.
						StopGetConfigurationsTimer();	
						StopNoReplyTimer();
						// timer5 and timer6 must already exist here; if either is null this throws
						// and TimerToDo is never reached. A cancelled java.util.Timer cannot
						// schedule again, so new ones must be created before reuse.
						timer5.cancel();
						timer6.cancel();
						// Starts the save sequence with an 800 ms delay and sequence code 5.
						TimerToDo(800, 5);
					}}
			});
		}
		return jButton3;
	}

	
}
