package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.util.Locale;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBOC extends HBToolBase {
  
  private JTabbedPane jTabbedPane;
  private JTextField jTextPaneChangeOilCycleTime;
  private JTextField jTextPaneChangeOilSensorDelay;
  private JTextField jTextPaneChangeAlarmDelay;
  private JTextField jTextPaneChangeAlarmNumberCycle;
  private JTextField jTextPaneChangeOilValveOpen;
  private JCheckBox jOilCyclePeriodsCheckBox;
  JCheckBox chckbxEditSpanAndMax;
  boolean OilCycleSelected;
  boolean OilCycleFunctionSelected;
  boolean SelectedAlarmOutputSignalSelected;
  boolean ShowConfigurationSelected;
  int countDownForSync;
  boolean OilSensorPrelDelaySelected;
  boolean OilValveOpenTimeSelected;
  boolean AlarmDelaySelected;
  boolean AlarmNumberOilCycleSeleceted;
  boolean SelectedSwitchControl;
  boolean CalibrationFunctionSelected;
  boolean LevelDetectHystereseSelected;
  boolean FilterFunctionConstSelected;
  boolean SetTriggerSetPointSelected;
  boolean SetAcModeSelected;
  boolean COMNegValueSeleceted;
  boolean COMPosValueSeleceted;
  boolean TempCalSeleceted;
  boolean RunInSignalSelected;
  boolean OilSeparatorAlarmDelaySelected;
  private JCheckBox jAlarmDelayCheckBox;
  private JCheckBox jAlarmNumberOfCycleCheckBox;
  private JCheckBox jOilSensorDelayCheckBox;
  private JCheckBox jOilValveTimeCheckBox;
  private JComboBox<String> jComboBoxCalibrationFunction;
  private JComboBox<String> jComboBoxOilSeparatorControl;
  private JTextField jTextPaneOilSeparatorAlarmDelay;
  private JCheckBox jCalibrationFunctionCheckBox;
  private JCheckBox jOilSeparatorAlarmDelayCheckBox;
  private Color DefaultColor;
  Timer timer10;
  private JTextField jTextPaneLevelDetectionHysterese;
  private JCheckBox jLevelDetectHystereseCheckBox;
  private JLabel LevelDetectHysterese;
  private JComboBox<String> jComboBoxOilCycleFunction;
  private JCheckBox jOilCycleFunctionCheckBox;
  private JLabel SoftwareVersion;
  private JLabel PackageSend;
  private JComboBox<String> jComboBoxAlarmOutputSignal;
  private JCheckBox jAlarmOutputSignalCheckBox;
  private JTextField jTextPaneFilterFunctionConstant;
  private JCheckBox jFilterFunctionCheckBox;
  private JButton btnShowSensorSettings;
  private JTextField COMPosValue;
  private JCheckBox jCOMPosValueCheckbox;
  private JTextField COMNegValue;
  private JCheckBox jCOMNegValueCheckbox;
  private JLabel RunInlabel;
  private JComboBox<String> RunInComboBox;
  private JCheckBox RunInCheckBox;
  private JTextField textFieldActualTemp;
  private JTextField textFieldTriggerSetPoint;
  private JTextField textFieldActualMeas;
  private JLabel SettriggerpointTxt;
  private JTextField SetTriggerPointValue;
  private JCheckBox SetTriggerPointCheckBox;
  private JComboBox<String> comboBoxVersion;
  private JCheckBox acModeCheckBox;
  private JTextField textFieldHysteresisPoint;
  private JTextField textFieldHborTriggerSetPoint;
  private JTextField textFieldHborHysteresisPoint;
  private JLabel lblVersion;
  private JTextField textFieldZeroCalibration;
  private JTextField textFieldMaxCalibration;
  private JCheckBox chckbxEditHborSetAndHys;
  int sequenceNumber;
  int receivedSequenceNumber;
  int BytesSend;
  int sequenceNumberRetriesFailCounter;
  int unknownFailCounter;
  int gDefaultMissingResponse_c;
  int missingResponse;
  private StyledDocument BootloadDoc;
  int versionNumberAfter25012012Year;
  int versionNumberAfter25012012Month;
  String GlobalSoftwareRelease;
  int GlobalSoftwareVersionNumber;
  private JButton btnOffsetCalibrate;
  private JLabel lblOffsetCalibrate;
  private JTextField textFieldHeaterSetPoint;
  private JCheckBox chckbxHeaterSetPoint;
  private JLabel lblHeaterSetPoint;

  
  /**
   * This method parse the data. And shows the recieved data 
   */
  private void UpdateSettings()
  {
		int i = 0;
		int oilCycleTime = 0;
		int oilSensorPrelDelay = 0;
		int oilValveOpen = 0;
		int CompressorAlarmDelay = 0;
		int alarmNumberCycle = 0;
		int oilFeedHysterese = 0;
		int oilSeparatorAlarmDelay = 0;
		int calibrateFunction = 0;
		int oilSeparatorControl = 0;
		int oilCycleFunction = 0;
		int ReservedValue = 0;
		int AlarmOutputSignal = 0;
		int FilterFunctionConstant = 0;
		int SetTriggerSetPoint = 0;
		int acMode = 0;
		int RunInsignal = 0;
		int COMPPosValue = 0;
		int COMPNegValue = 0;
		int TempCalValue = 0;
		int ActualTemperature = 0;
		int TriggerSetPoint = 0;
		float TriggerSetPointFloat = 0;
		float ActualMeasurementFloat = 0;
		int ActualMeasurement = 0;
		int zeroValue = 0;
		int maxValue = 0;
		int hborSetCalibration = 0;
		int hborHysCalibration = 0;
		int SoftwareVersionNumber = 0;
		int heaterSetPoint = 0;
		
		
		// A message was parsed, so the count of unrecognised replies starts over.
		unknownFailCounter = 0;
		// The first byte selects the message kind; the cursor i then advances through the payload
		// in strict field order, so adding or removing any read shifts every field after it.
		int msgType = payloadData[i++] & 0xff ;
		
		if(msgType==174)
		{
			int bootloadType = payloadData[i++] & (0xff);
			if(bootloadType == 48) {
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootloading is started\n",null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
				
				SendBootloadStart();
			}
			else if (bootloadType == 16) 
			{
				// sequence number running
				String sequenceNumberString = null;
				// The sequence number comes as two bytes, low byte first; e.g. 0x05, 0x01 give
				// 261.
				receivedSequenceNumber=payloadData[i++]& (0xff);
				receivedSequenceNumber += (((payloadData[i++]& (0xff))<<8));
	
				// Check if Ok
				if (receivedSequenceNumber == sequenceNumber) BytesSend += 128;
				sequenceNumberString = "Bootloading: ";
				sequenceNumberString +=receivedSequenceNumber;
				sequenceNumberString += " of 111";
				sequenceNumberString += "   Bytes send: ";
				sequenceNumberString += BytesSend;
				sequenceNumberString += "   Retries: ";
				sequenceNumberString += sequenceNumberRetriesFailCounter;
				PackageSend.setText(sequenceNumberString);
			
				HandleBootloadSequence();
			} 
			else if (bootloadType == 64) {
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload request for checksum\n", null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
			
				SendTheChecksum();
			}
			else if (bootloadType == 32) {
				// On failure the configuration timer restarts and timer10 stops before the log is
				// written.
				StartConfigurationTimer();
				timer10.cancel();
				int fail = payloadData[i++] & (0xff);
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload failure: " + fail + "\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
			
				BootloadFail();
			}
			else if (bootloadType == 80) 
			{
				// On success the same timer handling as on failure comes first.
				StartConfigurationTimer();
				timer10.cancel();
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload success\n",null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
			
				BootloadSuccess();
			}
		} 
		else if(msgType==34) 
		{
			// Get the data
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;

			//	Now pick the configuration data one by one

				if (payloadData[i]<0)
				{
					// A negative Java byte b is read as 256+b, so each byte is taken as unsigned
					// 0..255; e.g. byte -3 gives 253.
					oilCycleTime = 256+payloadData[i++];
				}
				else oilCycleTime = payloadData[i++];
				if (payloadData[i]<0)
				{
					// The second byte is the high byte (little-endian); e.g. bytes 0x10, 0x02 give
					// 0x10 + (0x02<<8) = 528.
					oilCycleTime += (256+payloadData[i++])<<8; 
				}
				else oilCycleTime += payloadData[i++]<<8;
				
				// Single-byte fields are read signed, so values above 127 arrive negative here.
				oilSensorPrelDelay = payloadData[i++];
				
				if (payloadData[i]<0)
				{
					oilValveOpen = 256+payloadData[i++];
				}
				else oilValveOpen = payloadData[i++];
				if (payloadData[i]<0)
				{
					oilValveOpen += (256+payloadData[i++])<<8; 
				}
				else oilValveOpen += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					CompressorAlarmDelay = 256+payloadData[i++];
				}
				else CompressorAlarmDelay = payloadData[i++];
				if (payloadData[i]<0)
				{
					CompressorAlarmDelay += (256+payloadData[i++])<<8; 
				}
				else CompressorAlarmDelay += payloadData[i++]<<8;
				
				alarmNumberCycle = payloadData[i++];
				calibrateFunction = payloadData[i++];
				oilSeparatorControl = payloadData[i++];
				// RESERVED
				ReservedValue = payloadData[i++];
				
				if (payloadData[i]<0)
				{
					oilSeparatorAlarmDelay = 256+payloadData[i++];
				}
				else oilSeparatorAlarmDelay = payloadData[i++];
				if (payloadData[i]<0)
				{
					oilSeparatorAlarmDelay += (256+payloadData[i++])<<8; 
				}
				else oilSeparatorAlarmDelay += payloadData[i++]<<8;
				
				oilFeedHysterese = payloadData[i++] ;
				oilCycleFunction = payloadData[i++] ;
				AlarmOutputSignal = payloadData[i++] ;
				
				// Add software version
				String versionNumber = "Sensor SW version: ";
				String versionNumberNew = "Sensor SW version: ";
				String versionNumberAfter25012012 = "Sensor SW version: ";
				// This byte serves both as FilterFunctionConstant and as a digit of the old
				// version string; the next two bytes are shared the same way, so the meaning
				// depends on the sensor's software generation.
				versionNumber += Integer.toString(payloadData[i]);
				FilterFunctionConstant = payloadData[i++] ;
				versionNumberNew += Integer.toString(payloadData[i]);
				versionNumberNew += ".";
				versionNumber += ".";
				// The same byte is both RunInsignal and part of the version text.
				RunInsignal = payloadData[i] ;
				versionNumber += Integer.toString(payloadData[i++]);
				
				SetTriggerSetPoint = payloadData[i] ;
				versionNumberNew += Integer.toString(payloadData[i]);
				versionNumber += ".";
				versionNumberNew += ".";
				// Kept apart as a number so the old-format check below can test it as a month.
				int versionNumberMonthToCheck = payloadData[i];
				
				versionNumber += Integer.toString(payloadData[i++]);
				acMode = payloadData[i] ;
				versionNumberNew += Integer.toString(payloadData[i]);
				
				// Kept as text for the comparison with "12" in the old-format branch.
				String versionNumberYearToCheck = Integer.toString(payloadData[i++]);
				
				COMPPosValue = payloadData[i++];
				COMPNegValue = payloadData[i++] ;
				TempCalValue = payloadData[i++] ;
				ActualTemperature = payloadData[i++] ;
				// Example: a raw byte of 45 is shown as 25 °C.
				ActualTemperature -= 20;// the temperature has an offset of 20 degrees
				
				// Now calculate the set temperature
				if (payloadData[i]<0)
				{
					TriggerSetPoint = 256+payloadData[i++];
				}
				else TriggerSetPoint = payloadData[i++];
				if (payloadData[i]<0)
				{
					TriggerSetPoint += (256+payloadData[i++])<<8; 
				}
				else TriggerSetPoint += payloadData[i++]<<8;
				
				TriggerSetPointFloat = TriggerSetPoint;
				// The set point is sent in hundredths; e.g. 1234 is shown as 12.3.
				TriggerSetPointFloat = TriggerSetPointFloat/100;
				// Now calculate the actual measurement
				if (payloadData[i]<0)
				{
					ActualMeasurement = 256+payloadData[i++];
				}
				else ActualMeasurement = payloadData[i++];
				if (payloadData[i]<0)
				{
					ActualMeasurement += (256+payloadData[i++])<<8; 
				}
				else ActualMeasurement += payloadData[i++]<<8;
				
				ActualMeasurementFloat = ActualMeasurement;
				// Also in hundredths; e.g. 5000 becomes 50.0.
				ActualMeasurementFloat /= 100;
				
				
				
				// The newer release string is built as day.month.year from three bytes; e.g. 25,
				// 1, 12 give "25.1.12".
				versionNumberAfter25012012 += Integer.toString(payloadData[i++]);
				versionNumberAfter25012012 += ".";
				versionNumberAfter25012012Month = payloadData[i] ;
				versionNumberAfter25012012 += Integer.toString(payloadData[i++]);
				versionNumberAfter25012012 += ".";
			
				versionNumberAfter25012012 += Integer.toString(payloadData[i]);
				versionNumberAfter25012012Year = payloadData[i++];
				
				GlobalSoftwareRelease = versionNumberAfter25012012;
				
				if (payloadData[i]<0)
				{
					zeroValue = 256+payloadData[i++];
				}
				else zeroValue = payloadData[i++];
				if (payloadData[i]<0)
				{
					zeroValue += (256+payloadData[i++])<<8; 
				}
				else zeroValue += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					maxValue = 256+payloadData[i++];
				}
				else maxValue = payloadData[i++];
				if (payloadData[i]<0)
				{
					maxValue += (256+payloadData[i++])<<8; 
				}
				else maxValue += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					hborSetCalibration = 256+payloadData[i++];
				}
				else hborSetCalibration = payloadData[i++];
				if (payloadData[i]<0)
				{
					hborSetCalibration += (256+payloadData[i++])<<8; 
				}
				else hborSetCalibration += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					hborHysCalibration = 256+payloadData[i++];
				}
				else hborHysCalibration = payloadData[i++];
				if (payloadData[i]<0)
				{
					hborHysCalibration += (256+payloadData[i++])<<8; 
				}
				else hborHysCalibration += payloadData[i++]<<8;
				
				SoftwareVersionNumber = payloadData[i++];
				// Here the bytes are made unsigned by Byte.toUnsignedInt, giving the same result
				// as the 256+b pattern above.
				int byte1 = (int) Byte.toUnsignedInt(payloadData[i++]);
				int byte2 = (int) Byte.toUnsignedInt(payloadData[i++]);
				heaterSetPoint = byte1 + (byte2 << 8);
				
				
				// Nasty, but should do it
				if (versionNumberAfter25012012.contains("25.1.12"))
				{
					GlobalSoftwareVersionNumber = 11;
				}
				else if (versionNumberAfter25012012.contains("26.3.12"))
				{
					GlobalSoftwareVersionNumber = 12;
				}
				else if (versionNumberAfter25012012.contains("30.4.12"))
				{
					GlobalSoftwareVersionNumber = 13;
				}
				else if (versionNumberAfter25012012.contains("31.5.12"))
				{
					GlobalSoftwareVersionNumber = 14;
				}
				else if (versionNumberAfter25012012.contains("8.6.12"))
				{
					GlobalSoftwareVersionNumber = 15;
				}
				else if (versionNumberAfter25012012.contains("16.8.12"))
				{
					GlobalSoftwareVersionNumber = 16;
				}
				else if (versionNumberAfter25012012.contains("30.8.12"))
				{
					GlobalSoftwareVersionNumber = 17;
				}
				else if (versionNumberAfter25012012.contains("30.4.13"))
				{
					GlobalSoftwareVersionNumber = 18;
				}
				else if (versionNumberAfter25012012.contains("30.10.13"))
				{
					GlobalSoftwareVersionNumber = 19;
				}
				else if (versionNumberAfter25012012.contains("26.11.13"))
				{
					GlobalSoftwareVersionNumber = 20;
				}
				else if (versionNumberAfter25012012.contains("14.3.14"))
				{
					GlobalSoftwareVersionNumber = 21;
				}
				else if (versionNumberAfter25012012.contains("24.1.17"))
				{
					GlobalSoftwareVersionNumber = 22;
				}
				else if (versionNumberAfter25012012.contains("23.2.17"))
				{
					GlobalSoftwareVersionNumber = 23;
				}
				else if (versionNumberAfter25012012.contains("14.10.20"))
				{
					GlobalSoftwareVersionNumber = 24;
				}
				else if (versionNumberAfter25012012.contains("8.12.20"))
				{
					GlobalSoftwareVersionNumber = 25;
				}
				else
				{
					// use the updated value
					GlobalSoftwareVersionNumber = SoftwareVersionNumber;
				}
				
				
				// From year 20 on the version, AC-mode and calibration controls are usable.
				if (versionNumberAfter25012012Year>=20)
				{
					comboBoxVersion.setEnabled(true);
					acModeCheckBox.setEnabled(true);
					lblVersion.setEnabled(true);
					textFieldHysteresisPoint.setEnabled(true);
					textFieldMaxCalibration.setEnabled(true);
					textFieldZeroCalibration.setEnabled(true);
					
					// A pending user choice in the AC-mode box is not overwritten by the sensor
					// value.
					if (!acModeCheckBox.isSelected())
					{
						comboBoxVersion.setSelectedIndex(acMode);
					}
					
					// The item count tells whether the list already holds the fourth entry, so the
					// combo is rebuilt only when it changes; this avoids refilling it on every
					// message.
					if (jComboBoxOilSeparatorControl.getItemCount() == 3)
					{
						jComboBoxOilSeparatorControl.removeAllItems();
						jComboBoxOilSeparatorControl.addItem("Compressor");
					    jComboBoxOilSeparatorControl.addItem("Separator");
					    jComboBoxOilSeparatorControl.addItem("Switch");
					    jComboBoxOilSeparatorControl.addItem("Oil return");
					}
					
					
				}
				else
				{
					comboBoxVersion.setEnabled(false);
					acModeCheckBox.setEnabled(false);
					lblVersion.setEnabled(false);
					textFieldHysteresisPoint.setEnabled(false);
					textFieldMaxCalibration.setEnabled(false);
					textFieldZeroCalibration.setEnabled(false);
					
					if (jComboBoxOilSeparatorControl.getItemCount() == 4)
					{
						jComboBoxOilSeparatorControl.removeAllItems();
						jComboBoxOilSeparatorControl.addItem("Compressor");
					    jComboBoxOilSeparatorControl.addItem("Separator");
					    jComboBoxOilSeparatorControl.addItem("Switch");
					
					}
					
				}
				
				
				// Month and year are tested apart, so e.g. year 13 month 1 passes through the
				// second clause, while year 12 month 1 falls through.
				if (((versionNumberAfter25012012Year >= 12) && (versionNumberAfter25012012Month >= 2)) || (versionNumberAfter25012012Year >= 13))
				{
					// The same pattern: set-point controls and the "%" hysteresis label appear
					// from year 13 month 11, or any year from 14.
					if (((versionNumberAfter25012012Year >= 13) && (versionNumberAfter25012012Month >= 11)) || (versionNumberAfter25012012Year >= 14))
					{
						LevelDetectHysterese.setText("Switching hysteresis in %:");
						SettriggerpointTxt.setVisible(true);
						SetTriggerPointValue.setVisible(true);
						SetTriggerPointCheckBox.setVisible(true);
					}
					else
					{
						LevelDetectHysterese.setText("Switching hysteresis factor:");
						SettriggerpointTxt.setVisible(false);
						SetTriggerPointValue.setVisible(false);
						SetTriggerPointCheckBox.setVisible(false);
					}
					enableAdministratorRights(administratorRights);
					
					SoftwareVersion.setText(versionNumberAfter25012012);
					ThisIsNewSoftwareVersion(true);
					RunInlabel.setVisible(true);
					RunInComboBox.setVisible(true);
					RunInCheckBox.setVisible(true);
					
					// Tab index 2 exists only when at least three tabs are present; the check
					// keeps setEnabledAt in range.
					if ((versionNumberAfter25012012Month < 6) && (versionNumberAfter25012012Year < 13))
					{
						if (jTabbedPane.getTabCount() >= 3)
						{
						jTabbedPane.setEnabledAt(2, false);
						}
					}
					else
					{
						if (jTabbedPane.getTabCount() >= 3)
						{
							jTabbedPane.setEnabledAt(2,true);
						}
					}
				}
				else if ((versionNumberYearToCheck.compareTo("12") == 0) && (versionNumberMonthToCheck <= 1))
				{
					LevelDetectHysterese.setText("Switching hysteresis factor:");
					SettriggerpointTxt.setVisible(false);
					SetTriggerPointValue.setVisible(false);
					SetTriggerPointCheckBox.setVisible(false);
					SoftwareVersion.setText(versionNumberNew);
					ThisIsNewSoftwareVersion(true);
					enableAdministratorRights(false);
					RunInlabel.setVisible(false);
					RunInComboBox.setVisible(false);
					RunInCheckBox.setVisible(false);
					if (jTabbedPane.getTabCount() >= 3)
					{
						jTabbedPane.setEnabledAt(2, false);
					}
				}
				else
				{
					LevelDetectHysterese.setText("Switching hysteresis factor:");
					SettriggerpointTxt.setVisible(false);
					SetTriggerPointValue.setVisible(false);
					SetTriggerPointCheckBox.setVisible(false);
					SoftwareVersion.setText(versionNumber);
					ThisIsNewSoftwareVersion(false);
					enableAdministratorRights(false);
					RunInlabel.setVisible(false);
					RunInComboBox.setVisible(false);
					RunInCheckBox.setVisible(false);
					if (jTabbedPane.getTabCount() >= 3)
					{
						jTabbedPane.setEnabledAt(2,true);
					}
				}
				ThisIsNewHWWeAreTalkingTo(true);
				
				// Fields are refreshed from the sensor only once the countdown has reached zero
				// while a show request is pending; until then the UI keeps the user's edits.
				if (countDownForSync>0) countDownForSync--;
				if ((ShowConfigurationSelected) && (countDownForSync == 0) )
				{
					// Reset the button again

					btnShowSensorSettings.setBackground(DefaultColor);
				
					jTextPaneChangeOilCycleTime.setText(Integer.toString(oilCycleTime));
					ShowConfigurationSelected = false;
					jOilCyclePeriodsCheckBox.setSelected(false);
					OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();

					jTextPaneChangeOilValveOpen.setText(Integer.toString(oilValveOpen));
					jOilValveTimeCheckBox.setSelected(false);
					OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
				
					jTextPaneChangeOilSensorDelay.setText(Integer.toString(oilSensorPrelDelay));
					jOilSensorDelayCheckBox.setSelected(false);
					OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
					

					jTextPaneChangeAlarmDelay.setText(Integer.toString(CompressorAlarmDelay));
					jAlarmDelayCheckBox.setSelected(false);
					AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						
					
					jTextPaneChangeAlarmNumberCycle.setText(Integer.toString(alarmNumberCycle));
					jAlarmNumberOfCycleCheckBox.setSelected(false);
					AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();

					jTextPaneLevelDetectionHysterese.setText(Integer.toString(oilFeedHysterese));
					
					jLevelDetectHystereseCheckBox.setSelected(false);
					LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
				
					
					jTextPaneOilSeparatorAlarmDelay.setText(Integer.toString(oilSeparatorAlarmDelay));
					jOilSeparatorAlarmDelayCheckBox.setSelected(false);
					OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
					
					// Deal with calibration function
					if (calibrateFunction > (jComboBoxCalibrationFunction.getItemCount()-1)) calibrateFunction = 0;
					jComboBoxCalibrationFunction.setSelectedIndex(calibrateFunction);
					jCalibrationFunctionCheckBox.setSelected(false);
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
					// set oil separator control
					getJComboBoxOilSeparatorControl().setSelectedIndex(oilSeparatorControl);
					jComboBoxOilSeparatorControl.setSelectedIndex(oilSeparatorControl);
					jCalibrationFunctionCheckBox.setSelected(false);
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				
					jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
					jFilterFunctionCheckBox.setSelected(false);
					FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					
					// The combo order is the reverse of the wire value: 0 selects entry 1.
					if (oilCycleFunction==0) jComboBoxOilCycleFunction.setSelectedIndex(1);
					else jComboBoxOilCycleFunction.setSelectedIndex(0);
					jOilCycleFunctionCheckBox.setSelected(false);
					OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
					
					// The mapping of AlarmOutputSignal to the combo entry flips with
					// SelectedSwitchControl.
					if (SelectedSwitchControl)	
					{
						if (AlarmOutputSignal==0)jComboBoxAlarmOutputSignal.setSelectedIndex(0);
						else jComboBoxAlarmOutputSignal.setSelectedIndex(1);
						jAlarmOutputSignalCheckBox.setSelected(false);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();				
					}
					else
					{
						if (AlarmOutputSignal==0)jComboBoxAlarmOutputSignal.setSelectedIndex(1);
						else jComboBoxAlarmOutputSignal.setSelectedIndex(0);	
						jAlarmOutputSignalCheckBox.setSelected(false);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
					}	
					
					// Set the input select
					if (RunInsignal > (RunInComboBox.getItemCount() -1)) RunInsignal = 0;
					RunInComboBox.setSelectedIndex(RunInsignal);
					RunInCheckBox.setSelected(false);
					RunInSignalSelected = RunInCheckBox.isSelected();
					
					COMPosValue.setText(Integer.toString(COMPPosValue));
					jCOMPosValueCheckbox.setSelected(false);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
					COMNegValue.setText(Integer.toString(COMPNegValue));
					jCOMNegValueCheckbox.setSelected(false);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();   
				
					TempCalSeleceted = false;
					
					// Set the triggersetpoint
					if ((SetTriggerSetPoint<0) || (SetTriggerSetPoint>100)) SetTriggerSetPoint = 0;
					SetTriggerPointValue.setText(Integer.toString(SetTriggerSetPoint));
					SetTriggerPointCheckBox.setSelected(false);
					SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
					getAcModeCheckBox().setSelected(false);
					SetAcModeSelected = false;
					
					boolean trueOrFalse = false;
					// Offset calibration and heater set point controls are enabled only for
					// software number 27 or higher.
					if (GlobalSoftwareVersionNumber>=27)
					{
						trueOrFalse = true;
					}
					
					btnOffsetCalibrate.setEnabled(trueOrFalse);
					lblOffsetCalibrate.setEnabled(trueOrFalse);
					lblHeaterSetPoint.setEnabled(trueOrFalse);
					chckbxHeaterSetPoint.setEnabled(trueOrFalse);
					textFieldHeaterSetPoint.setEnabled(trueOrFalse);
					
					textFieldHeaterSetPoint.setText(Integer.toString(heaterSetPoint));
					chckbxHeaterSetPoint.setSelected(false);
					
					
				} 
				
				// Live readings are updated on every configuration message, whether or not the
				// fields above were refreshed.
				textFieldActualTemp.setText(String.format(Locale.US,"%2d°C", ActualTemperature));
				textFieldTriggerSetPoint.setText(String.format(Locale.US,"%.1f", TriggerSetPointFloat));
				textFieldActualMeas.setText(String.format(Locale.US,"%.1f", ActualMeasurementFloat));
				
				if (versionNumberAfter25012012Year>=20)
				{
					// Let us see if have to reset the newly added text form controls
					if (!chckbxEditSpanAndMax.isSelected())
					{
						float zeroValueFloat = zeroValue/100f;
						float maxValueFloat = maxValue/100f;
						textFieldZeroCalibration.setText(String.format(Locale.US,"%.1f", zeroValueFloat));
						textFieldMaxCalibration.setText(String.format(Locale.US,"%.1f", maxValueFloat));
						
						// and do litte math to calculate the hysterese point
						
						float hystereseInPf = (((float)(SetTriggerSetPoint - oilFeedHysterese - 0) * (float)(maxValueFloat-zeroValueFloat))/(float)100)+zeroValueFloat;
						textFieldHysteresisPoint.setText(String.format(Locale.US,"%.1f", hystereseInPf));
					}
					
					if (!chckbxEditHborSetAndHys.isSelected())
					{
						// Both values come in hundredths; e.g. 2550 is shown as 25.5.
						float hborSetInPf = (float) hborSetCalibration / (float) 100;
						float hborHysInPf = (float) hborHysCalibration / (float) 100;
						textFieldHborTriggerSetPoint.setText(String.format(Locale.US,"%.1f", hborSetInPf));
						textFieldHborHysteresisPoint.setText(String.format(Locale.US,"%.1f", hborHysInPf));
					}
				}
		}
		else if(msgType==35)
		{
			StopGetConfigurationsTimer();
			
			// Lets see if there is feedback from the sensor 
			StopNoReplyTimer();
			// Only a value of 1 shows the success dialog; the follow-up timer runs either way.
			int success = payloadData[i++];
			if(success==1) JOptionPane.showMessageDialog(null,"The data is received successfully","Success",JOptionPane.INFORMATION_MESSAGE,Graphics.HBPSensorOK);
			TimerToDo(2000,2);
		}
  }

}
