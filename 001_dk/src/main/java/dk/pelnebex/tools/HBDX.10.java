package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBDX extends HBToolBase {
	
	private JTextField jTextPaneSettingRequiredLevel = null;
	
	private JTextField	jTextPanePBand = null;
	
	private JTextField	jTextPaneAlarmHysterese = null;
	
	private JTextField	jTextPaneAlarmDelay = null;
	
	private JTextField jTextPaneAlarmSetting = null;

	boolean SelectedCalibrationFunction = false;
	boolean SelectedSPANCal = false;
	boolean SelectedTempCal = false;
	int SelectedControlOutput = 0;
	boolean SelectedHighLowAlarm;
	boolean SelectedAlarmRelayFunction;
	boolean SelectedRunInSignal;
	boolean SelectedControlLevelMode;
	
	Timer timer5, timer6, timer10;
		
	private JTextField jTextPaneFilterFunctionConstant = null;	

	private JTextField	jTextPaneControlOuputSetting = null;
	
	JFileChooser fc;
	
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected = false;		
	
	byte BootloadData[];
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	int gOutputStreamFailNumber;
	int SelectedZoomFactor;
	

	private JTextPane BootloadtextPane = null;
	private StyledDocument BootloadDoc = null;
	
	private int FLASH_PAGE_SIZE;
	
	private JButton jOpenFileButton = null;
	
	private JButton jUpgradeSoftware = null;
	
	private JLabel PackageSend;
	
	private JButton jSaveFileButton = null;
	
	private JTextField jTextPaneCOMPosValue = null;
	
	private JTextField jTextPaneCOMNegValue = null;	

	private JTextField RampFuncEditField = null;

	private JTextField ValveFiltertextEditField = null;
	
	private JTextField textFieldHBCPLowLimitAlarm = null;

	private JTextField ValveFilterClosetextEditField = null;
	
	
	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// The chooser is shared with the save dialog, so filters and the selected file
					// are reset on every use.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();				
					fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File(""));	
					int returnVal = fc.showOpenDialog(getJPanel9());

					if(returnVal == JFileChooser.APPROVE_OPTION){
						// Closes the reader left open from an earlier file before a new one is
						// opened.
						if(FileSelected){
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}		
						
						File file = fc.getSelectedFile();							
						try {
							// Resets any upload in progress before the new file is read from its
							// first record.
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							
							try {
									
								String line = inputReader.readLine();
									
								// The first record must be 15 characters long with record type 2
								if(line != null && line.length() == 15){
									int temp = 0, RECTYPE = 0;
									String tempString = null;
									// Record type 2 must start the file; any other first record,
									// or a first line of a length other than 15, is rejected and
									// the reader closed.
									tempString = line.substring(7, 9);						
									temp = Character.digit(tempString.charAt(0), 16) * 16;
									temp += Character.digit(tempString.charAt(1), 16);							
									RECTYPE = temp;
									if(RECTYPE != 2){
										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}
									else{
										
										try{
											BootloadtextPane.setText("");	
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0, "Bootload file selected: " + file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (javax.swing.text.BadLocationException e1) {
											
										}
										
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of --- " + " Bytes send: --- " + " Retries: ---");	
									}
								}
								else{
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
	
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);			
			
			jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						// Periodic timers are stopped so their traffic does not interleave with
						// page data on the serial port.
						timer5.cancel();	
						timer6.cancel();
						
						TimerToDo(800, 8);
						
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total" + "\n", null);
						} catch (javax.swing.text.BadLocationException e1) {
							
						}
						jUpgradeSoftware.setEnabled(false);
					}
					else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
		}
		return jUpgradeSoftware;
	}
	
	private void HandleBootloadSequence(){
		String line = null;
		int length = 0;
		int temp = 0;
		int i = 0;
		String tempString = null;
		
		// Runs once per device reply: a matching sequence number means the last page was accepted,
		// so the next page is built; a mismatch resends the same BootloadData unchanged.
		try {
			if(receivedSequenceNumber == sequenceNumber){					
				sequenceNumberFailCounter = 0;
				if(!ReadFileFinish){
					line = inputReader.readLine();						
					// Fills exactly FLASH_PAGE_SIZE bytes before sending; records are read until
					// the page is full, so a record is assumed never to cross a page boundary or
					// dataCount would run past the page.
					do{
						length = line.length();
						temp = 0;
						tempString = null;
						// Characters 7-8 of a record hold the record type as two hex digits; the
						// data bytes start at index 9 and the last two characters are excluded, so
						// "length - 2" bounds the data loop.
						tempString = line.substring(7, 9);						
						temp = Character.digit(tempString.charAt(0), 16) * 16;
						temp += Character.digit(tempString.charAt(1), 16);
						int RECTYPE = temp;								
						
						if(RECTYPE == 0){									
							// Each pair of hex characters becomes one byte, e.g. "A5" gives 10*16
							// + 5 = 165, stored as (byte) -91.
							for(i=9; i<((length)-2); i=i+2){
								tempString = line.substring(i, i+2);
								temp = 0;
								temp = Character.digit(tempString.charAt(0), 16) * 16;
								temp += Character.digit(tempString.charAt(1), 16);
								int RECDATA = temp;	
								
								BootloadData[dataCount++] = (byte)RECDATA;									
							}									
						}
						else if(RECTYPE == 3){
							ReadFileFinish = true;
							inputReader.close();
							if(dataCount < FLASH_PAGE_SIZE){
								for(int count=dataCount; count<FLASH_PAGE_SIZE; count++){
									BootloadData[dataCount] = (byte)0xff;
									dataCount++;
								}
							}
						}
						
						// A line is read only while the page is still short, so the record that
						// completes a page is not skipped on the next call.
						if(dataCount < FLASH_PAGE_SIZE) line = inputReader.readLine();
							
					} while (dataCount < FLASH_PAGE_SIZE);
					dataCount = 0;
				}
				else{
					for(int count=0; count<FLASH_PAGE_SIZE; count++){
						BootloadData[count] = (byte)0xff;
					}
				}
				
				// 16-bit running checksum over the complemented page bytes
				for(int count=0; count<FLASH_PAGE_SIZE; count++){
					// Java bytes are signed, so negative values are shifted up by 256 first;
					// XORing the raw negative value would set the upper bits wrongly.
					if(BootloadData[count] < 0){
						temp = 256 + BootloadData[count];
						BootloadChecksum += (temp ^ 0xffff);
					}
					else{
						BootloadChecksum += (BootloadData[count] ^ 0xffff);
					}
					BootloadChecksum &= 0x0000ffff;
				}
				
				// Advanced only after a page was accepted and its checksum added, so a resent page
				// is counted once in the checksum.
				sequenceNumber++;
				
			}
			else {
				sequenceNumberFailCounter++;
				
				sequenceNumberRetriesFailCounter++;									
				
				// After 10 mismatches in a row the upload is abandoned and no further page is
				// sent.
				if(sequenceNumberFailCounter >= 10){
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times.\n" , null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n" , null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n" , null);
					} catch (BadLocationException e) {
						
					}
					BootloadFail();
				}
			}
			
			// Sent on every call that has not failed, including a resend of the unchanged page
			// after a mismatch.
			if(sequenceNumberFailCounter < 10) SendTheBootMessage();
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
				
	}
	
	private void SendBootloadStart() {		
		if (serialPortHandler != null)
		{
			if(FileSelected){
				OutputStream outStream = serialPortHandler.getSerialOutputStream();		
				try {
					// 0x02 followed by 0x00 opens a bootload session; 0x02 alone is sent by
					// SendBootloadFinish to close it.
					outStream.write(0x02);
					outStream.write(0x00);			
					resetUartStateMachine();
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					// Only after gOutputStreamFailNumber consecutive write failures is the output
					// error handled; any successful write resets the counter.
					if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();	
					e1.printStackTrace();
				}
			}
			else{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n" , null);
				} catch (BadLocationException e) {
					
				}
			}
		}		
	}
	
	private void SendBootloadFinish() {		
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();		
			try {
				outStream.write(0x02);
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();	
				e1.printStackTrace();
			}
		}		
	}
		
	/**
	 * Clears the sequence and checksum so a new upload starts from page 0 and a zero checksum.
	 */
	private void BootloadSuccess() {		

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
	
	/**
	 * Resets all upload state; it is also called before opening a new file, so any previously open
	 * reader is closed first.
	 */
	private void BootloadFail() {		
		
		sequenceNumber = 0;	
		BootloadChecksum = 0;
		ReadFileFinish = true;
		
		// The reader is closed only while FileSelected is true, since the field may be null or
		// already closed otherwise.
		if(FileSelected){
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
		
		if(serialPortHandler != null) resetUartStateMachine();
		
		PackageSend.setText("Bootloading: --- of --- " + " Bytes send: --- " + " Retries: ---");	
	}

	/**
	 * The 16-bit checksum is sent after 0xAE, low byte first.
	 */
	private void SendTheChecksum() {				
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();			
			
			byte checksumData[] = new byte[2];
			
			checksumData[0] = (byte)BootloadChecksum;
			checksumData[1] = (byte)(BootloadChecksum>>8);
						
			try {
				outStream.write(0xAE);
				outStream.write(checksumData, 0, 2);	
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			
		}			
		
	}
	
	private void SendTheBootMessage() {		
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();			
						
			try {
				outStream.write(0xAE);
				// The page is always sent at full size, prefixed by 0xAE; BootloadData must hold
				// at least FLASH_PAGE_SIZE bytes.
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);	
				resetUartStateMachine();	
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			
			// Restarts the reply timeout so each sent page gets a fresh 1000 ms window.
			timer10.cancel();	
			
			TimerToDo(1000, 10);
		}			
		
	}

	
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 532, 165, 35));
			
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
										
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
				
					int returnVal = fc.showSaveDialog(getJPanel10());

					if(returnVal == JFileChooser.APPROVE_OPTION) {
			            File fileToSave = fc.getSelectedFile();			            
			            
			            String filePath = fileToSave.getPath();

			            String fileName = fc.getSelectedFile().getName();

			            boolean NonCharactorOrDigitFound = false;

			            // Names already containing ".hbp" skip the character check; other names
			            // may hold only letters, digits, '_', '(', ')' and spaces.
			            if(fileName.indexOf(".hbp") == -1){
			            	for(int i = 0; i<fileName.length(); i++){
								if(!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i))){
									if(fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ') NonCharactorOrDigitFound = true;
								} 												
							}
			            }							

			            if(NonCharactorOrDigitFound){

			            	JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);							

			            }
			            else{
			            	
			            	// Adds the ".hbp" extension only when the name lacks it.
			            	if(fileName.indexOf(".hbp") == -1) fileToSave = new File( filePath + ".hbp");	            	
			            	
			            	try {

								// The line order below is the settings file format; a reader must
								// take lines in exactly this order, and the admin values follow
								// only after "ADMINSettingsTrue".
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								outputWriter.write("HBDX Setting file");
								outputWriter.newLine();

								outputWriter.write(jTextPaneSettingRequiredLevel.getText());
								outputWriter.newLine();
								outputWriter.write(jTextPanePBand.getText());
								outputWriter.newLine();		
								outputWriter.write(jTextPaneAlarmSetting.getText());
								outputWriter.newLine();
								if(SelectedHighLowAlarm) outputWriter.write("High");
								else outputWriter.write("Low");
								outputWriter.newLine();
								outputWriter.write(jTextPaneAlarmHysterese.getText());
								outputWriter.newLine();
								outputWriter.write(jTextPaneAlarmDelay.getText());
								outputWriter.newLine();
								
								if(SelectedAlarmRelayFunction) outputWriter.write("NO");
								else outputWriter.write("NC");								
								outputWriter.newLine();	
								
								outputWriter.write(jTextPaneFilterFunctionConstant.getText());
								outputWriter.newLine();

								if(SelectedCalibrationFunction) outputWriter.write("ON");
								else{
									outputWriter.write("OFF");
								}
								outputWriter.newLine();

								// An output mode other than 0, 1 or 2 writes an empty line,
								// keeping the following lines in place.
								if(SelectedControlOutput == 2){	
									outputWriter.write("Analog & datalog");
								}
								else if(SelectedControlOutput == 1){
									outputWriter.write("Puls");
								}
								else if(SelectedControlOutput == 0){									
									outputWriter.write("Analog 4-20mA");									
								}

								outputWriter.newLine();
								outputWriter.write(jTextPaneControlOuputSetting.getText());
								outputWriter.newLine();
								
								if(SelectedRunInSignal) outputWriter.write("ON");
								else{
									outputWriter.write("OFF");
								}
								outputWriter.newLine();
								
								if(SelectedControlLevelMode) outputWriter.write("Control");
								else{
									outputWriter.write("Sensor");
								}
								outputWriter.newLine();
								
								// A zoom factor outside 1-6 writes an empty line.
								if(SelectedZoomFactor == 1){	
									outputWriter.write("0%");
								}
								else if(SelectedZoomFactor == 2){
									outputWriter.write("10%");
								}
								else if(SelectedZoomFactor == 3){									
									outputWriter.write("20%");									
								}
								else if(SelectedZoomFactor == 4){									
									outputWriter.write("30%");									
								}	
								else if(SelectedZoomFactor == 5){									
									outputWriter.write("40%");									
								}	
								else if(SelectedZoomFactor == 6){									
									outputWriter.write("50%");									
								}
								
								outputWriter.newLine();
								outputWriter.write(RampFuncEditField.getText());
								outputWriter.newLine();								
								
								outputWriter.write(ValveFiltertextEditField.getText());
								outputWriter.newLine();								
								
								outputWriter.write(textFieldHBCPLowLimitAlarm.getText());								
								outputWriter.newLine();
								
								outputWriter.write(ValveFilterClosetextEditField.getText());							
								outputWriter.newLine();
								
								if(administratorRights) {
									
									outputWriter.write("ADMINSettingsTrue");
									outputWriter.newLine();
									
									outputWriter.write(jTextPaneCOMPosValue.getText());
									outputWriter.newLine();
									outputWriter.write(jTextPaneCOMNegValue.getText());
									outputWriter.newLine();
									
									if(SelectedTempCal) outputWriter.write("ON");
									else{
										outputWriter.write("OFF");										
									}
									outputWriter.newLine();
									
									if(SelectedSPANCal) outputWriter.write("ON");
									else{
										outputWriter.write("OFF");										
									}
									outputWriter.newLine();
								}
								else {
									outputWriter.write("ADMINSettingsFalse");							
									outputWriter.newLine();
								};
								
							} catch (IOException e1) {								
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							}finally {
						          try {
						        	  if(outputWriter != null) {
						        		  outputWriter.flush();
						        		  outputWriter.close();
						        	  }
						          } catch(IOException ex) {
						        	  ex.printStackTrace();
						         }
			            	}
			            }
			        }
					
					
				}
			});
			
		}				
		
		return jSaveFileButton;
	}

}
