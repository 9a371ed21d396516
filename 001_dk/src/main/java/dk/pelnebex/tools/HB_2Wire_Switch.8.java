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

public class HB_2Wire_Switch extends HBToolBase {

	
	private 		JTextField jTextPaneAlarmHysterese  = null;
	int payloadlength;
	
	private 		JCheckBox 	jAlarmHystereseCheckBox = null;
	private 		JCheckBox 	jAlarmDelayCheckBox = null;
	private 		JCheckBox 	jAlarmSettingCheckBox = null;
	
	Byte[] serialMsg;
	private 		JCheckBox jCOMNegValueCheckbox = null;
	
	private 	JPanel 				jHBLCCommunicationSetting = null;
	int					gOutputStreamFailNumber;
	private		JCheckBox 	jCOMPosValueCheckbox = null;

	
	private JTextField jTextPaneAlarmDelay = null;
	
	
	private		JButton		jButtonSetToDeafault = null;
	private JTextField jTextPaneAlarmSetting = null;
	
	private 		JTextField jTextPaneCOMPosValue = null;
	
	
	private JTextField jTextPaneFilterFunctionConstant = null;
	
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	
	
	private 		JTextField jTextPaneCOMNegValue = null;
	
	Timer timer5;
	
	int versionNumberAfter08012019Year;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter13012014Year;
	int versionNumberAfter15012013Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter15092017Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter06062016Year;
	Timer timer6;
	int versionNumberAfter15012013Month;
	
	
	boolean		AlarmSettingsSelected;
	boolean		FilterFunctionConstSelected;
	boolean		AlarmDelaySeleceted;
	boolean		AlarmRelayFunctionSelected;
	boolean		AlarmHystereseSelected;
	boolean		COMNegValueSeleceted;
	boolean		COMPosValueSeleceted;
	private	JComboBox<String>	jComboBoxAlarmRelayFunction =null;
	private	JCheckBox	jAlarmRelayFunctionCheckBox =null;
	private	JCheckBox	SendAllDataCheckBox;
	
	
	/**
	 * Fills serialMsg with a factory-default frame and updates the matching fields and checkboxes.
	 * serialMsg must already hold at least 56 elements: a 4-byte header, up to 50 payload bytes
	 * and 2 checksum bytes.
	 */
	private void SendResetToDefault(){
		
		// Fixed header bytes go in indexes 0 to 2. Index 3 is reserved for the payload length,
		// which is only written once all pairs are in place.
		serialMsg[0]=(byte) 0x02;
		serialMsg[1]=(byte) 0xA3;
		serialMsg[2]=(byte) 0x80;
				
		int				checksum=0;
		
		
		int	settingRequiredLevel=35;
		int	PBand=30;
		int	AlarmSetting=80;
		int	AlarmHysterese=10;
		int	AlarmDelay=10;
		
		int	FilterFunctionConstant=20;
		int	CalibrationFunction=0;
		int	AlarmRelayFunction=0;
		int ControlOutputSettingConstant=60;
		int SettingHighOrLowAlarm=1;
		int RunInSignal=0;
		int ControlLevelMode=0;
		
		int	comPosValue=59;
		int	comNegValue=59;
		
		int TemperatureCal=0;
		int	OutputDirection=0;
		int StepeMotorSpeed=20;
		int SteppeMotorSteps=480;
		int SteppeMotorRMSCurrent=9;
		int SteppeMotorHomeRecalTime=24;
		int SteppeMotorHoldingCurrent=4;
		int LEDIndication=0;
		int	RampFunction=5;
		int	ValveFunction=5;
				
		
		if ((versionNumberAfter15012013Year>=13 && versionNumberAfter15012013Month>=6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1 ) || (versionNumberAfter13012014Year>=15)|| (versionNumberAfter22052015Year>=16) || (versionNumberAfter06062016Year>=16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) 
				|| (versionNumberAfter15092017Year>=18)  || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year>=15 && versionNumberAfter22052015Month>=5)){
			comPosValue=59;
			comNegValue=59;
		}
		
		
		// Each text field is reset to its default value and its checkbox is cleared. The Selected
		// flags are then copied from the checkboxes so the flags and the UI stay in step.
		jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
		jAlarmSettingCheckBox.setSelected(false);
		AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();
		
		jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
		jAlarmHystereseCheckBox.setSelected(false);
		AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
		
		jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
		jAlarmDelayCheckBox.setSelected(false);
		AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
		
		jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
		jAlarmRelayFunctionCheckBox.setSelected(false);
		AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();

        jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
        jFilterFunctionConstantCheckBox.setSelected(false);
        FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();
        
        jTextPaneCOMPosValue.setText(Integer.toString(comPosValue));
		jCOMPosValueCheckbox.setSelected(false);
		COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        
        jTextPaneCOMNegValue.setText(Integer.toString(comNegValue));
		jCOMNegValueCheckbox.setSelected(false);
		COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
       
        
	
		
		// count starts at 3 and is pre-incremented, so the first register byte lands at index 4,
		// just after the length slot.
		int count=3;
		
		
		// payloadlength counts every byte after index 3. A one-byte register adds 2 (address and
		// value). A two-byte register adds 3.
		payloadlength=0;
		
		//Setting required level 0x0000
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x00;
		serialMsg[++count]=(byte) settingRequiredLevel;
		
		//Pband 0x0001
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x01;
		serialMsg[++count]=(byte) PBand;
		
		
		//Setting alarmSetting in 0x0002
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x02;
		serialMsg[++count]=(byte) AlarmSetting;
		
		//Setting Alarm Hysterese in 0x0003
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x03;
		serialMsg[++count]=(byte) AlarmHysterese;
		
		//Setting alarm delay in 0x0004
		payloadlength+=2;
		// AlarmDelay takes two value bytes, low byte first, so this entry adds one extra byte to
		// the length.
		payloadlength+=1;
		serialMsg[++count]=(byte) 0x04;
		serialMsg[++count]=(byte) AlarmDelay;
		serialMsg[++count]=(byte) (AlarmDelay>>8);
				
		//Setting Filter Function Constant 0x0005
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x05;
		serialMsg[++count]=(byte) FilterFunctionConstant;
		
		//Setting Calibration Function 0x0006
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x06;
		serialMsg[++count]=(byte) CalibrationFunction;
		
		//Setting Alarm relay function 0x0007
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x07;
		serialMsg[++count]=(byte) AlarmRelayFunction;
		
		
		// Setting Control Output Setting Constant 0x0009
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x09;
		serialMsg[++count]=(byte) ControlOutputSettingConstant;
		
		//Setting RunInSignal0x000A
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0A;
		serialMsg[++count]=(byte) RunInSignal;
				
		//Setting Control Level Mode 0x000B
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0B;
		serialMsg[++count]=(byte) ControlLevelMode;
		
		//Setting SettingHighOrLowAlarm 0x000C
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0C;
		serialMsg[++count]=(byte) SettingHighOrLowAlarm;
				
		//Setting OutputDirection in 0x000D
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0D;
		serialMsg[++count]=(byte) OutputDirection;	
		
		//Setting SteppeMotorSteps in 0x000E
		payloadlength+=2;
		// SteppeMotorSteps is sent low byte first. For 480 (0x01E0) that is 0xE0 and then 0x01.
		payloadlength+=1;
		serialMsg[++count]=(byte) 0x0E;
		serialMsg[++count]=(byte) SteppeMotorSteps;
		serialMsg[++count]=(byte) (SteppeMotorSteps>>8);

		
		//Setting StepeMotorSpeed in 0x000F
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0F;
		serialMsg[++count]=(byte) StepeMotorSpeed;
		
		//Setting SteppeMotorRMSCurrent in 0x0010
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x10;
		serialMsg[++count]=(byte) SteppeMotorRMSCurrent;
		
