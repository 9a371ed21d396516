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

public class HBX_UNA_T extends HBToolBase {

	private JPanel jPanel;
	private JPanel commandPanel;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JCheckBox jFilterTimeConstCheckBox;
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
	private JProgressBar jProgressBarProcent;
	int progressProcentCount;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JLabel lblX_2;
	private JLabel lblX_1;
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	boolean CalculaterSendZeroSpanSelected;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	boolean RefrigerantFunctionSelected;
	private JTextField textFieldXscale;
	private JCheckBox checkBoxXscaleCal;

	private JButton btnShowSensorSettings;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean SettingFileLoaded;
	private JTextField textFieldActualTemp;

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// This builds the panel lazily on first call, so later calls return the same instance with
		// the command tabs in the centre and the progress bar at the bottom.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/**
	 * This method initializes commandPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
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

	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;

	/**
	 * This returns the receive state machine to waiting for the start byte and clears the length,
	 * counters and sensor ID. It also cancels timer7; a cancelled java.util.Timer cannot be
	 * scheduled again, so a new Timer is needed.
	 */
	private void resetUartStateMachine() {
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JCheckBox checkBoxApplicationType;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;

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
		float X_SCALE_ValueFloat = 0;
		float setValDecimal = 0;
		int extra1 = 0;
		int extra2 = 0;
		int extra3 = 0;
		int extra4 = 0;
		int i = 0;// Start index position
		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;
		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;
		File fileToSaveLogData = null;

		unknownFailCounter = 0;

		// The first payload byte picks the message type. Every later read moves forward through
		// the payload by a fixed offset, so the field order here must match the sensor's frame
		// exactly. A short payload throws ArrayIndexOutOfBoundsException.
		int msgType = (payloadData[i++] & 0xFF);// Get the message type

		/** Settings message from the sensor **/
		if (msgType == 0x22) {

			// A settings frame counts as a reply, so the no-reply timer stops and the
			// missing-response budget resets.
			StopNoReplyTimer();

			missingResponse = gDefaultMissingResponse_c;

			// These single-byte fields are kept signed, so wire values 128..255 arrive as
			// -128..-1.
			Setpoint = payloadData[i++];
			Pband = payloadData[i++];

			// A Java byte is signed, so adding 256 to a negative value gives the unsigned 0..255
			// reading. Example: byte -56 gives 200.
			if (payloadData[i] < 0)
				FilterFuncTimeConst = payloadData[i++] + 256;
			else
				FilterFuncTimeConst = payloadData[i++];

			calibrationFunction = payloadData[i++];
			Control_Level_Mode = payloadData[i++];
			LP_HP_Mode = payloadData[i++];
			Refrigerant = payloadData[i++];

			if (payloadData[i] < 0)
				MeasurementLength = payloadData[i++] + 256;
			else
				MeasurementLength = payloadData[i++];

			// This is the high byte of a little-endian 16-bit value. Example: bytes 0x10, 0x02
			// give 16 + (2 << 8) = 528.
			if (payloadData[i] < 0)
				MeasurementLength += (payloadData[i++] + 256) << 8;
			else
				MeasurementLength += payloadData[i++] << 8;

			StandPipeSize = payloadData[i++];

			/* Read the actual max offset length */
			if (payloadData[i] < 0)
				MaxOffsetLength = payloadData[i++] + 256;
			else
				MaxOffsetLength = payloadData[i++];

			if (payloadData[i] < 0)
				MaxOffsetLength += (payloadData[i++] + 256) << 8;
			else
				MaxOffsetLength += payloadData[i++] << 8;

			/* Read the actual min offset length */
			if (payloadData[i] < 0)
				MinOffsetLength = payloadData[i++] + 256;
			else
				MinOffsetLength = payloadData[i++];

			if (payloadData[i] < 0)
				MinOffsetLength += (payloadData[i++] + 256) << 8;
			else
				MinOffsetLength += payloadData[i++] << 8;

			Probe_Wire = payloadData[i++];
			OpenValvelFilter = payloadData[i++];
			CloseValvelFilter = payloadData[i++];
			RampValvelFilter = payloadData[i++];
			MaxCalInPerent = payloadData[i++];
			MaxOpeningValue = payloadData[i++];
			MinOpeningValue = payloadData[i++];
			LevelTemp_Mode = payloadData[i++];

			/** Read the MIN temperature **/
			if (payloadData[i] < 0)
				MinTempValue = payloadData[i++] + 256;
			else
				MinTempValue = payloadData[i++];

			if (payloadData[i] < 0)
				MinTempValue += (payloadData[i++] + 256) << 8;
			else
				MinTempValue += payloadData[i++] << 8;

			// The raw value holds tenths of a degree offset by 500. Example: 730 gives 23.0 and 0
			// gives -50.0.
			roundTempMinValue = new BigDecimal(((float) MinTempValue - 500) / 10).setScale(1, RoundingMode.HALF_UP);

			/** Read the MAX temperature **/
			if (payloadData[i] < 0)
				MaxTempValue = payloadData[i++] + 256;
			else
				MaxTempValue = payloadData[i++];

			if (payloadData[i] < 0)
				MaxTempValue += (payloadData[i++] + 256) << 8;
			else
				MaxTempValue += payloadData[i++] << 8;

			roundTempMaxValue = new BigDecimal(((float) MaxTempValue - 500) / 10).setScale(1, RoundingMode.HALF_UP);

			if (payloadData[i] < 0)
				zeroCalibration = payloadData[i++] + 256;
			else
				zeroCalibration = payloadData[i++];

			if (payloadData[i] < 0)
				zeroCalibration += (payloadData[i++] + 256) << 8;
			else
				zeroCalibration += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				zeroCalibration += (payloadData[i++] + 256) << 16;
			else
				zeroCalibration += payloadData[i++] << 16;

			// This is the top byte of a little-endian 32-bit value. The result is held in an int,
			// so values of 2^31 or more wrap to negative. The value is divided by 1000 below.
			// Example: 12500 shows as 12.5.
			if (payloadData[i] < 0)
				zeroCalibration += (payloadData[i++] + 256) << 24;
			else
				zeroCalibration += payloadData[i++] << 24;

			// The int to float conversion keeps only about 7 significant digits, so large raw
			// values lose precision before the divide by 1000.
			ZeroCalibrationSetPointFloat = (float) zeroCalibration;
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 1000;

			if (payloadData[i] < 0)
				SPANCalibration = payloadData[i++] + 256;
			else
				SPANCalibration = payloadData[i++];

			if (payloadData[i] < 0)
				SPANCalibration += (payloadData[i++] + 256) << 8;
			else
				SPANCalibration += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				SPANCalibration += (payloadData[i++] + 256) << 16;
			else
				SPANCalibration += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				SPANCalibration += (payloadData[i++] + 256) << 24;
			else
				SPANCalibration += payloadData[i++] << 24;

			SPANCalibrationSetPointFloat = (float) SPANCalibration;
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 1000;

			if (payloadData[i] < 0)
				MAXcalibration = payloadData[i++] + 256;
			else
				MAXcalibration = payloadData[i++];

			if (payloadData[i] < 0)
				MAXcalibration += (payloadData[i++] + 256) << 8;
			else
				MAXcalibration += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				MAXcalibration += (payloadData[i++] + 256) << 16;
			else
				MAXcalibration += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				MAXcalibration += (payloadData[i++] + 256) << 24;
			else
				MAXcalibration += payloadData[i++] << 24;

			MAXCalibrationSetPointFloat = (float) MAXcalibration;
			MAXCalibrationSetPointFloat = MAXCalibrationSetPointFloat / 1000;

			if (payloadData[i] < 0)
				capacitance = payloadData[i++] + 256;
			else
				capacitance = payloadData[i++];

			if (payloadData[i] < 0)
				capacitance += (payloadData[i++] + 256) << 8;
			else
				capacitance += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				capacitance += (payloadData[i++] + 256) << 16;
			else
				capacitance += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				capacitance += (payloadData[i++] + 256) << 24;
			else
				capacitance += payloadData[i++] << 24;

			ActualMeasurementFloat = (float) capacitance;
			ActualMeasurementFloat = ActualMeasurementFloat / 1000;

			if (payloadData[i] < 0)
				actualTemperature = payloadData[i++] + 256;
			else
				actualTemperature = payloadData[i++];

			if (payloadData[i] < 0)
				actualTemperature += (payloadData[i++] + 256) << 8;
			else
				actualTemperature += payloadData[i++] << 8;

			ActualTemperatureFloat = (float) actualTemperature;
			ActualTemperatureFloat = (ActualTemperatureFloat - 500) / 10;

			alarmSetpoint = payloadData[i++];
			alarmhysteresis = payloadData[i++];
			NCorNO = payloadData[i++];
			digitalOrAnalog = payloadData[i++];
			outputStep1 = payloadData[i++];
			outputStep2 = payloadData[i++];
			outputStep3 = payloadData[i++];
			outputStep4 = payloadData[i++];
			distBetweenFins = payloadData[i++];

			/** Read the defrost stop temperature value **/
			if (payloadData[i] < 0)
				defrostStopTempValue = payloadData[i++] + 256;
			else
				defrostStopTempValue = payloadData[i++];

			if (payloadData[i] < 0)
				defrostStopTempValue += (payloadData[i++] + 256) << 8;
			else
				defrostStopTempValue += payloadData[i++] << 8;

			// The 16-bit raw value holds tenths of a degree with an offset of 500. Example: 250
			// gives (250 - 500) / 10 = -25.0.
			roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue - 500) / 10.0F).setScale(1, RoundingMode.HALF_UP);

