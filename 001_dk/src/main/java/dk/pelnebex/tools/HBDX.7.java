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

public class HBDX extends HBToolBase {

	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmHysterese = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	
	
	private JCheckBox  jSettingRequiredLevelCheckBox = null;

	/* Keep track of main command from GUI*/
	boolean  SettingFileLoaded = false;
	boolean  SettingRequiredLevelSelected = false;
	boolean  PBandSelected = false;
	boolean  ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean  AlarmSettingsSelected = false;
	boolean  FilterFunctionConstSelected = false;
	boolean  AlarmDelaySeleceted= false;
	boolean  SelectedCalibrationFunction = false;
	int SelectedControlOutput = 0;
	boolean  CalibrationFunctionSelected = false;
	boolean  ControlOutputSelected = false;
	boolean  AlarmHystereseSelected = false;
	
	
	
	private JCheckBox  jAlarmHystereseCheckBox = null;
	private JCheckBox  jAlarmDelayCheckBox = null;
	private JCheckBox  jPBandCheckBox = null;
	private JCheckBox  jAlarmSettingCheckBox = null;
	private JComboBox< String> jComboBoxCalibrationFunction = null;
	private JCheckBox  jCalibrationFunctionCheckBox = null;
	
	private JTextPane jTextPane = null;
	private JPanel    jPanelText = null;
	
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength = 0;
	int Configpayloadlength = 0;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox  jFilterFunctionConstantCheckBox = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox  jControlOutputCheckbox = null;
	int gOutputStreamFailNumber;
	private JLabel SettingFileName;

	/**
	 * Sends the get-configuration frame. Does nothing when there is no serial port handler;
	 * otherwise the configuration timer is started even when the write failed.
	 */
	private void SendGetConfiguration(){
		
		 if (serialPortHandler != null) {
			 OutputStream outStream  = serialPortHandler.getSerialOutputStream();
			 
			//send the message
			 try {
				// Frame is the configuration payload plus 6 more bytes; serialGetConfMsg must hold
				// at least Configpayloadlength+6 entries or the loop throws
				// ArrayIndexOutOfBoundsException.
				for (int count = 0; count < Configpayloadlength+6; count++) {	
				  outStream.write(serialGetConfMsg[count]);
				}
				// The no-reply timer is started only after every byte was written, so a failed
				// write never arms it.
				StartNoReplyTimer();
				// A successful send clears the shared failure count; only consecutive failures
				// count toward gOutputStreamFailNumber.
				outputStreamFailCounter = 0;
				// The UART state machine is reset after the frame is out, so the reply is parsed
				// from a clean state.
				resetUartStateMachine();
			 }catch (IOException e1) {
				 // Each IOException adds one to the shared counter; the error handler runs once
				 // the count reaches gOutputStreamFailNumber, and again on every later failure
				 // until a send succeeds.
				 outputStreamFailCounter++;
				 if(outputStreamFailCounter >= gOutputStreamFailNumber){
					 HandleOutputStreamError();
				 }
				e1.printStackTrace();
			}
			//Start timer
			StartConfigurationTimer();
		 }
	}	
	
	/**
	 * Sends serialMsg (payloadlength+6 bytes) and then decides whether the displayed configuration
	 * should be re-read from the hardware afterwards.
	 */
	private void SendTheMessage(){
	  if (serialPortHandler != null) {
		 OutputStream outStream  = serialPortHandler.getSerialOutputStream();
		 
		//send the message
		 try {
			// serialMsg must hold at least payloadlength+6 entries; a null entry throws
			// NullPointerException when unboxed from Byte.
			for (int count = 0; count < payloadlength+6; count++) {	
			  outStream.write(serialMsg[count]);
			}
			outputStreamFailCounter = 0;
			resetUartStateMachine();
		 }catch (IOException e1) {
			 outputStreamFailCounter++;
			 if(outputStreamFailCounter >= gOutputStreamFailNumber){
				 HandleOutputStreamError();
			 }
			e1.printStackTrace();
		}
		
		//Check if it should take the new values or fall back the old values
		if(WithoutAutomaticallyUpdate){
			/*2. If config file loaded without 'read configuration from hardwre':*/
			ShowConfigurationSelected=false;
		}else if(SettingFileLoaded==false){
			/*1. Sync set and displayed configuration*/
			ShowConfigurationSelected=true;
			// Set together with ShowConfigurationSelected so a configuration read-back follows the
			// set; the value 2 is the count used by that sync.
			countDownForSync = 2;	
		}
		
		//Start timer
	    TimerToDo(3500,2);  
      }
	
	}
	
