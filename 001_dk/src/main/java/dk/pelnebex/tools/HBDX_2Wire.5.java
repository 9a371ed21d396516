package dk.pelnebex.tools;

import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDX_2Wire extends HBToolBase {

	private JLabel lblSelectSensorType;


	// boolean to detect which function to be setted
	boolean SettingFileLoaded;

	boolean SettingRequiredLevelSelected;
	boolean SettingRequiredLevelDecimalSelected;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;

	boolean FilterFunctionConstSelected;
	boolean SelectedCalibrationFunction;
	int     SelectedRefrigerantType;
	int     SelectedStandpipeSize;
	int     SelectedMechanicalType;
	int		SelectedControlOutput;
	boolean SelectedOutputRange;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean TempCompFunctionSelected;
	boolean StandPipeSizeSelected;
	

	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SensorIDSelected;



	boolean SelectedTempComOn_Off;

	boolean SelectedControlLevelMode;
	int SelectedApplicationMode;
	int SelectedSensorType;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean TempPT1000CalSeleceted;

	private JCheckBox SendZeroSpanValueCheckBox;

	Byte[] serialMsg;
	int payloadlength;

	private JTextField jTextPaneFilterFunctionConstant;

	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendAutomaticZeroAndSpanCalibrationValues;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	boolean SendZeroSpanCalSelected;
	int gOutputStreamFailNumber;	  //number of output stream failures before the error is handled

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;

	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;

	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JButton SendZeroAndSpanCalValues;
	private JTextField textFieldXscale;
	private JButton MakeSPANCal;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	private JCheckBox checkBoxXscaleCal;

	// Builds the configuration message from the selected settings and starts its transmission
	private void SendSetConfiguration()
	{
		int settingRequiredLevel=0;
		int settingRequiredLevelDecimal=0;
		// These fields are parsed as decimal on every call, even when their options are not
		// selected, so empty or non-numeric text throws NumberFormatException before any frame is
		// built.
		int FilterFunctionConstant=Integer.parseInt(jTextPaneFilterFunctionConstant.getText(),10);

		int COMPositiveVal=Integer.parseInt(jTextPaneCOMPosValue.getText(),10);
		int COMNegativeVal=Integer.parseInt(jTextPaneCOMNegValue.getText(),10);
		float  ZeroCalibrationValueFloat=0;
		int  ZeroCalibrationValue=0;
		float  SpanCalibrationValueFloat=0;
		int  SpanCalibrationValue=0;
		boolean automaticComNegValueSet=false;
		boolean automaticComPosValueSet=false;
		float X_ScaleValueFloat=0;
		int X_ScaleValue=0;
		// The text "--" marks a field with no value and leaves the value at 0. Any other text must
		// parse as a float, or Float.valueOf throws and nothing is sent.
		if(textFieldXscale.getText().compareTo("--") !=0){
			X_ScaleValueFloat=textFieldXscale.getText().compareTo("--") !=0 ? Float.valueOf(textFieldXscale.getText()):0;
		}
		// X scale is sent as one byte after being multiplied by 100, so only 0.00 to 2.55 arrives
		// intact. Larger values wrap when cast to byte.
		X_ScaleValue=(int)(X_ScaleValueFloat*100);
		if(textFieldZeroCal.getText().compareTo("--") !=0){
			ZeroCalibrationValueFloat=textFieldZeroCal.getText().compareTo("--") !=0 ? Float.valueOf(textFieldZeroCal.getText()):0;
		}
		if(textFieldSPANCal.getText().compareTo("--") !=0){
			SpanCalibrationValueFloat=textFieldSPANCal.getText().compareTo("--") !=0 ? Float.valueOf(textFieldSPANCal.getText())		:0;
		}
		// Calibration values are scaled by 100 only when every firmware version check fails. If
		// any version field shows a release at or past one of the checked points, they are scaled
		// by 10 instead. For example, 12.34 becomes 1234 under the first rule and 123 under the
		// second.
		if(versionNumberAfter23042012Year<13
				&&!(versionNumberAfter23042012Year==12&&versionNumberAfter23042012Month==12)
				&&versionNumberAfter15012013Year<13
				&&!(versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=1)
				&&versionNumberAfter13012014Year<15
				&&versionNumberAfter22052015Year<16
				&&versionNumberAfter06062016Year<16
				&&!(versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)
				&&versionNumberAfter15092017Year<18
				&&versionNumberAfter08012019Year<19
				&&!(versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4)
				&&versionNumberAfter23042018Year<18
				&&!(versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Month>=5)){
			ZeroCalibrationValue=(int)(ZeroCalibrationValueFloat*100);
			SpanCalibrationValue=(int)(SpanCalibrationValueFloat*100);
		}else{
			ZeroCalibrationValue=(int)(ZeroCalibrationValueFloat*10);
			SpanCalibrationValue=(int)(SpanCalibrationValueFloat*10);
		}

		// The frame starts with 0x02, 0xA2, 0x80; index 3 is left for the payload length, which is
		// written only after all fields are appended.
		serialMsg[0]=(byte) 0x02;
		serialMsg[1]=(byte) 0xA2;
		serialMsg[2]=(byte) 0x80;
		// i starts at 3 and every write uses ++i, so the first field lands at index 4 and i always
		// points at the last byte written.
		int i=3, sum=0;
		payloadlength=0;

		boolean optionFail=false;
		// The three branches exclude each other. Automatic calibration takes priority over manual
		// zero/span, which takes priority over starting a calibration. Only the last branch builds
		// a settings frame from the selected options.
		if(SendAutomaticZeroAndSpanCalibrationValues==true)
		{
			// A result of 0 from calculateSpanValue keeps the span taken from the text field.
			int tempSpanCalVal= calculateSpanValue(X_ScaleValue,SelectedSensorType,SelectedApplicationMode);

			if(	tempSpanCalVal!=0)
			{
				SpanCalibrationValue=tempSpanCalVal;
			}
			payloadlength=payloadlength+3;
			serialMsg[++i]=(byte) 0x32;// span
			// 16-bit values go little-endian: low byte first, then the high byte.
			serialMsg[++i]=(byte) SpanCalibrationValue;// span
			serialMsg[++i]=(byte) (SpanCalibrationValue>>8);// span
			payloadlength=payloadlength+2;
			serialMsg[++i]=(byte) 0x49;// Xscale
			serialMsg[++i]=(byte) X_ScaleValue;// Xscale value
			payloadlength=payloadlength+2;
			serialMsg[++i]=(byte) 0x4A;//sensortype
			serialMsg[++i]=(byte) SelectedSensorType;
			payloadlength=payloadlength+2;
			serialMsg[++i]=(byte) 0x4B;//Application Type
			serialMsg[++i]=(byte) SelectedApplicationMode;

			// These flags and controls are cleared as soon as the frame is built, so the
			// calibration is queued only once, even if the later write fails.
			SendAutomaticZeroAndSpanCalibrationValues=false;
			checkBoxXscaleCal.setSelected(false);
			SendZeroSpanCalSelected =checkBoxXscaleCal.isSelected();
			checkBoxSensorType.setSelected(false);
			SensorTypeSelected=checkBoxSensorType.isSelected();
			checkBoxApplicationType.setSelected(false);
			applicationTypeSelected=checkBoxApplicationType.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			textFieldXscale.setEditable(false);
			MakeSPANCal.setEnabled(false);
			lblSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.setEnabled(false);
			checkBoxSensorType.setEnabled(false);
			comboBoxApplicationOVCOrDX.setEnabled(false);
			checkBoxApplicationType.setEnabled(false);
			lblSelectApplicationType.setEnabled(false);

		}else 
			if(SendHBDXZeroAndSpanCalibrationValues==true)
			{
				payloadlength=payloadlength+3;
				serialMsg[++i]=(byte) 0x31;// zero
				serialMsg[++i]=(byte) ZeroCalibrationValue;// zero
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>8);// zero
				payloadlength=payloadlength+3;
				serialMsg[++i]=(byte) 0x32;// span
				serialMsg[++i]=(byte) SpanCalibrationValue;// span
				serialMsg[++i]=(byte) (SpanCalibrationValue>>8);// span
				payloadlength=payloadlength+2;
				serialMsg[++i]=(byte) 0x49;// Xscale
				serialMsg[++i]=(byte) X_ScaleValue;// Xscale value

				SendHBDXZeroAndSpanCalibrationValues=false;
				SendZeroSpanValueCheckBox.setSelected(false);
				SendZeroSpanCalSelected =SendZeroSpanValueCheckBox.isSelected();
				textFieldZeroCal.setEditable(false);
				textFieldSPANCal.setEditable(false);
				textFieldXscale.setEditable(false);
				SendZeroAndSpanCalValues.setEnabled(false);

			}else
				if(StartHBDXCalibration==true)
				{
					payloadlength=payloadlength+3;
					serialMsg[++i]=(byte) 0x39;// zero or max calibration
					serialMsg[++i]=(byte) 0x00;
					serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal;
					StartHBDXCalibration=false;
				}else
				{
					if(SettingRequiredLevelSelected==true)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x00;// required level
						serialMsg[++i]=(byte) settingRequiredLevel;
						// Selecting required level also forces the decimal part (0x4F) to be sent
						// later in the same frame. The decimal flag is then cleared below.
						SettingRequiredLevelDecimalSelected=true;
					}
					if(FilterFunctionConstSelected==true)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x05;// filter function constant
						serialMsg[++i]=(byte) FilterFunctionConstant;
					}

					if(CalibrationFunctionSelected==true)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x06;// calibration function

						if( SelectedCalibrationFunction==true)
						{
							serialMsg[++i]=(byte) 0x01;	
						}
						else
						{ 
							serialMsg[++i]=(byte) 0x00;
						}
					}
					if(ControlOutputSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x08;// control output

						if(SelectedControlOutput==1)
						{
							serialMsg[++i]=(byte)0x01;
						}else if(SelectedControlOutput==0)
						{
							serialMsg[++i]=(byte)0x00;
						}else if(SelectedControlOutput==2)
						{
							serialMsg[++i]=(byte)0x02;
						}else if(SelectedControlOutput==3)
						{
							serialMsg[++i]=(byte)0x03;
						}else if(SelectedControlOutput==4)	
						{
							serialMsg[++i]=(byte)0x04;
						}
					}

					if(ControlLevelModeSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x0B;// control level mode

						if(SelectedControlLevelMode)
						{
							serialMsg[++i]=(byte)0x01;		
							// On firmware at or past these version points, both control level
							// modes also force COM values of 80 and 20. This applies only to flags
							// the user had not already set.
							if((versionNumberAfter15012013Year>=13&&versionNumberAfter15012013Month>=6
									||versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=1
									||versionNumberAfter13012014Year>=15
									||versionNumberAfter22052015Year>=16
									||versionNumberAfter06062016Year>=16
									||versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9
									||versionNumberAfter15092017Year>=18
									||versionNumberAfter08012019Year>=19
									||versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4
									||versionNumberAfter23042018Year>=18
									||versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Month>=5)){
								COMPositiveVal=80;
								COMNegativeVal=20;
								if(COMPosValueSeleceted==false){
									COMPosValueSeleceted=true;
									automaticComPosValueSet=true;
								}
								if(COMNegValueSeleceted==false){
									COMNegValueSeleceted=true;
									automaticComNegValueSet=true;
								}

							}
						}else
						{ 
							serialMsg[++i]=(byte) 0x00;
							if((versionNumberAfter15012013Year>=13&&versionNumberAfter15012013Month>=6
									||versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=1
									||versionNumberAfter13012014Year>=15
									||versionNumberAfter22052015Year>=16
									||versionNumberAfter06062016Year>=16
									||versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9
									||versionNumberAfter15092017Year>=18
									||versionNumberAfter08012019Year>=19
									||versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4
									||versionNumberAfter23042018Year>=18
									||versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Month>=5)){
								COMPositiveVal=80;
								COMNegativeVal=20;
								if(COMPosValueSeleceted==false){
									COMPosValueSeleceted=true;
									automaticComPosValueSet=true;
								}
								if(COMNegValueSeleceted==false){
									COMNegValueSeleceted=true;
									automaticComNegValueSet=true;
								}
							}
						}
					}
					if(COMPosValueSeleceted)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x14;// COM positive value

						serialMsg[++i]=(byte) COMPositiveVal;
						// An automatically set COM flag is cleared again once it is written, so
						// the user's own selection state is kept for the next send.
						if(automaticComPosValueSet==true){
							COMPosValueSeleceted=false;
						}
					}
					if(COMNegValueSeleceted)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x15;// COM negative value

						serialMsg[++i]=(byte) COMNegativeVal;
						if(automaticComNegValueSet==true){
							COMNegValueSeleceted=false;
						}
					}
					// Temperature calibration and offset calibration cannot go in the same frame.
					// If both are selected, optionFail stops the send and both flags stay set.
					if(TempCalSeleceted){
						if(TempCalSeleceted&&offsetCalibrateFunctionSelected)
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else 
						{
							TempCalSeleceted=false;
							payloadlength=payloadlength+2;
							serialMsg[++i]=(byte)0x16;// temperature calibration

							serialMsg[++i]=(byte)0x01;	
						}
					}
					if(OutputRangeSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte)0x17;// output range

						if(SelectedOutputRange==true)
						{
							serialMsg[++i]=(byte)0x01;	
						}
						else
						{ 
							serialMsg[++i]=(byte) 0x00;
						}
					}
					if(SettingFileLoaded)
					{
						payloadlength=payloadlength+3;
						serialMsg[++i]=(byte) 0x31;// zero
						serialMsg[++i]=(byte) ZeroCalibrationValue;// zero
						serialMsg[++i]=(byte) (ZeroCalibrationValue>>8);// zero
						payloadlength=payloadlength+3;
						serialMsg[++i]=(byte) 0x32;// span
						serialMsg[++i]=(byte) SpanCalibrationValue;// span
						serialMsg[++i]=(byte) (SpanCalibrationValue>>8);// span
					}

					if(RefrigerantFunctionSelected==true)
					{
						payloadlength=payloadlength+2;					 

						serialMsg[++i]=(byte) 0x34;// refrigerant type
						serialMsg[++i]=(byte) SelectedRefrigerantType;
					}
					if(offsetCalibrateFunctionSelected)
					{
						if(offsetCalibrateFunctionSelected&&TempCalSeleceted)
						{
							optionFail=true;
						}else
						{

							offsetCalibrateFunctionSelected=false;
							payloadlength=payloadlength+2;	

							serialMsg[++i]=(byte)0x37;// offset calibration
							serialMsg[++i]=(byte)0x01;	

						}

					}

					if(MechanicalTypeFunctionSelected||SensorIDSelected)
					{
						if(SensorIDSelected){
							// Sensor IDs 0x8090 and 0x8091 force mechanical type 1. Any other ID
							// forces type 0, which overrides the value selected by the user.
							if(SelectedSensorIDValue==0x8090||SelectedSensorIDValue==0x8091){
								SelectedMechanicalType=1;
							}else{
								SelectedMechanicalType=0;
							}
						}
						payloadlength=payloadlength+2;	
						serialMsg[++i]=(byte)0x3A;// mechanical type
						serialMsg[++i]=(byte) SelectedMechanicalType;

					}



					if(StandPipeSizeSelected==true)
					{
						// The missing-settings warning marks the frame as failed, but the
						// standpipe bytes are still appended. The frame is then discarded because
						// optionFail is set.
						if(RefrigerantFunctionSelected==false&&MeasurementLengthFunctionSelected==false&&MechanicalTypeFunctionSelected==false)
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);


						}
						payloadlength=payloadlength+2;					 

						serialMsg[++i]=(byte)0x3C;// standpipe size

						serialMsg[++i]=(byte) SelectedStandpipeSize;
					}

					if(SettingFileLoaded)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x49;// Xscale
						serialMsg[++i]=(byte) X_ScaleValue;// Xscale value
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4A;//sensortype
						serialMsg[++i]=(byte) SelectedSensorType;
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4B;//Application Type
						serialMsg[++i]=(byte) SelectedApplicationMode;
					}

					if(TempCompFunctionSelected)
					{		
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4D;// temperature compensation

						if(SelectedTempComOn_Off==true)
						{
							serialMsg[++i]=(byte)0x01;	
						}
						else
						{ 
							serialMsg[++i]=(byte) 0x00;
						}
					}

					if(SettingRequiredLevelDecimalSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4F;// required level decimal
						serialMsg[++i]=(byte) settingRequiredLevelDecimal;
						SettingRequiredLevelDecimalSelected=false;
					}

					if(SensorIDSelected)
					{
						payloadlength=payloadlength+3;
						serialMsg[++i]=(byte) 0x61;// sensor ID
						serialMsg[++i]=(byte) SelectedSensorIDValue;
						serialMsg[++i]=(byte) (SelectedSensorIDValue>>8);
					}

					if(TempPT1000CalSeleceted){
						TempPT1000CalSeleceted=false;
						// This option is a single tag byte with no value, so it adds 1 to the
						// length, not 2.
						payloadlength=payloadlength+1;
						serialMsg[++i]=(byte) 0x6A;// PT1000 temperature calibration

					}
				}


		// A failed option combination sends nothing and only restarts the configuration timer.
		if(optionFail!=true)
		{
			serialMsg[3]=(byte) payloadlength;
			// The checksum covers indices 1 through payloadlength+3: the two header bytes after
			// 0x02, the length byte and the payload. The leading 0x02 is not included.
			for(int count=0; count<=payloadlength+2;count++)
			{
				// serialMsg holds Byte values, so bytes of 0x80 and above read back as negative;
				// adding 256 turns them back into 0..255 before the XOR.
				if(serialMsg[count+1]<0)
				{
					int temp=(256+serialMsg[count+1]);
					// Each byte is XORed with 0xffff, which gives the 16-bit ones' complement of
					// that byte, and the running sum is masked to 16 bits. For example, byte 0xA2
					// adds 0xFF5D.
					sum+=(temp^0xffff);
				}else
					sum+=(serialMsg[count+1]^0xffff);
				
				sum=sum&0xffff;
			}
			// The checksum goes out low byte first and is placed straight after the last payload
			// byte.
			serialMsg[++i]=(byte) sum;
			serialMsg[++i]=(byte) (sum>>8);

		if(serialPortHandler != null)
		{
			
			
			// Only one byte, 0x02, is written here. The frame built above is not written to the
			// port in this method.
			TimerToDo(40, 0);
			
			Byte dummyByte = (byte) 2;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {

				for(int count = 0; count < 1; ++count)
		    	{
					outStream.write(dummyByte.byteValue());
		    	}	

				// reset as the write to the serial port succeeded
				outputStreamFailCounter=0;
			} catch (IOException e) {
				// Check outputStreamFailCounter if it below threshold
				outputStreamFailCounter++;
				// Output stream errors are handled only after gOutputStreamFailNumber failures in
				// a row. A successful write resets the counter.
				if( outputStreamFailCounter >= gOutputStreamFailNumber )
				{				
					this.HandleOutputStreamError();	
				}					
				e.printStackTrace();
			}
		}
		}
		else{

			StartConfigurationTimer();

		}

	}
}
