package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDX extends HBToolBase {
	
	private JTextField jTextPaneSettingRequiredLevel;

	private JButton jButton3;

	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	boolean  SettingRequiredLevelSelected 	   =false;
	boolean  StartHBDXCalibration			    =false;
	
	boolean  SendHBDXZeroAndSpanCalibrationValues=false;
	int	     StartHBDXCalZeroOrMaxCal			=0;
	boolean  PBandSelected 					   =false;
	boolean  AlarmSettingsSelected  	   		   =false;
	boolean  FilterFunctionConstSelected  	   =false;
	boolean  AlarmDelaySeleceted        	   	   =false;
		
	boolean  SelectedCalibrationFunction  	   =false;
	boolean  SelectedSPANCal  				   =false;
	boolean  SelectedTempCal  				   =false;
	int		 SelectedControlOutput			   =0;
	int		 SelectedHBDX_HBCP			   	   =0;
	boolean  CalibrationFunctionSelected  	   =false;
	boolean  SPANCalSelected  				   =false;
	boolean  SendZeroSpanCalSelected  			   =false;
	
	boolean  SelectedHighLowAlarm  	   	   		   =false;
	boolean  SettingHighLowAlarmSelected  	       =false;
	boolean  SelectedAlarmRelayFunction  	   	   =false;
	boolean  AlarmRelayFunctionSelected  	   	   =false;
	boolean  SelectedRunInSignal  	   	   	   	   =false;
  	boolean  RunInSignalSelected  	   	   	   	   =false;
  	boolean  SelectedControlLevelMode  	           =false;
  	boolean  ControlLevelModeSelected  	           =false;
  	boolean  ControlOutputSelected  	   		   =false;
  	boolean  HBDX_HBCPSelected 	   		   =false;
  	boolean  ControlOuputSettingSelected           =false;
  	boolean  HBCPLowLimitAlarmSelected           =false;
  	
  	boolean  RampFunctionSelected         		   =false;
  	boolean  ValveFilterSelected         		   =false;
  	boolean  ValveFilterCloseSelected         		   =false;
  	
  	boolean  AlarmHystereseSelected      		   =false;
  	
  	boolean  COMNegValueSeleceted               	   =false;
  	boolean  COMPosValueSeleceted               	   =false;
  	boolean  TempCalSeleceted               	   =false;
  	
	
	Byte[] serialMsg;
	int payloadlength=0;
	Timer timer5;
	Timer timer6;

	private JTextField jTextPaneFilterFunctionConstant;
	private JTextField jTextPaneControlOuputSetting;
	int gOutputStreamFailNumber;
	int SelectedZoomFactor=0;
	boolean ZoomFactorSelected=false;

	
	int versionNumberAfter16042012Year=0;
	int versionNumberAfter16042012Month=0;
	
	int versionNumberAfter18092013Year=0;
	int versionNumberAfter18092013Month=0;
	
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jTempCalCheckbox;
	private	JCheckBox SendZeroSpanValueCheckBox;
	private JTextField RampFuncEditField;
	private JTextField ValveFiltertextEditField;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;

	private JButton SendZeroAndSpanCalValues;

	private JTextField textFieldHBCPLowLimitAlarm;
	private JTextField ValveFilterClosetextEditField;
		
	private void SendSetConfiguration()
	 {
		 // Every field is parsed even when its setting is not selected, so any empty or
		 // non-numeric field throws NumberFormatException before anything is built.
		 int settingRequiredLevel 					=Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		 int PBand 									=Integer.parseInt(jTextPanePBand.getText(), 10);
		 int AlarmSetting 							=Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
	     int AlarmDelay 								=Integer.parseInt(jTextPaneAlarmDelay.getText(), 10);
	     int AlarmHysterese 							=Integer.parseInt(jTextPaneAlarmHysterese.getText(), 10);
	     int FilterFunctionConstant 					=Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
	     int ControlOutputSettingConstant 			=Integer.parseInt(jTextPaneControlOuputSetting.getText(), 10);
	     int RampFunctionSettings 					=Integer.parseInt(RampFuncEditField.getText(), 10);
	     int ValveFilterSettings 					=Integer.parseInt(ValveFiltertextEditField.getText(), 10);
	     int ValveFilterCloseSettings 					=Integer.parseInt(ValveFilterClosetextEditField.getText(), 10);
	     
	     int COMPositiveVal 					=Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
	     int COMNegativeVal 					=Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
	     int HBCPLowLimitAlarmVal 					=Integer.parseInt(textFieldHBCPLowLimitAlarm.getText(), 10);
	     
	     float ZeroCalibrationValueFloat 					=0;
	     int ZeroCalibrationValue 					=0;
	     float SpanCalibrationValueFloat 					=0;
	     int SpanCalibrationValue 					=0;
	     
	     
	     // "--" marks a field with no calibration value, which is then sent as 0. Any other
	     // non-numeric text makes Float.valueOf throw.
	     if(textFieldZeroCal.getText().compareTo("--") != 0)
	     {
			 ZeroCalibrationValueFloat 			=Float.valueOf(textFieldZeroCal.getText());
	     }
	     
	     if(textFieldSPANCal.getText().compareTo("--") != 0)
	     {
	    	 SpanCalibrationValueFloat 				=Float.valueOf(textFieldSPANCal.getText());
	     }
	     
	     // Calibration values are sent as fixed-point integers. Under the two newer version checks
	     // they carry one decimal ("1.25" becomes 12), otherwise two ("1.25" becomes 125). The int
	     // cast truncates toward zero.
	     if(((versionNumberAfter16042012Year >= 13)&&(versionNumberAfter16042012Month >= 3)))
	     {
	    	 ZeroCalibrationValue 				=(int) (ZeroCalibrationValueFloat*10);
	    	 SpanCalibrationValue 				=(int) (SpanCalibrationValueFloat*10);
	     }
	     else if(((versionNumberAfter18092013Year >= 13)&&(versionNumberAfter18092013Month >= 9))||((versionNumberAfter18092013Year >= 14)))
	     {
	    	 ZeroCalibrationValue 				=(int) (ZeroCalibrationValueFloat*10);
	    	 SpanCalibrationValue 				=(int) (SpanCalibrationValueFloat*10);
	     }
	     else
	     {
	    	 ZeroCalibrationValue 				=(int) (ZeroCalibrationValueFloat*100);
	    	 SpanCalibrationValue 				=(int) (SpanCalibrationValueFloat*100);
	     }
		 
		 
	    
		serialMsg[0] =2; 	//STX
		serialMsg[1] =64; 	//ID0
		serialMsg[2] =-128; //ID1
		// Index 3 is reserved for the payload length, filled in after the payload is built. Each
		// ++i first writes at index 4.
		int i=3;
		int checksum=0;
		payloadlength=0;
		boolean optionFail=false;
		
		
		
		// Zoom factor, calibration start and zero/span values each go out alone, in this order of
		// precedence. The other selected settings wait for a later send, because their flags stay
		// set.
		if(ZoomFactorSelected==true)
		{
			payloadlength+=2;
			serialMsg[++i]=13; 	//ZoomFactor
			serialMsg[++i]=(byte) SelectedZoomFactor;	//ZoomFactor
			ZoomFactorSelected=false;
		}			
		else if(StartHBDXCalibration==true)
		{
			payloadlength+=2;
			serialMsg[++i]=36; 	//StartHBDXCalibration 
			serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal;	//StartHBDXCalibration 
			StartHBDXCalibration=false;
		}	
		else if(SendHBDXZeroAndSpanCalibrationValues==true)
		{
			// Each of these values is two bytes, low byte first. Only the low 16 bits of the
			// scaled value are kept.
			payloadlength+=3;
			serialMsg[++i]=49; 	//SendHBDXZeroCalibrationValues
			serialMsg[++i]=(byte) ZeroCalibrationValue;	//SendHBDXZeroCalibrationValues
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>8);//SendHBDXZeroCalibrationValues
					
			payloadlength+=3;
			serialMsg[++i]=50; 	//SendHBDXSpanCalibrationValues
			serialMsg[++i]=(byte) SpanCalibrationValue;	//SendHBDXSpanCalibrationValues 
			serialMsg[++i]=(byte) (SpanCalibrationValue>>8);//SendHBDXSpanCalibrationValues
			SendHBDXZeroAndSpanCalibrationValues=false;
			
			// The checkbox is cleared and the fields are locked after one send, so the values are
			// only sent again if the user re-enables it.
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected= SendZeroSpanValueCheckBox.isSelected();
			
			textFieldZeroCal.setEditable(false);	
	    	textFieldSPANCal.setEditable(false);
	    	SendZeroAndSpanCalValues.setEnabled(false);
		}	    	
		else
		{
			// Each setting is a code byte followed by its value. Most value bytes are cast down to
			// 8 bits, so 300 is sent as 44.
			if(SettingRequiredLevelSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=0; 	//SettingRequiredLevel
				// The device receives the complement of the entered level, so 30 is sent as 70.
				serialMsg[++i]=(byte) (100-settingRequiredLevel);	//SettingRequiredLevel
			}
			if(PBandSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=1; 	//Pband
				serialMsg[++i]=(byte) PBand;	//PBand
			}
			if(AlarmSettingsSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=2; 	//AlarmSetting
				serialMsg[++i]=(byte) AlarmSetting;	//AlarmSetting
			}
			if(AlarmHystereseSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=3; 	//AlarmHysterese
				serialMsg[++i]=(byte) AlarmHysterese;	//AlarmHysterese
			}
			
			if(AlarmDelaySeleceted==true)
			{
				// Alarm delay is the only two-byte value in this group, low byte first.
				payloadlength+=3;
				serialMsg[++i]=4; 	//AlarmDelay
				serialMsg[++i]=(byte) AlarmDelay;		//AlarmDelay
				serialMsg[++i]=(byte) (AlarmDelay>>8);	//Alarmdelay
			}		
			if(FilterFunctionConstSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=5; 	//Filter Time Constant
				serialMsg[++i]=(byte) FilterFunctionConstant;	//Filter Time Constant
			}
			if(CalibrationFunctionSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=6; 	//Calibration Function
				if(SelectedCalibrationFunction==true)
					serialMsg[++i]=(byte) 1;	//Calibration Function
				else		
					serialMsg[++i]=(byte) 0;	//Calibration Function
			}
			if(AlarmRelayFunctionSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=7; 	//Alarm relay function
				if(SelectedAlarmRelayFunction==true)
					serialMsg[++i]=(byte) 1;	//Alarm Relay function
				else		
					serialMsg[++i]=(byte) 0;	//Alarm Relay function
			}
			if(ControlOutputSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=8; 	//ControlOutput
						
				if(SelectedControlOutput==2)
					serialMsg[++i]=(byte) 2;	//ControlOutput
						
				if(SelectedControlOutput==1)
					serialMsg[++i]=(byte) 1;	//ControlOutput
				else if(SelectedControlOutput==0)		
					serialMsg[++i]=(byte) 0;	//ControlOutput
			}
			
			if(ControlOuputSettingSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=9; 	//setting Constant
				serialMsg[++i]=(byte) ControlOutputSettingConstant;	//Set Constant Level
			}
			
			if(RunInSignalSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=10; 	//InputSignal
				if(SelectedRunInSignal==true)
					serialMsg[++i]=(byte) 1;	//InputSignal
				else		
					serialMsg[++i]=(byte) 0;	//InputSignal
			}
			
			if(ControlLevelModeSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=11; 	//ControlModel
				if(SelectedControlLevelMode==true)
					serialMsg[++i]=(byte) 1;	//ControlModel
				else		
					serialMsg[++i]=(byte) 0;	//ControlModel
			}
			
			if(SettingHighLowAlarmSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=12; 	//SettingHighLowAlarm
				if(SelectedHighLowAlarm==true)
					serialMsg[++i]=(byte) 1;	//SettingHighLowAlarm
				else		
					serialMsg[++i]=(byte) 0;	//SettingHighLowAlarm
			}
				
			if(RampFunctionSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=14; 	//Ramp Function Setting
				serialMsg[++i]=(byte) RampFunctionSettings;	//Ramp Function Setting
			}
			
			if(ValveFilterSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=15; 	//Valve Filter Setting
				serialMsg[++i]=(byte) ValveFilterSettings;	//Valve Filter Setting
			}
			
			
			if(HBDX_HBCPSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=17; 	//Type
						
				if(SelectedHBDX_HBCP==1)
					serialMsg[++i]=(byte) 1;	//HBDX_HBCP
				else if(SelectedHBDX_HBCP==0)		
					serialMsg[++i]=(byte) 0;	//HBDX_HBCP
			}
			
			if(COMPosValueSeleceted==true)
			{
				payloadlength+=2;
				serialMsg[++i]=20; 	//COMPosValue
				serialMsg[++i]=(byte) COMPositiveVal;	//COMPosValue
			}
			
			if(COMNegValueSeleceted==true)
			{
				payloadlength+=2;
				serialMsg[++i]=21; 	//COMNegativeValue
				serialMsg[++i]=(byte) COMNegativeVal;	//COMNegativeValue
			}
			
			if(TempCalSeleceted==true)
			{
				// The temperature calibration request is cleared as soon as it is queued, so it is
				// sent once per tick of the checkbox.
				jTempCalCheckbox.setSelected(false);
				TempCalSeleceted= jTempCalCheckbox.isSelected();
				payloadlength+=2;
				serialMsg[++i]=22; 	//TempCal
				if(SelectedTempCal==true)
					serialMsg[++i]=(byte) 1;	//TempCal
				else		
					serialMsg[++i]=(byte) 0;	//TempCal
			}
			
			if(SPANCalSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=23; 	//SPANCal
				if(SelectedSPANCal==true)
					serialMsg[++i]=(byte) 1;	//SPANCal
				else		
					serialMsg[++i]=(byte) 0;	//SPANCal
			}
		
			if(HBCPLowLimitAlarmSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=52; 	//HBCPLowLimitAlarm
				serialMsg[++i]=(byte) HBCPLowLimitAlarmVal;	//HBCPLowLimitAlarm
			}
				
			if(ValveFilterCloseSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=53; 	//Valve Filter Close Setting
				serialMsg[++i]=(byte) ValveFilterCloseSettings;	//Valve Filter Close Setting
			}				
		}		
				
		if(optionFail==false)
		{	
			// Payload length counts code and value bytes together. For example, PBand alone gives
			// 2.
			serialMsg[3]=(byte) payloadlength; 	//payload len
			// The checksum covers ID0, ID1, the length byte and the payload, and it skips STX.
			// Each byte is read unsigned, XORed with 0xFFFF and added, keeping 16 bits. For
			// example, ID0 = 64 adds 0xFFBF.
			for (int count = 0; count <= (payloadlength+2); count++) 
			{
					if(serialMsg[count+1]<0)
					{
						int temp = (int) ((int) 256+serialMsg[count+1]);

						checksum=(int) ((int) checksum+(int) (temp^(int) 0xFFFF));
					}
					else
						checksum=(int) ((int) checksum+(int) (serialMsg[count+1]^(int) 0xFFFF));
						
					checksum=(int) (checksum&(int) 0xFFFF);	
			}	
	
			// The checksum is appended low byte first, right after the last payload byte.
			serialMsg[++i]=(byte) checksum;
			serialMsg[++i]=(byte) (checksum>>8);
			
			if (serialPortHandler!= null)
			{
				// The second argument tells the timer task where it was started from: 0 for a
				// configuration send, 9 for bootload.
				TimerToDo(40,0);//0 means here from sendconfiguration message 9 means start bootload .
					
				Byte b2 = 2;
				
				OutputStream out = serialPortHandler.getSerialOutputStream();
				
				try 
				{
					for(int count=0;count<1;count++)
					{
						out.write(b2);
					}
					
					// The failure counter counts consecutive write failures. One success resets
					// it, and HandleOutputStreamError runs once the count reaches
					// gOutputStreamFailNumber.
					outputStreamFailCounter=0;
					
				} 
				catch (IOException e1) 
				{
					outputStreamFailCounter++;
					
					if(outputStreamFailCounter>=gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
		}
		else
		{
			// Start a timer to start Time to get configuration
			StartConfigurationTimer();
		}	
		
   }
		
	
	/**
	 * Builds a one-byte-payload frame carrying code 96, using the same header and checksum scheme
	 * as SendSetConfiguration.
	 */
	private void SendStartBootload()
	{
		serialMsg[0] =2; 	//STX
		serialMsg[1] =64; 	//ID0
		serialMsg[2] =-128; //ID1
		int i=3;
		int checksum=0;
		payloadlength=0;
			
		boolean optionFail=false;
		
		// Payload length is 1, so the checksum loop covers ID0, ID1, the length byte and the code
		// byte.
		payloadlength+=1;
		serialMsg[++i]=96; 	//Start Bootload code
		
		if(optionFail==false)
		{	
			serialMsg[3]=(byte) payloadlength; 	//payload len
			for (int count = 0; count <= (payloadlength+2); count++) 
			{
					if(serialMsg[count+1]<0)
					{
						int temp = (int) ((int) 256+serialMsg[count+1]);

						checksum=(int) ((int) checksum+(int) (temp^(int) 0xFFFF));
					}
					else
						checksum=(int) ((int) checksum+(int) (serialMsg[count+1]^(int) 0xFFFF));
						
					checksum=(int) (checksum&(int) 0xFFFF);	
			}	
	
		
			serialMsg[++i]=(byte) checksum;
			serialMsg[++i]=(byte) (checksum>>8);
			
			if (serialPortHandler!= null)
			{
				TimerToDo(40,9);//0 means here from sendconfiguration message 9 means start bootload .	
				
				Byte b2 = 2;
				
				OutputStream out = serialPortHandler.getSerialOutputStream();
				
				try 
				{
					for(int count=0;count<1;count++)
					{
						out.write(b2);
					}
					
					outputStreamFailCounter=0;
					
				} 
				catch (IOException e1) 
				{
						outputStreamFailCounter++;
						
						if(outputStreamFailCounter>=gOutputStreamFailNumber)
						{
							HandleOutputStreamError();
						}
					
						e1.printStackTrace();
				}
				
			}
		}
		else
		{
			// Start a timer to start Time to get configuration
			StartConfigurationTimer();
		}	
   }
	
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(578, 454, 155, 25));
			jButton3.setText("Save to sensor");
			
			jButton3.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					
					if (serialPortHandler != null)
					{
						// Sending with no setting selected would produce an empty payload, so the
						// user is asked to pick at least one.
						if(SettingRequiredLevelSelected==false && PBandSelected==false && AlarmSettingsSelected==false && SettingHighLowAlarmSelected==false &&
							AlarmHystereseSelected==false && AlarmDelaySeleceted==false && 	AlarmRelayFunctionSelected==false && FilterFunctionConstSelected==false &&
							CalibrationFunctionSelected==false && ControlOutputSelected==false && ControlOuputSettingSelected==false && RunInSignalSelected==false &&
							ControlLevelModeSelected==false && RampFunctionSelected==false && ValveFilterSelected==false && COMPosValueSeleceted==false &&
							COMNegValueSeleceted==false && TempCalSeleceted==false &&  SPANCalSelected==false && ZoomFactorSelected==false &&
							HBDX_HBCPSelected==false && HBCPLowLimitAlarmSelected==false && ValveFilterCloseSelected==false)
						{
			        	     JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{						
							// Polling and reply timers are stopped first so that their messages do
							// not interleave with the configuration send, which starts 800 ms
							// later with task 5.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800,5);
						}
					}
					   else
					   {
		        	     JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					
					   }	
				}
			});
		}
		return jButton3;
	}
	
}
