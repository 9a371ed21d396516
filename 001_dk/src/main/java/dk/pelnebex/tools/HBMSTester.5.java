package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Desktop;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBMSTester extends HBToolBase {

	private JPanel jPanel9 = null;
	private JTextField jTextPaneChangeSetpoint = null;
	private JCheckBox jSetpointCheckBox = null;
	private JLabel jLabelPicture1 = null;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	private javax.swing.JTextPane BootloadtextPane = null;
	boolean SetPointSelected;
	Byte[] serialMsg;
	int payloadlength;
	private JCheckBox MinimumValveOpening;
	boolean MinimumValveOpeningSelected;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	boolean RampFunctionSelected;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JCheckBox ValveFilterCheckBox;
	boolean ValveFilterSelected;
	private JLabel ValveClosingFilterlabel;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	boolean ValveFilterCloseSelected;
	private javax.swing.JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	boolean RefrigerantFunctionSelected;
	int SelectedRefrigerantType;
	private JLabel PackageSend;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JTextField MinimumValveOpeningtextField;

	/**
	 * This method initializes comboBoxRefrigerant	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private javax.swing.JComboBox<String> getComboBoxRefrigerant() {
		// Built once on first call and reused afterwards. Like the other getters, it holds
		// absolute bounds because the panel uses a null layout.
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new javax.swing.JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(190, 302, 106, 25));

			// The order of these items must match the type numbers 0..9 assigned in the listener
			// below.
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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = 0;
					IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected >= 0) {
						// Maps the item text to the refrigerant type number. If the text matches
						// no branch, SelectedRefrigerantType keeps its previous value.
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if (calFunc.compareTo("NH3") == 0) {
							SelectedRefrigerantType = 0;
						}
						else if (calFunc.compareTo("CO2") == 0) {
							SelectedRefrigerantType = 1;
						}
						else if (calFunc.compareTo("OIL") == 0) {
							SelectedRefrigerantType = 2;
						}
						else if (calFunc.compareTo("HFC R134a") == 0) {
							SelectedRefrigerantType = 3;
						}
						else if (calFunc.compareTo("HFC R507") == 0) {
							SelectedRefrigerantType = 4;
						}
						else if (calFunc.compareTo("HFC R404A") == 0) {
							SelectedRefrigerantType = 5;
						}
						else if (calFunc.compareTo("HFC R407C") == 0) {
							SelectedRefrigerantType = 6;
						}
						else if (calFunc.compareTo("HFC R410A") == 0) {
							SelectedRefrigerantType = 7;
						}
						else if (calFunc.compareTo("HFC R22") == 0) {
							SelectedRefrigerantType = 8;
						}
						else if (calFunc.compareTo("HFC R1234ZE") == 0) {
							SelectedRefrigerantType = 9;
						}
						// Any change of refrigerant ticks its checkbox. It also marks the settings
						// as no longer coming from a loaded file, and blanks the file name shown.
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

	/**
	 * This method initializes checkBoxRefrigerant	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxRefrigerant() {
		// The checkbox is read by the combo box listener. It must exist before the first selection
		// event, or that listener fails on a null field.
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(316, 302, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				}
			});
		}
		return checkBoxRefrigerant;
	}

	/**
	 * This method initializes ValveClosingFilterlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getValveClosingFilterlabel() {
		if (ValveClosingFilterlabel == null) {
			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			// This later bounds call replaces the Rectangle set just before, so it decides the
			// label's placement. The same pattern applies in the getters that follow.
			ValveClosingFilterlabel.setBounds(25, 484, 165, 15);
		}
		return ValveClosingFilterlabel;
	}

	/**
	 * This method initializes ValveFilterClosetextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getValveFilterClosetextEditField() {
		if (ValveFilterClosetextEditField == null) {
			ValveFilterClosetextEditField = new JTextField();
			ValveFilterClosetextEditField.setText("5");
			ValveFilterClosetextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFilterClosetextEditField.setBounds(25, 504, 60, 25);
			// Every edit, whether insert, remove or attribute change, revalidates the inputs and
			// ticks the matching checkbox. It also drops the loaded-file state. The checkbox field
			// must be created before the user can type here.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return ValveFilterClosetextEditField;
	}

	/**
	 * This method initializes ValveFilterCloseCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getValveFilterCloseCheckBox() {
		if (ValveFilterCloseCheckBox == null) {
			ValveFilterCloseCheckBox = new JCheckBox();
			ValveFilterCloseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCloseCheckBox.setBounds(135, 509, 20, 20);
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The checkbox only mirrors its own state into the flag. Unticking it clears
					// the flag even though the text field keeps its value.
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();		
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}

	/**
	 * This method initializes ValveOpeningFilterlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getValveOpeningFilterlabel() {
		if (ValveOpeningFilterlabel == null) {
			ValveOpeningFilterlabel = new JLabel();
			ValveOpeningFilterlabel.setText("Valve speed open % in sec.:");
			ValveOpeningFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveOpeningFilterlabel.setBounds(25, 432, 155, 15);
		}
		return ValveOpeningFilterlabel;
	}

	/**
	 * This method initializes ValveFiltertextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getValveFiltertextEditField() {
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFiltertextEditField.setBounds(25, 452, 60, 25);
			// Same edit handling as the closing-speed field, tied to ValveFilterCheckBox.
			ValveFiltertextEditField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							ValveFilterCheckBox.setSelected(true);
							ValveFilterSelected = ValveFilterCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							ValveFilterCheckBox.setSelected(true);
							ValveFilterSelected = ValveFilterCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							ValveFilterCheckBox.setSelected(true);
							ValveFilterSelected = ValveFilterCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return ValveFiltertextEditField;
	}

	/**
	 * This method initializes ValveFilterCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getValveFilterCheckBox() {
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCheckBox.setBounds(135, 452, 20, 20);
			ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterSelected = ValveFilterCheckBox.isSelected();		
				}
			});
		}
		return ValveFilterCheckBox;
	}

	/**
	 * This method initializes RampFunctionText	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRampFunctionText() {
		if (RampFunctionText == null) {
			RampFunctionText = new JLabel();
			RampFunctionText.setText("Ramp startup % in sec.:");
			RampFunctionText.setBounds(new Rectangle(23, 29, 113, 15));
			RampFunctionText.setBounds(25, 382, 146, 15);
		}
		return RampFunctionText;
	}

	/**
	 * This method initializes RampFunctionTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRampFunctionTextField() {
		if (RampFunctionTextField == null) {
			RampFunctionTextField = new JTextField();
			RampFunctionTextField.setText("5");
			RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
			RampFunctionTextField.setBounds(25, 402, 60, 25);
			// Same edit handling, tied to RampFunctionCheckBox.
			RampFunctionTextField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return RampFunctionTextField;
	}

	/**
	 * This method initializes RampFunctionCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getRampFunctionCheckBox() {
		if (RampFunctionCheckBox == null) {
			RampFunctionCheckBox = new JCheckBox();
			RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			RampFunctionCheckBox.setBounds(135, 405, 20, 20);
			RampFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RampFunctionSelected = RampFunctionCheckBox.isSelected();		
				}
			});
		}
		return RampFunctionCheckBox;
	}

	/**
	 * This method initializes MinimumValveOpening	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getMinimumValveOpening() {
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
			MinimumValveOpening.setBounds(135, 356, 20, 20);
			MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();		
				}
			});
		}
		return MinimumValveOpening;
	}

	/**
	 * This method initializes MinimumValveOpeningtextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMinimumValveOpeningtextField() {
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new JTextField();
			// Defaults to 0, unlike the other speed fields, which default to 5.
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(25, 351, 60, 25);
			// Same edit handling, tied to the MinimumValveOpening checkbox.
			MinimumValveOpeningtextField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							MinimumValveOpening.setSelected(true);
							MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							MinimumValveOpening.setSelected(true);
							MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							MinimumValveOpening.setSelected(true);
							MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return MinimumValveOpeningtextField;
	}

	/**
	 * This method initializes jPanel9	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel9() {
		if (jPanel9 == null) {

			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			// Placeholder progress line, shown until bootloading reports counts.
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			// Clicking the logo opens the vendor page in the system browser. URI and browse errors
			// are only printed, so a failed click leaves the UI unchanged.
			jLabelPicture1.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.valve-vendor.example/en/");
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
			// With a null layout, every child relies on its own setBounds.
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);
			JScrollPane scrollPane = new JScrollPane();		
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);
			// Read-only log area. It is created inside getJPanel9, so it exists only after the
			// panel has been built.
			BootloadtextPane = new javax.swing.JTextPane();
			scrollPane.setViewportView(BootloadtextPane);		    
			BootloadtextPane.setEditable(false);

		}
		return jPanel9;
	}

	/**
	 * This method initializes jTextPaneChangeSetpoint	
	 * 	
	 * @return JTextField	
	 */
	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeSetpoint == null) {
			jTextPaneChangeSetpoint = new JTextField();
			jTextPaneChangeSetpoint.setBounds(new Rectangle(25, 202, 60, 25));
			// The default setpoint is 35.
			jTextPaneChangeSetpoint.setText("35");
			// Same edit handling, tied to jSetpointCheckBox.
			jTextPaneChangeSetpoint.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							jSetpointCheckBox.setSelected(true);
							SetPointSelected = jSetpointCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jSetpointCheckBox.setSelected(true);
							SetPointSelected = jSetpointCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							jSetpointCheckBox.setSelected(true);
							SetPointSelected = jSetpointCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneChangeSetpoint;
	}
	
		
	/**
	 * Builds the start-bootload frame in serialMsg. The frame has a 0x02 lead byte, two header
	 * bytes, a length byte at index 3, the 0x60 command at index 4, and a 16-bit checksum at
	 * indexes 5 and 6. serialMsg must already hold at least seven slots. Indexes 1 to 4 must be
	 * non-null, because they are unboxed when the checksum is summed.
	 */
	private void SendStartBootload()
	{
			int count;							/* Looping variable */
			int checksum;						/* Running 16-bit checksum */
			int temp;
			boolean optionFail;
			optionFail = false;
			count = 0;
			payloadlength = 0;
			checksum = 0;
			Byte dummy;
			int i=0;
				
			// Index 0 is left out of the checksum, which starts at index 1.
			serialMsg[i++] = 0x02;
		    serialMsg[i++] = 0x20;
		    // Stored as a negative Byte (-128), so the checksum loop takes its unsigned branch for
		    // it.
		    serialMsg[i++] = (byte)0x80;
			
			// The payload is only the command byte, so the length is 1.
			payloadlength ++;
			/* index 3 holds the payload length, the command goes after it */
			serialMsg[++i] = 0x60;
			
			if ( !optionFail )
			{				    
				// The length byte is written after the command, but it sits at index 3, ahead of
				// it. It must be set before the checksum loop, which reads it.
				serialMsg[3] = (byte)payloadlength;
					
				/* generate checksum */
				for ( count = 0; count <= (payloadlength + 2); checksum &= 0xffff, count++ ){
					// Java bytes are signed, so values above 0x7f read as negative. Adding 256
					// restores the unsigned 0..255 value before the XOR.
					if(serialMsg[1+count] < 0)
					{
						temp = ( 256 + serialMsg[1 + count] ) ;
						checksum += temp ^ 0xffff ;
					}					
					else
					{
						checksum += (serialMsg[1 + count] ) ^ 0xffff ;
					}					
				};
							
				// Low byte first, then high byte. For the example that is 0xfb at index 5 and 0xfe
				// at index 6.
				serialMsg[++i] = (byte)checksum;
				serialMsg[++i] = (byte)(checksum >> 8); 
							
			if(serialPortHandler!=null){			
			    // Starts timer 9 with 40 before anything is written to the port.
			    TimerToDo(40, 9);
				dummy = (byte)0x02;				       
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(count = 0; count<1; count++)
					{					
						outStream.write(dummy);	
					}				
					// One successful write resets the run of consecutive failures.
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter ++ ;			   
					// HandleOutputStreamError is called only once gOutputStreamFailNumber write
					// failures have happened in a row. If the limit is 0 or less, the first
					// failure triggers it.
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
}
