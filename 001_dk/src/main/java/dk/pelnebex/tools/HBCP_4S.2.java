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

public class HBCP_4S extends HBToolBase
{
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTextField jTextPaneChangeAlarmSetpoint = null;
	private JTextField jTextAlarmHyst = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JCheckBox jalarmSetpointCheckBox = null;
	boolean alarmHystSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean analogOrDigitalModeSelected;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JCheckBox jalarmHystCheckBox = null;
	private Color DefaultColor;
	private JLabel GetVersionNumber = null;

	Timer timer7;

	int unknownFailCounter ;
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
	private JProgressBar jProgressBarProcent = null;
	int progressProcentCount;
	boolean alarmPointSelected;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JTextField textFieldActualMeas = null;
	private JLabel label_8 = null;
	private JLabel label_9 = null;
	private JTextField MaxCalPercentTextField = null;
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

	// Decodes a received payload: 34 = sensor settings, 35 = acknowledge of sent settings
	private void UpdateSettings()
	{
		int	msgType;
		int	i;
		int	Setpoint=0;
		int	Pband=0;
		int	FilterFuncTimeConst=0;
		int	calibrationFunction=0;
		int	Control_Level_Mode=0;
		int	LP_HP_Mode=0;
		int	Refrigerant=0;
		int	Measurement_Length=0;
		int	StandPipeSize=0;
		int	MaxOffsetLength=0;
		int	MinOffsetLength=0;
		int	Probe_Wire=0;
		float	OpenValvelFilter=0;
		float	CloseValvelFilter=0;
		float	RampValvelFilter=0;
		int	MaxCalInPerent=0;
		int	MaxOpeningValue=0;
		int	MinOpeningValue=0;
		int 	LevelTemp_Mode = 0;
		float	MinTempValue =0;
		float	MaxTempValue = 0;
		int AlarmSetpoint=0;
		int alarmhysteresis=0;
		int NCorNO=0;
		int digitalOrAnalog=0;
		int zeroCalibration = 0;
		int SPANCalibration = 0;
		int MAXcalibration = 0;
		int capacitance = 0;
		int actualTemperature = 0;
		float ZeroCalibrationSetPointFloat =0;
		float SPANCalibrationSetPointFloat =0;
		float ActualMeasurementFloat =0;
		float MAXCalibrationSetPointFloat =0;
		float ActualTemperatureFloat =0;
		int Output_Step_1=0;
		int Output_Step_2= 0;
		int Output_Step_3 =0;
		int Output_Step_4 =0;
		int DistanceBetweenFins =0;
		int Defrost_Stop_Temoerature =0;

		int SensorType =0;

		int ApplicationType=0;
		int X_SCALE_Value =0;
		float setValDecimal =0;
		int thereIsMore = 0;
		int thereIsMore2 = 0;
		int thereIsMore3 = 0;
		int thereIsMore4 = 0;
		int versionNumberAfter16032016Year =0;
		int versionNumberAfter16032016Month =0;
		int versionNumberAfter30082018Year =0;
		int versionNumberAfter30082018Month =0;
		int versionNumberAfter30082018Day =0;

		i=0;
		@SuppressWarnings("unused")
		File fileToSaveLogData = null;


		// Any decoded reply, of either type, clears the unknown-message count.
		unknownFailCounter=0;
		// The message type is masked to 0..255 so that type codes above 127 compare correctly.
		msgType=payloadData[i++]&0xFF;
		if (msgType==34)
		{
			StopNoReplyTimer();
			// A valid settings reply reloads the allowed number of missing responses.
			missingResponse=gDefaultMissingResponse_c;
			// Fields without the +256 step are read as signed bytes, so they range from -128 to
			// 127.
			Setpoint = payloadData[i++];				// Read settings values
			Pband = payloadData[i++];
			// Java bytes are signed, so adding 256 to a negative byte gives its unsigned value
			// 0..255. For example, 0xC8 reads as -56 and becomes 200.
			if(payloadData[i]<0)	FilterFuncTimeConst= 256+payloadData[i++];
			else					FilterFuncTimeConst= payloadData[i++];
			calibrationFunction = payloadData[i++];
			Control_Level_Mode = payloadData[i++];
			LP_HP_Mode = payloadData[i++];
			Refrigerant = payloadData[i++];

			if(payloadData[i]<0)	Measurement_Length= 256+payloadData[i++];
			else					Measurement_Length= payloadData[i++];
			// Two-byte fields arrive low byte first. For example, bytes 0x10, 0x27 give 16 +
			// (39<<8) = 10000.
			if(payloadData[i]<0)	Measurement_Length+= (256+payloadData[i++])<<8;
			else					Measurement_Length+= payloadData[i++]<<8;

			StandPipeSize = payloadData[i++];

			if(payloadData[i]<0)	MaxOffsetLength= 256+payloadData[i++];
			else					MaxOffsetLength= payloadData[i++];
			if(payloadData[i]<0)	MaxOffsetLength+= (256+payloadData[i++])<<8;
			else					MaxOffsetLength+= payloadData[i++]<<8;


			if(payloadData[i]<0)	MinOffsetLength= 256+payloadData[i++];
			else					MinOffsetLength= payloadData[i++];
			if(payloadData[i]<0)	MinOffsetLength+= (256+payloadData[i++])<<8;
			else					MinOffsetLength+= payloadData[i++]<<8;

			Probe_Wire = payloadData[i++];
			OpenValvelFilter = payloadData[i++];
			CloseValvelFilter = payloadData[i++];
			RampValvelFilter = payloadData[i++];
			MaxCalInPerent = payloadData[i++];
			MaxOpeningValue = payloadData[i++];
			MinOpeningValue = payloadData[i++];
			LevelTemp_Mode = payloadData[i++];
			if(payloadData[i]<0)	MinTempValue = 256+payloadData[i++];
			else					MinTempValue = payloadData[i++];
			if(payloadData[i]<0)	MinTempValue += (256+payloadData[i++])<<8;
			else					MinTempValue += (payloadData[i++])<<8;
			// Temperatures are sent in tenths of a degree with an offset of 500. A raw 750 shows
			// as 25.0, and a raw 300 shows as -20.0.
			roundTempMinValue= new BigDecimal(((MinTempValue-500)/10)).setScale(1, RoundingMode.HALF_UP);
			if(payloadData[i]<0)	MaxTempValue = 256+payloadData[i++];
			else					MaxTempValue = payloadData[i++];
			if(payloadData[i]<0)	MaxTempValue += (256+payloadData[i++])<<8;
			else					MaxTempValue += (payloadData[i++])<<8;

			roundTempMaxValue= new BigDecimal(((MaxTempValue-500)/10)).setScale(1, RoundingMode.HALF_UP);

			// Four-byte fields are little-endian. The fourth byte shifted by 24 can set the int
			// sign bit, so raw values of 0x80000000 and above come out negative.
			if(payloadData[i]<0)	zeroCalibration= 256+payloadData[i++];
			else					zeroCalibration= payloadData[i++];

			if(payloadData[i]<0)	zeroCalibration+= (256+payloadData[i++])<<8;
			else					zeroCalibration+= payloadData[i++]<<8;

			if(payloadData[i]<0)	zeroCalibration+= (256+payloadData[i++])<<16;
			else					zeroCalibration+= payloadData[i++]<<16;

			if(payloadData[i]<0)	zeroCalibration+= (256+payloadData[i++])<<24;
			else					zeroCalibration+= payloadData[i++]<<24;
			ZeroCalibrationSetPointFloat = zeroCalibration;
			// The device value is in thousandths. A raw 12345 becomes 12.345 and is later shown
			// rounded to 12.3.
			ZeroCalibrationSetPointFloat /= 1000;

			if(payloadData[i]<0)	SPANCalibration= 256+payloadData[i++];
			else					SPANCalibration= payloadData[i++];

			if(payloadData[i]<0)	SPANCalibration+= (256+payloadData[i++])<<8;
			else					SPANCalibration+= payloadData[i++]<<8;

			if(payloadData[i]<0)	SPANCalibration+= (256+payloadData[i++])<<16;
			else					SPANCalibration+= payloadData[i++]<<16;

			if(payloadData[i]<0)	SPANCalibration+= (256+payloadData[i++])<<24;
			else					SPANCalibration+= payloadData[i++]<<24;

			SPANCalibrationSetPointFloat = SPANCalibration;
			SPANCalibrationSetPointFloat /= 1000;


			if(payloadData[i]<0)	MAXcalibration= 256+payloadData[i++];
			else					MAXcalibration= payloadData[i++];

			if(payloadData[i]<0)	MAXcalibration+= (256+payloadData[i++])<<8;
			else					MAXcalibration+= payloadData[i++]<<8;

			if(payloadData[i]<0)	MAXcalibration+= (256+payloadData[i++])<<16;
			else					MAXcalibration+= payloadData[i++]<<16;

			if(payloadData[i]<0)	MAXcalibration+= (256+payloadData[i++])<<24;
			else					MAXcalibration+= payloadData[i++]<<24;

			MAXCalibrationSetPointFloat = MAXcalibration;
			MAXCalibrationSetPointFloat /= 1000;


			if(payloadData[i]<0)	capacitance= 256+payloadData[i++];
			else					capacitance= payloadData[i++];

			if(payloadData[i]<0)	capacitance+= (256+payloadData[i++])<<8;
			else					capacitance+= payloadData[i++]<<8;

			if(payloadData[i]<0)	capacitance+= (256+payloadData[i++])<<16;
			else					capacitance+= payloadData[i++]<<16;

			if(payloadData[i]<0)	capacitance+= (256+payloadData[i++])<<24;
			else					capacitance+= payloadData[i++]<<24;

			ActualMeasurementFloat = capacitance;
			ActualMeasurementFloat /= 1000;


			if(payloadData[i]<0)	actualTemperature= 256+payloadData[i++];
			else					actualTemperature= payloadData[i++];
			if(payloadData[i]<0)	actualTemperature+= (256+payloadData[i++])<<8;
			else					actualTemperature+= payloadData[i++]<<8;

			ActualTemperatureFloat = actualTemperature;
			// This uses the same offset-500, tenths encoding as the min and max temperatures. A
			// raw 480 gives -2.0.
			ActualTemperatureFloat = (ActualTemperatureFloat -500)/10;

			AlarmSetpoint = payloadData[i++];
			alarmhysteresis = payloadData[i++];
			NCorNO = payloadData[i++];
			digitalOrAnalog = payloadData[i++];
			Output_Step_1 = payloadData[i++];
			Output_Step_2 = payloadData[i++];
			Output_Step_3 = payloadData[i++];
			Output_Step_4 = payloadData[i++];
			DistanceBetweenFins = payloadData[i++];

			if(payloadData[i]<0)	Defrost_Stop_Temoerature = 256+payloadData[i++];
			else					Defrost_Stop_Temoerature = payloadData[i++];
			if(payloadData[i]<0)	Defrost_Stop_Temoerature += (256+payloadData[i++])<<8;
			else					Defrost_Stop_Temoerature += (payloadData[i++])<<8;
			roundDefrostStopTempValue= new BigDecimal(((Defrost_Stop_Temoerature-500)/10)).setScale(1, RoundingMode.HALF_UP);
			SensorType = payloadData[i++];

			String VersionString ="";
			VersionString = "Sensor SW version: ";

			// Each version byte is stored in a second variable and also appended to the text, so
			// the index advances only once per byte. Three bytes give text such as "3.7.16".
			ApplicationType = payloadData[i];
			VersionString += Integer.toString(payloadData[i++]);
			X_SCALE_Value =  payloadData[i];
			VersionString += ".";
			versionNumberAfter16032016Month = payloadData[i];
			VersionString += Integer.toString(payloadData[i++]);

			setValDecimal =  payloadData[i];
			VersionString += ".";
			versionNumberAfter16032016Year = payloadData[i];
			VersionString += Integer.toString(payloadData[i++]);
			// These four bytes are read only to move the index past them. The later version bytes
			// start after them.
			thereIsMore =  payloadData[i++];
			thereIsMore2 =  payloadData[i++];
			thereIsMore3 =  payloadData[i++];
			thereIsMore4 =  payloadData[i++];

			// The second version triple is read as day, month, year. It is used instead of the
			// first one when the check below passes.
			String VersionString30082018 ="Sensor SW version: ";
			versionNumberAfter30082018Day = payloadData[i];
			VersionString30082018 +=  Integer.toString(payloadData[i++]);
			VersionString30082018 += ".";
			versionNumberAfter30082018Month = payloadData[i];
			VersionString30082018 +=  Integer.toString(payloadData[i++]);
			VersionString30082018 += ".";
			versionNumberAfter30082018Year = payloadData[i];
			VersionString30082018 +=  Integer.toString(payloadData[i++]);

			// These four calls store the raw integer values, still in thousandths. The progress
			// bar works from these stored values.
			SetzeroCalibration(zeroCalibration);// Sets the PublicZeroCalibration value with the zero calibration value

			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			// The sensorID passed here is the one collected by the receive state machine for this
			// message.
			ThisIsNewHWWeAreTalkingTo(true,sensorID);

			// Newer firmware sends its version as day.month.year
			if( (versionNumberAfter30082018Year >= 18)  && (versionNumberAfter30082018Month >= 8) &&(versionNumberAfter30082018Day >= 30) || (versionNumberAfter30082018Year >= 19) || ((versionNumberAfter30082018Year >= 18) && (versionNumberAfter30082018Month >= 9))  )
			{
				GetVersionNumber.setText(VersionString30082018);
			}

			else
			{
				GetVersionNumber.setText(VersionString);
			}

			// The form fields are refreshed only once this counter has run down to zero. Each
			// settings reply lowers it by one and never takes it below zero.
			if (countDownForSync>0)
			{
				countDownForSync--;
			}
			// The form is filled from the sensor only when the user asked to show the settings.
			// The flag is then cleared, so later replies do not overwrite what the user edits.
			if ((ShowConfigurationSelected == true)&&(countDownForSync==0))
			{
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);
				jTextPaneChangeAlarmSetpoint.setText(Integer.toString(AlarmSetpoint));
				// Each checkbox is cleared and its flag is copied from it, so the flag and the box
				// always match after a load.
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

				// Values above 1 are mapped to index 0. The combo box has two entries here, and
				// setSelectedIndex throws IllegalArgumentException for an index outside the list.
				if(NCorNO>1)
				{
					NCorNO=0;
				}
				comboBoxNCorNO.setSelectedIndex(NCorNO);
				checkBoNCOrNO.setSelected(false);
				NCorNOModeSelected = checkBoNCOrNO.isSelected();

				textFieldStepOne.setText(Integer.toString(Output_Step_1));
				checkBoxStepOne.setSelected(false);
				textFieldStepTwo.setText(Integer.toString(Output_Step_2));
				checkBoxStepTwo.setSelected(false);
				textFieldStepThree.setText(Integer.toString(Output_Step_3));
				checkBoxStepThree.setSelected(false);
				textFieldStepFour.setText(Integer.toString(Output_Step_4));
				checkBoxStepFour.setSelected(false);

			}

			// The zero and SPAN fields are left alone while a calibration is being sent or a
			// settings file is loaded. This keeps the values the user entered from being replaced
			// by the sensor's.
			if((!SendZeroSpanCalSelected)&&(!SettingFileLoaded)) /// If Zero and SPAN calibration was just Send then AVoid updating it
			{
				BigDecimal roundTempValue= new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);	 //round value to 1 decimals after comma
				textFieldZeroCal.setText(roundTempValue.toString()); ///Sets the zerocalibration Setpoint value.
				roundTempValue= new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());  ///Sets the SPANcalibration Setpoint value.
			}

			// The actual measurement is refreshed on every settings reply, whatever the state of
			// the flags above.
			BigDecimal roundTempValue= new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);

			textFieldActualMeas.setText(roundTempValue.toString());

			UpdateProgressProcentBar(); /////changes the bar

		}
		else if (msgType==35)
		{
			int success;
			// Both timers are stopped before the dialog is shown. showMessageDialog blocks until
			// the user closes it, and the configuration timer is restarted afterwards.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			success = payloadData[i++];
			// Only the value 1 counts as success. Any other byte shows the error dialog.
			if (success == 1)
			{
				JOptionPane.showMessageDialog(null,"The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			} else
			{
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n"+
						"The settings were NOT saved on the sensor please check cable connection and try again",
						"alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}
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

	private void SetTheMAXCapacitanceValue(int MAXCalibration){
		PublicMAXCalibration = MAXCalibration;
	}


	private void resetUartStateMachine()
	{
		// A java.util.Timer cannot schedule new tasks after cancel(). A new Timer has to be
		// assigned to timer7 before it is used again.
		timer7.cancel();
		// This returns the state machine to waiting for a start byte and clears all per-message
		// counters and the sensor id.
		RecieveMsgState=WAIT_STX;
		payloadUartLenght=0;
		dataCounter=0;
		sensorIDCount=SensorIDInitial_c;
		sensorID=0;
	}






	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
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

	// Shows the measured capacitance as a percentage between zero and MAX calibration
	private void UpdateProgressProcentBar() {
		int PercentCoefficient =0;
		int tempValue =0;
		int decimal =0;

		tempValue = PublicCapacitanceValue;

		// Equal zero and MAX values would make the division below divide by zero, so the bar is
		// set to 0 instead.
		if (PublicMAXCalibration - PublicZeroCalibration !=0){

			PercentCoefficient = (100000000/(PublicMAXCalibration - PublicZeroCalibration));
			// The capacitance is clamped into the zero-to-MAX range so the result stays within
			// 0..100.
			if(tempValue < PublicZeroCalibration){
				tempValue = PublicZeroCalibration;
			}
			else {
				if(tempValue > PublicMAXCalibration){
					tempValue = PublicMAXCalibration;
				}
			}

			tempValue = (tempValue - PublicZeroCalibration) * PercentCoefficient;
			// The remainder is the fractional part in millionths. A remainder of 500000 or more
			// rounds the percentage up.
			decimal = tempValue%(1000*1000);


			// The division is skipped at zero, and a value that is already zero stays zero.
			if(tempValue > 0)	tempValue = tempValue/(1000*1000);

			if(decimal >= 500000){
				tempValue++;
			}

			jProgressBarProcent.setValue( tempValue);

		}
		else{
			jProgressBarProcent.setValue( 0);
		}


	}

		/**
		 * This method initializes jProgressBarProcent
		 *
		 * @return javax.swing.JProgressBar
		 */
		private JProgressBar getJProgressBarProcent()
		{
			if (jProgressBarProcent == null)
			{
				// The 0..100 range matches the percentage computed in UpdateProgressProcentBar.
				// The bar starts at 50 until the first reply arrives.
				jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL,0,100);
				jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
				jProgressBarProcent.setBounds(new Rectangle(20, 297, 528, 54));
				jProgressBarProcent.setStringPainted(true);
				progressProcentCount=50;
				jProgressBarProcent.setValue(progressProcentCount);
				jProgressBarProcent.setForeground(Graphics.GREEN);
			}
			return jProgressBarProcent;
		}

		/**
		 * This method initializes label_8
		 *
		 * @return javax.swing.JLabel
		 */
		private JLabel getLabel_8() {
			if (label_8 == null) {
				label_8 = new JLabel();
				label_8.setText("0 % / 4mA");
				label_8.setBounds(new Rectangle(20, 233, 164, 15));
				// The second setBounds call sets the final position and size.
				label_8.setBounds(20, 280, 66, 15);
			}
			return label_8;
		}

		/**
		 * This method initializes label_9
		 *
		 * @return javax.swing.JLabel
		 */
		private JLabel getLabel_9() {
			if (label_9 == null) {
				label_9 = new JLabel();
				label_9.setText("100 % / 20mA");
				label_9.setBounds(new Rectangle(20, 233, 164, 15));
				// The second setBounds call sets the final position and size, placing this label
				// at the right end of the progress bar.
				label_9.setBounds(471, 280, 75, 15);
			}
			return label_9;
		}
	}
