package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Tool panel whose "Save to sensor" button writes the settings picked by the *Selected flags; the
 * flags start false, so nothing is marked for saving until one is set.
 */
public class DISC_HBLTWire extends HBToolBase {
	private JButton jButton3;
	boolean SettingRequiredLevelSelected=false;
	boolean PBandSelected=false;
	boolean AlarmSettingsSelected=false;
	boolean MechanicalTypeFunctionSelected=false;
	boolean FilterFunctionConstSelected=false;
	boolean AlarmDelaySeleceted=false;
	boolean OffsetLength100Seleceted=false;
	boolean OffsetMinimumLengthSeleceted=false;
	boolean tempOffsetFunctionSelected=false;
	boolean CalibrationFunctionSelected=false;
	boolean RefrigerantFunctionSelected=false;
	boolean StandPipeSizeSelected=false;
	boolean MeasurementLengthFunctionSelected=false;
	boolean SettingHighLowAlarmSelected=false;
	boolean AlarmRelayFunctionSelected=false;
	boolean RMSCurrentSelected=false;
	boolean SensorIDSelected=false;
	boolean StepperMotorHoldingCurrentSelected=false;
	boolean HomeRecalTimeSelected=false;
	boolean StepMotorStepsSelected=false;
	boolean StepMotorSpeedSelected=false;
	boolean ControlLevelModeSelected=false;
	boolean OutputDirectionModeSelected=false;
	boolean ControlOutputSelected=false;
	boolean OutputRangeSelected=false;
	boolean ControlOuputSettingSelected=false;
	boolean AlarmHystereseSelected=false;
	boolean RampFunctionSelected=false;
	boolean ValveFilterSelected=false;
	boolean ValveFilterCloseSelected=false;
	boolean MinimumValveOpeningSelected=false;
	boolean MaximumValveOpeningSelected=false;
	boolean offsetCalibrateFunctionSelected=false;
	
	/**
	 * These three flags also count toward the "minimum one setting" check before saving.
	 */
	boolean COMNegValueSeleceted=false;
	boolean COMPosValueSeleceted=false;
	boolean TempCalSeleceted=false;
	Timer timer5;
	Timer timer6;
	/**
	 * Lazily creates the button once; later calls return the same instance with a single listener.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// simulateRights lets the save run without an open port handler.
					if (serialPortHandler == null && !simulateRights)
					{
						// No Port selected. Show a popup with the message
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port",
								"alert", JOptionPane.ERROR_MESSAGE);
					}
					else if(!SettingRequiredLevelSelected && !PBandSelected &&!AlarmSettingsSelected && !SettingHighLowAlarmSelected &&!AlarmHystereseSelected&&!AlarmDelaySeleceted&&!AlarmRelayFunctionSelected&&!FilterFunctionConstSelected &&
							!CalibrationFunctionSelected &&!ControlOutputSelected&&!ControlOuputSettingSelected &&!ControlLevelModeSelected && !OutputDirectionModeSelected&&!StepMotorSpeedSelected&&!StepMotorStepsSelected&&!HomeRecalTimeSelected&&
							!COMPosValueSeleceted && !COMNegValueSeleceted && !TempCalSeleceted && !OutputRangeSelected&& !RefrigerantFunctionSelected &&!MeasurementLengthFunctionSelected &&!RMSCurrentSelected&&!StepperMotorHoldingCurrentSelected && !RampFunctionSelected&&!ValveFilterSelected&& !offsetCalibrateFunctionSelected && !ValveFilterCloseSelected && !MinimumValveOpeningSelected && !OffsetLength100Seleceted&& !MechanicalTypeFunctionSelected && !StandPipeSizeSelected&&!SensorIDSelected && !MaximumValveOpeningSelected &&!OffsetMinimumLengthSeleceted&&!tempOffsetFunctionSelected)
					{
						// Every *Selected flag must be listed in the check above, or a lone
						// selection of an unlisted setting would be rejected here.
						JOptionPane.showMessageDialog(null,
								"Need to select minimum one setting",
								"alert", JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						// Stop continuously get configurations from sensor
						StopGetConfigurationsTimer();
						// Polling and reply-timeout timers are stopped first so their traffic does
						// not interleave with the save sequence.
						StopNoReplyTimer();
						// timer5 and timer6 must already exist here, or this throws; a cancelled
						// java.util.Timer cannot be scheduled again.
						timer5.cancel();
						timer6.cancel();
						// Starts task 5 after 800 ms.
						TimerToDo(800,5);
					}

				}
			});
		}
		return jButton3;
	}
	
}
