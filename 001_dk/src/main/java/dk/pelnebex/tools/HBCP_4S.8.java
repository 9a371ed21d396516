package dk.pelnebex.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HBCP_4S extends HBToolBase{
	private JTextField jTextPaneChangeAlarmSetpoint;
	private JTextField jTextAlarmHyst;
	private JTextField jTextPaneChangeFilterTimeConst;
	

	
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
	

	private JTextField textFieldZeroCal;
	
	private JTextField textFieldSPANCal;

	
	
	
	boolean SendMaxCalPercent;

	private JTextField MaxCalPercentTextField;

	private JButton SendZeroAndSpanCalValues;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JPanel jHBLCAdminSettings;
	private JLabel offsetCalibrateText;
	private JButton OffsetCalbutton;
	boolean offsetCalibrateFunctionSelected;
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean NCorNOModeSelected;
	boolean AdministratorRights;
	private JLabel sensorIDText;
	boolean SensorIDSelected;
	
	boolean StepFourSelected;
	boolean StepThreeSelected;
	boolean StepTwoSelected;
	boolean StepOneSelected;
	
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	
	private JLabel label;
	
	
	private JComboBox<String> comboBoxNCorNO;
	
	private JCheckBox checkBoNCOrNO;

	
	private JLabel Start4mACal;
	private JButton btnStart4mACal;
	private JLabel Start20mACal;
	private JButton btnStart20mACal;
	private JLabel lblStopmACalibrate;
	private JButton btnStopmACal;
	private JLabel lblIncreaseMa;
	private JButton btnIncreaseMa;
	private JLabel lblDecreaseMa;
	private JButton btnDecreaseMa;
	
	
	
	
	
	
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField textFieldStepOne;
	private JTextField textFieldStepTwo;
	private JTextField textFieldStepThree;
	private JTextField textFieldStepFour;
	
	
	
	private void SendSetConfiguration(){
		int alarmSetpointValue;
		int alarmHystvalue;
		int FilterTimeValue;
		int MaxCalPercentValue;
		float ZeroCalibrationValueFloat;
		int   ZeroCalibrationValue;
		float SpanCalibrationValueFloat;
		int   SpanCalibrationValue;
		
		int checksum;
		int i;
		int count;
		int stepOneValue;
		int stepTwoValue;
		int stepThreeValue;
		int stepFourValue;
		
		boolean optionFail = false;
		
		
		// These fields are parsed every time, even when their option isn't selected, so any one of
		// them that isn't an integer throws NumberFormatException before a frame is built.
		alarmSetpointValue = Integer.parseInt(jTextPaneChangeAlarmSetpoint.getText(), 10);
		alarmHystvalue = Integer.parseInt(jTextAlarmHyst.getText(), 10);
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		
		ZeroCalibrationValueFloat = 0;
		ZeroCalibrationValue = 0;
		SpanCalibrationValueFloat = 0;
		SpanCalibrationValue = 0;
		
		// Only the exact text "--" skips parsing; any other text that isn't a number makes
		// Float.valueOf throw.
		if(textFieldZeroCal.getText().compareTo("--")!=0)
				ZeroCalibrationValueFloat=Float.valueOf(textFieldZeroCal.getText());
		if(textFieldSPANCal.getText().compareTo("--")!=0)
				SpanCalibrationValueFloat=Float.valueOf(textFieldSPANCal.getText());
			
		// The calibration values are sent as thousandths in a 32-bit int. Example: 1.5 becomes
		// 1500. The text "--" leaves the value at 0.
		ZeroCalibrationValue=(int)(ZeroCalibrationValueFloat*1000);
		SpanCalibrationValue=(int)(SpanCalibrationValueFloat*1000);
		
		stepOneValue = Integer.parseInt(textFieldStepOne.getText(), 10);
		stepTwoValue = Integer.parseInt(textFieldStepTwo.getText(), 10);
		stepThreeValue = Integer.parseInt(textFieldStepThree.getText(), 10);
		stepFourValue = Integer.parseInt(textFieldStepFour.getText(), 10);
		
		
		serialMsg[0]=(byte) 0x02;
		serialMsg[1]=(byte) 0x11;
		serialMsg[2]=(byte) 0x80;
		// Payload writes use serialMsg[++i], so the first one lands at index 4 and index 3 is left
		// for the length byte.
		i=3;
		checksum=0;
		payloadlength=0;
		
		// These branches are exclusive and checked in this order, so one frame carries a single
		// calibration or mA command, or, when none is pending, the set of selected configuration
		// options. Each one-shot flag is cleared as it is sent, so it goes out only once.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			payloadlength += 5;
			serialMsg[++i]=(byte) 0x31;// Start Zero Cal command
			// Little-endian: the low byte is written first. Each (byte) cast keeps only the low 8
			// bits of the shifted value.
			serialMsg[++i]=(byte) ZeroCalibrationValue; //low byte
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>8); //mid byte
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>16); //Hibyte
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>24);  // Hibyte
			
			payloadlength += 5;
			serialMsg[++i]=(byte) 0x32;// Start Span Cal command
			serialMsg[++i]=(byte) SpanCalibrationValue; //low byte
			serialMsg[++i]=(byte) (SpanCalibrationValue>>8); //mid byte
			serialMsg[++i]=(byte) (SpanCalibrationValue>>16); //Hibyte
			serialMsg[++i]=(byte) (SpanCalibrationValue>>24);  // Hibyte
			
			SendHBDXZeroAndSpanCalibrationValues=false;
			SendZeroSpanValueCheckBox.setSelected(false);
			// Clears the checkbox and locks the zero and span inputs after one send, so sending
			// again needs the user to select the option again.
			SendZeroSpanCalSelected=SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}
		else if(StartHBDXCalibration)
		{
			payloadlength += 2;
			serialMsg[++i]=(byte) 0x30;  // Start calibration command
			// Only the low 8 bits of StartHBDXCalZeroOrMaxCal are sent.
			serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal; 
			StartHBDXCalibration=false;
		}
		else if(SendMaxCalPercent)
		{
			// Uses the same 0x30 command as StartHBDXCalibration, but sends the max cal percent as
			// its argument.
			SendMaxCalPercent=false;
			payloadlength += 2;
			serialMsg[++i]=(byte) 0x30;  // Start calibration command
			serialMsg[++i]=(byte) MaxCalPercentValue; // Max cal to FSD %
		}
		else if(offsetCalibrateFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x33;
			offsetCalibrateFunctionSelected = false;
		}
		else if(start4mACalFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x62;
			start4mACalFunctionSelected = false;
		}
		else if(start20mACalFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x63;
			start20mACalFunctionSelected = false;
		}
		else if(stopmACalFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x66;
			stopmACalFunctionSelected = false;
		}
		else if(increasemAFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x64;
			increasemAFunctionSelected = false;
		}
		else if(decreasemAFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x65;
			decreasemAFunctionSelected = false;
		}
		else
		{
			// Add all options of data to send loop from here.
			if (FilterTimeConstSelected) // check of the filter add to serialize is active 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x02;	
				 serialMsg[++i]=(byte) FilterTimeValue; 	
			}
			if(alarmPointSelected) // check of the alarmpoint add to serialize is active 
			{
				
				payloadlength += 2;
				
				 serialMsg[++i]=(byte) 0x15;	
				 // Values outside 0..255 wrap, because only the low 8 bits are sent.
				 serialMsg[++i]=(byte) alarmSetpointValue; 
				
			}
			if(alarmHystSelected) // check of the alarm hysterisis add to serialize is active 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x16;	
				serialMsg[++i]=(byte) alarmHystvalue;
			}
			
			if(NCorNOModeSelected) // check of the NC or NO alarm 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x17;	
				if(SelectedNCorNOmode)
					serialMsg[++i]=(byte) 0x01;
				else
					serialMsg[++i]=(byte) 0x00;
			}
			
			if(analogOrDigitalModeSelected) // check of the analog or digital Modes 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x18;	
				if(SelectedAnalogOrDigital_mode)
					serialMsg[++i]=(byte) 0x01;
				else
					serialMsg[++i]=(byte) 0x00;
			}
			
			if(StepOneSelected) // check of Step1 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x19;	
				serialMsg[++i]=(byte) stepOneValue;
			}
			if(StepTwoSelected) // check of Step2 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x1a;	
				serialMsg[++i]=(byte) stepTwoValue;
			}
			if(StepThreeSelected) // check of Step3 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x1b;	
				serialMsg[++i]=(byte) stepThreeValue;
			}
			if(StepFourSelected) // check of Step4 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x1c;	
				serialMsg[++i]=(byte) stepFourValue;
			}
			// A loaded setting file also resends the zero and span values in the same 0x31 and
			// 0x32 layout as the explicit calibration send.
			if(SettingFileLoaded) // check of Settingfile
			{
				payloadlength += 5;
				serialMsg[++i]=(byte) 0x31;// Start Zero Cal command
				serialMsg[++i]=(byte) ZeroCalibrationValue; //low byte
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>8); //mid byte
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>16); //Hibyte
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>24);  // Hibyte
				
				payloadlength += 5;
				serialMsg[++i]=(byte) 0x32;// Start Span Cal command
				serialMsg[++i]=(byte) SpanCalibrationValue; //low byte
				serialMsg[++i]=(byte) (SpanCalibrationValue>>8); //mid byte
				serialMsg[++i]=(byte) (SpanCalibrationValue>>16); //Hibyte
				serialMsg[++i]=(byte) (SpanCalibrationValue>>24);  // Hibyte
			}
			
			if(SensorIDSelected) // check of the sensor ID 
			{
				payloadlength += 3;
				serialMsg[++i]=(byte) 0x61;
				// Sensor ID is sent as two bytes, low byte first.
				serialMsg[++i]=(byte) SelectedSensorIDValue;
				serialMsg[++i]=(byte) (SelectedSensorIDValue>>8);
			}
			
			
			
		}
			
			
		if(!optionFail)
		{
			// The length byte is filled in only now, after the payload is known; index 3 was
			// skipped because i starts at 3 and every write pre-increments.
			serialMsg[3]=(byte) payloadlength;
			
			// Sums the ones' complement of each byte from index 1 up to and including the last
			// payload byte, which excludes the leading 0x02 at index 0. Example: with
			// payloadlength 2 the loop runs count 0..4, covering indexes 1..5, that is the two
			// header bytes after 0x02, the length byte and two payload bytes.
			for(count=0;count<=payloadlength+2;count++)
			{
				// Byte is signed, so values 0x80..0xFF read as negative; adding 256 restores
				// 0..255 before complementing. Example: 0x80 reads as -128 and becomes 128.
				if(serialMsg[count+1]<0)
				{
					int temp=256+serialMsg[count+1];
					checksum+= temp^0xffff;
				}
				else
					checksum+= serialMsg[count+1]^0xffff;
				// The sum is kept to 16 bits after every byte; both halves are then appended low
				// byte first right after the payload.
				checksum&=0xffff;
			}
			serialMsg[++i]=(byte) checksum;
			serialMsg[++i]=(byte) (checksum>>8);
			
			if(serialPortHandler != null)
			{
				// Runs only when a port handler exists; if serialPortHandler is null, the frame is
				// built but nothing is written.
				TimerToDo(40, 0);
				
				Byte stx = (byte)0x02;
				OutputStream outStream=serialPortHandler.getSerialOutputStream(); 
				
					for(count=0;count<1;count++){
				
						try {
								outStream.write(stx);
								// A successful write resets the failure count.
								// HandleOutputStreamError runs only once failures in a row reach
								// gOutputStreamFailNumber.
								outputStreamFailCounter=0;
							}
							catch (IOException e1){
								outputStreamFailCounter++;
								if(outputStreamFailCounter >= gOutputStreamFailNumber)
									HandleOutputStreamError();
								e1.printStackTrace();
							}
					}
			}
		}
		
		else
			StartConfigurationTimer();
			
	}
	
	
	
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			// The second setBounds replaces the first, so only the last bounds take effect. The
			// same holds in the other getters below.
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}
	
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	
	
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					if(SendAllDataCheckBox.isSelected())
					{
						
					}						
				}
			});
		}
		return SendAllDataCheckBox;
	}
	
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new Rectangle(587, 479, 142, 15));
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}
	protected void enableBootloaderRights(boolean bootloadAllowed) {
			
	}
	
	/**
	 * Shows or hides the admin-only calibration and sensor ID controls as one group. Each of these
	 * components must exist before this is called.
	 */
	protected void enableAdministratorRights(boolean select)
	{
		if(select)
		{
			AdministratorRights=true;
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
			AdministratorRights=false;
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

	/**
	 * Turning auto update off requests a configuration display and starts a sync countdown of 2.
	 */
	protected void autoUpdateRights(boolean autoUpdate) {
		if(autoUpdate)
			ShowConfigurationSelected=false;
		else
		{
			ShowConfigurationSelected=true;
			countDownForSync=2;
		}
			
	}
	
	
	/**
	 * Picking NC or NO also ticks the matching checkbox so the mode is sent, and it marks any
	 * loaded setting file as no longer current.
	 */
	private JComboBox<String> getComboBoxNCorNO() {
		if (comboBoxNCorNO == null) {
			comboBoxNCorNO = new JComboBox<String>();
			comboBoxNCorNO.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxNCorNO.setBounds(25, 302, 70, 25);
			comboBoxNCorNO.addItem("NC");
		    comboBoxNCorNO.addItem("NO");
		    
		    comboBoxNCorNO.addActionListener(new ActionListener() {
		    	
				public void actionPerformed(ActionEvent e) {
				String calFunc;
				int IsItemSelected = comboBoxNCorNO.getSelectedIndex();
			    // getSelectedIndex is -1 when nothing is selected, and that case is ignored.
			    if (IsItemSelected >= 0) {

			      calFunc = (comboBoxNCorNO.getItemAt(comboBoxNCorNO.
			                                 getSelectedIndex())).toString();
			        // NC maps to false, which is sent as 0x00, and NO maps to true, which is sent
			        // as 0x01.
			        if( calFunc.compareTo("NC")==0 )
			        	SelectedNCorNOmode=false;
			        else
				    if( calFunc.compareTo("NO")==0 )
				    	SelectedNCorNOmode=true;
				    
			        checkBoNCOrNO.setSelected(true);
					NCorNOModeSelected=checkBoNCOrNO.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
			   }
			}
			
		    });
		}
		return comboBoxNCorNO;
	}
	
	
	private JCheckBox getCheckBoNCOrNO() {
		if (checkBoNCOrNO == null) {
			checkBoNCOrNO = new JCheckBox();
			checkBoNCOrNO.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoNCOrNO.setBounds(135, 304, 20, 20);
			checkBoNCOrNO.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
      				
      				NCorNOModeSelected=checkBoNCOrNO.isSelected();
      				
				}
			});
		}
		return checkBoNCOrNO;
	
	}

	private void ShowAllParameters() {
		
	}
	
	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start4mACal.setBounds(25, 439, 122, 15);
		}
		return Start4mACal;
	}

}
