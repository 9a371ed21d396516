package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_MK2 extends HBToolBase{

	private JPanel jPanel9;



	/**
	 * Built lazily on first call, and later calls return the same panel. It uses absolute
	 * positioning, so every child needs explicit bounds.
	 */
	private JPanel getJPanel9() {
		if (jPanel9 == null) {

			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			// Opens the vendor site in the system browser when the logo is pressed. Failures are
			// only printed.
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt)
				{
					Desktop desktop = Desktop.getDesktop();
					java.net.URI uri = null;
					try {
						uri = new java.net.URI("http://www.vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}
			});

			jPanel9 = new JPanel();
			// A null layout means the bounds set on each child below are the only placement.
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);

			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);
			JScrollPane scrollPane= new JScrollPane();
			scrollPane.setBounds(16,176,414,364);
			jPanel9.add(scrollPane);
			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);

			// Read-only log area for bootload progress.
			BootloadtextPane.setEditable(false);
			
		}
		return jPanel9;
	}
	
	private JTextField jTextPaneDefrostStart;
	private JButton jButton3;
	private JCheckBox jDefrostStartCheckBox;
	boolean FilterTimeConstSelected;
	boolean DefrostMaxTimeConstSelected;
	boolean CalFunctionSelected;
	boolean ApplicationTypeSelected;
	boolean StartStopModeSelected;
	boolean RunWithmAOnlyModeSelected;
	private JLabel jLabelPicture1;

	private JTextField getJTextPaneSetPoint() {
		// Created once. The default "50" is set before the listener is added, so it does not
		// trigger validation.
		if (jTextPaneDefrostStart == null) {
			jTextPaneDefrostStart = new JTextField();
			jTextPaneDefrostStart.setBounds(new Rectangle(600, 205, 125, 25));
			jTextPaneDefrostStart.setText("50");
			// All three document events do the same thing. Any edit revalidates the fields, ticks
			// the defrost-start checkbox so the value is included in the next save, and marks the
			// loaded settings file as no longer current.
			jTextPaneDefrostStart.getDocument().addDocumentListener(  new DocumentListener(){
				public void changedUpdate(DocumentEvent e){ 
					ValidateVariable();
					// jDefrostStartCheckBox must already exist when the first edit happens, or
					// this line throws.
					jDefrostStartCheckBox.setSelected(true);
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){ 
					ValidateVariable();
					jDefrostStartCheckBox.setSelected(true);
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e){
					ValidateVariable();
					jDefrostStartCheckBox.setSelected(true);
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			} );
		}
		return jTextPaneDefrostStart;
	}

	Timer timer5;
	Timer timer6;
	boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees;
	boolean FadeoutSendButtonTemperatureMaximumAlarmDegrees;
	boolean FadeoutSendButtonSettingRequiredLevel;
	boolean FadeoutSendButtonSettingDistFins;
	boolean FadeoutSendButtonSensorDelay;
	boolean FadeoutSendButtonDefrostMaxTimeDelay;

	boolean FadeoutSendButtonFilterConstant;

	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	private JTextPane BootloadtextPane;
	boolean DefrostStartSelected;
	boolean DefrostStopTempSelected;
	boolean DefrostDisableTempSelected;
	boolean SensorDelaySelected;
	private void SendStartBootload()
	{
		Byte dummyByte;
		serialMsg[0] = 0x02; //START OF DATAFRAME
		serialMsg[1] = 0x05; //DESTINATION ADDRESS
		serialMsg[2] = (byte) (0x80);//SOURCE ADDRESS
		int count = 0;

		int calc7_int = 0;

		int serialMsgIndex = 3;
		payloadlength = 0;
		// optionFail is never set to true in this method, so the else branch below is not reached.
		boolean optionFail = false;

		payloadlength++;
		// Pre-increment writes the command byte to index 4, leaving index 3 free for the payload
		// length. The length is filled in at index 3 only after the payload is complete.
		serialMsg[++serialMsgIndex] = (byte) 96;

		if (!optionFail)
		{
			// Must be set before the checksum loop, because the loop includes index 3.
			serialMsg[3] = (byte) (payloadlength); //PAYLOAD LENGTH
			// Checksum covers serialMsg[1] through serialMsg[payloadlength+3]: destination,
			// source, length and every payload byte, but not the start byte at index 0. With
			// payloadlength 1 that is four bytes, indexes 1 to 4.
			for (count = 0; count <= payloadlength + 2; count++)
			{
				// Bytes are taken as unsigned before being complemented into the 16-bit sum
				if (serialMsg[count+1] < 0)
					calc7_int = calc7_int + ((serialMsg[count+1] + 0x100) ^ 0xFFFF);
				else
					calc7_int = calc7_int + (serialMsg[count+1] ^ 0xFFFF);
				// The sum is kept to 16 bits after every byte, so a carry past bit 15 is dropped,
				// not folded back in. Example: bytes 0x05 and 0x80 give 0xFFFA + 0xFF7F = 0x1FF79,
				// which is kept as 0xFF79.
				calc7_int = calc7_int & 0xFFFF;
			}
			// Checksum goes out low byte first, then high byte, right after the last payload byte.
			serialMsg[++serialMsgIndex] = (byte)calc7_int; //CHECKSUM
			serialMsg[++serialMsgIndex] = (byte)(calc7_int >> 8); //CHECKSUM

			if (serialPortHandler != null)
			{
				// TimerToDo is started before the write, so the timer runs even when the write
				// throws.
				TimerToDo(40,9);
				dummyByte = 0x02;

				OutputStream outStream = serialPortHandler.getSerialOutputStream(); // Get the output stream...
				try {
					// Only the single start byte 0x02 is written here; the framed serialMsg is
					// built above but not sent in this method.
					for (count=0; count<1; count++)
						outStream.write(dummyByte);

					// Any successful write resets the failure count. HandleOutputStreamError runs
					// only after gOutputStreamFailNumber failures in a row.
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}

			}

		}
		else
		{
			StartConfigurationTimer();
		}
	}






	boolean MeasurementLengthFunctionSelected;
	private JTextField DistBetweenFinsTextField;
	boolean DistBetweenFinsSeleceted;
	boolean offsetCalibrateFunctionSelected;
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean offsetTempFunctionSelected;
	private JLabel PackageSend;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JTextField textFieldDefrostFinishTemp;
	private JTextField textFieldSensorDelay;

	/**
	 * Checks each settings field as the user types. It turns the field red, disables both send
	 * buttons and shows one dialog on the first error; FadeoutSendButton* flags stop the dialog
	 * from repeating on each keystroke. The buttons are turned back on only when every flag is
	 * false. An empty field, or one longer than five characters, is skipped and leaves its flag
	 * and colour as they were.
	 */
	private void ValidateVariable()
	{
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null; 
		boolean charactorFound=false;
		int settingRequiredLevel;
		int characterCounter = 0;

		tempString = jTextPaneDefrostStart.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;

		// Any non-digit, including a leading '-', marks the text as not an integer, so negative
		// values are refused before parsing. Five digits at most cannot overflow int.
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100)
				{
					jTextPaneDefrostStart.setForeground(Color.BLACK); 
					FadeoutSendButtonSettingRequiredLevel = false; 
				}
				else
				{
					if(FadeoutSendButtonSettingRequiredLevel==false)
					{
						FadeoutSendButtonSettingRequiredLevel = true;
						jTextPaneDefrostStart.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);


						ShowMessage("The Setting of required level, SV must be between 0 to 100%");


					}
				}
			}
			else
			{
				if(FadeoutSendButtonSettingRequiredLevel==false)
				{
					FadeoutSendButtonSettingRequiredLevel = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneDefrostStart.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}



		tempString = DistBetweenFinsTextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100)
				{
					DistBetweenFinsTextField.setForeground(Color.BLACK); 
					FadeoutSendButtonSettingDistFins = false; 

				}
				else
				{
					if(FadeoutSendButtonSettingDistFins==false)
					{
						FadeoutSendButtonSettingDistFins = true;
						DistBetweenFinsTextField.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);


						ShowMessage("Dicstance betweens fins shall be entered in integer without decimals");

					}
				}
			}
			else
			{
				if(FadeoutSendButtonSettingDistFins==false)
				{
					FadeoutSendButtonSettingDistFins = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					DistBetweenFinsTextField.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}



		// Defrost finish temperature
		tempString = textFieldDefrostFinishTemp.getText();
		NoComma = tempString.contains(",");
		charactorFound=false;
		float tempAlarmFloatValue;
		int NumberDots = 0;
		int NumberOFMinus = 0;
		String temp;
		boolean FirstCharacterIsMinus=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i)))
			{
				temp = Character.toString(tempString.charAt(i));
				if (temp.contains(".")) NumberDots++;
				if (temp.contains("-")) NumberOFMinus ++;
				if ((i==0)  && (temp.contains("-")==true))
				{
					FirstCharacterIsMinus=true; 
				}
				else
				{
					if ((temp.contains(".")==false) && (temp.contains("-")==false))
					{
						charactorFound=true;  
					}
					else if ((i==0) && (temp.contains(".")==true)) 
					{
						charactorFound=true; 
					}
					else
					{
						if((FirstCharacterIsMinus==true) &&  (i==1) && (temp.contains(".")==true))
						{
							charactorFound = true;
						}
					}
				}
			}            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (charactorFound==false))
			{

				if (NumberDots>=2)
				{
					if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
					{
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						textFieldDefrostFinishTemp.setForeground(Color.RED); 
						ShowMessage("The float value must only contain one '.'");
					}
				}
				else if(NumberOFMinus>=2)
				{
					if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
					{
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						textFieldDefrostFinishTemp.setForeground(Color.RED); 
						ShowMessage("The float value must only contain one '-'");
					}
				}
				else if((NumberOFMinus==1)  && (FirstCharacterIsMinus==false))
				{
					if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
					{
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						textFieldDefrostFinishTemp.setForeground(Color.RED); 
						ShowMessage("The float value must only contain '-' as first digit");
					}
				}
				else if ((NumberOFMinus==0) || ((FirstCharacterIsMinus==true) && (tempString.length() >= 2)))
				{
					int tempAlarm;
					tempAlarmFloatValue = Float.valueOf(tempString);
					// The value is scaled by ten and truncated toward zero, so the range check is
					// in tenths. Example: "-50.0" gives -500, "150" gives 1500, and "12.37"
					// becomes 123.
					tempAlarmFloatValue = tempAlarmFloatValue*10;
					tempAlarm = (int)tempAlarmFloatValue;
					// Errors in this field set the flag also named for the minimum alarm; that
					// flag is also part of the final re-enable check.
					if (tempAlarm >= -500 && tempAlarm <= 1500)
					{
						textFieldDefrostFinishTemp.setForeground(Color.BLACK); 

						FadeoutSendButtonTemperatureMinimumAlarmDegrees = false; 
					}
					else
					{
						if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
						{
							FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
							textFieldDefrostFinishTemp.setForeground(Color.RED); 
							jButton3.setEnabled(false); 
							SetConfigOnAdvancedPageButton.setEnabled(false);

							ShowMessage("The temperature alarm must be between -50 to 150");


						}
					}
				}
			}
			else
			{
				if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
				{
					FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDefrostFinishTemp.setForeground(Color.RED); 
					ShowMessage("The float value must be assigned with '.' and not ','");
				}
			}
		}

		tempString = textFieldSensorDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				// Sensor delay and defrost max time accept 0 to 255, which fits in one unsigned
				// byte.
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 255)
				{
					textFieldSensorDelay.setForeground(Color.BLACK); 
					FadeoutSendButtonSensorDelay = false;
				}
				else
				{
					if(FadeoutSendButtonSensorDelay==false)
					{
						FadeoutSendButtonSensorDelay = true;
						textFieldSensorDelay.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The sensor delay must be between 0 to 255 minutes");
					}
				}
			}
			else
			{
				if(FadeoutSendButtonSensorDelay==false)
				{
					FadeoutSendButtonSensorDelay = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldSensorDelay.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}

		tempString = textFieldDefrostMaxTime.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 255)
				{
					textFieldDefrostMaxTime.setForeground(Color.BLACK); 
					FadeoutSendButtonDefrostMaxTimeDelay = false;
				}
				else
				{
					if(FadeoutSendButtonDefrostMaxTimeDelay==false)
					{
						FadeoutSendButtonDefrostMaxTimeDelay = true;
						textFieldDefrostMaxTime.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The sensor delay must be between 0 to 255 minutes");
					}
				}
			}
			else
			{
				if(FadeoutSendButtonDefrostMaxTimeDelay==false)
				{
					FadeoutSendButtonDefrostMaxTimeDelay = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDefrostMaxTime.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}



		// FadeoutSendButtonTemperatureMaximumAlarmDegrees and FadeoutSendButtonFilterConstant are
		// set nowhere in this method but still block re-enabling the buttons.
		if (FadeoutSendButtonTemperatureMaximumAlarmDegrees==false && FadeoutSendButtonSensorDelay==false && FadeoutSendButtonTemperatureMinimumAlarmDegrees==false && FadeoutSendButtonSettingRequiredLevel==false && FadeoutSendButtonFilterConstant==false && FadeoutSendButtonSettingDistFins==false && FadeoutSendButtonDefrostMaxTimeDelay==false)

		{
			jButton3.setEnabled(true); 
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}

	}


	/**
	 * The dialog is queued on the event dispatch thread. ValidateVariable runs inside document
	 * listeners, and a modal dialog opened there directly would block while the document is being
	 * changed.
	 */
	private void ShowMessage(final String message)
	{
		EventQueue.invokeLater( new Runnable(){

			public void run()
			{
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * A COM port is required unless simulateRights is set. At least one setting must be ticked,
	 * either through a *Selected flag or a checkbox. The actual send is left to TimerToDo with
	 * code 5.
	 */
	private void saveToSensorButton()
	{
		if (serialPortHandler == null && simulateRights == false)
		{
			JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
		}
		else if (DefrostStartSelected == false && CalFunctionSelected==false && ApplicationTypeSelected==false && DefrostMaxTimeConstSelected==false && FilterTimeConstSelected==false && MeasurementLengthFunctionSelected==false && DistBetweenFinsSeleceted==false && offsetCalibrateFunctionSelected ==false && StartStopModeSelected==false && RunWithmAOnlyModeSelected==false && DefrostStopTempSelected==false && DefrostDisableTempSelected==false && SensorDelaySelected==false && offsetTempFunctionSelected ==false && start4mACalFunctionSelected==false&& start20mACalFunctionSelected==false && stopmACalFunctionSelected==false && increasemAFunctionSelected==false && decreasemAFunctionSelected==false && chckbxMaxRiseCoefficient.isSelected()==false&&getChckbxMaxRiseTime().isSelected()==false&&getChckbxLowSpanTemp().isSelected()==false&&chckbxLowSpanFactor.isSelected()==false&&chckbxHighSpanFactor.isSelected()==false&&getJFilterTimeConstCheckBox().isSelected()==false&&chckbxHighSpanTemp.isSelected()==false&&chcbxNoTempDefrost.isSelected()==false&&chcbxNoTempDefrostStart.isSelected()==false   )
		{
			JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// Stops the polling and no-reply timers before the save starts, so their replies do
			// not mix with the save traffic.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// java.util.Timer cannot be restarted once cancelled, so timer5 and timer6 must be new
			// instances before they are scheduled again.
			timer5.cancel();
			timer6.cancel();
			TimerToDo(800,5);
		}
	}

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					saveToSensorButton();
				}
			});
		}
		return jButton3;
	}

	int payloadlength;
	Byte []serialMsg;
	private JTextField textFieldDefrostMaxTime;
	private JButton SetConfigOnAdvancedPageButton;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JCheckBox chckbxLowSpanFactor;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;
	private JCheckBox chcbxNoTempDefrost;
	private JCheckBox chcbxNoTempDefrostStart;

}
