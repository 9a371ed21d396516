package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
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

public class HB_2Wire_Switch extends HBToolBase {
		
	private JPanel jPanelText;
	private JTextPane jTextPane;
	private JLabel SettingFileName;
	private JPanel jHBLCSettings;
	
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
		
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JTextField jTextPaneFilterFunctionConstant;

	private JCheckBox jAlarmSettingCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmHystereseCheckBox;
	
	int gOutputStreamFailNumber;
	
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySeleceted;
	boolean AlarmHystereseSelected;
	boolean FilterFunctionConstSelected;
	boolean SettingFileLoaded;

	/**
	 * Dialogs are queued on the event dispatch thread, so this may be called from the serial or
	 * timer threads.
	 */
	private void ShowMessage(final String message)
	{
		EventQueue.invokeLater(new Runnable() {
		
			public void run() {
			    JOptionPane.showMessageDialog(null, message,"alert", JOptionPane.ERROR_MESSAGE);				
			}
		});
	}
	
 	 private JTextField getJTextPaneAlarmSetting() {
		if(jTextPaneAlarmSetting == null) {
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(25, 149, 60, 25));
			
			// The default is set before the listener is attached, so it does not tick the checkbox
			// or clear the loaded-file label.
			jTextPaneAlarmSetting.setText("80");
			
			// Any edit, including a deletion, marks this value for sending by ticking its
			// checkbox. It also drops the loaded-file state, because the fields no longer match
			// the file. getjAlarmSettingCheckBox() must run before the first edit, or the listener
			// dereferences null.
			jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				   ValidateVariable();
				   jAlarmSettingCheckBox.setSelected(true);
				   AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
			   }
			  public void removeUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jAlarmSettingCheckBox.setSelected(true);
				  AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			  public void insertUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jAlarmSettingCheckBox.setSelected(true);
				  AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			});
		}
		return jTextPaneAlarmSetting;
 	}

 	 private JTextField getjTextPaneAlarmHysterese() {
 		if(jTextPaneAlarmHysterese == null) {
 			jTextPaneAlarmHysterese = new JTextField();
 			jTextPaneAlarmHysterese.setBounds(new Rectangle(25, 196, 60, 25));
 			
 			// Set before the listener for the same reason as the alarm setting default.
 			jTextPaneAlarmHysterese.setText("10");
 			
 			// Editing ticks the hysteresis checkbox and invalidates the loaded setting file.
 			// getjAlarmHystereseCheckBox() must already have run.
 			jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() {
 			  public void changedUpdate(DocumentEvent e) {
 				   ValidateVariable();
 				   jAlarmHystereseCheckBox.setSelected(true);
 				   AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
 				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
 			   }
 			  public void removeUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmHystereseCheckBox.setSelected(true);
 				  AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			  public void insertUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmHystereseCheckBox.setSelected(true);
 				  AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			});
 		}
 		return jTextPaneAlarmHysterese;
  	}
 	
 	 private JTextField getjTextPaneAlarmDelay() {
 		if(jTextPaneAlarmDelay == null) {
 			jTextPaneAlarmDelay = new JTextField();
 			jTextPaneAlarmDelay.setBounds(new Rectangle(25, 246, 60, 25));
 			
 			// Set before the listener so the initial text does not count as a user edit.
 			jTextPaneAlarmDelay.setText("10");
 			
 			// Editing ticks the delay checkbox and invalidates the loaded setting file.
 			// getjAlarmDelayCheckBox() must already have run.
 			jTextPaneAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {
 			  public void changedUpdate(DocumentEvent e) {
 				   ValidateVariable();
 				   jAlarmDelayCheckBox.setSelected(true);
 				   AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
 				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
 			   }
 			  public void removeUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmDelayCheckBox.setSelected(true);
 				  AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			  public void insertUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmDelayCheckBox.setSelected(true);
 				  AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			});
 		}
 		return jTextPaneAlarmDelay; 		
  	}
 	
	private JCheckBox getjAlarmHystereseCheckBox() {
		if(jAlarmHystereseCheckBox == null) {
			jAlarmHystereseCheckBox = new JCheckBox();
			jAlarmHystereseCheckBox.setBounds(new Rectangle(135, 201, 20, 20));
			// Keeps the flag in step when the user clicks the box. Edits in the field set it
			// through the document listener instead.
			jAlarmHystereseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				}
			});
		}
		return jAlarmHystereseCheckBox; 		
	}

	private JCheckBox getjAlarmDelayCheckBox() {
		if(jAlarmDelayCheckBox == null) {
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(135, 248, 20, 20));
			// Keeps AlarmDelaySeleceted equal to the box state on manual clicks.
			jAlarmDelayCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox; 		
	}
	
	private JCheckBox getjAlarmSettingCheckBox() {
		if(jAlarmSettingCheckBox == null) {
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(new Rectangle(135, 155, 20, 20));
			// Keeps AlarmSettingsSelected equal to the box state on manual clicks.
			jAlarmSettingCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox; 		
	}
	
	private JTextPane getJTextPane() {
		if(jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			// Read-only: the pane only shows instructions.
			jTextPane.setEditable(false);
			// Obtain the StyledDocument from the JTextPane
			StyledDocument doc = jTextPane.getStyledDocument();
			
			// Create a regular text style
			Style def = StyleContext.getDefaultStyleContext().getStyle(
					StyleContext.DEFAULT_STYLE);
			
			Style regular = doc.addStyle("regular", def);
			
			// Create an italic text style
			Style italic = doc.addStyle("italic", regular);
			StyleConstants.setItalic(italic, true);
			// Create a bold text style
			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);
			
			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);
			
			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);
			
			// addStyle reuses the name "large". The document keeps the last style added under a
			// name, but the local references stay distinct for the inserts below.
			Style HeadLine1 = doc.addStyle("large",bold);
			StyleConstants.setFontSize(HeadLine1, 16);
			
			Style HeadLine2 = doc.addStyle("large",bold);
			StyleConstants.setFontSize(HeadLine2, 14);			
	
			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);


			// The first insert is at offset 0 and later ones append at getLength(), so the text
			// keeps the order written here.
			try {
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			} catch (BadLocationException e)			
			{
				e.printStackTrace();
			}			
		}
		return jTextPane;
	}

	private JPanel getJPanelText() {
		if(jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			
			Border etched = BorderFactory.createEtchedBorder();  
			Border titled = BorderFactory.createTitledBorder(etched);  
			jPanelText.setBorder(titled);  
		}
		return jPanelText;
	}
	
	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if(jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(300, 156, 20, 20));
			// Keeps FilterFunctionConstSelected equal to the box state on manual clicks.
			jFilterFunctionConstantCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox; 		
	}
 
	private JTextField getJTextPaneFilterFunctionConstant() {
		if(jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(190, 152, 60, 25));
			
			// Set before the listener so the default does not tick the checkbox.
			jTextPaneFilterFunctionConstant.setText("20");
			
			// Editing ticks the filter constant checkbox and invalidates the loaded setting file.
			// getJFilterFunctionConstantCheckBox() must already have run.
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				   ValidateVariable();
				   jFilterFunctionConstantCheckBox.setSelected(true);
				   FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
			   }
			  public void removeUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jFilterFunctionConstantCheckBox.setSelected(true);
				  FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			  public void insertUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jFilterFunctionConstantCheckBox.setSelected(true);
				  FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			});
		}
		return jTextPaneFilterFunctionConstant;
	}
 	/**
 	 * Increments the first two bytes in place. The buffer needs at least two elements regardless
 	 * of length.
 	 */
 	public void update(byte [] readBuffer, int length)
 	{
 		System.out.println("windmillComponent");
 		readBuffer[0]++;
 		readBuffer[1]++;
 	}
 	Byte [] serialGetConfMsg;
 	int Configpayloadlength;	
 	
 	/**
 	 * Builds a frame with 0x02 at index 0, 0xA3 at 1, 0x80 at 2 and the payload length at 3.
 	 * Because i starts at 3 and is pre-incremented, the one payload byte 0x21 lands at index 4,
 	 * and the two checksum bytes land at 5 and 6. The array must therefore hold at least 7
 	 * elements.
 	 */
 	private void GetReadyToSendTheConfiguration() {
		   
 	    serialGetConfMsg[0] = (byte)0x02;
 	    int i = 3;
 		Configpayloadlength = 0;
 			
 		serialGetConfMsg[1] = (byte) 0xA3;
 		serialGetConfMsg[2] = (byte) (0x80);
 		Configpayloadlength++;	    		
 		serialGetConfMsg[++i] = (byte) 0x21;
 		serialGetConfMsg[3] = (byte) Configpayloadlength;
 		
 		// generating checksum
 		int checksum = 0;
 		// Sums bytes 1 through Configpayloadlength+3, which is indices 1..4 for a payload of one.
 		// Each byte is taken as unsigned, XORed with 0xFFFF and added. The running sum is masked
 		// to 16 bits. For example, 0xA3 (163) contributes 0xFF5C.
 		for(int count = 0; count <= Configpayloadlength +2 ; count++)
 		{
 			// A Java byte above 0x7F reads as negative, so adding 256 restores its unsigned value
 			// 0..255 before the XOR.
 			if((int)(serialGetConfMsg[count+1])<0)
 			{
 				int temp =  256 + (int)(serialGetConfMsg[count+1]);
 				checksum = checksum + (temp ^ 0xFFFF);
 			}
 			else
 			{
 				checksum = checksum + ((int)(serialGetConfMsg[count+1])^ 0xffff);
 			}
 			checksum = (checksum & 0xffff);
 		}
 		// The checksum is stored little-endian: low byte first, then high byte.
 		serialGetConfMsg[++i] = (byte) checksum ;
 		serialGetConfMsg[++i] = (byte) (checksum >> 8);  
 		
 		// Without a serial handler the frame is only built and nothing is sent.
 		if(serialPortHandler != null)
 		{
 			TimerToDo(40, 3);

            // Only the single byte 0x02 is written to the port here, not serialGetConfMsg.
            Byte[] serialShutForcedMessage = new Byte[1];
             
 			serialShutForcedMessage[0] = (byte)0x02;
 			OutputStream outStream = serialPortHandler.getSerialOutputStream();
 			
 			try {
 				for(int count = 0; count < serialShutForcedMessage.length; count++)
 				{
 					outStream.write(serialShutForcedMessage[count]);
 				}
 				// A successful write resets the counter, so only consecutive failures count toward
 				// the limit.
 				outputStreamFailCounter = 0;
 				
 			} catch (IOException e1) {
 				outputStreamFailCounter++;
 				// gOutputStreamFailNumber is never assigned here. At its default of 0, the first
 				// failed write already calls HandleOutputStreamError.
 				if(outputStreamFailCounter >= gOutputStreamFailNumber)
 				{
 					HandleOutputStreamError();
 				}

 				e1.printStackTrace();
 			}
 		}
	}
 	
 	 private JPanel getJHBLCSettings() {
 		if(jHBLCSettings == null) {
 			jHBLCSettings = new JPanel();
 			jHBLCSettings.setBounds(new Rectangle(15, 406, 513, 218));
 			jHBLCSettings.setLayout(new GridBagLayout());

 			Border etched = BorderFactory.createEtchedBorder();  
 			Border titled = BorderFactory.createTitledBorder(etched, "HB 2 Wire Switch basic settings:");  
 			jHBLCSettings.setBorder(titled);  
 		}
 		return jHBLCSettings;
 	} 
}