			SensorType = payloadData[i++];

			/** Old version number format **/
			String versionNumber = "Sensor SW version: ";

			// This byte is read twice: once as the application type, which selects the combo box
			// index, and once as the first part of the old version string. Only the second read
			// advances i.
			ApplicationType = payloadData[i];
			versionNumber += Integer.toString(payloadData[i++]);

			// This byte also feeds three values: the X scale in hundredths (85 gives 0.85), the
			// old-format month and setValDecimal. Only the old-format month read advances i.
			X_SCALE_Value = payloadData[i];
			X_SCALE_ValueFloat = (float) X_SCALE_Value;
			X_SCALE_ValueFloat = X_SCALE_ValueFloat / 100;

			versionNumber += ".";
			versionNumberAfter16032016Month = payloadData[i];
			versionNumber += Integer.toString(payloadData[i++]);// Month

			setValDecimal = payloadData[i];

			versionNumber += ".";
			versionNumberAfter16032016Year = payloadData[i];
			versionNumber += Integer.toString(payloadData[i++]);// Year

			extra1 = payloadData[i++];
			extra2 = payloadData[i++];
			extra3 = payloadData[i++];
			extra4 = payloadData[i++];

			/** New version number format: day.month.year **/
			String versionNumber30082018 = "Sensor SW version: ";
			versionNumberAfter30082018Day = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);// Day of the month
			versionNumber30082018 += ".";
			versionNumberAfter30082018Month = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);// Month
			versionNumber30082018 += ".";
			versionNumberAfter30082018Year = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);// Year

			SetzeroCalibration(zeroCalibration);
			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			ThisIsNewHWWeAreTalkingTo(true, this.sensorID);

			// The version test reads as: year 18 with month 8 or later and day 30 or later, or
			// year 19 or later, or year 18 with month 9 or later. Example: 31.8.18 and 5.9.18 take
			// the new format, 29.8.18 and 1.1.17 keep the old one.
			if (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8 && versionNumberAfter30082018Day >= 30 || versionNumberAfter30082018Year >= 19
					|| (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9)) {
				/** New format after 30-08-2018 **/
				GetVersionNumber.setText(versionNumber30082018);
			} else {
				/** Old format before 30-08-2018 **/
				GetVersionNumber.setText(versionNumber);
			}

			/** Show sensor settings **/
			if (this.countDownForSync > 0)
				--this.countDownForSync;

			if (ShowConfigurationSelected == true) {

				/** Make sync with GUI and values coming from sensor **/
				if (this.countDownForSync == 0) {
					ShowConfigurationSelected = false;
					btnShowSensorSettings.setBackground(this.DefaultColor);

					this.jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));// Filter time constant
					// Clearing each checkbox and copying its state back into the matching flag
					// keeps the flags equal to what the user sees. This also ends any pending
					// change request.
					this.jFilterTimeConstCheckBox.setSelected(false);
					FilterTimeConstSelected = this.jFilterTimeConstCheckBox.isSelected();

					/** Make sync with GUI and values coming from sensor **/
					comboBoxRefrigerant.setSelectedIndex(Refrigerant);// Refrigerant
					checkBoxRefrigerant.setSelected(false);
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

					comboBoxSelectSensorType.setSelectedIndex(SensorType);
					checkBoxSensorType.setSelected(false);
					SensorTypeSelected = checkBoxSensorType.isSelected();

					comboBoxApplicationOVCOrDX.setSelectedIndex(ApplicationType);
					checkBoxApplicationType.setSelected(false);
					applicationTypeSelected = checkBoxApplicationType.isSelected();

					checkBoxXscaleCal.setSelected(false);
					CalculaterSendZeroSpanSelected = checkBoxXscaleCal.isSelected();
					fadeoutCalculation(CalculaterSendZeroSpanSelected);

					SendZeroSpanValueCheckBox.setSelected(false);
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
				}
			}

			// Getting from sensor and updating GUI //
			if (SendZeroSpanCalSelected == false && CalculaterSendZeroSpanSelected == false && SettingFileLoaded == false) {

				BigDecimal roundZeroCal = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundZeroCal.toString());

				roundZeroCal = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundZeroCal.toString());

				// The X scale shows two decimals because it arrives in hundredths.
				roundZeroCal = new BigDecimal(X_SCALE_ValueFloat).setScale(2, RoundingMode.HALF_UP);
				textFieldXscale.setText(roundZeroCal.toString());

				String bargarfScale = this.textFieldXscale.getText();
				bargarfScale = bargarfScale + " X";
				lblX_2.setText(bargarfScale);
				lblX_1.setText("1.0 X");
			}

			BigDecimal roundActualCap = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundActualCap.toString());

			roundActualCap = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualTemp.setText(roundActualCap.toString());

			/** Update progress bar **/
			UpdateProgressProcentBar();
		}

		/** Save acknowledge from the sensor **/
		else if (msgType == 0x23) {
			// A save acknowledgement stops both timers before the modal dialog. The configuration
			// polling restarts only after the user closes it.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			int success = payloadData[i++];

			// Only the value 1 counts as success; any other byte is reported as a failed save.
			if (success == 1)
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			else
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n" + "The settings were NOT saved on the sensor please check cable connection and try again", "alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

			StartConfigurationTimer();
		}
	}

	/**
	 * This method initializes jProgressBarProcent
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The bar runs from 0 to 100 and starts half full, labelled with text instead of a
			// percentage.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 431, 528, 47));
			jProgressBarProcent.setStringPainted(true);

			this.progressProcentCount = 50;
			String newValue = "0.85 X";
			jProgressBarProcent.setString(newValue);// Text for progress bar
			jProgressBarProcent.setValue(this.progressProcentCount);
			jProgressBarProcent.setBackground(Color.GREEN);
			jProgressBarProcent.setForeground(Color.lightGray);
			jProgressBarProcent.setString(newValue);
		}
		return jProgressBarProcent;
	}
}
