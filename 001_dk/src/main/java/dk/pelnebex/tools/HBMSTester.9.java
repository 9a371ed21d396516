package dk.pelnebex.tools;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Swing tool that builds framed configuration messages for the sensor. Each checkbox has a
 * matching boolean field that mirrors its ticked state.
 */
public class HBMSTester extends HBToolBase {

	private JTextField jTextPaneChangeSetpoint = null;
	private JTextField jTextPanePband = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JCheckBox jSetpointCheckBox = null;
	boolean PbandSelected;
	boolean MaxValveFilterSelected;
	boolean FilterTimeConstSelected;
	boolean CalFunctionSelected;
	boolean LP_HP_modeSelected;

	boolean ControlLevelModeSelected;
	boolean LevelTempModeSelected;

	private JCheckBox jFilterTimeConstCheckBox = null;
	private JCheckBox jPbandCheckBox = null;

	private JComboBox<String> jComboBoxCalFunction = null;
	private JComboBox<String> jComboBoxLP_HP_mode = null;

	private JCheckBox jCalFunctionCheckBox = null;
	private JCheckBox jLP_HP_modeCheckBox = null;
	private JCheckBox jMaxValveOpening = null;

	private JTextField jTextPaneMaxValveOpen = null;

	private JButton jSetRestoreData ;

	Timer timer5;
	Timer timer6;

	int outputStreamFailCounter;
	int gOutputStreamFailNumber;

	boolean SetPointSelected;

	boolean MinimumTempSelected;
	boolean MaximumTempSelected;

	/**
	 * Frames are stored as signed Byte values, so bytes of 0x80 or above read back negative. The
	 * checksum loops add 256 to those before using them.
	 */
	Byte serialMsg[];
	Byte serialGetConfMsg[];

	int payloadlength;
	int Configpayloadlength;

	private JCheckBox MinimumValveOpening;
	boolean MinimumValveOpeningSelected;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	boolean RampFunctionSelected;

	private JTextField ValveFiltertextEditField;
	private JCheckBox ValveFilterCheckBox;
	boolean ValveFilterSelected;

	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	boolean ValveFilterCloseSelected;

	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	boolean RefrigerantFunctionSelected;
	boolean MeasurementLengthFunctionSelected;

	private JCheckBox OffsetcheckBox;
	private JCheckBox OffsetMinimumcheckBox;
	boolean OffsetMinimumLengthSeleceted;
	boolean OffsetLength100Seleceted;

	private JPanel jPanelHBMSSettings1;
	

	private JPanel jPanelCommunicationSettings;

	private JComboBox<String> jComboBoxControlLevel = null;
	private JCheckBox jControlLevelCheckBox = null;

	private JCheckBox SendAllDataCheckBox;
	private JTextField MinimumValveOpeningtextField;

	private JComboBox<String> comboBoxLevelOrTemp = null;
	private JCheckBox checkBoxLevelOrTemp = null;

	private JTextField textFieldMinimumTemp;
	private JCheckBox checkBoxMinimumTemp;
	
	private JTextField textFieldMaximumTemp;
	private JCheckBox checkBoxMaximumTemp;

