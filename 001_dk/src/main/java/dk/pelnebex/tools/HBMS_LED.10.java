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

@SuppressWarnings("serial")
public class HBMS_LED extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel = null;
	private JTextField jTextPanePBand = null;
	private JTextField StepperMotorSteptextField = null; 
	private JTextField StepperMotorSpeedtextField = null; 
	private JTextField HomeRecalTimeEditField = null;
	int SelectedControlOutput;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	boolean AtxMegaBootloadingSelected;
	boolean SelectedAnalogDigitalOutput;
	private JTextField ValveFilterClosetextEditField = null;
	private JTextField RampFunctionTextField = null;
	private JTextField ValveFiltertextEditField = null;
	boolean SelectedRunInSignal;
	boolean SelectedControlLevelMode;
	boolean SelectedOutpurDirectionMode;
	Timer timer5;
	Timer timer6;
	Timer timer10;
	private JTextField jTextPaneControlOuputSetting = null;
	JFileChooser fc;
	BufferedReader inputReader;
	BufferedWriter outputWriter; 
	boolean FileSelected;
	byte[] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	boolean Atmega328PDevice;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	int gOutputStreamFailNumber;
	private StyledDocument BootloadDoc;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;
	private int FLASH_PAGE_SIZE;
	private JButton jUpgradeSoftware = null;
	private JLabel PackageSend = null;
	private JButton jSaveFileButton = null;
	
	private JTextField MinimumValveOpeningtextField = null;
	
	private JTextField MaximumValveOpeningtextField = null;

	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() {
				public void actionPerformed(
						ActionEvent e) {
					if( serialPortHandler != null )
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 must already exist, or cancel() throws.
						timer5.cancel();
						timer6.cancel();
						// Timer 8 presumably drives the bootload start, which is why the button is
						// disabled right after.
						TimerToDo(800, 8);
						
						// Any firmware date at or past one of these year/month(/day) markers
						// selects the larger ATmega328P image layout. The versionNumber fields
						// must already be filled in from the device before the button is pressed.
						if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25 )|| versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || ((versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || versionNumberAfter23042018Year >= 18) || versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9) )
						{
							Atmega328PDevice = true;
						}
						else
						{
							Atmega328PDevice = false;
						}

						try
						{
							if( AtxMegaBootloadingSelected )
							{
								// These counts must agree with the chosen FLASH_PAGE_SIZE and page
								// count. For example, 240 × 128 = 30720 bytes.
								BootloadDoc.insertString( BootloadDoc.getLength(), "Start bootloading: 128 pages with 256 bytes - 32768 bytes total" + "\n", null);
							}
							else
							{
								if( Atmega328PDevice )
								{
									BootloadDoc.insertString( BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total" + "\n", null);
								}
								else
								{
									BootloadDoc.insertString( BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total" + "\n", null);
								}
							}
						} catch (BadLocationException e1) {}
						
						jUpgradeSoftware.setEnabled(false);
					}	
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			});
		}
		return jUpgradeSoftware;
	}

	/**
	 * Handles one reply in the page-by-page flash upload. When the device echoes the expected
	 * sequence number, the next FLASH_PAGE_SIZE bytes are built from the Intel HEX file, folded
	 * into the running checksum and sent. A mismatch resends the same page, and after 10
	 * mismatches in a row the upload is aborted.
	 */
	private void HandleBootloadSequence()
	{
		String line = null;
		
		
		int i;
	
		try
		{
			// A mismatch keeps BootloadData unchanged, so SendTheBootMessage below resends the
			// previous page.
			if( receivedSequenceNumber == sequenceNumber )
			{
				sequenceNumberFailCounter = 0;
				if( ReadFileFinish != true )
				{
					line = inputReader.readLine();
				
					// Reads HEX records until at least one full page is collected. A data record
					// that runs past the page boundary has its extra bytes written beyond
					// FLASH_PAGE_SIZE, and since dataCount is reset to 0 afterwards, those bytes
					// are not carried over to the next page.
					while(true)
					{
						int length = line.length();
						int temp = 0;
						String tempString = null;
						int RECTYPE;
					
						// Intel HEX layout is ':' LL AAAA TT data CC, so characters 7-8 hold the
						// record type.
						tempString = line.substring(7, 9); //RECTYPE
						temp = Character.digit(tempString.charAt(0), 16) * 16;
						temp += Character.digit(tempString.charAt(1), 16);
						RECTYPE = temp;
						
						if( RECTYPE == 0 )
						{
							// Data bytes run from index 9 up to the last two characters, which are
							// the record checksum and are skipped. For example, ":0200000012AB41"
							// yields 0x12 and 0xAB.
							for( i = 9; i < length-2; i +=2)
							{
								tempString = line.substring(i, i+2);
								temp = Character.digit(tempString.charAt(0), 16) * 16;
								temp += Character.digit(tempString.charAt(1), 16);
								int RECDATA = temp;
									
								BootloadData[dataCount++] = (byte)RECDATA;
							}
						}
						else if( RECTYPE == 3 )
						{
							ReadFileFinish = true;
							inputReader.close();
								
							if( dataCount < FLASH_PAGE_SIZE )
							{
								for( int counter = dataCount; counter < FLASH_PAGE_SIZE; counter++)
								{
									BootloadData[dataCount] = (byte)0xff;
									dataCount++;
								}
							}
						}
						
						if( dataCount >=  FLASH_PAGE_SIZE )
						{
							break;
						}
						else
						{
							// After the end record the reader is closed, so the loop must leave
							// through the page-full break above.
							line = inputReader.readLine();
						}
					}
				
					dataCount = 0;
				}
				else
				{
					// After the file ends, pages still requested are sent as all 0xFF.
					for( int counter = 0; counter < FLASH_PAGE_SIZE; counter++)
					{
						BootloadData[counter] = (byte)0xff;
					}
				}
			
				// The 16-bit checksum adds each unsigned byte XORed with 0xFFFF, masked to 16 bits
				// per step, and accumulates across all pages until it is reset. For example, byte
				// 0x01 adds 0xFFFE.
				for( int counter = 0; counter < FLASH_PAGE_SIZE; counter++)
				{
					// Java bytes are signed, so negative values are shifted back into 0-255 before
					// use.
					if( BootloadData[counter] < 0 )
					{
						int temp;
						temp = 256 + BootloadData[counter];
						BootloadChecksum += temp ^ 0xffff;
					}
					else
					{
						BootloadChecksum += BootloadData[counter] ^ 0xffff;
					}
					
					BootloadChecksum &= 0xffff;
				}
				
				// The device is expected to echo this incremented number when it acknowledges the
				// page.
				sequenceNumber++;
			}
			else
			{	
				sequenceNumberFailCounter++;
				sequenceNumberRetriesFailCounter++;
				if( sequenceNumberFailCounter >= 10 )
				{
					try
					{
						BootloadDoc.insertString( BootloadDoc.getLength(), "Bootloading fail - Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times." + "\n", null);
						BootloadDoc.insertString( BootloadDoc.getLength(), "Restart the sensor, for start the bootloading" + "\n", null);
						BootloadDoc.insertString( BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
					} catch (BadLocationException e) {}
					BootloadFail();
				}
			}
			// Stops resending once the abort threshold is reached, since BootloadFail has already
			// reset the state.
			if( sequenceNumberFailCounter < 10 )
			{
				SendTheBootMessage();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
	}
	
	private void SendBootloadStart()
	{

		if( serialPortHandler != null )
		{
			if( FileSelected == true )
			{
				OutputStream outStream = serialPortHandler.getSerialOutputStream();

				try {
					 // Start command is byte 2 followed by 0. Without a selected file there is no
					 // reader to take pages from, so the user is only told to reopen it.
					 outStream.write(2);
					 outStream.write(0);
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
			else
			{
				try {
					BootloadDoc.insertString( BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
				} catch (BadLocationException e) {}
			}
		}
	}
	
	private void SendBootloadFinish()
	{
		if( serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try {
				 // Finish is byte 2 on its own, with no trailing 0, unlike the start command.
				 outStream.write(2);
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
	

	/**
	 * Resets the sequence and checksum so that a later upload starts from page 0 with a zero sum.
	 */
	private void BootloadSuccess()
	{
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		try {
			inputReader.close();
		} catch (IOException e) {}
			
		resetUartStateMachine();
		SendBootloadFinish();
	}
	
	/**
	 * Clears all upload state and the progress label. inputReader is closed only when a file was
	 * selected, since otherwise it may never have been opened.
	 */
	private void BootloadFail()
	{
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		if( FileSelected == true )
		{
			try
			{
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileSelected = false;
		BytesSend = 0;
		sequenceNumberRetriesFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		if( serialPortHandler != null )
		{
			resetUartStateMachine();
		}
		PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
	}
	
	private void SendTheChecksum()
	{
		if( serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData = new byte[2];
			// The checksum is sent low byte first after the same 174 header that page packets use.
			checksumData[0] = (byte) BootloadChecksum;
			checksumData[1] = (byte) (BootloadChecksum >> 8);
			
			try {
				outStream.write(174);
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
	
	private void SendTheBootMessage()
	{
		if( serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try {
				outStream.write(174);
				// Always sends exactly FLASH_PAGE_SIZE bytes. BootloadData must be at least that
				// long.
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
			// Restarting timer 10 after each page lets it act as a per-page reply timeout.
			timer10.cancel();
			TimerToDo(1000, 10);	//restart timer 10 after sending the page
		}
	}
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(25, 497, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(
						ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanel10());
					
					if( returnVal == JFileChooser.APPROVE_OPTION )
					{
						File fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound = false;
						
						if( fileName.indexOf(".hbp") == -1 )
						{
							for( int counter = 0; counter < fileName.length(); counter++)
							{
								// The allowed characters are letters, digits and _ ( ) space + - &
								// %. The check is skipped when the name already contains ".hbp".
								if( Character.isDigit(fileName.charAt(counter)) || Character.isLetter(fileName.charAt(counter)) || fileName.charAt(counter) == '_' || fileName.charAt(counter) == '(' || fileName.charAt(counter) == ')' || fileName.charAt(counter) == ' ' || fileName.charAt(counter) == '+' || fileName.charAt(counter) == '-'|| fileName.charAt(counter) == '&'|| fileName.charAt(counter) == '%' )
								{
									
								}
								else
								{                            
									NonCharactorOrDigitFound = true;
								}
							}
						}
						
						if( NonCharactorOrDigitFound )
						{
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							
							if( fileName.indexOf(".hbp") == -1 )
							{
								// The extension is added only when absent anywhere in the name.
								fileToSave = new File(filePath + ".hbp");
							}

							try
							{
								// The line order below is the settings file format, so a reader of
								// these files depends on it. Insert new fields only at the end.
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								
								outputWriter.write("HBMS-LED Setting file");
								
								outputWriter.newLine();
								outputWriter.write(jTextPaneSettingRequiredLevel.getText());
								outputWriter.newLine();
								outputWriter.write(jTextPanePBand.getText());
								outputWriter.newLine();
								
								// A control-output value outside 0-4 writes an empty line, which
								// keeps the following lines aligned.
								if( SelectedControlOutput == 1 )
								{
									outputWriter.write("PWM");

								}
								else if( SelectedControlOutput == 0 )
								{
									outputWriter.write("Analog 4-20mA");

								}
								else if( SelectedControlOutput == 2 )
								{
									outputWriter.write("Stepper motor");
								}else if( SelectedControlOutput == 3 )
								{
									outputWriter.write("Analog & EXT_PCB");
								}else if( SelectedControlOutput == 4 )
								{
									outputWriter.write("PWM & EXT_PCB");
								}
								
								outputWriter.newLine();
								outputWriter.write(jTextPaneControlOuputSetting.getText());
								outputWriter.newLine();
								
								if( SelectedRunInSignal )
								{
									outputWriter.write("ON");
								}
								else
								{
									outputWriter.write("OFF");
								}
								outputWriter.newLine();
								
								if( SelectedControlLevelMode )
								{
									outputWriter.write("Control");
								}
								else
								{
									outputWriter.write("Level");
								}
								outputWriter.newLine();
								
								if( SelectedAnalogDigitalOutput )
								{
									outputWriter.write("pH");
								}	
								else
								{
									outputWriter.write("Level");
								}
								outputWriter.newLine();
								
								if( SelectedOutpurDirectionMode )
								{
									outputWriter.write("HP mode");
								}	
								else
								{
									outputWriter.write("LP mode");
								}
								outputWriter.newLine();
								outputWriter.write(StepperMotorSteptextField.getText());
								outputWriter.newLine();
								outputWriter.write(StepperMotorSpeedtextField.getText());
								outputWriter.newLine();
			
								outputWriter.write(Integer.toString(SelectedRMSCurrentValue));
								outputWriter.newLine();
								outputWriter.write(HomeRecalTimeEditField.getText());
								outputWriter.newLine();
								outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));
								outputWriter.newLine();
								
								outputWriter.write(RampFunctionTextField.getText());
								outputWriter.newLine();
								outputWriter.write(ValveFiltertextEditField.getText());
								outputWriter.newLine();
								outputWriter.write(ValveFilterClosetextEditField.getText());
								outputWriter.newLine();
								outputWriter.write(MinimumValveOpeningtextField.getText());
								outputWriter.newLine();
								outputWriter.write(MaximumValveOpeningtextField.getText());
								outputWriter.newLine();
								
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								try {
									if( outputWriter != null )
									{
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

}
