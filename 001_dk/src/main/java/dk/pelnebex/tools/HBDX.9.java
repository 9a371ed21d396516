package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBDX 	extends HBToolBase		
{
	private JTextField jTextPaneSettingRequiredLevel = null;
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmHysterese = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingRequiredLevelSelected, PBandSelected, AlarmSettingsSelected, FilterFunctionConstSelected, 
	AlarmDelaySeleceted, CalibrationFunctionSelected, SPANCalSelected, SettingHighLowAlarmSelected, AlarmRelayFunctionSelected, RunInSignalSelected,
	ControlLevelModeSelected, ControlOutputSelected, ControlOuputSettingSelected , HBCPLowLimitAlarmSelected, RampFunctionSelected, ValveFilterSelected,
	ValveFilterCloseSelected, AlarmHystereseSelected, COMNegValueSeleceted,COMPosValueSeleceted, TempCalSeleceted;
	private JCheckBox jAlarmHystereseCheckBox = null;    
	private JCheckBox jAlarmDelayCheckBox = null;       
	private JCheckBox jPBandCheckBox = null;             
	private JCheckBox jAlarmSettingCheckBox = null;      
	private JComboBox<String> jComboBoxCalibrationFunction = null;
	private JCheckBox jCalibrationFunctionCheckBox = null;
	Byte serialMsg[];
	int payloadlength;
	Timer timer5, timer6;
	
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	
	private JCheckBox jControlOutputCheckbox = null;	     
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox = null;	     
	
	private JButton jButtonSetToDeafault = null;

	  
	int gOutputStreamFailNumber;
	int HBDX_CP;
	int versionNumberAfter16042012Year,versionNumberAfter16042012Month,versionNumberAfter18092013Year,versionNumberAfter18092013Month;
	private JPanel jHBLCCommunicationSetting;

	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;

	private JCheckBox jRunInSignalCheckbox;
	private JCheckBox jControlLevelModeCheckbox;

	private JComboBox<String> jComboBoxRunInSignal;
	private JComboBox<String> jComboBoxControlLevelMode;

	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox jTempCalCheckbox;
	private JCheckBox jSPANCalCheckbox;
	private JComboBox<String> jComboBoxSPANCal;
	private JComboBox<String> jComboBoxTempCal;

	private JComboBox<String> jZoomFactorComboBox;
	private JCheckBox RampFuncCheckBox;
	private JTextField RampFuncEditField;
	private JCheckBox ValveFilterCheckBox;
	private JTextField ValveFiltertextEditField;

	private JCheckBox SendAllDataCheckBox;
	private JTextField textFieldHBCPLowLimitAlarm;
	private JCheckBox HBCPLowLimitCheckBox;					
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	
  /**
   * This fills every field with its default and builds the reset packet in serialMsg. The packet
   * is a header, id/value pairs, a length byte and a 16-bit checksum. Only the single start byte 2
   * is written to the port here, after TimerToDo(40,0). serialMsg must be large enough for every
   * optional pair.
   */
  private void SendResetToDefault()
  {
	  serialMsg[0] = 2; 
	  serialMsg[1] = 64;
	  serialMsg[2] = -128;
	  // The first ++i writes index 4. Indices 0 to 2 hold the fixed header and index 3 is filled
	  // with the payload length once every pair has been appended.
	  int i = 3; payloadlength = 0;
	  int CmdPacketCheckSum=0;
	  int settingRequiredLevel = 50, PBand = 10;
	  int AlarmSetting = 80, AlarmHysterese = 2, AlarmDelay = 2, FilterFunctionConstant = 2; // Default setting of the filter function constant
	  int CalibrationFunction = 1, AlarmRelayFunction = 0, ControlOutputSettingConstant = 60, 
		  SettingHighOrLowAlarm = 1, RunInSignal = 0, ControlLevelMode = 0, comPosValue = 18, comNegValue = 12,
			TemperatureCal = 0,SPANCal = 0, zoomFactor = 1, RampFunctionDefault =5, ValveFilterDefault =5, ValveFilterCloseDefault = 5,
			HBCPLowLimitAlarm = 20;
		
	  // Firmware that passes any of these year/month tests gets the larger COM defaults of 145 and
	  // 20 in place of 18 and 12.
	  if ( (( versionNumberAfter16042012Year >= 13) && ( versionNumberAfter16042012Month >= 5 ) ) || 
				(( versionNumberAfter18092013Year >= 13) && ( versionNumberAfter18092013Month >= 9 ) ) || 
				( versionNumberAfter18092013Year >= 14 ) )
		  {
		  		comPosValue = 145;
		  		comNegValue = 20;
		  }
		  
		  // When HBDX_CP is 1, the alarm default is 50 in place of 80.
		  if( HBDX_CP == 1 )
			AlarmSetting = 50;
		  
		  jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
		  // Each reset box is cleared and its flag is copied from the box, so the flags always
		  // match the UI after a reset.
		  jSettingRequiredLevelCheckBox.setSelected(false);
		  SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
		  
		  jTextPanePBand.setText(Integer.toString(PBand));
		  jPBandCheckBox.setSelected(false);
		  PBandSelected = jPBandCheckBox.isSelected();
		  
		  jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
		  jAlarmSettingCheckBox.setSelected(false);
		  AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
		  
		  // The setting value 1 maps to combo index 0, and any other value maps to index 1. The
		  // same inverted mapping applies to the calibration and control level mode boxes.
		  if (SettingHighOrLowAlarm==1)
			  jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
		  else
			  jComboBoxSettingHighLowAlarm.setSelectedIndex(1);		  

		  jSettingHighLowAlarmCheckBox.setSelected(false);
		  SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();	

			jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
		  jAlarmHystereseCheckBox.setSelected(false);
		  AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

		  jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
		  jAlarmDelayCheckBox.setSelected(false);
		  AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
		  
			jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
		  jAlarmRelayFunctionCheckBox.setSelected(false);
		  AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
		  
		  jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
		  jFilterFunctionConstantCheckBox.setSelected(false);
		  FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
		  
		  if (CalibrationFunction==1)
			  jComboBoxCalibrationFunction.setSelectedIndex(0);
		  else
			  jComboBoxCalibrationFunction.setSelectedIndex(1);		  
		  
		  jCalibrationFunctionCheckBox.setSelected(false);
		  CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
		
		  jTextPaneControlOuputSetting.setText(Integer.toString(ControlOutputSettingConstant));
		  jControlOutputSettingCheckbox.setSelected(false);
		  ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
		  
		  	jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
		  	jRunInSignalCheckbox.setSelected(false);
		  	RunInSignalSelected = jRunInSignalCheckbox.isSelected();
		  
			if (ControlLevelMode==1)
			 {
			 	 jComboBoxControlLevelMode.setSelectedIndex(0);
				 // The control level mode choice also decides whether fadeoutControl is called
				 // with true or false. The combo and the related controls must be changed
				 // together.
				 fadeoutControl(false);
			 }
			else
			 {
				 jComboBoxControlLevelMode.setSelectedIndex(1);
			 	 fadeoutControl(true);
			 }
			jControlLevelModeCheckbox.setSelected(false);
			ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();		  

		  jControlOutputCheckbox.setSelected(false);
		  ControlOutputSelected = jControlOutputCheckbox.isSelected();

		  RampFuncEditField.setText(Integer.toString(RampFunctionDefault));
		  RampFuncCheckBox.setSelected(false);
		  RampFunctionSelected = RampFuncCheckBox.isSelected();
		  
		  ValveFiltertextEditField.setText(Integer.toString(ValveFilterDefault));
		  ValveFilterCheckBox.setSelected(false);
		  ValveFilterSelected = ValveFilterCheckBox.isSelected();

		  jTextPaneCOMPosValue.setText(Integer.toString(comPosValue));
		  jCOMPosValueCheckbox.setSelected(false);
		  COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
		  
		  jTextPaneCOMNegValue.setText(Integer.toString(comNegValue));
		  jCOMNegValueCheckbox.setSelected(false);
		  COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		  jComboBoxTempCal.setSelectedIndex(TemperatureCal);
		  jTempCalCheckbox.setSelected(false);
		  TempCalSeleceted = jTempCalCheckbox.isSelected();

		  jComboBoxSPANCal.setSelectedIndex(SPANCal);
		  jSPANCalCheckbox.setSelected(false);
		  SPANCalSelected = jSPANCalCheckbox.isSelected();

		  // The zoom combo goes to index 0, while the value sent as parameter 13 is zoomFactor 1.
		  jZoomFactorComboBox.setSelectedIndex(0);	
		  
		  textFieldHBCPLowLimitAlarm.setText(Integer.toString(HBCPLowLimitAlarm));
		  HBCPLowLimitCheckBox.setSelected(false);
		  HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
		  
		  ValveFilterClosetextEditField.setText(Integer.toString(ValveFilterCloseDefault));
		  ValveFilterCloseCheckBox.setSelected(false);
		  ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

		  payloadlength+=2;
		  serialMsg[++i] = 0; 						
		  // The required level is sent as 100 minus the value. With the default 50, the byte sent
		  // is also 50.
		  serialMsg[++i] = (byte)(100-settingRequiredLevel); 	
		  
		  payloadlength+=2;
		  serialMsg[++i] = 1;				 
		  serialMsg[++i] = (byte)PBand;			
		  
		  payloadlength+=2; 
		  serialMsg[++i] = 2;				
		  serialMsg[++i] = (byte)AlarmSetting;			
		  
		  payloadlength+=3; 
		  serialMsg[++i] = 3;				
		  serialMsg[++i] = (byte)AlarmHysterese;	
		  
		  payloadlength+=2; 
		  serialMsg[++i] = 4;				
		  serialMsg[++i] = (byte)AlarmDelay;
  		  // The alarm delay is the only value here sent as two bytes, low byte first.
  		  serialMsg[++i] = (byte)(AlarmDelay>>8);
		  
		  payloadlength+=2; 
		  serialMsg[++i] = 5;				
		  serialMsg[++i] = (byte)(FilterFunctionConstant);	
		  
			payloadlength+=2; 
			serialMsg[++i] = 6;				
			serialMsg[++i] = (byte)(CalibrationFunction);
			
			payloadlength+=2;
			serialMsg[++i] = 7;              	 
			serialMsg[++i] = (byte)AlarmRelayFunction; 
			
			payloadlength+=2;
			serialMsg[++i] = 9;                	 
			serialMsg[++i] = (byte)ControlOutputSettingConstant; 
			
			payloadlength+=2;
			serialMsg[++i] = 10;                	 
			serialMsg[++i] = (byte)RunInSignal; 
			
			payloadlength+=2;
			serialMsg[++i] = 11;                	 
			serialMsg[++i] = (byte)ControlLevelMode; 
		
			payloadlength+=2;
			serialMsg[++i] = 12;                	 
			serialMsg[++i] = (byte)SettingHighOrLowAlarm; 	
			
			payloadlength+=2;
			serialMsg[++i] = 13;                	 
			serialMsg[++i] = (byte)zoomFactor; 	
			
			// Optional parameters are sent only when their field is visible. The payload then
			// matches the settings this device shows.
			if( ValveFiltertextEditField.isVisible() )
			{
				payloadlength+=2;
				serialMsg[++i] = 14;                	 
				serialMsg[++i] = (byte)RampFunctionDefault; 
				
				payloadlength+=2;
				serialMsg[++i] = 15;                	 
				serialMsg[++i] = (byte)ValveFilterDefault; 
			}
				
			// Parameters 20 to 23 are sent only with administrator rights. Without those rights
			// the sensor keeps its current COM and calibration values.
			if( administratorRights )
			{
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 20;
	  		  	// Values above 127, such as comPosValue 145, are stored as negative Java bytes.
	  		  	// The checksum loop reads them back as unsigned.
	  		  	serialMsg[++i] = (byte)comPosValue; 		
	        
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 21;
	  		  	serialMsg[++i] = (byte)comNegValue; 
	      
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 22;
	  		  	serialMsg[++i] = (byte)TemperatureCal; 
	        
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 23;
	  		  	serialMsg[++i] = (byte)SPANCal; 
		  	}

			if( textFieldHBCPLowLimitAlarm.isVisible() )
			{
				payloadlength+=2;                
		  		serialMsg[++i] = 52;
		  		serialMsg[++i] = (byte)HBCPLowLimitAlarm;
			}
			
			if( ValveFilterClosetextEditField.isVisible() )
			{
				payloadlength+=2;
				serialMsg[++i] = 53;                
				serialMsg[++i] = (byte)ValveFilterCloseDefault;
			}
	  
		  // The length is written only at this point because the optional pairs below the fixed
		  // ones decide how long the payload is.
		  serialMsg[3]= (byte)payloadlength;
		  // The checksum covers serialMsg[1] through serialMsg[payloadlength+3]: the two header
		  // bytes after the leading 2, the length byte, and the whole payload. Each byte is taken
		  // as unsigned, inverted in 16 bits (XOR 0xffff), added, and the sum is kept to 16 bits.
		  // For example, the byte 64 adds 0xFFBF.
		  for(int count = 0; count <= (payloadlength+2); count ++)
		  {
			  if( serialMsg[count+1] < 0 )				//To resolve problems with unsigned and signed C and Java bytes. 
				{
				  // Java bytes are signed. A stored value of 145 reads back as -111, and adding
				  // 256 restores 145 before it is inverted.
				  int temp = 256+(int)serialMsg[count+1];
					CmdPacketCheckSum += (int)temp ^ 0xffff;
				}
			  else
					CmdPacketCheckSum += (int)serialMsg[count+1] ^ 0xffff;
			  CmdPacketCheckSum &= 0xFFFF;
		  }
  
		  // The checksum is appended low byte first, directly after the last payload byte.
		  serialMsg[++i] =  (byte)CmdPacketCheckSum;
		  serialMsg[++i] =  (byte)(CmdPacketCheckSum>>8);
		  
		  if( serialPortHandler != null )
		  {
			  TimerToDo(40,0);
			  
			  Byte serialMsg1 = 2;
			
			  OutputStream outStream1;   
				outStream1 = serialPortHandler.getSerialOutputStream();
				try 
				{
					for( int a=0; a<1; a++ )
					    outStream1.write(serialMsg1);
					// A successful write clears the failure count, so only consecutive failures
					// count toward gOutputStreamFailNumber.
					outputStreamFailCounter = 0;
				} catch (IOException e1) 
				{
					outputStreamFailCounter ++;
					
					// HandleOutputStreamError is called once the number of consecutive failures
					// reaches gOutputStreamFailNumber.
					if (outputStreamFailCounter >= gOutputStreamFailNumber)
						HandleOutputStreamError();
					
					e1.printStackTrace();
				}
		  }   

  }


	/**
	 * The button is created once and then reused. Pressing it needs a selected port; otherwise it
	 * only shows an alert.
	 */
	private JButton getJButtonSetToDeafault() 
	{
		if (jButtonSetToDeafault == null) 
		{
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(578, 517, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(
				new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						// Send-all is cleared first so that the reset is not mixed with a full
						// data send.
						SendAllDataCheckBox.setSelected(false);
						
						if( serialPortHandler != null )
						{
							// The configuration and no-reply timers are stopped, and timer5 and
							// timer6 are cancelled, before the reset is scheduled. A cancelled
							// java.util.Timer cannot take new tasks, so both must be created again
							// before they are used.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							// The reset is scheduled 800 ms later as task 6 and is not sent
							// directly from the button handler.
							TimerToDo(800,6);
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
						}
					}
				});
		}
		return jButtonSetToDeafault;
	}

	/**
	 * The panel is created once and then reused. Its content is added elsewhere.
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 513, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}

}
