package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/*
 * The lazily created "Save to sensor" button and its click handler, which
 * checks that a COM port is set and that at least one setting is selected
 * before stopping the timers and scheduling the save.
 */
public class HBMSTester extends HBToolBase {

	private JButton jButton3 = null;
	boolean PbandSelected=false;
	boolean MaxValveFilterSelected=false;
	boolean FilterTimeConstSelected=false;
    boolean CalFunctionSelected=false;
	boolean LP_HP_modeSelected=false;
    boolean ControlLevelModeSelected=false;
	boolean LevelTempModeSelected=false;
	Timer timer5;
	Timer timer6;
	boolean SetPointSelected=false;
    boolean MinimumTempSelected=false;
	boolean MaximumTempSelected=false;
	boolean MinimumValveOpeningSelected=false;
	boolean RampFunctionSelected=false;
	boolean ValveFilterSelected=false;
	boolean ValveFilterCloseSelected=false;
    boolean RefrigerantFunctionSelected=false;
	boolean MeasurementLengthFunctionSelected=false;
	boolean OffsetMinimumLengthSeleceted=false;
    boolean OffsetLength100Seleceted=false;
	boolean offsetCalibrateFunctionSelected=false;
	boolean start4mACalFunctionSelected=false;
	boolean start20mACalFunctionSelected=false;
	boolean stopmACalFunctionSelected=false;
	boolean increasemAFunctionSelected=false;
	boolean decreasemAFunctionSelected=false;
	boolean offsetTempFunctionSelected=false;
	boolean SensorIDSelected=false;

	 /**
	  * Builds the button on first call and returns that same instance afterwards, so the listener
	  * is attached once.
	  */
	 private JButton getJButton3() {
			if (jButton3 == null) {
				jButton3 = new JButton();
				jButton3.setBounds(new Rectangle(588, 452, 155, 25));
				jButton3.setText("Save to sensor");
				jButton3.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// A save needs an open port; with no handler the user is told to choose a
						// COM port and nothing is stopped or scheduled.
						if (serialPortHandler!=null) {
						  // The save goes ahead only if at least one setting flag is true; any new
						  // setting flag must also be added to this check, or selecting only that
						  // setting would be refused.
						  if(SetPointSelected==false&&PbandSelected==false&&CalFunctionSelected==false&&FilterTimeConstSelected==false&&MaxValveFilterSelected==false
						      &&MinimumValveOpeningSelected==false&&RampFunctionSelected==false&&ValveFilterSelected==false&&ValveFilterCloseSelected==false
						      &&RefrigerantFunctionSelected==false&&MeasurementLengthFunctionSelected==false&&OffsetLength100Seleceted==false
						      &&OffsetMinimumLengthSeleceted==false&&ControlLevelModeSelected==false&&LP_HP_modeSelected==false&&offsetCalibrateFunctionSelected==false
						      &&LevelTempModeSelected==false&&MinimumTempSelected==false&&MaximumTempSelected==false&&offsetTempFunctionSelected==false
						      &&start4mACalFunctionSelected==false&&start20mACalFunctionSelected==false&&stopmACalFunctionSelected==false
						      &&increasemAFunctionSelected==false&&decreasemAFunctionSelected==false&&SensorIDSelected==false) {
						  JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);}
						else {
						// The configuration and no-reply timers are stopped before the save is
						// scheduled, so their tasks do not run alongside it.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer can never schedule again, so timer5 and
						// timer6 must be given new Timer instances before they are reused.
						timer5.cancel();
						timer6.cancel();

						TimerToDo(800,5);}
						}else
					{JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);}
					}
				});
			}
			return jButton3;
		}
}
