package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.io.File;
import java.util.Locale;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBUNICAP_SW extends HBToolBase 
{

	private JTextField textFieldFilterTime;

	boolean ShowConfigurationSelected;
	int countDownForSync;

	private JCheckBox chckBxFilterTime;
	private Color DefaultColor;
	private JLabel GetVersionNumber;
	
	Timer timer10;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberRetriesFailCounter;
	int unknownFailCounter;  
	int gDefaultMissingResponse_c;
	int missingResponse;
	int sensorID;

	byte [] payloadData;
	
	private StyledDocument BootloadDoc;

	boolean Atmega328PDevice;
	
	private JComboBox<String> comboBoxSensorType;
	private JLabel PackageSend;
	private JButton btnShowSensorSettings;
	private JCheckBox chckBxOutput;
	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMaxCalibrationHbor;
	private JTextField textFieldMeasurement;
	private JCheckBox chckBxHighLimit;
	private JCheckBox chckBxSensorType;
	private JComboBox<String> comboBoxOutput;
	private JTextField textFieldMinCalibration;
	private JTextArea textArea;
	private JComboBox<String> comboBoxHighLimit;
	private JComboBox<String> comboBoxMode;
	private JCheckBox chckBxMode;
	private JComboBox<String> comboBoxHallSensor;
	private JCheckBox chckBxHallSensor;

	float pfConversionFactor;

	//-------- Sensor settings - read from sensor --------

	int NPNorPNPSelect;
	int NCorNOSelect;
	
	int DisableHighLimit;	

	long triggerSetPoint;
	long triggerHysteresis;

	int isHbor;

	long oilTriggerSetPoint;
	long oilTriggerHysteresis;

	int filterTimeConstant;

	int sensorType;
	
	// actual capacitance
	int capacitance;
	int capacitanceWithoutOffset;
	int capacitanceOffset;
	int addOrSubtractCapacitanceOffset;

	long zeroCapacitance;
	long maxCapacitance;
	long oilMaxCapacitance;
	
	int temperatureCelcius;
	long temperatureOffset;
	int  addOrSubtractTemperatureOffset;

	int versionNumber; 
	int TriggerPercent;
	int HysteresisPercent;
	int TriggerPercentHbor;
	int HysteresisPercentHbor;
	long debug;
	int HallSensorActive;
	int relativeMode;
	
	int HeaterSetPoint;
	long HighLimitSetPoint;
	long HighLimitHysteresis;
	int LedIndication;
	long CompTempMin;
	long CompTempMax;
	long CompMin;
	long CompMax;
	
	long CapacitanceMin;
	
	private float maxCapacitanceInPf;
	private float zeroCapacitanceInPf;
	
	//Max capacitance in pF for oil
	private float maxCapacitanceOilInPf;
	
	// trigger point
	private float triggerCapInPf;
	// hysteresis
	private float hysteresisCapInPf;

	//capacitance in pF for oil
	private float triggerCapHborInPf;
	//hysteresis for oil
	private float hysteresisCapHborInPf;

	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckBxHeaterSetPoint;
	private JTextField textFieldHighLimitSetPoint;
	private JCheckBox chckBxHighLimitSetPoint;
	private JTextField textFieldHighLimitHysteresis;
	private JCheckBox chckBxHighLimitHysteresis;
	private JTextField textFieldTemperatureMeasurement;

	private JTextField textFieldTemperatureOffset;
	private JTextField textFieldCapacitiveOffset;
	private JCheckBox chckBxTemperatureOffset;
	private JCheckBox chckBxCapacitiveOffset;
	private JComboBox<String> comboBoxLedIndication;
	private JCheckBox chckBxLedIndication;
	private JTextField textFieldCompensationTempMin;
	private JTextField textFieldCompensationTempMax;
	private JTextField textFieldCompMin;
	private JTextField textFieldCompMax;
	private JCheckBox chckBxCompensationTempMax;
	private JCheckBox chckBxCompensationTempMin;
	private JCheckBox chckBxCompMax;
	private JCheckBox chckBxCompMin;
	private JTextField textFieldCapacitanceMin;
	private JCheckBox chckBxCapacitanceMin;

	/**
	 * Handles one received message. payloadData[0] is the message type; types other than 0xAE,
	 * 0x22 and 0x23 are ignored. unknownFailCounter is reset for any message, including an ignored
	 * one.
	 */
	private void UpdateSettings()
	{
		File fileToSaveLogData = null;
		
		int i = 0;
		unknownFailCounter = 0;
		
		int msgType = (int)payloadData[i++] & 0xff;
		
		if(msgType == 0xAE)
		{
			// Get and show bootloader information
			int bootloadType = (int)payloadData[i++] & 0xff;
			
			if(bootloadType == 0x30)
			{
				try 
				{
					// Inserting at getLength() is always a valid offset, so the ignored
					// BadLocationException is not expected here.
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null );
				} 
				catch (BadLocationException e1) { }
								
				SendBootloadStart();
			}
			else if(bootloadType == 0x10)
			{
				// we get a receive package
				// parse receive message
				String sequenceNumberString = null;

				// The sequence number is 2 bytes, little-endian, unsigned, so 0..65535. For
				// example, bytes 05 01 give 261.
				receivedSequenceNumber = (int)payloadData[i++] & 0xff;
				receivedSequenceNumber += (((int)payloadData[i++] & 0xff) << 8);
				
				// Check if correct sequence number is received
				if(receivedSequenceNumber == sequenceNumber)
				{
					// got correct number we send 128 bytes each time
					BytesSend += 128;
					
				}
				
				sequenceNumberString = "Bootloading: ";
				
				// Show number of packages send
				sequenceNumberString = sequenceNumberString + receivedSequenceNumber;
							
				// and total packages
				if(Atmega328PDevice)
				{
					// 239 and 111 are one less than the page counts 240 and 112 announced at 0x40.
					sequenceNumberString = sequenceNumberString + " of 239";
				}
				else
				{
					sequenceNumberString = sequenceNumberString + " of 111";
				}
				
				// and Bytes send
				sequenceNumberString = sequenceNumberString + "   Bytes send: ";
				sequenceNumberString = sequenceNumberString + BytesSend;
				sequenceNumberString = sequenceNumberString + "   Retries: ";
				sequenceNumberString = sequenceNumberString + sequenceNumberRetriesFailCounter;
				
				PackageSend.setText(sequenceNumberString);
				
				HandleBootloadSequence();
								
			}
			else if(bootloadType == 0x40)
			{
				// Lets goo, we are ready to start bootloading
				try 
				{
					if(Atmega328PDevice)
					{
						// 240 pages * 128 bytes = 30720. The 112-page text below works the same
						// way: 112 * 128 = 14336.
						BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null );
					}
					else
					{
						BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null );
					}
				} 
				catch (BadLocationException e1) { }

				SendTheChecksum();
			}
			else if(bootloadType == 0x20)
			{
				// Do some failure handling
				StartConfigurationTimer();
				
				// The configuration timer is restarted before timer10 is cancelled. This lets
				// normal polling resume once bootloading has ended, whether by failure here or by
				// success at 0x50.
				timer10.cancel();
				
				// This is the only bootload reply carrying a code after the subtype byte. It is
				// read unsigned, 0..255.
				int fail = payloadData[i++] & 0xff;
				
				try 
				{
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + fail + "\n", null );
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null );
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null );
				} 
				catch (BadLocationException e1) { }
				
				BootloadFail();
			}
			else if(bootloadType == 0x50)
			{
				StartConfigurationTimer();
				timer10.cancel();
				try 
				{
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null );
				} 
				catch (BadLocationException e1) { }
				
				BootloadSuccess();
			}
			
		}
		else if(msgType == 0x22)
		{
			StopNoReplyTimer();
			// A valid settings reply restores the full missing-response allowance.
			missingResponse = gDefaultMissingResponse_c;
			
			Float ff = 0.0f;
			
			// values are sent little-endian, multi-byte values are 4 bytes unless noted
			NPNorPNPSelect = (int)payloadData[i++];
			NCorNOSelect = (int)payloadData[i++];
			DisableHighLimit = (int)payloadData[i++];
			
			triggerSetPoint = payloadData[i++] & 0xff;;
			triggerSetPoint += (payloadData[i++] & 0xff) << 8; 
			triggerSetPoint += (payloadData[i++] & 0xff) << 16; 
			// Each 4-byte value is built in int arithmetic before it is stored in a long. If the
			// top byte is 0x80 or higher, (b << 24) is negative and the long ends up negative too.
			// For example, bytes 00 00 00 80 give -2147483648, not 2147483648. So these longs hold
			// signed 32-bit values.
			triggerSetPoint+= (payloadData[i++] & 0xff) << 24; 
			
			triggerHysteresis = payloadData[i++] & 0xff; 
			triggerHysteresis += (payloadData[i++] & 0xff) << 8; 
			triggerHysteresis += (payloadData[i++] & 0xff) << 16; 
			triggerHysteresis += (payloadData[i++] & 0xff) << 24; 
			
			isHbor = (int)payloadData[i++];
			
			oilTriggerSetPoint = payloadData[i++] & 0xff;
			oilTriggerSetPoint += (payloadData[i++] & 0xff) << 8; 
			oilTriggerSetPoint += (payloadData[i++] & 0xff) << 16; 
			oilTriggerSetPoint += (payloadData[i++] & 0xff) << 24;
			
			oilTriggerHysteresis = payloadData[i++] & 0xff;
			oilTriggerHysteresis += (payloadData[i++] & 0xff) << 8; 
			oilTriggerHysteresis += (payloadData[i++] & 0xff) << 16; 
			oilTriggerHysteresis += (payloadData[i++] & 0xff) << 24;
			
			filterTimeConstant = (int)payloadData[i++];
			sensorType = (int)payloadData[i++]; 
			
			capacitance = payloadData[i++] & 0xff; 
			capacitance += (payloadData[i++] & 0xff) << 8; 
			capacitance += (payloadData[i++] & 0xff) << 16; 
			capacitance += (payloadData[i++] & 0xff) << 24;
			
			capacitanceWithoutOffset = payloadData[i++] & 0xff;
			capacitanceWithoutOffset += (payloadData[i++] & 0xff) << 8; 
			capacitanceWithoutOffset += (payloadData[i++] & 0xff) << 16; 
			capacitanceWithoutOffset += (payloadData[i++] & 0xff) << 24;
			
			capacitanceOffset = payloadData[i++] & 0xff;
			capacitanceOffset += (payloadData[i++] & 0xff) << 8; 
			capacitanceOffset += (payloadData[i++] & 0xff) << 16; 
			capacitanceOffset += (payloadData[i++] & 0xff) << 24;
			
			addOrSubtractCapacitanceOffset = (int)payloadData[i++];
			
			zeroCapacitance = payloadData[i++] & 0xff;
			zeroCapacitance += (payloadData[i++] & 0xff) << 8; 
			zeroCapacitance += (payloadData[i++] & 0xff) << 16; 
			zeroCapacitance += (payloadData[i++] & 0xff) << 24;
			
			maxCapacitance = payloadData[i++] & 0xff;
			maxCapacitance += (payloadData[i++] & 0xff) << 8; 
			maxCapacitance += (payloadData[i++] & 0xff) << 16; 
			maxCapacitance += (payloadData[i++] & 0xff) << 24;
			
			oilMaxCapacitance = payloadData[i++] & 0xff;
			oilMaxCapacitance += (payloadData[i++] & 0xff) << 8; 
			oilMaxCapacitance += (payloadData[i++] & 0xff) << 16; 
			oilMaxCapacitance += (payloadData[i++] & 0xff) << 24;
			
			temperatureCelcius = (int)payloadData[i++] & 0xff;
			temperatureCelcius += (payloadData[i++] & 0xff) << 8; 
			temperatureCelcius += (payloadData[i++] & 0xff) << 16; 
			temperatureCelcius += (payloadData[i++] & 0xff) << 24;
			
			temperatureOffset = payloadData[i++] & 0xff;
			temperatureOffset += (payloadData[i++] & 0xff) << 8; 
			temperatureOffset += (payloadData[i++] & 0xff) << 16; 
			temperatureOffset += (payloadData[i++] & 0xff) << 24;

			addOrSubtractTemperatureOffset = (int)payloadData[i++];

			versionNumber = (int)payloadData[i++];
			TriggerPercent = (int)payloadData[i++];
			HysteresisPercent = (int)payloadData[i++];
			TriggerPercentHbor = (int)payloadData[i++];
			HysteresisPercentHbor = (int)payloadData[i++];

			debug = payloadData[i++] & 0xff;
			debug += (payloadData[i++] & 0xff) << 8; 
			debug += (payloadData[i++] & 0xff) << 16; 
			debug += (payloadData[i++] & 0xff) << 24;

			HallSensorActive = (int)payloadData[i++];
			relativeMode  = (int)payloadData[i++];
			
			// 2 bytes
			HeaterSetPoint = payloadData[i++] & 0xff;
			HeaterSetPoint += (payloadData[i++] & 0xff) << 8; 

			HighLimitSetPoint = payloadData[i++] & 0xff;
			HighLimitSetPoint += (payloadData[i++] & 0xff) << 8; 
			HighLimitSetPoint += (payloadData[i++] & 0xff) << 16; 
			HighLimitSetPoint += (payloadData[i++] & 0xff) << 24;

			HighLimitHysteresis = payloadData[i++] & 0xff;
			HighLimitHysteresis += (payloadData[i++] & 0xff) << 8; 
			HighLimitHysteresis += (payloadData[i++] & 0xff) << 16; 
			HighLimitHysteresis += (payloadData[i++] & 0xff) << 24;
			
			LedIndication = (int)payloadData[i++];;
			
			CompTempMin = payloadData[i++] & 0xff;
			CompTempMin += (payloadData[i++] & 0xff) << 8; 
			CompTempMin += (payloadData[i++] & 0xff) << 16; 
			CompTempMin += (payloadData[i++] & 0xff) << 24;
	
			CompTempMax = payloadData[i++] & 0xff;
			CompTempMax += (payloadData[i++] & 0xff) << 8; 
			CompTempMax += (payloadData[i++] & 0xff) << 16; 
			CompTempMax += (payloadData[i++] & 0xff) << 24;
			
			CompMin = payloadData[i++] & 0xff;
			CompMin += (payloadData[i++] & 0xff) << 8; 
			CompMin += (payloadData[i++] & 0xff) << 16; 
			CompMin += (payloadData[i++] & 0xff) << 24;
			
			CompMax = payloadData[i++] & 0xff;
			CompMax += (payloadData[i++] & 0xff) << 8; 
			CompMax += (payloadData[i++] & 0xff) << 16; 
			CompMax += (payloadData[i++] & 0xff) << 24;

			CapacitanceMin = payloadData[i++] & 0xff;
			CapacitanceMin += (payloadData[i++] & 0xff) << 8; 
			CapacitanceMin += (payloadData[i++] & 0xff) << 16; 
			CapacitanceMin += (payloadData[i++] & 0xff) << 24;
			
			ThisIsNewHWWeAreTalkingTo(true, (int)sensorID);
			
			// Show all data on gui
	        
	        String s = "";
	        // Calculate capacitance to show actual value
			ff = (float)capacitance/pfConversionFactor; 
			// Locale.US keeps a '.' decimal separator whatever the machine's default locale is.
			s = String.format(Locale.US, "%.3f pF", ff);
	        
			
			textFieldMeasurement.setText(s);
			
			
			
//----debug			
			 String binary = Integer.toBinaryString((int)debug);
			 String hexDebug = Integer.toHexString((int)debug);
			 
			
			 // Pads the binary text to 32 characters so that bit positions line up. For example, 5
			 // becomes 29 zeros followed by 101.
			 String binary2 = String.format("%32s", Integer.toBinaryString(capacitanceWithoutOffset)).replaceAll(" ", "0");
			
			textArea.setText("DEBUG: " + binary + "\noilTriggerSetPoint: " + oilTriggerSetPoint + " - "+ oilTriggerHysteresis +"\ncapacitanceWithoutOffset: " + capacitanceWithoutOffset + "\nCAPWOO: " + binary2 + "\ncapacitanceOffset: " + capacitanceOffset + "\ncapacitance: " + capacitance);
			
			s = String.format(Locale.US, "%d \u00b0C", temperatureCelcius);
			textFieldTemperatureMeasurement.setText(s);
			
			// Settings are copied into the form only after countDownForSync reaches zero. Each
			// 0x22 reply lowers it by one. Live measurement fields above are refreshed on every
			// reply either way.
			if(countDownForSync > 0)
				countDownForSync--;
			
			// do we need to refresh the settings
			if(ShowConfigurationSelected && (countDownForSync == 0))
			{
				// Clearing the flag makes this refresh run once per request. The clear checkboxes
				// below mark every setting as unchanged against the sensor.
				ShowConfigurationSelected = false;
				
				btnShowSensorSettings.setBackground(DefaultColor);
				
				/*
				 * OUT
				 */
				
				if(NPNorPNPSelect == 1)
				{
					if(NCorNOSelect == 0)
					{
						s = "PNP/NO";
					}
					else
					{
						s = "PNP/NC";
					}					
				}
				else
				{
					if(NCorNOSelect == 0)
					{
						s = "NPN/NO";
					}
					else
					{
						s = "NPN/NC";
					}					
				}
				
				comboBoxOutput.setSelectedItem(s);
				chckBxOutput.setSelected(false);
								
				// The index comes straight from a signed sensor byte. In Swing, -1 clears the
				// selection, and any index past the item count throws IllegalArgumentException.
				// The same applies to the other setSelectedIndex calls below.
				comboBoxHighLimit.setSelectedIndex(DisableHighLimit);
				chckBxHighLimit.setSelected(false);

				maxCapacitanceInPf = (float)maxCapacitance/pfConversionFactor;
				zeroCapacitanceInPf = (float)zeroCapacitance/pfConversionFactor;

				maxCapacitanceOilInPf = (float)oilMaxCapacitance/pfConversionFactor;
				
				triggerCapInPf = (float)triggerSetPoint/pfConversionFactor;
				hysteresisCapInPf = (float)triggerHysteresis/pfConversionFactor;

				triggerCapHborInPf = (float)oilTriggerSetPoint/pfConversionFactor;
				hysteresisCapHborInPf = (float)oilTriggerHysteresis/pfConversionFactor;
				
				comboBoxMode.setSelectedIndex(relativeMode);
				chckBxMode.setSelected(false);
				
				// This is called after comboBoxMode is set, so the mode-dependent fields match the
				// index just shown.
				setMode(relativeMode, false);
				
				// Update meassurement fields with data---	
					s = String.format(Locale.US, "%.3f pF", zeroCapacitanceInPf);
					textFieldMinCalibration.setText(s);
					
					s = String.format(Locale.US, "%.3f pF", maxCapacitanceInPf);
					textFieldMaxCalibration.setText(s);

					s = String.format(Locale.US, "%.3f pF", maxCapacitanceOilInPf);
					textFieldMaxCalibrationHbor.setText(s);
				
				s = Integer.toString(filterTimeConstant);
				textFieldFilterTime.setText(s);
				chckBxFilterTime.setSelected(false);
				
				s = Integer.toString(versionNumber);
				GetVersionNumber.setText("Sensor Firmware: " + s);
				
				comboBoxSensorType.setSelectedIndex(sensorType);
				chckBxSensorType.setSelected(false);
								
				comboBoxHallSensor.setSelectedIndex(HallSensorActive);
				chckBxHallSensor.setSelected(false);
		       	
				s = String.format(Locale.US, "%d", HeaterSetPoint);
				textFieldHeaterSetPoint.setText(s);
				chckBxHeaterSetPoint.setSelected(false);
				
				float v = 0.0f;
				
				v = (float)HighLimitSetPoint/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", v);
				textFieldHighLimitSetPoint.setText(s);
				chckBxHighLimitSetPoint.setSelected(false);
				
				
				float ws = 0.0f; 
				
				ws = (float)HighLimitHysteresis/pfConversionFactor; 
				s = String.format(Locale.US, "%.3f", ws);
				textFieldHighLimitHysteresis.setText(s);
				chckBxHighLimitHysteresis.setSelected(false);
				
				// The temperature offset is shown raw, without scaling, unlike the capacitive
				// offset below.
				textFieldTemperatureOffset.setText(""+temperatureOffset);
				chckBxTemperatureOffset.setSelected(false);

				float fws = (float) capacitanceOffset/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", fws);
				textFieldCapacitiveOffset.setText(s);
				chckBxCapacitiveOffset.setSelected(false);

				
				comboBoxLedIndication.setSelectedIndex(LedIndication);
				chckBxLedIndication.setSelected(false);
				
				// compensation temperatures are sent in hundredths
				float tms = CompTempMin/100.0f;
				s = String.format(Locale.US, "%.2f", tms);
				textFieldCompensationTempMin.setText(s);
				chckBxCompensationTempMin.setSelected(false);
				
				tms = CompTempMax/100.0f;
				s = String.format(Locale.US, "%.2f", tms);
				textFieldCompensationTempMax.setText(s);
				chckBxCompensationTempMax.setSelected(false);
				
				tms = (float)CompMin/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", tms);
				textFieldCompMin.setText(s);
				chckBxCompMin.setSelected(false);
				
				tms = (float)CompMax/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", tms);
				textFieldCompMax.setText(s);
				chckBxCompMax.setSelected(false);

				tms = (float)CapacitanceMin/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", tms);
				textFieldCapacitanceMin.setText(s);
				chckBxCapacitanceMin.setSelected(false);
			}
		}
		else if(msgType == 0x23)
		{
			// Polling is stopped while the result dialog is shown. showMessageDialog is modal and
			// blocks, so polling restarts only after the user closes it.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			// This is a reply of the save message
			int responseType = payloadData[i++] & 0xff;
			// check if write was succes
			if(responseType == 0x01)
			{
				// write was succesfull
				JOptionPane.showMessageDialog(null,
					    "The data is received successfully",
					    "Success",
					    JOptionPane.INFORMATION_MESSAGE,
					    Graphics.HBPSensorOK);
			}
			else
			{
				JOptionPane.showMessageDialog(null,
					    "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again",
					    "alert",
					    JOptionPane.ERROR_MESSAGE,
					    Graphics.HBSensorTypeFail);
			}
			
			StartConfigurationTimer();
		}
	}
}