		//Setting SteppeMotorHomeRecalTime  in 0x0011
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x11;
		serialMsg[++count]=(byte) SteppeMotorHomeRecalTime;
		
		//Setting LEDIndication 0x0012
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x12;
		serialMsg[++count]=(byte) LEDIndication;
				
		//Setting SteppeMotorHoldingCurrent in 0x0013
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x13;
		serialMsg[++count]=(byte) SteppeMotorHoldingCurrent;
		
		// These three registers are only included with administrator rights. Without them the
		// payload is 44 bytes; with them it is 50.
		if(administratorRights==true){
			//Setting COM Pos Value in 0x0014
			payloadlength+=2;
			serialMsg[++count]=(byte) 0x14;
			serialMsg[++count]=(byte) comPosValue;
					
			//Setting COM Neg Value in 0x0015
			payloadlength+=2;
			serialMsg[++count]=(byte) 0x15;
			serialMsg[++count]=(byte) comNegValue;
					
			//Setting Temperature Calibration in 0x0016
			payloadlength+=2;
			serialMsg[++count]=(byte) 0x16;
			serialMsg[++count]=(byte) TemperatureCal;
		}
		
		//Setting RampFunction in 0x0036
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x36;
		serialMsg[++count]=(byte) RampFunction;
		
		//Setting ValveFunction in 0x0038
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x38;
		serialMsg[++count]=(byte) ValveFunction;
		
		// Written after all pairs so the length matches what was actually appended. Because it is
		// stored as one byte, the payload must stay at 255 bytes or fewer.
		serialMsg[3]=(byte) payloadlength;
		
		
		
		
		// The checksum covers indexes 1 through payloadlength+3, from 0xA3 up to the last payload
		// byte. It skips the leading 0x02 but includes the length byte.
		for(int i=0;i<=payloadlength+2;i++){
			int temp;
			// Java bytes are signed, so a negative value is shifted by 256 to its unsigned form
			// before the XOR. For 0xA3, the stored value -93 becomes 163.
			if(serialMsg[i+1]<0){
		    	temp=256+serialMsg[i+1];						
			    // XOR with 0xffff adds the 16-bit ones' complement of each byte. For 163 that is
			    // 65372.
			    checksum=checksum+(temp ^0xffff);			
			}else{
				checksum=checksum+(serialMsg[i+1] ^0xffff);
			}
			// The sum is masked to 16 bits after every byte so carries out of bit 15 are dropped.
			checksum = checksum & 0x0000ffff;
 			}
		
		
			// The checksum is appended after the last payload byte, low byte first.
			serialMsg[++count]=(byte) checksum;
			serialMsg[++count]=(byte) (checksum >> 8);
			
			
	
			if(serialPortHandler!=null){	
				TimerToDo(40, 0);	
				OutputStream outStream;
				Byte dummyByte = (byte)0x02;
				outStream=serialPortHandler.getSerialOutputStream();
				try {
					for(int inc=0;inc<1;inc++){
						outStream.write(dummyByte);
					}
					
					// A successful write resets the failure count, so only consecutive failures
					// are counted.
					outputStreamFailCounter=0;
				} catch (IOException e) {
					
					outputStreamFailCounter++;
					// HandleOutputStreamError runs once gOutputStreamFailNumber failures in a row
					// have been reached.
					if(outputStreamFailCounter>=gOutputStreamFailNumber){
						HandleOutputStreamError();
					}
					e.printStackTrace();
				}		
									
			}	
			
	}
				
	
	
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// Clears the send-all option before the reset starts.
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler!=null){
						// The configuration and no-reply timers are stopped, and timer5 and timer6
						// are cancelled, before task 6 is scheduled 800 ms later. timer5 and
						// timer6 must be non-null at this point.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 6);
					}else
					JOptionPane.showMessageDialog(null, "Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jButtonSetToDeafault;
	}
	
	
	
	/**
	 * Built lazily on first call; later calls return the same panel.
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}
	
	
	
}
