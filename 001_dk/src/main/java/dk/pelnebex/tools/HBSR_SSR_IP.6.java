package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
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
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class HBSR_SSR_IP extends HBToolBase 
{
	private javax.swing.JTextField jTextPaneAlarmHysterese = null;
	boolean FilterFunctionConstSelected, HeaterSetPointSelected, CalibrationFunctionSelected, SettingHighLowAlarmSelected;
	boolean AlarmHystereseSelected, COMNegValueSeleceted, COMPosValueSeleceted, SetTriggerSetPointSelected;
	private JCheckBox jAlarmHystereseCheckBox;
	private JTextPane jTextPane;
	private JPanel jPanelText;
	Byte[] serialMsg, serialGetConfMsg;
	int payloadlength, Configpayloadlength;
	Timer timer5, timer6;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JPanel jHBLCSettings, jHBLCCommunicationSetting;
	private JButton jButtonSetToDeafault;
	JFileChooser fc;
	BufferedReader inputReader;
	boolean FileSelected, ReadFileFinish, AdministratorRights;
	int gOutputStreamFailNumber	;
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox jHeaterSetPointCheckbox;
	private JTextField jTextPaneHeaterSetPoint;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JComboBox<String> CalibrationComboBox;
	private JCheckBox CalibrationCheckBox;
	private JTextField SetTriggerPointValue;
	private JCheckBox SetTriggerPointCheckBox;

	private JTextPane getJTextPane() {
		if (jTextPane == null) 
		{
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(465, 72, 240, 225));
			jTextPane.setEditable(false);
			
            StyledDocument doc = jTextPane.getStyledDocument();
 
            Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE );
            Style regular = doc.addStyle("regular", def);
            Style italic = doc.addStyle("italic", regular);
            StyleConstants.setItalic(italic, true);
 
            Style bold = doc.addStyle("bold", regular);
            StyleConstants.setBold(bold, true);
            
            Style small = doc.addStyle("small", regular);
            StyleConstants.setFontSize(small, 10);
            
            Style large = doc.addStyle("large", regular);
            StyleConstants.setFontSize(large, 16);
            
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
                		"     Select 'Show current configuration' to\n" +
                		"     check current set values.\n" +
                		"     Change relevant parameters and\n" +
                		"     'Save to sensor' or 'Reset sensor'\n", regular);
            } 
            catch (BadLocationException e1) {
                e1.printStackTrace();
            }
            
		}//end if
		return jTextPane;
	}//end getJTextPane
	
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(463, 12, 245, 288));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}
	
	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 152, 60, 25));
			jTextPaneFilterFunctionConstant.setText("5");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener()
			{
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}//end if
		return jTextPaneFilterFunctionConstant;
	}//end getJTextPaneFilterFunctionConstant
	
	private JCheckBox getJFilterFunctionConstantCheckBox() 
	{
		if (jFilterFunctionConstantCheckBox == null) 
		{
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(134, 154, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() 
			{
			public void actionPerformed(ActionEvent e)
				{
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}//end if
		return jFilterFunctionConstantCheckBox;
	}//end getJFilterFunctionConstantCheckBox

	public void update(byte[] readBuffer, int length) 
	{
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}//end update
	
	/**
	 * Builds the "get configuration" frame: start byte, address, command, length, a single payload
	 * byte, then a 16-bit checksum. The frame is stored in serialGetConfMsg, which must already be
	 * allocated with room for 7 bytes.
	 */
	private void GetReadyToSendTheConfiguration()
	{
		int count, checksum, temp;
		// The pre-increment serialMsg[++i] means the first payload byte lands at index 4, right
		// after the length byte.
		int i = 3;	//index 3 is reserved for the length byte
		checksum = 0;
		Configpayloadlength = 0;
		
			serialGetConfMsg[0] = (byte) 2;		//Start Byte
			serialGetConfMsg[1] = (byte) 80;	//Address
			serialGetConfMsg[2] = (byte)(-128);	//Command
			Configpayloadlength++;
			serialGetConfMsg[++i] = (byte) 33;
			// The length byte is written after the payload because it is only known once all
			// parameters are appended; it counts payload bytes only, excluding start, address,
			// command, length and checksum.
			serialGetConfMsg[3] = (byte) Configpayloadlength;	//Length byte
			
			//Calculate CheckSum
			for(count=0;count<=Configpayloadlength+2;count++)
			{
				if(serialGetConfMsg[count+1] < 0)
				{
					temp = 256 + serialGetConfMsg[count+1];
					// Each byte contributes its 16-bit one's complement. For the command byte 0x80
					// that is 128^65535 = 65407.
					checksum += (temp^65535);	//ValuesToChecksum
				}//end if
				else
				{
					checksum += (serialGetConfMsg[count+1]^65535);	//ValuesToChecksum
				}//end else
				// Keeping only 16 bits after each addition makes the sum wrap modulo 65536, so it
				// always fits the two checksum bytes.
				checksum = checksum & 65535;
			}//end for
			// The checksum is sent least significant byte first, directly after the last payload
			// byte.
			serialGetConfMsg[++i] = (byte) checksum;		//CheckSum LSB
			serialGetConfMsg[++i] = (byte) (checksum >> 8);	//CheckSum MSB
			//END Calculate CheckSum
			if(serialPortHandler != null)
			{
				// Only the start byte is written here; the timer task with code 3 is scheduled
				// first so it is in place before the sensor starts answering.
				TimerToDo(40, 3);
				Byte[] temp2 = new Byte[1];	
				temp2[0] = 2;	
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try 
				{
					for (count = 0; count < 1; count++) 
					{

						outStream.write(temp2[count]);
					}//end for
					// A successful write clears the running failure count, so only consecutive
					// failures reach gOutputStreamFailNumber.
					outputStreamFailCounter = 0;
				} //end try 
				catch (IOException e1) 
				{
					outputStreamFailCounter++;
					// Error handling runs once the number of consecutive write failures reaches
					// the limit; earlier failures are only printed.
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}//end if
					e1.printStackTrace();
				}//end catch
			}//end if
	}//end GetReadyToSendTheConfiguration

	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 415, 197));
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBSR-SSR-IP settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}
	
	/**
	 * Restores every parameter to its default, first in the UI and then in a frame sent to the
	 * sensor. All checkboxes are cleared, so the restored field values are not marked as changed.
	 */
	private void SendResetToDefault()
	{
		int AlarmHysterese, CalibrateSetPoint, FilterFunctionConstant, SettingHighOrLowAlarm;
		int count, checksum, temp, comNegValue, comPosValue, TemperatureCal, HeaterSetPoint, TriggerSetPoint;
		int i = 3;	//index 3 is reserved for the length byte
		checksum = 0;
		serialMsg[0] = (byte) 2;		//Start Byte
		serialMsg[1] = (byte) 80;	//Address
		serialMsg[2] = (byte)(-128);	//Command
		payloadlength = 0;
		AlarmHysterese = 10;
		CalibrateSetPoint = 0;
		FilterFunctionConstant = 5;
		SettingHighOrLowAlarm = 0;
		comPosValue = 18;
		comNegValue = 12;
		TemperatureCal = 0;
		HeaterSetPoint = 25;
		TriggerSetPoint = 50;

		// Setting the text fields below fires their document listeners, which may tick the
		// matching checkbox again; each checkbox is therefore cleared after its field is set, and
		// the Selected flag is read from it afterwards.
		jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
		jSettingHighLowAlarmCheckBox.setSelected(false);
		SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
		jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
		jAlarmHystereseCheckBox.setSelected(false);
		AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
		jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
		jFilterFunctionConstantCheckBox.setSelected(false);
								FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
								CalibrationComboBox.setSelectedIndex(0);
								CalibrationCheckBox.setSelected(false);
								CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
				jTextPaneCOMPosValue.setText(Integer.toString(comPosValue));
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				jTextPaneCOMNegValue.setText(Integer.toString(comNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				jTextPaneHeaterSetPoint.setText(Integer.toString(HeaterSetPoint));
				jHeaterSetPointCheckbox.setSelected(false);
				HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
				SetTriggerPointValue.setText(Integer.toString(TriggerSetPoint));
				SetTriggerPointCheckBox.setSelected(false);
				SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();

			//Each parameter is sent as a parameter number followed by its default value
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 0;
				serialMsg[++i] = (byte) CalibrateSetPoint;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 1;
				serialMsg[++i] = (byte) FilterFunctionConstant;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 2;
				serialMsg[++i] = (byte) AlarmHysterese;	//ValuesToSend
			payloadlength++;
			payloadlength++;
			serialMsg[++i] = (byte) 3;
			serialMsg[++i] = (byte) SettingHighOrLowAlarm;	//ValuesToSend
		// Parameter 4 is only sent when the calibration choice is shown, so the frame length
		// depends on the visible UI.
		if(CalibrationComboBox.isVisible())
		{
			payloadlength++;
			payloadlength++;
			serialMsg[++i] = (byte) 4;
			serialMsg[++i] = (byte) 0;			//ValuesToSend
		}//end if

			payloadlength++;
			payloadlength++;
			serialMsg[++i] = (byte) 5;
			serialMsg[++i] = (byte) TriggerSetPoint;	//ValuesToSend

		// Parameters 20 to 23 are only reset with administrator rights; they add 8 bytes, for a
		// payload of up to 20 bytes.
		if(AdministratorRights)
		{
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 20;
				serialMsg[++i] = (byte) comPosValue;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 21;
				serialMsg[++i] = (byte) comNegValue;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 22;
				serialMsg[++i] = (byte) TemperatureCal;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 23;
				serialMsg[++i] = (byte) HeaterSetPoint;	//ValuesToSend
		}//end if
		// serialMsg must hold 4 header bytes, up to 20 payload bytes and 2 checksum bytes, 26 in
		// total.
		serialMsg[3] = (byte) payloadlength;	//Length byte
		//Calculate CheckSum
		for(count=0;count<=payloadlength+2;count++)
		{
			if(serialMsg[count+1] < 0)
			{
				temp = 256 + serialMsg[count+1];
				checksum += (temp^65535);	//ValuesToChecksum
			}//end if
			else
			{
				checksum += (serialMsg[count+1]^65535);	//ValuesToChecksum
			}//end else
			checksum = checksum & 65535;
		}//end for
		serialMsg[++i] = (byte) checksum;		//CheckSum LSB
		serialMsg[++i] = (byte) (checksum >> 8);	//CheckSum MSB
		//END Calculate CheckSum
		if(serialPortHandler != null)
		{
			// Timer task 0 is started before the start byte is written, which matches the
			// get-configuration path that uses code 3.
			TimerToDo(40, 0);
			Byte[] temp2 = new Byte[1];	
			temp2[0] = 2;	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try 
			{
				for (count = 0; count < 1; count++) 
				{

					outStream.write(temp2[count]);
				}//end for
				outputStreamFailCounter = 0;
			} //end try 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}//end if
				e1.printStackTrace();
			}//end catch
		}//end if
	}//end SendResetToDefault
	
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(510, 522, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					// Sending everything is switched off so a later save does not push all fields
					// after the reset.
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler != null)
					{
						// Running timers are stopped before the reset is scheduled, so no earlier
						// exchange overlaps the reset 800 ms later. timer5 and timer6 must be
						// non-null here.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6);
					}//end if
					else
					{
						JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}//end else
				}
			});
		}//end if
		return jButtonSetToDeafault;
	}//end getJButtonSetToDeafault

	private JPanel getJHBLCCommunicationSetting() 
	{
		if (jHBLCCommunicationSetting == null) 
		{
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 415, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}//end if
		return jHBLCCommunicationSetting;
	}//end getjHBLCCommunicationSetting()
	
	/**
	 * Lets the user pick a bootload file. Only files whose first line is exactly 15 characters
	 * with record type 2 are accepted; the reader is left open for the upload that follows.
	 */
	private javax.swing.JButton getJOpenFileButton() 
	{
		if (jOpenFileButton == null) 
		{
			jOpenFileButton = new JButton("Open a file...",Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
				//Set up the file chooser.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
			        fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File(""));		
				//Show it.
					int returnVal = fc.showOpenDialog(getJPanel9());
					if (returnVal == JFileChooser.APPROVE_OPTION) // Open file
					{
						int temp;
						String tempString;
						// A reader from an earlier selection is closed before it is replaced.
						if(FileSelected)
						{
							try 
							{
								inputReader.close();
							} 
							catch (IOException e1) 
							{
								e1.printStackTrace();
							}//end catch
						}//end if
						File file = fc.getSelectedFile();
						try 
						{
							// Bootload state is reset before the new file is opened, so a failed
							// open leaves no earlier file marked as ready.
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							try 
							{
									String line = inputReader.readLine();
									if(line != null && line.length() == 15)
									{
										temp = 0; tempString = null;
										// Characters 7 and 8 hold the record type as two hex
										// digits, for example "02" gives 0*16 + 2 = 2. A non-hex
										// character yields -1 from Character.digit, so the check
										// fails.
										tempString = line.substring(7, 9);
										temp = Character.digit(tempString.charAt(0), 16) * 16;
										temp += Character.digit(tempString.charAt(1), 16);
										int RECTYPE = temp;
										if(RECTYPE != 2)
										{
											JOptionPane.showMessageDialog(null,"Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
											// FileSelected stays true after a rejected file, so
											// the closed reader is closed again on the next
											// selection.
											inputReader.close();
										}//end if
										else
										{
											try
											{
												BootloadtextPane.setText("");
												BootloadDoc = BootloadtextPane.getStyledDocument();
												BootloadDoc.insertString(0, "Bootload file selected: "+file.getName()+"\n\n", null);
												BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath()+"\n\n", null);
											}//end try
											catch (BadLocationException e1){}
											jUpgradeSoftware.setEnabled(true);
											PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
									}//end else
								}//end if
								else
								{
									JOptionPane.showMessageDialog(null,"Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
									inputReader.close();								
								}//end else							
							}
							catch (IOException e1) 
							{
								e1.printStackTrace();
							}//end catch
						} 
						catch (FileNotFoundException e2) 
						{
							e2.printStackTrace();
						}//end catch
					}//end if
				}
			});
		}//end if
		return jOpenFileButton;
	}//end getJOpenFileButton
	
}//end HBSR_SSR_IP
