package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

@SuppressWarnings("serial")
public class HBLC extends HBToolBase {

	String ConfigurationFilePath;
	boolean Atmega328PDevice;

	private StyledDocument BootloadDoc;

	private int FLASH_PAGE_SIZE;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private javax.swing.JButton jOpenFileButton;

	boolean AtxMegaBootloadingSelected;
	private JTextPane BootloadtextPane;

	Byte[] serialMsg;

	int payloadlength;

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
	int gOutputStreamFailNumber;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;

	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;

	private int GlobalPcbVersion;
	private JLabel lblPT1000Cal;
	private JScrollPane scrollPane_1;
	private JTextArea textAreaLog;

	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// PCB version 52 marks a 328P device, but the version checks below always
						// overwrite this value.
						if(GlobalPcbVersion == 52)
						{
							Atmega328PDevice = true;
						}
						else
						{
							Atmega328PDevice = false;
						}
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// Periodic timers are stopped before the bootload timer starts, so that
						// configuration traffic does not interleave with bootload traffic.
						timer5.cancel();
						timer6.cancel();
						TimerToDo( 800, 8);
						// Decide the device type from the reported firmware version.
						if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8
								&& versionNumberAfter22052015Day >= 25)
								|| (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16)
								|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
								|| (versionNumberAfter15092017Year >= 18)
								|| (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4)
								|| (versionNumberAfter23042018Year >= 18)
								|| (versionNumberAfter08012019Year >= 19) ) {
							Atmega328PDevice = true;
						} else if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 9)) {
							Atmega328PDevice = true;
						} else {
							Atmega328PDevice = false;
						}
						try {
							// The reported totals are pages × page size, for example 240 × 128 =
							// 30720.
							if (AtxMegaBootloadingSelected)
								BootloadDoc.insertString(BootloadDoc.getLength(),
										"Start bootloading: 128 pages with 256 bytes - 32768 bytes total\n", null);
							else {
								if (Atmega328PDevice)
									BootloadDoc.insertString(BootloadDoc.getLength(),
											"Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null);
								else
									BootloadDoc.insertString(BootloadDoc.getLength(),
											"Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
							}
						} catch (BadLocationException e1) {
						}
						jUpgradeSoftware.setEnabled(false);

					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jUpgradeSoftware;
	}

	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new javax.swing.JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					
					// The system look and feel is set only while the JFileChooser is built, so the
					// dialog picks up native styling. It is then restored so the rest of the UI
					// keeps its own look.
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
							| UnsupportedLookAndFeelException e1) {
						e1.printStackTrace();
					}
					
					JFileChooser fc = new JFileChooser();
			        
					String openFilePath =ValdeZa_2.extractLineFromFile(ConfigurationFilePath,"LastKnownLoad: ");

					// Opens the chooser in the folder of the last loaded file, which is stored
					// under "LastKnownLoad: " in the configuration file.
					fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
					
					
					try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());

					fc.setSelectedFile(new File(""));

					int returnVal = fc.showOpenDialog(getJPanelBootload());

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						if (FileSelected) {
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						File file = fc.getSelectedFile();

						// Stores the chosen path so the next open dialog starts in the same
						// folder.
						ValdeZa_2.replaceLine(ConfigurationFilePath,"LastKnownLoad: ","LastKnownLoad: "+file);

						try {
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							String line;
							try {
								line = inputReader.readLine();
								// A valid first line is exactly 15 characters, ':' + 2 + 4 + 2 + 4
								// + 2 checksum, which means an address record with 2 data bytes.
								if (line != null && line.length() == 15) {
									// The record type of the first line must be
									// 02 or 04 (Intel HEX address record)
									int temp = 0;
									String tempString = null;
									// Convert the two char into an int
									tempString = line.substring(7, 9);
									temp = Character.digit(tempString.charAt(0), 16) * 16;
									temp += Character.digit(tempString.charAt(1), 16);
									int RECTYPE = temp;
									// Only these two record types enable the start button. For any
									// other type the reader is closed, but FileSelected stays
									// true.
									if (RECTYPE == 0x02 || RECTYPE == 0x04) {
										// File type match
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();

											BootloadDoc.insertString(0,
													"Bootload file selected: " + file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(),
													file.getAbsolutePath() + "\n\n", null);

										} catch (BadLocationException e1) {
										}
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
									} else {
										JOptionPane.showMessageDialog(null, "Wrong file", "alert",
												JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}
								} else {
									JOptionPane.showMessageDialog(null, "Wrong file", "alert",
											JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Clears all transfer state, closes any open file, and shows placeholder progress. It is
	 * called before a new file is opened, so every file starts from sequence 0 with a zero
	 * checksum.
	 */
	private void BootloadFail() {
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		if (FileSelected) {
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

		if (serialPortHandler != null)
			resetUartStateMachine();

		PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
	}
	
	private void SendBootloadStart() {
		if (serialPortHandler != null) {
			if (FileSelected) {
				
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				
				try {
					// Sends 2 followed by 0, with no 0xAE marker, to begin the transfer. This is
					// only possible once a file is open.
					outStream.write(2);
					outStream.write(0);
					resetUartStateMachine();
					outputStreamFailCounter = 0 ;
				} 
				catch (IOException e1) 
				{
					outputStreamFailCounter ++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			} else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}

			}
		}

	}

	/**
	 * Builds and sends one flash page per call. A page advances only when receivedSequenceNumber
	 * equals sequenceNumber; otherwise the same BootloadData is sent again. After 10 mismatches in
	 * a row the run is abandoned through BootloadFail and nothing more is sent.
	 */
	private void HandleBootloadSequence() {
		String line = null;
		int i = 0;
		try {

			if (receivedSequenceNumber == sequenceNumber) {
				sequenceNumberFailCounter = 0;
				if (!ReadFileFinish) {
					line = inputReader.readLine();
					// Fills exactly FLASH_PAGE_SIZE bytes. Only type 00 records add data and other
					// record types are skipped. With a 128-byte page and 16-byte records, one page
					// takes eight data lines. If a record would run past the page size, the array
					// write can overflow, so records must divide the page evenly.
					do {
						int length = line.length();

						int temp = 0;
						String tempString = null;
						// Convert the two char into an int
						tempString = line.substring(7, 9);
						temp = Character.digit(tempString.charAt(0), 16) * 16;
						temp += Character.digit(tempString.charAt(1), 16);
						int RECTYPE = temp;
						if (RECTYPE == 0x00) {
							// Data runs from index 9 up to the last two characters, which are the
							// record checksum and are left out. A 16-byte record has length 43, so
							// i runs over 9..39.
							for (i = 9; i < (length - 2); i += 2) {
								tempString = line.substring(i, i + 2);
								temp = Character.digit(tempString.charAt(0), 16) * 16;
								temp += Character.digit(tempString.charAt(1), 16);
								int RECDATA = temp;
								BootloadData[dataCount++] = (byte) RECDATA;
							}

						} else if (RECTYPE == 0x03) {
							// The end-of-file record (03) closes the reader. A later call then
							// takes the ReadFileFinish branch and sends all-0xFF pages.
							ReadFileFinish = true;
							inputReader.close();

							// Pad the rest of the page with 0xFF
							if (dataCount < FLASH_PAGE_SIZE) {
								for (int count = dataCount; count < FLASH_PAGE_SIZE; count++) {
									BootloadData[dataCount] = -1;
									dataCount++;
								}
							}
						}
						// The next line is read only when the page still needs data, so a line is
						// never consumed and then lost at a page boundary.
						if (dataCount < FLASH_PAGE_SIZE) {
							line = inputReader.readLine();
						}
					} while (dataCount < FLASH_PAGE_SIZE);
					// Resets only after a full page has been collected, so each page starts
					// writing at index 0.
					dataCount = 0;
				} else {
					// Once the file has ended, further requested pages are sent as all 0xFF.
					for (int count = 0; count < FLASH_PAGE_SIZE; count++) {
						BootloadData[count] = -1;
					}
				}
				// Add the 16-bit complement of each unsigned data byte to the checksum.
				for (int count = 0; count < FLASH_PAGE_SIZE; count++) {
					// Java bytes are signed, so negative values are moved back into the range
					// 0..255 before the complement. For example, byte -1 gives 255, and 255 ^
					// 0xFFFF = 0xFF00.
					if (BootloadData[count] < 0) {
						int temp = 256 + BootloadData[count];
						BootloadChecksum = BootloadChecksum + (temp ^ 0xFFFF);
					} else {
						BootloadChecksum = BootloadChecksum + (BootloadData[count] ^ 0xFFFF);
					}
					// Keeps the running sum at 16 bits, so it wraps instead of growing past
					// 0xFFFF. The sum spans every page sent until BootloadFail or BootloadSuccess
					// resets it.
					BootloadChecksum &= 0xFFFF;
				}
				// Incremented only after the page has been built, so a resend after a mismatch
				// reuses the same data and checksum state.
				sequenceNumber++;
			} else {
				sequenceNumberFailCounter++;
				sequenceNumberRetriesFailCounter++;
				if (sequenceNumberFailCounter >= 10) {
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Bootloading fail - Could not program page " + receivedSequenceNumber
										+ ". Have been trying for 10 times.\n",
								null);
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Try to resend the file - Open file again and press 'Start bootload'\n", null);

					} catch (BadLocationException e) {
					}
					BootloadFail();
				}
			}
			// Nothing is sent after the tenth failure, because BootloadFail has already reset the
			// session.
			if (sequenceNumberFailCounter < 10) {
				SendTheBootMessage();
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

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

	private void SendBootloadFinish() {
		if (serialPortHandler != null) {
			// Send finish byte
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write((byte) 2);
				outputStreamFailCounter = 0 ;
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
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
				// Every page and checksum frame starts with 0xAE, followed by exactly
				// FLASH_PAGE_SIZE or 2 bytes.
				outStream.write((byte)0xAE); // Marker byte before the data
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0 ;
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// Re-arms the reply timer after each page send, so a missing reply is detected again
			// one second after each send.
			timer10.cancel();
			TimerToDo( 1000, 10);

		}
	}

	private void SendTheChecksum() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData = new byte[2];
			checksumData[0] = (byte) (BootloadChecksum & 0xFF);
			// Sends the checksum little-endian, low byte first. For 0x1234 that is 0x34, then
			// 0x12.
			checksumData[1] = (byte) (BootloadChecksum >> 8);

			try {
				outStream.write((byte)0xAE); // Marker byte before the data
				outStream.write(checksumData, 0, 2);
				resetUartStateMachine();
				outputStreamFailCounter = 0 ;
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Builds the frame STX, 0x88, 0x80, length, payload, checksum. Because i is pre-incremented
	 * from 3, the payload byte lands at index 4 and the checksum at 5-6.
	 */
	private void SendStartBootload() {
		serialMsg[0]= 2; //STX
		serialMsg[1]= (byte)0x88;
		serialMsg[2]= (byte)0x80; 
		
		int i = 3,checksum = 0;
		payloadlength = 0;
		boolean optionFail = false;

		// Payload byte: Bootload
		payloadlength++;
		serialMsg[++i] = (byte) 0x60;

		// End of message, do the checksum
		if (!optionFail) {
			serialMsg[3] = (byte) payloadlength;

			// The checksum covers indices 1 through payloadlength+3. For a payload length of 1
			// that is four bytes, from 0x88 through the payload.
			for (int count = 0; count <= payloadlength + 2; count++) {
				if (serialMsg[count + 1] < 0) {
					int temp = 256 + serialMsg[count + 1];
					checksum = checksum + (temp ^ 0xFFFF);
				} else {
					checksum = checksum + (serialMsg[count + 1] ^ 0xFFFF);
				}
				checksum &= 0xFFFF;

			}
			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte) (checksum >> 8);

			if (serialPortHandler != null) {
				TimerToDo( 40, 9);
				Byte dummyByte = 2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					// Only the single STX byte is sent here. The full frame is sent later by
					// SendTheBootloadMessage.
					for(i = 0 ; i < 1 ;i++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0 ;
				} catch (IOException e1) 
				{
					outputStreamFailCounter ++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}

			}
		} else {
			StartConfigurationTimer();
		}

	}

	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// The frame length is payloadlength + 6: STX, two header bytes, length, two
				// checksum bytes, and the payload.
				for(int i = 0 ; i < (payloadlength + 6) ;i++)
				{
					outStream.write(serialMsg[i]);
				}
				outputStreamFailCounter = 0 ;
				resetUartStateMachine();
				
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}


		}
	}

	private JLabel getLblPT1000Cal() {
		if (lblPT1000Cal == null) {
			lblPT1000Cal = new JLabel();
			lblPT1000Cal.setText("PT1000 CAL:");
			lblPT1000Cal.setBounds(796, 425, 145, 25);
		}
		return lblPT1000Cal;
	}
	private JScrollPane getScrollPane_1() {
		if (scrollPane_1 == null) {
			scrollPane_1 = new JScrollPane();
			textAreaLog = new JTextArea();
			scrollPane_1.setViewportView(textAreaLog);
			scrollPane_1.setBounds(938, 70, 308, 214);
		}
		return scrollPane_1;
	}
	
}
