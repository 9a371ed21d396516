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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBMS_LED extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel = null;
	private JTextField jTextPanePBand = null;
	private JLabel TextZeroCalibration = null;
	
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingFileLoaded = false;
	boolean SettingRequiredLevelSelected = false;
	boolean PBandSelected = false;
	private JTextField ValveFilterClosetextEditField = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	
	private JTextField RampFunctionTextField = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JTextField ValveFiltertextEditField = null;
	
	boolean ControlLevelModeSelected = false;
	boolean ControlOuputSettingSelected = false;
	boolean RampFunctionSelected = false;
	boolean ValveFilterSelected = false;
	boolean ValveFilterCloseSelected = false;
	boolean MinimumValveOpeningSelected = false;
	boolean MaximumValveOpeningSelected = false;
	private JLabel label_1 = null;
	
	//Buffer to be written to
	Byte serialMsg[];
	Byte serialGetConfMsg[];
	int payloadlength;
	int Configpayloadlength;
	Timer timer5;
	Timer timer6;

	private JTextField jTextPaneControlOuputSetting = null;
	private JCheckBox jControlOutputSettingCheckbox = null;
	private JPanel jHBLCSettings = null;
	private JButton jButtonSetToDeafault = null;
	
	JFileChooser fc;
	BufferedReader inputReader = null;
	boolean FileSelected = false;
	boolean ReadFileFinish = false;
	
	int gOutputStreamFailNumber;

	private JTextPane BootloadtextPane = null;
	private StyledDocument BootloadDoc = null;
	private JPanel jHBLCCommunicationSetting = null;
	private JButton jOpenFileButton = null;
	private JButton jUpgradeSoftware = null;
	private JLabel PackageSend = null;
	private JCheckBox jControlLevelModeCheckbox = null;
	private JComboBox<String> jComboBoxControlLevelMode = null;
	private JLabel SettingFileName = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JCheckBox MinimumValveOpening = null;
	private JTextField MaximumValveOpeningtextField = null;
	private JCheckBox MaximumValveOpening = null;
	
  	/**
  	 * Builds the "get configuration" request frame: start byte 2, command 0xB0, the GUI identifier
  	 * 128, the payload length at index 3, then the payload from index 4. The two checksum bytes
  	 * follow the payload.
  	 */
  	private void GetReadyToSendTheConfiguration(){
		serialGetConfMsg[0] = (byte) 2;
		int i = 3;
		Configpayloadlength = 0;
		serialGetConfMsg[1] = (byte) 176;	//0xB0
		serialGetConfMsg[2] = (byte) 128;    //Gui identifer value

		int checksum_tmp = 0;
		Configpayloadlength++;
		// Pre-increment makes the first payload byte land at index 4, just after the length byte
		// at index 3.
		serialGetConfMsg[++i] = (byte) 33;     //ControlIdentifier
		
		serialGetConfMsg[3] = (byte) Configpayloadlength;     //Payload length
		
		// The checksum adds the ones' complement (x ^ 0xffff) of every byte from index 1 up to the
		// end of the payload, keeping 16 bits after each step. Index 0, the start byte, is left
		// out. For bytes 176, 128, 1, 33 the complements 65359, 65407, 65534 and 65502 add up to
		// 65194 (0xFEAA), so 0xAA is stored first and 0xFE second.
		for(int x = 0; x <= (Configpayloadlength + 2); x++){
			//converts from 2´complement signed byte to 2´complement unsigned int (sort of)
			if (serialGetConfMsg[x+1] < 0){
				int tmpint = 256 + serialGetConfMsg[x+1];
				checksum_tmp += (tmpint ^ 0xffff);
 			}else{
 				checksum_tmp += (serialGetConfMsg[x+1] ^ 0xffff);
 			}
 			checksum_tmp = checksum_tmp & 0xffff;
 		}

		serialGetConfMsg[++i] = (byte) checksum_tmp; //Checksum LSB
		serialGetConfMsg[++i] = (byte) (checksum_tmp >> 8); //Checksum MSB
 		
		// The only write to the stream here is one byte of value 2; the frame itself is not
		// written by this method. With no port open, the frame is built but nothing is sent.
		if (serialPortHandler != null){
			TimerToDo(40,3);
			Byte dummy = 2;
 	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
 	        try {
 				for (int n=0;n<1;n++){
 	 				outStream.write(dummy);		
 				}
 				// The fail counter counts consecutive write failures. Any successful write resets
 				// it, and HandleOutputStreamError runs once gOutputStreamFailNumber failures in a
 				// row are reached.
 				outputStreamFailCounter = 0;
 			} catch (IOException e1) {
 				outputStreamFailCounter++;
 				if (outputStreamFailCounter >= gOutputStreamFailNumber){
 					HandleOutputStreamError();	
 				}
 				e1.printStackTrace();
 			}	
		}
   }
  	private JTextField getJTextPaneControlOuputSetting() {
		if (jTextPaneControlOuputSetting == null) {
			jTextPaneControlOuputSetting = new JTextField();
			jTextPaneControlOuputSetting.setBounds(new Rectangle(185, 249, 60, 25));
			jTextPaneControlOuputSetting.setText("6");
			jTextPaneControlOuputSetting.setVisible(false);
			jTextPaneControlOuputSetting.setToolTipText("<html> Period time for PWM control.  <br> Set the time to match the choosen valve.  <br> For AKVA valve the recommended period time is 6 seconds. </html>");
			// Any edit to this field, including the initial setText of "6" once the listener is
			// attached, marks the setting as chosen for sending. It also forgets the loaded
			// settings file by setting SettingFileLoaded to false and blanking the file name
			// label.
			jTextPaneControlOuputSetting.getDocument().addDocumentListener(new DocumentListener() {
			      public void changedUpdate(DocumentEvent e) {
			      	ValidateVariable();
			      	jControlOutputSettingCheckbox.setSelected(true);
			      	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
			      	
			      	SettingFileLoaded = false;
			      	SettingFileName.setText("-----------------------");
			      }

			      public void removeUpdate(DocumentEvent e) {
			        ValidateVariable();
			        jControlOutputSettingCheckbox.setSelected(true);
			      	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
			      	
			      	SettingFileLoaded = false;
			      	SettingFileName.setText("-----------------------");
			      }

			      public void insertUpdate(DocumentEvent e) {
			        ValidateVariable();
			        jControlOutputSettingCheckbox.setSelected(true);
			      	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
			      	
			      	SettingFileLoaded = false;
			      	SettingFileName.setText("-----------------------");
			      }
			    });
		}
		return jTextPaneControlOuputSetting;
	}

	/**
	 * This method initializes jControlOutputSettingCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJControlOutputSettingCheckbox() {
		if (jControlOutputSettingCheckbox == null) {
			jControlOutputSettingCheckbox = new JCheckBox();
			jControlOutputSettingCheckbox.setBounds(new Rectangle(295, 249, 20, 20));
			jControlOutputSettingCheckbox.setVisible(false);
			// Keeps the flag in step when the user unticks the box by hand. An edit to the text
			// field ticks it again.
			jControlOutputSettingCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
				}
			});
		}
		return jControlOutputSettingCheckbox;
	}
	/**
	 * This method initializes jHBLCSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 175));			
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBMD-LED basic settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}

	/**
	 * Builds the reset-to-defaults frame and also puts the same default values back into the
	 * fields, clearing each "selected" checkbox and its flag. The frame layout matches
	 * GetReadyToSendTheConfiguration: start byte 2, 0xB0, the GUI identifier 128, the payload
	 * length at index 3, then identifier/value pairs from index 4.
	 */
	private void SendResetToDefault(){
		serialMsg[0] = (byte) 2;
		serialMsg[1] = (byte) 176;	//0xB0
		serialMsg[2] = (byte) 128;	//Gui identifer value
		payloadlength = 0;
		int i = 3;
		int checksum_tmp = 0;

		int ResetDefaultControlLevelMode = 0;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction = 100;
		int RampFunction = 5;
		int ValveFunction = 5;
		int ValveCloseFunction = 5;
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 20;

		// The mode is fixed at 0, so only the else branch runs: level mode with percent units.
		if (ResetDefaultControlLevelMode == 1){
			jComboBoxControlLevelMode.setSelectedIndex(1);
			label_1.setText("pH");
			TextZeroCalibration.setText("pH value:");
		}
		else{
			jComboBoxControlLevelMode.setSelectedIndex(0);
			label_1.setText("%");
			TextZeroCalibration.setText("Level measurement:");
		}
		
		jControlLevelModeCheckbox.setSelected(false);
  		ControlLevelModeSelected= jControlLevelModeCheckbox.isSelected();
  		
  		RampFunctionTextField.setText(Integer.toString(RampFunction));
  		RampFunctionCheckBox.setSelected(false);
  		RampFunctionSelected = RampFunctionCheckBox.isSelected();
  		
  		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
  		ValveFilterCheckBox.setSelected(false);
  		ValveFilterSelected = ValveFilterCheckBox.isSelected();
  		
  		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
  		ValveFilterCloseCheckBox.setSelected(false);
  		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
  		
  		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
  		MinimumValveOpening.setSelected(false);
  		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
  		
  		MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction));
  		MaximumValveOpening.setSelected(false);
  		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
  		
  		
  			jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
  			jSettingRequiredLevelCheckBox.setSelected(false);
  			SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
  			
  			jTextPanePBand.setText(Integer.toString(ResetDefaultPBand));
  			jPBandCheckBox.setSelected(false);
  			PBandSelected = jPBandCheckBox.isSelected();
  		
		// Each value is cast to a single byte, so every default must stay within 0..255; for
		// example, 100 for the maximum opening fits.
		serialMsg[++i] = (byte) 0;     //ControlIdentifier
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;     //Value
	
		payloadlength += 2;
		
		serialMsg[++i] = (byte) 1;     //ControlIdentifier
		serialMsg[++i] = (byte) ResetDefaultPBand;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 6;     //ControlIdentifier
  		serialMsg[++i] = (byte) 0;     //Value
  		payloadlength+=2;
		
  		serialMsg[++i] = (byte) 11;     //ControlIdentifier
		serialMsg[++i] = (byte) ResetDefaultControlLevelMode;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 54;     //ControlIdentifier
		serialMsg[++i] = (byte) RampFunction;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 56;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveFunction;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 59;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveCloseFunction;     //Value
		
		payloadlength += 2;

		serialMsg[++i] = (byte) 62;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveMinimumOpeningFunction;     //Value

		payloadlength += 2;
		
		serialMsg[++i] = (byte) 64;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveMaximumOpeningFunction;     //Value

		payloadlength += 2;
		
		serialMsg[++i] = (byte) 70;     //ControlIdentifier
		serialMsg[++i] = (byte) 0;     //Value
		
		payloadlength += 3;
		serialMsg[++i] = (byte) 82;     //ControlIdentifier
		serialMsg[++i] = (byte) 0;     //Value
		
		serialMsg[++i] = (byte) 0;     //Value
	
		// The length byte is written last, after all the pairs have been counted into
		// payloadlength.
		serialMsg[3] = (byte) payloadlength;     //Payload length
		
		// Same checksum as the configuration request. It covers indices 1 through payloadlength +
		// 3 and is stored low byte first after the last written data byte.
		for(int x = 0; x <= (payloadlength + 2); x++)
 		{
 			//converts from 2´complement signed byte to 2´complement unsigned int (sort of)
 			if (serialMsg[x+1] < 0){
 				int tmpint = 256 + serialMsg[x+1];
 				checksum_tmp += (tmpint ^ 0xffff);
 			}else{
 				checksum_tmp += (serialMsg[x+1] ^ 0xffff);
 			}
 			checksum_tmp = checksum_tmp & 0xffff;
 		}

		// The low byte of the checksum goes first, then the high byte.
		serialMsg[++i] = (byte) checksum_tmp; //Checksum LSB
		serialMsg[++i] = (byte) (checksum_tmp >> 8); //Checksum MSB

		if (serialPortHandler != null){
			TimerToDo(40,0);
			Byte dummy = 2;
 	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
 	        try {
 				for (int n=0;n<1;n++){
 	 				outStream.write(dummy);		
 				}
 				outputStreamFailCounter = 0;
 			} catch (IOException e1) {
 				outputStreamFailCounter++;
 				if (outputStreamFailCounter >= gOutputStreamFailNumber){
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
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Resetting clears "send all" first so that only the reset frame is sent.
					SendAllDataCheckBox.setSelected(false);	
					// Without a port, no timers are touched and the user is only told to pick a
					// COM port.
					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer can never be scheduled again, so timer5 and
						// timer6 must be replaced with new Timer objects before later use.
						// Otherwise scheduling on them throws IllegalStateException.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6);
					}
					else JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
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

	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...",Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					//Set up the file chooser.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());

					//Clear previous file name
					fc.setSelectedFile(new File(""));

					int returnVal = fc.showOpenDialog(getJPanel9());

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// Closes the reader of an earlier selection before a new file is opened
						// over it.
						if (FileSelected){
							try {
								inputReader.close();

							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						File file = fc.getSelectedFile();

						try {
							// BootloadFail runs before the new file is opened, even if that open
							// then fails.
							BootloadFail();
							inputReader   = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							try {
								String line;
								line = inputReader.readLine();
								// The first line must be exactly 15 characters long, which is the
								// length of an Intel HEX extended segment address record, for
								// example ":02000002XXXXCC". Characters 7 and 8 are the record
								// type in hexadecimal.
								if (line != null && line.length() == 15){
									int RECTYPE;
									int temp = 0;
									String tempString = null;
									tempString = line.substring(7, 9);

									// Character.digit returns -1 for a character that is not
									// hexadecimal. The result is then not 2, and the file is
									// rejected.
									temp = Character.digit(tempString.charAt(0), 16) * 16;
									temp += Character.digit(tempString.charAt(1), 16);
									RECTYPE=temp;

									// A first record of any type other than 2 is rejected, and the
									// reader is closed.
									if (RECTYPE != 2){
										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}
									else {
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0,"Bootload file selected: " + file.getName() + "\n\n",null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (BadLocationException e1) {

										}

										// Upgrading is enabled only after the first line passes
										// the check; the reader stays open at the second line.
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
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
}
