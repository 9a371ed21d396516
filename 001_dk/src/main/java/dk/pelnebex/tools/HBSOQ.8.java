package dk.pelnebex.tools;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HBSOQ extends HBToolBase {
	
	private JTextField jTextPaneChangeAlarmSetpoint = null;
	
	private JTextField jTextAlarmHyst = null;
	
	private JTextField jTextPaneChangeFilterTimeConst = null;
	
	boolean alarmHystSelected;

	
    boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean SelectedAnalogOrDigital_mode;
	boolean SelectedNCorNOmode;
	boolean analogOrDigitalModeSelected;
	int outputStreamFailCounter;

	int gOutputStreamFailNumber;
	
	boolean alarmPointSelected;

	
	Byte[] serialMsg;
	
	int payloadlength;
	

	private JTextField textFieldZeroCal = null;

	private JTextField textFieldSPANCal = null;
	
	boolean SendMaxCalPercent;
	
	private JTextField MaxCalPercentTextField = null;

	private JButton SendZeroAndSpanCalValues = null;
	
	boolean SendHBDXZeroAndSpanCalibrationValues;
	
	private JCheckBox SendZeroSpanValueCheckBox = null;
	
	boolean SendZeroSpanCalSelected;
	
	boolean StartHBDXCalibration;
	
	int StartHBDXCalZeroOrMaxCal;
	
	private JPanel jHBLCAdminSettings = null;
	
	private JLabel offsetCalibrateText = null;
	
	private JButton OffsetCalbutton = null;
	
	boolean offsetCalibrateFunctionSelected;
	
	boolean start4mACalFunctionSelected;
	
	boolean start20mACalFunctionSelected;
	
	boolean stopmACalFunctionSelected;
	
	boolean increasemAFunctionSelected;
	
	boolean decreasemAFunctionSelected;
	
	boolean NCorNOModeSelected;

	boolean AdministratorRights;

	private JLabel sensorIDText = null;
	boolean SensorIDSelected;
	
	
	boolean StepFourSelected;
	
	boolean StepThreeSelected;
	
	boolean StepTwoSelected;
	
	boolean StepOneSelected;

	private JLabel SettingFileNameText = null;
	
	private JLabel SettingFileName = null;
	
	boolean SettingFileLoaded;
	
	private JCheckBox SendAllDataCheckBox = null;
	
	private JLabel label = null;
	
	private JComboBox<String> comboBoxNCorNO = null;

	private JCheckBox checkBoNCOrNO = null;

	private JLabel Start4mACal = null;

	private JButton btnStart4mACal = null;

	private JLabel Start20mACal = null;

	private JButton btnStart20mACal = null;
	
	private JLabel lblStopmACalibrate = null;
	
	private JButton btnStopmACal = null;
	
	private JLabel lblIncreaseMa = null;
	
	private JButton btnIncreaseMa = null;
	
	private JLabel lblDecreaseMa = null;
	
	private JButton btnDecreaseMa = null;
	
	private JComboBox<String> SensorIDcomboBox = null;
	
	private JCheckBox SensorIDcheckBox = null;
	
	private JTextField textFieldStepOne = null;
	
	private JTextField textFieldStepTwo = null;
	
	private JTextField textFieldStepThree = null;
	
	private JTextField textFieldStepFour = null;

	/**
	 * Builds one settings frame from the current field values and flags, then passes it to the
	 * serial port. Layout: [0]=2 start of text, [1]=0x12, [2]=0x80, [3]=payload length, payload
	 * from index 4, then a 16 bit checksum, low byte first.
	 */
	private void SendSetConfiguration()
	{
		 int 	alarmSetpointValue = 0;
	     int  alarmHystvalue = 0;
	     int FilterTimeValue = 0;
	     int MaxCalPercentValue = 1;
	     float ZeroCalibrationValueFloat = 0.0f;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0.0f;
		int SpanCalibrationValue = 0;
		
		// Every numeric field is parsed on each call, selected or not, so any field holding
		// non-integer text throws NumberFormatException and nothing is sent.
		alarmSetpointValue =  Integer.parseInt(jTextPaneChangeAlarmSetpoint.getText(), 10);
		alarmHystvalue  =  Integer.parseInt(jTextAlarmHyst.getText(), 10);
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		
		MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);


		// "--" means no value; the value then stays 0.0 and is sent as 0.
		if (textFieldZeroCal.getText().compareTo("--") != 0) ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		if (textFieldSPANCal.getText().compareTo("--") != 0) SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		
		// Scaled by 1000 and truncated toward zero: "1.2345" becomes 1234 and "-0.0009" becomes 0.
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 1000.0f);
		SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 1000.0f);

		int stepOneValue =  Integer.parseInt(textFieldStepOne.getText(), 10);
		int stepTwoValue =  Integer.parseInt(textFieldStepTwo.getText(), 10);
		
		int stepThreeValue =  Integer.parseInt(textFieldStepThree.getText(), 10);
		int stepFourValue =  Integer.parseInt(textFieldStepFour.getText(), 10);
		

	      boolean optionFail=false;
	      
	      // serialMsg must be long enough for the largest payload plus 6 bytes. The else branch
	      // can fill 2*7 + 10 + 3 = 27 payload bytes, so the frame reaches index 32.
	      serialMsg[0] = (byte)2;  //Start of text
	      serialMsg[1] = (byte)0x12;   //Setting item
	      serialMsg[2] = (byte)0x80;

	      // index 3 holds the payload length, the payload starts at index 4
	      int i =3;
	      int count = 0;
	      int sum = 0; 
	      payloadlength = 0;
	      
	     // Only the first set flag in this chain is handled per call. Each one-shot flag is
	     // cleared when it is sent, so a command goes out once, and any lower flag waits for a
	     // later call.
	     if (SendHBDXZeroAndSpanCalibrationValues)
	     {
	    	 payloadlength = payloadlength + 5;
		      // Tag '1' followed by the zero value as 4 bytes, least significant first. For
		      // example, 1234 (0x04D2) is sent as D2 04 00 00.
		      serialMsg[++i] = (byte)'1';
		      serialMsg[++i] = (byte)ZeroCalibrationValue;
		      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 8);
		      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 16);
		      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 24);
		      
		      payloadlength = payloadlength + 5;
		      serialMsg[++i] = (byte)'2';
		      serialMsg[++i] = (byte)SpanCalibrationValue;
		      serialMsg[++i] = (byte)(SpanCalibrationValue >> 8);
		      serialMsg[++i] = (byte)(SpanCalibrationValue >> 16);
		      serialMsg[++i] = (byte)(SpanCalibrationValue >> 24);
	    	  
	    	  
        	  // The checkbox, fields and button are reset so the calibration values are not sent
        	  // again until the user selects them anew.
        	  SendHBDXZeroAndSpanCalibrationValues = false;
        	  SendZeroSpanValueCheckBox.setSelected(false);
        	  SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
        	  textFieldZeroCal.setEditable(false);
        	  textFieldSPANCal.setEditable(false);
        	  SendZeroAndSpanCalValues.setEnabled(false);
	     }
	     else if (StartHBDXCalibration)
	     {
	    	 payloadlength = payloadlength + 2;
		     serialMsg[++i] = (byte)'0';
		     // The single byte gives StartHBDXCalZeroOrMaxCal modulo 256.
		     serialMsg[++i] = (byte)StartHBDXCalZeroOrMaxCal;
		     StartHBDXCalibration = false;
	     }
	     else if (SendMaxCalPercent)
	     {
	    	 SendMaxCalPercent = false;
	    	 payloadlength = payloadlength + 2;
		     serialMsg[++i] = (byte)'0';
		     // Only the low byte is sent, so 300 arrives as 44.
		     serialMsg[++i] = (byte)MaxCalPercentValue;
	     }
	     else if (offsetCalibrateFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x33;
	    	 offsetCalibrateFunctionSelected = false;
	     }
	     else if (start4mACalFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x62;
	    	 start4mACalFunctionSelected = false;
	     }
	     else if (start20mACalFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x63;
	    	 start20mACalFunctionSelected = false;
	     }
	     else if (stopmACalFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x66;
	    	 stopmACalFunctionSelected = false;
	     }
	     else if (increasemAFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x64;
	    	 increasemAFunctionSelected = false;
	     }
	     else if (decreasemAFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x65;
	    	 decreasemAFunctionSelected = false;
	     }
	     else
	     {

	     
	    	 if (FilterTimeConstSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)2;
	    		 // The value is truncated to its low byte, as with the other single-byte settings
	    		 // below.
	    		 serialMsg[++i] = (byte)FilterTimeValue;
	    	 }

	    	 if (alarmPointSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x15;
	    		 serialMsg[++i] = (byte)alarmSetpointValue;
	    	 }
	    	 
	    	 
	    	 if (alarmHystSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x16;
	    		 serialMsg[++i] = (byte)alarmHystvalue;
	    	 }
	    	 
	    	 if (NCorNOModeSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x17;
	    		 if (SelectedNCorNOmode)
	    		 {
	    			 serialMsg[++i] = (byte)1;
	    		 }
	    		 else
	    		 {
	    			 serialMsg[++i] = (byte)0;
	    		 }
	    	 }
	    	 
	    	 if (analogOrDigitalModeSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x18;
	    		 if (SelectedAnalogOrDigital_mode)
	    		 {
	    			 serialMsg[++i] = (byte)1;
	    		 }
	    		 else
	    		 {
	    			 serialMsg[++i] = (byte)0;
	    		 }
	    	 }
	    	 
	    	 if (StepOneSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x19;
	    		 serialMsg[++i] = (byte)stepOneValue;
	    	 }
	    	 
	    	 if (StepTwoSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x1A;
	    		 serialMsg[++i] = (byte)stepTwoValue;
	    	 }
	    	 
	    	 if (StepThreeSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x1B;
	    		 serialMsg[++i] = (byte)stepThreeValue;
	    	 }
	    	 
	    	 if (StepFourSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x1C;
	    		 serialMsg[++i] = (byte)stepFourValue;
	    	 }
	    	 
	    	 // A loaded setting file causes the zero and span values to be sent with the other
	    	 // settings, using the same layout as the dedicated calibration send.
	    	 if (SettingFileLoaded)
	    	 {
	    		 payloadlength = payloadlength + 5;
			      serialMsg[++i] = (byte)'1';
			      serialMsg[++i] = (byte)ZeroCalibrationValue;
			      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 8);
			      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 16);
			      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 24);
			      
			      payloadlength = payloadlength + 5;
			      serialMsg[++i] = (byte)'2';
			      serialMsg[++i] = (byte)SpanCalibrationValue;
			      serialMsg[++i] = (byte)(SpanCalibrationValue >> 8);
			      serialMsg[++i] = (byte)(SpanCalibrationValue >> 16);
			      serialMsg[++i] = (byte)(SpanCalibrationValue >> 24);
	    	 }
	    	 
	    	 if (SensorIDSelected) 
	    	 {
	    		 // Tag 'a' followed by the sensor ID as 2 bytes, low byte first.
	    		 payloadlength = payloadlength + 3;
	    		 serialMsg[++i] = (byte)'a';
	    		 serialMsg[++i] = (byte)SelectedSensorIDValue;
	    		 serialMsg[++i] = (byte)(SelectedSensorIDValue >> 8);
	    	 }
	     }
	      if (optionFail==false)
	      {
	    	 // The payload length must fit in one byte. Values above 255 would wrap.
	    	 serialMsg[3] = (byte)payloadlength;
	    	  
	    	 // 16 bit checksum: sum of the inverted unsigned bytes from index 1
		      for(count=0; count <= payloadlength + 2;count++)
		 	 {	
		 		 // The checksum covers indices 1 through payloadlength+3: the item byte, the 0x80
		 		 // byte, the length byte and the payload. The start byte is excluded. Each byte is
		 		 // taken as unsigned and subtracted from 0xFFFF. For example, 0x12 contributes
		 		 // 0xFFED, and 0x80 (stored as -128) becomes 128 and contributes 0xFF7F.
		 		 if(serialMsg[count+1]< 0)
		         {
		 			 int temp = (256+serialMsg[count+1]);
		 			 sum = sum + (temp^0xffff);
		         } 
		         else 
		         {
		        	 sum = sum + (serialMsg[count+1]^0xffff);
		         }
		     
		 		 
		         // Masking after each addition keeps the sum within 16 bits, so the result is the
		         // total modulo 65536.
		         sum = (sum & 0xffff);
		 	 }
	         
	 		 serialMsg[++i] = (byte)sum;
	 		 serialMsg[++i] = (byte)(sum>>8);
	 		 

	 	     if(serialPortHandler!=null)
	 	     {
	 	    	 // The timer starts before writing, whether or not the write then succeeds.
	 	    	 TimerToDo(40, 0);
	 		     Byte Tmp = Byte.valueOf((byte)2);
	 	    	 OutputStream outStream = serialPortHandler.getSerialOutputStream();
	 	    	 try {
	 	    		 for (int i1 = 0; i1 < 1; i1++) {
	 	    			 outStream.write(Tmp.byteValue());
	 	    		 }
	 	    		 // A successful write resets the counter, so only consecutive failures count
	 	    		 // toward the limit.
	 	    		 outputStreamFailCounter = 0;
	 	    	 } catch (IOException e) {
	 	    		 
	 	    		 outputStreamFailCounter++;
	 	    		 
	 	    		 // HandleOutputStreamError is called on every failure once the count reaches
	 	    		 // gOutputStreamFailNumber, not only the first time.
	 	    		 if (outputStreamFailCounter >= gOutputStreamFailNumber)
	 	    		 {
	 	    			 
	 	    			 HandleOutputStreamError();
	 	    		 }
	 	    		 e.printStackTrace();
	 	    	 }
	 	     }
	      }
	      else
	      {
	    	  StartConfigurationTimer();
	      }
	     
	}

	
	private JLabel getSettingFileNameText() {
		if(SettingFileNameText == null)
		{
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			// The second setBounds replaces the first, so the label sits at x=588.
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}
	private JLabel getSettingFileName() {
		if(SettingFileName == null)
		{
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	private JCheckBox getSendAllDataCheckBox() {
		if(SendAllDataCheckBox == null)
		{
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			// The last setBounds wins: (588, 549).
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Selecting this box has no effect in this listener.
					if (SendAllDataCheckBox.isSelected())
					{
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}
	private JLabel getLabel() {
		if(label == null)
		{
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new Rectangle(587, 479, 142, 15));
			// The last setBounds wins: (616, 553).
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}
	
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	}
	
	@Override
	protected void enableAdministratorRights(boolean select) {
		
		if (select)
		{
			AdministratorRights = true;
			
			jHBLCAdminSettings.setVisible(true);
			
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			
			
			btnStart4mACal.setVisible(true);
			Start4mACal.setVisible(true);
			Start20mACal.setVisible(true);
			btnStart20mACal.setVisible(true);
			lblStopmACalibrate.setVisible(true);
			btnStopmACal.setVisible(true);
			lblIncreaseMa.setVisible(true);
			btnIncreaseMa.setVisible(true);
			lblDecreaseMa.setVisible(true);
			btnDecreaseMa.setVisible(true);
			
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDText.setVisible(true);
		}
		else
		{
			AdministratorRights = false;
			
			jHBLCAdminSettings.setVisible(false);
			
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			
			btnStart4mACal.setVisible(false);
			Start4mACal.setVisible(false);
			Start20mACal.setVisible(false);
			btnStart20mACal.setVisible(false);
			lblStopmACalibrate.setVisible(false);
			btnStopmACal.setVisible(false);
			lblIncreaseMa.setVisible(false);
			btnIncreaseMa.setVisible(false);
			lblDecreaseMa.setVisible(false);
			btnDecreaseMa.setVisible(false);
			
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDText.setVisible(false);
		}
	}
	
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {

		// With auto update on, the configuration is not shown. When it is turned off, the
		// configuration is shown again and countDownForSync is restarted at 2.
		if (autoUpdate)
		{

			ShowConfigurationSelected = false;
		}
		else
		{

			ShowConfigurationSelected = true;
			countDownForSync = 2;
		}
	}
	/**
	 * This method initializes comboBoxNCorNO	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComboBoxNCorNO() {
		if (comboBoxNCorNO == null) {
			comboBoxNCorNO = new JComboBox<>();
			comboBoxNCorNO.setBounds(new Rectangle(25, 152, 70, 25));
			// The second setBounds replaces the first.
			comboBoxNCorNO.setBounds(25, 302, 70, 25);
			comboBoxNCorNO.addItem("NC");
			comboBoxNCorNO.addItem("NO");
			comboBoxNCorNO.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = comboBoxNCorNO.getSelectedIndex();
					
					

					// getSelectedIndex is -1 when nothing is selected, and that case is ignored.
					if (IsItemSelected >= 0)
					{
						String calFunc = comboBoxNCorNO.getItemAt(comboBoxNCorNO.getSelectedIndex()).toString();

						// NC maps to false and NO to true. The frame sends this as 0 or 1 under
						// tag 0x17.
						if (calFunc.compareTo("NC") == 0)
						{
							SelectedNCorNOmode = false;
						}
						else if (calFunc.compareTo("NO") == 0)
						{
							SelectedNCorNOmode = true;
						}

						// A manual choice also marks the setting for sending. It clears the loaded
						// setting file state, so that file's calibration values are no longer sent
						// with it.
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					 
				}
			});
		}
		return comboBoxNCorNO;
	}
	/**
	 * This method initializes checkBoNCOrNO	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoNCOrNO() {
		if (checkBoNCOrNO == null) {
			checkBoNCOrNO = new JCheckBox();
			checkBoNCOrNO.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoNCOrNO.setBounds(135, 304, 20, 20);
			checkBoNCOrNO.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The checkbox alone decides whether the NC/NO setting goes into the next
					// frame. Unticking it keeps the chosen mode but stops it from being sent.
					NCorNOModeSelected = checkBoNCOrNO.isSelected();
				}
			});
		}
		return checkBoNCOrNO;
	}
	private void ShowAllParameters()
	{
	}
	/**
	 * This method initializes Start4mACal	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			// The second setBounds replaces the first.
			Start4mACal.setBounds(25, 439, 122, 15);
		}
		return Start4mACal;
	}
}
