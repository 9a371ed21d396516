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

public class DISC_ProcapRF05_2Wire extends HBToolBase {

	boolean FilterFunctionConstSelected = false;
	boolean OffsetLength100Seleceted = false;
	boolean OffsetMinimumLengthSeleceted = false;
	boolean tempOffsetFunctionSelected = false;
	boolean CalibrationFunctionSelected = false;
	boolean RefrigerantFunctionSelected = false;
	boolean StandPipeSizeSelected = false;
	boolean MechanicalTypeFunctionSelected = false;
	boolean MeasurementLengthFunctionSelected = false;
	boolean ControlOutputSelected = false;
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	

	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;
	Byte[] serialMsg;
	int payloadlength = 0;
	Timer timer5;
	Timer timer6;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JCheckBox jControlOutputCheckbox;
	
	private JButton jButtonSetToDeafault;
	
	int gOutputStreamFailNumber = 0;	

	int versionNumberAfter15012013Month = 0;
	int versionNumberAfter13012014Month = 0;
	int versionNumberAfter15012013Year = 0;
	int versionNumberAfter13012014Year = 0;
	int versionNumberAfter22052015Year = 0;
	int versionNumberAfter22052015Month = 0;
	int versionNumberAfter06062016Year = 0;
	int versionNumberAfter15092017Month = 0;
	int versionNumberAfter15092017Year = 0;
	int versionNumberAfter23042018Month = 0;
	int versionNumberAfter23042018Year = 0;
	int versionNumberAfter08012019Year = 0;
	private JPanel jHBLCCommunicationSetting;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox SendAllDataCheckBox;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JCheckBox MechanicalTypeCheckBox;
	private JCheckBox standpipeSizeCheckBox;
	private JCheckBox OffsetcheckBox;
	private JCheckBox OffsetMinimumcheckBox;
	private JCheckBox tempOffsetCheckBox;
	

	private void SendResetToDefault() {
		
		int count = 0;
		serialMsg[0] = (byte) 2;
		serialMsg[1] = (byte) 0xa1;
		serialMsg[2] = (byte) 0x80;

		int i = 3;
		payloadlength = 0;
		//Default Values For ProcapRF05 
		int ResetDefaultchecksum;
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 30;
		int ResetDefaultAlarmSetting = 80;
		int ResetDefaultAlarmHysterese = 10;
		int ResetDefaultAlarmDelay = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		int ResetDefaultCalibrationFunction = 0;
		int ResetDefaultAlarmRelayFunction = 0;
		int ResetDefaultControlOutputSettingConstant = 60;
		int ResetDefaultSettingHighOrLowAlarm = 1;
		int ResetDefaultRunInSignal = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultcomPosValue = 59;
		int ResetDefaultcomNegValue = 59;
		int ResetDefaultTemperatureCal = 0;
		int ResetDefaultOutputDirection = 0;
		int ResetDefaultStepeMotorSpeed = 0x14;
		int ResetDefaultSteppeMotorSteps = 0x1E0;
		int ResetDefaultSteppeMotorRMSCurrent = 9;
		int ResetDefaultSteppeMotorHomeRecalTime = 24;
		int ResetDefaultSteppeMotorHoldingCurrent = 4;
		int ResetDefaultLEDIndication = 0;
		int RampFunction = 5;
		int ValveFunction = 5;
		

		if ((versionNumberAfter15012013Year >= 13
				&& versionNumberAfter15012013Month >= 6)
				|| (versionNumberAfter13012014Year >= 14
						&& versionNumberAfter13012014Month >= 1)
				|| (versionNumberAfter13012014Year >= 15)
				|| (versionNumberAfter22052015Year >= 16)
				|| (versionNumberAfter06062016Year >= 16)
				|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >=9)
				|| (versionNumberAfter15092017Year >= 18)
				|| (versionNumberAfter08012019Year >= 19)
				|| (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >=4)
				|| (versionNumberAfter23042018Year >= 18)
				|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) {
			ResetDefaultcomPosValue = 59;
			ResetDefaultcomNegValue = 59;
		}

