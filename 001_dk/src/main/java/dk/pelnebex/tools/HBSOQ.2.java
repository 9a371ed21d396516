package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class HBSOQ extends HBToolBase {
	private JPanel jPanel;

	private JPanel commandPanel;

	private JTextField jTextPaneChangeAlarmSetpoint;

	private JTextField jTextAlarmHyst;

	private JTextField jTextPaneChangeFilterTimeConst;

	private JCheckBox jalarmSetpointCheckBox;
	boolean alarmHystSelected;

	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean analogOrDigitalModeSelected;
	private JCheckBox jFilterTimeConstCheckBox;
	private JCheckBox jalarmHystCheckBox;
	private Color DefaultColor;
	private JLabel GetVersionNumber;

	Timer timer7;
	int unknownFailCounter;
	int gDefaultMissingResponse_c;

	int missingResponse;

	int SensorIDInitial_c;
	int WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int sensorIDCount;
	int sensorID;
	byte[] payloadData;

	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;
	private JProgressBar jProgressBarProcent;

	int progressProcentCount;
	boolean alarmPointSelected;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JLabel label_8;
	private JTextField MaxCalPercentTextField;
	boolean SendZeroSpanCalSelected;
	boolean NCorNOModeSelected;

	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;

	private JComboBox<String> jComboBoxanalogOrDigitalMode;
	private JCheckBox jAnalogOrDigitalOutputCheckBox;
	private JButton btnShowSensorSettings;

	boolean SettingFileLoaded;

	private JComboBox<String> comboBoxNCorNO;
	private JCheckBox checkBoNCOrNO;

	private JTextField textFieldStepOne;
	
	private JTextField textFieldStepTwo;
	private JTextField textFieldStepThree;
	private JTextField textFieldStepFour;

	private JCheckBox checkBoxStepOne;
	private JCheckBox checkBoxStepTwo;
	private JCheckBox checkBoxStepThree;
	private JCheckBox checkBoxStepFour;

	private void UpdateSettings() {


		int Setpoint = 0;
		int Pband = 0;
		int FilterFuncTimeConst = 0;
		int calibrationFunction = 0;
		int Control_Level_Mode = 0;
		int LP_HP_Mode = 0;
		int Refrigerant = 0;
		int MeasurementLength = 0;
		int StandPipeSize = 0;
		int MaxOffsetLength = 0;
		int MinOffsetLength = 0;
		int Probe_Wire = 0;
		float OpenValvelFilter = 0;
		float CloseValvelFilter = 0;
		float RampValvelFilter = 0;
		int MaxCalInPerent = 0;
		int MaxOpeningValue = 0;
		int MinOpeningValue = 0;
		int LevelTemp_Mode = 0;
		float MinTempValue = 0;
		float MaxTempValue = 0;

		int alarmSetpoint = 0;
		int alarmhysteresis = 0;
		int NCorNO = 0;
		int digitalOrAnalog = 0;

		int zeroCalibration = 0;
		int SPANCalibration = 0;
		int MAXcalibration = 0;

		int capacitance = 0;
		int actualTemperature = 0;

		float ZeroCalibrationSetPointFloat = 0;
		float SPANCalibrationSetPointFloat = 0;
		float ActualMeasurementFloat = 0;
		float MAXCalibrationSetPointFloat = 0;
		float ActualTemperatureFloat = 0;

		int outputStep1 = 0;
		int outputStep2 = 0;
		int outputStep3 = 0;
		int outputStep4 = 0;

		int distBetweenFins = 0;
		int defrostStopTempValue = 0;
		int SensorType = 0;
		int ApplicationType = 0;
		int X_SCALE_Value = 0;
		float setValDecimal = 0;
		int extra1 = 0;
		int extra2 = 0;
		int extra3 = 0;
		int extra4 = 0;
		int pos = 0;
		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;
		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;

		File fileToSaveLogData = null;

		unknownFailCounter = 0;
		// The payload is read strictly in sequence through pos, so every field below must stay in
		// the same order and width as the sensor sends it; inserting or dropping one read shifts
		// every later value.
		int msgType = payloadData[pos++] & 0xff;

		// 34: sensor settings reply, 35: acknowledgement of sent settings
		if (msgType == 34) {
			StopNoReplyTimer();

			missingResponse = gDefaultMissingResponse_c;

			// Single-byte fields read without the unsigned correction keep Java's signed byte
			// range of -128 to 127.
			Setpoint = payloadData[pos++];
			Pband = payloadData[pos++];

			// multi-byte values arrive little-endian; negative bytes are made unsigned
			if (payloadData[pos] < 0) {
				// Adding 256 to a negative byte gives its unsigned value, for example -56 becomes
				// 200.
				FilterFuncTimeConst = (256 + payloadData[pos++]);
			} else {
				FilterFuncTimeConst = payloadData[pos++];
			}

			calibrationFunction = payloadData[pos++];

			Control_Level_Mode = payloadData[pos++];
			LP_HP_Mode = payloadData[pos++];
			Refrigerant = payloadData[pos++];

			if (payloadData[pos] < 0) {
				MeasurementLength = (256 + payloadData[pos++]);
			} else {
				MeasurementLength = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				// Low byte first, then high byte shifted by 8: bytes 0x10 and 0x02 give 16 + 512 =
				// 528.
				MeasurementLength += (256 + payloadData[pos++]) << 8;
			} else {
				MeasurementLength += payloadData[pos++] << 8;
			}

			StandPipeSize = payloadData[pos++];

			if (payloadData[pos] < 0) {
				MaxOffsetLength = (256 + payloadData[pos++]);
			} else {
				MaxOffsetLength = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				MaxOffsetLength += (256 + payloadData[pos++]) << 8;
			} else {
				MaxOffsetLength += payloadData[pos++] << 8;
			}
			if (payloadData[pos] < 0) {
				MinOffsetLength = (256 + payloadData[pos++]);
			} else {
				MinOffsetLength = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				MinOffsetLength += (256 + payloadData[pos++]) << 8;
			} else {
				MinOffsetLength += payloadData[pos++] << 8;
			}
			Probe_Wire = payloadData[pos++];

			OpenValvelFilter = payloadData[pos++];
			CloseValvelFilter = payloadData[pos++];
			RampValvelFilter = payloadData[pos++];

			MaxCalInPerent = payloadData[pos++];
			
			MaxOpeningValue = payloadData[pos++];
			MinOpeningValue = payloadData[pos++];
			LevelTemp_Mode = payloadData[pos++];

			if (payloadData[pos] < 0) {
				MinTempValue = (float) (256 + payloadData[pos++]);
			} else {
				MinTempValue = (float) (payloadData[pos++]);
			}
			if (payloadData[pos] < 0) {
				MinTempValue += (float) ((256 + payloadData[pos++]) << 8);
			} else {
				MinTempValue += (float) (payloadData[pos++] << 8);
			}
			// Temperatures are sent as tenths of a degree offset by 500, so a raw value of 750
			// shows as 25.0 and 300 shows as -20.0.
			roundTempMinValue = new BigDecimal((MinTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);

			if (payloadData[pos] < 0) {
				MaxTempValue = (float) (256 + payloadData[pos++]);
			} else {
				MaxTempValue = (float) (payloadData[pos++]);
			}
			if (payloadData[pos] < 0) {
				MaxTempValue += (float) ((256 + payloadData[pos++]) << 8);
			} else {
				MaxTempValue += (float) (payloadData[pos++] << 8);
			}
			roundTempMaxValue = new BigDecimal((MaxTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);

			if (payloadData[pos] < 0) {
				zeroCalibration = (256 + payloadData[pos++]);
			} else {
				zeroCalibration = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				zeroCalibration += (256 + payloadData[pos++]) << 8;
			} else {
				zeroCalibration += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				// The four bytes build a 32-bit value; because each byte is made unsigned first, a
				// set top bit in the last byte turns the int negative.
				zeroCalibration += (256 + payloadData[pos++]) << 16;
			} else {
				zeroCalibration += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				zeroCalibration += (256 + payloadData[pos++]) << 24;
			} else {
				zeroCalibration += payloadData[pos++] << 24;
			}

			ZeroCalibrationSetPointFloat = (float) (zeroCalibration);
			// Calibration values arrive in thousandths, so 12345 is shown as 12.345 before
			// rounding to one decimal.
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 1000;

			if (payloadData[pos] < 0) {
				SPANCalibration = (256 + payloadData[pos++]);
			} else {
				SPANCalibration = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				SPANCalibration += (256 + payloadData[pos++]) << 8;
			} else {
				SPANCalibration += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				SPANCalibration += (256 + payloadData[pos++]) << 16;
			} else {
				SPANCalibration += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				SPANCalibration += (256 + payloadData[pos++]) << 24;
			} else {
				SPANCalibration += payloadData[pos++] << 24;
			}
			SPANCalibrationSetPointFloat = (float) (SPANCalibration);
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 1000;

			if (payloadData[pos] < 0) {
				MAXcalibration = (256 + payloadData[pos++]);
			} else {
				MAXcalibration = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				MAXcalibration += (256 + payloadData[pos++]) << 8;
			} else {
				MAXcalibration += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				MAXcalibration += (256 + payloadData[pos++]) << 16;
			} else {
				MAXcalibration += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				MAXcalibration += (256 + payloadData[pos++]) << 24;
			} else {
				MAXcalibration += payloadData[pos++] << 24;
			}
			MAXCalibrationSetPointFloat = (float) (MAXcalibration);
			MAXCalibrationSetPointFloat = MAXCalibrationSetPointFloat / 1000;

			if (payloadData[pos] < 0) {
				capacitance = (256 + payloadData[pos++]);
			} else {
				capacitance = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				capacitance += (256 + payloadData[pos++]) << 8;
			} else {
				capacitance += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				capacitance += (256 + payloadData[pos++]) << 16;
			} else {
				capacitance += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				capacitance += (256 + payloadData[pos++]) << 24;
			} else {
				capacitance += payloadData[pos++] << 24;
			}

			ActualMeasurementFloat = (float) (capacitance);
			ActualMeasurementFloat = ActualMeasurementFloat / 1000;

			if (payloadData[pos] < 0) {
				actualTemperature = (256 + payloadData[pos++]);
			} else {
				actualTemperature = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				actualTemperature += (256 + payloadData[pos++]) << 8;
			} else {
				actualTemperature += payloadData[pos++] << 8;
			}

			ActualTemperatureFloat = (float) (actualTemperature);
			ActualTemperatureFloat = (ActualTemperatureFloat - 500) / 10;

			alarmSetpoint = payloadData[pos++];

			alarmhysteresis = payloadData[pos++];

			NCorNO = payloadData[pos++];
			
			digitalOrAnalog = payloadData[pos++];

			outputStep1 = payloadData[pos++];
			outputStep2 = payloadData[pos++];

			outputStep3 = payloadData[pos++];
			outputStep4 = payloadData[pos++];
			
			distBetweenFins = payloadData[pos++];
			
			if (payloadData[pos] < 0) {
				defrostStopTempValue = (256 + payloadData[pos++]);
			} else {
				defrostStopTempValue = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				defrostStopTempValue += (256 + payloadData[pos++]) << 8;
			} else {
				defrostStopTempValue += payloadData[pos++] << 8;
			}	
			
			// Dividing by 10.0F keeps the tenth; raw 465 gives -3.5.
			roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue -500)/10.0F).setScale(1, RoundingMode.HALF_UP);
			
			SensorType = payloadData[pos++];

			String versionNumber = "Sensor SW version: ";
			
			// ApplicationType and the first version part come from the same byte; it is read
			// before pos advances.
			ApplicationType = payloadData[pos];
			versionNumber += Integer.toString(payloadData[pos++]);

			// X_SCALE_Value shares its byte with the second version part and is read without
			// advancing pos.
			X_SCALE_Value = payloadData[pos];

			versionNumber += ".";
			versionNumberAfter16032016Month = payloadData[pos];
			versionNumber += Integer.toString(payloadData[pos++]);

			// setValDecimal shares its byte with the third version part.
			setValDecimal = payloadData[pos];

			versionNumber += ".";
			versionNumberAfter16032016Year = payloadData[pos];
			versionNumber += Integer.toString(payloadData[pos++]);

			extra1 = payloadData[pos++];
			extra2 = payloadData[pos++];
			extra3 = payloadData[pos++];
			extra4 = payloadData[pos++];

			// This second version string is shown instead of the first only when the date check
			// below passes.
			String versionNumber30082018= "Sensor SW version: ";
			versionNumberAfter30082018Day = payloadData[pos];
			versionNumber30082018 += Integer.toString(payloadData[pos++]);

			versionNumber30082018 += ".";
			versionNumberAfter30082018Month = payloadData[pos];
			versionNumber30082018 += Integer.toString(payloadData[pos++]);

			versionNumber30082018 += ".";
			versionNumberAfter30082018Year = payloadData[pos];
			versionNumber30082018 += Integer.toString(payloadData[pos++]);

			// These stored raw values feed UpdateProgressProcentBar, so they must be set before it
			// is called at the end of this branch.
			SetzeroCalibration(zeroCalibration);
			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			
			ThisIsNewHWWeAreTalkingTo(true, sensorID);

			// The condition is true for year 19 or later, for year 18 from month 9, and for year
			// 18 month 8 or later when the day is 30 or more.
			if (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8
					&& versionNumberAfter30082018Day >= 30 || versionNumberAfter30082018Year >= 19
					|| versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9) {
				GetVersionNumber.setText(versionNumber30082018);
			} else {
				GetVersionNumber.setText(versionNumber);
			}

			// The counter only counts down to zero, so the edit fields are refilled only once
			// enough replies have arrived after a request.
			if (countDownForSync > 0) {
				countDownForSync--;
			}
			// Refilling the fields also clears every "change" checkbox and its flag, so nothing is
			// sent back until the user selects it again.
			if (ShowConfigurationSelected && (countDownForSync == 0)) {
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);

				jTextPaneChangeAlarmSetpoint.setText(Integer.toString(alarmSetpoint));
				jalarmSetpointCheckBox.setSelected(false);
				alarmPointSelected = jalarmSetpointCheckBox.isSelected();

				jTextAlarmHyst.setText(Integer.toString(alarmhysteresis));
				jalarmHystCheckBox.setSelected(false);
				alarmHystSelected = jalarmHystCheckBox.isSelected();

				jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
				jFilterTimeConstCheckBox.setSelected(false);
				FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

				jComboBoxanalogOrDigitalMode.setSelectedIndex(digitalOrAnalog);
				jAnalogOrDigitalOutputCheckBox.setSelected(false);
				analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

				MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

				// The combo box has two entries, so any value above 1 is shown as index 0.
				if (NCorNO > 1) {
					NCorNO = 0;
				}
				comboBoxNCorNO.setSelectedIndex(NCorNO);
				checkBoNCOrNO.setSelected(false);
				NCorNOModeSelected = checkBoNCOrNO.isSelected();

				textFieldStepOne.setText(Integer.toString(outputStep1));
				checkBoxStepOne.setSelected(false);
				
				textFieldStepTwo.setText(Integer.toString(outputStep2));
				checkBoxStepTwo.setSelected(false);

				textFieldStepThree.setText(Integer.toString(outputStep3));
				checkBoxStepThree.setSelected(false);

				textFieldStepFour.setText(Integer.toString(outputStep4));
				checkBoxStepFour.setSelected(false);
			}

			// The zero and span fields are left as they are while a calibration send is selected
			// or a settings file is loaded, so user or file values are not overwritten.
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1,
						RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
			} 

			// The actual measurement is always refreshed, whatever the state of the flags above.
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());

			UpdateProgressProcentBar();
		} else if (msgType == 35) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// Only the value 1 counts as success; any other value shows the error dialog.
			int success = payloadData[pos++];
			if (success == 1) {
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
						JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			} else {
				 JOptionPane.showMessageDialog(null,
				 "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again",
				 "alert",JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}

			// The configuration timer is started again after either outcome.
			StartConfigurationTimer();

		}
	}

	private void SetzeroCalibration(int zeroCalibration) {

		PublicZeroCalibration = zeroCalibration;
	}

	private void SetSPANCalibration(int SPANCalibration) {

		PublicSPANCalibration = SPANCalibration;
	}

	private void SetTheCapacitanceValue(int capacitanceValue) {

		PublicCapacitanceValue = capacitanceValue;
	}

	private void SetTheMAXCapacitanceValue(int MAXCalibration) {

		PublicMAXCalibration = MAXCalibration;
	}

	/**
	 * Returns the receive state machine to waiting for the start byte and clears the length, data
	 * count and sensor ID, so a partly received frame is dropped.
	 */
	private void resetUartStateMachine() {
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	/**
	 * Created on first call and reused afterwards; the command panel fills the centre and the
	 * progress bar sits below it.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));

			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * Shows where the measured capacitance lies between the zero and MAX calibration as a whole
	 * percent.
	 */
	private void UpdateProgressProcentBar() {

		int PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;

		tempValue = PublicCapacitanceValue;
		// With equal zero and MAX calibration there is no span to divide by, so the bar shows 0.
		if ((PublicMAXCalibration - PublicZeroCalibration) != 0) {
			// fixed-point percentage scaled by 1000000, rounded half up
			PercentCoefficient = 100000000 / (PublicMAXCalibration - PublicZeroCalibration);

			// Clamping keeps the result between 0 and 100 so the bar never goes out of its range.
			if (tempValue < PublicZeroCalibration) {
				tempValue = PublicZeroCalibration;
			} else if (tempValue > PublicMAXCalibration) {
				tempValue = PublicMAXCalibration;
			}

			tempValue = (tempValue - PublicZeroCalibration) * PercentCoefficient;

			// The remainder holds the fraction of a percent, used below for rounding half up.
			decimal = tempValue % 1000000;

			if (tempValue > 0) {
				tempValue = tempValue / 1000000;
			}

			if (decimal >= 500000) {
				tempValue = tempValue + 1;
			}

			jProgressBarProcent.setValue(tempValue);
		} else {
			jProgressBarProcent.setValue(0);
		}
	}

	/**
	 * The bar runs from 0 to 100 and starts at 50 until the first reply updates it.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 297, 528, 54));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
		}
		return jProgressBarProcent;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));

			label_8.setBounds(20, 280, 66, 15);
		}
		return label_8;
	}

}
