package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBSR_SSR_IP extends HBToolBase {
	
	private JTextField jTextPaneAlarmHysterese;
	boolean SelectedHighLowAlarm;
	boolean SelectedCalibrationFunction;
	boolean SelectedCalibrateSetPoint;
	Timer timer5;
	Timer timer6;
	Timer timer10;
	private JTextField jTextPaneFilterFunctionConstant;
	JFileChooser fc;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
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
	boolean AdministratorRights;
	int gOutputStreamFailNumber;
	private StyledDocument BootloadDoc;
	private int FLASH_PAGE_SIZE;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JTextField jTextPaneHeaterSetPoint;
	private JTextField SetTriggerPointValue;
	
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (serialPortHandler != null) {
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// The polling timers are cancelled before starting so their traffic does
						// not mix with bootload frames on the port.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 8);
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
						} catch (BadLocationException e1) {
						}
						jUpgradeSoftware.setEnabled(false);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jUpgradeSoftware;
	}
	
	
	private void HandleBootloadSequence() {
		String line = null;
		int i=0;
		
		try {
			// The page is only advanced when the reply echoes the current sequence number;
			// otherwise the same buffer is resent unchanged.
			if(receivedSequenceNumber == sequenceNumber)
			{
				sequenceNumberFailCounter = 0;
				
				if(!ReadFileFinish)
				{
					line = inputReader.readLine();
					do{
						/*
						 * Parse a hex record line: the record type is at characters 7-8,
						 * the data bytes follow up to the two-character checksum at the end.
						 */
						int length = line.length();
						int RECTYPE;
						int temp=0;
						String tempString=null;
						
						
						// Get the record Type
						tempString=line.substring(7,9);
						temp =  Character.digit(tempString.charAt(0),16) * 16;
						temp += Character.digit(tempString.charAt(1),16);
						
						RECTYPE=temp;
						if( RECTYPE==0x00 )
						{
							// Data bytes run from character 9 up to the two checksum characters at
							// the end of the line, so the record checksum is skipped and not
							// checked.
							for( i=9; i<(length-2); i+=2)
							{
								tempString=line.substring(i,i+2);
								temp =  Character.digit(tempString.charAt(0),16) * 16;
								temp += Character.digit(tempString.charAt(1),16);
								int RECDATA = temp;
								
								BootloadData[dataCount++] =(byte) RECDATA;
							}
						}
						else if( RECTYPE==0x03 )
						{
							ReadFileFinish = true;
							inputReader.close();
							// The end-of-file record pads the last partial page with 0xFF so that
							// a full FLASH_PAGE_SIZE page is still sent.
							if(dataCount < FLASH_PAGE_SIZE)
							{
								for(int count=dataCount; count<FLASH_PAGE_SIZE; count++)
								{
									BootloadData[dataCount] = (byte) 0xff;
									dataCount++;
								}
							}
						}

						// Reading stops once a full page is gathered; the next call goes on from
						// the reader's current line, so any data bytes beyond the page end would
						// be written past FLASH_PAGE_SIZE in BootloadData.
						if(dataCount < FLASH_PAGE_SIZE)
							line = inputReader.readLine();
					}while(dataCount < FLASH_PAGE_SIZE);
					// Resets the fill position for the next page; the filled bytes stay in
					// BootloadData for the checksum and the send that follow.
					dataCount = 0;
				}else
				{
					// Once the file is finished, every further page is sent as all 0xFF.
					for(int count=0; count<FLASH_PAGE_SIZE; count++)
					{
						BootloadData[count] = (byte) 0xff;
					}
				}
				
				for(int count=0; count<FLASH_PAGE_SIZE; count++)
				{
					if(BootloadData[count] < 0)
					{
						// A negative byte is mapped back to its unsigned value first, so 0xFF (-1)
						// counts as 255; 255 ^ 0xffff gives 0xff00 to add to the checksum.
						int temp = 256 + BootloadData[count];
						BootloadChecksum += temp ^ 0xffff;
					}
					else
						BootloadChecksum += (BootloadData[count] ^ 0xffff);
					
					// Keeps the running checksum within 16 bits across pages; it goes on
					// accumulating from page to page until BootloadSuccess or BootloadFail set it
					// back to zero.
					BootloadChecksum &= 0xffff;
				}
				// Counts pages built so far; it is compared with the number the reply echoes.
				sequenceNumber++;
			}
			else
			{
				sequenceNumberFailCounter++;		//Can't seem to sync up with stub. Try to sync up again.
				sequenceNumberRetriesFailCounter++;
				// After 10 mismatched replies in a row the run is abandoned; any matching reply
				// sets the counter back to zero.
				if(sequenceNumberFailCounter >= 10)
				{
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page "+receivedSequenceNumber + ". Have been trying for 10 times.\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException e) {
					}
					BootloadFail();
				}
			}
			// Sending stops once the fail limit is reached, so BootloadFail is not followed by
			// another page.
			if(sequenceNumberFailCounter < 10)
				SendTheBootMessage();
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	private void SendBootloadStart() {
		if (serialPortHandler != null) {
			if(FileSelected == true)
			{
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					outStream.write(0x02);
					outStream.write(0x00);
					resetUartStateMachine();
					// A successful write clears the failure count; HandleOutputStreamError runs
					// only after gOutputStreamFailNumber failed writes in a row.
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
			else
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
			}
		}
	}

	private void SendBootloadFinish() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write(0x02);
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private void BootloadSuccess() {
		sequenceNumber=0;
		BootloadChecksum=0;
		
		ReadFileFinish = true;
		try {
			inputReader.close();
		} catch (IOException e) {
		}
		resetUartStateMachine();
		SendBootloadFinish();
	}

	private void BootloadFail() {
		sequenceNumber=0;
		BootloadChecksum=0;
		
		ReadFileFinish = true;
		// The reader is closed only when a file was selected, since otherwise inputReader may
		// never have been opened.
		if(FileSelected)
		{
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
		if(serialPortHandler != null)
			resetUartStateMachine();
			
		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	}
	
	private void SendTheChecksum() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData=new byte[0x02];
			// Low byte first, then high byte.
			checksumData[0] = (byte) BootloadChecksum;
			checksumData[1] = (byte) (BootloadChecksum>>8);
			
			try {
				outStream.write(0xAE);
				outStream.write(checksumData, 0, 2);
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private void SendTheBootMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write(0xAE);
				// Each page frame is 0xAE followed by exactly FLASH_PAGE_SIZE bytes of
				// BootloadData.
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// Restarts timer 10 after every page so it only runs out when no reply follows a sent
			// page.
			timer10.cancel();
			TimerToDo(1000, 10);
		}
	}
	
	/**
	 * This method initializes jSaveFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(25, 449, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					
					int returnVal = fc.showSaveDialog(getJPanel10());
					
					if (returnVal == JFileChooser.APPROVE_OPTION) {
				        File fileToSave = fc.getSelectedFile();
				        String filePath= fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						
						boolean NonCharactorOrDigitFound = false;
						
						// Names that already contain ".hbp" skip the character check and are saved
						// as given.
						if(fileName.indexOf(".hbp") !=-1)
						{
							
						}
						else
						{
							for(int i=0; i<fileName.length(); i++)
							{
								if(!Character.isDigit(fileName.charAt(i)))
								{
									if(!Character.isLetter(fileName.charAt(i)))
									{
										// Only letters, digits, underscore, parentheses and space
										// pass; a name with a dot but no ".hbp" is therefore
										// rejected.
										if(fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ')
										{
											NonCharactorOrDigitFound = true;
										}
									}
								}
							}
						}
						
						if(NonCharactorOrDigitFound == true)
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
						else
						{
							if(fileName.indexOf(".hbp") !=-1)
							{
								
							}
							else
								fileToSave = new File(filePath+".hbp");
							
					        try {
					        	// The line order written here is the file layout: header,
					        	// calibrate set point, hysteresis, filter constant, NO/NC alarm,
					        	// calibration function, trigger point, then the admin flag and,
					        	// with admin rights, three more values.
					        	outputWriter = new BufferedWriter(new FileWriter(fileToSave));
					        	outputWriter.write("HBLC-R-IP Setting file");
					        	outputWriter.newLine();
					        	
					        	if(SelectedCalibrateSetPoint)
						        	outputWriter.write("ON");
						        else
						        	outputWriter.write("OFF");
					        	outputWriter.newLine();
					        	outputWriter.write(jTextPaneAlarmHysterese.getText());
					        	outputWriter.newLine();
					        	outputWriter.write(jTextPaneFilterFunctionConstant.getText());
					        	outputWriter.newLine();
					        	// A set SelectedHighLowAlarm is written as "NO", a cleared one as
					        	// "NC".
					        	if(SelectedHighLowAlarm)
						        	outputWriter.write("NO");
						        else
						        	outputWriter.write("NC");
					        	outputWriter.newLine();
					        	if(SelectedCalibrationFunction)
						        	outputWriter.write("ON");
						        else
						        	outputWriter.write("OFF");
					        	outputWriter.newLine();
					        	
					        	outputWriter.write(SetTriggerPointValue.getText());
					        	outputWriter.newLine();
					        	if(AdministratorRights)
					        	{
						        	outputWriter.write("ADMINSettingsTrue");
							        outputWriter.newLine();
									outputWriter.write(jTextPaneCOMPosValue.getText());
								    outputWriter.newLine();
								    outputWriter.write(jTextPaneCOMNegValue.getText());
								    outputWriter.newLine();
								    outputWriter.write(jTextPaneHeaterSetPoint.getText());
								    outputWriter.newLine();
					        	}
					        	else
					        	{
					        		outputWriter.write("ADMINSettingsFalse");
						        	outputWriter.newLine();
					        	}
					        } catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
							} finally {
								try {
									// outputWriter is a field, so after a failed open it can still
									// hold the writer from an earlier save; closing that one again
									// is what happens here.
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException e2) {
									e2.printStackTrace();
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
