package dk.pelnebex.tools;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class HBMS_LED extends HBToolBase{
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JTextField HomeRecalTimeEditField;
	int SelectedControlOutput;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	boolean SelectedHighLowAlarm;
	boolean SelectedAnalogDigitalOutput;
	boolean SettingHighLowAlarmSelected;
	boolean SettingAnalogOrDigitalOutputSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean StepperMotorHoldingCurrentSelected;
	private JTextField ValveFilterClosetextEditField;
	private JTextField RampFunctionTextField;
	private JTextField ValveFiltertextEditField;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected;
	boolean SelectedControlLevelMode;
	boolean SelectedLEDIndication;
	boolean SelectedOutpurDirectionMode;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean LEDIndicationSelected;
	boolean ControlOuputSettingSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean TempCalSeleceted;
	Byte[] serialMsg;
	int payloadlength;
	private JTextField jTextPaneControlOuputSetting;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	boolean SendMinCalPercent;
	int gOutputStreamFailNumber;
	private JTextField textFieldZeroCal;
	private JTextField MaxCalPercentTextField;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JTextField MinCalPercentTextField;
	private JTextField MinimumValveOpeningtextField;
	private JTextField MaximumValveOpeningtextField;

	//  Serial communication to the HBMS
	private void SendSetConfiguration() {
		int i = 0;
		int count = 0;
		
		// Selection
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(), 10);
		int ControlOutputSettingConstant = Integer.parseInt(jTextPaneControlOuputSetting.getText(), 10);
		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(), 10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(), 10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(), 10);
		String RampFunctionconfString = RampFunctionTextField.getText(); 
		float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString).floatValue();
		String ValveFunctionString = ValveFiltertextEditField.getText(); 
		float ValveFunctionFloat = Float.valueOf(ValveFunctionString).floatValue();
		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText(); 
		float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString).floatValue();
		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(), 10);
		
		float MaxCalPercentValueFloat;
		int MaxCalPercentValue;
		String MaxCalPercentValueString = MaxCalPercentTextField.getText();
		MaxCalPercentValueFloat = Float.valueOf(MaxCalPercentValueString).floatValue();
		// Percentages go out in tenths, and the fraction is truncated. For example, 12.37 becomes
		// 123. The value is later cast to a byte, so results above 255 keep only their low 8 bits.
		MaxCalPercentValueFloat *= 10;
		MaxCalPercentValue = (int)MaxCalPercentValueFloat;

		float MinCalPercentValueFloat;
		int MinCalPercentValue;
		String MinCalPercentValueString = MinCalPercentTextField.getText();
		MinCalPercentValueFloat = Float.valueOf(MinCalPercentValueString).floatValue();
		MinCalPercentValueFloat *= 10;
		MinCalPercentValue = (int)MinCalPercentValueFloat;
		
		// Values
		int ZeroCalibrationValue = 0;
		int SpanCalibrationValue = 0;
		
		boolean optionFail = false;
		serialMsg[0] = 0x02;
		serialMsg[1] = (byte) 0xB0;
		serialMsg[2] = (byte) 0x80;

		// i points at the length byte, and every write pre-increments it. The first payload byte
		// therefore lands at index 4.
		i = 3;
		payloadlength = 0;
		
		// Only one of these branches runs per call. A pending calibration or percent request takes
		// precedence, and the selected settings are sent only when none is pending. The one-shot
		// flags are cleared here, so the next call falls through to the next pending request or to
		// the settings.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			// Zero Calibration
			payloadlength += 3;
			// Each item is an ID byte followed by its value. 16-bit values are written low byte
			// first.
			serialMsg[(++i)] = 0x31;
			serialMsg[(++i)] = (byte)ZeroCalibrationValue;
			serialMsg[(++i)] = (byte)(ZeroCalibrationValue >> 8);
			
			// Span Calibration
			payloadlength += 3;
			serialMsg[(++i)] = 0x32;
			serialMsg[(++i)] = (byte)SpanCalibrationValue;
			serialMsg[(++i)] = (byte)(SpanCalibrationValue >> 8);
			SendHBDXZeroAndSpanCalibrationValues = false;
			textFieldZeroCal.setEditable(false);
			
		}
		else if(SendMaxCalPercent)
		{
			SendMaxCalPercent = false;
			payloadlength += 3;
			serialMsg[(++i)] = 0x39;
			serialMsg[(++i)] = 0x01;
			serialMsg[(++i)] = (byte)MaxCalPercentValue;
		}
		else if(SendMinCalPercent)
		{
			SendMinCalPercent = false;
			payloadlength += 3;
			serialMsg[(++i)] = 0x39;
			serialMsg[(++i)] = 0x00;
			serialMsg[(++i)] = (byte)MinCalPercentValue;
		}
		else if(StartHBDXCalibration)
		{
			payloadlength += 3;
			serialMsg[(++i)] = 0x39;
			serialMsg[(++i)] = 0x00;
			serialMsg[(++i)] = (byte) StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;
		}
		else
		{
			// Each value cast to byte keeps only its low 8 bits. payloadlength must grow by
			// exactly the number of bytes written, or the length byte and the checksum range will
			// disagree with the frame.
			if(SettingRequiredLevelSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x00;
				serialMsg[(++i)] = (byte) settingRequiredLevel;
			}
			if(PBandSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x01;
				serialMsg[(++i)] = (byte) PBand;
			}
			if(AlarmRelayFunctionSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x07;
				if(SelectedAlarmRelayFunction== true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(ControlOutputSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x08;
				// Only 0 to 4 produce a value byte. Any other value writes the ID alone, even
				// though payloadlength was already raised by 2.
				if(SelectedControlOutput== 1){
					serialMsg[(++i)] = 0x01;
				}else if(SelectedControlOutput== 0){
					serialMsg[(++i)] = (byte) 0x00;
				}else if(SelectedControlOutput== 2){
					serialMsg[(++i)] = (byte) 0x02;
				}else if(SelectedControlOutput== 3){
					serialMsg[(++i)] = (byte) 0x03;
				}else if(SelectedControlOutput== 4){
					serialMsg[(++i)] = (byte) 0x04;
				}
			}
			if(ControlOuputSettingSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x09;
				serialMsg[(++i)] = (byte) ControlOutputSettingConstant;
			}
			if(RunInSignalSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0A;
				if(SelectedRunInSignal== true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(SettingHighLowAlarmSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0C;
				if(SelectedHighLowAlarm == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(OutputDirectionModeSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0D;
				if(SelectedOutpurDirectionMode == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(StepMotorStepsSelected){
				payloadlength += 3;
				serialMsg[(++i)] = 0x0E;
				serialMsg[(++i)] = (byte)SteppeMotorSteps;
				serialMsg[(++i)] = (byte)(SteppeMotorSteps >> 8);
			}
			if(StepMotorSpeedSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0F;
				serialMsg[(++i)] = (byte)SteppeMotorSpeed;
			}
			if(RMSCurrentSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x10;
				serialMsg[(++i)] = (byte)SelectedRMSCurrentValue;
			}
			if(HomeRecalTimeSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x11;
				serialMsg[(++i)] = (byte)SteppeMotorHomeRecalTime;
			}
			if(LEDIndicationSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x12;
				if(SelectedLEDIndication == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(StepperMotorHoldingCurrentSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x13;
				serialMsg[(++i)] = (byte)SelectedHoldingCurrentValue;
			}
			if(ControlLevelModeSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0B;
				if(SelectedControlLevelMode == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(TempCalSeleceted){
				// This is a one-shot request: it is cleared once it has been queued in the frame.
				TempCalSeleceted = false;
				payloadlength += 2;
				serialMsg[(++i)] = 0x16;
				serialMsg[(++i)] = (byte) 0x01;
			}
			if(MinimumValveOpeningSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x3E;
				serialMsg[(++i)] = (byte) MinValveOpenFunction;
			}
			if(RampFunctionSelected){
				int RampFunctionconf = 0;
				// Values from 0.1 up to (not including) 1 are encoded as 100 plus tenths. For
				// example, 0.5 becomes 105. Any other value is truncated to a whole number, so
				// 12.7 becomes 12.
				if(RampFunctionconfFloat >= 0.1 && RampFunctionconfFloat < 1) {
					RampFunctionconf =  100 + (int)(RampFunctionconfFloat * 10);
				}
				else {
					RampFunctionconf =  (int)RampFunctionconfFloat;
				}
				payloadlength += 2;
				serialMsg[(++i)] = 0x36;
				serialMsg[(++i)] = (byte) RampFunctionconf;
			}
			if(ValveFilterSelected){
				int ValveFunction = 0;
				if(ValveFunctionFloat >= 0.1 && ValveFunctionFloat < 1) {
					ValveFunction =  100 + (int)(ValveFunctionFloat * 10);
				}
				else {
					ValveFunction =  (int)ValveFunctionFloat;
				}
				payloadlength += 2;
				serialMsg[(++i)] = 0x38;
				serialMsg[(++i)] = (byte) ValveFunction;
			}
			if(ValveFilterCloseSelected){
				int ValveCloseFunction = 0;
				if(ValveCloseFunctionFloat >= 0.1 && ValveCloseFunctionFloat < 1) {
					ValveCloseFunction =  100 + (int)(ValveCloseFunctionFloat * 10);
				}
				else {
					ValveCloseFunction =  (int)ValveCloseFunctionFloat;
				}
				payloadlength += 2;
				serialMsg[(++i)] = 0x3B;
				serialMsg[(++i)] = (byte) ValveCloseFunction;
			}
			if(MinimumValveOpeningSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x3E;
				serialMsg[(++i)] = (byte) MinValveOpenFunction;
			}
			if(MaximumValveOpeningSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x40;
				serialMsg[(++i)] = (byte) MaxValveOpenFunction;
			}
			if(SettingAnalogOrDigitalOutputSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x44;
				if(SelectedAnalogDigitalOutput == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
		}
		if(optionFail == false){
			int checksum = 0;
			// The length counts payload bytes only; the header and checksum are not included.
			serialMsg[3] = (byte)payloadlength;
			// The checksum covers indices 1 through payloadlength+3, that is, the two header
			// bytes, the length byte and the payload. The start byte is excluded. Each byte is
			// taken as unsigned (0 to 255), XORed with 0xFFFF, and added modulo 65536. For
			// example, 0xB0 is 176, which contributes 65359.
			for (count = 0 ; count <= payloadlength+2 ; count++){
				int temp;
				// Java bytes are signed, so negative values are shifted into the range 0 to 255
				// before the XOR.
				if(serialMsg[count+1] < 0){
					temp = 256+serialMsg[count+1];    									
					checksum = checksum + (temp ^ 0xFFFF);
				}else{
					checksum = checksum + (serialMsg[count+1] ^ 0xFFFF);
				}
				checksum = (checksum & 0xFFFF);
			}
			// The checksum is appended directly after the last payload byte, low byte first.
			serialMsg[(++i)] = (byte)checksum;
			serialMsg[(++i)] = (byte)(checksum >> 8);
			
			// With no port handler, the frame is built but nothing is written.
			if(serialPortHandler != null)
			{
				TimerToDo(40, 0);
				Byte dummy = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int j = 0; j < 1; j++){
						outStream.write(dummy);
					}
					// The counter tracks consecutive write failures only, so a single success
					// resets it.
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					// Error handling runs once the failure count reaches gOutputStreamFailNumber,
					// and again on every failure after that until a write succeeds.
					if(outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
		}else{
			StartConfigurationTimer ();				
		}

	}
	
	/**
	 * Builds a bootload start frame with the same layout and checksum rule as the configuration
	 * frame, carrying a single payload byte.
	 */
	private void SendStartBootload() {
		int i, count, checksum;
		
		boolean optionFail = false;
		// Header bytes
		serialMsg[0] = 0x02;
		serialMsg[1] = (byte) 0xB0;
		serialMsg[2] = (byte) 0x80;

		i = 3;
		checksum = 0;
		payloadlength = 0;
		
		// Start bootload command
		payloadlength += 1;
		// The payload is just the command byte, so the length is 1 and the checksum covers indices
		// 1 to 4.
		serialMsg[++i] = (byte) 96;
		
		if(optionFail == false){
			serialMsg[3] = (byte)payloadlength;
			for (count = 0 ; count <= payloadlength+2 ; count++){
				int temp;
				if(serialMsg[count+1] < 0){
					temp = 256+serialMsg[count+1];    									
					checksum = checksum + (temp ^ 0xFFFF);
				}else{
					checksum = checksum + (serialMsg[count+1] ^ 0xFFFF);
				}
				checksum = (checksum & 0xFFFF);
			}
			// The checksum bytes land at indices 5 and 6, low byte first.
			serialMsg[++i] = (byte)checksum;
			serialMsg[++i] = (byte)(checksum >> 8);
			
			if(serialPortHandler != null)
			{
				TimerToDo(40, 9);
				Byte dummy = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int j = 0; j < 1; j++){
						outStream.write(dummy);
					}
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
		}else{
			StartConfigurationTimer ();				
		}

	}
}
