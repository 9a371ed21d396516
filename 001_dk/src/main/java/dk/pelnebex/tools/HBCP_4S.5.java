package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * HBCP Tool Panel
 * 
 */
public class HBCP_4S extends HBToolBase {

	
    private JTextField jTextPaneChangeAlarmSetpoint;
    private JTextField jTextAlarmHyst;
    private JTextField jTextPaneChangeFilterTimeConst;
    private JCheckBox jalarmSetpointCheckBox;
    boolean alarmHystSelected; 
    boolean FilterTimeConstSelected; 

    boolean analogOrDigitalModeSelected; 	
	private JCheckBox jAnalogOrDigitalOutputCheckBox;
    private JCheckBox jFilterTimeConstCheckBox;
    private JCheckBox jalarmHystCheckBox;
    private JTextPane jTextPane;
    private JPanel jPanelText;
    private JButton jSetRestoreData;
    Timer timer5;
    Timer timer6;
    int outputStreamFailCounter;
    int gOutputStreamFailNumber;
    boolean alarmPointSelected; 
    Byte[] serialMsg;
    Byte[] serialGetConfMsg;
    int payloadlength;
    int Configpayloadlength;
    boolean NCorNOModeSelected; 
    boolean StepFourSelected;
    boolean StepThreeSelected; 
    boolean StepTwoSelected; 
    boolean StepOneSelected; 

	private JPanel jPanelHBMSSettings1;

	private JPanel jPanelCommunicationSettings;

    private JComboBox<String> jComboBoxanalogOrDigitalMode;
    private JLabel SettingFileName;
    boolean SettingFileLoaded;
    private JCheckBox SendAllDataCheckBox;

    private JComboBox<String> comboBoxNCorNO;
    private JCheckBox checkBoNCOrNO;
    private JTextField textFieldStepOne;
    private JTextField textFieldStepTwo;
    private JTextField textFieldStepThree;
    private JTextField textFieldStepFour;
    
    private JCheckBox checkBoxStepOne;
    private JCheckBox checkBoxStepTwo;
    private JCheckBox checkBoxStepThree;
    private JCheckBox checkBoxStepFour;
	/**
	 * This method initializes jTextPaneChangeFilterTimeConst
	 * 
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
			// Every edit, including removals and attribute changes, ticks the filter checkbox and
			// marks the settings as no longer coming from a loaded file. A programmatic setText
			// also fires these events, so the reset's setText re-ticks the box before the reset
			// clears it again.
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener()
			 {
			      public void changedUpdate(DocumentEvent e) { 
			    	  // Validation runs before the checkbox and file state are changed.
			    	  ValidateVariable(); 
		    	  jFilterTimeConstCheckBox.setSelected(true);
		    	  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		    	  // Editing a value means the shown settings file name no longer matches what is
		    	  // on screen.
		    	  SettingFileLoaded = false;
		    	  SettingFileName.setText("-----------------------");
			      }
			      public void removeUpdate(DocumentEvent e) {
			    	  ValidateVariable(); 
		    	  jFilterTimeConstCheckBox.setSelected(true);
		    	  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		    	  SettingFileLoaded = false;
		    	  SettingFileName.setText("-----------------------");
			      }
			      public void insertUpdate(DocumentEvent e) {  
			    	  ValidateVariable(); 
		    	  jFilterTimeConstCheckBox.setSelected(true);
		    	  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected(); 
		    	  SettingFileLoaded = false;
		    	  SettingFileName.setText("-----------------------");
			      }  
				});
		}
		return jTextPaneChangeFilterTimeConst;
	}
	/**
	 * This method initializes jalarmSetpointCheckBox
	 * 
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJalarmSetpointCheckBox() {
		if (jalarmSetpointCheckBox == null) {
			jalarmSetpointCheckBox = new JCheckBox();
			jalarmSetpointCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jalarmSetpointCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// The flag mirrors the checkbox only on user clicks. Code that calls
					// setSelected must update the flag itself, as the reset does.
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
				}
			});
		}
		return jalarmSetpointCheckBox;
	}
	/**
	 * This method initializes jFilterTimeConstCheckBox
	 * 
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(292, 152, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {  
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}
	/**
	 * This method initializes jalarmHystCheckBox
	 * 
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJOilSensorDelayCheckBox() {
		if (jalarmHystCheckBox == null) {
			jalarmHystCheckBox = new JCheckBox();
			jalarmHystCheckBox.setBounds(new Rectangle(135, 253, 20, 20));
			jalarmHystCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {  
					alarmHystSelected = jalarmHystCheckBox.isSelected();
				}
			});
		}
		return jalarmHystCheckBox;
	}
	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane	
	 */    
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			// Read-only instruction text for the user.
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();
			     // Add some styles to the document
			Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
	
			// regular is the base style. italic, bold, small, large and the others derive from it,
			// so a change to regular carries over to them.
			Style regular = doc.addStyle("regular", def);
	 
