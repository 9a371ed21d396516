package dk.pelnebex.tools;

import FileManagement.FileChooser;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class HBUNICAP_SW extends HBToolBase {


	private JTextPane jTextPane = null;
	private JPanel jPanelText = null;

	private JButton jSetRestoreData = null;

	Timer timer5;
	Timer timer6;
	JFileChooser fc;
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

	int FLASH_PAGE_SIZE;
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;

	Byte[] serialGetConfMsg;
	int Configpayloadlength;



	private JPanel jPanelHBMSSettings1 = null;

	private JPanel jPanelCommunicationSettings = null;
	private JButton jOpenFileButton = null;
	private JButton jUpgradeSoftware = null;
	private JLabel PackageSend = null;

	/**
	 * This method initializes jTextPane
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {


			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);

			StyledDocument doc = jTextPane.getStyledDocument();

            Style def = StyleContext.getDefaultStyleContext().
                            getStyle(StyleContext.DEFAULT_STYLE);

            Style regular = doc.addStyle("regular", def);
            Style italic = doc.addStyle("italic", regular);
            StyleConstants.setItalic(italic, true);

            Style bold = doc.addStyle("bold", regular);
            StyleConstants.setBold(bold, true);

            Style small = doc.addStyle("small", regular);
            StyleConstants.setFontSize(small, 10);

            Style large = doc.addStyle("large", regular);
            StyleConstants.setFontSize(large, 16);

            // This style reuses the name "large", so it replaces the earlier "large" style in the
            // document, and HeadLine2 replaces it again.
            Style HeadLine1 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine1, 16);

            Style HeadLine2 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine2, 14);

            Style superscript = doc.addStyle("superscript", regular);
            StyleConstants.setSuperscript(superscript, true);

            Style highlight = doc.addStyle("highlight", regular);
            StyleConstants.setBackground(highlight, Color.yellow);


            try {
            	doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
            	doc.insertString(doc.getLength(), "1) Configure sensor:\n" +
            			"     If 'Read configuration is successfully'\n" +
            			"     Select 'Show current configuration' to\n" +
            			"     check current set values.\n" +
            			"     Change relevant parameters and\n" +
            			"     'Save to sensor' or 'Reset sensor'\n", regular);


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
			Border etched2 = BorderFactory.createEtchedBorder();
			Border titled2 = BorderFactory.createTitledBorder(etched2);
			jPanelText.setBorder(titled2);
		}
		return jPanelText;
	}


	public void update(byte[] readBuffer, int length) {
		  System.out.println("windmillComponent");
		  // Increments the first two bytes of the caller's buffer on each call, so readBuffer must
		  // hold at least two bytes.
		  readBuffer[0]++; //toogel bit 0 each time
		  readBuffer[1]++; //toogel bit 0 each time
		}



	private void SendResetToDefault(){


	}

	/**
	 * This method initializes jSetRestoreData
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJSetRestoreData() {
		if (jSetRestoreData == null) {
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {


					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
		    			StopNoReplyTimer();

						// timer5 and timer6 must already exist, because cancel is called on them
						// without a null check.
						timer5.cancel();
						timer6.cancel();

		    			TimerToDo(800,6);

					}
		    		else {
				            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);

		    		}



				}
			});
		}
		return jSetRestoreData;
	}



	/**
	 * This method initializes jPanelHBMSSettings1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {

			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 25));
			Border etched3 = BorderFactory.createEtchedBorder();
			Border titled3 = BorderFactory.createTitledBorder(etched3, "Level sensor settings:");
			jPanelHBMSSettings1.setBorder(titled3);


			GroupLayout gl_jPanelHBMSSettings1 = new GroupLayout(jPanelHBMSSettings1);
			gl_jPanelHBMSSettings1.setHorizontalGroup(
				gl_jPanelHBMSSettings1.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_jPanelHBMSSettings1.createSequentialGroup()
						.addGap(147)
						.addComponent(getJRestoreSettingButton(), GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(getJSaveFileButton(), GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(18, Short.MAX_VALUE))
			);
			gl_jPanelHBMSSettings1.setVerticalGroup(
				gl_jPanelHBMSSettings1.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(gl_jPanelHBMSSettings1.createSequentialGroup()
						.addContainerGap(396, Short.MAX_VALUE)
						.addGroup(gl_jPanelHBMSSettings1.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(getJRestoreSettingButton(), GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
							.addComponent(getJSaveFileButton(), GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
						.addGap(61))
			);
			jPanelHBMSSettings1.setLayout(gl_jPanelHBMSSettings1);
		}
		return jPanelHBMSSettings1;
	}


	private void GetReadyToSendTheConfiguration(){


		int payloadPKTSensor = 0;
		int checksum = 0;
		serialGetConfMsg[0] = (byte)0x02;

		Configpayloadlength=0;

		serialGetConfMsg[1] = (byte)0xc0; 		//0xc0
	  	serialGetConfMsg[2] = (byte)0x80; 		//0x80

		Configpayloadlength++;
		payloadPKTSensor = 3;
		// The pre-increment writes the command byte at index 4, after the length at index 3, and
		// leaves payloadPKTSensor at 4, so the checksum bytes that follow land at indices 5 and 6.
		serialGetConfMsg[++payloadPKTSensor] = (byte)0x21;
		// The length byte is written after the payload counter is final, so it counts the bytes
		// placed from index 4 onward.
		serialGetConfMsg[3] = (byte)Configpayloadlength; // payload length

		// Sums the one's-complement of each byte from index 1 through index Configpayloadlength+3;
		// with a payload length of 1 that is indices 1..4 (0xc0, 0x80, the length and 0x21), and
		// the running sum is kept to 16 bits.
		for (int i = 0; i <= Configpayloadlength+2; i++) { // For serialGetConfMsg[1] to serialGetConfMsg[payloadPKTSensor]

			// Java bytes are signed, so a negative value is shifted back into 0..255 before the
			// XOR; without this, 0xc0 would enter the sum as -64 and give a different checksum.
			if (serialGetConfMsg[i+1] < 0){
				int temp = 256 + serialGetConfMsg[i+1];
				checksum += ( temp ^ 0xFFFF );
			} else {
		        checksum += (serialGetConfMsg[i+1] ^ 0xFFFF);
			}

			checksum = (checksum & 0xFFFF);

	    }


		// The checksum goes out low byte first, then high byte.
		serialGetConfMsg[++payloadPKTSensor] = (byte)checksum;
		serialGetConfMsg[++payloadPKTSensor] = (byte)(checksum>>8);


		if (serialPortHandler != null) {

			TimerToDo(30,3);

		    Byte dummyByte = (byte)0x02;              // dummy data
		    OutputStream outStream = serialPortHandler.getSerialOutputStream();

		    try {
		    	// Only the single dummy byte is written to the port here; the frame assembled
		    	// above stays in serialGetConfMsg.
		    	for (int i = 0; i < 1; i++) {
		    		outStream.write(dummyByte);
		    	}

		    	outputStreamFailCounter = 0;

		    } catch (IOException e1) {

		        // Write failures are counted across calls and reset by any successful write;
		        // HandleOutputStreamError runs once the count reaches gOutputStreamFailNumber.
		        outputStreamFailCounter++;
		        if (outputStreamFailCounter >= gOutputStreamFailNumber) {

		        	HandleOutputStreamError();

		        }

		    	e1.printStackTrace();

		    }

		} // if


	}


	/**
	 * This method initializes jPanelCommunicationSettings
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCommunicationSettings() {
		if (jPanelCommunicationSettings == null) {


			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}


	/**
	 * This method initializes jOpenFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));

			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent arg0) {
					JFileChooser fc = new JFileChooser();
					fc = FileChooser.createFileChooser(true);
					int returnVal = fc.showOpenDialog(null);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						if (FileSelected)
							try {
								//Close old opened file
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						File file = fc.getSelectedFile();

	                	try {
							// Resets the sequence number, checksum and counters, and closes any
							// reader still open, before the new file is opened, so no state from
							// an earlier run carries over.
							BootloadFail();

		                    inputReader = new BufferedReader(new FileReader(file));
		                    FileSelected = true;
		                    ReadFileFinish = false;

		                    try {
		                    	int length;
		                    	String line = inputReader.readLine();

	                    	    // An empty file has no first line
	                    	    length = (line != null) ? line.length() : 0;
	                    	    // A first line of exactly 15 characters is required; the record
	                    	    // type is read from characters 7..8, so a shorter line would make
	                    	    // substring throw.
	                    	    if (length == 15) { // Length on first line are 15 byte

	                        		int temp = 0;
	                    	    	String tempString = null;
	                                tempString = line.substring(7,9);

	                                // Two hex characters are combined into one value, for example
	                                // "02" gives 0*16 + 2 = 2; a non-hex character makes
	                                // Character.digit return -1 and yields a value that matches no
	                                // accepted record type.
	                                temp = ((Character.digit(tempString.charAt(0),16))*16);
	                                temp =  temp + ((Character.digit(tempString.charAt(1),16)));

	                                final int RECTYPE = temp;

	                                // Only a first record of type 2 is accepted; any other type
	                                // closes the reader, but FileSelected stays true, so the next
	                                // open will close this reader again.
	                                if (RECTYPE == 2) {

			                    		try {
												BootloadtextPane.setText("");
												BootloadDoc = BootloadtextPane.getStyledDocument();
			                            	    BootloadDoc.insertString(0, "Bootload file selected: " + file.getName() + "\n\n", null);
			                            	    BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
			                            	} catch (BadLocationException e) {
											}

			                            	jUpgradeSoftware.setEnabled(true);
			                            	PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	                                } else {
	                                	JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
	                                	inputReader.close();
	                                }

	                    	    } else {
	                    	    	JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
	                    	    	inputReader.close();
	                    	    }
		                    }
		                    catch(IOException ioe) {
		                        ioe.printStackTrace();
		                    }
		                }
	                	catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		return jOpenFileButton;
	}


	/**
	 * This method initializes jUpgradeSoftware
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {

            jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent arg0) {
					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
		    			StopNoReplyTimer();

						// The timers are cancelled before the bootload is scheduled through
						// TimerToDo, so no configuration polling overlaps the transfer.
						timer5.cancel();
						timer6.cancel();

		    			TimerToDo(800,8);

						try {
	                    	    BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
						} catch (BadLocationException e) {
						}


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


	private void HandleBootloadSequence(){

	    String line = null;
		int RECTYPE;
        int RECDATA;
        int length;
        int i = 0;
        int temp;
		String tempString = null;

        try {

        	//Verify that the micro controller is ready for next sequence
        	if (receivedSequenceNumber == sequenceNumber) {

        		sequenceNumberFailCounter = 0;

        		// Is still data in file
        		if (ReadFileFinish == false) {

			  		// Reading continues until a full FLASH_PAGE_SIZE page has been collected; a
			  		// data record that runs past the page end would index beyond BootloadData.
			  		line = inputReader.readLine();

			        do {

						// readLine returns null at end of file, and line.length() would then
						// throw; the loop expects a type-3 record before the file ends.
						length = line.length();

						temp = 0;
						tempString = null;


		                tempString = line.substring(7,9);

		                temp = ((Character.digit(tempString.charAt(0),16))*16);
		                temp =  temp + ((Character.digit(tempString.charAt(1),16)));

		                RECTYPE = temp;



						if (RECTYPE == 0) {

				            // Data pairs start at character 9 and stop two characters before the
				            // end, which leaves out the trailing checksum pair; for example, a
				            // 43-character line yields (41-9)/2 = 16 data bytes.
				            for (i = 9; i < (length-2); i+=2){

								tempString = line.substring(i, i+2);

								temp = ((Character.digit(tempString.charAt(0),16))*16);
								temp =  temp + ((Character.digit(tempString.charAt(1),16)));

				                RECDATA = temp;

				                BootloadData[dataCount++] = (byte)RECDATA;

				            }

						} else if (RECTYPE == 3) {

							// Once the type-3 end record is seen, the rest of the page is filled
							// with 0xFF so that the last page is still a full FLASH_PAGE_SIZE
							// bytes.
							ReadFileFinish = true;
							inputReader.close();
							if (dataCount < FLASH_PAGE_SIZE){
								for (int x = dataCount; x < FLASH_PAGE_SIZE; x++) {
									BootloadData[dataCount] = (byte) 0xFF;
									dataCount++;
								}
							}
						}

				  		if (dataCount < FLASH_PAGE_SIZE) {

							line = inputReader.readLine();

						}


			        }  while (dataCount < FLASH_PAGE_SIZE);
			        // dataCount goes back to 0 so the next page fills BootloadData from the start.
			        dataCount = 0;

        		} // File read not finish

        		else {

        			// When the file is already finished, a page made entirely of 0xFF bytes is
        			// prepared for sending.
        			for (int x = 0; x < FLASH_PAGE_SIZE; x++) {
						BootloadData[x] = (byte) 0xFF;
        			}

        		}


                // The running checksum covers every page sent, padding included, using the same
                // signed-byte correction and 16-bit one's-complement sum as the configuration
                // frame.
                for (i = 0; i < FLASH_PAGE_SIZE; i++) {

                	if (BootloadData[i] < 0){
                		temp = 256 + BootloadData[i];
                		BootloadChecksum += ( temp ^ 0xFFFF );
        			} else {
        				BootloadChecksum += (BootloadData[i] ^ 0xFFFF);
        			}

                	BootloadChecksum = (BootloadChecksum & 0xFFFF);

                }

        		// The sequence number advances only after a page has been built, and the next page
        		// is built only when the device echoes this new number.
        		sequenceNumber++;

        	} // received number == sequence number


        	// Received number != send sequence number
        	else {

    			sequenceNumberFailCounter++;
    			sequenceNumberRetriesFailCounter++;

        		// After 10 mismatches in a row the run is aborted; sequenceNumberFailCounter is
        		// reset only by a matching reply.
        		if (sequenceNumberFailCounter >= 10) {

                	try {
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Bootloading fail - Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times.\n", null);
		                BootloadDoc.insertString(BootloadDoc.getLength(),
		                		"Restart the sensor, for start the bootloading\n", null);
		                BootloadDoc.insertString(BootloadDoc.getLength(),
		                		"Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException e) {
					}

        			BootloadFail();

        		}

        	}


        	// Sending is skipped once the fail limit has been reached, so nothing more goes out
        	// after BootloadFail.
        	if (sequenceNumberFailCounter < 10) {


			  	SendTheBootMessage();

        	}

		} catch (IOException e1) {

			e1.printStackTrace();
		}

	}


	private void SendBootloadStart() {



	    OutputStream outStream;

		if (serialPortHandler != null){

			if (FileSelected) {

				outStream = serialPortHandler.getSerialOutputStream();

				try {

					// The bytes 0x02 and 0x00 form the bootload start command; the UART state
					// machine is reset only after both have been written.
					outStream.write(0x02);
					outStream.write(0x00);  // Bootload start

					resetUartStateMachine();

					outputStreamFailCounter = 0;

				} catch (IOException e1) {

			        outputStreamFailCounter++;
			        if (outputStreamFailCounter >= gOutputStreamFailNumber) {

			        	HandleOutputStreamError();

			        }

					e1.printStackTrace();
				}
			} else {

                	try {

                		BootloadDoc.insertString(BootloadDoc.getLength(),
                					"Try to resend the file - Open file again and press 'Start bootload'\n" , null);
					} catch (BadLocationException e) {
					}

			}

		}


	}


	private void SendBootloadFinish() {

	    OutputStream outStream;

		if (serialPortHandler != null){


			outStream = serialPortHandler.getSerialOutputStream();

			try {

				outStream.write(0x02);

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



	private void BootloadSuccess() {

		sequenceNumber = 0;
		BootloadChecksum = 0;
        ReadFileFinish = true;
		try {
			// The close error is ignored, since the reader may already have been closed when the
			// end record was read.
			inputReader.close();
		} catch (IOException e) {
		}

		resetUartStateMachine();

		SendBootloadFinish();

	}


	private void BootloadFail() {

		sequenceNumber = 0;
		BootloadChecksum = 0;
        ReadFileFinish = true;
        // The reader is closed only when a file is marked as selected, because inputReader may
        // still be null before the first file is opened.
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

		if (serialPortHandler != null){

			resetUartStateMachine();

		}


		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

	}


	private void SendTheChecksum() {

	    byte[] checksumData;

		if (serialPortHandler != null){

		    OutputStream outStream = serialPortHandler.getSerialOutputStream();

		    checksumData = new byte[2];

		    // The checksum is sent after the 0xAE marker, low byte first.
		    checksumData[0]=(byte)BootloadChecksum;
		    checksumData[1]=(byte)(BootloadChecksum>>8);

		    try {

		    	outStream.write(0xAE); // BootLoader Checksum

		    	outStream.write(checksumData,0,2); // BootLoader Checksum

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

}
