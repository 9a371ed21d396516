package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DISC_HBLTWire extends HBToolBase {

	
	private JTextField jTextPaneSettingRequiredLevel = null;
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	Byte[] serialMsg;
	int payloadlength;
	Timer timer5;
	Timer timer6;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JButton jButtonSetToDeafault = null;
	
	int gOutputStreamFailNumber;
	
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	private JComboBox<String> jComboBoxAlarmRelayFunction = null;
	private JCheckBox jAlarmRelayFunctionCheckBox = null;
	private JCheckBox jControlLevelModeCheckbox = null;
	private JComboBox<String> jComboBoxControlLevelMode = null;
	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JCheckBox jCOMPosValueCheckbox = null;
	private JCheckBox jCOMNegValueCheckbox = null;
	private JCheckBox StepperMotorStepCheckBox = null;
	private JCheckBox StepperMotorSpeedCheckBox = null;
	private JTextField StepperMotorSteptextField = null;
	private JTextField StepperMotorSpeedtextField = null;
	private JComboBox<String> RMSCurrentComboBox = null;
	private JCheckBox RMSCurrentCheckBox = null;
	private JTextField HomeRecalTimeEditField = null;
	private JCheckBox HomeRecalTimeCheckBox = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JTextField RampFunctionTextField = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JTextField ValveFiltertextEditField = null;
	private JTextField ValveFilterClosetextEditField = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JCheckBox standpipeSizeCheckBox = null;
	private JCheckBox OffsetcheckBox = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JCheckBox MinimumValveOpening = null;
	private JTextField MaximumValveOpeningtextField = null;
	private JCheckBox MaximumValveOpening = null;
	private JCheckBox OffsetMinimumcheckBox = null;
	private JCheckBox tempOffsetCheckBox;
	
	private void SendResetToDefault(){
    	serialMsg[0] = '\u0002';
    	serialMsg[1] = (byte) 0x90;
    	serialMsg[2] = (byte) 0x80;
    	payloadlength = 0;
    	int i = 3;
    	int checksum = 0;
    	int ResetDefaultsettingRequiredLevel = 35;
    	int ResetDefaultPBand = 30;
    	int ResetDefaultAlarmSetting = 80;
    	int ResetDefaultAlarmHysterese = 10;
    	int ResetDefaultAlarmDelay = 10;
    	int ResetDefaultFilterFunctionConstant = 20;
    	int ResetDefaultCalibrationFunction = 0;
    	int ResetDefaultAlarmRelayFunction = 0;
    	int ResetDefaultSettingHighOrLowAlarm = 1;
    	int ResetDefaultRunInSignal = 0;
    	int ResetDefaultControlLevelMode = 0;
    	int ResetDefaultcomPosValue = 59;
    	int ResetDefaultcomNegValue = 59;
    	int ResetDefaultTemperatureCal = 0;
    	int ResetDefaultOutputDirection = 0;
    	int ResetDefaultStepeMotorSpeed = 20;
    	int ResetDefaultSteppeMotorSteps = 480;
    	int ResetDefaultSteppeMotorRMSCurrent = 9;
    	int ResetDefaultSteppeMotorHomeRecalTime = 24;
    	int ResetDefaultSteppeMotorHoldingCurrent = 4;
    	int RampFunction = 5;
    	int ValveFunction = 5;
    	int ValveCloseFunction = 5;
    	int ValveMinimumOpeningFunction = 0;
    	int ValveMaximumOpeningFunction = 100;
    	
    	if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15 || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)){
    		ResetDefaultcomPosValue = 80;
        	ResetDefaultcomNegValue = 20;
    	}
    	
    	jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
    	jSettingRequiredLevelCheckBox.setSelected(false);
    	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
    	
    	jTextPanePBand.setText(Integer.toString(ResetDefaultPBand));
    	jPBandCheckBox.setSelected(false);
    	PBandSelected = jPBandCheckBox.isSelected();
    	
    	jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting));
    	jAlarmSettingCheckBox.setSelected(false);
    	AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
    	
    	jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay));
    	jAlarmDelayCheckBox.setSelected(false);
    	AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
    	
    	jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction);
    	jAlarmRelayFunctionCheckBox.setSelected(false);
    	AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
    	
    	jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
    	jFilterFunctionConstantCheckBox.setSelected(false);
    	FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

    	if(ResetDefaultControlLevelMode == 1){
    		jComboBoxControlLevelMode.setSelectedIndex(0);
    		fadeoutControl(false);
        }else{
			jComboBoxControlLevelMode.setSelectedIndex(1);
			fadeoutControl(true);
        }
        
		jControlLevelModeCheckbox.setSelected(false);
		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
		
		jControlOutputCheckbox.setSelected(false);
		ControlOutputSelected = jControlOutputCheckbox.isSelected();
		
		StepperMotorSteptextField.setText(Integer.toString(ResetDefaultSteppeMotorSteps));
		StepperMotorStepCheckBox.setSelected(false);
		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
		
		StepperMotorSpeedtextField.setText(Integer.toString(ResetDefaultStepeMotorSpeed));
		StepperMotorSpeedCheckBox.setSelected(false);
		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
		
		RMSCurrentComboBox.setSelectedIndex(ResetDefaultSteppeMotorRMSCurrent);
		RMSCurrentCheckBox.setSelected(false);
		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

		HomeRecalTimeEditField.setText(Integer.toString(ResetDefaultSteppeMotorHomeRecalTime));
		HomeRecalTimeCheckBox.setSelected(false);
		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
		

		SteppermoterHoldingCurrentcomboBox.setSelectedIndex(ResetDefaultSteppeMotorHoldingCurrent);
		StepperMotorHoldingCurrentCheckBox.setSelected(false);
		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
		
		jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue));
		jCOMPosValueCheckbox.setSelected(false);
		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
		
		jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue));
		jCOMNegValueCheckbox.setSelected(false);
		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
		
		RampFunctionTextField.setText(Integer.toString(RampFunction));
		RampFunctionCheckBox.setSelected(false);
		RampFunctionSelected = RampFunctionCheckBox.isSelected();
		
		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
		ValveFilterCheckBox.setSelected(false);
		ValveFilterSelected = ValveFilterCheckBox.isSelected();
		
		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
		ValveFilterCloseCheckBox.setSelected(false);
		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
		
		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
		MinimumValveOpening.setSelected(false);
		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
		
		MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction));
		MaximumValveOpening.setSelected(false);
		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
		
		standpipeSizeCheckBox.setSelected(false);
		StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
		
		tempOffsetCheckBox.setSelected(false);
		tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
		
		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected();
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x00;
    	serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x01;
    	serialMsg[++i] = (byte) ResetDefaultPBand;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x02;
    	serialMsg[++i] = (byte) ResetDefaultAlarmSetting;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x03;
    	serialMsg[++i] = (byte) ResetDefaultAlarmHysterese;
    	
    	payloadlength = payloadlength + 3;
    	serialMsg[++i] = 0x04;
    	serialMsg[++i] = (byte) ResetDefaultAlarmDelay;
    	serialMsg[++i] = (byte) (ResetDefaultAlarmDelay>>8);
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x05;
    	serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x06;
    	serialMsg[++i] = (byte) ResetDefaultCalibrationFunction;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x07;
    	serialMsg[++i] = (byte) ResetDefaultAlarmRelayFunction;

    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0a;
    	serialMsg[++i] = (byte) ResetDefaultRunInSignal;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0b;
    	serialMsg[++i] = (byte) ResetDefaultControlLevelMode;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0c;
    	serialMsg[++i] = (byte) ResetDefaultSettingHighOrLowAlarm;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0d;
    	serialMsg[++i] = (byte) ResetDefaultOutputDirection;
    	payloadlength = payloadlength + 3;
    	serialMsg[++i] = 0x0e;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorSteps;
    	serialMsg[++i] = (byte) (ResetDefaultSteppeMotorSteps>>8);
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0f;
    	serialMsg[++i] = (byte) ResetDefaultStepeMotorSpeed;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x10;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorRMSCurrent;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x11;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorHomeRecalTime;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = (byte) 0x13;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorHoldingCurrent;

		if(administratorRights){//Parameters 0x14, 0x15 and 0x16 only for administrators
			payloadlength = payloadlength + 2;
	    	serialMsg[++i] = (byte) 0x14;
	    	serialMsg[++i] = (byte) ResetDefaultcomPosValue;
	    	payloadlength = payloadlength + 2;
	    	serialMsg[++i] = (byte) 0x15;
	    	serialMsg[++i] = (byte) ResetDefaultcomNegValue;
	    	payloadlength = payloadlength + 2;
	    	serialMsg[++i] = (byte) 0x16;
	    	serialMsg[++i] = (byte) ResetDefaultTemperatureCal;
		}
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x36;
    	serialMsg[++i] = (byte) RampFunction;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x38;
    	serialMsg[++i] = (byte) ValveFunction;
    	
    	//Only sent when the matching field is visible.
    	if(ValveFilterClosetextEditField.isVisible()){
    		payloadlength = payloadlength + 2;
        	serialMsg[++i] = 0x3b;
        	serialMsg[++i] = (byte) ValveCloseFunction;
    	}
    	//Min valve Opening
    	if(MinimumValveOpeningtextField.isVisible()){
    		payloadlength = payloadlength + 2;
        	serialMsg[++i] = 0x3e;
        	serialMsg[++i] = (byte) ValveMinimumOpeningFunction;
    	}
    	
    	//Max valve Opening
    	if(MaximumValveOpeningtextField.isVisible()){
    		payloadlength = payloadlength + 2;
        	serialMsg[++i] = 0x40;
        	serialMsg[++i] = (byte) ValveMaximumOpeningFunction;
    	}
    	
    	serialMsg[3] = (byte) payloadlength;
		
    	for(int count = 0; count <= payloadlength+2; count++){
    		if(serialMsg[count+1] < 0){
    			int temp = 256 + serialMsg[count+1];
    			checksum = (checksum + (temp ^ 0xffff));
    		}else{
    			checksum = (checksum + (serialMsg[count+1] ^ 0xffff));
    		}
    		checksum = checksum & 0xFFFF;
    	}
    	serialMsg[++i] = (byte)checksum;
    	serialMsg[++i] = (byte)(checksum >> 8);

		OutputStream outStream = null;
		if(serialPortHandler != null)
		{
    		TimerToDo(40, 0);		
			Byte enterServiceMode = '\u0002';
			outStream = serialPortHandler.getSerialOutputStream();
    		try {
   				for (int count = 0; count < 1; count++){
    				outStream.write(enterServiceMode);
   			    }
				outputStreamFailCounter = 0;
    		} catch (IOException e) {
    			outputStreamFailCounter++;
    			if(outputStreamFailCounter >= gOutputStreamFailNumber){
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
				@Override
				public void actionPerformed(ActionEvent e) {
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler != null)
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
	    				timer6.cancel();
						TimerToDo(800, 6);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonSetToDeafault;
	}
}
