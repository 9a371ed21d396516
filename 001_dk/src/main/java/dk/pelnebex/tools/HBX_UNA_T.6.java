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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBX_UNA_T extends HBToolBase {
	private JTextField jTextPaneChangeFilterTimeConst = null;
	boolean FilterTimeConstSelected;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JPanel jPanelText = null;
	private JButton jSetRestoreData = null;
	Timer timer5, timer6;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	private JCheckBox checkBoxRefrigerant;
	boolean RefrigerantFunctionSelected;
	private JPanel jPanelHBMSSettings1 = null;
	private JPanel jPanelCommunicationSettings = null;
	private JCheckBox SendAllDataCheckBox;
	
	/**
	 * This method initializes jPanelText
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelText() {
		// Created lazily on first call; later calls return the same panel.
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	public void update(byte[] readBuffer, int length) {
    	System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}

	/**
	 * Builds a frame in serialMsg: [0]=0x02, [1..2] address, [3] payload length, [4..] id/value
	 * pairs, then a 16-bit checksum. serialMsg must hold at least 44 entries for the 38-byte
	 * payload written here.
	 */
	private void SendResetToDefault(){
		// i starts at 3 so the first ++i writes the payload at index 4; index 3 is filled with the
		// length once all fields are added.
		int i = 3;
		int ResetDefaultchecksum = 0;
		serialMsg[0] = 0x02;
		payloadlength = 0;
		serialMsg[1] = (byte) 0x14;	//Addr MSB
		serialMsg[2] = (byte) 0x80; //Addr LSB
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 30;
		int ResetDefaultAlarmSetpoint = 80;
		int ResetDefaultAlarmHyst = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		int ResetDefaultanalogOrdigitalMode = 0;
		int ResetDefaultNCorNOMode = 0;
		int ResetDefaultCalibrationFunction = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultOutputDirection = 0;
		int RampFunction = 5;
		int ValveFunction = 5;
		int ValveCloseFunction = 5;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction = 100;
		int ResetDefaultLevelTempMode = 0;
		int MinimumTempFunction = 0;
		int MaximumTempFunction = 2000;

		// Also resets the on-screen filter constant and clears both checkboxes, so the form and
		// the cached flags match the defaults being sent.
		jTextPaneChangeFilterTimeConst.setText (Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		//Required level
		payloadlength += 2;
		serialMsg[++i] = 0x00;
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;
		//PBand
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x01;
		serialMsg[++i] = (byte) ResetDefaultPBand;
		//Filter time constant
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x02;
		serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;
		//Calibration mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x03;
		if (ResetDefaultCalibrationFunction == 0)
				serialMsg[++i] = (byte) 0x00;
			else
				serialMsg[++i] = (byte) 0x01;
		//Control level mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x04;
		if(ResetDefaultControlLevelMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Output direction
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x05;
		if(ResetDefaultOutputDirection == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Valve Opening
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0C;
		serialMsg[++i] = (byte) ValveFunction;
		//Valve closing
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0D;
		serialMsg[++i] = (byte) ValveCloseFunction;
		//Ramp
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0E;
		serialMsg[++i] = (byte) RampFunction;
		//Valve Maximum Opening
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x10;
		// The value is cast to a single byte, so values above 255 would be cut to their low 8
		// bits; 100 fits.
		serialMsg[++i] = (byte) ValveMaximumOpeningFunction;
		//Valve Minimum Opening
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x11;
		serialMsg[++i] = (byte) ValveMinimumOpeningFunction;
		//Level Temperature mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x12;
		if(ResetDefaultLevelTempMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Minimum Temperature
		payloadlength += 3;
		serialMsg[++i] = (byte) 0x13;
		serialMsg[++i] = (byte) MinimumTempFunction;
		serialMsg[++i] = (byte) (MinimumTempFunction >> 8);		
		//Maximum Temperature
		payloadlength += 3;
		serialMsg[++i] = (byte) 0x14;
		serialMsg[++i] = (byte) MaximumTempFunction;
		serialMsg[++i] = (byte) (MaximumTempFunction >> 8);	
		//Alarm A setpoint
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x15;
		serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint;
		//Alarm A Hysteresis
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x16;
		serialMsg[++i] = (byte) ResetDefaultAlarmHyst;
		//NC/NO Switch
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x17;
		if(ResetDefaultNCorNOMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Analog/digital mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x18;
		if(ResetDefaultanalogOrdigitalMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		// store the length and calculate the checksum
		serialMsg[3] = (byte) payloadlength;
		// Sums bytes 1 through payloadlength+3 (address MSB, address LSB, length and the whole
		// payload), never the 0x02 start byte. Each byte is XORed with 0xFFFF and the total is
		// kept to 16 bits, e.g. 0x14 adds 0xFFEB.
		for (int count=0; count <= payloadlength + 2; count++){
			// Java bytes are signed, so a value such as (byte) 0x80 reads as -128; adding 256
			// gives 128 before the XOR so the sum uses the unsigned byte.
			if (serialMsg[count + 1] < 0 ){
	    		int temp = 256 + serialMsg[count + 1];
	    		ResetDefaultchecksum = ResetDefaultchecksum + (temp ^ 0xFFFF);
	    	}
	    	else{
	    		ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count + 1] ^ 0xFFFF);
	    	}
	    	ResetDefaultchecksum = ResetDefaultchecksum & 0xFFFF;
		}
		// The checksum follows the payload low byte first. With i starting at 3, these land at
		// indices payloadlength+4 and payloadlength+5.
		serialMsg[++i] = (byte) ResetDefaultchecksum;
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);
		if (serialPortHandler != null){
    		TimerToDo(40,0);
            Byte dummyByte = 2;
    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		try {
    			for (int count=0; count < 1; count++)
    				outStream.write(dummyByte);
    			outputStreamFailCounter = 0;
    		} catch (IOException e1) {
    			// The counter is reset on any successful write, so HandleOutputStreamError runs
    			// only after gOutputStreamFailNumber writes fail in a row.
    			outputStreamFailCounter++;
    			if (outputStreamFailCounter >= gOutputStreamFailNumber)
    				HandleOutputStreamError();
    			e1.printStackTrace();
    		}   	
    	}
	}
	
	/**
	 * This method initializes jSetRestoreData	
	 * @return javax.swing.JButton
	 */
	private JButton getJSetRestoreData() {
		if (jSetRestoreData == null) {
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Clears the send-all option before the reset is scheduled.
					SendAllDataCheckBox.setSelected(false);
					if (serialPortHandler != null){
						// The other timers are stopped and cancelled before TimerToDo(800,6) is
						// scheduled. A java.util.Timer that has been cancelled cannot take new
						// tasks, so timer5 and timer6 must be replaced before they are scheduled
						// again.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6);
					}
					else
						JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jSetRestoreData;
	}

	/**
	 * This method initializes jPanelHBMSSettings1	
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"HBX settings:");
			jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}

	/**
	 * Builds the one-byte request 0x21 in the same frame layout: length 1 at index 3, command at
	 * index 4, checksum at indices 5 and 6. serialGetConfMsg needs at least 7 entries.
	 */
	private void GetReadyToSendTheConfiguration(){
		int i = 3;
		serialGetConfMsg[0] = 0x02;
		Configpayloadlength = 0;
		serialGetConfMsg[1] = (byte) 0x14;	//Addr MSB
		serialGetConfMsg[2] = (byte) 0x80; //Addr LSB
		int checksum = 0;
		Configpayloadlength += 1;
		serialGetConfMsg[++i] = (byte) 0x21;
		serialGetConfMsg[3] = (byte) Configpayloadlength;
		// With Configpayloadlength = 1 this covers indices 1 to 4: the address, the length and the
		// command byte.
		for (int count=0; count <= Configpayloadlength + 2; count++){
			if (serialGetConfMsg[count + 1] < 0 ){
	    		int temp = 256 + serialGetConfMsg[count + 1];
	    		checksum = checksum + (temp ^ 0xFFFF);
	    	}
	    	else{
	    		checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
	    	}
	    	checksum = checksum & 0xFFFF;
		}
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
		if (serialPortHandler != null){
    		//First send the dummy byte
    		TimerToDo(30,3);
    		Byte dummyByte = 2;
    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		try {
    			for (int count=0; count < 1; count++)
    				outStream.write(dummyByte);
    			outputStreamFailCounter = 0;
    		} catch (IOException e1) {
    			outputStreamFailCounter++;
    			if (outputStreamFailCounter >= gOutputStreamFailNumber)
    				HandleOutputStreamError();
    			e1.printStackTrace();
    		}   	
    	}
	}

	/**
	 * This method initializes jPanelCommunicationSettings	
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCommunicationSettings() {
		if (jPanelCommunicationSettings == null) {
			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"Communication settings:");
			jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}
}
