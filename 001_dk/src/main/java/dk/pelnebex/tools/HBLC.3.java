package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

import calleVio.CalleVio;

public class HBLC extends HBToolBase
{
	long start;
	long elapsedTime;
	int RequestCommand;
	Boolean offsetCalibrationRequested;
	int LogCounter;
	int settingRequiredLevel;
	int PBand;
	int AlarmSetting;
	int AlarmHysterese;
	int AlarmDelay;
	int AlarmRelayFunction;
	int FilterFunctionConstant;
	int calibrateFunction;
	int SettingHighOrLowAlarm;
	int settingOfControlOutput;
	int ControlOutputSettingConstant;
	int RunInSignal;
	int ControlLevelMode;
	int COMPosValue;
	int COMNegValue;
	int TempCalValue;
	int SettingOfOutputRange;
	int COMPosValueNewSW;
	int COMNegValueNewSW;
	int TempCalValueNewSW;
	int SettingOfOutputRangeNewSW;
	int COMPosValueOldSW;
	int COMNegValueOldSW;
	int TempCalValueOldSW;
	int SettingOfOutputRangeOldSW;
	int StepperMotorSteps;
	int StepperMotorSpeed;
	int SteppeMotorRMSCurrent;
	int SteppeMotorHomeRecalTime;
	int OutputDirectionMode;
	int LEDIndication;
	int maxCalPercent;
	int mechanicalType;
	int stepperMotorHoldingCurrent;
	float RampFunction;
	int OffsetCalibrate;
	float ValveFunction;
	String versionNumberOldSW;
	String versionNumberNewSW;
	int versionNumberDayToCheck;
	int versionNumberMonthToCheck;
	int versionNumberYearToCheck;
	int ActualTemperature;
	int ZeroCalibrationSetPoint;
	float ZeroCalibrationSetPointFloat;
	int SPANCalibrationSetPoint;
	float SPANCalibrationSetPointFloat;
	float X_SCALE_ValueFloat;
	float ActualMeasurementFloat;
	int ActualMeasurement;
	String versionNumberAfter23042012;
	String versionNumberAfter15012013;
	String versionNumberAfter13012014;
	String versionNumberAfter22052015;
	String versionNumberAfter06062016;
	String versionNumberAfter15092017;
	String versionNumberAfter23042018;
	String versionNumberAfter08012019;
	int COMPosValueAfter23042012;
	int COMNegValueAfter23042012;
	int TempCalValueAfter23042012;
	int SettingOfOutputRangeAfter23042012;
	int Refrigerant;
	int MeasurementLength;
	float ValveFunctionCloseFunction;
	int standPipeSize;
	int OffsetLengthSetting;
	int ValveMinimumOpenFunction;
	int AnalogDigitalAlarmSetting;
	int ValveMaximumOpenFunction;
	int OffsetMinimumLengthSetting;
	int WorkingTempRange;
	int defrostTimer;
	int SetAnalogOrDigitalOutput;
	int ValveOpeningDegrees;
	int StartUpValveOpeningTime;
	int AnalogDigitalHystSetting;
	int DefrostTestMeasuring;
	int X_SCALE_Value;
	int SensorType;
	int ApplicationType;
	float settingVariableRequiredLevel;
	int TemperatureCompSetting;
	int ValveOpenSpeed2;
	float setValDecimal;
	float remoteSetvalDecimal;
	float LowLimitCloseSpeed;
	int Ifactor;
	int Ext_tempPCB;
	float X_SCALE_DRYFloat;
	int X_SCALE_DRY_Value;
	int EnableRunInFromModbus;
	int SensorIsConnectedToModbus;
	int X5;
	int pcbVersion;
	int isInches;
	int errorCode;
	int softwareVersionRelease;
	int lfOrHf;
	int TempCompA;
	int TempCompB;
	int plumbValue;
	int RiserTime;
	int RiserSetpoint;
	int RiserCount;
	int MasterTempCompEnable;
	int HeaterSetPoint;
	short[] EXT_AIN;
	short[] ExtAinScaleMin;
	float[] ExtAinScaleMinFloat;
	short[] ExtAinScaleMax;
	float[] ExtAinScaleMaxFloat;
	int MassFlow;
	int MassFlowScaleMin;
	int MassFlowScaleMax;
	int MassFlowUnits;
	int ZeroCalibrationTemperature;
	int measAt500_lf;
	int measAt500_hf;
	int SelectTemperatureInput;
	int MinAnalogInput;
	int MaxAnalogInput;
	int msgType;
	boolean Atmega328PDevice;
	private StyledDocument BootloadDoc;
	private int FLASH_PAGE_SIZE;
	private JLabel PackageSend;
	private JCheckBox checkBoxProcapRF03Boot;
	private JCheckBox checkBoxProcapRF04Boot;
	private JCheckBox checkBoxProcapRF05Boot;
	boolean AtxMegaBootloadingSelected;
	private JButton btnSetPt1000Cal;
	private JTabbedPane jTabbedPane;
	private JTextField jTextPaneSettingRequiredLevel;
	private JButton jButton3;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;