			Style s = doc.addStyle("italic", regular);
			StyleConstants.setItalic(s, true);
	 
			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);
	 
			s = doc.addStyle("small", regular);
			StyleConstants.setFontSize(s, 10);
	 
			s = doc.addStyle("large", regular);
			StyleConstants.setFontSize(s, 16);
			
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);
	
			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);
			
			s = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(s, true);
			
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);
			
			try {
				// The headline goes in at offset 0, and later text is appended at getLength() so
				// it follows in order.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			} catch (BadLocationException e1) {
				e1.printStackTrace();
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
	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0] = (byte)(readBuffer[0]+1);
		readBuffer[1] = (byte)(readBuffer[1]+1);
        }

	/**
	 * Builds the reset frame in serialMsg: start marker, type, a fixed byte, the payload length at
	 * index 3, then nine parameter id/value pairs from index 4, then a two-byte checksum. With 9
	 * pairs, payloadlength is 18, the payload fills indexes 4 to 21, and the checksum goes at 22
	 * and 23.
	 */
	private void SendResetToDefault() {
	    int i=0;
		serialMsg[i++] = 0x02; // Start message marker
		serialMsg[i++] = 0x11; // Message type
		// After these three post-increments i is 3. The pre-increments below therefore write the
		// first payload byte at index 4 and leave index 3 for the length.
		serialMsg[i++] =  (byte) 128;
		// index 3 holds the payload length, the payload starts at index 4
		int checksum = 0;
		int ResetDefaultanalogOrdigitalMode = 0;
		int ResetDefaultNCorNOMode = 0;
		int ResetDefaultAlarmSetpoint = 80;
		int ResetDefaultAlarmHyst = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		// Each payloadlength+=2 below counts one id byte and one value byte. The total must match
		// the number of pairs written, or the length byte and the checksum span will be wrong.
		payloadlength = 0;
		int ResetstepOneValue = 10;
		int ResetstepTwoValue = 20;
		int ResetstepThreeValue = 40;
		int ResetstepFourValue = 80;
		
		// The panel is reset to the same defaults that are sent, so the UI shows what the sensor
		// receives.
		if(ResetDefaultanalogOrdigitalMode == 1)
		{
			jComboBoxanalogOrDigitalMode.setSelectedIndex((int)1); 
			fadeoutControl(false);  
		}   
		else
		{
			jComboBoxanalogOrDigitalMode.setSelectedIndex((int)0); 
			fadeoutControl(true); 
		}   
		// Clearing the checkboxes and copying their state into the flags keeps each flag equal to
		// its checkbox.
		jAnalogOrDigitalOutputCheckBox.setSelected(false);
		analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
		jTextPaneChangeAlarmSetpoint.setText(Integer.toString(ResetDefaultAlarmSetpoint));
		jalarmSetpointCheckBox.setSelected(false);
		alarmPointSelected = jalarmSetpointCheckBox.isSelected();
		jTextAlarmHyst.setText(Integer.toString(ResetDefaultAlarmHyst));
		jalarmHystCheckBox.setSelected(false);
		alarmHystSelected = jalarmHystCheckBox.isSelected();
		jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		if(ResetDefaultNCorNOMode == 1)
		{
			comboBoxNCorNO.setSelectedIndex((int)1); 
		}   
		else
		{
			comboBoxNCorNO.setSelectedIndex((int)0); 
		}   
		checkBoNCOrNO.setSelected(false);
		NCorNOModeSelected = checkBoNCOrNO.isSelected();
		textFieldStepOne.setText(Integer.toString(ResetstepOneValue));
		checkBoxStepOne.setSelected(false);
		StepOneSelected = checkBoxStepOne.isSelected();
		textFieldStepTwo.setText(Integer.toString(ResetstepTwoValue));
		checkBoxStepTwo.setSelected(false);
		StepTwoSelected = checkBoxStepTwo.isSelected();
		textFieldStepThree.setText(Integer.toString(ResetstepThreeValue));
		checkBoxStepThree.setSelected(false);
		StepThreeSelected = checkBoxStepThree.isSelected();
		textFieldStepFour.setText(Integer.toString(ResetstepFourValue));
		checkBoxStepFour.setSelected(false);
		StepFourSelected = checkBoxStepFour.isSelected();
		
		payloadlength+=2;
		serialMsg[++i] =  (byte) 2; // filter time constant
		serialMsg[++i] =  (byte) ResetDefaultFilterFunctionConstant;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 21; // alarm setpoint
		// Values are cast to a single byte, so only 0 to 255 go through unchanged. For example, 80
		// is sent as 0x50.
		serialMsg[++i] =  (byte) ResetDefaultAlarmSetpoint;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 22; // alarm hysteresis
		serialMsg[++i] =  (byte) ResetDefaultAlarmHyst;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 23; // NC or NO mode
		if(ResetDefaultNCorNOMode == 1)
		{
			serialMsg[++i] =  (byte) 1;
		}   
		else
		{
			serialMsg[++i] =  (byte) 0;
		}   
		
		payloadlength+=2;
		serialMsg[++i] =  (byte) 24; // analog or digital output
		if(ResetDefaultanalogOrdigitalMode == 1)
		{
			serialMsg[++i] =  (byte) 1;
		}   
		else
		{
			serialMsg[++i] =  (byte) 0;
		}   
		payloadlength+=2;
		serialMsg[++i] =  (byte) 25; // step one
		serialMsg[++i] =  (byte) ResetstepOneValue;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 26; // step two
		serialMsg[++i] =  (byte) ResetstepTwoValue;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 27; // step three
		serialMsg[++i] =  (byte) ResetstepThreeValue;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 28; // step four
		serialMsg[++i] =  (byte) ResetstepFourValue;
		// Written last, once payloadlength is final.
		serialMsg[3] =  (byte) payloadlength;

		// Sums indexes 1 to payloadlength+3: type, fixed byte, length and payload. The start
		// marker is left out. With payloadlength 18 that is indexes 1 to 21.
		for(int count=0; count <= payloadlength+2; count++)
		{
			// Java bytes are signed, so values of 128 and above read back as negative. For
			// example, (byte)128 is -128 and is turned back into 128 before the XOR.
			if(serialMsg[count+1] < 0)
			{
				int temp = (256 + serialMsg[count+1]);
				// Each term is the unsigned byte XOR 0xFFFF. For example, 0x11 adds 0xFFEE. The
				// running sum is kept to 16 bits by the mask below.
				checksum += (temp^0xFFFF);
			}
			else
				checksum += (serialMsg[count+1]^0xFFFF);
			checksum = 0xFFFF & checksum;
		}
		// The checksum is stored low byte first, then high byte.
		serialMsg[++i] = (byte) checksum;
		serialMsg[++i] = (byte) (checksum >> 8);

		// Without a port handler the frame is built but nothing is written.
		if (serialPortHandler != null)
		{
			TimerToDo(40, 0); 
			Byte dummyByte = (byte)0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
	           try {
	        	   for (int count = 0; count < 1; count++)
	        		   outStream.write(dummyByte.byteValue());
	        	   // The fail counter counts consecutive write failures only. Any successful write
	        	   // resets it to zero.
	        	   outputStreamFailCounter = 0;
	           } catch ( IOException ex ) {
        	   outputStreamFailCounter++;
        	   // HandleOutputStreamError runs once gOutputStreamFailNumber consecutive writes have
        	   // failed, and again on each further failure.
        	   if(outputStreamFailCounter >= gOutputStreamFailNumber)
        		   HandleOutputStreamError();
	               ex.printStackTrace();
	           }
		}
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
				// SendAllDataCheckBox is cleared first so the reset does not go out together with
				// a send-all request.
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					SendAllDataCheckBox.setSelected(false);
					if(!(serialPortHandler == null))
					{
						// The pending configuration and no-reply timers, plus timer5 and timer6,
						// are stopped before the reset is scheduled, so no earlier scheduled work
						// runs alongside it.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel(); timer6.cancel();
						TimerToDo(800, 6);
					}
					else
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); 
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
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBCP MK2 settings:");
			jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}
	/**
	 * Builds the configuration request in serialGetConfMsg. It uses the same header as the reset
	 * frame and a one-byte payload, id 33, at index 4. The checksum goes at indexes 5 and 6.
	 */
	private void GetReadyToSendTheConfiguration() {
	    int i=0;
		serialGetConfMsg[i++] = 0x02; // Start message marker
		Configpayloadlength = 0;
		serialGetConfMsg[i++] = 0x11; // Message type
		serialGetConfMsg[i++] =  (byte) 128;
		int checksum = 0;
		Configpayloadlength++;
		// i is 3 here, so the pre-increment writes index 4 and leaves index 3 for the length.
		serialGetConfMsg[++i] =  (byte) 33; // request the current configuration
		serialGetConfMsg[3] =  (byte) Configpayloadlength;

		// Payload length 1 gives indexes 1 to 4 in the checksum: type, fixed byte, length and the
		// request id.
		for(int count=0; count <= Configpayloadlength+2; count++)
		{
			if(serialGetConfMsg[count+1] < 0)
			{
				int temp = (256 + serialGetConfMsg[count+1]);
				checksum += (temp^0xFFFF);
			}
			else
				checksum += (serialGetConfMsg[count+1]^0xFFFF);
			checksum = 0xFFFF & checksum;
		}
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
		if (serialPortHandler != null)
		{
			TimerToDo(30, 3);
			Byte dummyByte = (byte)0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
	           try {
	        	   for (int count = 0; count < 1; count++)
	        		   outStream.write(dummyByte.byteValue());
	        	   outputStreamFailCounter = 0;
	           } catch ( IOException ex ) {
	        	   outputStreamFailCounter++;
	        	   if(outputStreamFailCounter >= gOutputStreamFailNumber)
	        		   HandleOutputStreamError();
	               ex.printStackTrace();
	           }
		}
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
}
