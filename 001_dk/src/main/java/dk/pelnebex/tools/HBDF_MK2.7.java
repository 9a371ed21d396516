package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HBDF_MK2 extends HBToolBase {

	private JTextField jTextPaneDefrostStart;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JCheckBox jDefrostStartCheckBox;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean SelectedCalFunction;
	boolean CalFunctionSelected;
	int SelectedApplicationType;
	boolean StartStopModeSelected;
	boolean RunWithmAOnlyModeSelected;
	private JCheckBox jFilterTimeConstCheckBox;
	private JComboBox<String> jComboBoxCalFunction;
	private JCheckBox jCalFunctionCheckBox;
	private JLabel GetVersionNumber;
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	Timer timer8;
	Timer timer9;
	Timer timer10;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	int gSensorVersion;
	boolean DefrostStartSelected;
	boolean DefrostStopTempSelected;
	boolean SensorDelaySelected;
	int NotForThisSensorCounter;
	Byte serialMsg[];
	Byte serialGetConfMsg[];
	int payloadlength;
	int Configpayloadlength;
	private JCheckBox checkBoxMeasurementLength;
	boolean MeasurementLengthFunctionSelected;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JComboBox<String> comboBoxStartOrStop;
	private JCheckBox checkBoxStartOrStop;
	private JTextField textFieldDefrostFinishTemp;
	private JCheckBox checkBoxDefrostStop;
	private JTextField textFieldSensorDelay;
	private JCheckBox SensorDelayCheckBox;
	private JButton btnShowCurrentConf2;
	private JLabel UpdateSucces2;
	private JComboBox<String> comboBoxRunOnlymA;
	private JCheckBox checkBoxRunOnlyWithmAout;

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if(NewHW == true) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			UpdateSucces2.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			// With automatic update switched on and no settings file loaded, this asks for the
			// configuration to be read again, with countDownForSync set to 2.
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			}
			else {
				if(SettingFileLoaded == false) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
	}

	private void StartAllTimers() {
		TimerToDo(10000,0);
		TimerToDo(10000,1);
		TimerToDo(10000,2);
		TimerToDo(10000,3);
		TimerToDo(10000,4);
		TimerToDo(10000,5);
		TimerToDo(10000,6);
		TimerToDo(10000,7);
		TimerToDo(10000,8);
		TimerToDo(10000,9);		
		TimerToDo(10000,10);	
	}
	
	@Override
	protected void StopAllTimers() {
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();		
		timer10.cancel();		
	}
	
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();		
	}

	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500,2);
	}
	
	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750,4);
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();		
	}

	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// A frame is 6 bytes longer than its payload: header, two ID bytes, length byte
				// and two checksum bytes.
				for (int count = 0; count < Configpayloadlength + 6; count++) {
					outStream.write(serialGetConfMsg[count].byteValue());
				}
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				// The counter grows on every failed write and is reset by the next write that
				// succeeds. HandleOutputStreamError is called on every failure once the count
				// reaches gOutputStreamFailNumber, not just once.
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// The configuration timer is scheduled again whether or not the write worked, so
			// polling carries on after a failure.
			StartConfigurationTimer();
		}
	}
	
	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count].byteValue());
				}

				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			}
			else {
				if(SettingFileLoaded == false) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			// After a settings frame, timer 2 fires after 1500 ms rather than the usual 500 ms, so
			// the configuration is read back later.
			TimerToDo(1500,2);
		}
	}
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count].byteValue());
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {
					String str = jTextPaneChangeFilterTimeConst.getText();
					float f = 0;
					try {
						f = Float.parseFloat(str);
						// The upper limit is 200, or 600 when gSensorVersion is 210212 or higher.
						// An entry in range ticks the checkbox, so the value will be sent; an
						// entry out of range or not a number unticks it.
						int maximumTime = 200;
						if(gSensorVersion >= 210212){
							maximumTime = 600;
						}
						if(f>=0 && f<=maximumTime){
							jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
							jFilterTimeConstCheckBox.setSelected(true);
						} else {
							jTextPaneChangeFilterTimeConst.setForeground(Graphics.RED);
							jFilterTimeConstCheckBox.setSelected(false);
						}
					} catch (NumberFormatException e) {
						jTextPaneChangeFilterTimeConst.setForeground(Graphics.RED);
						jFilterTimeConstCheckBox.setSelected(false);
					}
				}
			});
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(36, 45, 100, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
		}
		return jTextPaneChangeFilterTimeConst;
	}

	private JCheckBox getJDefrostStartCheckBox() {
		if (jDefrostStartCheckBox == null) {
			jDefrostStartCheckBox = new JCheckBox();
			jDefrostStartCheckBox.setBounds(new Rectangle(736, 205, 20, 20));
			jDefrostStartCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent evt) {
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
				}
			});
		}
		return jDefrostStartCheckBox;
	}
	
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(146, 48, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent evt) {
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	private JComboBox<String> getJComboBoxCalFunction() {
		if (jComboBoxCalFunction == null) {
			jComboBoxCalFunction = new JComboBox<String>();
			jComboBoxCalFunction.setBounds(new Rectangle(36, 91, 100, 25));

			jComboBoxCalFunction.addItem("ON");

			jComboBoxCalFunction.addItem("OFF");

			jComboBoxCalFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected;
					String calFunc;
					// getSelectedIndex() is -1 when nothing is selected, so that case is ignored.
					IsItemSelected = jComboBoxCalFunction.getSelectedIndex();
					if (IsItemSelected >= 0) {
						calFunc = jComboBoxCalFunction.getItemAt(
								jComboBoxCalFunction.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedCalFunction = false;
						} else if (calFunc.compareTo("ON") == 0) {
							SelectedCalFunction = true;
						}
						// Any choice made here marks the calibration setting for sending. It also
						// drops the loaded settings file, because the controls no longer match it.
						jCalFunctionCheckBox.setSelected(true);
						CalFunctionSelected = jCalFunctionCheckBox.isSelected();	
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxCalFunction;
	}
	
	private JCheckBox getJCalFunctionCheckBox() {
		if (jCalFunctionCheckBox == null) {
			jCalFunctionCheckBox = new JCheckBox();
			jCalFunctionCheckBox.setBounds(new Rectangle(146, 94, 20, 20));
			jCalFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent evt) {
					CalFunctionSelected = jCalFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalFunctionCheckBox;
	}

	public void update(byte[] readBuffer, int Length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}
	
	/**
	 * Puts the default values back in every control and clears every "selected" checkbox. It also
	 * builds a reset frame, command 0x80, in serialMsg.
	 */
	private void SendResetToDefault() {
		int defrostStartTemp;
		int defrostStopTemp;
		int filterFunctionConstant;
		int sensorDelay;
		int calibrationFunction;
		BigDecimal roundTempMinValue;
		int startStopMode;
		int runWithmAMode;
		
		int count;
		int checksum;

		serialMsg[0] = 0x02;
		serialMsg[1] = 0x05;
		serialMsg[2] = (byte) 0x80;

		checksum = 0;

		payloadlength = 0;
		
		defrostStartTemp = 50;			
		filterFunctionConstant = 20;
		sensorDelay = 5;
		calibrationFunction = 0;
		startStopMode = 0;
		runWithmAMode = 0;
		defrostStopTemp = 550;

		comboBoxStartOrStop.setSelectedIndex(startStopMode);
		checkBoxStartOrStop.setSelected(false);
		StartStopModeSelected = checkBoxStartOrStop.isSelected();
		
		comboBoxRunOnlymA.setSelectedIndex(runWithmAMode);
		checkBoxRunOnlyWithmAout.setSelected(false);
		RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
		fadeoutDigitalControls(runWithmAMode);
		
		jTextPaneDefrostStart.setText(Integer.toString(defrostStartTemp));
		jDefrostStartCheckBox.setSelected(false);
		DefrostStartSelected = jDefrostStartCheckBox.isSelected();

		jTextPaneChangeFilterTimeConst.setText(Integer.toString(filterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

		// Item index 0 is "ON" and index 1 is "OFF", so calibrationFunction 1 selects index 0.
		if(calibrationFunction == 1){
			jComboBoxCalFunction.setSelectedIndex(0);
		} else {
			jComboBoxCalFunction.setSelectedIndex(1);
		}
		jCalFunctionCheckBox.setSelected(false);
		CalFunctionSelected = jCalFunctionCheckBox.isSelected();	
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
		
		// The division is done in int before the BigDecimal is built, so the shown value is always
		// a whole number. With 550 this is (550 - 500) / 10 = 5, shown as "5.0".
		roundTempMinValue = new BigDecimal( (defrostStopTemp-500) / 10).setScale(1, RoundingMode.HALF_UP);
		textFieldDefrostFinishTemp.setText(roundTempMinValue.toString());
		checkBoxDefrostStop.setSelected(false);
		DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
		
		textFieldSensorDelay.setText(Integer.toString(sensorDelay));
		SensorDelayCheckBox.setSelected(false);
		SensorDelaySelected = SensorDelayCheckBox.isSelected();

		// For application type 1, the ice bank controls are faded out again after the reset.
		if(SelectedApplicationType == 1) {
			fadeoutIceBankControls(true);
		}

		/* start or stop sensor mode */
		payloadlength = payloadlength + 2;
		serialMsg[4] = 0; /*0=startOrStopMode*/
		if(startStopMode == 1) {
			serialMsg[5] = (byte) 1;
		} else {
			serialMsg[5] = (byte) 0;
		}
		
		/* defrost start temperature */
		payloadlength = payloadlength + 2;
		serialMsg[6] = 1; /*1=defrostStartTemp constant*/
		// Only the low byte is sent, so this value must stay in 0..255 to arrive intact.
		serialMsg[7] = (byte) defrostStartTemp;

		/* defrost stop temperature */
		payloadlength = payloadlength + 3;
		serialMsg[8] = 2; /*2=defrostStopTemp constant*/
		// defrostStopTemp is sent as two bytes, low byte first. For 550 (0x0226) that is 0x26 and
		// then 0x02.
		serialMsg[9] = (byte) defrostStopTemp;
		serialMsg[10] = (byte) (defrostStopTemp >> 8);		
		
		/* Filter time constant */
		payloadlength = payloadlength + 2;
		serialMsg[11] = 3; /*3=filterFunctionConstant*/
		serialMsg[12] = (byte) filterFunctionConstant;
		
		/* CalibrationFunction */
		payloadlength = payloadlength + 2;
		serialMsg[13] = 4; /*4=calibrationFunction*/
		if(calibrationFunction == 0) {
			serialMsg[14] = (byte) 0;
		} else {
			serialMsg[14] = (byte) 1;
		}
		
		/* sensor delay */
		payloadlength = payloadlength + 2;
		serialMsg[15] = 7; /*7=sensor delay*/
		serialMsg[16] = (byte) sensorDelay;
		
		/* run only with mA output mode */
		payloadlength = payloadlength + 2;
		serialMsg[17] = 8; /*8=runWithmAMode*/
		if(runWithmAMode == 1) {
			serialMsg[18] = (byte) 1;
		} else {
			serialMsg[18] = (byte) 0;
		}
		
		// The length byte counts only the payload: 2 + 2 + 3 + 2 + 2 + 2 + 2 = 15. It must be set
		// before the checksum loop, which reads it.
		serialMsg[3] = (byte) payloadlength;

		// The checksum covers bytes 1 through payloadlength + 3, which are the two ID bytes, the
		// length byte and the payload; the 0x02 header is left out. Each byte is taken as
		// unsigned, its 16-bit ones' complement (b ^ 0xFFFF) is added, and the sum is kept to 16
		// bits. For example, byte 0x05 adds 0xFFFA.
		for (count = 0; count <= payloadlength + 2; count++) { /* Length, payload and the 2 lowest bytes af ID/source/Destination */
			if(serialMsg[count + 1] < 0) { /* added +1 because we do not want to use the Header (0x02) in the calculation */
				// Java bytes are signed, so values 0x80..0xFF arrive negative. Adding 256 turns
				// (byte) 0x80 (-128) back into 128 before the complement is taken.
				int temp = 256 + serialMsg[count + 1];
				checksum = checksum + (temp ^ 0xFFFF);
			} else {
				checksum = checksum + (serialMsg[count + 1] ^ 0xFFFF);
			}
			checksum = checksum & 0x0000FFFF;
		}

		// The checksum goes low byte first, right after the payload. With the 15-byte payload
		// built above, it lands in bytes 19 and 20, so the frame is 21 bytes long (payloadlength +
		// 6).
		serialMsg[payloadlength + 4] = (byte) checksum;
		serialMsg[payloadlength + 5] = (byte) (checksum >> 8);
		
		// This method itself writes only the single 0x02 byte. The reset frame stays in serialMsg,
		// and timer 0 is scheduled to fire 40 ms later.
		if (serialPortHandler != null) {
			TimerToDo(40,0);
			
			/* Send a dummy byte: 0x02 */
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte.byteValue());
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
	}
}
