package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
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
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class DISC_ProcapRF05_2Wire extends HBToolBase
{
	boolean SettingFileLoaded;
	boolean FilterFunctionConstSelected;
	boolean SelectedCalibrationFunction;
	int     SelectedControlOutput;
	boolean CalibrationFunctionSelected;
	boolean ControlOutputSelected;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JTextPane jTextPane;
	private JPanel jPanelText;
	Byte[] serialGetConfMsg;
	int Configpayloadlength;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JPanel jHBLCSettings;
	int gOutputStreamFailNumber;
	private JLabel SettingFileName;

	private JComboBox<String> getJComboBoxCalibrationFunction()
	{
		if(jComboBoxCalibrationFunction == null)
		{
			jComboBoxCalibrationFunction = new JComboBox<String>();
			jComboBoxCalibrationFunction.setBounds(new Rectangle(25, 202, 60, 25));
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			// Preselect OFF
			jComboBoxCalibrationFunction.setSelectedIndex(1);
			jComboBoxCalibrationFunction.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					int IsItemSelected;
					String calFunc;

					IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();

						// Only the two items added above can match, so SelectedCalibrationFunction
						// always ends up set.
						if(calFunc.compareTo("OFF") == 0)
						{
							SelectedCalibrationFunction = false;
						}
						else if(calFunc.compareTo("ON") == 0)
						{
							SelectedCalibrationFunction = true;
						}
						// Any choice ticks the checkbox, marking the field as changed, and
						// invalidates a loaded settings file. The checkbox and SettingFileName
						// must already exist before the user can pick a value.
						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxCalibrationFunction;
	}

	private JCheckBox getJCalibrationFunctionCheckBox()
	{
		if(jCalibrationFunctionCheckBox == null)
		{
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setBounds(new Rectangle(135, 205, 20, 20));
			jCalibrationFunctionCheckBox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

	private JTextPane getJTextPane()
	{
		if(jTextPane == null)
		{
			jTextPane = new JTextPane();
			
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			// Read-only, so the instructions cannot be edited from the UI.
			jTextPane.setEditable(false);

			StyledDocument doc = jTextPane.getStyledDocument();

			Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);

			Style italic = doc.addStyle("italic", regular);
			StyleConstants.setItalic(italic, true);

			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);

			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);

			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);

			// HeadLine1 and HeadLine2 reuse the name "large", so a lookup by that name finds only
			// the last one added. The local references keep their own sizes of 16 and 14.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);

			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);

			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);

			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);

			try
			{
				// The headline is inserted at offset 0 and later text at the end, so the order of
				// these inserts is the display order.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			}
			catch (BadLocationException e)
			{
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	private JPanel getJPanelText()
	{
		if(jPanelText == null)
		{
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	private JTextField getJTextPaneFilterFunctionConstant()
	{
		if(jTextPaneFilterFunctionConstant == null)
		{
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 152, 60, 25));
			// The default is set before the listener is attached, so it does not mark the field as
			// changed.
			jTextPaneFilterFunctionConstant.setText("20");
			// Every edit, including a setText call from code, runs validation, ticks the checkbox
			// and clears the loaded-file state. Replacing non-empty text fires both a remove and
			// an insert.
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new javax.swing.event.DocumentListener()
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
		}
		return jTextPaneFilterFunctionConstant;
	}


	private JCheckBox getJFilterFunctionConstantCheckBox()
	{
		if(jFilterFunctionConstantCheckBox == null)
		{
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(135, 155, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}





	public void update(byte[] readBuffer, int length)
	{
		System.out.println("windmillComponent");
		
		// readBuffer must hold at least 2 bytes, whatever length says. The values wrap at the byte
		// range.
		readBuffer[0]++;
		readBuffer[1]++;
	}

	private JComboBox<String> getJComboBoxControlOutput()
	{
		if(jComboBoxControlOutput == null)
		{
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(371, 499, 106, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			// The first addItem already selected "Analog 4-20mA" before this listener exists.
			// SelectedControlOutput keeps its default 0, which matches that item.
			jComboBoxControlOutput.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					int IsItemSelected;
					String calFunc;

					IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();

						if(calFunc.compareTo("Analog 4-20mA") == 0)
						{
							SelectedControlOutput = 0;
						}
						else if(calFunc.compareTo("PWM") == 0)
						{
							SelectedControlOutput = 1;
						}
						else if(calFunc.compareTo("Step. motor") == 0)
						{
							SelectedControlOutput = 2;
						}
						else if(calFunc.compareTo("Analog & datalog") == 0)
						{
							SelectedControlOutput = 3;
						}
						else if(calFunc.compareTo("Step. & datalog") == 0)
						{
							SelectedControlOutput = 4;
						}

						// As with the other fields, a selection ticks the checkbox and drops the
						// loaded settings file.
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
	
	private JCheckBox getJControlOutputCheckbox()
	{
		if(jControlOutputCheckbox == null)
		{
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(481, 504, 20, 20));
			jControlOutputCheckbox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}
	
	// Assemble the get-configuration request and start the transmit timer
	private void GetReadyToSendTheConfiguration()
	{
		int i, checksum, temp, count;
		serialGetConfMsg[0] = 0x02;
		Configpayloadlength = 0x00;
		serialGetConfMsg[1] = (byte)0xA1;
		serialGetConfMsg[2] = (byte)0x80;
		// Payload
		i = 3;
		Configpayloadlength++;
		serialGetConfMsg[++i] = 33;
		// The length is written only after the payload is counted, so it always matches the bytes
		// placed above.
		serialGetConfMsg[3] = (byte)Configpayloadlength;
		checksum = 0;
		// This covers indices 1 to length+3: everything after the 0x02 start byte up to the last
		// payload byte. For length 1, that is indices 1 to 4.
		for(count = 0; count <= Configpayloadlength + 2; count++)
		{
			// Negative Java bytes are first lifted to 0..255, so 0xA1 is complemented as 161 and
			// not as -95.
			if(serialGetConfMsg[count + 1] < 0)
			{
				temp = 0x100 + serialGetConfMsg[count + 1];
				// Each byte adds its 16-bit complement, and the sum is masked back to 16 bits.
				// Worked example: 0xFF5E + 0xFF7F + 0xFFFE + 0xFFDE gives 0xFEB9, so [5]=0xB9 and
				// [6]=0xFE.
				checksum = checksum + (temp ^ 0xFFFF);
			}
			else
			{
				checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
			}
			checksum = checksum & 0xFFFF;
		}
		serialGetConfMsg[++i] = (byte)(checksum);
		serialGetConfMsg[++i] = (byte)(checksum >> 8);
		
		if(serialPortHandler != null)
		{
			// The timer is armed before anything is written, so it runs even if the write below
			// throws.
			TimerToDo(40, 3);

			Byte dummyByte = (byte)0x02;
	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try
			{
				// Only one 0x02 byte goes out here. The assembled frame stays in serialGetConfMsg.
				for(count = 0; count < 1; count++)
				{
					outStream.write(dummyByte.byteValue());
				}
				// A successful write resets the counter, so only consecutive failures count toward
				// the limit.
				outputStreamFailCounter = 0;
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;
				// The error handler runs once the consecutive failures reach
				// gOutputStreamFailNumber. With a limit of 0 or less, the first failure triggers
				// it.
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private JPanel getJHBLCSettings()
	{
		if(jHBLCSettings == null)
		{
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));

			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"HB 2-Wire basic settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}
}
