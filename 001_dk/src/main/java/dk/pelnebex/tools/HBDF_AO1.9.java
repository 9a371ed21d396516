package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDF_AO1 extends HBToolBase {
	private JTextField textFieldDefrostFinishTemp = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	
	boolean  ShowConfigurationSelected = false;
	boolean  FilterTimeConstSelected = false;
	private Color color;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	boolean  alarmPointSelected = false;
    Byte[] serialMsg;
    int payloadlength=0;
    
    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;
    
    boolean SendMaxCalPercent = false;
    boolean MakeItTo50Percent = false;
 
    private JButton SendZeroAndSpanCalValues = null;   
    boolean SendHBDXZeroAndSpanCalibrationValues = false;
    private JCheckBox  SendZeroSpanValueCheckBox = null;
    boolean SendZeroSpanCalSelected  = false;
    
    boolean StartHBDXCalibration=false;
    int  StartHBDXCalZeroOrMaxCal=0;
    
    boolean offsetCalibrateFunctionSelected=false;
    boolean offsetTempFunctionSelected=false;
    boolean start4mACalFunctionSelected=false;
    boolean start20mACalFunctionSelected=false;
    boolean stopmACalFunctionSelected=false;
    boolean increasemAFunctionSelected=false;
    boolean decreasemAFunctionSelected=false;
    
    boolean  MakezeroAndSpancalculation = false;
    boolean SensorIDSelected=false;
    boolean  MeasurementLengthFunctionSelected  = false;
    boolean  DistBetweenFinsSeleceted = false;
    boolean  DefrostMaxTimeConstSelected = false;
    boolean  SensorDelaySelected = false;
    boolean  DefrostStopTempSelected  = false;
    boolean  SelectedAnalogOrDigital_mode= false;
    boolean  SelectedStopDefrost = false;
	
	private JTextField jTextPaneChangeAlarmSetpoint = null;
	private JTextField jTextAlarmHyst = null;

	boolean  alarmHystSelected = false;
	boolean  SelectedNCorNOmode = false;
	boolean  analogOrDigitalModeSelected = false;
	boolean  NCorNOModeSelected = false;
	boolean  EnableDisableTempSelected = false;
	boolean  SelectedStart_Stop_Mode = false;
	boolean  StartStopModeSelected = false;
	private JButton btnShowSensorSettings = null;
	boolean SettingFileLoaded = false;
	private JTextField textFieldMeasurementLength = null;
	private JTextField DistBetweenFinsTextField = null;
	private JTextField textFieldDefrostMaxTime = null;
	private JTextField textFieldSensorDelay = null;

	private JButton getBtnShowSensorSettings() {
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			// The second setBounds call replaces the first, so the button ends up at 257,40.
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Pressing the button only sets flags for other code to act on. It also marks
					// the settings file as not loaded, so the next send derives zero and span
					// again instead of using the field values.
					btnShowSensorSettings.setBackground(Color.GREEN.darker());
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;

				}
			});
		}
		return btnShowSensorSettings;
	}
	
	/**************************************************************************/
	/* Send one command with all config. data the user have set
	/**************************************************************************/
	private void SendSetConfiguration () {
		int  MeasurementLengthValue,FilterTimeValue;
		int ZeroCalibrationValue;
		int SpanCalibrationValue;
		int SensorDelayValue;
		int DefrostMaxTimeDelay;
		int alarmSetpointValue;
		int alarmHystvalue;
		int TempDefrostStopValveFunction;
		int DinstanceBetweenFinsValue;
		float ZeroCalibrationValueFloat;
		float SpanCalibrationValueFloat;
		float tempValueFloat;
		int index;
		int checksum;
		String tempDefrostStopString;
		float tempDefrostStopFloatValue;
		
		// All fields are parsed on every call, even when their records are not sent. A non-numeric
		// entry in any of them throws NumberFormatException before anything is built.
		SensorDelayValue = Integer.parseInt(textFieldSensorDelay.getText(),10);
		DefrostMaxTimeDelay  = Integer.parseInt(textFieldDefrostMaxTime.getText(),10);
		alarmSetpointValue = Integer.parseInt(jTextPaneChangeAlarmSetpoint.getText(),10);
		alarmHystvalue = Integer.parseInt(jTextAlarmHyst.getText(),10);
	    tempDefrostStopString = textFieldDefrostFinishTemp.getText();
		tempDefrostStopFloatValue = Float.valueOf(tempDefrostStopString).floatValue();
	    // The defrost stop temperature is sent in tenths with an offset of 500, so -2.5 is sent as
	    // 475. The cast truncates toward zero, so -2.55 becomes -25, which is then sent as 475.
	    tempDefrostStopFloatValue = tempDefrostStopFloatValue*10;
		TempDefrostStopValveFunction = (int)tempDefrostStopFloatValue;
		TempDefrostStopValveFunction = TempDefrostStopValveFunction +500;
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(),10);
		MeasurementLengthValue =  Integer.parseInt(textFieldMeasurementLength.getText(),10);
		DinstanceBetweenFinsValue = Integer.parseInt(DistBetweenFinsTextField.getText(),10);
		ZeroCalibrationValueFloat = 0F;
		ZeroCalibrationValue = 0;
		SpanCalibrationValueFloat = 0F;
		SpanCalibrationValue = 0;
		if (textFieldZeroCal.getText().compareTo("--") != 0){
		ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if (textFieldSPANCal.getText().compareTo("--") != 0){
		SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}
		// Calibration values are sent as thousandths in a 32-bit int, so 1.5 is sent as 1500. When
		// a field still shows "--", its value stays 0.
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*1000);
	    SpanCalibrationValue = (int)(SpanCalibrationValueFloat*1000);
	
	serialMsg[0] = 2; 
   	serialMsg[1] = (byte)0x13;
    serialMsg[2] = (byte)0x80;

    // Payload records start at serialMsg[4] because every write uses ++index. Index 3 is skipped
    // here and filled later with the payload length.
    index = 3;
    checksum=0;
    payloadlength=0;
	boolean optionFail = false;
    
    // Only one branch of this chain runs per call. The one-shot commands take priority over the
    // regular settings block, and each branch clears its own flag so it is sent only once.
    if(SendHBDXZeroAndSpanCalibrationValues)
    {
    	 payloadlength += 5;
         serialMsg[++index] = (byte)'1';
         serialMsg[++index] = (byte)(ZeroCalibrationValue);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
          
    	 payloadlength += 5;
         serialMsg[++index] = (byte)'2';
         serialMsg[++index] = (byte)(SpanCalibrationValue);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);
         SendHBDXZeroAndSpanCalibrationValues = false;
         SendZeroSpanValueCheckBox.setSelected(false);
     	 SendZeroSpanCalSelected  = SendZeroSpanValueCheckBox.isSelected();
     	textFieldZeroCal.setEditable(false);
    	textFieldSPANCal.setEditable(false);
    	SendZeroAndSpanCalValues.setEnabled(false);
    }
    else if(StartHBDXCalibration)
    {
   	 payloadlength += 2;
     serialMsg[++index] = (byte)'0';
     serialMsg[++index] = (byte) StartHBDXCalZeroOrMaxCal;
     StartHBDXCalibration = false;
     
    }
    else if(SendMaxCalPercent)
    {
    	SendMaxCalPercent = false;
      	 payloadlength += 2;
         serialMsg[++index] = (byte)'0';
         // The length counts 2 bytes, but the second byte is written only when MakeItTo50Percent
         // is set. Without it, the length includes a byte that is never written in this call.
         if(MakeItTo50Percent){
        	 MakeItTo50Percent = false;
             serialMsg[++index] = (byte)'2';
         }
         
    }
    else if(offsetCalibrateFunctionSelected)
    {
    	 payloadlength += 1;
         serialMsg[++index] = (byte)'3';
         offsetCalibrateFunctionSelected = false;
    }
    else if(offsetTempFunctionSelected)
    {
    	 payloadlength += 1;
         serialMsg[++index] = (byte)'4';
         offsetTempFunctionSelected = false;
    }
    else if(start4mACalFunctionSelected)
    {
    	 payloadlength += 1;
    	 //b
         serialMsg[++index] = (byte)0x62;
         start4mACalFunctionSelected = false;
    }
    else if(start20mACalFunctionSelected)
    {
    	 payloadlength += 1;
    	 //c
         serialMsg[++index] = (byte)0x63;
         start20mACalFunctionSelected = false;
    }
    else if(stopmACalFunctionSelected)
    {
    	 payloadlength += 1;
    	 // f
         serialMsg[++index] = (byte)0x66;
         
         stopmACalFunctionSelected = false;
    }
    else if(increasemAFunctionSelected)
    {
    	 payloadlength += 1;
    	 // d
         serialMsg[++index] = (byte)0x64;
         increasemAFunctionSelected = false;
    }
    else if(decreasemAFunctionSelected)
    {
    	 payloadlength += 1;
       	 // e
         serialMsg[++index] = (byte)0x65;
         decreasemAFunctionSelected = false;
    }
    else
    {
    
    if(FilterTimeConstSelected){
    	 payloadlength += 2;
         serialMsg[++index] = (byte)2;
         serialMsg[++index] = (byte)FilterTimeValue;
     }  	
    
    // Values wider than one byte go out low byte first. Single-byte values such as the filter time
    // keep only their low 8 bits.
    if(MeasurementLengthFunctionSelected){
    	 payloadlength += 3;
         serialMsg[++index] = (byte)7;
         serialMsg[++index] = (byte)MeasurementLengthValue;
         serialMsg[++index] = (byte)(MeasurementLengthValue >> 8);
     }
    
	// The sensor length and the fin distance must be selected together. If only one is chosen,
	// optionFail stops the send and the configuration timer is started instead. Their records have
	// already been written into serialMsg, but no length or checksum is added.
	if ((MeasurementLengthFunctionSelected&&!DistBetweenFinsSeleceted)||
	(DistBetweenFinsSeleceted&&!MeasurementLengthFunctionSelected)){
		optionFail = true;
		MakezeroAndSpancalculation = false;
		JOptionPane.showMessageDialog(null, "Need to select sensor length and dist. between fins", "alert", JOptionPane.ERROR_MESSAGE);	
	}
	else if (MeasurementLengthFunctionSelected&&DistBetweenFinsSeleceted)
	{
		MakezeroAndSpancalculation = true;
	}
	else
	{
		MakezeroAndSpancalculation = false;
	}
	
	if (alarmPointSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)21;
         serialMsg[++index] = (byte)alarmSetpointValue;
     }  
	
	if(alarmHystSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)22;
         serialMsg[++index] = (byte)alarmHystvalue;
     }  
	
	// The mode records send 1 or 0 depending on the matching Selected… flag. The …ModeSelected
	// flag only decides whether the record is included at all.
	if(NCorNOModeSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)23;
    	if(SelectedNCorNOmode) serialMsg[++index] = (byte)1;
    	else serialMsg[++index] = (byte)0;
     } 
	
	if(analogOrDigitalModeSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)24;
      	if(SelectedAnalogOrDigital_mode) serialMsg[++index] = (byte)1;
      	else serialMsg[++index] = (byte)0;
     } 
	
	if(DistBetweenFinsSeleceted)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)29;
         serialMsg[++index] = (byte)DinstanceBetweenFinsValue;    
     }
    
	if(DefrostStopTempSelected)
	{
   	 payloadlength += 3;
         serialMsg[++index] = (byte)30;
         serialMsg[++index] = (byte)TempDefrostStopValveFunction;
         serialMsg[++index] = (byte)(TempDefrostStopValveFunction >> 8);
     }
	
	if(EnableDisableTempSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)38;
       	if(SelectedStopDefrost) serialMsg[++index] = (byte)1;
      	else serialMsg[++index] = (byte)0;
     } 
	
	if(StartStopModeSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)39;
      	if(SelectedStart_Stop_Mode) serialMsg[++index] = (byte)1;
      	else serialMsg[++index] = (byte)0;
     } 
	
	if(SensorDelaySelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)40;
         serialMsg[++index] = (byte)SensorDelayValue;

     }
	if(DefrostMaxTimeConstSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)41;
         serialMsg[++index] = (byte)DefrostMaxTimeDelay;
     }
	
	// When no settings file is loaded, zero and span are sent only when they are derived from
	// length and fins. When a file is loaded, the values parsed from the text fields are always
	// sent, including 0 when a field shows "--".
	if(!SettingFileLoaded){
	if(	MakezeroAndSpancalculation)
	{
		// Zero/span derived from sensor length and fin distance
		ZeroCalibrationValueFloat = (float)(70 + (0.1*MeasurementLengthValue));
		if(DinstanceBetweenFinsValue>4){
		   tempValueFloat = (float)((DinstanceBetweenFinsValue-4)*8.0/100*ZeroCalibrationValueFloat);
		   ZeroCalibrationValueFloat -= tempValueFloat;
		}
		else if(DinstanceBetweenFinsValue>=0&&DinstanceBetweenFinsValue<4)
		{
		   tempValueFloat = (float)((DinstanceBetweenFinsValue-4)*8.0/100*ZeroCalibrationValueFloat);
		   ZeroCalibrationValueFloat += tempValueFloat;
		}
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*1000);
		SpanCalibrationValueFloat = 2*ZeroCalibrationValueFloat;
	    SpanCalibrationValue = (int)(SpanCalibrationValueFloat*1000);
    	payloadlength += 5;
        serialMsg[++index] = (byte)'1';
        serialMsg[++index] = (byte)(ZeroCalibrationValue);
        serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
        serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
        serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
         
   	 payloadlength += 5;
    serialMsg[++index] = (byte)'2';
    serialMsg[++index] = (byte)(SpanCalibrationValue);
    serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
    serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
    serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);

	}
	}
	else
	{
     	 payloadlength += 5;
         serialMsg[++index] = (byte)'1';
         serialMsg[++index] = (byte)(ZeroCalibrationValue);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
          
    	 payloadlength += 5;
         serialMsg[++index] = (byte)'2';
         serialMsg[++index] = (byte)(SpanCalibrationValue);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);	
	}
	
	if(SensorIDSelected)
	{
    	 payloadlength += 3;
         serialMsg[++index] = (byte)'a';
         serialMsg[++index] = (byte)SelectedSensorIDValue;
         serialMsg[++index] = (byte)(SelectedSensorIDValue >> 8);
     }
   }
    
	  if(!optionFail){
		// Byte 3 carries the payload length and is filled in only here, after every record has
		// been appended. Nothing is sent when a record was rejected, so a rejected frame never
		// gets a length or a checksum.
		serialMsg[3] = (byte)payloadlength;
		 
		    // The checksum covers serialMsg[1] through serialMsg[payloadlength+3], which is
		    // everything after byte 0 up to the last payload byte. Each byte is taken as 0..255,
		    // XORed with 0xFFFF, added to the total and kept to 16 bits. For the byte 0x80 the
		    // term is 0xFF7F.
		    for (int count = 0; count <= payloadlength+2; count++)  
		    {
		    	// Byte values are signed, so negative values are shifted back into 0..255 first.
		    	// For example, -128 becomes 128 before the XOR.
		    	if(serialMsg[count+1]<0)
		    	{
		   		int temp = 256+serialMsg[count+1];
				checksum+= (int) (temp ^ (int)0xFFFF);
		    	}
		    	else
		    	{
		         checksum += (int) (serialMsg[count+1] ^ (int) 0xFFFF);
		         }
		    	
		         checksum &= 0xFFFF;
		    }  
		    // The checksum is appended low byte first, directly after the last payload byte.
		    serialMsg[++index] = (byte)(checksum);
		    serialMsg[++index] = (byte)(checksum>>8);
		  
		    
	        // Only one byte, 0x02, is written to the port here. The frame assembled in serialMsg
	        // is not written in this method.
	        if (serialPortHandler != null)
	        {
	            TimerToDo(40, 0);
	            
				Byte dummyByte = (byte)0x0002;
			    OutputStream outStream = serialPortHandler.getSerialOutputStream();
			    try {
					for(int count = 0 ; count < 1; count++)
					{
						outStream.write(dummyByte.byteValue());

					}
					outputStreamFailCounter = 0;
			    } catch (IOException e) {
					// IO failures are counted across calls. HandleOutputStreamError runs once the
					// count reaches gOutputStreamFailNumber, and a successful write resets the
					// count to 0.
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber)
						HandleOutputStreamError();
					e.printStackTrace();
			    }	   
	        }
	     
	    }
	  else{
	      StartConfigurationTimer();
	  }
	}

}
