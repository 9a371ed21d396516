package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class HBDF_AO1 extends HBToolBase {

	private JLabel GetVersionNumber;

	/* Show the actual setting pF, Proccent opening and actual temperature on the GUI */
	private JProgressBar jProgressBarProcent;

	// we are monitoring the no reply time
	int gDefaultMissingResponse_c;

	private JCheckBox checkBoxDefrostMaxTime;
	private JTextField textFieldDefrostMaxTime, textFieldSensorDelay;
	private JCheckBox SensorDelayCheckBox;
	private JCheckBox checkBoxDefrostStop;
	private JTextField textFieldDefrostFinishTemp;

	private JCheckBox jalarmSetpointCheckBox, jalarmHystCheckBox, jAnalogOrDigitalOutputCheckBox, checkBoNCOrNO;
	private JCheckBox checkBoxStartOrStop, jFilterTimeConstCheckBox;

	private JCheckBox checkBoxMeasurementLength, DistBetweenFinsCheckBox, EnableDisableCheckBox;

	private JComboBox<String> comboBoxStartOrStop, EnableDisableTempcomboBox, comboBoxNCorNO;

	private JComboBox<String> jComboBoxanalogOrDigitalMode;

	private JTextField textFieldMeasurementLength, DistBetweenFinsTextField, jTextPaneChangeAlarmSetpoint,
			jTextAlarmHyst, jTextPaneChangeFilterTimeConst;

	private JButton btnShowSensorSettings;

	int missingResponse, sensorID, PublicZeroCalibration, PublicSPANCalibration;

	int unknownFailCounter;

	private JTextField textFieldZeroCal, textFieldSPANCal, textFieldActualMeas, textFieldActualTemp;

	private JTextArea textAreaLog;
	private Color DefaultColor;

	private JTextField textFieldLogEvent;

	boolean ShowConfigurationSelected, SendZeroSpanCalSelected, MeasurementLengthFunctionSelected,
			DistBetweenFinsSeleceted, DefrostMaxTimeConstSelected, SensorDelaySelected, DefrostStopTempSelected;

	boolean alarmPointSelected, analogOrDigitalModeSelected, alarmHystSelected, NCorNOModeSelected,
			EnableDisableTempSelected, StartStopModeSelected, FilterTimeConstSelected, SettingFileLoaded;

	/* Make sure that when user select Show configuration it will work */
	int countDownForSync;

	File LogFile;
	boolean LogMeasurement;
	int LogCounter;

	BigDecimal roundTempMinValue, roundTempMaxValue, roundDefrostStopTempValue;



	byte payloadData[];

	private void UpdateSettings() {

		// message 34 carries the sensor configuration and measurements,
		// message 35 is the reply to a save request

		int index = 0;
		byte zerobyte = (byte) 0x00;
		int oneOutOfOne = (int) 0x00;
		int Setpoint = (int) zerobyte;
		int Pband = (int) zerobyte;
		int FilterFuncTimeConst = (int) zerobyte;
		int calibrationFunction = (int) zerobyte;
		int Control_Level_Mode = (int) zerobyte;
		int LP_HP_Mode = (int) zerobyte;
		int Refrigerant = (int) zerobyte;
		int MeasurementLength = oneOutOfOne;

		int StandPipeSize = oneOutOfOne;

		int MaxOffsetLength = oneOutOfOne;
		int MinOffsetLength = oneOutOfOne;
		int Probe_Wire = oneOutOfOne;

		float OpenValvelFilter = (float) oneOutOfOne;
		float CloseValvelFilter = (float) oneOutOfOne;
		float RampValvelFilter = (float) oneOutOfOne;
		int MaxCalInPerent = (int) oneOutOfOne;
		int MaxOpeningValue = (int) oneOutOfOne;
		int MinOpeningValue = (int) oneOutOfOne;

		int LevelTemp_Mode = (int) oneOutOfOne;

		float MinTempValue = (float) oneOutOfOne;
		float MaxTempValue = (float) oneOutOfOne;

		int alarmSetpoint = (int) zerobyte;
		int alarmhysteresis = (int) zerobyte;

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
		float defrostStopTempFloatValue = (float) 0;

		int SensorType = 0;
		int ApplicationType = 0;
		int X_SCALE_Value = 0;
		float setValDecimal = (float) 0;

		int tempActive = 0, StartOrStopMode = 0;
		int SensorDelay = 0;
		int DefrostMaxTime = 0;

		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;

		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;

		File fileToSaveLogData = null;

		// apply all data to the text field
		unknownFailCounter = 0;
		// The & 0xff turns the signed Java byte into 0..255, so a type byte such as 0xC8 reads as
		// 200 instead of -56 and the 34/35 checks compare against the unsigned value.
		int msgType = (0xff & payloadData[index++]); // else java overrun from 128 to 256
		if (msgType == 34) {
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			Setpoint = payloadData[index++];
			Pband = payloadData[index++];
			// Unsigned byte read: a negative Java byte gets 256 added, so 0xFA becomes 250 rather
			// than -6. The same pattern is used for every multi-byte field below.
			if (payloadData[index] < 0)
				FilterFuncTimeConst = (256 + payloadData[index++]);
			else
				FilterFuncTimeConst = payloadData[index++];

			calibrationFunction = payloadData[index++];
			Control_Level_Mode = payloadData[index++];
			LP_HP_Mode = payloadData[index++];
			Refrigerant = payloadData[index++];

			// Two-byte little-endian field, low byte first. Example: bytes 0x2C, 0x01 give 44 + (1
			// << 8) = 300.
			if (payloadData[index] < 0)
				MeasurementLength = 256 + payloadData[index++];
			else
				MeasurementLength = payloadData[index++];
			if (payloadData[index] < 0)
				MeasurementLength += (256 + payloadData[index++]) << 8;
			else
				MeasurementLength += (payloadData[index++] << 8);
			StandPipeSize = payloadData[index++];

			if (payloadData[index] < 0)
				MaxOffsetLength = 256 + payloadData[index++];
			else
				MaxOffsetLength = payloadData[index++];
			if (payloadData[index] < 0)
				MaxOffsetLength += (256 + payloadData[index++]) << 8;
			else
				MaxOffsetLength += (payloadData[index++] << 8);

			if (payloadData[index] < 0)
				MinOffsetLength = 256 + payloadData[index++];
			else
				MinOffsetLength = payloadData[index++];
			if (payloadData[index] < 0)
				MinOffsetLength += (256 + payloadData[index++]) << 8;
			else
				MinOffsetLength += (payloadData[index++] << 8);

			Probe_Wire = payloadData[index++];
			OpenValvelFilter = (float) payloadData[index++];
			CloseValvelFilter = (float) payloadData[index++];
			RampValvelFilter = (float) payloadData[index++];
			MaxCalInPerent = (int) payloadData[index++];
			MaxOpeningValue = (int) payloadData[index++];
			MinOpeningValue = (int) payloadData[index++];
			LevelTemp_Mode = (int) payloadData[index++];

			// Raw temperature is an unsigned 16-bit value with an offset of 500 in tenths of a
			// degree; it is converted just below.
			if (payloadData[index] < 0)
				MinTempValue = 256.0f + (float) payloadData[index++];
			else
				MinTempValue = (float) payloadData[index++];
			if (payloadData[index] < 0)
				MinTempValue += (float) ((256 + payloadData[index++]) << 8);
			else
				MinTempValue += (float) (payloadData[index++] << 8);

			// Worked example: raw 0x00C8 = 200 gives (200 - 500) / 10 = -30.0 degrees, rounded
			// half up to one decimal place.
			roundTempMinValue = new BigDecimal((float) ((MinTempValue - 500f) / 10f)).setScale(1,
					RoundingMode.HALF_UP);

			if (payloadData[index] < 0)
				MaxTempValue = 256.0f + (float) payloadData[index++];
			else
				MaxTempValue = (float) payloadData[index++];
			if (payloadData[index] < 0)
				MaxTempValue += (float) ((256 + payloadData[index++]) << 8);
			else
				MaxTempValue += (float) (payloadData[index++] << 8);

			roundTempMaxValue = new BigDecimal((float) ((MaxTempValue - 500f) / 10f)).setScale(1,
					RoundingMode.HALF_UP);

			// zero calibration
			if (payloadData[index] < 0)
				zeroCalibration = 256 + payloadData[index++];
			else
				zeroCalibration = payloadData[index++];
			// Four-byte little-endian field. The top byte shifted by 24 can set the sign bit, so
			// values at or above 0x80000000 come out negative in the int.
			if (payloadData[index] < 0)
				zeroCalibration += (256 + payloadData[index++]) << 8;
			else
				zeroCalibration += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				zeroCalibration += (256 + payloadData[index++]) << 16;
			else
				zeroCalibration += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				zeroCalibration += (256 + payloadData[index++]) << 24;
			else
				zeroCalibration += payloadData[index++] << 24;

			// The raw value is in thousandths; 12345 becomes 12.345 and is shown later rounded to
			// 12.3.
			ZeroCalibrationSetPointFloat = (float) zeroCalibration;
			ZeroCalibrationSetPointFloat = ((float) ZeroCalibrationSetPointFloat / 1000.0f);

			// SPAN calibration
			if (payloadData[index] < 0)
				SPANCalibration = 256 + payloadData[index++];
			else
				SPANCalibration = payloadData[index++];
			if (payloadData[index] < 0)
				SPANCalibration += (256 + payloadData[index++]) << 8;
			else
				SPANCalibration += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				SPANCalibration += (256 + payloadData[index++]) << 16;
			else
				SPANCalibration += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				SPANCalibration += (256 + payloadData[index++]) << 24;
			else
				SPANCalibration += payloadData[index++] << 24;

			SPANCalibrationSetPointFloat = (float) SPANCalibration;
			SPANCalibrationSetPointFloat = ((float) SPANCalibrationSetPointFloat / 1000.0f);

			// MAX calibration
			if (payloadData[index] < 0)
				MAXcalibration = 256 + payloadData[index++];
			else
				MAXcalibration = payloadData[index++];
			if (payloadData[index] < 0)
				MAXcalibration += (256 + payloadData[index++]) << 8;
			else
				MAXcalibration += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				MAXcalibration += (256 + payloadData[index++]) << 16;
			else
				MAXcalibration += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				MAXcalibration += (256 + payloadData[index++]) << 24;
			else
				MAXcalibration += payloadData[index++] << 24;

			MAXCalibrationSetPointFloat = (float) MAXcalibration;
			MAXCalibrationSetPointFloat = ((float) MAXCalibrationSetPointFloat / 1000.0f);

			// capacitance
			if (payloadData[index] < 0)
				capacitance = 256 + payloadData[index++];
			else
				capacitance = payloadData[index++];
			if (payloadData[index] < 0)
				capacitance += (256 + payloadData[index++]) << 8;
			else
				capacitance += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				capacitance += (256 + payloadData[index++]) << 16;
			else
				capacitance += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				capacitance += (256 + payloadData[index++]) << 24;
			else
				capacitance += payloadData[index++] << 24;

			ActualMeasurementFloat = (float) capacitance;
			ActualMeasurementFloat = ((float) ActualMeasurementFloat / 1000.0f);

			// temperature
			if (payloadData[index] < 0)
				actualTemperature = 256 + payloadData[index++];
			else
				actualTemperature = payloadData[index++];
			if (payloadData[index] < 0)
				actualTemperature += (256 + payloadData[index++]) << 8;
			else
				actualTemperature += payloadData[index++] << 8;

			ActualTemperatureFloat = (float) actualTemperature;

			// Same 500 offset and tenths scale as the min/max temperature: raw 735 gives 23.5
			// degrees.
			ActualTemperatureFloat = ((ActualTemperatureFloat - 500f) / 10f);

			// These single-byte fields are read signed, so a byte above 127 gives a negative value
			// here.
			alarmSetpoint = payloadData[index++];
			alarmhysteresis = payloadData[index++];
			NCorNO = payloadData[index++];
			digitalOrAnalog = payloadData[index++];

			outputStep1 = payloadData[index++];
			outputStep2 = payloadData[index++];
			outputStep3 = payloadData[index++];
			outputStep4 = payloadData[index++];

			distBetweenFins = payloadData[index++];

			// Defrost stop value - convert to temperature
			if (payloadData[index] < 0)
				defrostStopTempFloatValue = (float) (256 + payloadData[index++]);
			else
				defrostStopTempFloatValue = (float) payloadData[index++];
			if (payloadData[index] < 0)
				defrostStopTempFloatValue += (float) ((256 + payloadData[index++]) << 8);
			else
				defrostStopTempFloatValue += (float) (payloadData[index++] << 8);

			roundDefrostStopTempValue = new BigDecimal((float) ((defrostStopTempFloatValue - 500f) / 10f)).setScale(1,
					RoundingMode.HALF_UP);

			SensorType = payloadData[index++];

			String versionNumber = "Sensor SW version: ";

			// This byte is stored both as the application type and as the first part of the
			// version string; the following two bytes are reused in the same way.
			ApplicationType = payloadData[index];
			versionNumber += Integer.toString(payloadData[index++]);
			versionNumber += "."; // separation of the number

			X_SCALE_Value = payloadData[index];
			versionNumberAfter16032016Month = payloadData[index];
			versionNumber += Integer.toString(payloadData[index++]);
			versionNumber += "."; // separation of the number

			setValDecimal = payloadData[index];
			versionNumberAfter16032016Year = payloadData[index];
			versionNumber += Integer.toString(payloadData[index++]);

			tempActive = payloadData[index++];
			StartOrStopMode = payloadData[index++];

			// SensorDelay
			SensorDelay = payloadData[index++];

			// Defrost
			DefrostMaxTime = payloadData[index++];

			// second version number given as day.month.year
			String versionNumber30082018 = "Sensor SW version: ";

			// The second version number arrives as day, month and year bytes. The year is two
			// digits, so 18 means 2018.
			versionNumberAfter30082018Day = payloadData[index];
			versionNumber30082018 += Integer.toString(payloadData[index++]);
			versionNumber30082018 += ".";
			versionNumberAfter30082018Month = payloadData[index];
			versionNumber30082018 += Integer.toString(payloadData[index++]);
			versionNumber30082018 += ".";

			versionNumberAfter30082018Year = payloadData[index];
			versionNumber30082018 += Integer.toString(payloadData[index++]);

			// UPDATE GUI (GRAFICAL ASPECT)
			
			SetzeroCalibration(zeroCalibration);

			SetSPANCalibration(SPANCalibration);
			
			// show measurement in pF
			SetTheCapacitanceValue(capacitance);
			
			SetTheMAXCapacitanceValue(MAXcalibration);

			ThisIsNewHWWeAreTalkingTo(true, sensorID);

			// firmware dated 30.08.2018 or later shows the second version number
			if (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8
					&& versionNumberAfter30082018Day >= 30 || versionNumberAfter30082018Year >= 19
					|| versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9) {
				GetVersionNumber.setText(versionNumber30082018);
			} else {
				GetVersionNumber.setText(versionNumber);
			}

			// countDownForSync is a count of packets still to receive before the configuration
			// fields are overwritten; it stops at zero.
			if (countDownForSync > 0) // only if show all fields was selected
				countDownForSync--;

			// The editable fields are filled from the sensor only once per request. Clearing each
			// checkbox and its mirrored flag marks the shown value as unchanged, so it is not sent
			// back as an edit.
			if (ShowConfigurationSelected && countDownForSync == 0) { // and if sync was executed
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);
				// set alarm setpoint compare with old values
				jTextPaneChangeAlarmSetpoint.setText(Integer.toString(alarmSetpoint));
				jalarmSetpointCheckBox.setSelected(false);
				alarmPointSelected = jalarmSetpointCheckBox.isSelected();

				// set alarm hysteresis compare with old values
				jTextAlarmHyst.setText(Integer.toString(alarmhysteresis));
				jalarmHystCheckBox.setSelected(false);
				alarmHystSelected = jalarmHystCheckBox.isSelected();

				// set alarm EnableDisable compare with old values
				EnableDisableTempcomboBox.setSelectedIndex(tempActive);
				EnableDisableCheckBox.setSelected(false);
				EnableDisableTempSelected = EnableDisableCheckBox.isSelected();

				// set alarm Current or voltage compare with old values
				jComboBoxanalogOrDigitalMode.setSelectedIndex(digitalOrAnalog);
				jAnalogOrDigitalOutputCheckBox.setSelected(false);
				analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

				// set alarm NO or NC compare with old values
				// values above 1 are shown as 0 (NO)
				if (NCorNO > 1) {
					NCorNO = 0;
				}
				comboBoxNCorNO.setSelectedIndex(NCorNO);
				checkBoNCOrNO.setSelected(false);
				NCorNOModeSelected = checkBoNCOrNO.isSelected();

				// set Defrost stop temperature
				textFieldDefrostFinishTemp.setText(roundDefrostStopTempValue.toString());
				checkBoxDefrostStop.setSelected(false);
				DefrostStopTempSelected = checkBoxDefrostStop.isSelected();

				// set Filter time constant value compare with old values
				jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
				jFilterTimeConstCheckBox.setSelected(false);
				FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

				// set Measurement length value compare with old values
				textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
				checkBoxMeasurementLength.setSelected(false);
				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

				// set Dist. between fins length value compare with old values
				DistBetweenFinsTextField.setText(Integer.toString(distBetweenFins));
				DistBetweenFinsCheckBox.setSelected(false);
				DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();

				// set Prog_End_or_StronLT_Mode value compare with old values
				comboBoxStartOrStop.setSelectedIndex(StartOrStopMode);
				checkBoxStartOrStop.setSelected(false);
				StartStopModeSelected = checkBoxStartOrStop.isSelected();

				textFieldSensorDelay.setText(Integer.toString(SensorDelay));
				SensorDelayCheckBox.setSelected(false);
				SensorDelaySelected = SensorDelayCheckBox.isSelected();

				// set Defrost max time value compare with old values
				textFieldDefrostMaxTime.setText(Integer.toString(DefrostMaxTime));
				checkBoxDefrostMaxTime.setSelected(false);
				DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();

			}

			// set zero calibration
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {

				// new BigDecimal(float) widens to the exact binary value before rounding, so a
				// float sitting just under a .x5 boundary can round down.
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1,
						RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				// set SPAN calibration
				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());

			}

			BigDecimal roundpFValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundpFValue.toString());

			// set actual temperature value compare with old values
			BigDecimal roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualTemp.setText(roundTempValue.toString());
			UpdateProgressProcentBar();

			// Log every n-th packet as given in the log event field
			LogCounter++;
			// parseInt throws NumberFormatException when the log event field is empty or not a
			// number, and this happens on every packet even while logging is off. A value of 0 or
			// less logs every packet.
			int logEvent = Integer.parseInt(textFieldLogEvent.getText());
			if ((LogMeasurement) && (LogCounter >= logEvent)) {

				LogCounter = 0;

				LocalDateTime dateTime = LocalDateTime.now();
				// Fields are separated by semicolons, as in the date and time, to give a CSV-like
				// line: date; time; pF; percent; temperature.
				String currentTimeStamp = DateTimeFormatter.ofPattern("dd/MM/yyyy; HH:mm:ss").format(dateTime);
				String textToAppend = "\n" + currentTimeStamp + "; " + textFieldActualMeas.getText() + ";"
						+ jProgressBarProcent.getValue() + ";" + textFieldActualTemp.getText();
				textAreaLog.append(textToAppend);
				textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());

				try {
					// The file is opened in append mode and closed after each write. If write
					// throws, close is skipped.
					FileWriter writer = new FileWriter(LogFile, true);
					writer.write(textToAppend);
					writer.close();
				} catch (IOException e) {
					System.out.println("An error occurred while creating the text file.");
					e.printStackTrace();
				}
			}

		} else if (msgType == 35) {
			// Stop timers
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			// 1 means the settings were saved on the sensor
			int success = payloadData[index++];
			if (success == 1)
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
						JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			else
				JOptionPane.showMessageDialog(null,
						"WARNING - AN ERROR HAS OCCURED\n"
								+ "The settings were NOT saved on the sensor please check cable connection and try again",
						"alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

			// Start timers
			StartConfigurationTimer();
		}

	}

	/**
	 * Stores the raw integer value, before the division by 1000, for use elsewhere in the class.
	 */
	private void SetzeroCalibration(int zeroCalibration) {
		PublicZeroCalibration = zeroCalibration;
	}

	private void SetSPANCalibration(int SPANCalibration) {
		PublicSPANCalibration = SPANCalibration;
	}

}
