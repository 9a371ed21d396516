package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

@SuppressWarnings("serial")
public class HBX_UNA_T extends HBToolBase {

	private javax.swing.JButton jButton3 = null;

	private javax.swing.JTextField jTextPaneChangeFilterTimeConst = null;
	boolean ShowConfigurationSelected = false;
	int countDownForSync =0;
	boolean FilterTimeConstSelected = false;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JTextPane jTextPane = null;
	private Color color;
	private JLabel GetVersionNumber;
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	Timer timer8;
	Timer timer9;
	Timer timer10;



	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonMinimumValveOpen = false;
	boolean FadeoutSendButtonMaximumValveOpen = false;

	int outputStreamFailCounter = 0;
	int gOutputStreamFailNumber;
	int NotForThisSensorCounter = 0; 
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength = 0;
	int Configpayloadlength = 0;
	private JComboBox<String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	boolean RefrigerantFunctionSelected = false;
	int SelectedRefrigerantType = 0;
	boolean offsetCalibrateFunctionSelected = false;
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false;
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false;
	boolean decreasemAFunctionSelected = false;
	boolean offsetTempFunctionSelected = false;
	boolean SensorIDSelected = false;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	boolean SettingFileLoaded = false;

	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25,201, 106, 25));
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");			
			comboBoxRefrigerant.addItem("OIL");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFC R1234ZE");
			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if(IsItemSelected>=0){
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						// The index follows the order of the addItem calls above. A new entry
						// needs both a list item and a matching branch here.
						if(calFunc.compareTo("NH3")==0)SelectedRefrigerantType = 0;
						else if(calFunc.compareTo("CO2")==0)SelectedRefrigerantType = 1;
						else if(calFunc.compareTo("OIL")==0)SelectedRefrigerantType = 2;
						else if(calFunc.compareTo("HFC R134a")==0)SelectedRefrigerantType = 3;
						else if(calFunc.compareTo("HFC R507")==0)SelectedRefrigerantType = 4;
						else if(calFunc.compareTo("HFC R404A")==0)SelectedRefrigerantType = 5;
						else if(calFunc.compareTo("HFC R407C")==0)SelectedRefrigerantType = 6;
						else if(calFunc.compareTo("HFC R410A")==0)SelectedRefrigerantType = 7;
						else if(calFunc.compareTo("HFC R22")==0)SelectedRefrigerantType = 8;
						else if(calFunc.compareTo("HFC R1234ZE")==0)SelectedRefrigerantType = 9;

						// Picking a refrigerant selects it for sending and clears the loaded
						// settings file name.
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return comboBoxRefrigerant;
	}

	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(151,201, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				}
			});
		}
		return checkBoxRefrigerant;
	}

	private void SendStartBootload() {

		// Frame layout: byte 0 is the start byte, bytes 1-2 a fixed header, byte 3 the payload
		// length, then the payload, then a two-byte checksum, so a frame is always 6 +
		// payloadlength bytes long.
		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) 0x14;
		serialMsg[2] = (byte) 0x80;
		// i starts at the length slot, so the pre-increment below writes the first payload byte at
		// index 4.
		int i = 3;
		int checksum = 0;
		boolean optionFail = false;
		payloadlength = 0;

		//Add command
		payloadlength++;
		serialMsg[++i] = (byte) 0x60;

		// optionFail is never set to true here, so only this branch runs.
		if(optionFail == false){
			//Set length
			serialMsg[3] = (byte) payloadlength;

			//calculate checksum
			for(int count = 0; count <= payloadlength+2; count++){
				// serialMsg holds signed Bytes, so negative values are moved back into 0..255
				// first. For example 0x80 reads as -128 and becomes 128.
				if (serialMsg[count+1] < 0)
				{
					int temp = 256 + serialMsg[count+1];	//+1 to offset for the start byte
					// For a value v in 0..255, v ^ 0xFFFF equals 0xFFFF - v, so each byte adds its
					// 16-bit ones' complement to the sum.
					checksum += (temp ^ 0xFFFF);
				}
				else
					checksum += (serialMsg[count+1] ^ 0xFFFF); //+1 to offset for the start byte
				// The sum is kept to 16 bits after every byte, so it wraps instead of growing.
				checksum = checksum & 0xFFFF;
			}
			//Add checksum
			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte) (checksum>>8);

			if(serialPortHandler != null){
				// Timer 9 is scheduled before the write, so it is armed even when the write fails.
				TimerToDo(40, 9);
				Byte dummyByte = (byte) 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();	
				try { 
					// Only the single start byte 0x02 is written here, not the frame assembled
					// above.
					for(int count = 0; count<1; count++)
						outStream.write(dummyByte); 
					outputStreamFailCounter =0;
				} catch (IOException e1) { 
					outputStreamFailCounter++;
					// A single failed write is only counted. HandleOutputStreamError runs once
					// gOutputStreamFailNumber failures come in a row, and any successful write
					// resets the count.
					if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
					e1.printStackTrace();
				}
			}
		}
		else{
			//someone is wrong!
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
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					if(serialPortHandler != null){
						// Sending needs at least one setting ticked. Each flag mirrors its
						// checkbox, and several of them are ticked automatically when the user
						// edits a field.
						if(FilterTimeConstSelected ||  RefrigerantFunctionSelected || offsetCalibrateFunctionSelected || offsetTempFunctionSelected || start4mACalFunctionSelected || start20mACalFunctionSelected || stopmACalFunctionSelected || increasemAFunctionSelected || decreasemAFunctionSelected || SensorIDSelected){
							//Stop timer
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);

						}
						else JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);	    			
					}
					else JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jButton3;
	}
	
	/**
	 * Checks the filter constant field and enables or disables "Save to sensor" from the result.
	 */
	private void ValidateVariable(){
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;

		tempString = jTextPaneChangeFilterTimeConst.getText();
		// Despite their names, NoComma and NoDot are true when the text does contain a comma or a
		// dot.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for(int i =0; i<tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i)))charactorFound = true;
		}
		// Empty text and text longer than 5 characters are skipped without any change to the flag,
		// colour or button state.
		if(!(tempString.isEmpty()|| tempString.length()>5)){
			if(NoComma || NoDot || charactorFound){
				// The flag makes sure the error dialog appears only once while the value stays
				// invalid, not on every keystroke.
				if(FadeoutSendButtonFilterConstant==false){
					FadeoutSendButtonFilterConstant=true;
					jButton3.setEnabled(false);
					jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
			else{
				// The text here is 1 to 5 digits, so parseInt cannot fail and the result is at
				// most 99999.
				int filterConstant = Integer.parseInt(tempString, 10);
				// The valid range is 0 to 200 inclusive. For example 200 is accepted and 201 is
				// rejected.
				if(filterConstant <0 || filterConstant >200){
					if(FadeoutSendButtonFilterConstant==false){
						FadeoutSendButtonFilterConstant=true;
						jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}else {
					jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
					FadeoutSendButtonFilterConstant=false;
				}
			}
		}
		// The button is enabled again only when none of the three fade-out flags is set. An
		// invalid value in any other field keeps it disabled.
		if((FadeoutSendButtonMinimumValveOpen==false)&&(FadeoutSendButtonFilterConstant==false)&&(FadeoutSendButtonMaximumValveOpen==false)){
			jButton3.setEnabled(true);
		}
	}

	/**
	 * The dialog is queued on the event thread, so callers on other threads, such as document
	 * listeners, do not block on it.
	 */
	private void ShowMessage(final String message){
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if(NewHW){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			NotForThisSensorCounter =0;
		}
		else{
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");			
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);

			// On a sensor that cannot report its configuration, a sync is armed with
			// countDownForSync = 2, unless automatic update is off or a settings file is loaded.
			if(WithoutAutomaticallyUpdate)ShowConfigurationSelected = false;
			else {
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
	}

	/**
	 * Every timer field is set here with a 10 s delay. StopAllTimers calls cancel on each field,
	 * so it fails with a null pointer if this has not run first.
	 */
	private void StartAllTimers(){
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
		TimerToDo(10000, 8);
		TimerToDo(10000, 9);
		TimerToDo(10000, 10);
	}

	protected void StopAllTimers(){
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
	}	

	/**
	 * Timers 2 and 3 together drive the repeated configuration read, so both must be stopped.
	 */
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	protected void StartConfigurationTimer(){
		TimerToDo(500, 2);
	}
	
	protected void StartNoReplyTimer(){
		TimerToDo(750, 4);
	}
	
	protected void StopNoReplyTimer(){
		timer4.cancel();
	}

	private void SendGetConfiguration() {

		if(serialPortHandler != null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try { 
				// The configuration request uses the same framing as serialMsg, 6 bytes plus
				// Configpayloadlength.
				for(int count = 0; count<6+Configpayloadlength; count++)
					outStream.write(serialGetConfMsg[count]); 
				// The no-reply watchdog (750 ms) is started only after a complete write.
				StartNoReplyTimer();
				outputStreamFailCounter =0;
				resetUartStateMachine();
			} catch (IOException e1) { 
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			// The next poll is scheduled even after a failed write, so polling continues while the
			// port errors are being counted.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage() {
		if(serialPortHandler != null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try { 
				for(int count = 0; count<6+payloadlength; count++)
					outStream.write(serialMsg[count]); 
				outputStreamFailCounter =0;
				resetUartStateMachine();
			} catch (IOException e1) { 
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			if(WithoutAutomaticallyUpdate)ShowConfigurationSelected = false;
			else {
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			// The wait before the next configuration read is longer after a save (1500 ms) than
			// the normal 500 ms.
			TimerToDo(1500, 2);
		}
	}

	/**
	 * Same as SendTheMessage, but it does not arm a sync or reschedule the configuration read.
	 */
	private void SendTheBootloadMessage() {
		if(serialPortHandler != null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try { 
				for(int count = 0; count<6+payloadlength; count++)
					outStream.write(serialMsg[count]); 
				outputStreamFailCounter =0;
				resetUartStateMachine();
			} catch (IOException e1) { 
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
		}
	}

	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(25,150, 60,25));
			// The text is set before the listener is attached, so this default does not tick the
			// checkbox or clear the settings file.
			jTextPaneChangeFilterTimeConst.setText("20");

			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener()	{
				public void changedUpdate(DocumentEvent e){
					// Any edit validates the value, ticks the filter checkbox and marks the loaded
					// settings file as no longer matching. jFilterTimeConstCheckBox and
					// SettingFileName must exist before the first edit.
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);    		
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);    		
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e){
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
	 * This method initializes jFilterTimeConstCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(151, 150, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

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
			//Style font size
			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);
			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);
			// Both headline styles reuse the name "large", so only the last one stays registered
			// under that name. HeadLine1 is used through its reference, so the text below keeps
			// size 16 bold.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);
			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);
			//Set superscript
			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			//Set Highlight
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);

			try{doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);

			doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);

			}
			catch (BadLocationException e) { e.printStackTrace(); }}
		return jTextPane;
	}
}
