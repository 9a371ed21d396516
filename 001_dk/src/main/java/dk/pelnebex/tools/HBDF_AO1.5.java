package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Settings panel for one sensor type: checks the typed values, keeps the send button (jButton3)
 * enabled only while every field is valid, and sends and re-reads configuration over the serial
 * port.
 */
public class HBDF_AO1 extends HBToolBase {

	private JButton jButton3;
	private JTextField textFieldDefrostFinishTemp;

	private JTextField jTextPaneChangeFilterTimeConst;
	

	boolean ShowConfigurationSelected=false;
	int countDownForSync=0;
	


	private JCheckBox checkBoxDefrostStop;
	
	private Color color=null;
	

	private JLabel GetVersionNumber;

	Timer timer0;
	
	Timer timer1;
	
	Timer timer2;
	
	Timer timer3;
	
	Timer timer4;
	
	Timer timer5;
	
	Timer timer6;
	
	Timer timer7;
	
	Timer timer8;
	
	Timer timer9;
	
	Timer timer10;
	
	boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees=false;
	
	boolean FadeoutSendButtonDefrostMaxTimeDelay=false;
	
	boolean FadeoutSendButtonSensorDelay=false;
	
	boolean FadeoutSendButtonFilterConstant=false;
	
	boolean FadeoutSendButtonSettingRequiredLevel=false;
	
	boolean FadeoutSendButtonPBand=false;
	

	int outputStreamFailCounter=0;
	int gOutputStreamFailNumber;
	
	int NotForThisSensorCounter=0;
	
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	
	int payloadlength;
	int Configpayloadlength;
	

	boolean DefrostStopTempSelected=false;
	
	private JTextField jTextPaneChangeAlarmSetpoint;
	private JTextField jTextAlarmHyst;
	

	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	boolean SettingFileLoaded=false;

	private JTextField textFieldDefrostMaxTime;
	private JTextField textFieldSensorDelay;


	/**
	 * Checks each input field in turn. Each field has its own Fadeout flag: it is set on the first
	 * bad value, so the dialog appears once and not on every keystroke, and cleared when the value
	 * is valid again. jButton3 is re-enabled only at the end, once all six flags are clear.
	 */
	private void ValidateVariable(){



		boolean NoComma = false;
		boolean NoDot = false;
		int NumberDots = 0;
		int NumberOFMinus = 0;
		boolean FirstCharacterIsMinus = false;
		String tempString=null;
		boolean charactorFound= false;
		int settingRequiredLevel = 0;
		int Pband=0;
		int filterConstant=0;
		int tempAlarm=0;
		float tempAlarmFloatValue=0.0f;
		

		//Check the Alarm LOW setpoint E.g. 30%
		tempString = jTextPaneChangeAlarmSetpoint.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");
		
		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		// An empty value, or one longer than 5 characters, falls into no branch, so the field's
		// flag and colour stay as they were.
		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonSettingRequiredLevel==false)	{
				FadeoutSendButtonSettingRequiredLevel=true;
				jButton3.setEnabled(false);
				jTextPaneChangeAlarmSetpoint.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			// Cannot throw: the string is 1 to 5 plain digits, and the digit loop above rejects a
			// sign.
			settingRequiredLevel  = Integer.parseInt(tempString, 10);
			
			if(settingRequiredLevel >=0&&settingRequiredLevel<=100){	//check the allowed range
				jTextPaneChangeAlarmSetpoint.setForeground(Color.BLACK);
				FadeoutSendButtonSettingRequiredLevel=false;
				
			
			}
			else{
				if(FadeoutSendButtonSettingRequiredLevel==false)	{
					FadeoutSendButtonSettingRequiredLevel=true;
					jTextPaneChangeAlarmSetpoint.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The Setting of alarm set point must be between 0 to 100%");
				}


			}
			
		}