	private void UpdateSettings() {
		
		int i = 0;
		msgType = 0;
		msgType = payloadData[i++] & 0xff;
		int J;
		
		// Message type 174 carries bootloader sub-messages, 35 acknowledges written settings, and
		// 34 and 0x25 are the configuration and measurement replies parsed below.
		if(msgType == 174) // bootloader messages
		{
			// Bootloader sub-types are 48 start, 16 page acknowledgement, 64 checksum request, 32
			// failure and 80 success.
			int bootloadType = payloadData[i++] & 0xff;
			if(bootloadType == 48)
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null);
				} catch (BadLocationException e) {}
				SendBootloadStart();
			}
			else if(bootloadType == 16)
			{
				String sequenceNumberString = null;
				// The sequence number is a 16-bit little-endian value.
				receivedSequenceNumber = payloadData[i++] & 0xff;
				receivedSequenceNumber += (payloadData[i++] & 0xff) << 8;
				if(receivedSequenceNumber == sequenceNumber)
				{
					// Only a reply whose sequence number matches the page just sent adds to the
					// byte count. The page is 256 bytes on the ATxmega path and 128 otherwise.
					if(AtxMegaBootloadingSelected) BytesSend += 256;
					else BytesSend += 128;
				}
				sequenceNumberString = "Bootloading: ";
				sequenceNumberString = sequenceNumberString + receivedSequenceNumber;
				// The page totals shown depend on the target: 127 for ATxmega, 239 for ATmega328P,
				// and 111 otherwise.
				if(AtxMegaBootloadingSelected) sequenceNumberString = sequenceNumberString + " of 127";
				else if(Atmega328PDevice) sequenceNumberString = sequenceNumberString + " of 239";
				else sequenceNumberString = sequenceNumberString + " of 111";
				sequenceNumberString = sequenceNumberString + " page.";
				sequenceNumberString = sequenceNumberString + "   Bytes send: ";
				sequenceNumberString = sequenceNumberString + BytesSend;
				sequenceNumberString = sequenceNumberString + "   Retries: ";
				sequenceNumberString = sequenceNumberString + sequenceNumberRetriesFailCounter;
				PackageSend.setText(sequenceNumberString);
				HandleBootloadSequence();
			}
			else if(bootloadType == 64)
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload request for checksum\n", null);
				} catch (BadLocationException e) {}
				SendTheChecksum();
			}
			else if(bootloadType == 32)
			{
				// After a failure or success, normal configuration polling restarts and the
				// bootload timer stops.
				StartConfigurationTimer();
				timer10.cancel();
				int fail = payloadData[i++] & 0xff;
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + fail + "\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {}
				BootloadFail();
			}
			else if(bootloadType == 80)
			{
				StartConfigurationTimer();
				timer10.cancel();
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null);
				} catch (BadLocationException e) {}
				BootloadSuccess();
			}
		}
		else if(msgType != 34 && msgType != 0x25)
		{
			if(msgType == 35) // acknowledge of sent data
			{
				StopGetConfigurationsTimer();
				StopNoReplyTimer();
				// The success flag is read as a signed byte, and only exactly 1 counts as success.
				int success = payloadData[i++];
				if(success == 1)
				{
					// After a successful write the next request asks for configuration again, so
					// the display reflects what the sensor stored.
					RequestCommand = 33;
					if(!administratorRights)
					{
						JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
					}
					else
					{
						lblDataStatus.setText("OK");
						setTitle(getTitle() + " - Data STATUS:" + lblDataStatus.getText());
						lblDataStatus.setForeground(Color.GREEN.darker());
					}
				}
				TimerToDo(500, 2);
			}
		}
		else // configuration (34) or measurement (37) reply
		{
			StopNoReplyTimer();
			// Any configuration or measurement reply resets the missing-response counter.
			missingResponse = gDefaultMissingResponse_c;
	        // The measurement reply (0x25) is a short frame with live values only. Its layout
	        // differs from the configuration frame in the else branch.
	        if(msgType == 0x25)
	        {
	        	ActualTemperature = (int) payloadData[i++];
	        	
	        	int byte1 = Byte.toUnsignedInt(payloadData[i++]);
	        	int byte2 = Byte.toUnsignedInt(payloadData[i++]);
	        	ZeroCalibrationSetPoint = byte1 + (byte2 << 8);
	    		if(ZeroCalibrationSetPoint != 413) byte1 = 123;
	    		SPANCalibrationSetPoint = Byte.toUnsignedInt(payloadData[i++]);
	    		SPANCalibrationSetPoint += (Byte.toUnsignedInt(payloadData[i++])<<8);
	    		ActualMeasurement = Byte.toUnsignedInt(payloadData[i++]);
	    		ActualMeasurement += (Byte.toUnsignedInt(payloadData[i++])<<8);
				ValveOpeningDegrees = (int) payloadData[i++];
				settingVariableRequiredLevel = (payloadData[i++]);
	            remoteSetvalDecimal = (int) payloadData[i++];
				Ext_tempPCB = (payloadData[i++]);
				// The measurement frame carries its own firmware date, so the version tests below
				// also work on measurement replies.
				versionNumberAfter08012019Day = Byte.toUnsignedInt(payloadData[i++]);
				versionNumberAfter08012019Month = Byte.toUnsignedInt(payloadData[i++]);
				versionNumberAfter08012019Year = Byte.toUnsignedInt(payloadData[i++]);
				errorCode = payloadData[i++];
				// EXT_AIN slots are used from index 1 to 4, and index 0 is never written here.
				EXT_AIN[1] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[1] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				EXT_AIN[2] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[2] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				EXT_AIN[3] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[3] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				EXT_AIN[4] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[4] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);

				MassFlow = (short) (Byte.toUnsignedInt(payloadData[i++]));
				MassFlow += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
	        }
	        else
	        {
	        	settingRequiredLevel = (payloadData[i++]);
	        
	        PBand = (payloadData[i++]);
	        AlarmSetting = (payloadData[i++]);
	        AlarmHysterese = (payloadData[i++]);
	        // Multi-byte values arrive low byte first, and payload bytes are signed Java bytes, so
	        // a negative byte gets 256 added to recover 0..255. For example, bytes 0xF4 (-12) then
	        // 0x01 give AlarmDelay = 244 + (1 << 8) = 500.
	        if(payloadData[i] < 0) AlarmDelay = (256 + payloadData[i++]);
	        else  AlarmDelay =  (payloadData[i++]); 
	        if(payloadData[i] < 0) AlarmDelay += (256 + payloadData[i++])<<8;
	        else  AlarmDelay +=  (payloadData[i++])<<8;
	        if(payloadData[i] < 0) FilterFunctionConstant = (256 + payloadData[i++]);
			else  FilterFunctionConstant =  (payloadData[i++]);

	        calibrateFunction = (payloadData[i++]);
	        AlarmRelayFunction = (payloadData[i++]);
	        settingOfControlOutput = (payloadData[i++]);
	        ControlOutputSettingConstant = (payloadData[i++]);
	        RunInSignal = (payloadData[i++]);
	        ControlLevelMode = (payloadData[i++]);
	        SettingHighOrLowAlarm = (payloadData[i++]);
	        OutputDirectionMode = (payloadData[i++]);
	        // From here the same payload byte is read into two or more fields, and the index only
	        // advances on the last of them. Older and newer sensor firmware lay this part of the
	        // frame out differently. The version checks further down decide which reading is used,
	        // so moving an i++ shifts every later field.
	        if(payloadData[i] < 0) StepperMotorSteps = (256 + payloadData[i]);
			else  StepperMotorSteps =  (payloadData[i]); 
	        // COMPosValueOldSW reads the same byte as the low byte of StepperMotorSteps. Only the
	        // old-firmware branch copies it into COMPosValue.
	        COMPosValueOldSW = (payloadData[i++]);
	        if(payloadData[i] < 0) StepperMotorSteps += (256 + payloadData[i])<<8;
	        else StepperMotorSteps +=  (payloadData[i])<<8; 
	        COMNegValueOldSW = (payloadData[i++]);
	        StepperMotorSpeed = (payloadData[i]); 
	        TempCalValueOldSW = (payloadData[i++]);
	        SteppeMotorRMSCurrent = (payloadData[i]); 
	        SettingOfOutputRangeOldSW = (payloadData[i++]);
	        SteppeMotorHomeRecalTime = (payloadData[i]);
	        //--Old SW sensors--
	        versionNumberOldSW = "Sensor SW version: ";
	        versionNumberNewSW = "Sensor SW version: ";
	        // The old-firmware version string is built from three consecutive bytes that newer
	        // firmware uses for LED, holding current and COM settings.
	        versionNumberOldSW += Integer.toString(payloadData[i++]);
	        
	        LEDIndication = (payloadData[i]); 
	        COMPosValueNewSW = (payloadData[i]);
	        
	        
	        versionNumberOldSW +=   ".";
	        versionNumberOldSW +=   Integer.toString(payloadData[i++]);
	        stepperMotorHoldingCurrent = (payloadData[i]);

	        versionNumberOldSW +=   ".";
	        COMNegValueNewSW = (payloadData[i]);
	        versionNumberOldSW +=   Integer.toString(payloadData[i++]);
	        COMPosValueAfter23042012 = (payloadData[i]);
	        TempCalValueNewSW = (payloadData[i++]);
	        COMNegValueAfter23042012 = (payloadData[i]);
	        SettingOfOutputRangeNewSW = (payloadData[i++]);
	        TempCalValueAfter23042012 = (payloadData[i]);
	        // The new-firmware version string also fills the day/month/year fields that the oldest
	        // version test further down compares against.
	        versionNumberNewSW +=   Integer.toString(payloadData[i]);
	        versionNumberDayToCheck = (payloadData[i++]);
	        SettingOfOutputRangeAfter23042012 =  (payloadData[i]);
	        
	        versionNumberNewSW +=   ".";
	        versionNumberNewSW +=   Integer.toString(payloadData[i]);
	        versionNumberMonthToCheck = (payloadData[i++]);
	        ActualTemperature = (payloadData[i]);
	        
	        versionNumberNewSW +=   ".";
	        versionNumberNewSW +=   Integer.toString(payloadData[i]);
	        versionNumberYearToCheck = (payloadData[i++]);
        	if(payloadData[i] < 0) ZeroCalibrationSetPoint = (256 + payloadData[i++]);
        	else ZeroCalibrationSetPoint =  (payloadData[i++]);
        	if(payloadData[i] < 0) ZeroCalibrationSetPoint += (256 + payloadData[i++])<<8;
        	else ZeroCalibrationSetPoint +=  (payloadData[i++])<<8;
        	if(payloadData[i] < 0) SPANCalibrationSetPoint = (256 + payloadData[i++]);
        	else SPANCalibrationSetPoint =  (payloadData[i++]);
        	if(payloadData[i] < 0) SPANCalibrationSetPoint += (256 + payloadData[i++])<<8;
        	else SPANCalibrationSetPoint +=  (payloadData[i++])<<8;
        	if(payloadData[i] < 0) ActualMeasurement = (256 + payloadData[i++]);
        	else ActualMeasurement =  (payloadData[i++]);
        	if(payloadData[i] < 0) ActualMeasurement += (256 + payloadData[i++])<<8;
        	else ActualMeasurement +=  (payloadData[i++])<<8;
	        
        	Refrigerant = (payloadData[i]);
        	// Every firmware date field is zeroed before parsing, so a value left over from an
        	// earlier reply can never satisfy a version test. Any date this frame does not set
        	// stays 0 and fails every ">=" threshold.
        	versionNumberAfter23042012Year = 0;
			versionNumberAfter23042012Month = 0;
			versionNumberAfter15012013Year = 0;
			versionNumberAfter15012013Month = 0;
			versionNumberAfter13012014Month = 0;
			versionNumberAfter13012014Year = 0;
			versionNumberAfter22052015Year = 0;
			versionNumberAfter22052015Month = 0;
			versionNumberAfter22052015Day = 0;
			versionNumberAfter06062016Day = 0;
			versionNumberAfter06062016Year = 0;
			versionNumberAfter06062016Month = 0;
			versionNumberAfter15092017Day = 0;
			versionNumberAfter15092017Year = 0;
			versionNumberAfter15092017Month = 0;
			versionNumberAfter23042018Day = 0;
			versionNumberAfter23042018Year = 0;
			versionNumberAfter23042018Month = 0;
			versionNumberAfter08012019Day = 0;
			versionNumberAfter08012019Month = 0;
			versionNumberAfter08012019Year = 0;
			versionNumberAfter23042012 = "Sensor SW version: ";
			versionNumberAfter23042012 += Integer.toString(payloadData[i++]);
			versionNumberAfter23042012 += ".";
	        versionNumberAfter23042012Month = (payloadData[i]);

	        // MeasurementLength shares its low byte with the month of one version string and its
	        // high byte with that version's year.
	        if(payloadData[i] < 0) MeasurementLength = (256 + payloadData[i]);
	        else MeasurementLength =  (payloadData[i]);
	        
	        versionNumberAfter23042012 +=   Integer.toString(payloadData[i++]);
	        versionNumberAfter23042012 +=   ".";
	        versionNumberAfter23042012 +=   Integer.toString(payloadData[i]);
			versionNumberAfter23042012Year = (payloadData[i]);

			if(payloadData[i] < 0) MeasurementLength += (256 + payloadData[i++])<<8;
        	else MeasurementLength +=  (payloadData[i++])<<8;
	        RampFunction = (payloadData[i++]);
	        OffsetCalibrate = (payloadData[i++]);
	        ValveFunction = (payloadData[i++]);
	        maxCalPercent = (payloadData[i++]);
	        mechanicalType = (payloadData[i++]);
	        ValveFunctionCloseFunction =  (payloadData[i]);
        	versionNumberAfter15012013 = "Sensor SW version: ";
        	versionNumberAfter15012013 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter15012013 += ".";
        	versionNumberAfter15012013Month =   (payloadData[i]);
        	standPipeSize =   (payloadData[i]);
        	
        	versionNumberAfter15012013 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter15012013 +=   ".";
			versionNumberAfter15012013 +=   Integer.toString(payloadData[i]);
        	
        	if(payloadData[i] < 0) OffsetLengthSetting = (256 + payloadData[i]);
        	else OffsetLengthSetting =  (payloadData[i]);
        	
			versionNumberAfter15012013Year = (payloadData[i++]);
        	
        	if(payloadData[i] < 0) OffsetLengthSetting += (256 + payloadData[i++])<<8;
        	else OffsetLengthSetting +=  (payloadData[i++])<<8;
        	
        	ValveMinimumOpenFunction =  (payloadData[i++]);
        	AnalogDigitalAlarmSetting =  (payloadData[i++]);  // Analog or Digital alarm 
        	
        	versionNumberAfter13012014 = "Sensor SW version: ";
			ValveMaximumOpenFunction =  (payloadData[i]);
			versionNumberAfter13012014 += Integer.toString(payloadData[i++]);
			
			versionNumberAfter13012014 += ".";

			versionNumberAfter13012014Month =   (payloadData[i]);

        	if(payloadData[i] < 0) OffsetMinimumLengthSetting = (256 + payloadData[i]);
        	else OffsetMinimumLengthSetting =  (payloadData[i]);
        	
        	versionNumberAfter13012014 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter13012014 +=   ".";
        	if(payloadData[i] < 0) OffsetMinimumLengthSetting += (256 + payloadData[i])<<8;
        	else OffsetMinimumLengthSetting +=  (payloadData[i])<<8;
        	versionNumberAfter13012014 +=   Integer.toString(payloadData[i]);
			versionNumberAfter13012014Year = (payloadData[i++]);
        	WorkingTempRange =  (payloadData[i++]);

        	defrostTimer = (payloadData[i++]);
        	versionNumberAfter22052015 = "Sensor SW version: ";
        	versionNumberAfter22052015Day = payloadData[i];
        	SetAnalogOrDigitalOutput = payloadData[i];
        	versionNumberAfter22052015 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter22052015 +=   ".";
        	versionNumberAfter06062016 = "Sensor SW version: ";
        	ValveOpeningDegrees = payloadData[i];
       		versionNumberAfter22052015Month = payloadData[i];
        	versionNumberAfter22052015 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter22052015 +=   ".";
        	versionNumberAfter22052015 +=   Integer.toString(payloadData[i]);
			StartUpValveOpeningTime = payloadData[i];
			versionNumberAfter22052015Year = (payloadData[i++]);
        	AnalogDigitalHystSetting =  (payloadData[i++]);
			DefrostTestMeasuring =  (payloadData[i++]);
			X_SCALE_Value   = (payloadData[i]);
			X_SCALE_ValueFloat = (float) X_SCALE_Value;
			X_SCALE_ValueFloat /= 100.0F;
			versionNumberAfter06062016Day = payloadData[i];
        	versionNumberAfter06062016 +=   Integer.toString(payloadData[i++]);
        	SensorType = (payloadData[i]);
        	versionNumberAfter06062016 +=   ".";
        	versionNumberAfter06062016Month = payloadData[i];
        	versionNumberAfter06062016 +=   Integer.toString(payloadData[i++]);
        	ApplicationType = (payloadData[i]);
        	versionNumberAfter06062016 +=   ".";
        	versionNumberAfter06062016 +=   Integer.toString(payloadData[i]);
			versionNumberAfter06062016Year = (payloadData[i++]);
        	if(payloadData[i] < 0) settingVariableRequiredLevel = (256 + payloadData[i++]);
        	else settingVariableRequiredLevel =  (payloadData[i++]);
        	TemperatureCompSetting = (payloadData[i++]);
			ValveOpenSpeed2 =  (payloadData[i]);
			versionNumberAfter15092017Day = payloadData[i];
        	versionNumberAfter15092017 = "Sensor SW version: ";
        	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
        	setValDecimal = payloadData[i];
        	versionNumberAfter15092017 += ".";
			versionNumberAfter15092017Month = payloadData[i];
        	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
        	remoteSetvalDecimal = payloadData[i];
        	versionNumberAfter15092017 += ".";
        	versionNumberAfter15092017 +=   Integer.toString(payloadData[i]);
			versionNumberAfter15092017Year = (payloadData[i++]);
        	LowLimitCloseSpeed = (payloadData[i++]);

			if (payloadData[i] < 0) Ifactor = (256 + payloadData[i++]);
			else Ifactor = (payloadData[i++]);
			versionNumberAfter23042018Day = payloadData[i];
			if (payloadData[i] < 0) Ifactor += (256 + payloadData[i]) << 8;
			else Ifactor += (payloadData[i]) << 8;

			versionNumberAfter23042018 = "Sensor SW version: ";
			versionNumberAfter23042018 += Integer.toString(payloadData[i++]);
			versionNumberAfter23042018 += ".";
       		versionNumberAfter23042018Month = payloadData[i];
        	if (payloadData[i] < 0) Ext_tempPCB = (256 + payloadData[i]);
        	else Ext_tempPCB = (payloadData[i]);
        	versionNumberAfter23042018 += Integer.toString(payloadData[i++]);
        	versionNumberAfter23042018 += ".";
        	versionNumberAfter23042018 += Integer.toString(payloadData[i]);
			X_SCALE_DRY_Value  = (payloadData[i]);
			X_SCALE_DRYFloat = (float) X_SCALE_DRY_Value;
			X_SCALE_DRYFloat /= 100.0F;
			versionNumberAfter23042018Year = (payloadData[i++]);
			EnableRunInFromModbus = (payloadData[i++]);
			SensorIsConnectedToModbus = (payloadData[i++]);

			X5 = (payloadData[i++]);

			versionNumberAfter08012019Day = payloadData[i];
        	versionNumberAfter08012019 = "Sensor SW version: ";
        	versionNumberAfter08012019 += Integer.toString(payloadData[i++]);
        	versionNumberAfter08012019 += ".";
			versionNumberAfter08012019Month = payloadData[i];
        	versionNumberAfter08012019 += Integer.toString(payloadData[i++]);
       		versionNumberAfter08012019 += ".";
        	versionNumberAfter08012019 += Integer.toString(payloadData[i]);
			versionNumberAfter08012019Year= (payloadData[i++]);
			pcbVersion = (payloadData[i++]);
			// The board and release numbers are copied into globals that the feature checks below
			// read.
			GlobalPcbVersion = pcbVersion;
			isInches = (payloadData[i++]);
			errorCode = (payloadData[i++]);
			softwareVersionRelease = (payloadData[i++]);
			GlobalSoftwareVersionNumber = softwareVersionRelease;

			lfOrHf = (payloadData[i++]);
			int byte1 = Byte.toUnsignedInt(payloadData[i++]);
			int byte2 = Byte.toUnsignedInt(payloadData[i++]);
			// The (short) cast makes the little-endian pair signed. Bytes 0x9C, 0xFF give -100,
			// which is shown as -1.0 below.
			TempCompA = (short) (byte1 + (byte2 << 8));
			byte1 = Byte.toUnsignedInt(payloadData[i++]);
			byte2 = Byte.toUnsignedInt(payloadData[i++]);
			TempCompB = (short) (byte1 + (byte2 << 8));
			plumbValue = Byte.toUnsignedInt(payloadData[i++]);
			plumbValue += (Byte.toUnsignedInt(payloadData[i++])<<8);
			RiserTime = Byte.toUnsignedInt(payloadData[i++]);
			RiserTime += (Byte.toUnsignedInt(payloadData[i++])<<8);
			RiserSetpoint = Byte.toUnsignedInt(payloadData[i++]);
			RiserSetpoint += (Byte.toUnsignedInt(payloadData[i++])<<8);
			RiserCount = Byte.toUnsignedInt(payloadData[i++]);
			RiserCount += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MasterTempCompEnable = (payloadData[i++]);
			HeaterSetPoint = (payloadData[i++]) & 0xff;
			// Four channels of two little-endian bytes each follow, then four minimum scales, then
			// four maximum scales, all in the same order.
			for(J = 1; J <= 4; J++)
			{
				EXT_AIN[J] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[J] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
			}
			for(J = 1; J <= 4; J++)
			{
				ExtAinScaleMin[J] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				ExtAinScaleMin[J] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				// The division is done on integers before widening to float, so a raw 123 gives
				// 12.0.
				ExtAinScaleMinFloat[J] = ExtAinScaleMin[J] / 10;
			}
			for(J = 1; J <= 4; J++)
			{
				ExtAinScaleMax[J] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				ExtAinScaleMax[J] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				ExtAinScaleMaxFloat[J] = ExtAinScaleMax[J] / 10;
			}
			MassFlow = Byte.toUnsignedInt(payloadData[i++]);
			MassFlow += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MassFlowScaleMin = Byte.toUnsignedInt(payloadData[i++]);
			MassFlowScaleMin += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MassFlowScaleMax = Byte.toUnsignedInt(payloadData[i++]);
			MassFlowScaleMax += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MassFlowUnits = (payloadData[i++]);
			ZeroCalibrationTemperature = Byte.toUnsignedInt(payloadData[i++]);
			ZeroCalibrationTemperature += (Byte.toUnsignedInt(payloadData[i++])<<8);
			measAt500_lf = Byte.toUnsignedInt(payloadData[i++]);
			measAt500_lf += (Byte.toUnsignedInt(payloadData[i++])<<8);
			measAt500_hf = Byte.toUnsignedInt(payloadData[i++]);
			measAt500_hf += (Byte.toUnsignedInt(payloadData[i++])<<8);
			SelectTemperatureInput = (payloadData[i++]);
			MinAnalogInput = Byte.toUnsignedInt(payloadData[i++]);
			MinAnalogInput += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MaxAnalogInput = Byte.toUnsignedInt(payloadData[i++]);
			MaxAnalogInput += (Byte.toUnsignedInt(payloadData[i++])<<8);
	        }
			// The sensor reports temperature with an offset of 20. A raw value of 45 is shown as
			// 25 °C.
			ActualTemperature = ActualTemperature - (int) 20;
			// Raw measurement and calibration values are hundredths. Newer firmware branches later
			// multiply by 10 again. For example, raw 12345 becomes 123.45 here and 1234.5 after
			// the later scaling.
			ActualMeasurementFloat = (float) ActualMeasurement ;
			ActualMeasurementFloat /= 100.0F;
			
			
			ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat /= 100.0F;
			
			SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat /= 100.0F;

			ThisIsNewHWWeAreTalkingTo(true,sensorID);



			// Listed firmware dates, or boards 4, 5, 52 or 58, mark the newer board family.
			// Everything else is treated as board 3.
			if(versionNumberAfter15092017Year == 17 && versionNumberAfter15092017Month== 12 && versionNumberAfter15092017Day == 7 ||
			   versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 1 && versionNumberAfter15092017Day == 8  ||
			   versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 2 && versionNumberAfter15092017Day == 19  ||
			   versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 4 && versionNumberAfter15092017Day == 4  ||
			   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 4 && versionNumberAfter23042018Day == 23  ||
			   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 5 && versionNumberAfter23042018Day == 18  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 11  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
			    versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 28 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 7 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 18 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 3 && versionNumberAfter08012019Day == 12 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 6 ||
				pcbVersion == 4 || pcbVersion == 5 || pcbVersion == 52 || pcbVersion == 58)
			{
				// Within the newer family, this second list picks RF05 hardware, and the remaining
				// matches are shown as RF04.
				if(versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14  ||
				   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
				   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
				   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
			       versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
  			       versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3  ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9  ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
				   versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				   versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				   versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				   pcbVersion == 5 || pcbVersion == 52 || pcbVersion == 58)
				{
					currentPCBVersionlabel.setText("Current PCB version: Procap RF05");
					if( versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 21 ) {

						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);

						ConnectionTypeCheckBox.setVisible(false);
					}
					else
					{
						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);
						ConnectionTypeCheckBox.setVisible(false);
					}

				}
				else
				{
					// Every board matched by the outer test but not by the RF05 list is treated as
					// board 4. This also selects the 256-byte flash page and the page count used
					// by the bootloader progress text.
					pcbVersion = 4;
					AtxMegaBootloadingSelected = true;
					FLASH_PAGE_SIZE = 256;
					currentPCBVersionlabel.setText("Current PCB version: Procap RF04");
					if( versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 18 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 21 || pcbVersion == 4) {
						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);
						ConnectionTypeCheckBox.setVisible(false);
					}
					else
					{
						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);
						ConnectionTypeCheckBox.setVisible(false);
					}
				}

			}
			else
			{
				pcbVersion = 3;
				currentPCBVersionlabel.setText("Current PCB version: Procap RF03");
				if( versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 15 ||
					versionNumberAfter08012019Year == 21) {
					lblConnectionType.setVisible(false);
					ModbusConnectcomboBox.setVisible(false);
					ConnectionTypeCheckBox.setVisible(false);
				}
				else
				{
					lblConnectionType.setVisible(false);
					ModbusConnectcomboBox.setVisible(false);
					ConnectionTypeCheckBox.setVisible(false);
				}
		    }
			boolean trueOrFalse = false;
			if(versionNumberAfter15092017Year == 17 && versionNumberAfter15092017Month== 12 && versionNumberAfter15092017Day == 7 ||
			  versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 1 && versionNumberAfter15092017Day == 8  ||
			  versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 2 && versionNumberAfter15092017Day == 19  ||
			  versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 4 && versionNumberAfter15092017Day == 4  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 4 && versionNumberAfter23042018Day == 23  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 5 && versionNumberAfter23042018Day == 18  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 11  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 28 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 7 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 18 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 3 && versionNumberAfter08012019Day == 12 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 6 ||
			  GlobalPcbVersion == 5 || GlobalPcbVersion == 52 || GlobalPcbVersion == 58 || GlobalPcbVersion == 4)
			{
				trueOrFalse = true;
			}

			// When the alternative graphics mode is enabled, the temperature compensation controls
			// are always hidden, whatever the firmware.
			if(Graphics.HansenGraphics_en)	 trueOrFalse = false;
				selectTempCompensate.setVisible(trueOrFalse);
				selectTempCompComboBox.setVisible(trueOrFalse);
				selectTempCompCheckBox.setVisible(trueOrFalse);

			// Each firmware date field is non-zero only when the frame layout for that firmware
			// was read. Passing any one threshold marks the sensor as newer firmware.
			if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 1 ||
			   versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
			{
				if(versionNumberAfter06062016Year >= 17 && versionNumberAfter06062016Month >= 2 || versionNumberAfter06062016Year >= 18 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 4 && versionNumberAfter23042018Day == 24 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 4 && versionNumberAfter23042018Day == 25 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 8 && versionNumberAfter23042018Day == 22 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 9 && versionNumberAfter23042018Day == 6 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 8 && versionNumberAfter23042018Day == 23 ||
						versionNumberAfter08012019Year >= 19 )
				{
					AnalogOrDigitalComboBox.setVisible(true);
					lblmAOrAlarmOutput.setVisible(true);
					checkBoxAnalogDigitalOuput.setVisible(true);

					lblDigitalAlarm.setVisible(true); // Digital Alarm
					textFieldDigitalAlarm.setVisible(true);
					checkBoxDigital2.setVisible(true);

					lblDigitalHyst.setVisible(true);   // Hysterese
					textFieldDigital2Hyst.setVisible(true);
					checkBoxDigital2Hyst.setVisible(true);

					if( versionNumberAfter08012019Year >= 19) {
						lblIFactor.setVisible(true);
						jTextPaneIFactor.setVisible(true);
						jIFactorCheckBox.setVisible(true);
					}
					else
					{
						lblIFactor.setVisible(false);
						jTextPaneIFactor.setVisible(false);
						jIFactorCheckBox.setVisible(false);
					}
				}
				else{
					AnalogOrDigitalComboBox.setVisible(false);
					lblmAOrAlarmOutput.setVisible(false);
					checkBoxAnalogDigitalOuput.setVisible(false);

					lblDigitalAlarm.setVisible(false); // Digital Alarm
					textFieldDigitalAlarm.setVisible(false);
					checkBoxDigital2.setVisible(false);

					lblDigitalHyst.setVisible(false);   // Hysterese
					textFieldDigital2Hyst.setVisible(false);
					checkBoxDigital2Hyst.setVisible(false);
					if( versionNumberAfter08012019Year >= 19) {
						lblIFactor.setVisible(true);
						jTextPaneIFactor.setVisible(true);
						jIFactorCheckBox.setVisible(true);
					}
					else
					{
						lblIFactor.setVisible(false);
						jTextPaneIFactor.setVisible(false);
						jIFactorCheckBox.setVisible(false);
					}
				}

				if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 10 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					lblMinimumValveOpening.setVisible(true);
					MinimumValveOpeningtextField.setVisible(true);
					MinimumValveOpening.setVisible(true);
					if(versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Month >= 6 && versionNumberAfter22052015Year >= 15)
					{
						lblMaximumValveOpening.setVisible(true);
						MaximumValveOpeningtextField.setVisible(true);
						MaximumValveOpening.setVisible(true);
					}
					else
					{
						lblMaximumValveOpening.setVisible(false);
						MaximumValveOpeningtextField.setVisible(false);
						MaximumValveOpening.setVisible(false);
					}
				}
				else {
					lblMinimumValveOpening.setVisible(false);
					MinimumValveOpeningtextField.setVisible(false);
					MinimumValveOpening.setVisible(false);

					lblMaximumValveOpening.setVisible(false);
					MaximumValveOpeningtextField.setVisible(false);
					MaximumValveOpening.setVisible(false);
				}


				if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					lblOffsetLength.setVisible(true);	
					OffsetTextField.setVisible(true);	
					OffsetcheckBox.setVisible(true);
				}
				else
				{
					lblOffsetLength.setVisible(false);	
					OffsetTextField.setVisible(false);	
					OffsetcheckBox.setVisible(false);
				}
				
				if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					lblValveClosingFilter.setVisible(true);
					ValveFilterClosetextEditField.setVisible(true);		
					ValveFilterCloseCheckBox.setVisible(true);
					lblValveOpeningFilter.setText("Valve speed open % in sec.:");
					if(SelectedMechanicalType != 0 && SelectedMechanicalType != 3 && SelectedMechanicalType != 4 && SelectedMechanicalType != 6 && SelectedMechanicalType != 8)
					{
						StandpipeSizecomboBox.setVisible(true);
						MeasuringPiperSize.setVisible(true);
						standpipeSizeCheckBox.setVisible(true);
					}
					else
					{
						StandpipeSizecomboBox.setVisible(false);
						MeasuringPiperSize.setVisible(false);
						standpipeSizeCheckBox.setVisible(false);
					}
					
				}
				else
				{
					lblValveClosingFilter.setVisible(false);
					ValveFilterClosetextEditField.setVisible(false);		
					ValveFilterCloseCheckBox.setVisible(false);
					
					lblMinimumValveOpening.setVisible(false);
					MinimumValveOpeningtextField.setVisible(false);
					MinimumValveOpening.setVisible(false);
					
					lblValveOpeningFilter.setText("Valve filter % in sec.:");
					StandpipeSizecomboBox.setVisible(false);
					MeasuringPiperSize.setVisible(false);
					standpipeSizeCheckBox.setVisible(false);
				}

				if(versionNumberAfter15012013Month >= 1 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					MechanicalTypecomboBox.setVisible(true);
					MechanicalTypeCheckBox.setVisible(true);
					lblsensorMechanicaltype.setVisible(true);

					if( versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month < 11)
					{
						if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16  || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
						{
							
							// For this firmware window, the combo must contain the V1 wire entry
							// at index 1. It is added or removed to match.
							if(MechanicalTypecomboBox.getItemCount() < 2 )
								MechanicalTypecomboBox.insertItemAt("Wire sensor V1", 1);
						}
						else
						{
							if(MechanicalTypecomboBox.getItemCount()> 1)
								MechanicalTypecomboBox.removeItemAt(1);
						}
					}

					lblValveOpeningFilter.setVisible(true);
					ValveFiltertextEditField.setVisible(true);
					ValveFilterCheckBox.setVisible(true);
					
					lblRampFunction.setVisible(true);
					RampFunctionTextField.setVisible(true);
					RampFunctionCheckBox.setVisible(true);
					
				}
				else
				{
					
					
					MechanicalTypecomboBox.setVisible(false);
					MechanicalTypeCheckBox.setVisible(false);
					lblsensorMechanicaltype.setVisible(false);

					lblValveOpeningFilter.setVisible(false);
					ValveFiltertextEditField.setVisible(false);
					ValveFilterCheckBox.setVisible(false);
					
					lblRampFunction.setVisible(false);
					RampFunctionTextField.setVisible(false);
					RampFunctionCheckBox.setVisible(false);
				}

				if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)

				{
					MaxCalPercentbutton.setVisible(true);
					MaxCalPercentTextField.setVisible(true);
					CalMaxLabel.setVisible(true);
				}
				else
				{
					MaxCalPercentbutton.setVisible(false);
					MaxCalPercentTextField.setVisible(false);
					CalMaxLabel.setVisible(false);
				}
				// This scaling applies only to firmware newer than the thresholds above. Older
				// branches keep the plain /100 value or reset the zero/span values instead.
				ZeroCalibrationSetPointFloat *= 10;
				SPANCalibrationSetPointFloat *= 10;
				ActualMeasurementFloat *= 10;
				
				lbltextRefrigerant.setVisible(true);
				comboBoxRefrigerant.setVisible(true);
				checkBoxRefrigerant.setVisible(true);
				
				textFieldMeasurementLength.setVisible(true);
				checkBoxMeasurementLength.setVisible(true);
				TextMeasurementLength.setVisible(true);
				
			    enableAdministratorRights(administratorRights);
				
				LEDIndicationComboBox.setVisible(true);

				lblSwitchsetOfControl.setVisible(true);
				LEDIndicationCheckBox.setVisible(true);
				if(versionNumberAfter08012019Year >= 19){
					SoftwareVersion.setText(versionNumberAfter08012019);
				}else if(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19)
				{
					if(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
						SoftwareVersion.setText(versionNumberAfter23042018);
					}else{
						SoftwareVersion.setText(versionNumberAfter15092017);
					}
				}
				else if(versionNumberAfter06062016Year >= 16)
				{
					SoftwareVersion.setText(versionNumberAfter06062016);
				}
				else if( versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Day >= 22 || versionNumberAfter22052015Year >= 15 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					SoftwareVersion.setText(versionNumberAfter22052015);
				}
				else if( versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15  )
				{
					SoftwareVersion.setText(versionNumberAfter13012014);
				}
				else
				{
					SoftwareVersion.setText(versionNumberAfter15012013);
				}


			    // Tab 2 is enabled for all firmware from the first date-based layout onward, and
			    // disabled for the two oldest layouts.
			    jTabbedPane.setEnabledAt(2, true);
			    
			    // A loaded settings file takes precedence, so sensor values do not overwrite it.
			    if(SettingFileLoaded == false)
			    {
				    lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					
					SettingOutputControl(settingOfControlOutput);
					
					// The COM and range values are taken from the byte positions that match this
					// firmware's layout. This is skipped when a settings file is loaded, so the
					// file's values are kept.
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			    }

				if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 10 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 ) {

					OffsetMinimumTextField.setVisible(true);
					lblOffsetLengthMinimum.setVisible(true);
					OffsetMinimumcheckBox.setVisible(true);
				}
				else
				{
					OffsetMinimumTextField.setVisible(false);
					lblOffsetLengthMinimum.setVisible(false);
					OffsetMinimumcheckBox.setVisible(false);
				}
				
			}
			else if( versionNumberAfter23042012Year >= 12 &&  versionNumberAfter23042012Month >= 11 || versionNumberAfter23042012Year >= 13  ) 
			{
				// Sensors from the earlier part of this range get their zero/span reset. Those at
				// or after the cut-off keep the values and get the extra scaling.
				if( (versionNumberAfter23042012Year < 13) && (versionNumberAfter23042012Year != 12 ||  versionNumberAfter23042012Month != 12))
				{
					
					ResetZeroSPANCal();
				}
				else
				{
					ZeroCalibrationSetPointFloat *= 10;
					SPANCalibrationSetPointFloat *= 10;
					ActualMeasurementFloat *= 10;
					
					lbltextRefrigerant.setVisible(true);
					comboBoxRefrigerant.setVisible(true);
					checkBoxRefrigerant.setVisible(true);

					
					textFieldMeasurementLength.setVisible(true);
					checkBoxMeasurementLength.setVisible(true);
					TextMeasurementLength.setVisible(true);
					
				    enableAdministratorRights(administratorRights);
				}
				
				lblOffsetLength.setVisible(false);	
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(true);
				lblSwitchsetOfControl.setVisible(true);
				LEDIndicationCheckBox.setVisible(true);
				
				SoftwareVersion.setText(versionNumberAfter23042012);

			    jTabbedPane.setEnabledAt(2, true);
			    
			    if(SettingFileLoaded == false)
			    {
				    lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					
					SettingOutputControl(settingOfControlOutput);
					
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			    }
				
			}
			else if(versionNumberAfter23042012Year >= 12 &&  versionNumberAfter23042012Month >= 4 ) 
			{
				lblOffsetLength.setVisible(false);	
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(false);
				
				lblSwitchsetOfControl.setVisible(false);
				LEDIndicationCheckBox.setVisible(false);
				
				
				SoftwareVersion.setText(versionNumberAfter23042012);
				
			    jTabbedPane.setEnabledAt(2, true);
			    
			    if(SettingFileLoaded == false)
			    {
				    lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					
					SettingOutputControl(settingOfControlOutput);
					
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			    }
				
				ResetZeroSPANCal();

			}
			else if( versionNumberYearToCheck >= 12 && versionNumberMonthToCheck >= 2 && versionNumberDayToCheck >= 20 ) 
			{
				
				lblOffsetLength.setVisible(false);	
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);

				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(false);
				
				lblSwitchsetOfControl.setVisible(false);
				LEDIndicationCheckBox.setVisible(false);
				
			    jTabbedPane.setEnabledAt(2, false);
				
				SoftwareVersion.setText(versionNumberNewSW);

			    if(SettingFileLoaded == false)
			    {
					lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					SettingOutputControl(settingOfControlOutput);

					// Firmware in this range uses the new-firmware byte positions for the COM and
					// range values.
					COMPosValue = COMPosValueNewSW;
					COMNegValue = COMNegValueNewSW;
					TempCalValue = TempCalValueNewSW;
					SettingOfOutputRange = SettingOfOutputRangeNewSW;
			    }
				ResetZeroSPANCal();
			}
			else
			{
				
				
				lblOffsetLength.setVisible(false);
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);
				
				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(false);
				
				lblSwitchsetOfControl.setVisible(false);
				LEDIndicationCheckBox.setVisible(false);
				
			    jTabbedPane.setEnabledAt(2, false);
			    
			    SoftwareVersion.setText(versionNumberOldSW);
			    
			    if(SettingFileLoaded == false)
			    {
			    	SettingOutputControl(settingOfControlOutput);
			    	
			    	lblInvertedOutput.setVisible(false);
					OutputDirectionComboBox.setVisible(false);
					OutputDirectionCheckBox.setVisible(false);
					
					OutputRangeCheckBox.setVisible(false);
					OutputRangeComboBox.setVisible(false);
					OutputRangeTextLabel.setVisible(false);
					
					COMPosValue = COMPosValueOldSW;
					COMNegValue = COMNegValueOldSW;
					TempCalValue = TempCalValueOldSW;
					SettingOfOutputRange = SettingOfOutputRangeOldSW;
					
		    		// The old firmware frame does not carry stepper settings in a usable form, so
		    		// fixed defaults are shown instead.
		    		StepperMotorSteps = 3810;
			    	StepperMotorSpeed = 7;
					SteppeMotorRMSCurrent = 2;
					SteppeMotorHomeRecalTime = 24;
			    }
				ResetZeroSPANCal();
			}

			// The zero/span send option is hidden only when every firmware date falls below all of
			// its thresholds.
			if(versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) && versionNumberAfter15012013Year < 13 && (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) && versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16 && (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 && (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18 && versionNumberAfter08012019Year < 19 && (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5))
			{
				SendZeroAndSpanCalValues.setVisible(false);
				SendZeroSpanValueCheckBox.setVisible(false);
				TextEnableZeroAnd.setVisible(false);
			}
			else
			{
				SendZeroAndSpanCalValues.setVisible(true);
				SendZeroSpanValueCheckBox.setVisible(true);
				TextEnableZeroAnd.setVisible(true);
			}

			if(versionNumberAfter06062016Year < 16 && (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 && (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18 && versionNumberAfter08012019Year < 19)
			{
				if(MechanicalTypecomboBox.getItemCount()> 2)
				{
				}
			}
			else 
			{
				// The flex probe entry is inserted once at index 2 for newer firmware. The item
				// count check keeps repeated replies from adding it again.
				if(MechanicalTypecomboBox.getItemCount() < 3 && !Graphics.HansenGraphics_en)
				{
					MechanicalTypecomboBox.insertItemAt("Flex probe sensor", 2);
				}
			}

			String ErrorMessage = "";
			// Error texts are shown only for board 4 from release 23, or boards 5/52 from release
			// 17.
			if( (GlobalPcbVersion == 4 && GlobalSoftwareVersionNumber >= 23 || (GlobalPcbVersion == 52 ||  GlobalPcbVersion == 5) && GlobalSoftwareVersionNumber >= 17))
			{
			    if(ActualMeasurementFloat > ZeroCalibrationSetPointFloat + (float) SPANCalibrationSetPoint || ActualMeasurementFloat < ZeroCalibrationSetPointFloat)
			    {
			    	ErrorMessage = "WARNING: MEASUREMENT OUT OF RANGE";
			    }
				switch(errorCode)
				{
					case 0:			ErrorMessage = "STATUS: OK"; 							break;
					case 1:			ErrorMessage = "ERROR: SHORT CIRCUIT"; 					break;
					case 2:			ErrorMessage = "ERROR: pF LOW, CHECK CONNECTION"; 		break;
					case 3:			ErrorMessage = "NOTICE: START UP TIMER"; 				break;
					case 4:			ErrorMessage = "NOTICE: SLUGGING DETECTED"; 			break;
					case 5:         ErrorMessage = "ERROR: NO MEASUREMENT"; 				break;
					case 99:		ErrorMessage = "ERROR: UNKNOWN"; 						break;
					default:		ErrorMessage = ""; 										break;
				}


			}
			if (GlobalPcbVersion == 5 && GlobalSoftwareVersionNumber >= 21) {
				Boolean enable = true;

				// While the sensor reports a non-zero offset calibration after one was requested,
				// calibration is in progress. The calibration buttons stay disabled until it
				// reports 0.
				if( OffsetCalibrate != 0 &&  offsetCalibrationRequested){
					lblDataStatus.setText("WAIT - CALIBRATING");
					lblDataStatus.setForeground(Color.RED);
					enable = false;
				}

				if (OffsetCalibrate == 0 && offsetCalibrationRequested) {
					long elapsedTime = System.currentTimeMillis() - start;
					System.out.println(elapsedTime);
					lblDataStatus.setText("OK");
					lblDataStatus.setForeground(Color.green.darker());
					offsetCalibrationRequested = false;
				}

				jButton3.setEnabled(enable);
				OffsetCalbutton.setEnabled(enable);
				btnSetPt1000Cal.setEnabled(enable);
				TempCalButton.setEnabled(enable);
			}
			// The configuration is copied into the form only once the sync countdown reaches zero.
			// Earlier replies are used for live values only.
			if( countDownForSync > 0) {
				countDownForSync--;
			}
			if(ShowConfigurationSelected == true && countDownForSync == 0)
			{
				boolean ProcapSelection = true;
				
				// This sensor ID selects the non-default settings profile.
				if(connectedSensorID == 32929 ) ProcapSelection = false;
				
				Procap05_2Wsettings(ProcapSelection);
				
				ShowConfigurationSelected = false;
				btnShowCurrentConf.setBackground(DefaultColor);
				btnShowCurrentConf2.setBackground(DefaultColor);
				
				jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
				jSettingRequiredLevelCheckBox.setSelected(false);
				SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				
				jTextPanePBand.setText(Integer.toString(PBand));
				jPBandCheckBox.setSelected(false);
				PBandSelected = jPBandCheckBox.isSelected();

				jTextPaneIFactor.setText(Integer.toString(Ifactor));
				jIFactorCheckBox.setSelected(false);
				IFactorSelected = jIFactorCheckBox.isSelected();

				jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
				jAlarmSettingCheckBox.setSelected(false);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				
				jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
				jAlarmHystereseCheckBox.setSelected(false);
				AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				
				jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
				jAlarmDelayCheckBox.setSelected(false);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				
				jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

				jTextPaneControlOuputSetting.setText(Integer.toString(ControlOutputSettingConstant));
				jControlOutputSettingCheckbox.setSelected(false);
				ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
				if(AnalogOrDigitalComboBox.isVisible() == true) {
					AnalogOrDigitalComboBox.setSelectedIndex(SetAnalogOrDigitalOutput);
					checkBoxAnalogDigitalOuput.setSelected(false);
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
				
				if (textFieldDigitalAlarm.isVisible() == true) {

					textFieldDigitalAlarm.setText(Integer.toString(AnalogDigitalAlarmSetting));
					checkBoxDigital2.setSelected(false);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
				}

				if (textFieldDigital2Hyst.isVisible() == true) {
					textFieldDigital2Hyst.setText(Integer.toString(AnalogDigitalHystSetting));
					checkBoxDigital2Hyst.setSelected(false);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
				}
				
				// The device value and the combo index are inverted: device 1 selects index 0, and
				// anything else selects index 1.
				if(calibrateFunction == 1) calibrateFunction = 0;
				else calibrateFunction = 1;
				jComboBoxCalibrationFunction.setSelectedIndex(0);
				jCalibrationFunctionCheckBox.setSelected(false);
				CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

				if(settingOfControlOutput > jComboBoxControlOutput.getItemCount())
				{
					settingOfControlOutput = 0;
				}
				jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
				jControlOutputCheckbox.setSelected(false);
				ControlOutputSelected = jControlOutputCheckbox.isSelected();
				
				if(AlarmRelayFunction > jComboBoxAlarmRelayFunction.getItemCount())
				{
					AlarmRelayFunction = 0;
				}
				jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
				jAlarmRelayFunctionCheckBox.setSelected(false);
				AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

				// High/low alarm uses the same inversion: device 1 maps to index 0, and every
				// other value maps to 1.
				if(SettingHighOrLowAlarm == 1) SettingHighOrLowAlarm = 0;
				else SettingHighOrLowAlarm = 1;
				jComboBoxSettingHighLowAlarm.setSelectedIndex(SettingHighOrLowAlarm);
				jSettingHighLowAlarmCheckBox.setSelected(false);
				SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

				// Control level mode is inverted the same way, and the fade-out state follows the
				// resulting index.
				if(ControlLevelMode == 1)
				{
					ControlLevelMode = 0;
					fadeoutControl(false);
				}
				else
				{
					ControlLevelMode = 1;
					fadeoutControl(true);
				}
				jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
				jControlLevelModeCheckbox.setSelected(false);
				ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
				
				if(RunInSignal > jComboBoxRunInSignal.getItemCount())
				{
					RunInSignal = 0;
				}
				jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
				jRunInSignalCheckbox.setSelected(false);
				RunInSignalSelected = jRunInSignalCheckbox.isSelected();
				
				if(OutputDirectionMode > OutputDirectionComboBox.getItemCount())
				{
					OutputDirectionMode = 0;
				}
				OutputDirectionComboBox.setSelectedIndex(OutputDirectionMode);
				OutputDirectionCheckBox.setSelected(false);
				OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
				
				StepperMotorSteptextField.setText(Integer.toString(StepperMotorSteps));
				StepperMotorStepCheckBox.setSelected(false);
				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				
				StepperMotorSpeedtextField.setText(Integer.toString(StepperMotorSpeed));
				StepperMotorSpeedCheckBox.setSelected(false);
				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
				
				if(SteppeMotorRMSCurrent > RMSCurrentComboBox.getItemCount())
				{
					SteppeMotorRMSCurrent = 0;
				}

				RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
				RMSCurrentCheckBox.setSelected(false);
				RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

				HomeRecalTimeEditField.setText(Integer.toString(SteppeMotorHomeRecalTime));
				HomeRecalTimeCheckBox.setSelected(false);
				HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

				// An out-of-range holding current falls back to index 2 rather than 0.
				if(stepperMotorHoldingCurrent > SteppermoterHoldingCurrentcomboBox.getItemCount())
				{
					stepperMotorHoldingCurrent = 2;
				}
				SteppermoterHoldingCurrentcomboBox.setSelectedIndex(stepperMotorHoldingCurrent);
				StepperMotorHoldingCurrentCheckBox.setSelected(false);
				StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				
				if(SensorIsConnectedToModbus > ModbusConnectcomboBox.getItemCount() || SensorIsConnectedToModbus < 0)
				{
					SensorIsConnectedToModbus = 0;
				}
				ModbusConnectcomboBox.setSelectedIndex(SensorIsConnectedToModbus);
				ConnectionTypeCheckBox.setSelected(false);
				ConnectedByModbusSelected = ConnectionTypeCheckBox.isSelected();
				
				// The COM bytes were read as signed, so negative values are moved back into
				// 0..255. For example, -6 becomes 250.
				if(COMPosValue < 0)
				{
					COMPosValue = 256 +COMPosValue;
				}
				jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
				if(COMNegValue < 0)
				{
					COMNegValue = 256 + COMNegValue;
				}
				jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				
				
				// An out-of-range output range is clamped to the last entry instead of being reset
				// to 0.
				if(SettingOfOutputRange > OutputRangeComboBox.getItemCount())
				{
					SettingOfOutputRange = OutputRangeComboBox.getItemCount()-1;
				}
				OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
				OutputRangeCheckBox.setSelected(false);
				OutputRangeSelected = OutputRangeCheckBox.isSelected();
				
				// Only 0 and 1 are valid LED indication indexes, and anything above 1 resets to 0.
				if(LEDIndication > 1)
				{
					LEDIndication = 0;
				}
				LEDIndicationComboBox.setSelectedIndex(LEDIndication);
				LEDIndicationCheckBox.setSelected(false);
				LEDIndicationSelected = LEDIndicationCheckBox.isSelected();
				
				// An out-of-range mechanical type falls back to 0, which is the probe entry.
				if(mechanicalType > MechanicalTypecomboBox.getItemCount() || mechanicalType < 0)
				{
					mechanicalType = 0;
				}
				// The device type numbers and the combo order differ. Types 0–1 map directly, type
				// 5 sits at index 2, and types 2–4 are shifted up by one. The name-based selection
				// that follows then overrides this whenever the named item is present.
				if(mechanicalType < 2) {
					MechanicalTypecomboBox.setSelectedIndex(mechanicalType);
				}else
				if(mechanicalType == 5)
				{
					MechanicalTypecomboBox.setSelectedIndex(2);
				}
				else if (mechanicalType >= 2 && mechanicalType <= 4)
				{
					MechanicalTypecomboBox.setSelectedIndex(mechanicalType+1);
				}
				if(mechanicalType == 0) {
					MechanicalTypecomboBox.setSelectedItem("Probe sensor");
				}
				if(mechanicalType == 1) {
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V1");
				}
				if(mechanicalType == 2) {
					MechanicalTypecomboBox.setSelectedItem("Flex probe sensor");
				}
				if(mechanicalType == 3) {
					MechanicalTypecomboBox.setSelectedItem("HBLT-A2 probe");
				}
				if(mechanicalType == 4) {
					MechanicalTypecomboBox.setSelectedItem("HBLT-A2 Inch probe");
				}
				if(mechanicalType == 5) {
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V2");
				}
				if(mechanicalType == 6) {
					MechanicalTypecomboBox.setSelectedItem("HBLT-A3 probe");
				}
				if(mechanicalType == 7) {
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V3");
				}
				if(mechanicalType == 8) {
					MechanicalTypecomboBox.setSelectedItem("HBLC probe \u00BD\"");
				}
				MechanicalTypeCheckBox.setSelected(false);
				MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
				if(SelectedMechanicalType == 0 || SelectedMechanicalType == 7)
				{
					String item = "";
					if(Refrigerant == 0) item = "NH3";
					if(Refrigerant == 1) item = "CO2";
					if(Refrigerant == 2) item = "OIL PAO/MINERAL";
					if(Refrigerant == 13) item = "OIL POE/PAG";
					if(Refrigerant == 3) item = "HFC R134a";
					if(Refrigerant == 4) item = "HFC R507";
					if(Refrigerant == 5) item = "HFC R404A";
					if(Refrigerant == 6) item = "HFC R407C";
					if(Refrigerant == 7) item = "HFC R410A";
					if(Refrigerant == 14) item = "HFC R448A/R449A";
					if(Refrigerant == 8) item = "HFC R22";
					if(Refrigerant == 9) item = "HFO R1234ZE";
					if(Refrigerant == 10) item = "HFO R1233ZD";
					if(Refrigerant == 11) item = "WATER";
					if(Refrigerant == 12) item = "Not Specified";

					comboBoxRefrigerant.setSelectedItem(item);
				}
				if (SelectedMechanicalType == 8)
				{
					String item = "";
					if(Refrigerant == 2) item = "OIL PAO/MINERAL";
					if(Refrigerant == 13) item = "OIL POE/PAG";
					if(Refrigerant == 12) item = "Not Specified";

					comboBoxRefrigerant.setSelectedItem(item);
				}

				if(SelectedMechanicalType == 1 || SelectedMechanicalType == 5) // This is wire sensors V1 and V2
				{
					// Wire sensor lists lack the first refrigerant, so device values above 0 are
					// shifted down by one.
					if(Refrigerant > 0)	comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
					else	comboBoxRefrigerant.setSelectedIndex(Refrigerant);
				}
				else if(SelectedMechanicalType == 2) // for flex sensors
				{
					// Flex sensor lists always assume the shift by one.
					comboBoxRefrigerant.setSelectedIndex(Refrigerant - 1);
				}
				else
				{
					// Probe lists hold only five refrigerants. Device values 0, 1, 3, 5 and 8 map
					// to indexes 0, 1, 2, 3 and 4. Any other value leaves the selection unchanged.
					if(SelectedMechanicalType == 3)
					{
						if(Refrigerant == 0) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 1) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 3) comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
						if(Refrigerant == 5) comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
						if(Refrigerant == 8) comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
					}
					else if(SelectedMechanicalType == 4)
					{
						if(Refrigerant == 0) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 1) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 3) comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
						if(Refrigerant == 5) comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
						if(Refrigerant == 8) comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
					}
					else if(SelectedMechanicalType == 6)
					{
						if(Refrigerant == 0) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 1) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 3) comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
						if(Refrigerant == 5) comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
						if(Refrigerant == 8) comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
					}
				}
				checkBoxRefrigerant.setSelected(false);
				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				
				if(TemperatureCompSetting > 1)
				{
					TemperatureCompSetting = 0;
				}
				if(selectTempCompComboBox.isVisible() == true) {
					selectTempCompComboBox.setSelectedIndex(TemperatureCompSetting);
					selectTempCompCheckBox.setSelected(false);
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
				textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
				checkBoxMeasurementLength.setSelected(false);
				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				
				OffsetTextField.setText(Integer.toString(OffsetLengthSetting));
				OffsetcheckBox.setSelected(false);
				OffsetLength100Seleceted  = OffsetcheckBox.isSelected();
				
				
				if(RampFunctionTextField.isVisible())
				{
					if(RampFunction > 100.0F)
					{
						// A stored value above 100 encodes tenths with a base of 100. For example,
						// 125 gives (125 - 100) / 10 = 2.5, while 40 is shown as the whole number
						// 40.
						RampFunction = (RampFunction - 100.0F)/10.0F;
						RampFunctionTextField.setText(Float.toString(RampFunction));
					}
					else
					{
						int temp = (int) RampFunction;
						RampFunctionTextField.setText(Integer.toString(temp));
					}
				}
				RampFunctionCheckBox.setSelected(false);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
			
				if(ValveFiltertextEditField.isVisible())
				{
					if(ValveFunction > 100.0F)
					{
						// This uses the same encoding as the ramp value: above 100 means tenths
						// over a base of 100.
						ValveFunction = (ValveFunction - 100.0F)/10.0F;
						ValveFiltertextEditField.setText(Float.toString(ValveFunction));
					}
					else
					{
						int temp = (int) ValveFunction;
						ValveFiltertextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCheckBox.setSelected(false);
				ValveFilterSelected = ValveFilterCheckBox.isSelected();
				
				if(ValveFilterClosetextEditField.isVisible())
				{
					if(ValveFunctionCloseFunction > 100.0F)
					{
						// This uses the same encoding as the ramp value: above 100 means tenths
						// over a base of 100.
						ValveFunctionCloseFunction = (ValveFunctionCloseFunction - 100.0F)/10.0F;
						ValveFilterClosetextEditField.setText(Float.toString(ValveFunctionCloseFunction));
					}
					else
					{
						int temp = (int) ValveFunctionCloseFunction;
						ValveFilterClosetextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCloseCheckBox.setSelected(false);
				ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				
				if(MinimumValveOpeningtextField.isVisible()) MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpenFunction));
				MinimumValveOpening.setSelected(false);
				MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

				if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)

				{
					MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
				}
				if(MaximumValveOpeningtextField.isVisible()) MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpenFunction));
				MaximumValveOpening.setSelected(false);
				MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
				if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 10 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19)
				{
					OffsetMinimumTextField.setText(Integer.toString(OffsetMinimumLengthSetting));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
				else
				{
					OffsetMinimumTextField.setText(Integer.toString(0));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
				
				// An out-of-range standpipe index falls back to 0.
				if(standPipeSize > StandpipeSizecomboBox.getItemCount() || standPipeSize < 0)
				{
					standPipeSize = 0;
				}
				StandpipeSizecomboBox.setSelectedIndex(standPipeSize);
				standpipeSizeCheckBox.setSelected(false);
				StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();

				// An out-of-range working temperature index falls back to 0.
				if( WorkingTempRange > tempOffsetComboBox.getItemCount() || WorkingTempRange < 0)
				{
					WorkingTempRange = 0;
				}
				tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
				
				tempOffsetCheckBox.setSelected(false);
				tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

				if(versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				     	versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
				   		versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				   		versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				   		versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
						pcbVersion == 5 || pcbVersion == 52 || pcbVersion == 58)
				{
					// The combo items are rebuilt for this board family, and the previous index is
					// restored so the user's choice survives the relabel.
					int index = selectTempCompComboBox.getSelectedIndex();
					selectTempCompComboBox.removeAllItems();
					selectTempCompComboBox.addItem("Not active");
					selectTempCompComboBox.addItem("Temp. offset");
					selectTempCompComboBox.setSelectedIndex(index);
					selectTempCompensate.setText("Temp. comp. function:");
					trueOrFalse = false;
					// Ext_tempPCB carries a +60 offset, as the display of Ext_tempPCB - 60 below
					// shows. A raw value of 85 is shown as 25 °C.
					if(Ext_tempPCB >(int)-60 & Ext_tempPCB-60 < 146 || sensorID != 32929 ) trueOrFalse = true;
					textFieldPT1000.setVisible(trueOrFalse);
					PT1000textlable.setVisible(trueOrFalse);
					PT1000label.setVisible(trueOrFalse);
					ProcapRFVersion = 5;
				}
				else
				{
					int index = selectTempCompComboBox.getSelectedIndex();
					selectTempCompComboBox.removeAllItems();
					selectTempCompComboBox.addItem("Remote setpoint");
					selectTempCompComboBox.addItem("Temp. offset");
					selectTempCompComboBox.setSelectedIndex(index);
					selectTempCompensate.setText("mA input function:");

					// On older boards, the PT1000 fields show only for control outputs 3 and 4.
					if( settingOfControlOutput == 3 ||
							settingOfControlOutput == 4 )
					{
						textFieldPT1000.setVisible(true);
						PT1000textlable.setVisible(true);
						PT1000label.setVisible(true);

					}
					else
					{
						textFieldPT1000.setVisible(false);
						PT1000textlable.setVisible(false);
						PT1000label.setVisible(false);
					}
					ProcapRFVersion = 4;
				}
				selectTempCompCheckBox.setSelected(false);
				TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

				// In inch mode, the stored millimetres are converted for display. For example, 500
				// / 25.4 = 19.69.
				if(isInches == 1) {
					isTextFieldMeasurementLengthMetric = false;
					getComboBoxSelectUnits().setSelectedItem("inch");
					float fl = (MeasurementLength / 25.4f);
					textFieldMeasurementLength.setText(String.format(Locale.US, "%.2f", fl));
				}else{	isTextFieldMeasurementLengthMetric = true; getComboBoxSelectUnits().setSelectedItem("mm");}

				// PT1000 calibration is enabled for board 4 with control output 3 or 4, and always
				// for boards 5 and 52.
				if( pcbVersion == 4 && (settingOfControlOutput == 3 || settingOfControlOutput == 4)|| pcbVersion == 52 || pcbVersion == 5)
					trueOrFalse = true;
				else
					trueOrFalse = false;

				btnSetPt1000Cal.setEnabled(trueOrFalse);

				checkBoxMeasurementLength.setSelected(false);
				if(GlobalPcbVersion == 3)
					checkBoxProcapRF03Boot.setSelected(true);
				else if (GlobalPcbVersion == 4)
					checkBoxProcapRF04Boot.setSelected(true);
				else if (GlobalPcbVersion == 5 || GlobalPcbVersion == 52 || GlobalPcbVersion == 58)
					checkBoxProcapRF05Boot.setSelected(true);

				// The global software number is recomputed from all version strings after the form
				// is filled. Checks earlier in this method used the raw release byte.
				GlobalSoftwareVersionNumber = CalleVio.GetSoftwareVersion(pcbVersion,softwareVersionRelease,versionNumberAfter08012019,versionNumberAfter23042018,versionNumberAfter15092017,versionNumberAfter06062016,versionNumberAfter22052015,versionNumberAfter13012014,versionNumberAfter15012013,versionNumberAfter23042012);

				// The product list depends on whether the selected control output is a PWM type.
				if(jComboBoxControlOutput.getSelectedItem().toString().contains("PWM") ) {
					comboBoxHansenProduct.setModel(new DefaultComboBoxModel<String>(new String[]{"Select", "HT-VLT-WIRE-P", "CUSTOM"}));
				}
				else comboBoxHansenProduct.setModel(new DefaultComboBoxModel<String>(new String[]{"Select", "HT-VLT-C-CO2-13", "HT-VLT-C-CO2-17", "HT-VLT-C-CO2-20", "HT-VLT-WIRE",  "HT-VLT-WIRE-C", "CUSTOM"}));
				//This greys out the HF or LF check box
				trueOrFalse = true;

				// The HF/LF choice is enabled only on boards 5, 52 and 58.
				if((pcbVersion == 5) || (pcbVersion == 52) || (pcbVersion == 58)) trueOrFalse = true;
				else trueOrFalse = false;
				chckbxHfOrLf.setEnabled(trueOrFalse);
				comboBoxHfOrLf.setEnabled(trueOrFalse);
				lblHfOrLf.setEnabled(trueOrFalse);
					// Only 0 and 1 are valid for the HF/LF selection, and other values fall back
					// to 0.
					if(lfOrHf != 0 &&  lfOrHf != 1) lfOrHf = 0;
						comboBoxHfOrLf.setSelectedIndex(lfOrHf);
				chckbxHfOrLf.setSelected(false);
				// plumbValue is shown in tenths. For example, 123 is shown as "12.3".
				String s = Float.toString(plumbValue / 10.0F);


				trueOrFalse = false;
				// The plumb value is editable only on boards and releases that support it, for the
				// V2 wire sensor, and with administrator rights.
				if (((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73)) || ((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22)) || (((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16)))
						if ((MechanicalTypecomboBox.getSelectedItem() == "Wire sensor V2") && (administratorRights == true))
							trueOrFalse = true;
				boolean masterTempCompActive = false;

				// The A/B compensation fields are labelled and filled only where the board and
				// release support master temperature compensation.
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 24 && (SelectedControlOutput == 3 || SelectedControlOutput == 4) || (GlobalPcbVersion == 52 || GlobalPcbVersion == 5) && GlobalSoftwareVersionNumber >= 19)
				{
					lblTempCompA.setText("Zero Comp. pf/\u00b0C");
					// Temperature compensation values are hundredths of pF per °C. For example,
					// 250 is shown as 2.5.
					textFieldTempCompA.setText(""+TempCompA/100.0F);
					chckbxTempCompA.setSelected(false);
					lblTempCompB.setText("Span Comp. pf/\u00b0C");
					textFieldTempCompB.setText(""+TempCompB/100.0F);
					chckbxTempCompB.setSelected(false);
					masterTempCompActive = true;
				}
				// Only 0 and 1 are valid for the on/off combo, and anything else selects off.
				if(MasterTempCompEnable == 0 || MasterTempCompEnable ==1)
				{
					comboBoxTempCompOnOff.setSelectedIndex(MasterTempCompEnable);
				}else
					comboBoxTempCompOnOff.setSelectedIndex(0);

				chckbxTempCompOnOff.setSelected(false);

				textFieldWireWValue.setEnabled(trueOrFalse);
				chckbxWireWValue.setEnabled(trueOrFalse);
				lblWireWValue.setEnabled(trueOrFalse);
				textFieldWireWValue.setText(s);
				chckbxWireWValue.setSelected(false);

				trueOrFalse = false;
				// The heater setpoint is enabled from release 17 on board 52/5, release 23 on
				// board 4, or release 75 on board 3.
				if(GlobalPcbVersion == 52 || GlobalPcbVersion == 5 && GlobalSoftwareVersionNumber >= 17) trueOrFalse = true;
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 23) trueOrFalse = true;
				if(GlobalPcbVersion == 3 &&  GlobalSoftwareVersionNumber >= 75) trueOrFalse = true;
				textFieldHeaterSetPoint.setEnabled(trueOrFalse);
				chckbxHeaterSetpoint.setEnabled(trueOrFalse);
				lblHeaterSetPoint.setEnabled(trueOrFalse);
				if(HeaterSetPoint == 256) HeaterSetPoint = 20;
				s = Integer.toString(HeaterSetPoint);
				textFieldHeaterSetPoint.setText(s);
				chckbxHeaterSetpoint.setSelected(false);

				trueOrFalse = false;
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 24) trueOrFalse = true;
				btnPfCal.setEnabled(trueOrFalse);


				trueOrFalse = false;
				// The remote setpoint and analog input range fields are available only on board 4
				// from release 27.
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 27) trueOrFalse = true;
				textFieldRemoteSetpoint.setVisible(trueOrFalse);
				textFieldRemoteSetpointBasic.setEnabled(trueOrFalse);
				lblRemoteSetpointBasic.setEnabled(trueOrFalse);
				lblRemoteSetpoint.setVisible(trueOrFalse);

				lblMinAnalogInput.setVisible(trueOrFalse);
				textFieldMinAnalogInput.setVisible(trueOrFalse);
				chckbxMinAnalogInput.setVisible(trueOrFalse);
				lblMaxAnalogInput.setVisible(trueOrFalse);
				textFieldMaxAnalogInput.setVisible(trueOrFalse);
				chckbxMaxAnalogInput.setVisible(trueOrFalse);
				// Integer division happens before the float conversion. For example, 1234 is shown
				// as "123.0".
				textFieldMinAnalogInput.setText(Float.toString(MinAnalogInput/10));
				chckbxMinAnalogInput.setSelected(false);
				textFieldMaxAnalogInput.setText(Float.toString(MaxAnalogInput/10));
				chckbxMaxAnalogInput.setSelected(false);

				// Board 4 from release 27 switches the next request to command 36.
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 27) RequestCommand = 36;

				AllCheckBoxes(false);

				// The mirrored product fields are updated while UpdateHansenBoxes is true, so
				// their listeners can tell a programmatic change from user input. All tick boxes
				// are cleared afterwards.
				if (Graphics.HansenGraphics == true)
				{
					UpdateHansenBoxes = true;
					
					comboBoxHansenRefrigerant.setSelectedItem(comboBoxRefrigerant.getSelectedItem());
					
					if(mechanicalType == 5)
					{
						textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
						comboBoxHansenStandpipeSize.setSelectedItem(StandpipeSizecomboBox.getSelectedItem());
						comboBoxHansenWorkingTemp.setSelectedItem(tempOffsetComboBox.getSelectedItem());
						// A wire length saved earlier takes precedence over the length reported by
						// the sensor.
						if (!"0".equals(SavedWireLenght))
						{
							textFieldHansenSensorLength.setText("" + SavedWireLenght);
						} else { textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
						}
						SavedWireLenght = textFieldHansenSensorLength.getText();
					}
					MechanicalTypeCheckBox.setSelected(false);
					checkBoxRefrigerant.setSelected(false);
					checkBoxMeasurementLength.setSelected(false);
					standpipeSizeCheckBox.setSelected(false);
					tempOffsetCheckBox.setSelected(false);
					jControlLevelModeCheckbox.setSelected(false);
					
					
					chckbxHansenProduct.setSelected(false);
					chckbxHansenRefrigerant.setSelected(false);
					chckbxHansenSensorLength.setSelected(false);
					chckbxHansenStandpipeSize.setSelected(false);
					chckbxHansenWorkingTemp.setSelected(false);
					
					AllCheckBoxes(false);
					
					UpdateHansenBoxes = false;
					
				}
			}
			
			// The calibration fields are refreshed only when the user is not preparing to send
			// zero/span values and no settings file is loaded, so pending edits are not
			// overwritten.
			if(SendZeroSpanCalSelected == false && SettingFileLoaded == false)
			{
				// here we rounding down to one decimal
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				if( ZeroCalibrationSetPointFloat == 0.0f ){	textFieldZeroCal.setText(roundTempValue.toString()); } else {	textFieldZeroCal.setText(roundTempValue.toString()); }
				textFieldZeroBasic.setText(textFieldZeroCal.getText() + "pF");

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
				textFieldSpanBasic.setText(textFieldSPANCal.getText() + "pF");
				if(ProcapRFVersion == 5){
					if( (versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month== 9 && versionNumberAfter08012019Day == 9  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month== 10 && versionNumberAfter08012019Day == 29  ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 8  ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 19 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 19 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 19 ||
							pcbVersion == 52 || pcbVersion == 5 || pcbVersion == 58))
					{
					// The external temperature is stored with a +60 offset. Raw 85 is shown as 25.
					textFieldPT1000.setText(Integer.toString(Ext_tempPCB-60));
					}else {
							// For these firmwares the temperature comes from the required-level
							// byte, using the same +60 offset.
							textFieldPT1000.setText(Integer.toString((int)(settingVariableRequiredLevel - 60)));
						}

				}else{
					textFieldPT1000.setText(Integer.toString(Ext_tempPCB-60));
				}
				textFieldPt1000Basic.setText(textFieldPT1000.getText() + " \u00b0C");


			}

			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());
			
			// The minimum and maximum are kept across replies for the log header.
			if(ActualMeasurementFloat > LogMaximumPF) {
				LogMaximumPF = ActualMeasurementFloat;
				StringLogMax = String.format(Locale.US, "%.1f", LogMaximumPF);
			}
			if(ActualMeasurementFloat < logMinimumPF) {
				logMinimumPF = ActualMeasurementFloat;
				StringLogMin = String.format(Locale.US, "%.1f", logMinimumPF);
			}
			// The integer part and the decimal digit arrive as separate bytes. For example, level
			// 45 and decimal 3 give (450 + 3) / 10 = 45.3 %.
			float TempRemoteSetpoint = (float)(settingVariableRequiredLevel*10+remoteSetvalDecimal)/10.0F;
            textFieldRemoteSetpoint.setText(TempRemoteSetpoint + "%");
			textFieldRemoteSetpointBasic.setText(TempRemoteSetpoint + "%");
	        lblLogMaximum.setText("MAX: " + StringLogMax + "- MIN:"+ StringLogMin);

	        textFieldMeasurementBasic.setText(textFieldActualMeas.getText() + " pF");

			textFieldInternalTemp.setText(Integer.toString(ActualTemperature) + "\u00b0C");
			
			// Direction mode 1 is shown as HP and every other value as LP.
			if(OutputDirectionMode == 1)
			{
				textFieldLPorHPmode.setText("HP mode");
			}
			else
			{
				textFieldLPorHPmode.setText("LP mode");
			}

			// The two-segment bar is used only for the V2 wire sensor with a non-zero plumb value
			// on supporting firmware. Otherwise the common bar update runs.
			if(mechanicalType == 5 && !(plumbValue == 0))
			{
				if( ((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73)) || ((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22)) || ((GlobalPcbVersion == 5)) && (GlobalSoftwareVersionNumber >= 16) )
				{
					int valInProcent = 0;
					// The plumb section spans a fixed share of the bar, inversely proportional to
					// length. For example, a length of 350 gives 10500 / 350 = 30 %.
					// MeasurementLength must be non-zero here, or integer division throws
					// ArithmeticException.
					int plumbPercentage = 10500 / MeasurementLength;


					// Readings up to zero + plumbValue map onto 0..plumbPercentage. Readings above
					// that map onto plumbPercentage..100, with zero + span as the top.
					if(ActualMeasurementFloat <= (ZeroCalibrationSetPointFloat + plumbValue))
					{
						valInProcent = (int) ValdeZa_2.map((float)ActualMeasurementFloat, ZeroCalibrationSetPointFloat, ZeroCalibrationSetPointFloat + plumbValue, 0,plumbPercentage);
					}
					else {
						valInProcent = (int) ValdeZa_2.map((float) ActualMeasurementFloat, ZeroCalibrationSetPointFloat + plumbValue, ZeroCalibrationSetPointFloat + SPANCalibrationSetPointFloat, plumbPercentage, 100);
					}
					jProgressBarProcent.setValue(valInProcent);
				}
				else
				{
					UpdateProgressProcentBar();
				}
			}
			else
			{
				UpdateProgressProcentBar();
			}
			// Valve opening is shown only for firmware that reports it. Older sensors show 0.
			if (versionNumberAfter06062016Year >= 16 &&  versionNumberAfter06062016Month >= 9 || versionNumberAfter06062016Year >= 17 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19) {

				UpdateControlProgressProcentBar(ValveOpeningDegrees);
			}
			else
				UpdateControlProgressProcentBar(0);


			int logEvent = 0;
			// A non-numeric interval field falls back to 1, which logs every reply.
			try{
				logEvent = Integer.parseInt(textFieldLogEvent.getText());
			}catch (NumberFormatException e){
				logEvent = 1;
			}
			// This loop runs at most once because of the break, so it acts as an if. It also
			// increments LogCounter on every reply, and a line is logged only when logging is on
			// and the counter reaches the event interval.
			for(LogCounter++;LogMeasurement && LogCounter >= logEvent;) {
					LocalDateTime dateTime = LocalDateTime.now(); // Gets the current date and time
					// The timestamp pattern and the field order fix the log line format. Anything
					// parsing the log depends on both.
					String currentTimeStamp = DateTimeFormatter.ofPattern("dd//MM/yyyy HH:mm:ss").format(dateTime); // Returns the current date and time in string format

					textAreaLog.append( "\n" + currentTimeStamp + "; " + roundTempValue.toString() + ";" + jProgressBarProcent.getValue() + ";" + textFieldZeroCal.getText() + ";" + textFieldSPANCal.getText() + ";" + textFieldPT1000.getText());
					// Scrolls the text area to the end of data
					textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());
					LogCounter = 0;
				break;
			}
		}
	}

}
