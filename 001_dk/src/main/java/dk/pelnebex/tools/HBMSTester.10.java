package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class HBMSTester extends HBToolBase {

	private JTextField jTextPaneChangeSetpoint;
	private JTextField jTextPanePband;
	private JTextField jTextPaneChangeFilterTimeConst;
	
	boolean SelectedCalFunction;
	boolean SelectedLP_HP_mode;
	boolean SelectedControl_Level_mode;
	boolean SelectedLevel_Temp_mode;

	private JTextField jTextPaneMaxValveOpen;

	Timer timer5;
	Timer timer6;
	
	Timer timer10;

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
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	int FLASH_PAGE_SIZE;

	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;

	private JTextField RampFunctionTextField;
	private JTextField ValveFiltertextEditField;
	private JTextField ValveFilterClosetextEditField;
	private JTextField textFieldMeasurementLength;

	int SelectedRefrigerantType;

	private JTextField OffsetTextField;
	private JTextField OffsetMinimumTextField;

	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JTextField MinimumValveOpeningtextField;

	private JTextField textFieldMinimumTemp;
	private JTextField textFieldMaximumTemp;

	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...",Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The chooser is shared with the save button, so filters and the selected file
					// are reset each time.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File(""));

					int returnVal = fc.showOpenDialog(HBMSTester.this.getJPanel9());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						if(FileSelected){
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						File file = fc.getSelectedFile();
						try {
							// Resets every transfer counter and closes any previous reader before
							// the new file is opened.
							BootloadFail();

							inputReader = new BufferedReader(new FileReader(file));
							FileSelected=true;
							ReadFileFinish=false;
							try 
							{
								// The first line must be exactly 15 characters with record type 2
								// for the file to be accepted.
								String line=inputReader.readLine(); //read the first line
								if(line!=null && line.length()==15){
									int temp=0;
									String tempString=null;
									tempString=line.substring(7, 9);
									temp = Character.digit(tempString.charAt(0), 16)*16; 
									temp += Character.digit(tempString.charAt(1), 16);
									int RECTYPE=temp;	
									if(RECTYPE!=2){
										JOptionPane.showMessageDialog(null, "Wrong file","alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}else{
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0, "Bootload file selected: "+file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (BadLocationException ex) {           
										}

										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

									}
								}else{
									JOptionPane.showMessageDialog(null, "Wrong file","alert", JOptionPane.ERROR_MESSAGE);
									inputReader.close();
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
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
			jUpgradeSoftware.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//Bootload the message
					if(serialPortHandler!=null){
						// Other polling timers are stopped so their traffic cannot interleave with
						// bootload frames on the serial port.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// Schedules the next step of the bootload; the 800 and 8 values go to
						// TimerToDo as they are.
						TimerToDo(800, 8);
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
						} catch (BadLocationException ex) {}
						jUpgradeSoftware.setEnabled(false);
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			});
		}
		return jUpgradeSoftware;
	}
	/**
	 * Called once per acknowledged frame: a matching receivedSequenceNumber means the last page
	 * was accepted, so the next FLASH_PAGE_SIZE bytes are loaded; a mismatch leaves BootloadData
	 * untouched so the same page is resent.
	 */
	private void HandleBootloadSequence(){
		String line = null;
		int i=0;
		
		try {
			if(receivedSequenceNumber==sequenceNumber){
				sequenceNumberFailCounter=0;  //Reset the retry counter for this page
				if(!ReadFileFinish){
					line=inputReader.readLine();
					// Data records are appended until a full page is collected, so one page can
					// span several lines and a line's bytes may not split cleanly at the page
					// edge. BootloadData must hold at least a page plus one line's data, since
					// dataCount can pass FLASH_PAGE_SIZE before the loop test stops it.
					do{
						int length=line.length();

						int temp=0;
						String tempString=null;


						// Each line is read as Intel HEX style text: characters 7-8 are the record
						// type in hex, data pairs start at index 9 and the last two characters are
						// the line checksum, which is skipped, not verified.
						tempString=line.substring(7, 9);
						temp = Character.digit(tempString.charAt(0), 16)*16; 
						temp += Character.digit(tempString.charAt(1), 16);
						int RECTYPE=temp;	

						if(RECTYPE==0){		
							for(i=9;i<length-2;i+=2){
								tempString=line.substring(i, i+2);
								temp = Character.digit(tempString.charAt(0), 16)*16; //MSB first
								temp += Character.digit(tempString.charAt(1), 16);

								int RECDATA=temp;
								BootloadData[dataCount++]=(byte)RECDATA;

							}
						}else if( RECTYPE==3){
							ReadFileFinish=true;	
							inputReader.close();
							// On the end record the rest of the page is padded with 0xFF. For
							// example with FLASH_PAGE_SIZE 128 and 40 bytes read, bytes 40..127
							// become 0xFF and the do-while ends.
							if(dataCount<FLASH_PAGE_SIZE){ //Fill with 0xFF
								for(int count=dataCount;count<FLASH_PAGE_SIZE;count++){
									BootloadData[dataCount]=(byte)0xFF;
									dataCount++;
								}
							}
						}
						if(dataCount<FLASH_PAGE_SIZE)
							line=inputReader.readLine();//Read the next line

					}while(dataCount<FLASH_PAGE_SIZE);
					// dataCount goes back to 0 for the next page, so any bytes collected past
					// FLASH_PAGE_SIZE are overwritten, not carried over.
					dataCount=0;
				}else{ //Finish, fill the whole page with 0xFF
					for(int count=0;count<FLASH_PAGE_SIZE;count++){
						BootloadData[count]=(byte)0xFF;
					}
				}
				//Calculate checksum

				for(int count=0;count<FLASH_PAGE_SIZE;count++){
					// Java bytes are signed, so 0x80..0xFF arrive as negative values and are
					// shifted back to 128..255 before XOR.
					if(BootloadData[count]<0){
						int temp=256+BootloadData[count];
						BootloadChecksum+=temp^0xFFFF;
					}else{
						BootloadChecksum+=BootloadData[count]^0xFFFF;
					}
					BootloadChecksum&=0xFFFF;
				}
				// Advanced only after a page is built and summed, so the next acknowledgement must
				// carry this new number.
				sequenceNumber++;

				

			}else{
				sequenceNumberFailCounter++;				
				// This counter covers the whole transfer and is not reset per page, unlike
				// sequenceNumberFailCounter.
				sequenceNumberRetriesFailCounter++;//Is count over the whole bootloading
				// Ten mismatched replies for the same page abort the bootload, and the resend
				// below is skipped because the counter is still 10 or more.
				if(sequenceNumberFailCounter>=10){
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page "+ receivedSequenceNumber +". Have been trying for 10 times.\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException e) {}
					BootloadFail();
				}
			}
			if(sequenceNumberFailCounter<10)
				SendTheBootMessage(); //Send the next page, or resend the failed one
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
	private void SendBootloadStart(){
		if(serialPortHandler!=null){ 
			if(FileSelected){
				OutputStream outStream = serialPortHandler.getSerialOutputStream();

				try {
					// Sends 0x02 then 0x00 as the start command; the UART receive state is reset
					// after writing so the device's reply is parsed from the beginning.
					outStream.write(0x02);
					outStream.write(0x00);
					resetUartStateMachine();
					outputStreamFailCounter=0;
				} catch (IOException e1) {
					// Write errors are counted across sends and only passed to
					// HandleOutputStreamError after gOutputStreamFailNumber in a row; any
					// successful write resets the count.
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber)
						HandleOutputStreamError();
					e1.printStackTrace();
				} 	
			}else{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException ex) {
				}
			}
		}
	}
	private void SendBootloadFinish(){
		if(serialPortHandler!=null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
				// The finish command is 0x02 on its own, unlike the two-byte start command.
				outStream.write(0x02);
				outputStreamFailCounter=0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			} 	
		}
	}

	/**
	 * Closing the reader and setting ReadFileFinish stop further page reads; the checksum is
	 * cleared before the finish command is sent.
	 */
	private void BootloadSuccess(){
		sequenceNumber=0;
		BootloadChecksum=0;
		ReadFileFinish=true;
		try {
			inputReader.close();
		} catch (IOException e) {
		} //Close the reader
		resetUartStateMachine();
		SendBootloadFinish();
	}
	private void BootloadFail(){
		sequenceNumber=0;
		BootloadChecksum=0;
		ReadFileFinish=true;
		// The reader is only closed when a file is open, since inputReader is null before the
		// first file is chosen.
		if(FileSelected){
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Clearing FileSelected makes SendBootloadStart refuse to begin until a file is opened
		// again.
		FileSelected=false;
		
		BytesSend=0;
		sequenceNumberRetriesFailCounter=0;
		sequenceNumberKeepAliveCounter=0;
		if(serialPortHandler!=null){
			resetUartStateMachine();
		}
		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	}

	private void SendTheChecksum(){
		if(serialPortHandler!=null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData = new byte[2];
			// The checksum is sent low byte first after the 0xAE frame marker.
			checksumData[0]=(byte)((BootloadChecksum>>0)&0xFF);
			checksumData[1]=(byte)((BootloadChecksum>>8)&0xFF);

			try {
				outStream.write((byte)0xAE);
				outStream.write(checksumData,0,2);
				resetUartStateMachine();
				outputStreamFailCounter=0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			} 	
		}
	}
	private void SendTheBootMessage(){
		if(serialPortHandler!=null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
				// Every page is framed as 0xAE followed by exactly FLASH_PAGE_SIZE bytes.
				outStream.write((byte)0xAE);
				outStream.write(BootloadData,0,FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter=0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			} 
			// The reply timer is restarted for each page sent, so a missing reply triggers step 10
			// after 1000 ms.
			timer10.cancel();
			TimerToDo(1000, 10);
		}
	}
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...",Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(20, 40, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());

					int returnVal = fc.showSaveDialog(HBMSTester.this.getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
						String filePath;
						filePath=fileToSave.getPath();
						String fileName=fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound=false;
						// Names without ".hbp" may contain only letters, digits, '_', '(', ')' and
						// spaces; names that already contain ".hbp" skip this check.
						if(fileName.indexOf(".hbp")==-1){
							for(int i=0;i<fileName.length();i++){
								if(!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i)) &&
										fileName.charAt(i)!='_' &&
										fileName.charAt(i)!='(' && fileName.charAt(i)!=')' && fileName.charAt(i)!=' '
										){
									NonCharactorOrDigitFound=true;
								}
							}
						}
						if(NonCharactorOrDigitFound){
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~","alert", JOptionPane.ERROR_MESSAGE);
						}else{
							// The extension is added to the full path, so "abc" is saved as
							// "abc.hbp".
							if(fileName.indexOf(".hbp")==-1){
								fileToSave= new File(filePath+".hbp"); 
							}
							try 
							{
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								
								// The line order here is the settings file layout; any reader of
								// these files depends on it, so fields must not be reordered.
								outputWriter.write("HBCT Setting file");outputWriter.newLine();
								if(SelectedControl_Level_mode==true){
									outputWriter.write("Control");outputWriter.newLine();
								}else{
									outputWriter.write("Level");outputWriter.newLine();
								}
								outputWriter.write(jTextPaneChangeSetpoint.getText());outputWriter.newLine();
								outputWriter.write(jTextPanePband.getText());outputWriter.newLine();
								outputWriter.write(jTextPaneMaxValveOpen.getText());outputWriter.newLine();
								outputWriter.write(MinimumValveOpeningtextField.getText());outputWriter.newLine();
								outputWriter.write(RampFunctionTextField.getText());outputWriter.newLine();
								outputWriter.write(ValveFiltertextEditField.getText());outputWriter.newLine();
								outputWriter.write(ValveFilterClosetextEditField.getText());outputWriter.newLine();
								outputWriter.write(jTextPaneChangeFilterTimeConst.getText());outputWriter.newLine();
								if(SelectedCalFunction==true){
									outputWriter.write("ON");outputWriter.newLine();
								}else{
									outputWriter.write("OFF");outputWriter.newLine();
								}
								if(SelectedLP_HP_mode==true){
									outputWriter.write("HP");outputWriter.newLine();
								}else{
									outputWriter.write("LP");outputWriter.newLine();
								}

								// Refrigerant types outside 0..10 write an empty line, which keeps
								// the later fields at their positions.
								if(SelectedRefrigerantType == 0)
								{
									outputWriter.write("NH3");
								}else if(SelectedRefrigerantType == 1)
								{
									outputWriter.write("CO2");
								}else if(SelectedRefrigerantType == 2)
								{
									outputWriter.write("OIL");
								}else if(SelectedRefrigerantType == 3)
								{
									outputWriter.write("HFC R134a");
								}else if(SelectedRefrigerantType == 4)
								{
									outputWriter.write("HFC R507");
								}else if(SelectedRefrigerantType == 5)
								{
									outputWriter.write("HFC R404A");
								}else if(SelectedRefrigerantType == 6)
								{
									outputWriter.write("HFC R407C");
								}else if(SelectedRefrigerantType == 7)
								{
									outputWriter.write("HFC R410A");
								}else if(SelectedRefrigerantType == 8)
								{
									outputWriter.write("HFC R22");
								}else if(SelectedRefrigerantType == 9)
								{
									outputWriter.write("HFO R1234ZE");
								}else if(SelectedRefrigerantType == 10)
								{
									outputWriter.write("HFO R1233ZD");
								}
								outputWriter.newLine();
								
								outputWriter.write(textFieldMeasurementLength.getText());outputWriter.newLine();
								outputWriter.write(OffsetTextField.getText());outputWriter.newLine();
								outputWriter.write(OffsetMinimumTextField.getText());outputWriter.newLine();
								if(SelectedLevel_Temp_mode!=true){
									outputWriter.write("Level");outputWriter.newLine();
								}else if(SelectedLevel_Temp_mode==true){						
									outputWriter.write("Temp");outputWriter.newLine();
								}
								outputWriter.write(textFieldMinimumTemp.getText());outputWriter.newLine();
								outputWriter.write(textFieldMaximumTemp.getText());outputWriter.newLine();
								outputWriter.write(textFieldZeroCal.getText());outputWriter.newLine();
								// The final value has no trailing newline.
								outputWriter.write(textFieldSPANCal.getText());								
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!","alert", JOptionPane.ERROR_MESSAGE);
							}
							finally { 
						          // The finally block flushes and closes the writer even after a
						          // write error, but outputWriter keeps any earlier writer if the
						          // FileWriter could not be created.
						          try {
						            if ( outputWriter != null) {
						            	outputWriter.flush();
						            	outputWriter.close();						            	
						            }
						          }
						          catch (IOException ex){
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
