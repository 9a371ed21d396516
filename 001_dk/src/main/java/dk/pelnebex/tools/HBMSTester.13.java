package dk.pelnebex.tools;

import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBMSTester extends HBToolBase { 

    private JTextField jTextPaneChangeSetpoint;
    private JTextField jTextPanePband;
    private JTextField jTextPaneChangeFilterTimeConst;
    boolean PbandSelected;
    boolean MaxValveFilterSelected;
    boolean FilterTimeConstSelected;
    boolean SelectedCalFunction;
    boolean CalFunctionSelected;
    boolean LP_HP_modeSelected;
    boolean SelectedLP_HP_mode;
    boolean SelectedControl_Level_mode;
    boolean SelectedLevel_Temp_mode;
    boolean ControlLevelModeSelected;
    boolean LevelTempModeSelected;
    private JTextField jTextPaneMaxValveOpen;
    int outputStreamFailCounter;
    int gOutputStreamFailNumber;
    boolean SetPointSelected;
    boolean MinimumTempSelected;
    boolean MaximumTempSelected;
    Byte[] serialMsg;
    int payloadlength;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    boolean SendMaxCalPercent;
    private JTextField MaxCalPercentTextField;
    private JButton SendZeroAndSpanCalValues;
    boolean SendHBDXZeroAndSpanCalibrationValues;
    private JCheckBox SendZeroSpanValueCheckBox;
    boolean SendZeroSpanCalSelected;
    boolean StartHBDXCalibration;
    int StartHBDXCalZeroOrMaxCal;
    boolean MinimumValveOpeningSelected;
    private JTextField RampFunctionTextField;
    boolean RampFunctionSelected;
    private JTextField ValveFiltertextEditField;
    boolean ValveFilterSelected;
    private JTextField ValveFilterClosetextEditField;
    boolean ValveFilterCloseSelected;
    private JTextField textFieldMeasurementLength;
    boolean RefrigerantFunctionSelected;
    int SelectedRefrigerantType;
    boolean MeasurementLengthFunctionSelected;
    private JTextField OffsetTextField;
    private JCheckBox OffsetcheckBox;
    private JTextField OffsetMinimumTextField;
    private JCheckBox OffsetMinimumcheckBox;
    boolean OffsetMinimumLengthSeleceted;
    boolean OffsetLength100Seleceted;
    boolean offsetCalibrateFunctionSelected;
    boolean start4mACalFunctionSelected;
    boolean start20mACalFunctionSelected;
    boolean stopmACalFunctionSelected;
    boolean increasemAFunctionSelected;
    boolean decreasemAFunctionSelected;
    boolean offsetTempFunctionSelected;
    boolean MakezeroAndSpancalculation;
    boolean SensorIDSelected;
    boolean SettingFileLoaded;
    private JTextField MinimumValveOpeningtextField;
    private JTextField textFieldMinimumTemp;
    private JTextField textFieldMaximumTemp;
	
    /**
     * Builds one configuration frame in serialMsg and sends it on the serial port. The frame is
     * 0x02, ' ', 0x80, the payload length, the payload, then a 16-bit checksum, low byte first.
     * Every text field is parsed up front, so a non-numeric entry in any of them throws
     * NumberFormatException before any flag is cleared or any byte is written.
     */
    private void SendSetConfiguration() {
 
    	int setpointValue = Integer.parseInt(jTextPaneChangeSetpoint.getText(), 10);
    	int pbandvalue = Integer.parseInt(jTextPanePband.getText(), 10);   	
    	int FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);   	
    	int maxValveOpenValue = Integer.parseInt(jTextPaneMaxValveOpen.getText(), 10);   	
    	int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
    	int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
    	int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
    	int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
    	int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
    	
       	String ValveFunctionString = ValveFiltertextEditField.getText();
    	float ValveFunctionFloat = Float.valueOf(ValveFunctionString);
       	String ValveCloseFunctionString = ValveFilterClosetextEditField.getText();
    	float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString);
       	String RampFunctionconfString = RampFunctionTextField.getText();
    	float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString);
    	
    	float ZeroCalibrationValueFloat = 0;
    	float SpanCalibrationValueFloat = 0;  
    	int ZeroCalibrationValue = 0;
    	int SpanCalibrationValue = 0;
    	// The text "--" in the zero or span field counts as 0. Any other non-numeric text throws.
    	if (textFieldZeroCal.getText().compareTo("--") !=0){
    		ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
    	}
    	if (textFieldSPANCal.getText().compareTo("--") !=0){
    		SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
    	}
    	// Calibration values go out as thousandths in a 32-bit int, for example 18.951 becomes
    	// 18951. The cast truncates toward zero.
    	ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat *1000);
    	SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 1000);
    	
    	int  MinTempValveFunction = 0;
    	int MaxTempValveFunction = 0;
    	String tempMinString = textFieldMinimumTemp.getText();
    	float tempMinFloatValue  = Float.valueOf(tempMinString);
    	// Temperatures are sent in tenths of a degree plus 500. For example, 20.5 gives 205, then
    	// 705, which is sent as 0xC1, 0x02.
    	tempMinFloatValue = tempMinFloatValue * 10;  
    	MinTempValveFunction = (int)tempMinFloatValue;	
    	MinTempValveFunction += 500; // the firmware temperature offset 50 degree C
    	String tempMaxString = textFieldMaximumTemp.getText();
    	float tempMaxFloatValue  = Float.valueOf(tempMaxString);
    	tempMaxFloatValue = tempMaxFloatValue * 10;  
    	MaxTempValveFunction = (int)tempMaxFloatValue;	
    	MaxTempValveFunction += 500; // the firmware temperature offset 50 degree C
    	
    	serialMsg[0] = (byte) 0x02;
    	serialMsg[1] = ' ';
    	serialMsg[2] = (byte) 0x80;
    	// index 3 holds the payload length, the payload starts at index 4
    	int  i=3;	
    	int count;
    	int checksum = 0;
    	payloadlength = 0;
    	boolean optionFail = false;
    	// Only one of these special commands goes out per call, and the earlier flag in this chain
    	// wins. Each flag is cleared once it is used, so the command is sent only once. The
    	// ordinary settings in the final else are sent only when none of these flags is set.
    	if (SendHBDXZeroAndSpanCalibrationValues == true){
    		payloadlength += 5 ;     		
    		serialMsg[++i] = (byte) '1';
    		serialMsg[++i] = (byte) ZeroCalibrationValue;
    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
    		
    		payloadlength += 5 ;    		
    		serialMsg[++i] = (byte) '2';
    		serialMsg[++i] = (byte) SpanCalibrationValue;
    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 24); 
    		SendHBDXZeroAndSpanCalibrationValues = false;
    		// The checkbox is cleared first so that the read-back below stores false in
    		// SendZeroSpanCalSelected.
    		SendZeroSpanValueCheckBox.setSelected(false);
    		
    		SendZeroSpanCalSelected =SendZeroSpanValueCheckBox.isSelected();
    		textFieldZeroCal.setEditable(false);
    		textFieldSPANCal.setEditable(false);
    		SendZeroAndSpanCalValues.setEnabled(false);
    	}
    	else if (StartHBDXCalibration == true){
    		payloadlength += 2;    		
    		serialMsg[++i] = (byte) '0';
    		serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
    		StartHBDXCalibration = false;
    	}
    	else if (SendMaxCalPercent == true){
    		SendMaxCalPercent = false;
    		payloadlength += 2;    		
    		serialMsg[++i] = (byte) '0';
    		serialMsg[++i] = (byte) MaxCalPercentValue;
    	}
    	else if (offsetCalibrateFunctionSelected == true){   		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) '3';
    		offsetCalibrateFunctionSelected = false;
    	}
    	else if (offsetTempFunctionSelected == true){   		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) '4';
    		offsetTempFunctionSelected = false;
    	}   	
    	else if (start4mACalFunctionSelected == true){    		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'b';
    		start4mACalFunctionSelected = false;
    	}
    	else if (start20mACalFunctionSelected == true){  		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'c';
    		start20mACalFunctionSelected = false;
    	}
    	else if (stopmACalFunctionSelected == true){ 		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'f';
    		stopmACalFunctionSelected = false;
    	}
    	else if (increasemAFunctionSelected == true){  		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'd';
    		increasemAFunctionSelected = false;
    	}
    	else if (decreasemAFunctionSelected == true){   		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'e';
    		decreasemAFunctionSelected = false;
    	}   	
    	else {
    		if (SetPointSelected == true){
    			payloadlength += 2;
	    		serialMsg[++i] = (byte) 0x00;
	    		serialMsg[++i] = (byte) setpointValue;
	    	}
    		if (PbandSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x01;
	    		serialMsg[++i] = (byte) pbandvalue;  	  
    		}
    		if (FilterTimeConstSelected == true ){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x02;
	    		serialMsg[++i] = (byte) FilterTimeValue;
    		}
    		if (CalFunctionSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x03;
	    		if (SelectedCalFunction == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}
    		if (ControlLevelModeSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x04;
	    		if (SelectedControl_Level_mode == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}
    		if (LP_HP_modeSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x05;
	    		if (SelectedLP_HP_mode == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}   		
    		// Refrigerant and measurement length must be chosen together. If only one is chosen,
    		// optionFail is set, no frame is sent, and the configuration timer is restarted
    		// instead.
    		if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected ) // one is changed then the other also have to change
    		{
    		    if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)
    			                    MakezeroAndSpancalculation = true;
    			else		                       
                {
                  optionFail = true;
                  MakezeroAndSpancalculation = false;
                  JOptionPane.showMessageDialog(null,
    				    "Need to select Refrigerant and Measurement length setting",				    
    				    "alert",
    				    JOptionPane.ERROR_MESSAGE);  
                }
    		}
    		// When a setting file is loaded, the refrigerant, length and zero/span values from the
    		// text fields are always sent. Otherwise they are sent only when both selections were
    		// made.
    		if (SettingFileLoaded == false){
    			if (MakezeroAndSpancalculation == true)
    			{
    				int localZeroCalValue = 0;
    				int localSPANCalValue = 0;
    				float localFloatZeroCalValue = 0;
    				float localFloatSPANCalValue = 0;
    				// The default formula applies to refrigerant type 0. For example, a length of
    				// 130 gives a zero of about 20.681, sent as about 20681, and a span of 42.9,
    				// sent as about 42900. The float rounding can move the last digit.
    				localFloatZeroCalValue = (float) (0.0173 * (MeasurementLengthValue - 30) + 18.951);
    				localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    				localFloatSPANCalValue = (float) (0.429 * (MeasurementLengthValue - 30)) ;
    				localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				
    				// Every non-zero type starts from this formula. For example, a length of 140
    				// gives a zero of about 21.164 and a span of 8.07. The branches below override
    				// parts of it.
    				if (SelectedRefrigerantType != 0){
    					localFloatZeroCalValue = (float) (0.0771*(MeasurementLengthValue - 40) + 13.454); 
    					localZeroCalValue = (int) ((localFloatZeroCalValue) * 1000); 
    	    			localFloatSPANCalValue = (float) (0.0807 * (MeasurementLengthValue - 40));
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000);
    				}		
    				if (SelectedRefrigerantType == 1)
    				{
    					localFloatSPANCalValue = (float) (0.031522 * (MeasurementLengthValue - 40));
    	    			localSPANCalValue = (int) (localFloatSPANCalValue *1000);
    				}
    				else if (SelectedRefrigerantType == 2)
    				{
    					// type 2 keeps the values calculated above
    				}
    				else if (SelectedRefrigerantType == 3)
    				{
    					// Types 3 to 9 scale the zero by 1.0407 and base the span on 0.605 per
    					// unit of length above 40, times a factor that depends on the type.
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 * (MeasurementLengthValue - 40)) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 4)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 * (MeasurementLengthValue - 40)* 0.7543290043290043) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 5)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue - 40) * 0.8203463203463204) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 6)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 *(MeasurementLengthValue - 40) * 0.9458874458874459) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 7)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 *(MeasurementLengthValue - 40) * 0.841991341991342) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 8)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float)( 0.605*(MeasurementLengthValue - 40) * 0.6872294372294372) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 9)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 *(MeasurementLengthValue - 40) *0.8333333333333334);
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}		
    				int tmplocalSPANCalValue = 0 ;
    				// A minimum offset shrinks the span to the fraction (length - minimum) /
    				// length and moves the removed part onto the zero. For example, with length
    				// 100, minimum 20 and span 42.9, the span becomes 34320 and 8580 is added to
    				// the zero. The offset only applies when it is greater than 0 and less than
    				// the length.
    				if (OffsetMinimumLengthSeleceted == true)
    				{
    					if (MeasurementLengthOffsetMinimumValue >0)
    					 {
    						if (MeasurementLengthOffsetMinimumValue < MeasurementLengthValue)
    						{
    							float measurementFloatOffsetMinimum = MeasurementLengthOffsetMinimumValue;
    							float measurementLengthFloatValue = MeasurementLengthValue;
    							tmplocalSPANCalValue = (int) ((((measurementLengthFloatValue - measurementFloatOffsetMinimum)/measurementLengthFloatValue)* localFloatSPANCalValue)* 1000);
    							localZeroCalValue += (localSPANCalValue - tmplocalSPANCalValue);
    							// From here on tmplocalSPANCalValue holds the removed part, for
    							// example 8580, and the offset-100 step below subtracts it again.
    							tmplocalSPANCalValue = (localSPANCalValue - tmplocalSPANCalValue);
    							localSPANCalValue -= tmplocalSPANCalValue;
    						}
    					 }    
    				 }
    				 else
    				 {
    					 // When not selected, the flag is forced true and the field is set to 0.
    					 // This makes the offset block further down send ID 0x09 or 0x0A with the
    					 // value 0.
    					 OffsetMinimumLengthSeleceted = true;
    					 OffsetMinimumTextField.setText( Integer.toString(0));
    					 OffsetMinimumcheckBox.setSelected(false);
    				 }
    				 if (OffsetLength100Seleceted == true)
    				 {
    					 if (MeasurementLengthOffsetValue < MeasurementLengthValue)
    					 {
    						 if (MeasurementLengthOffsetValue >0)
    						 {
    							 float measurementFloatOffset = MeasurementLengthOffsetValue;
    							 float measurementLengthFloatValue = MeasurementLengthValue;
    							 // This recomputes the span from the unscaled float span, scaled
    							 // by (length - offset) / length. It then subtracts any part
    							 // already moved to the zero by the minimum offset.
    							 localSPANCalValue = (int) ((((measurementLengthFloatValue - measurementFloatOffset)/measurementLengthFloatValue)* localFloatSPANCalValue)* 1000);
    							 localSPANCalValue -=tmplocalSPANCalValue;
    						 }
    					}  					
    				 }
    				 else
    				 {
    					 OffsetLength100Seleceted = true;
    					 OffsetTextField.setText( Integer.toString(0));
    					 OffsetcheckBox.setSelected(false);
    				 }
    				
    				 // ID 0x06 is the refrigerant type in one byte. ID 0x07 is the length in two
    				 // bytes, low byte first.
    				 payloadlength += 2;
        			 serialMsg[++i] = (byte) 0x06;
    	    		 serialMsg[++i] = (byte) (SelectedRefrigerantType);	    		
    	    		 
    				 payloadlength += 3;
        			 serialMsg[++i] = (byte) 0x07;
    	    		 serialMsg[++i] = (byte) MeasurementLengthValue;   	    		
    	    		 serialMsg[++i] = (byte) (MeasurementLengthValue >> 8 );   	    		   			 	    		
    	    				    		
	    			 payloadlength += 5 ;    		
		    		 serialMsg[++i] = (byte) '1';
		    		 serialMsg[++i] = (byte) localZeroCalValue;
		    		 serialMsg[++i] = (byte) (localZeroCalValue >> 8);
		    		 serialMsg[++i] = (byte) (localZeroCalValue >> 16);
		    		 serialMsg[++i] = (byte) (localZeroCalValue >> 24);	    		
	    			 payloadlength += 5 ;    		
		    		 serialMsg[++i] = (byte) '2';
		    		 serialMsg[++i] = (byte) localSPANCalValue;
		    		 serialMsg[++i] = (byte) (localSPANCalValue >> 8);
		    		 serialMsg[++i] = (byte) (localSPANCalValue >> 16);
		    		 serialMsg[++i] = (byte) (localSPANCalValue >> 24);	    		
	    			    		
		    	}		  
    		}
    		else {
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x06;
	    		serialMsg[++i] = (byte) (SelectedRefrigerantType);	    		
	    		 
				payloadlength += 3;
    			serialMsg[++i] = (byte) 0x07;
	    		serialMsg[++i] = (byte) MeasurementLengthValue;   	    		
	    		serialMsg[++i] = (byte) (MeasurementLengthValue >> 8 );   	    		   			 	    		
	    				    		
	    			payloadlength += 5 ;    		
		    		serialMsg[++i] = (byte) '1';
		    		serialMsg[++i] = (byte) ZeroCalibrationValue;
		    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
		    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
		    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);	    		
	    			payloadlength += 5 ;    		
		    		serialMsg[++i] = (byte) '2';
		    		serialMsg[++i] = (byte) SpanCalibrationValue;
		    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
		    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
		    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);	    		
	    			
    		}
    		// The offset values are sent only if refrigerant and length were both chosen. The
    		// alert is shown only once per call, even when several checks fail.
    		if (OffsetLength100Seleceted == true)
    		{
    			if (! (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected))
    			{
    				if (optionFail ==false)
    				{
    					optionFail = true;
            			JOptionPane.showMessageDialog(null,
        					    "Need to select Refrigerant and Measurement length setting",				    
        					    "alert",
        					    JOptionPane.ERROR_MESSAGE);
    				}
    				else
    				{
    					optionFail = true;
    				}
    			}  
    			if (optionFail ==false)
				{
        			// The field is parsed again here. A value outside 0 to 65535 loses its upper
        			// bits in the two bytes sent.
        			int MeasLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
     			
     			payloadlength += 3;
        	    serialMsg[++i] = (byte) 0x09;
        		serialMsg[++i] = (byte) MeasLengthOffsetValue;
        		serialMsg[++i] = (byte) (MeasLengthOffsetValue >> 8);    		
				}
    		}
    		if (OffsetMinimumLengthSeleceted == true)
    		{
    			if (! (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected))
    			{
    				if (optionFail ==false)
    				{
    					optionFail = true;
            			JOptionPane.showMessageDialog(null,
        					    "Need to select Refrigerant and Measurement length setting",				    
        					    "alert",
        					    JOptionPane.ERROR_MESSAGE);
    				}
    				else
    				{
    					optionFail = true;
    				}
    			}  
    			if (optionFail == false)
				{  			
        			int MeasLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
        			payloadlength += 3;
        	    	serialMsg[++i] = (byte) 0x0A;
        	    	serialMsg[++i] = (byte)MeasLengthOffsetMinimumValue;
        	    	serialMsg[++i] = (byte)(MeasLengthOffsetMinimumValue >> 8);    			
				}
    		}
    		if (ValveFilterSelected == true ){
    			 int ValveFunction = 0;
    			 // Values from 0.1 up to, but not including, 1 are encoded as 100 plus tenths, so
    			 // 0.5 becomes 105. Any other value is truncated, so 3.7 becomes 3. The same rule
    			 // is used for IDs 0x0D and 0x0E.
    			 if ((ValveFunctionFloat >= 0.1) && (ValveFunctionFloat < 1))
    			 {
    				ValveFunction = 100 + (int)(ValveFunctionFloat * 10);		    				
    			 }
    			 else
	    			 ValveFunction = (int)ValveFunctionFloat;
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x0C;
	    		serialMsg[++i] = (byte) ValveFunction;
    		}
    		if (ValveFilterCloseSelected == true ){
   			 int ValveCloseFunction = 0;
		     if ((ValveCloseFunctionFloat >= 0.1) && (ValveCloseFunctionFloat < 1))
			 {
		    	 ValveCloseFunction = 100 + (int)(ValveCloseFunctionFloat * 10);		    				
			 }
    		 else
    			 ValveCloseFunction = (int)ValveCloseFunctionFloat;
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x0D;
	    		serialMsg[++i] = (byte) ValveCloseFunction;
    		}
    		if (RampFunctionSelected == true ){
   			 int RampFunctionconf = 0;
		     if ((RampFunctionconfFloat >= 0.1) && (RampFunctionconfFloat < 1))
			 {
		    	 RampFunctionconf = 100 + (int)(RampFunctionconfFloat * 10);	    				
			 }
    		 else
    			 RampFunctionconf = (int)RampFunctionconfFloat;
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x0E;
	    		serialMsg[++i] = (byte) RampFunctionconf;
    		}
    		if (MaxValveFilterSelected == true ){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x10;
	    		serialMsg[++i] = (byte) maxValveOpenValue;
    		}
    		if (MinimumValveOpeningSelected == true ){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x11;
	    		serialMsg[++i] = (byte) MinValveOpenFunction;
    		}
    		if (LevelTempModeSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x12;
	    		if (SelectedLevel_Temp_mode == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}
    		// This sends the tenths value with the 500 offset in two bytes, so temperatures below
    		// -50 give negative numbers and wrap.
    		if (MinimumTempSelected == true){  
    			payloadlength += 3;
    			serialMsg[++i] = (byte) 0x13;
    			serialMsg[++i] = (byte) MinTempValveFunction;
    			serialMsg[++i] = (byte) (MinTempValveFunction >> 8);
    		}
    		if (MaximumTempSelected == true){  
    			payloadlength += 3;
    			serialMsg[++i] = (byte) 0x14;
    			serialMsg[++i] = (byte) MaxTempValveFunction;
    			serialMsg[++i] = (byte) (MaxTempValveFunction >> 8);
    		}
    		if (SensorIDSelected == true){  
    			payloadlength += 3;
    			serialMsg[++i] = (byte) 'a';
    			serialMsg[++i] = (byte) (SelectedSensorIDValue);
    			serialMsg[++i] = (byte) (SelectedSensorIDValue >> 8);
    		}
    			
    	}
    	// A selection error skips the checksum and the send entirely, and restarts the
    	// configuration timer instead.
    	if (optionFail == false)
    	{
    		// The length counts payload bytes only, for example 2 for a single setpoint. It must
    		// fit in one byte.
    		serialMsg[3] = (byte) payloadlength; 
    		// 16-bit sum of the inverted bytes from index 1 up to the end of the payload
	    	for (count = 0; count <= payloadlength+2;count++){
	    		if (serialMsg[count + 1] < 0)
				{	
					int temp = 256 + serialMsg[count + 1];
					checksum += temp ^ 0xffff;
				}
				else
				{
					checksum += serialMsg[count + 1] ^ 0xffff;
				}
	    		checksum = checksum & 0xffff;
			}		 
	    	// i now points at the last payload byte, so the checksum goes right after it, low byte
	    	// first.
	    	serialMsg[++i] = (byte)checksum;
	    	serialMsg[++i] = (byte)(checksum >> 8);    
	    	 
	    	if(serialPortHandler != null){	    
				// The timer is started before writing to the port.
				TimerToDo(40, 0);
				Byte dummyByte = 2;	
		    	OutputStream outStream = serialPortHandler.getSerialOutputStream();
		    	try {
		 			// Exactly one byte of value 2 is written here.
		 			for (count = 0; count < 1; count++)
		    			outStream.write(dummyByte);
		 			// Handle stream OK
		 			outputStreamFailCounter = 0;
		    	} catch (IOException e1) {
		 			// Handle stream error
		 			outputStreamFailCounter++;
		 			// HandleOutputStreamError is called once gOutputStreamFailNumber consecutive
		 			// writes have failed. It is called again on every later failure until a write
		 			// succeeds.
		 			if (outputStreamFailCounter >= gOutputStreamFailNumber)
		 			{
		 				HandleOutputStreamError();
		 			}
		 			e1.printStackTrace();
		    	}
	    	}
    	} else 	StartConfigurationTimer();
        
        }
    
}