		jTextPaneFilterFunctionConstant.setText(Integer
				.toString(ResetDefaultFilterFunctionConstant));
		// Each checkbox is cleared and its flag is re-read from the box, so the flags match what
		// the panel shows after a reset.
		jFilterFunctionConstantCheckBox.setSelected(false);
		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox
				.isSelected();

		// The stored default is 0, so the combo box ends up on index 1. Index 0 matches a value of
		// 1.
		if (ResetDefaultCalibrationFunction == 1)
			jComboBoxCalibrationFunction.setSelectedIndex(0);
		else
			jComboBoxCalibrationFunction.setSelectedIndex(1);
		jCalibrationFunctionCheckBox.setSelected(false);
		CalibrationFunctionSelected = jCalibrationFunctionCheckBox
				.isSelected();
		

		jControlOutputCheckbox.setSelected(false);
		ControlOutputSelected = jControlOutputCheckbox.isSelected();

		// COM-pos. Value:

		jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue));
		jCOMPosValueCheckbox.setSelected(false);
		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

		jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue));
		jCOMNegValueCheckbox.setSelected(false);
		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

		MechanicalTypeCheckBox.setSelected(false);
		MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();

		standpipeSizeCheckBox.setSelected(false);
		StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
		
		tempOffsetCheckBox.setSelected(false);
		tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected();
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				
		// payload: setting id followed by its value
		payloadlength += 2;
		// i starts at 3 and is pre-incremented, so the payload begins at index 4. Index 3 stays
		// free for the length byte, and the last payload byte lands at payloadlength+3.
		serialMsg[++i] = (byte) 0;
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;

		payloadlength += 2;
		serialMsg[++i] = (byte) 1;
		serialMsg[++i] = (byte) ResetDefaultPBand;

		payloadlength += 2;
		serialMsg[++i] = (byte) 2;
		serialMsg[++i] = (byte) ResetDefaultAlarmSetting;

		payloadlength += 2;
		serialMsg[++i] = (byte) 3;
		serialMsg[++i] = (byte) ResetDefaultAlarmHysterese;

		// Setting 4 carries a 16-bit value in 3 bytes, low byte first. A delay of 10 is sent as
		// 0x0A, 0x00.
		payloadlength += 3;
		serialMsg[++i] = (byte) 4;
		serialMsg[++i] = (byte) ResetDefaultAlarmDelay;// LSB
		serialMsg[++i] = (byte) (ResetDefaultAlarmDelay >> 8);// MSB

		payloadlength += 2;
		serialMsg[++i] = (byte) 5;
		serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;

		payloadlength += 2;
		serialMsg[++i] = (byte) 6;
		serialMsg[++i] = (byte) ResetDefaultCalibrationFunction;

		payloadlength += 2;
		serialMsg[++i] = (byte) 7;
		serialMsg[++i] = (byte) ResetDefaultAlarmRelayFunction;

		payloadlength += 2;
		// Setting id 8 is not part of the reset message.
		serialMsg[++i] = (byte) 9;
		serialMsg[++i] = (byte) ResetDefaultControlOutputSettingConstant;

		payloadlength += 2;
		serialMsg[++i] = (byte) 10;
		serialMsg[++i] = (byte) ResetDefaultRunInSignal;

		payloadlength += 2;
		serialMsg[++i] = (byte) 11;
		serialMsg[++i] = (byte) ResetDefaultControlLevelMode;

		payloadlength += 2;
		serialMsg[++i] = (byte) 12;
		serialMsg[++i] = (byte) ResetDefaultSettingHighOrLowAlarm;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 13;
		serialMsg[++i] = (byte) ResetDefaultOutputDirection;
		
		// Setting 14 is also 16-bit, low byte first: 0x1E0 is sent as 0xE0, 0x01.
		payloadlength += 3;
		serialMsg[++i] = (byte) 14;
		 serialMsg[++i] = (byte) ResetDefaultSteppeMotorSteps;// LSB
		 serialMsg[++i] = (byte) (ResetDefaultSteppeMotorSteps >> 8);// MSB
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 15;
		serialMsg[++i] = (byte) ResetDefaultStepeMotorSpeed;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 16;
		serialMsg[++i] = (byte) ResetDefaultSteppeMotorRMSCurrent;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 17;
		serialMsg[++i] = (byte) ResetDefaultSteppeMotorHomeRecalTime;

		payloadlength += 2;
		serialMsg[++i] = (byte) 18;
		serialMsg[++i] = (byte) ResetDefaultLEDIndication;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 19;
		serialMsg[++i] = (byte) ResetDefaultSteppeMotorHoldingCurrent;
		
		// Settings 20 to 22 are sent only with administrator rights. The length byte and the
		// checksum range follow this automatically, because payloadlength grows inside the same
		// block.
		if(administratorRights == true){
		payloadlength += 2;
		serialMsg[++i] = (byte) 20;
		serialMsg[++i] = (byte) ResetDefaultcomPosValue;

		payloadlength += 2;
		serialMsg[++i] = (byte) 21;
		serialMsg[++i] = (byte) ResetDefaultcomNegValue;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 22;
		serialMsg[++i] = (byte) ResetDefaultTemperatureCal;
		}
		
		// Ids 54 and 56 come after the administrator block, so their byte positions shift by 6
		// depending on the rights.
		payloadlength += 2;
		serialMsg[++i] = (byte) 54;
		serialMsg[++i] = (byte) RampFunction;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 56;
		serialMsg[++i] = (byte) ValveFunction;

		// The length byte is filled in only after the payload is built. The payload is 44 bytes,
		// or 50 with administrator rights, so it fits in one byte. Adding a setting means adding
		// its 2 or 3 bytes to payloadlength as well, or both the length byte and the checksum
		// range go wrong.
		serialMsg[3] = (byte) payloadlength;

		// checksum over header and payload

		ResetDefaultchecksum = 0;
		// The sum runs over bytes 1 to payloadlength+3: the two header bytes after the start byte
		// 2, the length byte, and the whole payload. Byte 0 is left out. Each byte is taken
		// unsigned, inverted in 16 bits and added, keeping only the low 16 bits. For example, 0xa1
		// (161) adds 161 ^ 0xffff = 0xff5e.
		for (count = 0; count <= payloadlength + 2; count++) {
			// A Java byte above 127 reads as negative, so 256 is added to get its unsigned value
			// 128..255 before the inversion.
			if (serialMsg[count + 1] < 0) {
				int temp = 256 + serialMsg[count + 1];
				ResetDefaultchecksum += temp ^ 0xffff;
			} else
				ResetDefaultchecksum += serialMsg[count + 1] ^ 0xffff;

			ResetDefaultchecksum &= 0xffff;
		}

		// checksum low byte
		serialMsg[++i] = (byte) ResetDefaultchecksum;
		// checksum high byte
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

		// Only a single start byte of value 2 is written to the stream here. The built serialMsg
		// itself is not written by this method.
		int numBytes = 1; // number of dummy bytes written
		// Without a serial port handler, the message is built and the fields are reset, but
		// nothing is sent and no timer is started.
		if (serialPortHandler != null) {
			TimerToDo(40, 0);

			Byte dummyByte = 2;
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				for (count = 0; count < numBytes; count++) {
					outStream.write(dummyByte);
				}
				// A successful write resets the failure count. While gOutputStreamFailNumber is 0,
				// the very first IOException already calls HandleOutputStreamError.
				outputStreamFailCounter = 0;
			} catch (IOException e) {

				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					this.HandleOutputStreamError();
				e.printStackTrace();
			}

		}
	}

	private JButton getJButtonSetToDeafault() {
		// The button is created once and then reused on later calls, so the listener is attached
		// only once.
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Sending all data is switched off before the reset, so the two requests do
					// not run at the same time.
					SendAllDataCheckBox.setSelected(false);
					if (serialPortHandler != null) {
						// The configuration polling, the no-reply timer and timers 5 and 6 are
						// stopped first, so they cannot interleave with the reset. After cancel(),
						// a java.util.Timer cannot schedule again.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 must be non-null here, or the click throws a
						// NullPointerException.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 6);
						
					} else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port",
								"alert", JOptionPane.ERROR_MESSAGE);
					}
				}

			});
		}
		return jButtonSetToDeafault;
	}
	
	private JPanel getJHBLCCommunicationSetting() {
		// The panel is created lazily on the first call, and later calls return the same instance.
		if(jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
		
	}

}
