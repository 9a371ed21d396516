/*
 * Runs a Swing window that reads and writes the settings of one kind of gas sensor over a serial
 * port, using the inherited serialPortHandler. A chain of one-shot java.util.Timer tasks polls the
 * sensor with a get-configuration request about every half second. The UART callback rebuilds
 * reply frames byte by byte, checks their 16-bit checksum and hands good ones to UpdateSettings,
 * which fills the form or reports the result of a write. Set-configuration and reset-to-default
 * frames are built from the form and its checkbox flags; polling is stopped before they are sent
 * and resumes afterwards. Settings can also be saved to and loaded from text files, and most state
 * lives in fields shared by the Swing thread, the timer threads and the serial callback.
 */
package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LookAndFeel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Every frame in either direction is 0x02, sensor ID low byte, ID high byte, payload length,
 * payload, then checksum low and high byte. The checksum adds (b XOR 0xFFFF) for each unsigned
 * byte from the ID through the payload and keeps the low 16 bits. The outgoing ID bytes 0x00, 0x70
 * give 0x7000 = 28672, the value passed to the base constructor and the only ID whose replies are
 * decoded.
 */
public class HBGS_NH3 extends HBToolBase {

	private final static long serialVersionUID = 1;

	private JPanel jContentPane;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JButton jButton3;
	private JLabel Span3DataLabel;
	private JTextField jTextPaneAlarmCSetpoint;
	/**
	 * True only after a legacy-format settings file has been loaded. While it is true, a send or a
	 * sensor dropout does not re-arm the automatic display of the sensor's values, so the loaded
	 * values stay in the form; any change of an output combo box, by the user or by code, clears
	 * it again.
	 */
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion;
	/**
	 * When true, the next configuration reply that finds countDownForSync at zero copies the
	 * sensor's values into the form and clears this flag. It is set by the show button, by
	 * autoUpdateRights(false), after a frame has been sent and after the sensor has been lost.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Counts configuration replies down before the form is filled. With 2, the first reply takes
	 * it to 1 and the second to 0, so the form is filled from the second reply after it was armed,
	 * not the first.
	 */
	int countDownForSync;
	/**
	 * Mirror flags of the row checkboxes. JCheckBox.setSelected fires no ActionListener, so every
	 * place that ticks or unticks a checkbox in code also assigns its flag by hand, as the
	 * listeners do for user clicks.
	 */
	boolean AlarmAsetpointSelected;
	boolean AlarmBsetpointSelected;
	boolean AlarmCsetpointSelected;
	boolean AlarmAoutputSelected;
	boolean SensorTypeSelected;
	boolean AlarmBoutputSelected;
	boolean AlarmCoutputSelected;
	boolean SelectedAlarmAoutput;
	boolean SelectedAlarmBoutput;
	/**
	 * Per the sensor-type combo listener the remaining codes are 2 = NH3 5000ppm, 3 = NH3 100ppm,
	 * 4 = NH3 300ppm and 5 = NH3 100% LEL; the code is sent as the value of tag 0x06.
	 */
	int SelectedSensorType; //0=1000ppm,1=CO2 1%
	boolean SelectedAlarmCoutput;
	/**
	 * Mirror flags of the calibration checkboxes. Unlike the other rows, SendSetConfiguration
	 * reads these flags instead of the checkboxes themselves, so they must be kept in step
	 * wherever a calibration checkbox is changed.
	 */
	boolean Span1DataSelected;
	boolean Span2DataSelected;
	boolean Span3DataSelected;
	boolean Span4DataSelected;
	boolean Span5DataSelected;
	private JCheckBox jAlarmCSetpointCheckBox;
	private JLabel jLabelPicture;
	private JLabel AlarmANC_NOLabel;
	private JLabel AlarmBNC_NOLabel;
	private JLabel AlarmCNC_NOLabel;
	/**
	 * Items are NC at index 0 and NO at index 1; the same index is what a configuration reply
	 * reports and what the reset sends.
	 */
	private JComboBox<String> jComboBoxAlarmCoutput;
	private JCheckBox jAlarmCoutputCheckbox;
	private JTextPane jTextPane;
	private Color DefaultColor;
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	/**
	 * Outgoing set or reset frame, filled by SendSetConfiguration or SendResetToDefault and
	 * written by SendTheMessage as its first payloadlength + 6 entries. The largest frame built
	 * here has 32 payload bytes, 38 bytes in all.
	 */
	Byte serialMsg[] = new Byte[100];
	/**
	 * The get-configuration request, rebuilt by GetReadyToSendTheConfiguration on every poll; with
	 * its one-byte payload SendGetConfiguration writes 7 entries.
	 */
	Byte serialGetConfMsg[] = new Byte[100];
	/**
	 * Payload byte count of serialMsg. It goes into byte 3, bounds the checksum loop and sets the
	 * send length, so it must be final before SendTheMessage runs.
	 */
	int payloadlength;
	int Configpayloadlength;
	/**
	 * Each timer runs one task once. TimerToDo replaces the field with a new Timer every time its
	 * number is scheduled, so cancel() on a field reaches only the latest one.
	 */
	Timer timer0; //Send Message
	Timer timer1; //SendWindowsCloseEventToDo
	Timer timer2; //GetReadyToSendTheConfiguration
	Timer timer3; //SendGetConfiguration
	Timer timer4; //No reply from sensor
	Timer timer5; //SendSetConfiguration
	
	Timer timer6; //SendResetToDefault
	Timer timer7; //Reset UART receiver
	private JLabel AlarmASetPointLabel;
	private JLabel AlarmBSetPointLabel;
	private JLabel AlarmCSetPointLabel;
	private JTextField jTextPaneAlarmASetpoint;
	private JCheckBox jAlarmASetpointCheckBox;
	private JCheckBox jSpan5DataCheckBox;
	private JLabel Span5DataLabel;
	private JPanel jHBLCSettings;
	private JPanel jHBLCCommunicationSetting;
	boolean FadeoutSendButtonAlarmAsetpointValue;
	boolean FadeoutSendButtonAlarmBsetpointValue;
	boolean FadeoutSendButtonAlarmCsetpointValue;
	boolean FadeoutSendButtonSpan1DataValue;
	boolean FadeoutSendButtonSpan2DataValue;
	boolean FadeoutSendButtonSpan3DataValue;
	boolean FadeoutSendButtonSpan4DataValue;
	boolean FadeoutSendButtonSpan5DataValue;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;

	FileInputStream fis = null;
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;

	boolean FileSelected;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	/**
	 * Number of consecutive failed writes, counted in outputStreamFailCounter, after which
	 * HandleOutputStreamError is called; the constructor sets 2, and every successful write resets
	 * the count to 0.
	 */
	int gOutputStreamFailNumber;
	
	int SelectedZoomFactor;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	
	/**
	 * missingResponse counts no-reply timeouts down from this default of 3; a configuration reply
	 * refills it, so only timeouts with no reply between them lead to the sensor being reported as
	 * lost.
	 */
	int gDefaultMissingResponse_c;
	int missingResponse;
	
	/**
	 * How many ID bytes are taken as the low byte before the high byte; with 1, the first ID byte
	 * is the low byte and the second completes the ID.
	 */
	int SensorIDInitial_c;
	
	//RecieveMessage
	int WAIT_STX;
	/**
	 * State numbers of the receive parser, assigned 0 to 4 in the constructor. The switch in the
	 * callback matches the literals 0 to 4, so these values and the case labels must agree.
	 */
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	int RecieveMsgState;
	/**
	 * Payload bytes still expected in the current frame; it ends at -1 once the first checksum
	 * byte has been taken.
	 */
	int payloadUartLenght;
	int dataCounter;
	
	/**
	 * Running checksum of the frame being received; it is cleared when a 0x02 arrives in the
	 * waiting state.
	 */
	int checkSum;
	int sensorIDCount;
	int sensorID;
	
	int progressProcentCount;
	int progressProcentDirection;
	
	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	/**
	 * Valid frames from other sensor IDs since the last good reply from this sensor; closeFrame
	 * closes the window on the second.
	 */
	int NotForThisSensorCounter;
	
	boolean AdministratorRights;
	
	boolean firstStart;
	
	boolean updateComboBox;
	
	/**
	 * With real rights this installs the UART callback, marks communication active and starts
	 * polling. StartAllTimers followed at once by StopAllTimers leaves all eight timer fields
	 * holding cancelled timers, so the many cancel() calls elsewhere never meet a null field and
	 * no task fires.
	 */
	@Override
	public void onActivate() {
		if (!simulateRights)
		{
			// The callback is installed before the first request is written, so the reply reaches
			// the parser.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers(); //set startup values of variables
			// Starts the polling chain; from here each request schedules the next one.
			GetReadyToSendTheConfiguration();
		}
		else {
			// In simulation no serial traffic starts; ShowAllParameters has an empty body.
			ShowAllParameters();
		}
	}
//*********************************************************************
	//Uart recieve
	private UartCallbackInterface Callback  = new UartCallbackInterface() {
		@Override
		public void update(byte[] readBuffer, int length) {

			int readBufIndex = 0;
			int temp, tempSens;

			while(length != 0) {
				// Each byte restarts a 50 ms timer; if no further byte comes within 50 ms,
				// Timer7ToDoTask resets the parser, so a partial frame is dropped instead of being
				// joined to the next one.
				timer7.cancel(); //Make reference time for receiver frame
				TimerToDo(50, 7);
				length--;

				switch(RecieveMsgState) {
				case 0: //WAIT_STX
					// Bytes before a 0x02 are ignored; a 0x02 starts a frame and clears the
					// counters, the ID and the checksum.
					if(readBuffer[readBufIndex] == 0x02) {
						RecieveMsgState = GET_SENSOR_ID;
						payloadUartLenght = 0;
						dataCounter = 0;
						sensorIDCount = SensorIDInitial_c;
						sensorID = 0;
						checkSum = 0;						
					}
					break;
				case 1: //GET_SENSOR_ID
					//Check Sum
					if(readBuffer[readBufIndex] < 0) {
						temp = 256 + readBuffer[readBufIndex];
						checkSum += (temp ^ 0xffff);
					}
					else {
						checkSum += (readBuffer[readBufIndex] ^ 0xffff);
					}
					checkSum = checkSum & 0xffff;
					//Sensor ID
					tempSens = readBuffer[readBufIndex];
					// With SensorIDInitial_c at 1 the first ID byte passes this test (1, then 0)
					// and is kept as the low byte; the second fails it, is added shifted left by 8
					// and moves the parser to the length. Bytes 0x00, 0x70 give 0x7000 = 28672.
					if(sensorIDCount-- != 0) {
						if(tempSens < 0) {
							sensorID = 256 + tempSens;
						}
						else {
							sensorID = tempSens;
						}
					}
					else {
						if(tempSens < 0) {
							sensorID += ((256 + tempSens) << 8);
						}
						else {
							sensorID += (tempSens << 8);
						}
						sensorIDCount = SensorIDInitial_c;
						RecieveMsgState = GET_PAYLOAD_LENGHT;
					}
					break;
				case 2: //GET_PAYLOAD_LENGHT
					//Check Sum
					if(readBuffer[readBufIndex] < 0) {
						temp = 256 + readBuffer[readBufIndex];
						checkSum += (temp ^ 0xffff);
					}
					else {
						checkSum += (readBuffer[readBufIndex] ^ 0xffff);
					}
					checkSum = checkSum & 0xffff;
					// The length is taken unsigned, 0 to 255.
					payloadUartLenght = readBuffer[readBufIndex] & 0xff;
					RecieveMsgState = GET_DATA;
					break;
				case 3: //GET_DATA
					// Checked on every payload byte so that writes into payloadData stay in range;
					// a frame whose remaining count does not fit is discarded and the parser
					// restarts.
					if(payloadUartLenght < payloadData.length - 2) {
						// Post-decrement: while bytes remain, each is summed and stored. When the
						// count was already 0, this byte is the checksum's low byte; it is stored
						// just after the payload and kept out of the sum. For length 1: the first
						// byte is payload, the second is the checksum's low byte.
						if(payloadUartLenght-- != 0) {
							//Check Sum
							if(readBuffer[readBufIndex] < 0) {
								temp = 256 + readBuffer[readBufIndex];
								checkSum += (temp ^ 0xffff);
							}
							else {
								checkSum += (readBuffer[readBufIndex] ^ 0xffff);
							}
							checkSum = checkSum & 0xffff;
							//Message
							payloadData[dataCounter++] = readBuffer[readBufIndex]; 
						}
						else { //Checksum first byte
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
						}
					}
					else {
						resetUartStateMachine();
					}
					break;
				case 4: //VALIDATE_CHECKSUM
					int receivedChecksum = 0;
					// Rebuilds the received 16-bit checksum, low byte from payloadData and high
					// byte from the current byte, both made unsigned the same way as above.
					if(payloadData[dataCounter] < 0) {//First byte
						temp = payloadData[dataCounter];
						temp = 256 + temp;
						receivedChecksum = temp;
					}
					else {
						receivedChecksum = payloadData[dataCounter];
					}

					if(readBuffer[readBufIndex] < 0) {//second byte
						temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						receivedChecksum += (temp << 8);
					}
					else {
						receivedChecksum += (readBuffer[readBufIndex] << 8);
					}

					// A mismatch drops the frame without any message. A match records the sender
					// ID; only ID 28672 is decoded, and any other valid frame counts towards
					// closing the window.
					if(checkSum == receivedChecksum) {
						connectedSensorID = sensorID;
						timer7.cancel();
						if(sensorID == 28672) {//only handle replies from this sensor type
							UpdateSettings();
						}
						else { //other sensor
							closeFrame();						
						}
					}
					// The first 300 entries of payloadData are zeroed after every complete frame,
					// good or bad, before the parser waits for the next 0x02.
					for(int x = 0; x < 300; x++) {
						payloadData[x] = 0;
					}
					resetUartStateMachine();//End

					break;

				default:
					RecieveMsgState = WAIT_STX;
				}//switch-case
				readBufIndex++;
			}//while
		}
	};	

