package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Sensor configuration tool for the two-wire variant; each *Selected flag marks one setting chosen
 * for sending, and each FadeoutSendButton* flag marks one input field currently holding an invalid
 * value.
 */
public class DISC_ProcapRF05_2Wire extends HBToolBase{

	private JButton jButton3;
	
	boolean SettingFileLoaded;
	
	private JLabel SoftwareVersion;
	
	boolean ShowConfigurationSelected;
	
	int countDownForSync;
	
	boolean FilterFunctionConstSelected;
	
	boolean OffsetLength100Seleceted;
	
	boolean OffsetMinimumLengthSeleceted;
	
	boolean tempOffsetFunctionSelected;
	
	boolean CalibrationFunctionSelected;
	
	boolean RefrigerantFunctionSelected;
	
	boolean StandPipeSizeSelected;
	
	boolean MechanicalTypeFunctionSelected;
	
	boolean MeasurementLengthFunctionSelected;
	
	boolean SensorIDSelected;
	
	boolean OutputDirectionModeSelected;
	
	boolean ControlOutputSelected;
	
	boolean OutputRangeSelected;
	
	boolean ControlOuputSettingSelected;
	
	boolean offsetCalibrateFunctionSelected;

	boolean COMNegValueSeleceted;

	boolean COMPosValueSeleceted;
	
	boolean TempCalSeleceted;
	
	boolean TempCompFunctionSelected;
	
	private Color color;
	
	Byte[] serialMsg; // Data being send out
		
	Byte[] serialGetConfMsg; // Data being send out

	int payloadlength;
	
	int Configpayloadlength;

	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	
	private JTextField jTextPaneFilterFunctionConstant;
	
	boolean FadeoutSendButtonCOMNegValue;

	boolean FadeoutSendButtonCOMPosValue;
	
	boolean FadeoutSendButtonMaxCalFunctionValue;

	boolean FadeoutSendButtonFilterConstant;

	boolean FadeoutSendButtonOffsetAdjInput;

	boolean FadeoutSendButtonControlOutput;
	
	int gOutputStreamFailNumber;
	
	int versionNumberAfter13012014Month;

	int versionNumberAfter13012014Year;
	
	int versionNumberAfter22052015Year;
	
	int versionNumberAfter22052015Month;
	
	int versionNumberAfter06062016Year;
	
	int versionNumberAfter15092017Month;
	
	int versionNumberAfter15092017Year;
	
	int versionNumberAfter23042018Month;

	int versionNumberAfter23042018Year;
	
	int versionNumberAfter08012019Year;	
	
	int NotForThisSensorCounter;
	
	private JLabel UpdateSucces;
	
	private JTextField jTextPaneCOMPosValue;
	
	private JTextField jTextPaneCOMNegValue;
	
	private JButton btnShowCurrentConf;
	
	private JTextField MaxCalPercentTextField;
	