	/**
	 * Same send and failure counting as SendTheMessage, but with no sync flags and no timer, so
	 * nothing is scheduled after a bootload frame.
	 */
	private void SendTheBootloadMessage(){
		
		  if (serialPortHandler != null) {
			 OutputStream outStream  = serialPortHandler.getSerialOutputStream();
			 
			//send the message
			 try {
				for (int count = 0; count < payloadlength+6; count++) {	
				  outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			 }catch (IOException e1) {
				 outputStreamFailCounter++;
				 if(outputStreamFailCounter >= gOutputStreamFailNumber){
					 HandleOutputStreamError();
				 }
				e1.printStackTrace();
			}
			
		  }
		
	}
	
	private JTextField getJTextPanePBand() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(25, 252, 60, 25));
			// setText here runs before the listener is added, so the default value does not tick
			// the checkbox or clear SettingFileLoaded.
			jTextPanePBand.setText("10");
			// Any edit, including one made by code with setText, ticks the matching checkbox so
			// the field is included in the next set, clears SettingFileLoaded and blanks the shown
			// file name. The checkbox must already exist, or the listener throws
			// NullPointerException.
			jTextPanePBand.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					// Validation runs before the checkbox is ticked, on every single insert or
					// remove, so partial input such as an empty field is validated too.
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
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
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPanePBand;
	}
	

	private JTextField getjTextPaneAlarmHysterese() {
		if (jTextPaneAlarmHysterese == null) {
			jTextPaneAlarmHysterese = new JTextField();
			jTextPaneAlarmHysterese.setBounds(new Rectangle(24, 113, 60, 25));
			jTextPaneAlarmHysterese.setText("2");
			// Same listener rule as the P-band field: an edit ticks the hysteresis checkbox and
			// marks the settings as no longer coming from a file.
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
		if (jTextPaneAlarmDelay == null) {
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(new Rectangle(25, 354, 60, 25));
			jTextPaneAlarmDelay.setText("2");
			// Same listener rule: an edit ticks the alarm delay checkbox and clears
			// SettingFileLoaded.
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
	
	private JTextField getJTextPaneAlarmSetting() {
		if (jTextPaneAlarmSetting == null) {
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(25, 304, 60, 25));
			jTextPaneAlarmSetting.setText("80");
			// Same listener rule: an edit ticks the alarm setting checkbox and clears
			// SettingFileLoaded.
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
	
	private JCheckBox getJSettingRequiredLevelCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			// Each checkbox listener only mirrors its own state into the matching flag, so
			// unticking it drops that value from the next set without touching the field.
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}
	
	private JCheckBox getjAlarmHystereseCheckBox() {
		if (jAlarmHystereseCheckBox == null) {
			jAlarmHystereseCheckBox = new JCheckBox();
			jAlarmHystereseCheckBox.setBounds(new Rectangle(134, 115, 20, 20));
			jAlarmHystereseCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				}
			});
		}
		return jAlarmHystereseCheckBox;
	}
	
	private JCheckBox getjAlarmDelayCheckBox() {
		if (jAlarmDelayCheckBox == null) {
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(135, 356, 20, 20));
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
			jPBandCheckBox.setBounds(new Rectangle(135, 254, 20, 20));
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
			jAlarmSettingCheckBox.setBounds(new Rectangle(135, 306, 20, 20));
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox;
	}

	private JComboBox<String> getJComboBoxCalibrationFunction() {
		if (jComboBoxCalibrationFunction == null) {
			jComboBoxCalibrationFunction = new JComboBox<String>();
			jComboBoxCalibrationFunction.setBounds(new Rectangle(185, 252, 60, 25));
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			// Item text is mapped to the flag: "ON" gives true, "OFF" gives false. Any other text
			// leaves SelectedCalibrationFunction unchanged but still ticks the checkbox.
			jComboBoxCalibrationFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	int IsItemSelected;
					String calFunc;
					
					IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					// An index of -1 means no selection, and then nothing is changed.
					if(IsItemSelected >= 0 ){
						calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
						if(calFunc.compareTo("OFF") == 0){
					    	SelectedCalibrationFunction = false;
					    }else if(calFunc.compareTo("ON") == 0){
						    SelectedCalibrationFunction = true;
					    }
					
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

	
	private JCheckBox getJCalibrationFunctionCheckBox() {
		if (jCalibrationFunctionCheckBox == null) {
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setBounds(new Rectangle(305, 254, 20, 20));
			jCalibrationFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

	
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
		
			
			//build attribute set for text formating
			StyledDocument doc = jTextPane.getStyledDocument();
		    Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		    Style regular = doc.addStyle("regular", def);
		    Style s1 = doc.addStyle("italic", regular);
		    StyleConstants.setItalic(s1, true);
		    Style s = doc.addStyle("bold", regular);
		    StyleConstants.setBold(s, true);
		    Style s4 = doc.addStyle("small", regular);
		    StyleConstants.setFontSize(s4, 10);
		    Style s5 = doc.addStyle("large", regular);
		    StyleConstants.setFontSize(s5, 16);
		    // The name "large" is registered three times, and each addStyle call replaces the
		    // earlier one. s6 (bold, 16) is used below through its reference, not looked up by
		    // name.
		    Style s6 = doc.addStyle("large", s);
		    StyleConstants.setFontSize(s6, 16);
		    Style s7 = doc.addStyle("large", s);
		    StyleConstants.setFontSize(s7, 14);
		    Style s2 = doc.addStyle("superscript", regular);
		    StyleConstants.setSuperscript(s2, true);
		      
		    Style s3 = doc.addStyle("highlight", regular);
		    StyleConstants.setBackground(s3, Color.yellow);
			   
            try {
            	// The heading is inserted at offset 0 and the body at the current document length,
            	// so the body always follows the heading.
            	doc.insertString(0, "Configuration Instruction:\n\n", s6);  
            	doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Set Configuration' or 'Reset to default'\n" , regular);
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
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(185, 152, 60, 25));
			jTextPaneFilterFunctionConstant.setText("2");
			// Same listener rule: an edit ticks the filter constant checkbox and clears
			// SettingFileLoaded.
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

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(305, 154, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}
	
	/**
	 * Increments the first two bytes of the caller's buffer in place; length is not checked, so a
	 * buffer shorter than 2 throws ArrayIndexOutOfBoundsException.
	 */
	public void update (byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}

	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(366, 474, 105, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("Puls");
			jComboBoxControlOutput.addItem("Analog & datalog");
			// Item text is mapped to SelectedControlOutput: "Analog 4-20mA" is 0, "Puls" is 1,
			// "Analog & datalog" is 2. Renaming an item without changing this mapping leaves the
			// old value in place.
			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	int IsItemSelected;
					String calFunc;
					
					IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					if(IsItemSelected >= 0 ){
						calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();
						if(calFunc.compareTo("Analog 4-20mA") == 0){
					    	SelectedControlOutput = 0;
					    }else if(calFunc.compareTo("Puls") == 0){
						    SelectedControlOutput = 1;
					    }else if(calFunc.compareTo("Analog & datalog") == 0){
						    SelectedControlOutput = 2;
					    }
					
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
	
}
