package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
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

public class HBLC extends HBToolBase {

	int RequestCommand;
	private JTextField textFieldTempCompA;
	private JTextField textFieldTempCompB;
	private JCheckBox chckbxTempCompB;
	private JCheckBox chckbxTempCompA;
	boolean SettingFileLoaded = false;
	boolean FilterFunctionConstSelected = false;
	int SelectedControlOutput;
	boolean ControlOutputSelected = false;
	boolean ControlOuputSettingSelected = false;
	
	private JTextPane jTextPane = null;
	private JPanel jPanelText = null;
	Byte[] serialGetConfMsg;
	int Configpayloadlength = 0;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox= null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JTextField jTextPaneControlOuputSetting = null;
	private JCheckBox jControlOutputSettingCheckbox = null;
	private JPanel jHBLCSettings = null;

	int GlobalSoftwareVersionNumber = 0;
	
	int gOutputStreamFailNumber;
	private int GlobalPcbVersion = 0;
	private JLabel SettingFileName;
	private JComboBox<String> comboBoxTempCompOnOff;
	private JCheckBox chckbxTempCompOnOff;

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(545, 72, 240, 355);
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();

	        Style def = StyleContext.getDefaultStyleContext().
	                        getStyle(StyleContext.DEFAULT_STYLE);
	        
	        Style regular = doc.addStyle("regular", def);
	        
	        Style italic = doc.addStyle("italic", regular);
	        StyleConstants.setItalic(italic, true);

	        Style bold = doc.addStyle("bold",  regular);
	        StyleConstants.setBold(bold, true);

	        Style small = doc.addStyle("small", regular);
	        StyleConstants.setFontSize(small, 10);

	        Style large = doc.addStyle("large", regular);
	        StyleConstants.setFontSize(large, 16);