	/**
	 * This method initializes jButton3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Without a COM port, sending is allowed only in simulation mode.
					if( (serialPortHandler == null) && (!simulateRights) ) {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);	
					} else if(!FilterFunctionConstSelected && !CalibrationFunctionSelected 
							&& !ControlOutputSelected && !ControlOuputSettingSelected && !OutputDirectionModeSelected && !COMPosValueSeleceted
							&& !COMNegValueSeleceted && !TempCalSeleceted && !OutputRangeSelected && !RefrigerantFunctionSelected &&
							 !MeasurementLengthFunctionSelected && !offsetCalibrateFunctionSelected && !MechanicalTypeFunctionSelected &&
							 !OffsetLength100Seleceted && !StandPipeSizeSelected && !SensorIDSelected && !TempCompFunctionSelected
							 && !OffsetMinimumLengthSeleceted && !tempOffsetFunctionSelected){
						JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
					} else {
						// Polling and no-reply timers are cancelled first so that no
						// get-configuration request can interleave with the settings being sent;
						// the send itself is then scheduled after 800 ms on slot 5.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						
						TimerToDo(800, 5);
					}
				}
			});
		}
		return jButton3;
	}

	/**
	 * Checks each numeric text field, colours it red and disables the send button on the first
	 * invalid entry. Each FadeoutSendButton* flag makes sure the message is shown only once until
	 * the field becomes valid again.
	 */
	private void ValidateVariable()
	{
		boolean NoComma= false;
		boolean NoDot= false;
		String tempString = null;
		boolean charactorFound =false;

		///////// Check MaxCalPercent value ///////////////////////////
		tempString = MaxCalPercentTextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			// Any non-digit, including a minus sign, counts as invalid, so negative values never
			// reach parseInt.
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}
		// Empty input and input longer than the length limit are skipped entirely, leaving the
		// previous flag and colour as they were; the length limit also keeps parseInt from
		// overflowing.
		if(!tempString.isEmpty() && (tempString.length() <= 6)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString);
				if(StepMotorHomeRecalTimeValue >= 20  && StepMotorHomeRecalTimeValue <= 100){
					MaxCalPercentTextField.setForeground(color.BLACK);
					FadeoutSendButtonMaxCalFunctionValue = false;
				} else if (!FadeoutSendButtonMaxCalFunctionValue){
					FadeoutSendButtonMaxCalFunctionValue = true;
					MaxCalPercentTextField.setForeground(color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The max cal value must be between 20 to 100");
				}
			} else {
				if (!FadeoutSendButtonMaxCalFunctionValue){	
					FadeoutSendButtonMaxCalFunctionValue = true;
					jButton3.setEnabled(false);
					MaxCalPercentTextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		
		///////// Check COM PositiveValue value ///////////////////////////
		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty() && (tempString.length() <= 5)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int COMPositiveValue = Integer.parseInt(tempString);
				if(COMPositiveValue >= 0  && COMPositiveValue <= 255){
					jTextPaneCOMPosValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMPosValue = false;
				} else if (!FadeoutSendButtonCOMPosValue){
					FadeoutSendButtonCOMPosValue = true;
					jTextPaneCOMPosValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The compensation positive value must be between 0 to 255");
				}
			} else {
				if (!FadeoutSendButtonCOMPosValue){	
					FadeoutSendButtonCOMPosValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		///////// Check COM NegativeValue value ///////////////////////////
		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}

		if(!tempString.isEmpty() && (tempString.length() <= 5)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int COMNegativeValue = Integer.parseInt(tempString);
				if(COMNegativeValue >= 0  && COMNegativeValue <= 255){
					jTextPaneCOMNegValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMNegValue = false;
				} else if (!FadeoutSendButtonCOMNegValue){
					FadeoutSendButtonCOMNegValue = true;
					jTextPaneCOMNegValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The compensation negative value must be between 0 to 255");
				}
			} else {
				if (!FadeoutSendButtonCOMNegValue){	
					FadeoutSendButtonCOMNegValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		
		///////// Check Filter Constant value ///////////////////////////
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}

		if(!tempString.isEmpty() && (tempString.length() <= 5)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int filterConstant = Integer.parseInt(tempString);
				
				// Sensor firmware at or after any of these version thresholds accepts a filter
				// constant up to 200 s; older firmware is limited to 30 s. For example, year 14
				// with month 6 passes the first test, while year 14 with month 5 would fall back
				// to the 30 s limit unless another test matches.
				if( (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6 ) || 
						(versionNumberAfter13012014Year >= 15 ) || 
						(versionNumberAfter22052015Year >= 16 ) ||
						(versionNumberAfter06062016Year >= 16) ||
						(versionNumberAfter15092017Year >= 17  && versionNumberAfter15092017Month >= 9) ||
						(versionNumberAfter15092017Year >= 18) ||
						(versionNumberAfter08012019Year >= 19) ||
						(versionNumberAfter23042018Year >= 18  && versionNumberAfter23042018Month >= 4) ||
						(versionNumberAfter23042018Year >= 18) ||
						((versionNumberAfter22052015Year >= 15 ) &&(versionNumberAfter22052015Month >= 5))
						) {

					if(filterConstant >= 0  && filterConstant <= 200){
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					} else if (!FadeoutSendButtonFilterConstant){
						FadeoutSendButtonFilterConstant = true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}else{
					if(filterConstant >= 0  && filterConstant <= 30){
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					} else if (!FadeoutSendButtonFilterConstant){
						FadeoutSendButtonFilterConstant = true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 30 seconds");
					}
				}
			} else {
				if (!FadeoutSendButtonFilterConstant){	
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

			// Re-enable the send button only when no field is flagged as invalid
			if(!FadeoutSendButtonCOMNegValue && !FadeoutSendButtonCOMPosValue && !FadeoutSendButtonFilterConstant &&
				!FadeoutSendButtonOffsetAdjInput && !FadeoutSendButtonControlOutput && !FadeoutSendButtonMaxCalFunctionValue){
				// Fields not checked in this method still count toward this test through their own
				// flags.
				jButton3.setEnabled(true);
			}
	}

	
	
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){

		if (NewHW==true){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			// Reset after a sensor that supports read-back answers.
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowCurrentConf.setVisible(false);
			
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			} else{
				// Automatic read-back is scheduled only when a settings file has not been loaded,
				// so loaded values are not overwritten by what the sensor reports.
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
	}	
	
	/**
	 * Arms all eight timer slots with a 10 s delay.
	 */
	private void StartAllTimers(){
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);	
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
	}
	
	@Override
	protected void StopAllTimers(){
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
	}
	
	@Override
	protected void StopGetConfigurationsTimer(){
		timer2.cancel();
		timer3.cancel();
	}
	
	@Override
	protected void StartConfigurationTimer(){
		TimerToDo(500, 2);
	}
	
	@Override
	protected void StartNoReplyTimer(){
		// Slot 4 acts as the reply timeout, firing 750 ms after a get-configuration request.
		TimerToDo(750, 4);
	}	

	@Override
	protected void StopNoReplyTimer(){
		timer4.cancel();
	}
	
	private void SendGetConfiguration()
	{
		if (serialPortHandler != null){	

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			int count = 0;

			try {
				// Send data to serial port
				while(count < Configpayloadlength+6)
				{
					outStream.write(serialGetConfMsg[count]);
					count++;
				}

				// The no-reply timer starts only after every byte was written, so a failed write
				// never arms it.
				StartNoReplyTimer();
				
				// Everything is successfully and reset fail counter
				outputStreamFailCounter = 0;
				// The receive state machine is reset only after a full successful send, so a reply
				// is parsed from a clean start.
				resetUartStateMachine();
			} catch (IOException e1) {
				// Single write failures are counted and tolerated; HandleOutputStreamError runs
				// only once gOutputStreamFailNumber failures come in a row, since any successful
				// send resets the counter to 0.
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber){
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			// The configuration timer is re-armed whether or not the write failed, so polling
			// keeps going after an I/O error.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage()
	{
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			int count = 0;

			try {
				// Send data to serial port
				while(count < payloadlength+6)
				{
					outStream.write(serialMsg[count]);
					count++;
				}

				// Everything is successfully and reset fail counter
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber){
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			
			// Unless automatic update is off or a settings file was loaded, the next read-back is
			// shown and countDownForSync is set to 2.
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			} else{
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			// A longer 15 s wait gives the sensor time to apply the new settings before
			// configuration is read back.
			TimerToDo(15000, 2);// Wait for Get Configuration
		}
	}
	
	private void ShowMessage(final String message){
		// The dialog is posted to the event thread, because this method is also called from timer
		// threads.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message , "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}
}
