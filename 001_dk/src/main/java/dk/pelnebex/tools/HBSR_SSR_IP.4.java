package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBSR_SSR_IP extends HBToolBase {

	private JButton jButton3 = null;
	private JTextField jTextPaneAlarmHysterese = null;
	boolean AlarmHystereseSelected;
	boolean FilterFunctionConstSelected;
	boolean SelectedCalibrationFunction;
	boolean HeaterSetPointSelected;
	boolean SelectedHighLowAlarm;
	boolean CalibrationFunctionSelected;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedCalibrateSetPoint;
	boolean CalibrateSetPointSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	
	Byte[] serialMsg;
	 
	int payloadlength;

	Timer timer5,timer6;

	private JTextField jTextPaneFilterFunctionConstant = null;
	int gOutputStreamFailNumber;
	boolean SendZeroCalibration;
	boolean SendSPANCalibration;
	boolean SetTriggerSetPointSelected;
	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JTextField jTextPaneHeaterSetPoint = null;
	private JComboBox<String> CalibrationComboBox = null;
	private JTextField SetTriggerPointValue = null;

	private void SendSetConfiguration()
	{
		// All six fields are parsed even if their setting is not selected, so any non-numeric text
		// throws NumberFormatException before anything is sent.
		int SetPointHysterese = Integer.parseInt(jTextPaneAlarmHysterese.getText(), 10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int HeaterSetPoint = Integer.parseInt(jTextPaneHeaterSetPoint.getText(), 10);
		int setTriggerPointValue = Integer.parseInt(SetTriggerPointValue.getText(), 10);
		
		int i = 0;
	    // Frame header: start byte at index 0, then two fixed bytes, then the payload length at
	    // index 3, which is filled in once the payload is known.
	    serialMsg[0] = 2;
		serialMsg[1] = 80;
		serialMsg[2] = -128;
		// Payload starts at index 4, because every write below pre-increments i.
		i = 3;

		int checksum = 0;
		payloadlength = 0;
		
		boolean optionFail = false;
		
		// These three calibration requests exclude each other and everything else, and each flag
		// is cleared so the request is sent only once.
		if(CalibrateSetPointSelected)
		{
			CalibrateSetPointSelected = false;
			payloadlength = payloadlength + 2;
			serialMsg[++i] =  (byte)0;
			if(SelectedCalibrateSetPoint)
				serialMsg[++i] =  (byte)1;
			else
				serialMsg[++i] =  (byte)0;
		}
		else
		if(SendZeroCalibration)
		{
			SendZeroCalibration = false;
			payloadlength = payloadlength + 2;
			serialMsg[++i] =  (byte)0;
			serialMsg[++i] =  (byte)1;
		}
		else
		if(SendSPANCalibration)
		{
			SendSPANCalibration = false;
			payloadlength = payloadlength + 2;
			serialMsg[++i] =  (byte)0;
			serialMsg[++i] =  (byte)2;
		}
		else
		{
				// Each selected option adds an id byte and a value byte. These flags are not
				// cleared, so they are sent again on every save until they are deselected.
				if(FilterFunctionConstSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)1;
					// The cast keeps only the low 8 bits, so values outside -128..255 wrap around.
					serialMsg[++i] =  (byte)FilterFunctionConstant;
				}
			
				if(AlarmHystereseSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)2;
					serialMsg[++i] =  (byte)SetPointHysterese;
				}	
					
				if(SettingHighLowAlarmSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)3;
					if(SelectedHighLowAlarm)
						serialMsg[++i] =  (byte)1;
					else
						serialMsg[++i] =  (byte)0;
				}
				
				// The calibration function is only sent while its combo box is shown.
				if(CalibrationFunctionSelected && CalibrationComboBox.isVisible())
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)4;
					if(SelectedCalibrationFunction)
						serialMsg[++i] =  (byte)1;
					else
						serialMsg[++i] =  (byte)0;
					
				}
				
				if(SetTriggerSetPointSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)5;
					serialMsg[++i] =  (byte)setTriggerPointValue;
				}
				
				if(COMPosValueSeleceted)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x14;
					serialMsg[++i] =  (byte)COMPositiveVal;
				}
				
				if(COMNegValueSeleceted)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x15;
					serialMsg[++i] =  (byte)COMNegativeVal;
				}
				
				// Like the calibration requests, temperature calibration is a one-shot flag that
				// is cleared once it is queued.
				if(TempCalSeleceted)
				{
					TempCalSeleceted = false;
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x16;
					serialMsg[++i] =  (byte)1;
				}
				
				if(HeaterSetPointSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x17;
					serialMsg[++i] =  (byte)HeaterSetPoint;
				}			
		}
		if(!optionFail)
		{
			// A single length byte, so the payload cannot exceed 255 bytes.
			serialMsg[3] =  (byte)payloadlength;
			// 16-bit sum of the complemented header, length and payload bytes
			for(int count = 0; count <=(payloadlength + 2); count++)
			{
					// Signed bytes are first mapped to 0..255, so 0x80 adds 0x80^0xffff rather
					// than a sign-extended value.
					if(serialMsg[count+1] < 0) 
						checksum = checksum + ((256 + serialMsg[count+1])^0xffff);
					else
						checksum = checksum + (serialMsg[count+1]^0xffff);

					checksum= checksum & 0xffff;
			}
			// The checksum is appended little-endian: low byte first, then high byte.
			serialMsg[++i] = (byte)checksum;
			serialMsg[++i] = (byte) (checksum >> 8);		
			
			if(serialPortHandler != null)
			{
				TimerToDo(40, 0);
				
						// Only the start byte is written to the stream here.
						Byte w = 2;
						OutputStream outStream = serialPortHandler.getSerialOutputStream();
						try
						{
							int count;
							for(count = 0; count < 1; count++)
								outStream.write(w);
						
							outputStreamFailCounter = 0;
						} 
						catch (IOException e)
						{
							outputStreamFailCounter++;
							// The stream error handler runs only after gOutputStreamFailNumber
							// consecutive failures. Any successful write resets the count.
							if(outputStreamFailCounter >= gOutputStreamFailNumber)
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
	
	private void SendStartBootload()
	{
		int i = 0;
	    serialMsg[0] = 2;
		serialMsg[1] = 80;
		serialMsg[2] = -128;
		i = 3;

		int checksum = 0;
		payloadlength = 0;
		
		boolean optionFail = false;
		
		payloadlength++;
		serialMsg[++i] =  (byte)0x60;

		if(!optionFail)
		{
			// The payload here is the single command byte 0x60, so the length byte is 1.
			serialMsg[3] =  (byte)payloadlength;
			// 16-bit sum of the complemented header, length and payload bytes
			for(int count = 0; count <=(payloadlength + 2); count++)
			{
					if(serialMsg[count+1] < 0) 
						checksum = checksum + ((256 + serialMsg[count+1])^0xffff);
					else
						checksum = checksum + (serialMsg[count+1]^0xffff);

					checksum= checksum & 0xffff;
			}
			serialMsg[++i] = (byte)checksum;
			serialMsg[++i] = (byte) (checksum >> 8);		
			
			if(serialPortHandler != null)
			{
				// This is the same send path as the configuration frame, with a different timer
				// id.
				TimerToDo(40, 9);
				
						Byte w = 2;
						OutputStream outStream = serialPortHandler.getSerialOutputStream();
						try
						{
							int count;
							for(count = 0; count < 1; count++)
								outStream.write(w);
						
							outputStreamFailCounter = 0;
						} 
						catch (IOException e)
						{
							outputStreamFailCounter++;
							if(outputStreamFailCounter >= gOutputStreamFailNumber)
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

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(510, 459, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if(serialPortHandler != null)
					{
						// The calibration requests for zero and span are not in this check, so at
						// least one of the listed selections must be set.
						if(!SettingHighLowAlarmSelected && !AlarmHystereseSelected && !FilterFunctionConstSelected && !CalibrateSetPointSelected &&
								!COMPosValueSeleceted && !COMNegValueSeleceted && !TempCalSeleceted && !HeaterSetPointSelected && !CalibrationFunctionSelected && !SetTriggerSetPointSelected)
						{
							JOptionPane.showMessageDialog(null,"Need to select minimum one setting","alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							// Polling and reply timers are stopped first so that their traffic
							// does not interleave with the save, which is then scheduled 800 ms
							// later.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							
							TimerToDo(800, 5);
						}
					}
					else
					{
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButton3;
	}
	
}