	/**
	 * Resets every widget to its factory value with the box unticked, then builds a frame holding
	 * all factory values. Frame layout: start byte, from, to, length, payload, checksum low byte,
	 * checksum high byte.
	 */
	private void SendResetToDefault() {
		//MCU Byte values:
		int ResetDefaultchecksum = 0x0000;
		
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
		int ValveMinimumOpeningFunction = 0; // 0%
		int ValveMaximumOpeningFunction = 100; // 100%
		
		int ResetDefaultLevelTempMode = 0;
		//the MINIMUM temperature
		int MinimumTempFunction = 0x0; //0
		int MaximumTempFunction = 0x07D0; //2000

		int count, temp;

		serialMsg[0] = (byte) 0x02; //Send
		serialMsg[1] = (byte) 0x20; //from Master
		serialMsg[2] = (byte) 0x80; //to sensor
		// The count starts at zero and every entry below adds its own size, so byte 3 matches the
		// payload written.
		payloadlength = 0x00;//0 bytes so far
		// Starts at the length byte's index. The pre-increment means the first payload byte lands
		// at index 4.
		int i = 3;

		if (ResetDefaultControlLevelMode == 1) {
			jComboBoxControlLevel.setSelectedIndex(1); //Customer sensitive
			fadeoutControl(false);
		} else {
			jComboBoxControlLevel.setSelectedIndex(0);//Factory 0
			fadeoutControl(true);
		}
		jControlLevelCheckBox.setSelected(false);
		ControlLevelModeSelected = jControlLevelCheckBox.isSelected();

		jTextPaneChangeSetpoint.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
		jSetpointCheckBox.setSelected(false);
		SetPointSelected = jSetpointCheckBox.isSelected();

		jTextPanePband.setText(Integer.toString(ResetDefaultPBand));
		jPbandCheckBox.setSelected(false);
		PbandSelected = jPbandCheckBox.isSelected();

		jTextPaneMaxValveOpen.setText(Integer.toString(ValveMaximumOpeningFunction));
		jMaxValveOpening.setSelected(false);
		MaxValveFilterSelected = jMaxValveOpening.isSelected();
		
		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
		MinimumValveOpening.setSelected(false);
		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

		RampFunctionTextField.setText(Integer.toString(RampFunction));
		RampFunctionCheckBox.setSelected(false);
		RampFunctionSelected = RampFunctionCheckBox.isSelected();

		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
		ValveFilterCheckBox.setSelected(false);
		ValveFilterSelected = ValveFilterCheckBox.isSelected();

		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
		ValveFilterCloseCheckBox.setSelected(false);
		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
		

		jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

		// Widget index and wire value are opposite here: flag 0 selects index 1 while the frame
		// carries 0x00.
		if (ResetDefaultCalibrationFunction == 1) {
			jComboBoxCalFunction.setSelectedIndex(0); // Off
		} else {
			jComboBoxCalFunction.setSelectedIndex(1); //On
		}
		jCalFunctionCheckBox.setSelected(false);
		CalFunctionSelected = jCalFunctionCheckBox.isSelected();

		jComboBoxLP_HP_mode.setSelectedIndex(ResetDefaultOutputDirection);
		jLP_HP_modeCheckBox.setSelected(false);
		LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
		
		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected();
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
		
		if (ResetDefaultLevelTempMode == 1){
			comboBoxLevelOrTemp.setSelectedIndex(1);
			fadeoutTemp(false);
		} else {
			comboBoxLevelOrTemp.setSelectedIndex(0);
			fadeoutTemp(true);
		}
		checkBoxLevelOrTemp.setSelected(false);
		LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();

		// The subtraction and division are integer math before BigDecimal, so the text always ends
		// in ".0". With 0 the field shows "-50.0".
		BigDecimal roundTempMinValue = new BigDecimal((MinimumTempFunction-500)/10).setScale(1, RoundingMode.HALF_UP);
		textFieldMinimumTemp.setText(roundTempMinValue.toString());
		checkBoxMinimumTemp.setSelected(false);
		MinimumTempSelected = checkBoxMinimumTemp.isSelected();
		
		// With 2000 the field shows (2000-500)/10 = "150.0". The raw value, not this text, goes
		// into the frame.
		BigDecimal roundTempMaxValue = new BigDecimal((MaximumTempFunction-500)/10).setScale(1, RoundingMode.HALF_UP);
		textFieldMaximumTemp.setText(roundTempMaxValue.toString());
		checkBoxMaximumTemp.setSelected(false);
		MaximumTempSelected = checkBoxMaximumTemp.isSelected();

		// Payload starts after the length byte at index 3

		//The ResetSetPointValue
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x00; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel; //SetPoint

		//ResetDefaultPBand value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x01; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultPBand; //Proportional Band

		//Signal filter time constant
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x02; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant; //Filter function value

		//Calibration function value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x03; //Configuration:
		if (ResetDefaultCalibrationFunction == 0) {				//Calibration ON
			serialMsg[++i] = (byte) 0x00;
		} else {
			serialMsg[++i] = (byte) 0x01;                                //Calibration OFF
		}

		//If set to 1, then the level regulation is set to be customer sensitive level regulation
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x04; //Configuration:
		if (ResetDefaultControlLevelMode == 1) {
			serialMsg[++i] = (byte) 0x01;                            //Customer sensitive
		} else {
			serialMsg[++i] = (byte) 0x00;                             //Factory
		}


		//Output direction
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x05; //Configuration:
		if (ResetDefaultOutputDirection == 1) {
			serialMsg[++i] = (byte) 0x01;
		} else {
			serialMsg[++i] = (byte) 0x00;
		}
		

		//Valve filter value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0C; //Configuration:
		serialMsg[++i] = (byte) ValveFunction;

		//Valve filter close value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0D; //Configuration:
		serialMsg[++i] = (byte) ValveCloseFunction; //Close value 

		//Ramp function value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0E; //Configuration:
		serialMsg[++i] = (byte) RampFunction;


		//ResetMaximumValveValue
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x10; //Configuration:
		serialMsg[++i] = (byte) ValveMaximumOpeningFunction;

		//ResetMinimumValveValue
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x11; //Configuration:
		serialMsg[++i] = (byte) ValveMinimumOpeningFunction;

		//ResetLevelTemperatureMode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x12; //Configuration:
		if (ResetDefaultLevelTempMode == 1) {
			serialMsg[++i] = (byte) 1;
		} else {
			serialMsg[++i] = (byte) 0x00;
		}
		
		//ResetMinimumTemperatureValue
		payloadlength += 3;
		serialMsg[++i] = (byte) 0x13; //Configuration:
		serialMsg[++i] = (byte) MinimumTempFunction; //low byte
		serialMsg[++i] = (byte) (MinimumTempFunction >> 8); //high byte

		//ResetMaximumTemperatureValue
		payloadlength += 3;
		serialMsg[++i] = (byte) 0x14; //Configuration:
		serialMsg[++i] = (byte) MaximumTempFunction; //low byte
		serialMsg[++i] = (byte) (MaximumTempFunction >> 8); //high byte

		//ResetDefaultAlarmSetpoint
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x15; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint; //Alarm Setpoint

		//Alarm Hysteresis value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x16; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultAlarmHyst; //Alarm Hysteresis

		//ResetDefaultNC or NO
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x17; //Configuration:
		if (ResetDefaultNCorNOMode == 1) {
			serialMsg[++i] = (byte) 0x01;
		} else {
			serialMsg[++i] = (byte) 0x00;
		}
		
		//Analog or Digital mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x18; //Configuration:
		if (ResetDefaultanalogOrdigitalMode == 1) {
			serialMsg[++i] = (byte) 0x01; //enabled value
		} else {
			serialMsg[++i] = (byte) 0x00; //disabled value
		}

		// The total is 16 two-byte entries plus 2 three-byte entries, which is 38 bytes. The whole
		// frame is 4 + 38 + 2 = 44 bytes, so serialMsg must hold at least 44. The value has to fit
		// in one byte.
		serialMsg[3] = (byte) payloadlength;         		// We now know how many payload data bytes there is in total
		// Covers indices 1 through payloadlength+3: the from, to and length bytes plus all
		// payload, but not the leading 0x02. Each byte adds its 16-bit complement, so 0x20 adds
		// 0xFFDF. The sum is kept to 16 bits after every step.
		for (count = 0; count <= (payloadlength + 2); count++) {//Checksum up  
			if (serialMsg[count + 1] < 0) {
				temp = 256 + serialMsg[count + 1];
				ResetDefaultchecksum = ResetDefaultchecksum + (temp ^ 0xFFFF);
			} else {
				ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count + 1] ^ 0xFFFF);
			}
			ResetDefaultchecksum = (ResetDefaultchecksum) & 0x0000FFFF;
		}

		// Checksum is stored low byte first, directly after the last payload byte (indices 42 and
		// 43 here).
		serialMsg[++i] = (byte) ResetDefaultchecksum;
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

		// ***************** If connected , then send the message to the sensor
		if (serialPortHandler != null) {
			// Nothing is sent and no timer is started when no port is open. The widgets are still
			// reset.
			TimerToDo(40, 0);
			
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte);
				}
				// The counter only tracks consecutive failures. One good write clears it.
				outputStreamFailCounter = 0;
			} catch (IOException e) {
				outputStreamFailCounter++;
				// The error handler runs only once gOutputStreamFailNumber writes in a row have
				// failed.
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e.printStackTrace();
			}
		}
	}

	 /**
	  * Created once on first call; later calls return the same button and add no second listener.
	  */
	 private JButton getJSetRestoreData() {
	     if (jSetRestoreData == null) {
	    	 jSetRestoreData = new JButton();
	    	 jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
	    	 jSetRestoreData.setText("Reset sensor");
	    	 jSetRestoreData.addActionListener(new ActionListener() { 
	             public void actionPerformed(ActionEvent e) {    
	             	// Unticked on every press, whether or not a port is open.
	             	SendAllDataCheckBox.setSelected(false); //Untick the box
	             	if(serialPortHandler != null){
	 	            	// ****restore data
	             		StopGetConfigurationsTimer();
	             		StopNoReplyTimer();
	             		timer5.cancel();
	             		timer6.cancel();
	             		TimerToDo(800,6);

	             	}
	             	else {
	                     JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
	             	}
	             }
	         });
	     }
	     return jSetRestoreData;
	 }
	 

	/**
	 * Created once on first call, with fixed absolute bounds.
	 */
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBCT settings:");	
			jPanelHBMSSettings1.setBorder(titled);

		}
		return jPanelHBMSSettings1;
	}

	/**
	 * Builds the request for the sensor's configuration. The payload is the single byte 0x21, so
	 * the length is 1 and the frame is 7 bytes (indices 0 to 6).
	 */
	private void GetReadyToSendTheConfiguration(){

		serialGetConfMsg[0] = (byte) 0x02; //Send
		int i = 3;
		Configpayloadlength = 0x00;

		serialGetConfMsg[1] = (byte) 0x20;//from Master = 0x20
		serialGetConfMsg[2] = (byte) 0x80;//to sensor
		int checksum = 0x0000;
		int count, temp;

		// Incremented before the write, unlike the reset frame where each entry adds its size
		// first. Either way it must equal the payload bytes written.
		Configpayloadlength++;                
		serialGetConfMsg[++i] = (byte) 0x21; //Configuration: 

		serialGetConfMsg[3] = (byte) Configpayloadlength;                                 // We now know how many payload data bytes there is in total
		// Same rule as the reset frame: indices 1 to 4 are summed and the start byte is excluded.
		for (count = 0; count <= (Configpayloadlength + 2); count++) {             //Checksum up
			if (serialGetConfMsg[count + 1] < 0) {
				temp = 256 + serialGetConfMsg[count + 1];
				checksum = checksum + (temp ^ 0xFFFF);
			} else {
				checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
			}
			checksum = (checksum) & 0x0000FFFF;

		}

		// Checksum lands at indices 5 and 6, low byte first.
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);

		//************ Sending the Get configuration message
		if(serialPortHandler != null){

			// Scheduled before the write, and scheduled even if the write then throws.
			TimerToDo(30,3);

			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte);
				}
				outputStreamFailCounter = 0;
			} catch (IOException e) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created once on first call, with fixed absolute bounds.
	 */
	private JPanel getJPanelCommunicationSettings() {
		if (jPanelCommunicationSettings == null) {
			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");	
			jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}

}