	/**
	 * Decodes a payload from this sensor. A 0x22 reply holds, from offset 0: type, set points A,
	 * B, C (1 to 6), outputs A to C (7 to 9), sensor type (10), single bytes at 11 to 13, 16-bit
	 * values at 14 to 17, spans 1 to 5 (18 to 27), a 16-bit value at 28 to 29, version day, month,
	 * year (30 to 32) and release number (33). A 0x23 reply reports a write; other types are
	 * ignored.
	 */
	private void UpdateSettings() {
		int i = 0;
		
		int AlarmASetpoint = 0;
		int AlarmBSetpoint = 0;
		int AlarmCSetpoint = 0;
		
		int AlarmA_NC_NO_output = 0;
		int AlarmB_NC_NO_output = 0;
		int AlarmC_NC_NO_output = 0;
		
		int SensorType = 0;
		
		int Reservedbyte2 = 0;
		int Reservedbyte3 = 0;
		int Reservedbyte4 = 0;
		int Reservedbyte5 = 0;
		int Reservedbyte6 = 0;
		int Reservedbyte7 = 0;
		
		int Span1_data = 0;
		int Span2_data = 0;
		int Span3_data = 0;
		int Span4_data = 0;
		int Span5_data = 0;
		
		int versionNumber08062015Day = 0;
		int versionNumber08062015Month = 0;
		int versionNumber08062015Year = 0;
		int SoftwareReleaseNumber = 0;

		unknownFailCounter = 0;
		int msgType = payloadData[i++] & 0xFF;

		if(msgType == 0x22) { //Get config

			// A configuration reply ends the current no-reply wait and refills missingResponse, so
			// only timeouts without a reply between them count towards losing the sensor.
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			
			// 16-bit values are low byte first with each byte made unsigned: bytes 0xEE (-18) and
			// 0x02 give (256 - 18) + (2 << 8) = 238 + 512 = 750.
			if(payloadData[i] < 0) { //Alarm A Setpoint
				AlarmASetpoint = 256 + payloadData[i];
			}
			else {
				AlarmASetpoint = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { //Alarm A Setpoint
				AlarmASetpoint += (256 + payloadData[i++]) << 8;
			}
			else {
				AlarmASetpoint += (payloadData[i++]) << 8;
			}		
			
			if(payloadData[i] < 0) { //Alarm B Setpoint
				AlarmBSetpoint = 256 + payloadData[i];
			}
			else {
				AlarmBSetpoint = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { //Alarm B Setpoint
				AlarmBSetpoint += (256 + payloadData[i++]) << 8;
			}
			else {
				AlarmBSetpoint += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { //Alarm C Setpoint
				AlarmCSetpoint = 256 + payloadData[i];
			}
			else {
				AlarmCSetpoint = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { //Alarm C Setpoint
				AlarmCSetpoint += (256 + payloadData[i++]) << 8;
			}
			else {
				AlarmCSetpoint += (payloadData[i++]) << 8;
			}
			
			// Single-byte fields keep their signed byte value. The outputs are used below directly
			// as combo box indices, 0 for NC and 1 for NO.
			AlarmA_NC_NO_output = payloadData[i++];
			AlarmB_NC_NO_output = payloadData[i++];
			AlarmC_NC_NO_output = payloadData[i++];
			
			SensorType = payloadData[i++];
			Reservedbyte2 = payloadData[i++];
			Reservedbyte3 = payloadData[i++];
			Reservedbyte4 = payloadData[i++];
			
			if(payloadData[i] < 0) { 
				Reservedbyte5 = 256 + payloadData[i];
			}
			else {
				Reservedbyte5 = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Reservedbyte5 += (256 + payloadData[i++]) << 8;
			}
			else {
				Reservedbyte5 += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Reservedbyte6 = 256 + payloadData[i];
			}
			else {
				Reservedbyte6 = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Reservedbyte6 += (256 + payloadData[i++]) << 8;
			}
			else {
				Reservedbyte6 += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Span1_data = 256 + payloadData[i];
			}
			else {
				Span1_data = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Span1_data += (256 + payloadData[i++]) << 8;
			}
			else {
				Span1_data += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Span2_data = 256 + payloadData[i];
			}
			else {
				Span2_data = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Span2_data += (256 + payloadData[i++]) << 8;
			}
			else {
				Span2_data += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Span3_data = 256 + payloadData[i];
			}
			else {
				Span3_data = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Span3_data += (256 + payloadData[i++]) << 8;
			}
			else {
				Span3_data += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Span4_data = 256 + payloadData[i];
			}
			else {
				Span4_data = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Span4_data += (256 + payloadData[i++]) << 8;
			}
			else {
				Span4_data += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Span5_data = 256 + payloadData[i];
			}
			else {
				Span5_data = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Span5_data += (256 + payloadData[i++]) << 8;
			}
			else {
				Span5_data += (payloadData[i++]) << 8;
			}
			
			if(payloadData[i] < 0) { 
				Reservedbyte7 = 256 + payloadData[i];
			}
			else {
				Reservedbyte7 = payloadData[i];
			}								
			i++;

			if(payloadData[i] < 0) { 
				Reservedbyte7 += (256 + payloadData[i++]) << 8;
			}
			else {
				Reservedbyte7 += (payloadData[i++]) << 8;
			}
			
			// The version text shows day, month and year as their signed byte values, separated by
			// dots.
			String versionNumber08062015 = "Sensor SW version: ";						
			
			versionNumber08062015 += Integer.toString(payloadData[i]);
			versionNumber08062015Day = payloadData[i++];
			
			versionNumber08062015 += ".";
			versionNumber08062015 += Integer.toString(payloadData[i]);
			versionNumber08062015Month = payloadData[i++];
						
			versionNumber08062015 += ".";
			versionNumber08062015 += Integer.toString(payloadData[i]);
			versionNumber08062015Year = payloadData[i++];
			
			// The release number chooses between the two sensor-type lists below.
			SoftwareReleaseNumber = payloadData[i++];
			// Marks the sensor as present, which also resets the count of foreign-sensor frames.
			ThisIsNewHWWeAreTalkingTo(true,sensorID);
			
			SoftwareVersion.setText(versionNumber08062015);
		
			if(countDownForSync>0) countDownForSync--;

			if(ShowConfigurationSelected && countDownForSync == 0) { //Show configuration selected
			
				// Release 12 and later get the six-entry type list, older releases the three-entry
				// list.
				if (SoftwareReleaseNumber >=12) {					
					comboBoxSensorType.setModel(new DefaultComboBoxModel<String>(new String[] {"NH3 100ppm","NH3 300ppm","NH3 1000ppm","NH3 5000ppm","NH3 100% LEL","CO2 1%"}));
				}
				else {
					comboBoxSensorType.setModel(new DefaultComboBoxModel<String>(new String[] {"NH3 1000ppm","NH3 5000ppm","CO2 1%"}));
				}
				// Maps the type code to its list entry. Selecting an item fires the type combo
				// listener, which writes that type's default set points and ticks their checkboxes
				// and the type checkbox; the set point lines below run afterwards, so the sensor's
				// values replace the defaults and the ticks are cleared.
				if(SensorType ==0)  comboBoxSensorType.setSelectedItem("NH3 1000ppm");				
				if(SensorType ==1)  comboBoxSensorType.setSelectedItem("CO2 1%");
				if(SensorType ==2)  comboBoxSensorType.setSelectedItem("NH3 5000ppm");
				if(SensorType ==3)  comboBoxSensorType.setSelectedItem("NH3 100ppm");
				if(SensorType ==4)  comboBoxSensorType.setSelectedItem("NH3 300ppm");
				if(SensorType ==5)  comboBoxSensorType.setSelectedItem("NH3 100% LEL");

				// Unticks the type checkbox that the listener ticked, so a later save sends the
				// type only if the user picks it again.
				SensorTypeCheckBox.setSelected(false);					
				// Cleared so the form is filled once per request to show it.
				ShowConfigurationSelected = false;
				btnShowCurrentConf.setBackground(DefaultColor);
				jTextPaneAlarmASetpoint.setText(Integer.toString(AlarmASetpoint));
				jAlarmASetpointCheckBox.setSelected(false);
				AlarmAsetpointSelected = jAlarmASetpointCheckBox.isSelected();

				jTextPaneAlarmBSetpoint.setText(Integer.toString(AlarmBSetpoint));
				jAlarmBSetpointCheckBox.setSelected(false);
				AlarmBsetpointSelected = jAlarmBSetpointCheckBox.isSelected();

				jTextPaneAlarmCSetpoint.setText(Integer.toString(AlarmCSetpoint));
				jAlarmCSetpointCheckBox.setSelected(false);
				AlarmCsetpointSelected = jAlarmCSetpointCheckBox.isSelected();

				// setSelectedIndex fires the output combo listener, which sets the NC/NO flag,
				// ticks the row and clears SettingFileLoaded; the next line unticks the row again.
				// An index other than -1, 0 or 1 makes setSelectedIndex throw
				// IllegalArgumentException.
				jComboBoxAlarmAoutput.setSelectedIndex(AlarmA_NC_NO_output);
				jAlarmAoutputCheckbox.setSelected(false);
				AlarmAoutputSelected = jAlarmAoutputCheckbox.isSelected();

				jComboBoxAlarmBoutput.setSelectedIndex(AlarmB_NC_NO_output);
				jAlarmBoutputCheckbox.setSelected(false);
				AlarmBoutputSelected = jAlarmBoutputCheckbox.isSelected();

				jComboBoxAlarmCoutput.setSelectedIndex(AlarmC_NC_NO_output);
				jAlarmCoutputCheckbox.setSelected(false);
				AlarmCoutputSelected = jAlarmCoutputCheckbox.isSelected();

				// Calibration values are filled only with administratorRights. Their fields and
				// checkboxes are disabled when the reported year is 20 or more and the month is 2
				// or more, and enabled otherwise.
				if(administratorRights) {
					boolean isEnabled = true;
					if ((versionNumber08062015Year >=20) && (versionNumber08062015Month >=2)) isEnabled = false;
					jTextPaneSpan1Data.setEnabled(isEnabled);
					jTextPaneSpan2Data.setEnabled(isEnabled);
					jTextPaneSpan3Data.setEnabled(isEnabled);
					jTextPaneSpan4Data.setEnabled(isEnabled);
					jTextPaneSpan5Data.setEnabled(isEnabled);
					jSpan1DataCheckBox.setEnabled(isEnabled);
					jSpan2DataCheckBox.setEnabled(isEnabled);
					jSpan3DataCheckBox.setEnabled(isEnabled);
					jSpan4DataCheckBox.setEnabled(isEnabled);
					jSpan5DataCheckBox.setEnabled(isEnabled);

					jTextPaneSpan1Data.setText(Integer.toString(Span1_data));
					jSpan1DataCheckBox.setSelected(false);
					Span1DataSelected = jSpan1DataCheckBox.isSelected();	
	
					jTextPaneSpan2Data.setText(Integer.toString(Span2_data));
					jSpan2DataCheckBox.setSelected(false);
					Span2DataSelected = jSpan2DataCheckBox.isSelected();
	
					jTextPaneSpan3Data.setText(Integer.toString(Span3_data));
					jSpan3DataCheckBox.setSelected(false);
					Span3DataSelected = jSpan3DataCheckBox.isSelected();
	
					jTextPaneSpan4Data.setText(Integer.toString(Span4_data));
					jSpan4DataCheckBox.setSelected(false);
					Span4DataSelected = jSpan4DataCheckBox.isSelected();

					jTextPaneSpan5Data.setText(Integer.toString(Span5_data));
					jSpan5DataCheckBox.setSelected(false);
					Span5DataSelected = jSpan5DataCheckBox.isSelected();
				}
			}			
		}
		else if(msgType == 0x23) { //Set config
			// A write reply stops both the polling chain and the no-reply wait before the result
			// dialog; only a success byte of 1 counts as success.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			int success = payloadData[i++];

			if(success == 1) {
				JOptionPane.showMessageDialog(null,"The data is received successfully","Success",JOptionPane.INFORMATION_MESSAGE,Graphics.HBPSensorOK);
			}
			else {
				JOptionPane.showMessageDialog(null,"WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again","alert", JOptionPane.OK_OPTION,Graphics.HBSensorTypeFail);
			}

			// Polling resumes 500 ms later. showMessageDialog blocks until the dialog is closed,
			// so this runs only after the user has dismissed it.
			StartConfigurationTimer();

		}  
		
	}//void private updateSettings
	
	/**
	 * Returns the parser to waiting for 0x02 and cancels the inter-byte timer; checkSum is cleared
	 * later, when the next 0x02 arrives.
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
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The first call builds the whole widget tree through the getJPanel, getCommandPanel,
			// getJTabbedPane and getJPanel6 chain.
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(),BorderLayout.CENTER);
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

	/**
	 * This method initializes jTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel6
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// The tab uses a null layout, so every widget is placed by explicit bounds.
		if (jPanel6 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(249, 378, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 378, 88, 16));
			SaveSettings.setText("Save settings:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.green.darker());
			Span2DataLabel = new JLabel();
			Span2DataLabel.setBounds(new Rectangle(190, 504, 146, 15));
			Span2DataLabel.setText("Calibration data 2 in ppm:");
			Span2DataLabel.setVisible(false);
			Span1DataLabel = new JLabel();
			Span1DataLabel.setBounds(new Rectangle(25, 504, 155, 15));
			Span1DataLabel.setText("Calibration data 1 in ppm:");
			AlarmANC_NOLabel = new JLabel();
			AlarmANC_NOLabel.setBounds(new Rectangle(190, 132, 127, 15));
			AlarmANC_NOLabel.setText("Alarm A output:");
			AlarmBNC_NOLabel = new JLabel();
			AlarmBNC_NOLabel.setBounds(new Rectangle(190, 180, 92, 15));
			AlarmBNC_NOLabel.setText("Alarm B output:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			AlarmASetPointLabel = new JLabel();
			AlarmASetPointLabel.setBounds(new Rectangle(25, 132, 142, 15));
			AlarmASetPointLabel.setText("Alarm A set point in ppm:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			AlarmCNC_NOLabel = new JLabel();
			AlarmCNC_NOLabel.setBounds(new Rectangle(190, 232, 150, 15));
			AlarmCNC_NOLabel.setText("Alarm C output:");
			// Clicking the picture opens a fixed web page in the desktop browser; URI or browser
			// errors are only printed.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.toolmaker.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			Span5DataLabel = new JLabel();
			Span5DataLabel.setBounds(new Rectangle(190, 557, 146, 15));
			Span5DataLabel.setText("Calibration data 5 in ppm:");
			Span1DataLabel.setVisible(false);
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			
			comboBoxSensorType = new JComboBox<String>();
			// Picking a type writes that type's default set points, switches the unit text to %
			// for the LEL type, ticks the three set point checkboxes and the type checkbox so a
			// save sends them, and recolours the fields. For NH3 300ppm the fields become 225, 150
			// and 60.
			comboBoxSensorType.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0){
					String unit;
					unit="ppm";
					if(comboBoxSensorType.getSelectedItem()=="NH3 100ppm") {
						SelectedSensorType = 3; 
						jTextPaneAlarmASetpoint.setText("75");
						jTextPaneAlarmBSetpoint.setText("50");
						jTextPaneAlarmCSetpoint.setText("25");
					}
					else if(comboBoxSensorType.getSelectedItem()=="NH3 300ppm") {
						SelectedSensorType = 4; 
						jTextPaneAlarmASetpoint.setText("225");
						jTextPaneAlarmBSetpoint.setText("150");
						jTextPaneAlarmCSetpoint.setText("60");
					}
					else if(comboBoxSensorType.getSelectedItem()=="NH3 1000ppm") {
						SelectedSensorType = 0; 
						jTextPaneAlarmASetpoint.setText("750");
						jTextPaneAlarmBSetpoint.setText("500");
						jTextPaneAlarmCSetpoint.setText("200");
					}
					else if(comboBoxSensorType.getSelectedItem()=="NH3 5000ppm") {
						SelectedSensorType = 2;
						jTextPaneAlarmASetpoint.setText("4000");
						jTextPaneAlarmBSetpoint.setText("2500");
						jTextPaneAlarmCSetpoint.setText("1000");
					}
					else if(comboBoxSensorType.getSelectedItem()=="NH3 100% LEL") {
						SelectedSensorType = 5; 
						jTextPaneAlarmASetpoint.setText("75");
						jTextPaneAlarmBSetpoint.setText("50");
						jTextPaneAlarmCSetpoint.setText("20");
						// Only the LEL type shows its set points in %; every other type shows ppm.
						unit="%";
					}
					else if(comboBoxSensorType.getSelectedItem()=="CO2 1%") {
						SelectedSensorType = 1;
						jTextPaneAlarmASetpoint.setText("7500");
						jTextPaneAlarmBSetpoint.setText("5000");
						jTextPaneAlarmCSetpoint.setText("2000");
					}
					AlarmASetPointLabel.setText("Alarm A set point in "+unit+":");
					AlarmBSetPointLabel.setText("Alarm B set point in "+unit+":");
					AlarmCSetPointLabel.setText("Alarm C set point in "+unit+":");
					jAlarmASetpointCheckBox.setSelected(true);
					jAlarmBSetpointCheckBox.setSelected(true);
					jAlarmCSetpointCheckBox.setSelected(true);
					AlarmAsetpointSelected = true;
					AlarmBsetpointSelected = true;
					AlarmCsetpointSelected = true;
					
					// Runs after the defaults are written, so the parsing inside it sees numeric
					// text.
					ValidateVariableSimple();
					
					SensorTypeCheckBox.setSelected(true);
					SensorTypeSelected = true;
				}
			});
			// The items here must match the literals compared in the listener above,
			// getMaxPPMValue, ValidateVariableSimple and SendResetToDefault.
			comboBoxSensorType.setModel(new DefaultComboBoxModel<String>(new String[] {"NH3 100ppm","NH3 300ppm","NH3 1000ppm","NH3 5000ppm","NH3 100% LEL","CO2 1%"}));
			
			comboBoxSensorType.setBounds(327, 152, 122, 25);
			jPanel6.add(comboBoxSensorType);
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(Span5DataLabel, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJSpan5DataCheckBox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneAlarmCSetpoint(), null);
			jPanel6.add(getjAlarmSettingCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(AlarmCNC_NOLabel, null);
			jPanel6.add(getJComboBoxAlarmCoutput(), null);
			jPanel6.add(getJAlarmCoutputCheckbox(), null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(),null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(AlarmASetPointLabel, null);
			jPanel6.add(getJTextPaneAlarmASetpoint(), null);
			jPanel6.add(getJAlarmASetpointCheckBox(), null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(AlarmBNC_NOLabel, null);
			jPanel6.add(AlarmANC_NOLabel, null);
			jPanel6.add(getJAlarmBoutputCheckbox(), null);
			jPanel6.add(getJAlarmAoutputCheckbox(), null);
			jPanel6.add(getJComboBoxAlarmBoutput(), null);
			jPanel6.add(getJComboBoxAlarmAoutput(), null);
			jPanel6.add(getJTextPaneSpan1Data(), null);
			jPanel6.add(getJTextPaneSpan2Data(), null);
			jPanel6.add(getJSpan1DataCheckBox(), null);
			jPanel6.add(getJSpan2DataCheckBox(), null);
			jPanel6.add(Span1DataLabel, null);
			jPanel6.add(Span2DataLabel, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getJSpan3DataCheckBox());
			Span3DataLabel = new JLabel();
			Span3DataLabel.setText("Calibration data 3 in ppm:");
			Span3DataLabel.setBounds(new Rectangle(371, 504, 146, 15));		
			Span3DataLabel.setVisible(false);
			jPanel6.add(Span3DataLabel);
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getSpan4DataLabel());
			AlarmBSetPointLabel = new JLabel();
			AlarmBSetPointLabel.setText("Alarm B set point in ppm:");
			// Only the last setBounds call takes effect; the same holds for the other widgets
			// below that set their bounds twice.
			AlarmBSetPointLabel.setBounds(new Rectangle(25, 132, 142, 15));
			AlarmBSetPointLabel.setBounds(25, 180, 142, 15);
			jPanel6.add(AlarmBSetPointLabel);
			jPanel6.add(getJAlarmBSetpointCheckBox());
			jPanel6.add(getJTextPaneAlarmBSetpoint());
			AlarmCSetPointLabel = new JLabel();
			AlarmCSetPointLabel.setText("Alarm C set point in ppm:");
			AlarmCSetPointLabel.setBounds(new Rectangle(25, 132, 142, 15));
			AlarmCSetPointLabel.setBounds(25, 232, 142, 15);
			jPanel6.add(AlarmCSetPointLabel);
			jPanel6.add(getJTextPaneSpan3Data());
			jPanel6.add(getJTextPaneSpan5Data());
			jPanel6.add(getJTextPaneSpan4Data());
			jPanel6.add(getJSpan4DataCheckBox());
			// The bordered group panels are added last. In Swing's z-order the earliest added
			// component is on top, so these panels paint behind the widgets inside their bounds.
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getLblSelectSensorType());
			jPanel6.add(getSensorTypeCheckBox());
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}

	private void SendSetConfiguration() {
		// parseInt throws on empty or non-numeric text, so a field that fails to parse cancels the
		// whole send, shows a message and resumes polling.
		int AlarmAsetPoint, AlarmBsetPoint, AlarmCsetPoint;
		int Span1DataValue, Span2DataValue, Span3DataValue, Span4DataValue, Span5DataValue;
		try {
			AlarmAsetPoint = Integer.parseInt(jTextPaneAlarmASetpoint.getText(), 10);
			AlarmBsetPoint = Integer.parseInt(jTextPaneAlarmBSetpoint.getText(), 10);
			AlarmCsetPoint = Integer.parseInt(jTextPaneAlarmCSetpoint.getText(), 10);
			
			Span1DataValue = Integer.parseInt(jTextPaneSpan1Data.getText(), 10);
			Span2DataValue = Integer.parseInt(jTextPaneSpan2Data.getText(), 10);
			Span3DataValue = Integer.parseInt(jTextPaneSpan3Data.getText(), 10);
			Span4DataValue = Integer.parseInt(jTextPaneSpan4Data.getText(), 10);
			Span5DataValue = Integer.parseInt(jTextPaneSpan5Data.getText(), 10);
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(null,"Set point and calibration fields must contain whole numbers","alert", JOptionPane.OK_OPTION);
			StartConfigurationTimer();
			return;
		}

		// Header 0x02 and ID bytes 0x00, 0x70; byte 3 is left for the length, and since ++i
		// pre-increments from 3, the first tag lands at index 4.
		serialMsg[0] = 0X02;
		serialMsg[1] = 0x00;
		serialMsg[2] = 0x70;
		int i = 3;
		int checksum = 0;
		payloadlength = 0;
		boolean optionFail = false;

		// Each ticked item appends a tag and its value; 16-bit values go low byte first and the
		// casts keep only the low 16 bits, so 70000 (0x11170) is sent as 0x70, 0x11, that is 4464.
		// With only A ticked at 750 the frame is 02 00 70 03 00 EE 02 plus two checksum bytes.
		if(jAlarmASetpointCheckBox.isSelected()==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x00;
			serialMsg[++i] = (byte) AlarmAsetPoint;
			serialMsg[++i] = (byte) (AlarmAsetPoint >>8);			
		}

		if(jAlarmBSetpointCheckBox.isSelected()==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x01;
			serialMsg[++i] = (byte) AlarmBsetPoint;
			serialMsg[++i] = (byte) (AlarmBsetPoint >>8);
		}

		if(jAlarmCSetpointCheckBox.isSelected()==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x02;
			serialMsg[++i] = (byte) AlarmCsetPoint;
			serialMsg[++i] = (byte) (AlarmCsetPoint >>8);
		}

		// Output tags carry one byte, 1 for NO and 0 for NC, taken from the flag the output combo
		// listener keeps.
		if(jAlarmAoutputCheckbox.isSelected()==true) {
			payloadlength += 2;
			serialMsg[++i] = 0x03;
			if (SelectedAlarmAoutput==true) {
				serialMsg[++i] = 0x01;
			}
			else {
				serialMsg[++i] = 0x00;
			}
		}

		if(jAlarmBoutputCheckbox.isSelected()==true) {
			payloadlength += 2;
			serialMsg[++i] = 0x04;

			if (SelectedAlarmBoutput==true) {
				serialMsg[++i] = 0x01;
			}
			else {
				serialMsg[++i] = 0x00;
			}
		}
		
		if(jAlarmCoutputCheckbox.isSelected()==true) {
			payloadlength += 2;
			serialMsg[++i] = 0x05;

			if (SelectedAlarmCoutput==true) {
				serialMsg[++i] = 0x01;
			}
			else {
				serialMsg[++i] = 0x00;
			}
		}
		
		// The type value is the code stored by the type combo listener, not the list index.
		if(SensorTypeCheckBox.isSelected()==true) {
			payloadlength += 2;
			serialMsg[++i] = 0x06;
			serialMsg[++i] = (byte) SelectedSensorType;
		}


		// Calibration items follow the Span*DataSelected flags, not the checkboxes, and are
		// appended whether or not the calibration widgets are visible.
		if(Span1DataSelected==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x30;
			serialMsg[++i] = (byte) Span1DataValue;
			serialMsg[++i] = (byte) (Span1DataValue >>8);
		}
		if(Span2DataSelected==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x31;
			serialMsg[++i] = (byte) Span2DataValue;
			serialMsg[++i] = (byte) (Span2DataValue >>8);
		}

		if(Span3DataSelected==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x32;
			serialMsg[++i] = (byte) Span3DataValue;
			serialMsg[++i] = (byte) (Span3DataValue >>8);
		}

		if(Span4DataSelected==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x33;
			serialMsg[++i] = (byte) Span4DataValue;
			serialMsg[++i] = (byte) (Span4DataValue >>8);
		}		

		if(Span5DataSelected==true) {
			payloadlength += 3;
			serialMsg[++i] = 0x34;
			serialMsg[++i] = (byte) Span5DataValue;
			serialMsg[++i] = (byte) (Span5DataValue >>8);
		}
		
		if(optionFail == false) {
			serialMsg[3] = (byte) payloadlength;

			//Checksum	serialMsg[i] value
			for(int count = 0; count <= payloadlength + 2; count++) {
				if(serialMsg[count + 1] < 0) {
					int temp = 256 + serialMsg[count + 1];
					checksum += (temp ^ 0xffff);
				}
				else {
					checksum += (serialMsg[count + 1] ^ 0xffff);
				}
				checksum = checksum & 0xffff;
			}

			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte) (checksum >> 8);

			// Only one 0x02 byte goes out now; timer 0 fires 40 ms later and SendTheMessage writes
			// the whole frame and then resumes polling.
			if (serialPortHandler !=null) {
				TimerToDo(40,0);
				Byte dummyByte = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int count=0; count<1; ++count) {
						outStream.write(dummyByte);
					}
					// Any successful write resets the failure count; gOutputStreamFailNumber
					// failures in a row call HandleOutputStreamError. The other write paths below
					// follow the same rule.
					outputStreamFailCounter=0;
				} 
				catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber) {
						HandleOutputStreamError();		
					}
					e1.printStackTrace();
				}
			}
		} //if optionFail == false
		else {
			StartConfigurationTimer();
		}
	}

	/**
	 * This method initializes jButton3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			// The selection check looks only at set point, output and type items, so a selection
			// of calibration values alone is refused. Otherwise polling, the no-reply wait and any
			// pending set or reset are cancelled, and SendSetConfiguration is scheduled 800 ms
			// later on timer 5.
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if(serialPortHandler== null) {
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.OK_OPTION);
					}
					else if (
							!AlarmAsetpointSelected 
							&& !AlarmBsetpointSelected	
							&& !jAlarmAoutputCheckbox.isSelected() 
							&& !jAlarmBoutputCheckbox.isSelected() 
							&& !jAlarmCoutputCheckbox.isSelected()
							&& !jAlarmASetpointCheckBox.isSelected()
							&& !jAlarmBSetpointCheckBox.isSelected()
							&& !jAlarmCSetpointCheckBox.isSelected()
							&& !SensorTypeCheckBox.isSelected()
							) {
						JOptionPane.showMessageDialog(null,"Need to select minimum one setting","alert", JOptionPane.OK_OPTION);
					}
					else {
						StopGetConfigurationsTimer(); //Make sure the get configuration has been stopped
						StopNoReplyTimer(); //Make sure the timer has been stopped
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5); //Set the configuration
					}
				}
			});
		}
		return jButton3;
	}

	/**
	 * Colours each set point red when it lies outside the range for the selected type and black
	 * otherwise. The save button is disabled only when some value is above the maximum; a value
	 * below the minimum is coloured but leaves it enabled. For NH3 100% LEL (10 to 100), 5 turns
	 * red with the button enabled, while 120 disables it.
	 */
	private void ValidateVariableSimple(){
		int maximum=0;
		int minimum=0;
		// Integer.parseInt throws NumberFormatException on empty or non-numeric field text; an
		// item that matches none of the types leaves both limits at 0.
		String check = comboBoxSensorType.getSelectedItem().toString();
		int currentNumberA = Integer.parseInt(jTextPaneAlarmASetpoint.getText().toString());
		int currentNumberB = Integer.parseInt(jTextPaneAlarmBSetpoint.getText().toString());
		int currentNumberC = Integer.parseInt(jTextPaneAlarmCSetpoint.getText().toString());
		if(check == "NH3 100ppm") {
			maximum = 100; 
		}
		else if (check == "NH3 300ppm") {
			maximum = 300; 
		}
		else if (check == "NH3 1000ppm") {
			maximum = 1000; 
		}
		else if (check == "NH3 5000ppm") {
			maximum = 5000;
		}
		else if (check == "NH3 100% LEL") {
			maximum = 100;
			minimum = 10;
		}
		else if (check == "CO2 1%") {
			maximum = 150000;
		}
		
		if(currentNumberA > maximum || currentNumberA < minimum) {
			jTextPaneAlarmASetpoint.setForeground(Color.RED);
		}else{
			jTextPaneAlarmASetpoint.setForeground(Color.BLACK);
		}//currentNumberA
		
		if(currentNumberB > maximum || currentNumberB < minimum) {
			jTextPaneAlarmBSetpoint.setForeground(Color.RED);
		}else{
			jTextPaneAlarmBSetpoint.setForeground(Color.BLACK);
		}//currentNumberB
		
		if(currentNumberC > maximum || currentNumberC < minimum) {
			jTextPaneAlarmCSetpoint.setForeground(Color.RED);
		}else{
			jTextPaneAlarmCSetpoint.setForeground(Color.BLACK);
		}//currentNumberC
	
		if(currentNumberA > maximum || currentNumberB > maximum || currentNumberC > maximum){
			jButton3.setEnabled(false);
		}else{
			jButton3.setEnabled(true);
		}		
	}
	
	/**
	 * Called with true on each configuration reply and with false once the no-reply count runs
	 * out. True shows the success text and the show button and clears the foreign-frame count.
	 * False resets the status and version text and hides the button; unless automatic updates are
	 * off or a settings file is loaded, it also arms the automatic display so the form refills
	 * from the second reply once the sensor answers again.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
				
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successful");				
			UpdateSucces.setForeground(Color.green.darker());
			btnShowCurrentConf.setVisible(true);
			NotForThisSensorCounter = 0;
			
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.red);
			btnShowCurrentConf.setVisible(false);
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			}
			else if (SettingFileLoaded == false) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
		}	
	}

	/**
	 * Schedules every timer 10 s ahead; onActivate cancels them straight away, so the effect is
	 * only that each timer field holds a Timer instance.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
	}

	/**
	 * Cancelling a java.util.Timer drops its pending task and ends its thread. A cancelled Timer
	 * cannot be scheduled again, which is why TimerToDo always creates a new one.
	 */
	protected void StopAllTimers() {
		timer0.cancel(); //Cancel Updating the Configuration
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel(); //Cancel Updating the Configuration
		timer6.cancel(); //Cancel Reset to default
		timer7.cancel(); //Cancel checking UART
	}

	//*********************************************************************
	//Timer
	class Timer0ToDoTask extends TimerTask { //SendTheMessageTimer
		public void run() {
			timer0.cancel();
			SendTheMessage();
		}
	} //  @jve:decl-index=0:
	
	class Timer1ToDoTask extends TimerTask { //Close the window
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	} //  @jve:decl-index=0:
	
	class Timer2ToDoTask extends TimerTask { //Start the communication with get configuration
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	} //  @jve:decl-index=0:
	
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel();
			SendGetConfiguration();
		}
	} //  @jve:decl-index=0:
	
	class Timer4ToDoTask extends TimerTask { //No reply from sensor
		/**
		 * TimerToDo assigns timer4 before constructing this task, so ownTimer is the very timer
		 * that runs it, even if timer4 has been replaced by the time it fires.
		 */
		private final Timer ownTimer = timer4;
		public void run() {
			ownTimer.cancel();
			// The post-decrement test is true when missingResponse was 1 or less beforehand. From
			// 3, timeouts leave 2, then 1, and the third reports the sensor lost and refills the
			// count to 3.
			if(missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}

		}
	} //  @jve:decl-index=0:
	
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}
	} //  @jve:decl-index=0:
	
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel();
			SendResetToDefault();
		}
	} //  @jve:decl-index=0:
	
	/**
	 * Fires when 50 ms pass with no received byte and drops any partial frame.
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			resetUartStateMachine();
		}
	} //  @jve:decl-index=0:
	
	/**
	 * Numbers 0 to 7 select a timer and any other number schedules nothing. Each call creates a
	 * fresh Timer, so cancel calls made before it do not affect the new task.
	 */
	private void TimerToDo(int mSeconds, int number) {
		if (number==0) {
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if (number==1) {
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if (number==2) {
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if (number==3) {
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}		
		else if (number==4) {
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}	
		else if (number==5) {
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if (number==6) {
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}	
		else if (number==7) {
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
	}

	/**
	 * Cancels both halves of the polling chain: timer 2, which builds and announces a request, and
	 * timer 3, which writes it.
	 */
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	/**
	 * The polling chain runs from timer 2 to GetReadyToSendTheConfiguration, then after 40 ms on
	 * timer 3 to SendGetConfiguration, then after 500 ms back to timer 2, so a request goes out
	 * about every 540 ms.
	 */
	protected void StartConfigurationTimer() {
		TimerToDo(500,2);
	}

	/**
	 * Arms a 750 ms no-reply wait for the request just written; a configuration reply cancels it.
	 */
	protected void StartNoReplyTimer() {
		TimerToDo(750,4);
	}

	protected void StopNoReplyTimer() {
		timer4.cancel();
	}
	
	/**
	 * Writes the request, arms the no-reply wait and clears the parser for the reply, then
	 * schedules the next poll 500 ms ahead, even after a failed write.
	 */
	private void SendGetConfiguration() {
		if (serialPortHandler !=null) {

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {

				// Configpayloadlength + 6 gives 7 bytes for the one-byte request.
				for(int count=0; count<Configpayloadlength + 6; ++count) {
					outStream.write(serialGetConfMsg[count]);
				}
				StartNoReplyTimer();
				outputStreamFailCounter=0;
				// The parser is cleared after the write so leftover bytes from an earlier exchange
				// cannot merge with the reply.
				resetUartStateMachine();
			} 
			catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) {
					HandleOutputStreamError();		
				}
				e1.printStackTrace();
			}
			StartConfigurationTimer();
		}
	}

	/**
	 * Writes the whole prepared set or reset frame, then, unless automatic updates are off or a
	 * file is loaded, arms the automatic display so the form shows what the sensor now holds.
	 * Polling resumes after 1.5 s instead of the usual 500 ms.
	 */
	private void SendTheMessage() {
		if (serialPortHandler !=null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();		
			try {

				for(int count=0; count<payloadlength + 6; ++count) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter=0;
				resetUartStateMachine();

			} 
			catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			}
			else if (SettingFileLoaded == false) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			TimerToDo(1500, 2);
		}
	}
	
	/**
	 * This method initializes jTextPaneAlarmCSetpoint
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextField getJTextPaneAlarmCSetpoint() {
		if (jTextPaneAlarmCSetpoint == null) {
			jTextPaneAlarmCSetpoint = new JTextField();
			// On each key release the field, 0, the maximum from getMaxPPMValue, 1 and the row
			// checkbox are passed to ValdeZa_2.checkTextbox.
			jTextPaneAlarmCSetpoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					int max= getMaxPPMValue();
					ValdeZa_2.checkTextbox(jTextPaneAlarmCSetpoint,0, max, 1,jAlarmCSetpointCheckBox); 
				}
			});
			jTextPaneAlarmCSetpoint.setBounds(new Rectangle(25, 252, 104, 25));
			jTextPaneAlarmCSetpoint.setText("200");
		}
		return jTextPaneAlarmCSetpoint;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getjAlarmSettingCheckBox() {
		if (jAlarmCSetpointCheckBox == null) {
			jAlarmCSetpointCheckBox = new JCheckBox();
			jAlarmCSetpointCheckBox.setBounds(new Rectangle(135, 252, 20, 20));
			// Keeps the mirror flag in step when the user clicks the box; the other row checkboxes
			// below do the same.
			jAlarmCSetpointCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmCsetpointSelected =jAlarmCSetpointCheckBox.isSelected();
				}
			});		
		}
		return jAlarmCSetpointCheckBox;
	}

	/**
	 * This method initializes jComboBoxAlarmCoutput	
	 * 	
	 * @return javax.swing.JComboBox	
	 */    
	private JComboBox<String> getJComboBoxAlarmCoutput() {
		if (jComboBoxAlarmCoutput == null) {
			jComboBoxAlarmCoutput = new JComboBox<String>();
			jComboBoxAlarmCoutput.setBounds(new Rectangle(190, 252, 92, 25));
			jComboBoxAlarmCoutput.addItem("NC");
			jComboBoxAlarmCoutput.addItem("NO");
			// Keeps SelectedAlarmCoutput in step with the choice, false for NC and true for NO,
			// ticks the row so a save sends it, and marks the form as no longer matching a loaded
			// file. JComboBox fires this listener on setSelectedIndex and setSelectedItem calls in
			// code as well.
			jComboBoxAlarmCoutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxAlarmCoutput.getSelectedIndex();
					// A negative index means nothing is selected, and the listener then changes
					// nothing.
					if (IsItemSelected >= 0) {                                    
						String calFunc =jComboBoxAlarmCoutput.getItemAt(jComboBoxAlarmCoutput.getSelectedIndex()).toString();

						if (calFunc.compareTo("NC") == 0) {                         		
							SelectedAlarmCoutput=false;
						}
						else if (calFunc.compareTo("NO") == 0) {
							SelectedAlarmCoutput = true;
						}  
						jAlarmCoutputCheckbox.setSelected(true);
						AlarmCoutputSelected = jAlarmCoutputCheckbox.isSelected();	

						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}
		return jComboBoxAlarmCoutput;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmCoutputCheckbox() {
		if (jAlarmCoutputCheckbox == null) {
			jAlarmCoutputCheckbox = new JCheckBox();
			jAlarmCoutputCheckbox.setBounds(new Rectangle(288, 252, 20, 20));
			jAlarmCoutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmCoutputSelected =jAlarmCoutputCheckbox.isSelected();
				}
			});		
		}
		return jAlarmCoutputCheckbox;
	}

	/**
	 * This method initializes jTextPane
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		// Read-only help text in the right-hand column. Several named styles are registered on its
		// document; the text inserted here uses only the headline and the regular style.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();
			Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);

			Style s = doc.addStyle("italic", regular);
			StyleConstants.setItalic(s, true);

			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);

			s = doc.addStyle("small", regular);
			StyleConstants.setFontSize(s, 10);

			s = doc.addStyle("large", regular);
			StyleConstants.setFontSize(s, 16);

			// headLine1 is bold at 16 points.
			Style headLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(headLine1, 16);

			s = doc.addStyle("large", bold);
			StyleConstants.setFontSize(s, 14);

			s = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(s, true);

			s = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(s, Color.yellow);

			try {
				doc.insertString(0, "Configuration Instruction:\n\n", headLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", doc.getStyle("regular"));

			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	/**
	 * This method initializes jPanelText
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelText() {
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

	/**
	 * This method initializes jTextPaneAlarmASetpoint
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextField getJTextPaneAlarmASetpoint() {
		if (jTextPaneAlarmASetpoint == null) {
			jTextPaneAlarmASetpoint = new JTextField();
			jTextPaneAlarmASetpoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent arg0) {
					int max= getMaxPPMValue();
					ValdeZa_2.checkTextbox(jTextPaneAlarmASetpoint,0, max, 1,jAlarmASetpointCheckBox);
				}
			});
			jTextPaneAlarmASetpoint.setBounds(new Rectangle(25, 152, 104, 25));
			jTextPaneAlarmASetpoint.setText("1000");
		}
		return jTextPaneAlarmASetpoint;
	}
	
	/**
	 * Upper bound handed to the set point key listeners: the nominal ppm range for the NH3 ppm
	 * types, 15000 for NH3 100% LEL, 10000 for CO2 1%, and 0 when no item matches.
	 */
	int getMaxPPMValue(){
		int max=0;
		String str = comboBoxSensorType.getSelectedItem().toString();
		if(str == "NH3 100ppm") {
			max = 100; 
		}else if (str == "NH3 300ppm") {
			max = 300; 
		}else if (str == "NH3 1000ppm") {
			max = 1000; 
		}else if (str == "NH3 5000ppm") {
			max = 5000; 
		}else if (str == "NH3 100% LEL") {
			max = 15000; 
		}else if (str == "CO2 1%") {
			max = 10000; 
		}
		return max;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmASetpointCheckBox() {
		if (jAlarmASetpointCheckBox == null) {
			jAlarmASetpointCheckBox = new JCheckBox();
			jAlarmASetpointCheckBox.setBounds(new Rectangle(135, 152, 20, 20));
			jAlarmASetpointCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmAsetpointSelected =jAlarmASetpointCheckBox.isSelected();
				}
			});	    
		}
		return jAlarmASetpointCheckBox;
	}

	public void  update( byte[] readBuffer ,int length)
	{
		System.out.println("windmillComponent");

		readBuffer[0] ++;
		readBuffer[1] ++;

		return;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJSpan5DataCheckBox() {
		if (jSpan5DataCheckBox == null) {
			jSpan5DataCheckBox = new JCheckBox();
			jSpan5DataCheckBox.setBounds(new Rectangle(276, 574, 20, 20));
			jSpan5DataCheckBox.setVisible(false);
			jSpan5DataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Span5DataSelected =jSpan5DataCheckBox.isSelected();
				}
			});	    
		}
		return jSpan5DataCheckBox;
	}
	

	/**
	 * Builds the seven-byte request 02 00 70 01 21 6A FF: one payload byte of type 0x21 and a
	 * checksum of 0xFF6A, from (0xFFFF - 0x00) + (0xFFFF - 0x70) + (0xFFFF - 0x01) + (0xFFFF -
	 * 0x21) kept to 16 bits. It then writes a single 0x02 and leaves the full frame to
	 * SendGetConfiguration 40 ms later on timer 3.
	 */
	private void GetReadyToSendTheConfiguration() {	  
		
		serialGetConfMsg[0]=0X02;
		int i = 3;
		Configpayloadlength =0;
		serialGetConfMsg[1]=0X00;
		serialGetConfMsg[2]=0X70;
		int checksum =0;
		Configpayloadlength+=1; //Message Type

		// Replies decoded as the configuration carry type 0x22.
		serialGetConfMsg[++i] = 0X21;

		//PayLoadLength
		serialGetConfMsg[3] = (byte) Configpayloadlength;
		//-----------------
		//Checksum	
		for(int count = 0; count <= Configpayloadlength + 2; count++) {
			if(serialGetConfMsg[count + 1] < 0) {
				int temp = 256 + serialGetConfMsg[count + 1];
				checksum += (temp ^ 0xffff);
			}
			else {
				checksum += (serialGetConfMsg[count + 1] ^ 0xffff);
			}
			checksum = checksum & 0xffff;
		}

		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
		//-----------------
		if (serialPortHandler !=null) {
			TimerToDo(40,3);
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for(int count=0; count<1; ++count) {
					outStream.write(dummyByte);
				}
				outputStreamFailCounter=0;
			} 

			catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	/**
	 * This method initializes jHBLCSettings
	 *
	 * @return javax.swing.JPanel
	 */

	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 98, 511, 526));
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();	
			Border titled = BorderFactory.createTitledBorder(etched, "HBGS-NH3 basic settings:");
			jHBLCSettings.setBorder(titled); 
		}
		return jHBLCSettings;
	}
	
	/**
	 * Sends every set point and output item with defaults for the selected type, plus calibration
	 * defaults 100, 500, 0, 0 and 0 when administratorRights is set, and writes the set point
	 * defaults back into the form with all rows unticked. It shares serialMsg and payloadlength
	 * with SendSetConfiguration, and both buttons cancel timers 5 and 6 before scheduling.
	 */
	private void SendResetToDefault() { 
		serialMsg[0]=0X02;
		serialMsg[1]=0X00;
		serialMsg[2]=0X70;

		payloadlength = 0;
		int i = 3;
		int ResetDefaultchecksum = 0;

		int Span1_data_default = 100; 
		int Span2_data_default = 500; 
		int Span3_data_default = 0;
		int Span4_data_default = 0;		
		int Span5_data_default = 0;
		
		int AlarmASetpoint_default = 750; //ppm
		int AlarmBSetpoint_default = 500; //ppm
		int AlarmCSetpoint_default = 100; //ppm
		
		int AlarmA_NC_NO_output_default = 1; 
		int AlarmB_NC_NO_output_default = 1; 
		int AlarmC_NC_NO_output_default = 1;
				
		// The first chain covers NH3 100ppm and 300ppm, the second the remaining types; an item
		// matching neither keeps 750, 500 and 100.
		if(comboBoxSensorType.getSelectedItem() == "NH3 100ppm") {
			AlarmASetpoint_default = 75; 
			AlarmBSetpoint_default = 50;
			AlarmCSetpoint_default = 25; 
		}
		else if (comboBoxSensorType.getSelectedItem() == "NH3 300ppm") {
			AlarmASetpoint_default = 225; 
			AlarmBSetpoint_default = 150;
			AlarmCSetpoint_default = 60; 
		}		
		if(comboBoxSensorType.getSelectedItem() == "NH3 1000ppm") {
			AlarmASetpoint_default = 750; 
			AlarmBSetpoint_default = 500;
			AlarmCSetpoint_default = 200; 
		}
		else if(comboBoxSensorType.getSelectedItem() == "NH3 5000ppm") {
			AlarmASetpoint_default = 4000;
			AlarmBSetpoint_default = 2500;
			AlarmCSetpoint_default = 1000;
		}
		else if(comboBoxSensorType.getSelectedItem() == "NH3 100% LEL") {
			AlarmASetpoint_default = 112500;
			AlarmBSetpoint_default = 75000;
			AlarmCSetpoint_default = 30000;
		}		
		else if(comboBoxSensorType.getSelectedItem() == "CO2 1%") {
			AlarmASetpoint_default = 7500; 
			AlarmBSetpoint_default = 5000;
			AlarmCSetpoint_default = 2000; 
		}		
		
		jTextPaneAlarmASetpoint.setText(Integer.toString(AlarmASetpoint_default));
		jAlarmASetpointCheckBox.setSelected(false);
		AlarmAsetpointSelected = jAlarmASetpointCheckBox.isSelected();

		jTextPaneAlarmBSetpoint.setText(Integer.toString(AlarmBSetpoint_default));
		jAlarmBSetpointCheckBox.setSelected(false);
		AlarmBsetpointSelected = jAlarmBSetpointCheckBox.isSelected();

		jTextPaneAlarmCSetpoint.setText(Integer.toString(AlarmCSetpoint_default));
		jAlarmCSetpointCheckBox.setSelected(false);
		AlarmCsetpointSelected = jAlarmCSetpointCheckBox.isSelected();

		// Index 1 is NO. The combo listeners fire, set the NO flags and tick the rows, and each
		// following line unticks the row again.
		jComboBoxAlarmAoutput.setSelectedIndex(AlarmA_NC_NO_output_default);
		jAlarmAoutputCheckbox.setSelected(false);
		AlarmAoutputSelected = jAlarmAoutputCheckbox.isSelected();

		jComboBoxAlarmCoutput.setSelectedIndex(AlarmC_NC_NO_output_default);
		jAlarmCoutputCheckbox.setSelected(false);
		AlarmCoutputSelected = jAlarmCoutputCheckbox.isSelected();

		jComboBoxAlarmBoutput.setSelectedIndex(AlarmB_NC_NO_output_default);
		jAlarmBoutputCheckbox.setSelected(false);
		AlarmBoutputSelected = jAlarmBoutputCheckbox.isSelected();

		SensorTypeCheckBox.setSelected(false);
		SensorTypeSelected = SensorTypeCheckBox.isSelected();

		// For the LEL type the form shows the larger numbers while a tenth is sent: 112500 becomes
		// 11250, sent as 0xF2, 0x2B.
		if(comboBoxSensorType.getSelectedItem() == "NH3 100% LEL"){ 
			AlarmASetpoint_default/=10;
			AlarmBSetpoint_default/=10;
			AlarmCSetpoint_default/=10;			
		}

		//Alarm A setPoint
		payloadlength += 3;
		// Items go in the fixed order set points A to C, outputs A to C, then spans, with the same
		// tags as SendSetConfiguration; the type item 0x06 is not part of a reset.
		serialMsg[++i] = 0x00;
		serialMsg[++i] = (byte) AlarmASetpoint_default;
		serialMsg[++i] = (byte) (AlarmASetpoint_default >>8);

		//Alarm B setPoint
		payloadlength += 3;
		serialMsg[++i] = 0x01;
		serialMsg[++i] = (byte) AlarmBSetpoint_default;
		serialMsg[++i] = (byte) (AlarmBSetpoint_default >>8);

		//Alarm C setPoint
		payloadlength += 3;
		serialMsg[++i] = 0x02;
		serialMsg[++i] = (byte) AlarmCSetpoint_default;
		serialMsg[++i] = (byte) (AlarmCSetpoint_default >>8);

		//Alarm A NC NO output
		payloadlength += 2;
		serialMsg[++i] = 0x03;
		serialMsg[++i] = (byte) AlarmA_NC_NO_output_default;

		//Alarm B NC NO output
		payloadlength += 2;
		serialMsg[++i] = 0x04;
		serialMsg[++i] = (byte) AlarmB_NC_NO_output_default;

		//Alarm C NC NO output
		payloadlength += 2;
		serialMsg[++i] = 0x05;
		serialMsg[++i] = (byte) AlarmC_NC_NO_output_default;
		
		//Admin options
		if(administratorRights) {
			payloadlength += 3;
			serialMsg[++i] = 0x30;
			serialMsg[++i] = (byte) Span1_data_default;
			serialMsg[++i] = (byte) (Span1_data_default >>8);

			payloadlength += 3;
			serialMsg[++i] = 0x31;
			serialMsg[++i] = (byte) Span2_data_default;
			serialMsg[++i] = (byte) (Span2_data_default >>8);

			payloadlength += 3;
			serialMsg[++i] = 0x32;
			serialMsg[++i] = (byte) Span3_data_default;
			serialMsg[++i] = (byte) (Span3_data_default >>8);

			payloadlength += 3;
			serialMsg[++i] = 0x33;
			serialMsg[++i] = (byte) Span4_data_default;
			serialMsg[++i] = (byte) (Span4_data_default >>8);

			payloadlength += 3;
			serialMsg[++i] = 0x34;
			serialMsg[++i] = (byte) Span5_data_default;
			serialMsg[++i] = (byte) (Span5_data_default >>8);
		}

		serialMsg[3] = (byte) payloadlength;

		//Checksum	serialMsg[i] value
		for(int count = 0; count <= payloadlength + 2; count++) {
			if(serialMsg[count + 1] < 0) {
				int temp = 256 + serialMsg[count + 1];
				ResetDefaultchecksum += (temp ^ 0xffff);
			}
			else {
				ResetDefaultchecksum += (serialMsg[count + 1] ^ 0xffff);
			}
			ResetDefaultchecksum = ResetDefaultchecksum & 0xffff;
		}

		serialMsg[++i] = (byte) ResetDefaultchecksum;
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);
		//-----------------
		if (serialPortHandler !=null) {
			// As in SendSetConfiguration, one 0x02 goes out now and SendTheMessage writes the
			// frame 40 ms later.
			TimerToDo(40,0);
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for(int count=0; count<1; ++count) {
					outStream.write(dummyByte);
				}
				outputStreamFailCounter=0;
			} 
			catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}


	/**
	 * This method initializes jButtonSetToDeafault
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			// Unticking the select-all box in code fires no listener, so the row checkboxes keep
			// their state. Then polling and pending writes are cancelled and the reset is
			// scheduled 800 ms later on timer 6.
			jButtonSetToDeafault.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler== null) {
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.OK_OPTION);
					}
					else {
						StopGetConfigurationsTimer(); //Make sure the get configuration has been stopped
						StopNoReplyTimer(); //Make sure the timer has been stopped
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6); //Reset to default
					}
				}
			});
		}
		return jButtonSetToDeafault;
	}


	/**
	 * This method initializes jHBLCCommunicationSetting
	 *
	 * @return javax.swing.JPanel
	 */

	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
			Border etched = BorderFactory.createEtchedBorder();	
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled); 
		}
		return jHBLCCommunicationSetting;
	}

	private JButton jSaveFileButton = null;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;

	/**
	 * This method initializes jSaveFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file",Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 395, 165, 35)); 
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				// Switches to the system look and feel only while the chooser is constructed and
				// then restores the saved one, so the dialog gets native styling while the rest of
				// the window keeps its own.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();

					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException ee) {
						ee.printStackTrace();
					} catch (InstantiationException ee) {
						ee.printStackTrace();
					} catch (IllegalAccessException ee) {
						ee.printStackTrace();
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}                                                      

					JFileChooser fc = new JFileChooser(FileSystemView.getFileSystemView().getDefaultDirectory());

					try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					// Only the TextFileFilter filter is offered; the accept-all filter is removed.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));  
					fc.addChoosableFileFilter(new TextFileFilter());  
					int returnVal = fc.showSaveDialog(getJPanel6());
					if (returnVal == JFileChooser.APPROVE_OPTION) { 								
						File saveFile = fc.getSelectedFile();					
						String filePath =saveFile.getPath();
						String fileName = fc.getSelectedFile().getName();	
						boolean NonCharactorOrDigitFound = false;
						// Names containing .hbp skip the character check; other names may hold
						// only letters, digits, space and _ ( ) + - & %. So site 1 is saved as
						// site 1.hbp, while site.txt is refused because of its dot.
						if (fileName.indexOf(".hbp")==-1) {
							for(int i=0;i<fileName.length();i++){
								if(	Character.isDigit(fileName.charAt(i))==false		
										&& Character.isLetter(fileName.charAt(i))==false	
										&& fileName.charAt(i)!='_'
										&& fileName.charAt(i)!='('
										&& fileName.charAt(i)!=')'
										&& fileName.charAt(i)!=' '
										&& fileName.charAt(i)!='+'	
										&& fileName.charAt(i)!='-'
										&& fileName.charAt(i)!='&'
										&& fileName.charAt(i)!='%'
										)NonCharactorOrDigitFound=true;
							}
						}
						if(NonCharactorOrDigitFound!=false){
							JOptionPane.showMessageDialog(null,"Filename must not contain following characters: !\'#\u00A4"+"%"+"&<>|=?~","alert", JOptionPane.OK_OPTION); 
						}//if	NonCharactorOrDigitFound

						else{  
							if (fileName.indexOf(".hbp")==-1) saveFile = new File(filePath + ".hbp");

							try { 
								// Writes the header line the loader recognises, then Key=Value
								// lines: the type and the three outputs as their list texts and
								// the three set points as typed. Calibration values and checkbox
								// states are not written.
								outputWriter = new BufferedWriter(new FileWriter(saveFile));
								outputWriter.write("HBGS Setting file w. names");

								outputWriter.newLine();

								outputWriter.write("Sensor Type=");
								outputWriter.write(comboBoxSensorType.getSelectedItem().toString());
								outputWriter.newLine();
								outputWriter.write("Alarm A Output=");
								outputWriter.write(jComboBoxAlarmAoutput.getSelectedItem().toString());
								outputWriter.newLine();
								outputWriter.write("Alarm B Output=");
								outputWriter.write(jComboBoxAlarmBoutput.getSelectedItem().toString());
								outputWriter.newLine();
								outputWriter.write("Alarm C Output=");
								outputWriter.write(jComboBoxAlarmCoutput.getSelectedItem().toString());
								outputWriter.newLine();

								outputWriter.write("Alarm A Setpoint=");
								outputWriter.write(jTextPaneAlarmASetpoint.getText());
								outputWriter.newLine();
								outputWriter.write("Alarm B Setpoint=");
								outputWriter.write(jTextPaneAlarmBSetpoint.getText());
								outputWriter.newLine();
								outputWriter.write("Alarm C Setpoint=");
								outputWriter.write(jTextPaneAlarmCSetpoint.getText());
								outputWriter.newLine();
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null,"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!","alert", JOptionPane.OK_OPTION);

							}
							finally {
								// The writer is flushed and closed whether or not writing
								// succeeded.
								try {
									if (outputWriter != null)   {
										outputWriter.flush();
										outputWriter.close();
									}	
								} catch (IOException e1) {
									e1.printStackTrace();
								}												
							}
						}
					}
				}
			});
		}
		return jSaveFileButton;
	}

	/**
	 * This method initializes jRestoreSettingButton
	 *
	 * @return javax.swing.JButton
	 */

	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(249, 395, 165, 35)); 
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
				// Reads the chosen file two ways: Files.readAllLines for the header check and the
				// named format, and inputReader for the line-by-line legacy format.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException ee) {
						ee.printStackTrace();
					} catch (InstantiationException ee) {
						ee.printStackTrace();
					} catch (IllegalAccessException ee) {
						ee.printStackTrace();
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}

					JFileChooser fc = new JFileChooser(FileSystemView.getFileSystemView().getDefaultDirectory());
					try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));  
					fc.addChoosableFileFilter(new TextFileFilter());

					String line;
					int returnVal = fc.showOpenDialog(getJPanel6());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();		
						try {
							// The reader is opened before the format is known; a missing file
							// lands in the FileNotFoundException handler and changes nothing.
							inputReader = new BufferedReader(new FileReader(file));
							try {
								List<String> lines = new ArrayList<String>();
								lines = Files.readAllLines(file.toPath());
								String firstLine = lines.get(0);
								// Named format: the set points start at 0 so absent keys show 0,
								// then every line sets the control whose key it contains. Lines
								// apply in file order; since the saver writes the type before the
								// set points, the type listener's defaults are overwritten by the
								// saved set points that follow.
								if(firstLine.contentEquals("HBGS Setting file w. names")) {
									jTextPaneAlarmASetpoint.setText("0");
									jTextPaneAlarmBSetpoint.setText("0");
									jTextPaneAlarmCSetpoint.setText("0");
									
									for(String string : lines) {
										// lastIndexOf returns -1 for a line without '=', so the
										// whole line is taken.
										String stringAfter = string.substring(string.lastIndexOf("=")+1);
										if(string.contains("Sensor Type")) {
											comboBoxSensorType.setSelectedItem(stringAfter);
										}
										if(string.contains("Alarm A Output")) {
											jComboBoxAlarmAoutput.setSelectedItem(stringAfter);
										}
										if (string.contains("Alarm B Output")) {
											jComboBoxAlarmBoutput.setSelectedItem(stringAfter);
										}
										if(string.contains("Alarm C Output")) {
											jComboBoxAlarmCoutput.setSelectedItem(stringAfter);
										}
										if (string.contains("Alarm A Setpoint")) {
											jTextPaneAlarmASetpoint.setText(stringAfter);
										}
										if (string.contains("Alarm B Setpoint")) {
											jTextPaneAlarmBSetpoint.setText(stringAfter);
										}
										if (string.contains("Alarm C Setpoint")) {
											jTextPaneAlarmCSetpoint.setText(stringAfter);
										}									
									}									
								}
								else if(firstLine.contentEquals("HBGS-NH3 Setting file")) {
								
								// Legacy format: header, set points A to C, three outputs given as
								// NC or anything else for NO, the type text, an optional
								// ADMINSettingsTrue line followed by five calibration values, then
								// one more line. Every loaded item is ticked for sending.
								line = inputReader.readLine(); //HBGS-NH3 Setting file
								
								line = inputReader.readLine(); //Alarm A Setpoint
								jTextPaneAlarmASetpoint.setText(line);
								jAlarmASetpointCheckBox.setSelected(true);
								AlarmAsetpointSelected = jAlarmASetpointCheckBox.isSelected();
								
								line = inputReader.readLine(); //Alarm B Setpoint
								jTextPaneAlarmBSetpoint.setText(line);
								jAlarmBSetpointCheckBox.setSelected(true);
								AlarmBsetpointSelected = jAlarmBSetpointCheckBox.isSelected();
								
								line = inputReader.readLine(); //Alarm C Setpoint
								jTextPaneAlarmCSetpoint.setText(line);
								jAlarmCSetpointCheckBox.setSelected(true);
								AlarmCsetpointSelected = jAlarmCSetpointCheckBox.isSelected();
								
								line = inputReader.readLine();
								if (line.compareTo("NC") == 0) {    
									jComboBoxAlarmAoutput.setSelectedIndex(0);
									SelectedAlarmAoutput=false;
								}
								else {
									jComboBoxAlarmAoutput.setSelectedIndex(1);
									SelectedAlarmAoutput=true;
								}

								line = inputReader.readLine();
								if (line.compareTo("NC") == 0) { 
									jComboBoxAlarmBoutput.setSelectedIndex(0);
									SelectedAlarmBoutput=false;
								}
								else {
									jComboBoxAlarmBoutput.setSelectedIndex(1);
									SelectedAlarmBoutput=true;
								}

								line = inputReader.readLine();
								if (line.compareTo("NC") == 0) {  
									jComboBoxAlarmCoutput.setSelectedIndex(0);
									SelectedAlarmCoutput=false;
								}
								else {  
									jComboBoxAlarmCoutput.setSelectedIndex(1);
									SelectedAlarmCoutput=true;
								}
								
								line = inputReader.readLine();
								// Applying the type here also fires its listener, which replaces
								// the set points with the type defaults, so the loaded set points
								// are applied again afterwards.
								comboBoxSensorType.setSelectedItem(line); 
								jTextPaneAlarmASetpoint.setText(lines.get(1));
								jTextPaneAlarmBSetpoint.setText(lines.get(2));
								jTextPaneAlarmCSetpoint.setText(lines.get(3));

								line = inputReader.readLine();
								// Any other text skips the calibration values; the line is
								// consumed either way.
								if (line.compareTo("ADMINSettingsTrue") == 0) {
									line = inputReader.readLine();
									jTextPaneSpan1Data.setText(line);
									jSpan1DataCheckBox.setSelected(true);
									Span1DataSelected = jSpan1DataCheckBox.isSelected();										

									line = inputReader.readLine();
									jTextPaneSpan2Data.setText(line);
									jSpan2DataCheckBox.setSelected(true);
									Span2DataSelected = jSpan2DataCheckBox.isSelected();									

									line = inputReader.readLine();
									jTextPaneSpan3Data.setText(line);
									jSpan3DataCheckBox.setSelected(true);
									Span3DataSelected = jSpan3DataCheckBox.isSelected();									

									line = inputReader.readLine();
									jTextPaneSpan4Data.setText(line);
									jSpan4DataCheckBox.setSelected(true);
									Span4DataSelected = jSpan4DataCheckBox.isSelected();									

									line = inputReader.readLine();
									jTextPaneSpan5Data.setText(line);
									jSpan5DataCheckBox.setSelected(true);
									Span5DataSelected = jSpan5DataCheckBox.isSelected();									

								}
								line = inputReader.readLine();
								// Set after the output combos have been changed, because their
								// listeners clear this flag; only this path marks a file as loaded
								// and shows its name.
								SettingFileLoaded=true;
								SettingFileName.setText(file.getName()); 

								JOptionPane.showMessageDialog(null,"                                         Loading HBGS NH3/CO2 setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration","Success",JOptionPane.INFORMATION_MESSAGE);
								}//else if
								else {
									// A file whose first line matches neither header changes
									// nothing in the form.
									JOptionPane.showMessageDialog(null,"Wrong HBGS-NH3 setting file","alert", JOptionPane.OK_OPTION);
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							}	
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}										
					}											
				}
			});
		}
		return jRestoreSettingButton;
	}

	private JCheckBox jAlarmBoutputCheckbox = null;
	private JCheckBox jAlarmAoutputCheckbox = null;
	private JComboBox<String> jComboBoxAlarmBoutput = null;
	private JComboBox<String> jComboBoxAlarmAoutput = null;
	private JTextField jTextPaneSpan1Data = null;
	private JTextField jTextPaneSpan2Data = null;
	private JCheckBox jSpan1DataCheckBox = null;
	private JCheckBox jSpan2DataCheckBox = null;
	private JLabel Span1DataLabel;
	private JLabel Span2DataLabel;
	private JPanel jHBLCAdminSettings = null;
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	private JCheckBox jSpan3DataCheckBox;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JLabel Span4DataLabel;
	private JCheckBox jAlarmBSetpointCheckBox;
	private JTextField jTextPaneAlarmBSetpoint;
	private JTextField jTextPaneSpan3Data;
	private JTextField jTextPaneSpan5Data;
	private JTextField jTextPaneSpan4Data;
	private JCheckBox jSpan4DataCheckBox;

	/**
	 * This method initializes jAlarmBoutputCheckbox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmBoutputCheckbox() {
		if (jAlarmBoutputCheckbox == null) {
			jAlarmBoutputCheckbox = new JCheckBox();
			jAlarmBoutputCheckbox.setBounds(new Rectangle(288, 202, 20, 20));
			jAlarmBoutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmBoutputSelected =jAlarmBoutputCheckbox.isSelected();
				}
			});		
		}
		return jAlarmBoutputCheckbox;
	}
	/**
	 * This method initializes jAlarmAoutputCheckbox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmAoutputCheckbox() {
		if (jAlarmAoutputCheckbox == null) {
			jAlarmAoutputCheckbox = new JCheckBox();
			jAlarmAoutputCheckbox.setBounds(new Rectangle(288, 152, 20, 20));
			jAlarmAoutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmAoutputSelected =jAlarmAoutputCheckbox.isSelected();
				}
			});		
		}
		return jAlarmAoutputCheckbox;
	}

	/**
	 * This method initializes jComboBoxAlarmBoutput	
	 * 	
	 * @return javax.swing.JComboBox	
	 */    
	private JComboBox<String> getJComboBoxAlarmBoutput() {
		if (jComboBoxAlarmBoutput == null) {
			jComboBoxAlarmBoutput = new JComboBox<String>();
			jComboBoxAlarmBoutput.setBounds(new Rectangle(190, 202, 92, 25));
			jComboBoxAlarmBoutput.addItem("NC");
			jComboBoxAlarmBoutput.addItem("NO");
			jComboBoxAlarmBoutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxAlarmBoutput.getSelectedIndex();
					if (IsItemSelected >= 0) {                                    
						String calFunc =jComboBoxAlarmBoutput.getItemAt(jComboBoxAlarmBoutput.getSelectedIndex()).toString();

						if (calFunc.compareTo("NC") == 0) {                         		
							SelectedAlarmBoutput=false;
						}
						else if (calFunc.compareTo("NO") == 0) {
							SelectedAlarmBoutput = true;
						}  
						jAlarmBoutputCheckbox.setSelected(true);
						AlarmBoutputSelected = jAlarmBoutputCheckbox.isSelected();	

						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxAlarmBoutput;
	}

	private JComboBox<String> getJComboBoxAlarmAoutput() {
		if (jComboBoxAlarmAoutput == null) {
			jComboBoxAlarmAoutput = new JComboBox<String>();
			jComboBoxAlarmAoutput.setBounds(new Rectangle(190, 152, 92, 25));
			jComboBoxAlarmAoutput.addItem("NC");
			jComboBoxAlarmAoutput.addItem("NO");
			jComboBoxAlarmAoutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxAlarmAoutput.getSelectedIndex();
					if (IsItemSelected >= 0) {                                    
						String calFunc =jComboBoxAlarmAoutput.getItemAt(jComboBoxAlarmAoutput.getSelectedIndex()).toString();

						if (calFunc.compareTo("NC") == 0) {                         		
							SelectedAlarmAoutput=false;
						}
						else if (calFunc.compareTo("NO") == 0) {
							SelectedAlarmAoutput = true;
						}  
						jAlarmAoutputCheckbox.setSelected(true);
						AlarmAoutputSelected = jAlarmAoutputCheckbox.isSelected();	

						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxAlarmAoutput;
	}
	/**
	 * This method initializes jTextPaneSpan1Data
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneSpan1Data() {
		if (jTextPaneSpan1Data == null) {
			jTextPaneSpan1Data = new JTextField();
			jTextPaneSpan1Data.setBounds(new Rectangle(25, 524, 60, 25));
			jTextPaneSpan1Data.setText("1000");
		}
		return jTextPaneSpan1Data;
	}

	/**
	 * This method initializes jTextPaneSpan2Data
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneSpan2Data() {
		if (jTextPaneSpan2Data == null) {
			jTextPaneSpan2Data = new JTextField();
			jTextPaneSpan2Data.setBounds(new Rectangle(190, 524, 60, 25));
			jTextPaneSpan2Data.setText("1000");
			jTextPaneSpan2Data.setVisible(false);
		}
		return jTextPaneSpan2Data;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJSpan1DataCheckBox() {
		if (jSpan1DataCheckBox == null) {
			jSpan1DataCheckBox = new JCheckBox();
			jSpan1DataCheckBox.setBounds(new Rectangle(110, 524, 20, 20));
			jSpan1DataCheckBox.setVisible(false);
			jSpan1DataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Span1DataSelected =jSpan1DataCheckBox.isSelected();
				}
			});	    
		}
		return jSpan1DataCheckBox;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */ 
	private JCheckBox getJSpan2DataCheckBox() {
		if (jSpan2DataCheckBox == null) {
			jSpan2DataCheckBox = new JCheckBox();
			jSpan2DataCheckBox.setBounds(new Rectangle(276, 524, 20, 20));
			jSpan2DataCheckBox.setVisible(false);
			jSpan2DataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Span2DataSelected =jSpan2DataCheckBox.isSelected();
				}
			});		    
		}
		return jSpan2DataCheckBox;
	}
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	}
	/**
	 * Turning rights on shows all span widgets; turning them off hides them. Note that
	 * administratorRights, which the send and reset paths test, is a separate base-class member.
	 */
	protected void enableAdministratorRights(boolean select) {
		if(select == true) {
			AdministratorRights = true;
			jTextPaneSpan1Data.setVisible(true);
			jSpan1DataCheckBox.setVisible(true);
			Span1DataLabel.setVisible(true);

			jTextPaneSpan2Data.setVisible(true);
			jSpan2DataCheckBox.setVisible(true);
			Span2DataLabel.setVisible(true);

			jTextPaneSpan3Data.setVisible(true);
			jSpan3DataCheckBox.setVisible(true);
			Span3DataLabel.setVisible(true);

			jTextPaneSpan4Data.setVisible(true);
			jSpan4DataCheckBox.setVisible(true);
			Span4DataLabel.setVisible(true);

			jTextPaneSpan5Data.setVisible(true);
			jSpan5DataCheckBox.setVisible(true);
			Span5DataLabel.setVisible(true);

			jHBLCAdminSettings.setVisible(true);
		}
		else {
			AdministratorRights = false;
			jTextPaneSpan1Data.setVisible(false);
			jSpan1DataCheckBox.setVisible(false);
			Span1DataLabel.setVisible(false);

			jTextPaneSpan2Data.setVisible(false);
			jSpan2DataCheckBox.setVisible(false);
			Span2DataLabel.setVisible(false);

			jTextPaneSpan3Data.setVisible(false);
			jSpan3DataCheckBox.setVisible(false);
			Span3DataLabel.setVisible(false);

			jTextPaneSpan4Data.setVisible(false);
			jSpan4DataCheckBox.setVisible(false);
			Span4DataLabel.setVisible(false);

			jTextPaneSpan5Data.setVisible(false);
			jSpan5DataCheckBox.setVisible(false);
			Span5DataLabel.setVisible(false);			

			jHBLCAdminSettings.setVisible(false);
		}
	}


	/**
	 * true turns the automatic display off; false arms it so the form is filled from the second
	 * reply that follows.
	 */
	protected void autoUpdateRights(boolean autoUpdate) {
		if (autoUpdate) {
			ShowConfigurationSelected=false;
		}
		else  {
			ShowConfigurationSelected=true;
			countDownForSync =2;
		}	
	}
	
	/**
	 * This method initializes jHBLCAdminSettings
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 491, 134));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();	
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled); 
			jHBLCAdminSettings.setVisible(false);
		}
		return jHBLCAdminSettings;
	}
	/**
	 * This is the default constructor
	 */  
	public HBGS_NH3() {
		// Passes 28672, the ID this window accepts replies from. Tooltips appear after 350 ms and
		// stay 60 s; ToolTipManager is shared, so these delays apply to the whole application.
		super(28672);
		
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		jPanel6 = null;
		jButton3 = null;

		jTextPaneAlarmCSetpoint = null;
		SettingFileLoaded=false;
		settingFileLoadedName=null;

		SoftwareVersion = null; 
		ShowConfigurationSelected = false;
		countDownForSync = 0;
		AlarmAsetpointSelected=false;
		AlarmBsetpointSelected=false;
		AlarmCsetpointSelected=false;
		AlarmAoutputSelected=false;	
		SensorTypeSelected=false;		
		AlarmBoutputSelected=false;
		AlarmCoutputSelected=false;		
		SelectedAlarmAoutput=false;
		SelectedAlarmBoutput=false;
		SelectedSensorType=0;
		SelectedAlarmCoutput=false;

		Span1DataSelected=false;
		Span2DataSelected=false;
		Span3DataSelected=false;
		Span4DataSelected=false;
		Span5DataSelected=false;

		jAlarmCSetpointCheckBox = null; 
		jLabelPicture = null;
		jComboBoxAlarmCoutput = null;
		jAlarmCoutputCheckbox = null;
		jTextPane = null;
		// Placeholder; initialize replaces it with the show button's real background, which
		// UpdateSettings restores after a display.
		DefaultColor = new Color (0xFF);
		jPanelText = null;
		SetConfiguration = null; 

		payloadlength = 0;
		Configpayloadlength=0;

		jTextPaneAlarmASetpoint = null; 
		jAlarmASetpointCheckBox = null;
		jSpan5DataCheckBox = null;	
		jHBLCSettings = null;

		FadeoutSendButtonAlarmAsetpointValue=false;
		FadeoutSendButtonAlarmBsetpointValue=false;
		FadeoutSendButtonAlarmCsetpointValue=false;
		FadeoutSendButtonSpan1DataValue=false;
		FadeoutSendButtonSpan2DataValue=false;
		FadeoutSendButtonSpan3DataValue=false;
		FadeoutSendButtonSpan4DataValue=false;
		FadeoutSendButtonSpan5DataValue=false;			

		SetDefaultConfiguration= null; 
		jButtonSetToDeafault = null;

		fis = null;
		inputReader = null;
		outputWriter = null;

		FileSelected=false;
		BytesSend=0;
		sequenceNumberFailCounter=0;
		sequenceNumberKeepAliveCounter=0;
		sequenceNumberRetriesFailCounter=0;
		gOutputStreamFailNumber=2;

		SelectedZoomFactor=1;

		unknownFailCounter = 0;
		gUnknownSensorFailCounter_c = 2;
		
		gDefaultMissingResponse_c = 3;
		missingResponse = gDefaultMissingResponse_c;
		
		SensorIDInitial_c = 1;
		
		WAIT_STX = 0;
		GET_SENSOR_ID = 1;
		GET_PAYLOAD_LENGHT = 2;
		GET_DATA = 3;
		VALIDATE_CHECKSUM = 4;
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		checkSum = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
		progressProcentCount = 0;
		progressProcentDirection = 0;
		versionNumberAfter23042012Year = 0;
		versionNumberAfter23042012Month = 0;
		versionNumberAfter15012013Month = 0;
		versionNumberAfter13012014Month = 0;
		versionNumberAfter15012013Year = 0;
		versionNumberAfter13012014Year = 0;
		versionNumberAfter22052015Day = 0;
		versionNumberAfter22052015Year = 0;
		versionNumberAfter22052015Month = 0;
		NotForThisSensorCounter = 0;
		
		AdministratorRights = false;

		firstStart=true;

		updateComboBox = false;		

		jHBLCCommunicationSetting = null;

		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		UpdateSucces = null;  

		jAlarmBoutputCheckbox = null;
		jAlarmAoutputCheckbox = null;
		jComboBoxAlarmBoutput = null;
		jComboBoxAlarmAoutput = null;
		jTextPaneSpan1Data = null;
		jTextPaneSpan2Data = null; 
		jSpan1DataCheckBox = null;
		jSpan2DataCheckBox = null;

		jHBLCAdminSettings = null; 

		// Widgets are built only in initialize, so every widget field above stays null until then.
		initialize();
	}


	/**
	 * This method initializes this
	 *
	 */
	public void initialize() {
		// The window is fixed at 805 x 721 and centred: on a 1920 x 1080 screen it is placed at
		// (557, 179).
		setSize(805, 721);
		setContentPane(getJContentPane());  
		setTitle("HBGS NH3/CO2 Tool - Gas leak detector");
		setResizable(false);

		setIconImage(Graphics.Icon);
		// Center the window
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		int x = (dim.width-w)/2;
		int y = (dim.height-h)/2;
		setLocation(x, y);  

		// Runs after the content pane exists because it calls setVisible on the span widgets and
		// the admin panel.
		enableAdministratorRights(false);

		// Captured once the tree exists; UpdateSettings uses it to undo the green highlight of the
		// show button.
		DefaultColor = btnShowCurrentConf.getBackground();
	}

	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new ActionListener() {
				// Only highlights the button and sets the flag; the next reply that finds
				// countDownForSync at zero fills the form.
				public void actionPerformed(ActionEvent e) {
					btnShowCurrentConf.setBackground(Color.green.darker());
					ShowConfigurationSelected = true;
				}
			});
		}
		return btnShowCurrentConf;
	}
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	private JCheckBox getJSpan3DataCheckBox() {
		if (jSpan3DataCheckBox == null) {
			jSpan3DataCheckBox = new JCheckBox();
			jSpan3DataCheckBox.setBounds(new Rectangle(454, 524, 20, 20));
			jSpan3DataCheckBox.setVisible(false);
			jSpan3DataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Span3DataSelected =jSpan3DataCheckBox.isSelected();
				}
			});		    
		}
		return jSpan3DataCheckBox;
	}
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			// Ticks or unticks every sending row and sets each mirror flag by hand, because
			// setSelected on a checkbox fires no ActionListener; calibration rows are included
			// only when administratorRights is set.
			SendAllDataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(SendAllDataCheckBox.isSelected())
					{
						jAlarmASetpointCheckBox.setSelected(true);
						AlarmAsetpointSelected =jAlarmASetpointCheckBox.isSelected();

						jAlarmBSetpointCheckBox.setSelected(true);
						AlarmBsetpointSelected =jAlarmBSetpointCheckBox.isSelected();

						jAlarmCSetpointCheckBox.setSelected(true);
						AlarmCsetpointSelected =jAlarmCSetpointCheckBox.isSelected();
						
						jAlarmAoutputCheckbox.setSelected(true);
						AlarmAoutputSelected = jAlarmAoutputCheckbox.isSelected();
						
						jAlarmBoutputCheckbox.setSelected(true);
						AlarmBoutputSelected = jAlarmBoutputCheckbox.isSelected();
						
						jAlarmCoutputCheckbox.setSelected(true);
						AlarmCoutputSelected = jAlarmCoutputCheckbox.isSelected();
						
						SensorTypeCheckBox.setSelected(true);
						SensorTypeSelected = SensorTypeCheckBox.isSelected();
						
						
						if (administratorRights) {
							jSpan1DataCheckBox.setSelected(true);
							Span1DataSelected = jSpan1DataCheckBox.isSelected();

							jSpan2DataCheckBox.setSelected(true);
							Span2DataSelected = jSpan2DataCheckBox.isSelected();

							jSpan3DataCheckBox.setSelected(true);
							Span3DataSelected = jSpan3DataCheckBox.isSelected();

							jSpan4DataCheckBox.setSelected(true);
							Span4DataSelected = jSpan3DataCheckBox.isSelected();

							jSpan5DataCheckBox.setSelected(true);
							Span5DataSelected = jSpan5DataCheckBox.isSelected();
						}
					}
					else {                            	
						jAlarmASetpointCheckBox.setSelected(false);
						AlarmAsetpointSelected =jAlarmASetpointCheckBox.isSelected();

						jAlarmBSetpointCheckBox.setSelected(false);
						AlarmBsetpointSelected =jAlarmBSetpointCheckBox.isSelected();

						jAlarmCSetpointCheckBox.setSelected(false);
						AlarmCsetpointSelected =jAlarmCSetpointCheckBox.isSelected();
						
						jAlarmAoutputCheckbox.setSelected(false);
						AlarmAoutputSelected = jAlarmAoutputCheckbox.isSelected();
						
						jAlarmBoutputCheckbox.setSelected(false);
						AlarmBoutputSelected = jAlarmBoutputCheckbox.isSelected();
						
						jAlarmCoutputCheckbox.setSelected(false);
						AlarmCoutputSelected = jAlarmCoutputCheckbox.isSelected();
						
						SensorTypeCheckBox.setSelected(false);
						SensorTypeSelected = SensorTypeCheckBox.isSelected();
						
						if (administratorRights) {
							jSpan1DataCheckBox.setSelected(false);
							Span1DataSelected = jSpan1DataCheckBox.isSelected();

							jSpan2DataCheckBox.setSelected(false);
							Span2DataSelected = jSpan2DataCheckBox.isSelected();

							jSpan3DataCheckBox.setSelected(false);
							Span3DataSelected = jSpan3DataCheckBox.isSelected();

							jSpan4DataCheckBox.setSelected(false);
							Span4DataSelected = jSpan3DataCheckBox.isSelected();

							jSpan5DataCheckBox.setSelected(false);
							Span5DataSelected = jSpan5DataCheckBox.isSelected();
						}
					}
				}
			});		    
		}
		return SendAllDataCheckBox;
	}
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}
	private JLabel getSpan4DataLabel() {
		if (Span4DataLabel == null) {
			Span4DataLabel = new JLabel();
			Span4DataLabel.setText("Calibration data 4 in ppm:");

			Span4DataLabel.setBounds(new Rectangle(25, 554, 145, 15));
			Span4DataLabel.setBounds(25, 554, 146, 15);
			Span4DataLabel.setVisible(false);
		}
		return Span4DataLabel;
	}
	
	/**
	 * Called for each checksum-valid frame from another sensor ID. The first only counts; the
	 * second, with no reply from this sensor in between to reset the count, stops polling and the
	 * no-reply wait and closes the window 150 ms later on timer 1.
	 */
	private void closeFrame() {
		if(NotForThisSensorCounter>=1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150,1);
		}
		NotForThisSensorCounter++;
	}
	
	/**
	 * Dispatches a WINDOW_CLOSING event so the frame's normal close handling runs, as if the user
	 * had closed it.
	 */
	private void SendWindowsCloseEvent() {
		this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));              
	}
	private JCheckBox getJAlarmBSetpointCheckBox() {
		if (jAlarmBSetpointCheckBox == null) {
			jAlarmBSetpointCheckBox = new JCheckBox();
			jAlarmBSetpointCheckBox.setBounds(new Rectangle(135, 155, 20, 20));
			jAlarmBSetpointCheckBox.setBounds(135, 202, 20, 20);
			jAlarmBSetpointCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmBsetpointSelected =jAlarmBSetpointCheckBox.isSelected();
				}
			});	    
		}
		return jAlarmBSetpointCheckBox;
	}
	private JTextField getJTextPaneAlarmBSetpoint() {
		if (jTextPaneAlarmBSetpoint == null) {
			jTextPaneAlarmBSetpoint = new JTextField();
			jTextPaneAlarmBSetpoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					int max= getMaxPPMValue();
					ValdeZa_2.checkTextbox(jTextPaneAlarmBSetpoint,0, max, 1,jAlarmBSetpointCheckBox);
				}
			});
			jTextPaneAlarmBSetpoint.setText("500");
			jTextPaneAlarmBSetpoint.setBounds(new Rectangle(25, 152, 60, 25));
			jTextPaneAlarmBSetpoint.setBounds(25, 202, 104, 25);
		}
		return jTextPaneAlarmBSetpoint;
	}
	private JTextField getJTextPaneSpan3Data() {
		if (jTextPaneSpan3Data == null) {
			jTextPaneSpan3Data = new JTextField();
			jTextPaneSpan3Data.setText("1000");

			jTextPaneSpan3Data.setBounds(new Rectangle(190, 524, 60, 25));

			jTextPaneSpan3Data.setBounds(371, 524, 60, 25);
			jTextPaneSpan3Data.setVisible(false);
		}
		return jTextPaneSpan3Data;
	}
	private JTextField getJTextPaneSpan5Data() {
		if (jTextPaneSpan5Data == null) {
			jTextPaneSpan5Data = new JTextField();
			jTextPaneSpan5Data.setText("1000");

			jTextPaneSpan5Data.setBounds(new Rectangle(190, 524, 60, 25));

			jTextPaneSpan5Data.setBounds(190, 574, 60, 25);
			jTextPaneSpan5Data.setVisible(false);
		}
		return jTextPaneSpan5Data;
	}
	private JTextField getJTextPaneSpan4Data() {
		if (jTextPaneSpan4Data == null) {
			jTextPaneSpan4Data = new JTextField();
			jTextPaneSpan4Data.setText("1000");

			jTextPaneSpan4Data.setBounds(new Rectangle(190, 524, 60, 25));

			jTextPaneSpan4Data.setBounds(25, 571, 60, 25);
			jTextPaneSpan4Data.setVisible(false);
		}
		return jTextPaneSpan4Data;
	}
	private JCheckBox getJSpan4DataCheckBox() {
		if (jSpan4DataCheckBox == null) {
			jSpan4DataCheckBox = new JCheckBox();
			jSpan4DataCheckBox.setBounds(new Rectangle(276, 574, 20, 20));

			jSpan4DataCheckBox.setBounds(110, 574, 20, 20);
			jSpan4DataCheckBox.setVisible(false);
			jSpan4DataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Span4DataSelected =jSpan4DataCheckBox.isSelected();
				}
			});	    
		}
		return jSpan4DataCheckBox;
	}

	private void ShowAllParameters() {
	}					
	private JLabel lblSelectSensorType;
	private JCheckBox SensorTypeCheckBox;
	private JComboBox<String> comboBoxSensorType;
	private JLabel getLblSelectSensorType() {
		if (lblSelectSensorType == null) {
			lblSelectSensorType = new JLabel();
			lblSelectSensorType.setText("Select Sensor type:");
			lblSelectSensorType.setBounds(new Rectangle(190, 132, 127, 15));
			lblSelectSensorType.setBounds(327, 132, 147, 15);
		}
		return lblSelectSensorType;
	}
	
	private JCheckBox getSensorTypeCheckBox() {
		if (SensorTypeCheckBox == null) {
			SensorTypeCheckBox = new JCheckBox();
			SensorTypeCheckBox.setBounds(new Rectangle(288, 152, 20, 20));
			SensorTypeCheckBox.setBounds(455, 152, 20, 20);
			SensorTypeCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SensorTypeSelected =SensorTypeCheckBox.isSelected();
				}
			});	
		}
		return SensorTypeCheckBox;	
	}
}  //  @jve:decl-index=0:visual-constraint="5,5"