	        // HeadLine1 and HeadLine2 are both added under the name "large". Text here is inserted
	        // using the returned Style objects, not looked up by name.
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
				// Each later block of text is appended at the current document length, so it
				// follows the headline.
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successful'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n" , regular);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setBounds(543, 12, 245, 417);
			jPanelText.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(190, 152, 104, 25);
			jTextPaneFilterFunctionConstant.setText("20");
			jTextPaneFilterFunctionConstant.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
				  public void changedUpdate(DocumentEvent e) {
				    // Every edit, whether an insert, a removal or an attribute change, revalidates
				    // the input, ticks the matching checkbox and drops the link to the loaded
				    // settings file.
				    ValidateVariable();  
				    // These listeners refer to the checkbox and the file name label, so both must
				    // exist before the text in this field can change.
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

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(300, 156, 20, 20);
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag is kept in step with the checkbox when the user ticks or unticks it
					// by hand.
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}

	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		// readBuffer must hold at least two bytes. Its first two bytes are incremented in place
		// and wrap from 127 to -128.
		readBuffer[0]++;
		readBuffer[1]++;
	}

	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<>();
			jComboBoxControlOutput.setBounds(948, 150, 123, 25);
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addItem("Analog & EXT_PCB");
			jComboBoxControlOutput.addItem("PWM & EXT_PCB");
			jComboBoxControlOutput.addItem("IO-LINK");

			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected; the selection handling
					// is skipped in that case.
					if (IsItemSelected >=0 )
					{
						String calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();
						// SelectedControlOutput follows the order in which the items were added, 0
						// to 5. Renaming an item here without renaming it in the list above would
						// leave the previous value in place.
						if (calFunc.compareTo("Analog 4-20mA") == 0) 
						{
							SelectedControlOutput = 0;
						
						} else if (calFunc.compareTo("PWM") == 0) 
						{
							SelectedControlOutput = 1;
						} else if (calFunc.compareTo("Step. motor") == 0) 
						{
							SelectedControlOutput = 2;
						} else if (calFunc.compareTo("Analog & EXT_PCB") == 0) 
						{
							SelectedControlOutput = 3;
						} else if (calFunc.compareTo("PWM & EXT_PCB") == 0) 
						{
							SelectedControlOutput = 4;
						} else if (calFunc.compareTo("IO-LINK") == 0) 
						{
							SelectedControlOutput = 5;
						}
						
						/**
						 * Temperature compensation is enabled on PCB version 4
						 * with an EXT_PCB output from software version 23
						 */
						Boolean trueOrFalse = false;
						// Temperature compensation is enabled on PCB version 4 only for the two
						// EXT_PCB outputs (indices 3 and 4), from software version 23.
						if ((GlobalPcbVersion == 4) && ((SelectedControlOutput == 3) || (SelectedControlOutput == 4)) && (GlobalSoftwareVersionNumber >= 23))
						{
							trueOrFalse = true;
						}
						/**
						 * and on PCB version 5 or 52 from software version 18
						 */						
						if (((GlobalPcbVersion == 52) || (GlobalPcbVersion == 5)) && (GlobalSoftwareVersionNumber >= 18))
						{
							trueOrFalse = true;
						}
						comboBoxTempCompOnOff.setEnabled(trueOrFalse);
						chckbxTempCompOnOff.setEnabled(trueOrFalse);
						textFieldTempCompA.setEnabled(trueOrFalse);
						chckbxTempCompA.setEnabled(trueOrFalse);
						textFieldTempCompB.setEnabled(trueOrFalse);
						chckbxTempCompB.setEnabled(trueOrFalse);
						
						// Changing the output marks it for sending and clears the loaded settings
						// file name, because the form no longer matches that file.
						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}	
				}
			});	
		}
		return jComboBoxControlOutput;
	}

	private JCheckBox getJControlOutputCheckbox() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			// The combo box must be created before this checkbox, because its position is taken
			// from the combo box: 125 px to the right, on the same row.
			jControlOutputCheckbox.setBounds(jComboBoxControlOutput.getX() + 125, jComboBoxControlOutput.getY(), 25, 25);
			jControlOutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	/*
	 * Get ready to send read configuration to sensor
	 */
	private void GetReadyToSendTheConfiguration() {
		// Byte 0 is the frame start value 2; bytes 1 and 2 carry the sensor ID, byte 3 the payload
		// length, byte 4 the request command, and bytes 5 and 6 the checksum.
		serialGetConfMsg[0] =2;
		// i starts at 3 so that the first pre-increment write lands on index 4, just after the
		// length byte.
		int i = 3;
		Configpayloadlength =0; // payload length clear
		// Add sensor ID
		serialGetConfMsg[1] = (byte) mySensorId; // LSB
		serialGetConfMsg[2] = (byte) (mySensorId >> 8); // MSB
		int checksum = 0;
		int temp = 0;

		// The length is incremented before it is written into byte 3, so the frame reports a
		// payload length of 1 for the single command byte.
		Configpayloadlength++; /*
								 * +1 increase the payload length because sensor id send as the part of the payload
								 */
		serialGetConfMsg[++i] = (byte) RequestCommand;

		// Byte 3 must be set before the checksum loop, because the loop includes it.
		serialGetConfMsg[3] = (byte) Configpayloadlength;


		// Get checksum
		for (int count = 0; count <= Configpayloadlength + 2; count++) {
			// Java bytes are signed, so a negative byte is shifted up by 256 to get its unsigned
			// value 0 to 255 before the XOR.
			if (serialGetConfMsg[count + 1] < 0) {
				temp = 256 + serialGetConfMsg[count + 1];
				checksum = (checksum + (temp ^ 0xFFFF));
			} else {
				checksum = (checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF));
			}
			// The mask after each addition keeps the running sum within 16 bits, so the result
			// fits the two checksum bytes.
			checksum = (checksum & 0xFFFF);
		}

		// The checksum is stored low byte first, matching the byte order of the sensor ID.
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);

		/**
		 * Send command to sensor
		 */
		if (serialPortHandler != null) {
			// The timer is started before anything is written, and only when a serial port handler
			// exists.
			TimerToDo(40, 3);

			Byte dummyByte = 2;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < 1; count++)
					outStream.write(dummyByte); /* Send data */
				// Any successful write resets the failure counter, so only consecutive failures
				// count towards the limit.
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				// The error handler runs only once the number of consecutive failed writes reaches
				// gOutputStreamFailNumber.
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private JTextField getJTextPaneControlOuputSetting() {
		if (jTextPaneControlOuputSetting == null) {
			jTextPaneControlOuputSetting = new JTextField();
			jTextPaneControlOuputSetting.setBounds(new Rectangle(190, 348, 104, 25));
			// This field and its checkbox start hidden and hold 6 as the default PWM period in
			// seconds.
			jTextPaneControlOuputSetting.setText("6");
			jTextPaneControlOuputSetting.setVisible(false);
			jTextPaneControlOuputSetting.setToolTipText("<html> Period time for PWM control.  <br> Set the time to match the choosen valve.  <br> For AKVA valve the recommended period time is 6 seconds. </html>");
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

	private JCheckBox getJControlOutputSettingCheckbox() {
		if (jControlOutputSettingCheckbox == null) {
			jControlOutputSettingCheckbox = new JCheckBox();
			jControlOutputSettingCheckbox.setBounds(new Rectangle(300, 350, 20, 20));
			jControlOutputSettingCheckbox.setVisible(false);
			jControlOutputSettingCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
				}
			});
		}
		return jControlOutputSettingCheckbox;
	}

	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(15, 110, 513, 509);
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Basic settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}
}
