package dk.pelnebex.tools;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDX extends HBToolBase
{
	private JCheckBox jSettingRequiredLevelCheckBox;
	
	/**
	 * This flag is false whenever a setting has changed since the settings file was loaded.
	 */
	boolean SettingFileLoaded;
	
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	/**
	 * 0 means HBDX and 1 means HBCP, as set by the device combo box.
	 */
	int SelectedHBDX_HBCP;
	boolean CalibrationFunctionSelected;
	boolean SPANCalSelected;
	boolean SettingHighLowAlarmSelected;
	boolean AlarmRelayFunctionSelected;
	boolean RunInSignalSelected;
	boolean SelectedControlLevelMode;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean HBDX_HBCPSelected;
	boolean ControlOuputSettingSelected;
	boolean HBCPLowLimitAlarmSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
        boolean ValveFilterCloseSelected;
	boolean AlarmHystereseSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	
	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JCheckBox jControlOutputCheckbox;
	private JCheckBox jControlOutputSettingCheckbox;
	
	/**
	 * This counts calls to closeFrame. Timers stop only once the count is at least 1.
	 */
	int NotForThisSensorCounter;
	
	private JCheckBox jSettingHighLowAlarmCheckBox;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JCheckBox jRunInSignalCheckbox;
	private JCheckBox jControlLevelModeCheckbox;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox jTempCalCheckbox;
	private JCheckBox jSPANCalCheckbox;
	private JLabel SettingFileName;
	private JCheckBox RampFuncCheckBox;

	private JCheckBox ValveFilterCheckBox;

	private JCheckBox SendAllDataCheckBox;
	private JLabel label_8;
	private JPanel HBDXAdvSettingsPanel;
	private JCheckBox HBDX_HBCPCheckBox;
	private JComboBox<String> comboBoxHBDX_HBCP;
	private JTextField textFieldHBCPLowLimitAlarm;
	private JLabel HBCPLowLimitAlarmText;
	private JCheckBox HBCPLowLimitCheckBox;

	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;

	/**
	 * The check box is created lazily on first call and returned as the same instance afterwards.
	 * Its listener sets or clears every selectable setting box in one step.
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			// The second setBounds call replaces this one, so the box ends up at 578,550 with size
			// 20x20.
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(578, 550, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// Each box is set first and its flag is then read back from the box. This
					// keeps every flag equal to what its box shows.
					if(SendAllDataCheckBox.isSelected()==true)
					{

						// This only sets boxes programmatically. Their own listeners may not run
						// for these changes, which is why each flag is copied by hand right after.
						jSettingRequiredLevelCheckBox.setSelected(true);
						SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();

						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

						jSettingHighLowAlarmCheckBox.setSelected(true);
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

						jAlarmHystereseCheckBox.setSelected(true);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputSettingCheckbox.setSelected(true);
						ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
						
						jRunInSignalCheckbox.setSelected(true);
						RunInSignalSelected = jRunInSignalCheckbox.isSelected();

						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();						

						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						RampFuncCheckBox.setSelected(true);
						RampFunctionSelected = RampFuncCheckBox.isSelected();

						ValveFilterCheckBox.setSelected(true);
						ValveFilterSelected = ValveFilterCheckBox.isSelected();
                                                
                                                ValveFilterCloseCheckBox.setSelected(true);
						ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

						// The COM offsets, temperature and SPAN calibration boxes follow "select
						// all" only with administrator rights. Without them, their flags keep
						// their earlier values.
						if(administratorRights)
						{
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected(); 

							jTempCalCheckbox.setSelected(true);
							TempCalSeleceted = jTempCalCheckbox.isSelected();
							
							jSPANCalCheckbox.setSelected(true);
							SPANCalSelected = jSPANCalCheckbox.isSelected();

							// The control output box is already set above, so repeating it here
							// leaves the result unchanged.
							jControlOutputCheckbox.setSelected(true);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
						}
					}
					else
					{
						// This mirrors the select branch: every box is cleared and its flag read
						// back.
						jSettingRequiredLevelCheckBox.setSelected(false);
						SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

						jPBandCheckBox.setSelected(false);
						PBandSelected = jPBandCheckBox.isSelected();

						jAlarmSettingCheckBox.setSelected(false);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

						jSettingHighLowAlarmCheckBox.setSelected(false);
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

						jAlarmHystereseCheckBox.setSelected(false);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

						jAlarmRelayFunctionCheckBox.setSelected(false);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(false);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputSettingCheckbox.setSelected(false);
						ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
						
						jRunInSignalCheckbox.setSelected(false);
						RunInSignalSelected = jRunInSignalCheckbox.isSelected();

						jControlLevelModeCheckbox.setSelected(false);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();						

						jControlOutputCheckbox.setSelected(false);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						RampFuncCheckBox.setSelected(false);
						RampFunctionSelected = RampFuncCheckBox.isSelected();

						ValveFilterCheckBox.setSelected(false);
						ValveFilterSelected = ValveFilterCheckBox.isSelected();
                                                
                                                ValveFilterCloseCheckBox.setSelected(false);
						ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

						// Unticking also leaves the administrator-only boxes alone when rights are
						// missing.
						if(administratorRights)
						{
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected(); 

							jTempCalCheckbox.setSelected(false);
							TempCalSeleceted = jTempCalCheckbox.isSelected();
							
							jSPANCalCheckbox.setSelected(false);
							SPANCalSelected = jSPANCalCheckbox.isSelected();

							jControlOutputCheckbox.setSelected(false);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
						}
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("Select all data");
			label_8.setBounds(new Rectangle(587, 479, 142, 15));
			// The later setBounds call wins, so the label sits at 606,554 with size 88x15.
			label_8.setBounds(606, 554, 88, 15);
		}
		return label_8;
	}

	private JPanel getHBDXAdvSettingsPanel() {
		if (HBDXAdvSettingsPanel == null) {
			HBDXAdvSettingsPanel = new JPanel();
			// The panel uses GridBagLayout, so these bounds place only the panel itself and not
			// its children.
			HBDXAdvSettingsPanel.setBounds(new Rectangle(12, 14, 513, 367));
			HBDXAdvSettingsPanel.setLayout(new GridBagLayout());

			javax.swing.border.Border jAdvSettingsBorder = BorderFactory.createEtchedBorder();
			javax.swing.border.Border titledAdvSettingsBorder = BorderFactory.createTitledBorder(jAdvSettingsBorder,"HBDX/CP advanced settings:");

			HBDXAdvSettingsPanel.setBorder(titledAdvSettingsBorder);
		}
		return HBDXAdvSettingsPanel;
	}

	private JCheckBox getHBDX_HBCPCheckBox() {
		if (HBDX_HBCPCheckBox == null) {
			HBDX_HBCPCheckBox = new JCheckBox();
			HBDX_HBCPCheckBox.setBounds(new Rectangle(492, 476, 20, 20));
			HBDX_HBCPCheckBox.setBounds(492, 528, 20, 20);
			// The box starts disabled. Its flag changes only when the user clicks it or when the
			// device combo box sets it.
			HBDX_HBCPCheckBox.setEnabled(false);
			HBDX_HBCPCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					HBDX_HBCPSelected = HBDX_HBCPCheckBox.isSelected();
				}
			});

		}
		return HBDX_HBCPCheckBox;
	}

	private JComboBox<String> getComboBoxHBDX_HBCP() {
		if (comboBoxHBDX_HBCP == null) {
			comboBoxHBDX_HBCP = new JComboBox<String>();
			comboBoxHBDX_HBCP.setBounds(new Rectangle(366, 474, 105, 25));
			comboBoxHBDX_HBCP.setBounds(366, 523, 82, 25);
			comboBoxHBDX_HBCP.addItem("HBDX");
			comboBoxHBDX_HBCP.addItem("HBCP");
			// The combo box starts disabled, and its first item is HBDX.
			comboBoxHBDX_HBCP.setEnabled(false);
			comboBoxHBDX_HBCP.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// getSelectedIndex returns -1 when nothing is selected. In that case no flag
					// changes and the settings file stays marked as loaded.
					int IsItemSelected = comboBoxHBDX_HBCP.getSelectedIndex();

					if(IsItemSelected>=0)
					{
						String calFunc = comboBoxHBDX_HBCP.getItemAt(comboBoxHBDX_HBCP.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("HBDX")==0)
						{
							// 0 stands for HBDX and 1 for HBCP. Any other item text leaves the
							// earlier value in place but still marks the box and clears the loaded
							// file.
							SelectedHBDX_HBCP = 0;

							SelectedControlLevelMode = true;
							fadeoutControl(false);

							jControlLevelModeCheckbox.setSelected(true);
							ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						}
						else
						{
							if(calFunc.compareTo("HBCP")==0)
							{
								SelectedHBDX_HBCP = 1;
								// In HBCP mode the required-level and P-band settings are cleared,
								// so they are not chosen for sending.
								SelectedControlLevelMode = false;

								fadeoutControl(true);

								jSettingRequiredLevelCheckBox.setSelected(false);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

								jPBandCheckBox.setSelected(false);
								PBandSelected = jPBandCheckBox.isSelected();

								// Both branches tick the control-level-mode box. Only
								// SelectedControlLevelMode records which device type was picked.
								jControlLevelModeCheckbox.setSelected(true);
								ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
							}
						}

						// Choosing a device type also selects it for sending and marks the loaded
						// settings file as stale. It does this by clearing the flag and showing
						// dashes in place of the file name.
						HBDX_HBCPCheckBox.setSelected(true);
						HBDX_HBCPSelected = HBDX_HBCPCheckBox.isSelected();
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");	
					}
				}
			});

		}
		return comboBoxHBDX_HBCP;
	}

	private JTextField getTextFieldHBCPLowLimitAlarm() {
		if (textFieldHBCPLowLimitAlarm == null) {
			textFieldHBCPLowLimitAlarm = new JTextField();
			// 50 is the starting low-limit value. Setting it here happens before the listener is
			// attached, so it does not tick the box.
			textFieldHBCPLowLimitAlarm.setText("50");
			textFieldHBCPLowLimitAlarm.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldHBCPLowLimitAlarm.setBounds(185, 355, 60, 25);
			// The field starts hidden, together with its label and check box.
			textFieldHBCPLowLimitAlarm.setVisible(false);
			// Every edit, including each inserted or removed character, validates the input, ticks
			// the low-limit box and marks the settings file as stale. Typing a value therefore
			// always selects it for sending.
			textFieldHBCPLowLimitAlarm.getDocument().addDocumentListener(new DocumentListener()
			{ 
				// Plain text fields do not normally fire changedUpdate, but it is handled the same
				// way as the other two events.
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					HBCPLowLimitCheckBox.setSelected(true);
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					HBCPLowLimitCheckBox.setSelected(true);
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					HBCPLowLimitCheckBox.setSelected(true);
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldHBCPLowLimitAlarm;
	}

	private JLabel getHBCPLowLimitAlarmText() {
		if (HBCPLowLimitAlarmText == null) {
			HBCPLowLimitAlarmText = new JLabel();
			HBCPLowLimitAlarmText.setText("HBCP low limit alarm:");
			HBCPLowLimitAlarmText.setBounds(new Rectangle(185, 182, 92, 15));
			HBCPLowLimitAlarmText.setBounds(185, 334, 146, 15);
			HBCPLowLimitAlarmText.setVisible(false);
		}
		return HBCPLowLimitAlarmText;
	}

	private JCheckBox getHBCPLowLimitCheckBox() {
		if (HBCPLowLimitCheckBox == null) {
			HBCPLowLimitCheckBox = new JCheckBox();
			HBCPLowLimitCheckBox.setBounds(new Rectangle(305, 254, 20, 20));
			HBCPLowLimitCheckBox.setBounds(305, 354, 20, 20);
			HBCPLowLimitCheckBox.setVisible(false);
			HBCPLowLimitCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
				}
			});
		}
		return HBCPLowLimitCheckBox;
	}

	private JTextField getValveFilterClosetextEditField() {
		if (ValveFilterClosetextEditField == null) {
			ValveFilterClosetextEditField = new JTextField();
			// 5 is the starting close value. It is set before the listener exists, so it does not
			// count as an edit.
			ValveFilterClosetextEditField.setText("5");
			ValveFilterClosetextEditField.setBounds(new Rectangle(24, 113, 60, 25));
			ValveFilterClosetextEditField.setBounds(24, 267, 60, 25);
			ValveFilterClosetextEditField.setVisible(false);
			// Same pattern as the low-limit field: any edit validates, ticks the
			// valve-filter-close box and clears the loaded file name.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener()
			{ 
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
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

	private JCheckBox getValveFilterCloseCheckBox() {
		if (ValveFilterCloseCheckBox == null) {
			ValveFilterCloseCheckBox = new JCheckBox();
			ValveFilterCloseCheckBox.setBounds(new Rectangle(134, 115, 20, 20));
			ValveFilterCloseCheckBox.setBounds(134, 269, 20, 20);
			ValveFilterCloseCheckBox.setVisible(false);
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}

	private void closeFrame()
	{
		// A threshold of 1 means the first call never stops the timers; only the second and later
		// calls do.
		if(NotForThisSensorCounter >= 1)
		{		
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			
			TimerToDo(150,1);
		}
		
		// The counter rises on every call, so the first call only counts and each later call stops
		// both timers and schedules the follow-up step.
		NotForThisSensorCounter++;	
	}   
	
	private void SendWindowsCloseEvent()
	{
		// This builds a WINDOW_CLOSING event and dispatches it to this window, so closing goes
		// through the same listeners as a user closing it.
		WindowEvent closeWindow = new WindowEvent(this,java.awt.event.WindowEvent.WINDOW_CLOSING);
		dispatchEvent(closeWindow);
	}

	private void ShowAllParameters()
	{
	}
}
