package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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

public class HBLTWireRayen extends HBToolBase {
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingFileLoaded = false;
	private JLabel SoftwareVersion;
	boolean SettingRequiredLevelSelected = false;
	boolean PBandSelected = false;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean AlarmSettingsSelected = false;
	boolean FilterFunctionConstSelected = false;
	boolean AlarmDelaySeleceted = false;
	int SelectedControlOutput = 0;
	boolean ControlOutputSelected = false;

	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	private JTextPane jTextPane = null;
	private JPanel jPanelText = null;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;

	int payloadlength;
	int Configpayloadlength;

	Timer timer0;
	Timer timer1;
	// Get current configuration
	Timer timer2;
	Timer timer3;
	// No reply received
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;

	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;

	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	int gOutputStreamFailNumber = 0;

	int NotForThisSensorCounter = 0;

	private JLabel UpdateSucces;
	private JLabel UpdateSucces2;
	private JButton btnShowCurrentConf = null;
	private JLabel SettingFileName;
	private JButton btnShowCurrentConf2 = null;
	
	/**
	 * Dialogs are queued on the event thread because this can be called from java.util.Timer
	 * threads.
	 */
	private void ShowMessage(final String message) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert",
						JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		// NewHW true means the sensor answered the configuration request, so the read-back buttons
		// are shown and the wrong-sensor counter starts again from zero.
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Graphics.RED);
			UpdateSucces2.setForeground(Graphics.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			// With automatic update off, the configuration is never shown on its own; otherwise it
			// is shown only when the values on screen did not come from a setting file.
			if (WithoutAutomaticallyUpdate	) {
			  ShowConfigurationSelected = false;
			}
			else {
			  if (!SettingFileLoaded) {
			  ShowConfigurationSelected = true;
			  countDownForSync = 2;
			  }
			}
		}
	}

	/**
	 * All eight timers start at 10 s. The configuration and no-reply timers are later restarted
	 * with their own shorter delays.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
	}

	@Override
	protected void StopAllTimers() {
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
	}
	
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}
	
	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2);		
	}

	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4);		
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				// Each frame is the configuration payload plus six further bytes, so
				// serialGetConfMsg must hold at least Configpayloadlength + 6 non-null entries, or
				// the loop throws before anything is flagged as failed.
				for (int count = 0; count < Configpayloadlength + 6; count++) {
					// Each Byte is unboxed to an int, and OutputStream.write keeps only its low
					// eight bits.
					outStream.write(serialGetConfMsg[count]);
				}
				// The no-reply timer is armed only after the whole frame was written, so a
				// half-sent frame is never timed as if it were awaiting an answer.
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				// gOutputStreamFailNumber is 0 here, so a single failed write already calls
				// HandleOutputStreamError.
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}
			// This runs whether or not the write failed, so the request is sent again every 500 ms
			// until StopGetConfigurationsTimer cancels timers 2 and 3.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				// serialMsg must hold at least payloadlength + 6 non-null entries; a shorter array
				// ends the loop with an exception partway through the frame.
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}
			// This uses the same rule as ThisIsNewHWWeAreTalkingTo: with automatic update on and
			// no setting file loaded, the configuration is read back after a two-step countdown.
			if (WithoutAutomaticallyUpdate	) {
			  ShowConfigurationSelected = false;
			}
			else {
			if (!SettingFileLoaded)	
			{
			ShowConfigurationSelected = true;
			countDownForSync = 2;
			}
			}
			// The configuration read is pushed back 15 s so the sensor has time to apply the saved
			// values before it is queried.
			TimerToDo(15000, 2);
		}
	}

	private JTextField getJTextPanePBand() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(190, 102, 60, 25));
			jTextPanePBand.setText("30");
			jTextPanePBand.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							// setSelected does not fire ActionListeners, so the flag is copied by
							// hand to keep it matching the box.
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							// Any edit means the fields no longer match a loaded setting file, so
							// the file flag and file name are cleared.
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPanePBand;
	}

	private JTextField getjTextPaneAlarmDelay() {
		if (jTextPaneAlarmDelay == null) {
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(new Rectangle(24, 102, 60, 25));

			jTextPaneAlarmDelay.setText("10");
			// This follows the same rule as the PBand field: an edit ticks its checkbox and drops
			// the setting-file state.
			jTextPaneAlarmDelay.getDocument().addDocumentListener(
					new DocumentListener() {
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

	private JTextField getJTextPaneAlarmSetting() {
		if (jTextPaneAlarmSetting == null) {
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(24, 52, 60, 25));

			jTextPaneAlarmSetting.setText("80");
			// This follows the same rule as the PBand field, with the alarm-setting checkbox and
			// flag.
			jTextPaneAlarmSetting.getDocument().addDocumentListener(
					new DocumentListener() {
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

	

	private JCheckBox getJSettingRequiredLevelCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(300, 55, 20,
					20));
			// ActionListeners fire only on user clicks, so unticking by hand clears the flag while
			// programmatic ticks are mirrored in the field listeners.
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}

	private JCheckBox getjAlarmDelayCheckBox() {
		if (jAlarmDelayCheckBox == null) {
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(134, 104, 20, 20));
			jAlarmDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}

	private JCheckBox getjPBandCheckBox() {
		if (jPBandCheckBox == null) {
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(300, 104, 20, 20));
			jPBandCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}

	private JCheckBox getjAlarmSettingCheckBox() {
		if (jAlarmSettingCheckBox == null) {
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(new Rectangle(134, 54, 20, 20));
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false); // set textArea non-editable
			StyledDocument doc = jTextPane.getStyledDocument();

			Style def = StyleContext.getDefaultStyleContext().getStyle(
					StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);
			Style italic = doc.addStyle("italic", regular);

			StyleConstants.setItalic(italic, true);

			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);

			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);

			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);

			// Both headline styles are added under the name "large", so a later lookup of "large"
			// by name returns the last one added, while the local variables still point to their
			// own styles.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);

			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);

			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);

			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);

			try {
				// The text is inserted at offset 0 and then at getLength, so it always reads in
				// order; BadLocationException cannot occur for these offsets.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(
						doc.getLength(),
						"1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n",
						regular);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	private JPanel getJPanelText() {
		if (jPanelText == null) {

			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(24, 201, 60,
					25));
			jTextPaneFilterFunctionConstant.setText("20");
			// This follows the same rule as the PBand field, with the filter-constant checkbox and
			// flag.
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(
					new DocumentListener() {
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

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox
					.setBounds(new Rectangle(134, 202, 20, 20));
			jFilterFunctionConstantCheckBox
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						}
					});
		}
		return jFilterFunctionConstantCheckBox;
	}

	/**
	 * The length argument is ignored, and readBuffer must have at least two bytes. The first two
	 * bytes wrap from 127 to -128.
	 */
	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;

	}

	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(371, 571, 106, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addItem("Analog & EXT_PCB");
			jComboBoxControlOutput.addItem("PWM & EXT_PCB");

			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxControlOutput
							.getSelectedIndex();
					// The index is -1 when nothing is selected, for example while the list is
					// empty, and then nothing changes.
					if (IsItemSelected < 0) {
						return;
					}
					String calFunc = jComboBoxControlOutput.getItemAt(
							jComboBoxControlOutput.getSelectedIndex())
							.toString();

					// The match is on the item text, so these strings must equal the addItem
					// labels exactly. The codes 0 to 4 follow the list order, and any other text
					// keeps the previous SelectedControlOutput.
					if (calFunc.compareTo("Analog 4-20mA") == 0) {
						SelectedControlOutput = 0;
					} else if (calFunc.compareTo("PWM") == 0) {
						SelectedControlOutput = 1;
					} else if (calFunc.compareTo("Step. motor") == 0) {
						SelectedControlOutput = 2;
					} else if (calFunc.compareTo("Analog & EXT_PCB") == 0) {
						SelectedControlOutput = 3;
					} else if (calFunc.compareTo("PWM & EXT_PCB") == 0) {
						SelectedControlOutput = 4;
					}

					// Choosing an output counts as an edit, so the output is marked for sending
					// and the setting-file state is dropped, as in the text fields.
					jControlOutputCheckbox.setSelected(true);
					ControlOutputSelected = jControlOutputCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName
							.setText("-----------------------");

				}
			});
		}
		return jComboBoxControlOutput;
	}

	private JCheckBox getJControlOutputCheckbox() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(481, 576, 20, 20));
			jControlOutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

}