		//Check the Alarm hys E.g. 20%
		tempString =jTextAlarmHyst.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonPBand==false)	{
				FadeoutSendButtonPBand=true;
				jButton3.setEnabled(false);
				jTextAlarmHyst.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			Pband  = Integer.parseInt(tempString, 10);
			
			if(Pband >=0&&Pband<=100){					//check the allowed range
				jTextAlarmHyst.setForeground(Color.BLACK);
				FadeoutSendButtonPBand=false;
			
			}
			else{
				if(FadeoutSendButtonPBand==false)	{
					FadeoutSendButtonPBand=true;
					jTextAlarmHyst.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The alarm must be between 0 to 100%");
				}


			}
			
		}

		//Check the Filter Time Constant
		tempString =jTextPaneChangeFilterTimeConst.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonFilterConstant==false)	{
				FadeoutSendButtonFilterConstant=true;
				jButton3.setEnabled(false);
				jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			filterConstant  = Integer.parseInt(tempString, 10);
			
			if(filterConstant >=0&&filterConstant<=200){					//check the allowed range
				jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
				FadeoutSendButtonFilterConstant=false;
			
			}
			else{
				if(FadeoutSendButtonFilterConstant==false)	{	
					FadeoutSendButtonFilterConstant=true;
					jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The Filter function constant must be between 0 to 200 seconds");
				}


			}
			
		}

		
		//Check the Defrost Finish Temperature TextField   E.g -24.0
		tempString =textFieldDefrostFinishTemp.getText();
		// Accepts an optional leading '-', at most one '.', and digits. A '.' as the first
		// character, or straight after the leading '-', counts as a bad character.
		NoComma =tempString.contains(","); 
		
		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				String temp= Character.toString(tempString.charAt(i));
				if(temp.contains("."))NumberDots++;
				if(temp.contains("-"))NumberOFMinus++;
				//check where the digit is place
				if(i==0&&(temp.contains("-"))){
					FirstCharacterIsMinus=true;
				}
				else if(!(temp.contains("."))&&(!(temp.contains("-"))) || (i==0&&(temp.contains(".")))){//check if character contains '.' or '-'
					charactorFound=true;
					
				}else if(FirstCharacterIsMinus&&i==1&&temp.contains(".")){
					charactorFound=true;
				}
				
				
				
			}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma || charactorFound){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must be assigned with '.' and not ','");
			}				
		}
		else if(NumberDots >=2){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must only contain one '.'");
			}				
		}
		else if (NumberOFMinus >=2){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must only contain one '-'");
			}				
		}
		else if (NumberOFMinus ==1 && FirstCharacterIsMinus==false){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must only contain '-' as first digit");
			}				
		}
		else if ((NumberOFMinus ==0)||((FirstCharacterIsMinus==true)&&(tempString.length() >=2))){//only digits or minus with digits
			// Example: "-24.5" gives -24.5f, then -245.0f, then -245. The cast truncates toward
			// zero, so -24.56 gives -245.
			tempAlarmFloatValue = Float.valueOf(tempString).floatValue();//convert -20.1 to float
			tempAlarmFloatValue = tempAlarmFloatValue *10.0f;			//20.1 change to 201.0
			tempAlarm = (int)tempAlarmFloatValue;						//change to int
			// In tenths of a degree: -500..1500 is -50.0 to 150.0.
			if(tempAlarm >=-500&&tempAlarm<=1500){					//check the allowed range
				textFieldDefrostFinishTemp.setForeground(Color.BLACK);
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=false;
			
			}
			else{
				if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false){
					FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
					textFieldDefrostFinishTemp.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The temperature alarm must be between -50 to 150");
				}
			}
		}

		
		//Check the Sensor Delay TextField    E.g   10
		tempString =textFieldSensorDelay.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonSensorDelay==false)	{
				FadeoutSendButtonSensorDelay=true;
				jButton3.setEnabled(false);
				textFieldSensorDelay.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			// settingRequiredLevel is reused here as a scratch variable for the sensor delay. The
			// alarm setpoint was already checked above.
			settingRequiredLevel  = Integer.parseInt(tempString, 10);
			
			if(settingRequiredLevel >=0&&settingRequiredLevel<=255){					//check the allowed range
				textFieldSensorDelay.setForeground(Color.BLACK);
				FadeoutSendButtonSensorDelay=false;
			
			}
			else{
				if(FadeoutSendButtonSensorDelay==false)	{
					FadeoutSendButtonSensorDelay=true;
					textFieldSensorDelay.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The sensor delay must be between 0 to 255 minutes");
				}


			}
			
		}

		
		//Check the Defrost Max-Time TextField    E.g 45
		tempString =textFieldDefrostMaxTime.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
			}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonDefrostMaxTimeDelay==false)	{
				FadeoutSendButtonDefrostMaxTimeDelay=true;
				jButton3.setEnabled(false);
				textFieldDefrostMaxTime.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			settingRequiredLevel  = Integer.parseInt(tempString, 10);
			
			if(settingRequiredLevel >=0&&settingRequiredLevel<=255){					//check the allowed range
				textFieldDefrostMaxTime.setForeground(Color.BLACK);
				FadeoutSendButtonDefrostMaxTimeDelay=false;
			
			}
			else{
				if(FadeoutSendButtonDefrostMaxTimeDelay==false)	{
					FadeoutSendButtonDefrostMaxTimeDelay=true;
					textFieldDefrostMaxTime.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The defrost max time must be between 0 to 255 minutes");
				}


			}
			
		}

		
		
		//Check if any settings are wrong
		if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false&&
			FadeoutSendButtonFilterConstant==false&&
			FadeoutSendButtonSettingRequiredLevel==false&&
			FadeoutSendButtonPBand==false&&
			FadeoutSendButtonDefrostMaxTimeDelay==false&&
			FadeoutSendButtonSensorDelay==false)
		{
			jButton3.setEnabled(true);
			
		}
		

		
	}	
	 
	/**
	 * The dialog is queued with invokeLater, so this returns at once and does not block the
	 * caller, which may be a document listener.
	 */
	private void ShowMessage(final String message){
		EventQueue.invokeLater(new Runnable() {// show the dialog on the event dispatch thread
			
			public void run() {
				JOptionPane.showMessageDialog(null, message ,"alert",JOptionPane.ERROR_MESSAGE);

			}

		});
}
	


	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){
	if(NewHW){
		UpdateSucces.setText("Read configuration is successfully");
		UpdateSucces.setForeground(Color.GREEN.darker());
		btnShowSensorSettings.setVisible(true);
		NotForThisSensorCounter=0;
	}
	else{
		UpdateSucces.setText("Read configuration not available");
		GetVersionNumber.setText("Sensor SW version: -.-.-");
		UpdateSucces.setForeground(Color.RED);
		btnShowSensorSettings.setVisible(false);
		if(WithoutAutomaticallyUpdate){
			ShowConfigurationSelected=false;
		}
		else if (SettingFileLoaded==false) {
			ShowConfigurationSelected=true;
			countDownForSync=2;//countdown before sync stops
		}
	}
		
	}
	

	//all timer will be reloaded
	private void StartAllTimers(){
		
		TimerToDo(10000,0);
		TimerToDo(10000,1);
		TimerToDo(10000,2);
		TimerToDo(10000,3);
		TimerToDo(10000,4);
		TimerToDo(10000,5);
		TimerToDo(10000,6);
		TimerToDo(10000,7);
		TimerToDo(10000,8);
		TimerToDo(10000,9);
		TimerToDo(10000,10);
		
		
}

	
	//all timers will be cancelled
	protected void StopAllTimers(){

		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();	
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
		
	}
	

	
	
	/**
	 * Cancels timers 2 and 3. Timer 2 is the one StartConfigurationTimer reschedules.
	 */
	protected void StopGetConfigurationsTimer(){
		
		timer2.cancel();
		timer3.cancel();
		
	}

	protected void StartConfigurationTimer(){
		
		// 500 is the delay before the configuration is requested again.
		TimerToDo(500,2);
		
	}
	
	protected void StartNoReplyTimer(){
		// 750 is the reply window for a sent request. StopNoReplyTimer cancels it.
		TimerToDo(750,4);
	}
	
	protected void StopNoReplyTimer(){
	
		timer4.cancel();
	}
	


	//Get Configuration
	private void SendGetConfiguration(){
		if(serialPortHandler != null){

			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
					// A frame is Configpayloadlength payload bytes plus 6 header bytes, so
					// serialGetConfMsg must hold at least Configpayloadlength+6 entries. Each Byte
					// is unboxed to the int passed to write.
					for(int count =0; count< Configpayloadlength+6; count++){//payload plus header bytes
					outStream.write(serialGetConfMsg[count]);
				}
			
			// Started only after the whole frame has been written. An IOException skips it.
			StartNoReplyTimer();		
			//if successfully written to the OutputStream, resets its fail counter
			outputStreamFailCounter = 0;
			resetUartStateMachine();

			} catch (IOException e1) {
				// Consecutive failures are counted. HandleOutputStreamError runs once the count
				// reaches gOutputStreamFailNumber, and again on each failure after that until a
				// write succeeds.
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
				HandleOutputStreamError();
				e1.printStackTrace();
			}
			
			StartConfigurationTimer();

		}
	}
	
	
	
	
	//Send the new setting configuration Messages
	private void SendTheMessage(){
		if(serialPortHandler != null){

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try {
					for(int count =0; count< payloadlength+6; count++){ //payload plus header bytes
						outStream.write(serialMsg[count]);
				}
				
		
			
			//if successfully written to the OutputStream, resets its fail counter
			outputStreamFailCounter = 0;
			resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
				HandleOutputStreamError();
				e1.printStackTrace();
				
			}
			// Same sync rule as in ThisIsNewHWWeAreTalkingTo: no sync without automatic update,
			// and none while a settings file is loaded.
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected=false;
			}
			else if (SettingFileLoaded==false) {
				ShowConfigurationSelected=true;
				countDownForSync=2;//countdown before sync stops
			}
			//Get the Configuration Again
			TimerToDo(1500,2);
		}	
		
	}


	/**
	 * Creates the field on first use and returns the same instance after that.
	 */
	private JTextField getTextFieldDefrostFinishTemp() {
		if (textFieldDefrostFinishTemp == null) {
			textFieldDefrostFinishTemp = new JTextField();
			textFieldDefrostFinishTemp.setBounds(new Rectangle(25, 196, 60, 25));
			textFieldDefrostFinishTemp.setText("5.0");
			// Any edit runs a full check of all fields, ticks the defrost-stop box, and marks the
			// loaded settings file as no longer matching. setText("5.0") runs before the listener
			// is added, so the default value does not trigger it.
			textFieldDefrostFinishTemp.getDocument().addDocumentListener(new DocumentListener() { 
				
				@Override
				public void changedUpdate(DocumentEvent e) {
				
					ValidateVariable();
					

					checkBoxDefrostStop.setSelected(true);
					DefrostStopTempSelected=checkBoxDefrostStop.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			   
				@Override
				public void removeUpdate(DocumentEvent e) { 
					
					ValidateVariable();
					

					checkBoxDefrostStop.setSelected(true);
					DefrostStopTempSelected=checkBoxDefrostStop.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			   
				@Override
				public void insertUpdate(DocumentEvent e) { 
					
					ValidateVariable();
					

					checkBoxDefrostStop.setSelected(true);
					DefrostStopTempSelected=checkBoxDefrostStop.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}   
			});  
			
			
		}
		return textFieldDefrostFinishTemp;
	}

	
}
