package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBDF_MK2 extends HBToolBase 
{

	private JTextField jTextPaneDefrostStart;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JCheckBox jFilterTimeConstCheckBox;
	private JComboBox<String> jComboBoxCalFunction;
	private JButton jSetRestoreData = null;
	Timer timer5;
	Timer timer6;
	Timer timer10;
	BufferedReader inputReader;
	boolean FileSelected;
	byte[] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	int gSensorVersion;
	
	int FLASH_PAGE_SIZE; 
	
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	Byte [] serialGetConfMsg;
	int Configpayloadlength;
	
	
	boolean Atmega328PDevice; 	

	private JPanel jPanelHBMSSettings1 = null;
	

	private JPanel jPanelCommunicationSettings = null;
	
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JCheckBox SendAllDataCheckBox;
	private JComboBox<String> comboBoxStartOrStop;

	private JTextField textFieldDefrostFinishTemp;
	private JTextField textFieldSensorDelay;
	private JComboBox<String> comboBoxRunOnlymA;
	private JTextField textFieldDefrostMaxTime;
	private JTextField textFieldDisableTemp;
	private JTextField textFieldMaxRiseCoefficient;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JFormattedTextField textFieldMaxRiseTime;
	private JCheckBox chckbxMaxRiseTime;
	private JTextField textFieldLowSpanTemp;

	private JCheckBox chckbxLowSpanTemp;
	private JCheckBox chckbxLowSpanFactor;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;

	private JTextField textFieldLowSpanFactor;
	private JTextField textFieldHighSpanFactor;
	private JTextField textFieldHighSpanTemp;


	private JButton getJSetRestoreData()
	{
		if(jSetRestoreData == null)
		{
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) 
				{
					SendAllDataCheckBox.setSelected(false);
					if (serialPortHandler != null){
						// reset settings to default
						comboBoxStartOrStop.setSelectedIndex(0);
						comboBoxRunOnlymA.setSelectedIndex(0);
						
						jTextPaneDefrostStart.setText("50");
						textFieldDefrostFinishTemp.setText("5");
						textFieldSensorDelay.setText("5");
	
						jTextPaneChangeFilterTimeConst.setText("20");
						jFilterTimeConstCheckBox.setSelected(true);
						jComboBoxCalFunction.setSelectedIndex(0);
						textFieldDefrostMaxTime.setText("45");
						
						textFieldDisableTemp.setText("0");
						textFieldMaxRiseCoefficient.setText("0");
						chckbxMaxRiseCoefficient.setSelected(true);
						textFieldMaxRiseTime.setText("0");
						chckbxMaxRiseTime.setSelected(true);

						// The span-factor and span-temperature defaults are reset only for sensor
						// versions 210212 and later.
						if (gSensorVersion >= 210212){
							textFieldLowSpanFactor.setText("0");
							chckbxLowSpanFactor.setSelected(true);
							textFieldHighSpanFactor.setText("0");
							chckbxHighSpanFactor.setSelected(true);
							textFieldHighSpanTemp.setText("-1");
							chckbxHighSpanTemp.setSelected(true);
							textFieldLowSpanTemp.setText("-10");
							chckbxLowSpanTemp.setSelected(true);
						} 

						// Stops the configuration polling and the reply timers before scheduling
						// task 5, so they do not interleave with it on the port.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jSetRestoreData;
	}
	
	////////////////////////////////////////////////////////////////////////
	
	private JPanel getJPanelHBMSSettings1() 
	{
		if (jPanelHBMSSettings1 == null) 
		{
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(586, 75, 198, 351));
			Border etched = BorderFactory.createEtchedBorder();
		    Border titled = BorderFactory.createTitledBorder(etched, "HBDF MK2 basic settings:");
		    jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}

	////////////////////////////////////////////////////////////////////////

	private void GetReadyToSendTheConfiguration()
	{
		int temp;
		int count;
		int i = 3;
		int checksum = 0;
		
		// message: 0x02, packet ID, 0x80, payload length, payload, checksum LSB, checksum MSB
		serialGetConfMsg[0] = 0x02;
		// Builds 0x02, 0x05, 0x80, length, payload 0x21, then the checksum at index 5 (LSB) and
		// index 6 (MSB). With one payload byte, i goes 3 -> 4 -> 5 -> 6.
		Configpayloadlength = 0;
		serialGetConfMsg[1] = 0x05;
		serialGetConfMsg[2] = (byte) 0x80;
		Configpayloadlength++;
		serialGetConfMsg[++i] = 0x21;
	
		// The length byte is written after the payload, because Configpayloadlength is counted
		// while the payload is added.
		serialGetConfMsg[3] = (byte) Configpayloadlength;

		// Sums bytes 1 through Configpayloadlength+3, i.e. indices 1..4 here: packet ID, 0x80,
		// length and payload. The leading 0x02 is excluded.
		for (count = 0; count <= Configpayloadlength+2 ; count++){
			// Java bytes are signed, so 256 is added to turn -128..-1 back into 128..255 before
			// complementing.
			if (serialGetConfMsg[count+1] < 0 ) {
				temp = 256 + serialGetConfMsg[count+1];
				checksum = checksum + (temp ^ 0xFFFF );
				checksum = checksum & 0xFFFF;
			}
			else {
				checksum = checksum + (serialGetConfMsg[count+1] ^ 0xFFFF);
				checksum = checksum & 0xFFFF;
			}
		}
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
	

		if (serialPortHandler != null){
			TimerToDo(30, 3);
			
			Byte Sendata;
			
			Sendata = 0x02;	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			
			try 
			{
				// The loop body runs once: only the single byte 0x02 is written on the stream
				// here.
				for (count = 0; count < 1 ; count++){
					outStream.write(Sendata);
				}
				// The failure counter counts consecutive write failures. Any successful write
				// resets it, and HandleOutputStreamError runs once gOutputStreamFailNumber is
				// reached.
				outputStreamFailCounter = 0;
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////////
	
	private JPanel getJPanelCommunicationSettings() 
	{
		if (jPanelCommunicationSettings == null) 
		{
			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
		    Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
		    jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}
	
	///////////////// Bootload relater ////////////////////////
	
	private JButton getJOpenFileButton() 
	{
		if (jOpenFileButton == null) 
		{
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					String line = null;
					File file = null;
					// The system look and feel is set only while the JFileChooser is constructed,
					// so the chooser takes the native look. The saved one is restored so the rest
					// of the UI keeps its own.
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
			        try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
							| UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					final JFileChooser fc = new JFileChooser();
			        try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());
					
					fc.setSelectedFile(new File(""));
					int returnVal = fc.showOpenDialog(getJPanel9());
					if (returnVal == JFileChooser.APPROVE_OPTION) 
					{
						// A previously opened file is closed before its reader is replaced.
						if (FileSelected){
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						
						file = fc.getSelectedFile();
						try {
							int length;
							int temp;
							int RECTYPE;
							String tempString = null;
							// Clears the sequence, checksum and counters left from any earlier
							// bootload before the new file is read.
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							
							FileSelected = true;
							ReadFileFinish = false;
							try {
								line = inputReader.readLine();
								length = (line != null) ? line.length() : 0;
								// The first line must be exactly 15 characters long and have
								// record type 2. Anything else is rejected and the reader closed.
								if (length == 15){
									tempString = line.substring(7, 9);
			            			temp = 0;
			            		    for (int k = 0; k < 1; k++){
			            		    	temp = Character.digit(tempString.charAt(0), 16) * 16;
			            		    	temp += Character.digit(tempString.charAt(1), 16);
			            		    } 
			            		    RECTYPE = temp;	
			            		    if (RECTYPE != 2){
										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
			            		    }
			            		    else {
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0, "Bootload file selected: "+ file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (BadLocationException ex) {}
										// Bootloading can start only after a file passed the check
										// above; the button disables itself again once pressed.
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
			            		    }
								}
								else {
									JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
									inputReader.close();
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
		return jOpenFileButton;
	}
	
	private JButton getJUpgradeSoftware() 
	{
		if (jUpgradeSoftware == null) 
		{
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					if (serialPortHandler != null) {
						// Polling and reply timers are stopped before task 8 starts the bootload.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 8);
						Atmega328PDevice = true;
						try {
							// The message assumes FLASH_PAGE_SIZE of 128: 240 pages times 128
							// bytes gives 30720 bytes.
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null);
						} catch (BadLocationException ex) {}
						jUpgradeSoftware.setEnabled(false);
					} 
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jUpgradeSoftware;
	}
	
	////////////////////////////////////////////////////////////////////////
	private void HandleBootloadSequence(){
		int temp;
		int length;
		// Takes the next page only when the device echoed the expected sequence number; otherwise
		// the same page in BootloadData is resent unchanged.
		String tempString = null;
		String line = null;
		int i = 0;
		try {
			// A matching sequence number clears the consecutive-mismatch count, so only 10
			// mismatches in a row abort the bootload.
			if (receivedSequenceNumber == sequenceNumber){
				sequenceNumberFailCounter = 0;
				if (ReadFileFinish == false){
					
					line = inputReader.readLine();
				    
					// Reads records until one page is full. Lines without type 0 or 3 add no
					// bytes, so the loop simply reads on.
					do {
						length = line.length();
					    temp = 0;
					    // RECTYPE
				    	tempString = line.substring(7, 9);
					    // This loop runs exactly once; the two digits form one byte, high digit
					    // times 16 plus low digit.
					    for (int k = 0; k < 1; k++){
					    	temp = Character.digit(tempString.charAt(0), 16) * 16;
					    	temp += Character.digit(tempString.charAt(1), 16);
					    } 
					    int RECTYPE;
					    RECTYPE = temp;	
					    
					    if(RECTYPE == 0){
					    	// RECDATA
					    	for (i = 9; i < (length-2); i += 2){
						    	tempString = line.substring(i, i+2);
						    	temp = 0;
						    	for (int k = 0; k < 1; k++){
						    		temp = Character.digit(tempString.charAt(0), 16) * 16;
							    	temp += Character.digit(tempString.charAt(1), 16);
							    } 
							    int RECDATA;
							    RECDATA = temp;	
							    // There is no bound check here: a record whose data runs past
							    // FLASH_PAGE_SIZE writes beyond the page into BootloadData.
							    BootloadData[dataCount++] = (byte) RECDATA;
					    	}
					    } else if(RECTYPE == 3){
					    	ReadFileFinish = true;
					    	inputReader.close();
					    	if (dataCount < FLASH_PAGE_SIZE){
						    	for (int k = dataCount; k < FLASH_PAGE_SIZE; k++){
						    		BootloadData[dataCount] = (byte) 0xFF;
						    		dataCount++;
						    	}
						    }
					    }
						    
					    // No read after the page is full, so the next call continues with the
					    // first record of the following page.
					    if (dataCount < FLASH_PAGE_SIZE){
					    	line = inputReader.readLine();
					    }
				    } while (dataCount < FLASH_PAGE_SIZE);
					// dataCount restarts at 0 for the next page; BootloadData is overwritten in
					// place.
					dataCount = 0;
				}
				else {
					// Once the file is finished, any further page requested is sent as all 0xFF.
					for (int k = 0; k < FLASH_PAGE_SIZE; k++){
						 BootloadData[k] = (byte) 0xFF;
			    	}
				}
				// calc checksum 
				for (int k = 0; k < FLASH_PAGE_SIZE; k++) {
					if (BootloadData[k] < 0 ) {
						temp = 256 + BootloadData[k];
						BootloadChecksum = BootloadChecksum + (temp ^ 0xFFFF );
						BootloadChecksum = BootloadChecksum & 0xFFFF;
					}
					else {
						BootloadChecksum = BootloadChecksum + (BootloadData[k] ^ 0xFFFF);
						BootloadChecksum = BootloadChecksum & 0xFFFF;
					}
				}
				// Advances only after a page was built, so the next echo must match the new value.
				sequenceNumber++;
			}
			else {
				sequenceNumberFailCounter++;
				sequenceNumberRetriesFailCounter++;
				if (sequenceNumberFailCounter >= 10){
					
					// do some nonBlocking message
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page "+receivedSequenceNumber + ". Have been trying for 10 times.\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException ex) {}
					BootloadFail();
				}
			}
			// After the tenth mismatch BootloadFail has already run, so nothing more is sent.
			if (sequenceNumberFailCounter < 10){
				SendTheBootMessage();
			}
		} catch (IOException e1) 
		{
			e1.printStackTrace();
		}
	}
	
	////////////////////////////////////////////////////////////////////////
	private void SendBootloadStart(){
		byte Sendata;
		
		if (serialPortHandler != null)
		{
			// A start byte is sent only while a file is open; BootloadFail clears FileSelected.
			if (FileSelected == true){
				OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			
				Sendata = 0x02;	
				try 
				{
					outStream.write(Sendata);
	
					outStream.write(0x00);	
					
					resetUartStateMachine();
					outputStreamFailCounter = 0;
				} 
				catch (IOException e1) 
				{
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
			else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException ex) {}
			}
		}
	}
	////////////////////////////////////////////////////////////////////////
	private void SendBootloadFinish(){
		byte Sendata;
		
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			
			Sendata = 0x02;	
			try 
			{
				outStream.write(Sendata);
				
				
				outputStreamFailCounter = 0;
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}	
	}
	////////////////////////////////////////////////////////////////////////
	private void BootloadSuccess(){
		// Clears the running checksum and sequence so a later bootload starts from page 0.
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		
		try {
			inputReader.close();
		} catch (IOException e) {
		}
		resetUartStateMachine();
		SendBootloadFinish();
	}
	////////////////////////////////////////////////////////////////////////////////////////
	private void BootloadFail(){
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		// The reader is closed only if a file was opened, because inputReader may be null before
		// the first selection.
		if (FileSelected == true){
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileSelected = false;
		BytesSend = 0;
		sequenceNumberRetriesFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		
		if (serialPortHandler != null){
			resetUartStateMachine();
		}
		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	}
	////////////////////////////////////////////////////////////////////////////////////////
	private void SendTheChecksum(){
		byte[] checksumData = new byte[2];
		Byte Sendata;
		
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			// The checksum is sent as 0xAE followed by its low byte, then its high byte.
			checksumData[0] = (byte) BootloadChecksum; 
			checksumData[1] = (byte) (BootloadChecksum >> 8);
			
			try {
				
				Sendata = (byte) 0xAE;
				outStream.write(Sendata);
				
				
				outStream.write(checksumData, 0, 2);
				
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////
	private void SendTheBootMessage() {
		Byte Sendata;
		
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try 
			{
				Sendata = (byte) 0xAE;
				outStream.write(Sendata);
				
				// Sends a whole page of FLASH_PAGE_SIZE bytes after the 0xAE header, whether it
				// came from the file or from 0xFF padding.
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			}
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// Restarts the reply timeout each time a page is sent, whether or not the write
			// succeeded.
			timer10.cancel();
			TimerToDo(1000, 10);
		}
	}
}
////////////////////////////////////////////////////////////////////////////////////////
