package dk.pelnebex.tools;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HB_2Wire_Switch extends HBToolBase {
  private JButton jButton3;
  private JTextField jTextPaneAlarmHysterese;
  private JLabel AlarmHysterese;
  private JTextField jTextPaneAlarmDelay;
  
  private JTextField jTextPaneAlarmSetting;
  
  boolean SettingFileLoaded;
  private JLabel SoftwareVersion;
  boolean ShowConfigurationSelected;
  
  int countDownForSync;
  boolean SimulateRunIn;
  int SimulateRunInActive;
  
  private Color color;
  
	Byte serialMsg[];
	Byte serialGetConfMsg[];
	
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
  
  //Set while a field holds an invalid value, so the send settings button stays disabled
  boolean FadeoutSendButtonSettingRequiredLevel;
  boolean FadeoutSendButtonCOMNegValue;
  boolean FadeoutSendButtonCOMPosValue;
  boolean FadeoutSendButtonStepMotorStepValue;
  boolean FadeoutSendButtonStepMotorHomeRecalTimeValue;
  boolean FadeoutSendButtonRampFunctionValue;
  boolean FadeoutSendButtonValveFunctionValue;
  boolean FadeoutSendButtonValveCloseFunctionValue;
  boolean FadeoutSendButtonMaxCalFunctionValue;
  boolean FadeoutSendButtonStepMotorSpeedValue;
  boolean FadeoutSendButtonPBand;
  boolean FadeoutSendButtonAlarmSettingHL;
  boolean FadeoutSendButtonAlarmHysterese;
  boolean FadeoutSendButtonAlarmDelay;
  boolean FadeoutSendButtonFilterConstant;
  boolean FadeoutSendButtonMinimumValveOpen;
  boolean FadeoutSendButtonMaximumValveOpen;
  boolean FadeoutSendButtonHBCPLowLimitAlarm;
  boolean FadeoutSendButtonOffsetAdjInput;
  boolean FadeoutSendButtonControlOutput;
  boolean FadeoutSendButtonAnalogDigitalHyst;
  boolean FadeoutSendButtonAnalogDigitalSetpoint;
  boolean FadeoutSendButtonIFactor;
  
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
  
  int alarmSettingHL;
  
  int NotForThisSensorCounter;
  
  private JLabel UpdateSucces;
  private JTextField jTextPaneCOMPosValue;
  private JTextField jTextPaneCOMNegValue;
  private JButton btnShowCurrentConf;
  private JTextField MaxCalPercentTextField;
  
  /**
   * Checks each text field in a fixed order, colours it black or red and sets its Fadeout flag.
   * Empty text and text over the length limit leave that field's flag and colour as they were. The
   * send button (jButton3) is disabled as soon as any field turns invalid. It is enabled again
   * only by the final check, when every Fadeout flag is false.
   */
  private void ValidateVariable(){
	  
	  boolean NoComma = false;
	  boolean NoDot = false;
	  String tempString=null;
	  boolean charactorFound = false;
	  
	  tempString = MaxCalPercentTextField.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  // Any character that is not a digit, including a minus sign or space, marks the text as "not
	  // an integer". This keeps parseInt from throwing NumberFormatException.
	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
  	  // Empty text is skipped, so clearing a field neither marks it invalid nor clears an earlier
  	  // error.
  	  if (!tempString.isEmpty()){
  		  // Texts longer than 6 characters are not parsed at all. Limiting the text to 6 digits
  		  // keeps the value below 1000000, so Integer.parseInt cannot overflow.
  		  if(tempString.length() > 6){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
      	    	int StepMotorHomeRecalTimeValue;
      	    	//Get the new max cal value
      	    	StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
      	    	// The max cal value must be 20 to 100 inclusive.
      	    	if((StepMotorHomeRecalTimeValue >= 20) && (StepMotorHomeRecalTimeValue <= 100)){
                  MaxCalPercentTextField.setForeground(this.color.BLACK);
  		  		  FadeoutSendButtonMaxCalFunctionValue = false;
              	  
      	    	}
      	    	//Invalid max cal value
      	    	else{
      	    	    // The dialog and disabling happen only on the change from valid to invalid.
      	    	    // Calling validation again while the value stays wrong shows no further
      	    	    // messages.
      	    	    if(FadeoutSendButtonMaxCalFunctionValue == false){
      	    	    	FadeoutSendButtonMaxCalFunctionValue = true;
      	    	        MaxCalPercentTextField.setForeground(this.color.RED);
      	    	    	jButton3.setEnabled(false);

      	    	    	ShowMessage("The max cal value must be between 20 to 100");
      	    	    }
      	    	}
  		  	  
            }
            else{
    	    	if(FadeoutSendButtonMaxCalFunctionValue == false){
        	        FadeoutSendButtonMaxCalFunctionValue = true;
    	    		jButton3.setEnabled(false);
    	    		MaxCalPercentTextField.setForeground(this.color.RED);
    	    		ShowMessage("The value must be a integer");
    	    	}
            }
  		  }
  	}
      tempString = jTextPaneCOMPosValue.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  // The limit here is 5 characters, so at most 99999 reaches parseInt.
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	int COMPositiveValue;
            	//Get the new compensation positive value
            	COMPositiveValue = Integer.parseInt(tempString, 10);
            	// The positive compensation value must fit 0 to 255 inclusive.
            	if((COMPositiveValue >= 0) && (COMPositiveValue <= 255)){
                    jTextPaneCOMPosValue.setForeground(this.color.BLACK);
                	FadeoutSendButtonCOMPosValue = false;
                	
            	}
            	//Invalid compensation positive value
            	else{
            	    if(FadeoutSendButtonCOMPosValue == false){
            	    	FadeoutSendButtonCOMPosValue = true;
            	        jTextPaneCOMPosValue.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);

            	    	ShowMessage("The compensation positive value must be between 0 to 255");
            	    }
            	}
            }
            else{
            	if(FadeoutSendButtonCOMPosValue == false){
        	    	FadeoutSendButtonCOMPosValue = true;
            		jButton3.setEnabled(false);
            		jTextPaneCOMPosValue.setForeground(this.color.RED);
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}      
      tempString = jTextPaneCOMNegValue.getText();
      
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }

	      if (!tempString.isEmpty()){
    		  if(tempString.length() > 5){
    			  
    		  }
    		  else{
              if(NoComma == false && NoDot == false && charactorFound == false) {
              	int COMNegativeValue;
              	//Get the new compensation negative value
              	COMNegativeValue = Integer.parseInt(tempString, 10);
              	// The negative compensation value uses the same 0 to 255 range.
              	if((COMNegativeValue >= 0) && (COMNegativeValue <= 255)){
                      jTextPaneCOMNegValue.setForeground(this.color.BLACK);
                  	FadeoutSendButtonCOMNegValue = false;
              	}
              	//Invalid compensation negative value
              	else{
              	    if(FadeoutSendButtonCOMNegValue == false){
              	    	FadeoutSendButtonCOMNegValue = true;
              	    	jTextPaneCOMNegValue.setForeground(this.color.RED);
              	    	jButton3.setEnabled(false);
              	    	
      	    	    	ShowMessage("The compensation negative value must be between 0 to 255");
              	    }
              		
              	}
              }
              else{
              	if(FadeoutSendButtonCOMNegValue == false){
              	    FadeoutSendButtonCOMNegValue = true;
              		jButton3.setEnabled(false);
              		jTextPaneCOMNegValue.setForeground(this.color.RED);
              		ShowMessage("The value must be a integer");
              	}
              }
    		  }
	      }
      tempString = jTextPaneAlarmSetting.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	//Get the new alarm setting H/L
            	alarmSettingHL = Integer.parseInt(tempString, 10);
            	// The alarm setting is a percentage, 0 to 100 inclusive.
            	if((alarmSettingHL >= 0) && (alarmSettingHL <= 100)){
                    jTextPaneAlarmSetting.setForeground(this.color.BLACK);
            		FadeoutSendButtonAlarmSettingHL = false;
                	
            	}
            	//Invalid alarm setting value
            	else{
            	    if(FadeoutSendButtonAlarmSettingHL == false){
            	    	FadeoutSendButtonAlarmSettingHL = true;
            	    	jTextPaneAlarmSetting.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	
    	    	    	ShowMessage("The alarm setting H/L must be between 0 to 100%");
            	    }
            		
            	}
            }
            else{
            	if(FadeoutSendButtonAlarmSettingHL == false){
            		FadeoutSendButtonAlarmSettingHL = true;
            		jButton3.setEnabled(false);
            		jTextPaneAlarmSetting.setForeground(this.color.RED);
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}   
      tempString = jTextPaneAlarmHysterese.getText();

	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	int AlarmHysterese;
            	//Get the new alarm hysteresis
            	AlarmHysterese = Integer.parseInt(tempString, 10);
            	// The hysteresis must be at least 5 below the alarm setting, for example alarm
            	// setting 60 allows 0 to 55. With an alarm setting below 5, no hysteresis value
            	// passes.
            	if((AlarmHysterese >= 0) && (AlarmHysterese <= 95) && (AlarmHysterese <= alarmSettingHL-5)){
            		jTextPaneAlarmHysterese.setForeground(this.color.BLACK);
            		FadeoutSendButtonAlarmHysterese = false;
                	
            	}
            	//Invalid alarm hysteresis value
            	else{
            	    if(FadeoutSendButtonAlarmHysterese == false){
            	    	FadeoutSendButtonAlarmHysterese = true;
            	    	jTextPaneAlarmHysterese.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	// This test picks the message. It is checked first, so a value above 95
            	    	// that is also above alarm setting minus 5 gets the "5% lower" message.
            	    	if(AlarmHysterese > (alarmSettingHL-5)){
            	    		ShowMessage("The alarm hysteresis must be maximum 5% lower than 'Alarm setting'");
            	    	}
            	    	else{
            	    		ShowMessage("The alarm hysteresis must be between 0 to 95%");
            	    	}
            	    }
            		
            	}
            }
            else{
            	if(FadeoutSendButtonAlarmHysterese == false){
            		FadeoutSendButtonAlarmHysterese = true;
            		jButton3.setEnabled(false);
            		jTextPaneAlarmHysterese.setForeground(this.color.RED);
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}   
      tempString = jTextPaneAlarmDelay.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	int AlarmDelay;
            	//Get the new alarm delay
            	AlarmDelay = Integer.parseInt(tempString, 10);
            	// The alarm delay is given in seconds, 0 to 600 inclusive.
            	if((AlarmDelay >= 0) && (AlarmDelay <= 600)){
                    jTextPaneAlarmDelay.setForeground(this.color.BLACK);
            		FadeoutSendButtonAlarmDelay = false;
                	
            	}
            	//Invalid alarm delay value
            	else{
            	    if(FadeoutSendButtonAlarmDelay == false){
            	    	FadeoutSendButtonAlarmDelay = true;
            	    	jTextPaneAlarmDelay.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	
    	    	    	ShowMessage("The alarm delay must be between 0 to 600 seconds");
            	    }
            		
            	}
            }
            else{
            	if(FadeoutSendButtonAlarmDelay == false){
            		FadeoutSendButtonAlarmDelay = true;
            		jButton3.setEnabled(false);
            		jTextPaneAlarmDelay.setForeground(this.color.RED);
            		
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}        
      tempString = jTextPaneFilterFunctionConstant.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }

      if (!tempString.isEmpty()){
		  
		  if(tempString.length() > 5){
    		  
		  }
		  else{
          if(NoComma == false && NoDot == false && charactorFound == false) {
          	int filterConstant;
          	//Get the new Filter Function Constant
          	filterConstant = Integer.parseInt(tempString, 10);
          	// This selects the range by sensor software version. If any of these year/month fields
          	// meets its threshold, the limit is 0 to 200, otherwise 0 to 30. For example, year 14
          	// with month 6 in the 13012014 pair allows 200, while year 14 with month 5 (and no
          	// other field matching) allows only 30.
          	if(((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 6)) || (versionNumberAfter13012014Year >= 15) || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 
          			|| ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) || (versionNumberAfter15092017Year >= 18)
          			|| ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18)
          			|| versionNumberAfter08012019Year >= 19 || ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5))){
          		//Newer sensor software allows a larger filter function constant
          		if((filterConstant >= 0) && (filterConstant <= 200)){
                    jTextPaneFilterFunctionConstant.setForeground(this.color.BLACK);
            		FadeoutSendButtonFilterConstant = false;
                	
            	}
            	//Invalid filter constant value
            	else{
            	    if(FadeoutSendButtonFilterConstant == false){
            	    	FadeoutSendButtonFilterConstant = true;
            	        jTextPaneFilterFunctionConstant.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	ShowMessage("The Filter function constant must be between 0 to 200 seconds");
            	    }
            		
            	}
          	}
            else{
            	if((filterConstant >= 0) && (filterConstant <= 30)){
                    jTextPaneFilterFunctionConstant.setForeground(this.color.BLACK);
            		FadeoutSendButtonFilterConstant = false;
                	
            	}
            	//Invalid filter constant value
            	else{
            	    if(FadeoutSendButtonFilterConstant == false){
            	    	FadeoutSendButtonFilterConstant = true;
            	        jTextPaneFilterFunctionConstant.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	
            	    	ShowMessage("The Filter function constant must be between 0 to 30 seconds");
            	    }
            		
            	}
            }
          }
          else{
        	if(FadeoutSendButtonFilterConstant == false){
        	    FadeoutSendButtonFilterConstant = true;
        		jButton3.setEnabled(false);
        		jTextPaneFilterFunctionConstant.setForeground(this.color.RED);
        		ShowMessage("The value must be a integer");
        	}
          }
	    	
	    }
      }

	      // The button is enabled only when no field, including those validated elsewhere, holds
	      // an invalid value. A single true flag keeps it disabled.
	      if(FadeoutSendButtonCOMNegValue == false && FadeoutSendButtonCOMPosValue == false && FadeoutSendButtonIFactor == false
	              && FadeoutSendButtonSettingRequiredLevel == false && FadeoutSendButtonPBand == false && FadeoutSendButtonAlarmSettingHL == false 
	              && FadeoutSendButtonAlarmHysterese == false && FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonFilterConstant == false 
	              && FadeoutSendButtonOffsetAdjInput == false && FadeoutSendButtonControlOutput == false && FadeoutSendButtonStepMotorStepValue == false 
	              && FadeoutSendButtonStepMotorSpeedValue == false && FadeoutSendButtonStepMotorHomeRecalTimeValue == false && FadeoutSendButtonRampFunctionValue == false
	              && FadeoutSendButtonMaxCalFunctionValue == false && FadeoutSendButtonValveCloseFunctionValue == false
	              && FadeoutSendButtonValveFunctionValue == false && FadeoutSendButtonMinimumValveOpen == false && FadeoutSendButtonHBCPLowLimitAlarm == false && FadeoutSendButtonMaximumValveOpen == false 
	              && FadeoutSendButtonAnalogDigitalHyst == false && FadeoutSendButtonAnalogDigitalSetpoint == false){
        	  jButton3.setEnabled(true);

	      }
  	}
  
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){
		  // On new hardware the read-back of the configuration is available, so the show
		  // configuration button is offered and the counter is reset.
		  if(NewHW){
			  UpdateSucces.setText("Read configuration is successfully");
			  UpdateSucces.setForeground(Color.GREEN.darker());
			  btnShowCurrentConf.setVisible(true);
			  
			  NotForThisSensorCounter = 0;
		  }
		  else{
			  // Without read-back support, the version label is blanked, run-in simulation is
			  // stopped and the show configuration button is hidden.
			  UpdateSucces.setText("Read configuration not available");
			  SoftwareVersion.setText("Sensor SW version: -.-.-");
			  UpdateSucces.setForeground(Color.RED);
			  btnShowCurrentConf.setVisible(false);
			  SimulateRunIn = false;
			  SimulateRunInActive = 0;
			  
			
			  // With automatic update switched off, the configuration is never shown
			  // automatically.
			  if(WithoutAutomaticallyUpdate) { 
				  ShowConfigurationSelected = false;                              
			  }
			  else{
			      //Without a loaded settings file, the configuration is shown after the sync countdown
				  if(!SettingFileLoaded){
				      ShowConfigurationSelected = true;
				      countDownForSync = 2;
				      
				  }
			  }            
		  }
	  }
	
	/**
	 * Starts all eight timers, indices 0 to 7, each with a 10000 ms delay.
	 */
	private void StartAllTimers(){
		this.TimerToDo(10000, 0);
		this.TimerToDo(10000, 1);
		this.TimerToDo(10000, 2);
		this.TimerToDo(10000, 3);
		this.TimerToDo(10000, 4);
		this.TimerToDo(10000, 5);
		this.TimerToDo(10000, 6);
		this.TimerToDo(10000, 7);
	}

	@Override
	protected void StopAllTimers(){
		// Every timer is cancelled, so each field must already hold a Timer when this runs. A
		// cancelled java.util.Timer accepts no further tasks.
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
		// Only timers 2 and 3 are stopped, and the no-reply and other timers keep running.
		timer2.cancel();
		timer3.cancel();
	}
	
	@Override
	protected void StartConfigurationTimer(){

		// Timer 2 is scheduled with 500 ms here, while SendTheMessage schedules the same timer
		// with 15000 ms.
		this.TimerToDo(500, 2);
	}
	
    @Override
    protected void StartNoReplyTimer(){
        // A reply from the sensor is expected within 750 ms, otherwise timer 4 fires.
        this.TimerToDo(750, 4);
    }
    
    @Override
    protected void StopNoReplyTimer(){
    	timer4.cancel();
    }
	
	
	private void SendGetConfiguration(){
        if (serialPortHandler!=null) {
            //Send get configuration command
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
			int count;
            try {
            	count = 0;
            	// The frame on the wire is the payload plus 6 bytes, for example
            	// Configpayloadlength 10 sends serialGetConfMsg[0..15]. The array must hold at
            	// least that many elements. Each Byte is unboxed and only its low 8 bits are
            	// written.
            	while(count < (Configpayloadlength + 6)){		
        			outStream.write(serialGetConfMsg[count]);
        			count++;
            	}
	            //If the HW replies, then the timer will be stopped
            	StartNoReplyTimer();
        		// A successful write resets the failure count. Failures only accumulate across
        		// consecutive sends, and the error handler runs once the count reaches
        		// gOutputStreamFailNumber.
        		outputStreamFailCounter = 0;
            	// The receive state machine is reset after sending, so the reply is parsed from
            	// its first byte.
            	resetUartStateMachine();
            	
        		
			} catch (IOException e1) {
        		outputStreamFailCounter++;
        		if(outputStreamFailCounter >= gOutputStreamFailNumber){
        			HandleOutputStreamError();
        		}
        		
				e1.printStackTrace();
			}
            
            // The configuration timer is restarted even when the write failed, so the request is
            // repeated.
            StartConfigurationTimer();
        }
    }
  
	private void SendTheMessage(){
  		 OutputStream outStream;

        if (serialPortHandler!=null) {            	
        	
        	outStream = serialPortHandler.getSerialOutputStream();
			int count = 0;
			// send the message
            try {
            	
    			// The same frame rule applies: payloadlength plus 6 bytes from serialMsg, for
    			// example payload 8 sends 14 bytes.
    			while(count < (payloadlength + 6)){		
    				outStream.write(serialMsg[count]);
    				count++;
    			}
    	        
        		outputStreamFailCounter = 0;
            	resetUartStateMachine();
         
			} catch (IOException e1) {
        		outputStreamFailCounter++;
        		if(outputStreamFailCounter >= gOutputStreamFailNumber){
        			HandleOutputStreamError();
        		}
				e1.printStackTrace();
			}
            
            // Whether the configuration is shown after sending follows the same rule as for old
            // hardware: never with automatic update off, and otherwise only when no settings file
            // is loaded.
            if(WithoutAutomaticallyUpdate) { 
                ShowConfigurationSelected = false;                              
            }
            else{
                //Without a loaded settings file, the configuration is shown after the sync countdown
            	if(!SettingFileLoaded){
            		ShowConfigurationSelected = true;
            		countDownForSync = 2;
            		
            	}
            }
            //Set timer for the case of no reply from the sensor
            this.TimerToDo(15000, 2);
        }
  	}
}
