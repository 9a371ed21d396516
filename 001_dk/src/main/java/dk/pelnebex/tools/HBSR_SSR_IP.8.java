package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBSR_SSR_IP extends HBToolBase{
		
	
	private javax.swing.JTabbedPane jTabbedPane;
	private javax.swing.JTextField jTextPaneAlarmHysterese;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterFunctionConstSelected;
	boolean HeaterSetPointSelected;
	boolean SelectedHighLowAlarm;
	boolean SelectedCalibrationFunction;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedCalibrateSetPoint;
	boolean AlarmHystereseSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	private javax.swing.JCheckBox jAlarmHystereseCheckBox;
	private javax.swing.JTextField jTextPaneFilterFunctionConstant;
	private javax.swing.JCheckBox jFilterFunctionConstantCheckBox;
	javax.swing.JFileChooser fc;
	BufferedReader inputReader;
	boolean AdministratorRights;
	JLabel lblSetZeroCalibration;
	boolean SetTriggerSetPointSelected;

	int versionNumberAfter21082012Year;
	int versionNumberAfter21082012Month;
	/**
	 * This method initializes jRestoreSettingButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(209, 449, 165, 35));
			jRestoreSettingButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// The chooser is reset every time so that only the text-file filter is
							// offered and no earlier selection is preselected.
							fc.setAcceptAllFileFilterUsed(false);
							fc.resetChoosableFileFilters(); 
							fc.setSelectedFile(new File(""));
							fc.addChoosableFileFilter(new TextFileFilter());
							int returnVal = fc.showOpenDialog(getJPanel10());
							if (returnVal == JFileChooser.APPROVE_OPTION) { // it returns 0 as well
								File file = fc.getSelectedFile();
								String line = null;
								try {
									// The reader is never closed on any path, so the file handle
									// stays open until the reader is garbage collected.
									inputReader = new BufferedReader(new FileReader(file));
									try {
										line = inputReader.readLine(); //Read file header
										// The first line must match the header exactly. A missing
										// or different header leaves every field unchanged and
										// shows the error dialog instead.
										if (line != null && line.compareTo("HBLC-R-IP Setting file") == 0) 
										{
											// The lines after the header are read in a fixed
											// order: calibrate set point, alarm hysteresis, filter
											// constant, NO/NC, calibration function, trigger
											// point, then the admin marker with three more values.
											// Reordering these reads breaks compatibility with
											// existing settings files.
											line = inputReader.readLine();
											// A short file makes readLine return null here or in
											// any later read. compareTo on null then throws
											// NullPointerException, which is not caught, after
											// some fields may already have been changed.
											if (line.compareTo("ON") == 0) {
												SelectedCalibrateSetPoint = true;
											} else {
												SelectedCalibrateSetPoint = false;
											}

											line = inputReader.readLine();  //ReadAlarm Hysterese
											// Setting the text fires the field's document
											// listeners. Where such a listener clears
											// SettingFileLoaded, the flag is set again only at the
											// end of a successful load.
											jTextPaneAlarmHysterese.setText(line);	
											jAlarmHystereseCheckBox.setSelected(true);
											AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

											line = inputReader.readLine();
											jTextPaneFilterFunctionConstant.setText(line);	
											jFilterFunctionConstantCheckBox.setSelected(true);
											FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

											line = inputReader.readLine();
											// Only the exact text "NO" selects index 0. Any other
											// value, including unknown text, selects NC.
											if (line.compareTo("NO") == 0) {
												jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
												SelectedHighLowAlarm = true;
											}
											else
											{
												jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
												SelectedHighLowAlarm = false;
											}
										
											line = inputReader.readLine();
											// Only the exact text "ON" selects index 1 in the
											// calibration combo box. Every other value selects
											// index 0.
											if (line.compareTo("ON") == 0) {
												//Select the item from comboBox
												CalibrationComboBox.setSelectedIndex(1);
												SelectedCalibrationFunction = true;
											}
											else
											{
												//Select the item from comboBox
												CalibrationComboBox.setSelectedIndex(0);
												SelectedCalibrationFunction = false;
											}
											
											line = inputReader.readLine();
											SetTriggerPointValue.setText(line);	
											SetTriggerPointCheckBox.setSelected(true);
											SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();

											line = inputReader.readLine(); //ADMIN settings true/false
											// The three admin values are present only after the
											// "ADMINSettingsTrue" marker. With any other marker
											// they are not read, and the current field values stay
											// as they are.
											if (line.compareTo("ADMINSettingsTrue") == 0) {
												line = inputReader.readLine();
												// Setting these fields fires their document
												// listeners, which run ValidateVariable and clear
												// SettingFileLoaded. The flag is therefore set
												// afterwards, below.
												jTextPaneCOMPosValue.setText(line);	
												jCOMPosValueCheckbox.setSelected(true);
												COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

												line = inputReader.readLine();
												jTextPaneCOMNegValue.setText(line);	
												jCOMNegValueCheckbox.setSelected(true);
												COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

												line = inputReader.readLine();
												jTextPaneHeaterSetPoint.setText(line);	
												jHeaterSetPointCheckbox.setSelected(true);
												HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
											}
											
											// This must come after all the field updates, because
											// their listeners reset SettingFileLoaded and the file
											// name label.
											SettingFileLoaded = true;
											SettingFileName.setText(file.getName());
											JOptionPane.showMessageDialog(null,"                                         Loading HBLC-R-IP setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success",javax.swing.JOptionPane.INFORMATION_MESSAGE);
										} 
										else 
										{								
											JOptionPane.showMessageDialog(null, "Wrong HBLC-R-IP setting file", "alert",JOptionPane.ERROR_MESSAGE); 
										}
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								} catch (FileNotFoundException e1) {
									e1.printStackTrace();
								}	
							}
						}
					});
		}
		return jRestoreSettingButton;
	}
	private javax.swing.JButton jRestoreSettingButton;
	private javax.swing.JComboBox<String> jComboBoxSettingHighLowAlarm;
	/**
	 * This method initializes jComboBoxSettingHighLowAlarm	
	 * @return javax.swing.JComboBox<String>	
	 */
	private javax.swing.JComboBox<String> getJComboBoxSettingHighLowAlarm() {
		if (jComboBoxSettingHighLowAlarm == null) {
			jComboBoxSettingHighLowAlarm = new javax.swing.JComboBox<String>();
			jComboBoxSettingHighLowAlarm.setBounds(new Rectangle(225, 152, 60, 25));
			jComboBoxSettingHighLowAlarm.addItem("NO");
			jComboBoxSettingHighLowAlarm.addItem("NC");
			// Index 1 (NC) is the default. It is selected before the listener is attached, so it
			// does not mark the setting as changed.
			jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
			jComboBoxSettingHighLowAlarm.addActionListener(new java.awt.event.ActionListener() {
									public void actionPerformed(java.awt.event.ActionEvent e)
									{
										int IsItemSelected = jComboBoxSettingHighLowAlarm.getSelectedIndex();
										// getSelectedIndex returns -1 when nothing is selected.
										// That case is skipped so the item lookup is not given a
										// negative index.
										if (IsItemSelected >= 0) {
											String calFunc = jComboBoxSettingHighLowAlarm.getItemAt(jComboBoxSettingHighLowAlarm.getSelectedIndex()).toString();
											// Index 0 "NO" maps to SelectedHighLowAlarm true and
											// index 1 "NC" maps to false. The file loader uses the
											// same mapping.
											if(calFunc.compareTo("NO") == 0)
											{
												SelectedHighLowAlarm = true;
											}
											else if(calFunc.compareTo("NC") == 0)
											{
												SelectedHighLowAlarm = false;
											}
											// Any choice the user makes ticks the box so the
											// setting is included, and marks the settings as no
											// longer matching a loaded file.
											jSettingHighLowAlarmCheckBox.setSelected(true);		
											SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
											SettingFileLoaded = false;
											SettingFileName.setText("-----------------------");
										}
									}
								});

		}
		return jComboBoxSettingHighLowAlarm;
	}

	/**
	 * This method initializes jSettingHighLowAlarmCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private javax.swing.JCheckBox jSettingHighLowAlarmCheckBox;
	private javax.swing.JCheckBox getJSettingHighLowAlarmCheckBox() {
		if (jSettingHighLowAlarmCheckBox == null) {
			jSettingHighLowAlarmCheckBox = new javax.swing.JCheckBox();
			jSettingHighLowAlarmCheckBox.setBounds(new Rectangle(335, 154, 20, 20));
			jSettingHighLowAlarmCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();		
					}
				});
		}
		return jSettingHighLowAlarmCheckBox;
	}
	private javax.swing.JTextField jTextPaneCOMPosValue;
	/**
	 * This method initializes jTextPaneCOMPosValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getJTextPaneCOMPosValue() {
		if (jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new javax.swing.JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 535, 60, 25));
			// The default text is set before the listener is added, so it does not tick the
			// checkbox or clear SettingFileLoaded.
			jTextPaneCOMPosValue.setText("18");
			// All three document events behave the same way. Any edit validates the input, ticks
			// the matching checkbox so the value is sent, and clears the loaded-file marker.
			jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
				
					@Override
					public void changedUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMPosValueCheckbox.setSelected(true);
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();	
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void removeUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMPosValueCheckbox.setSelected(true);
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();	
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void insertUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMPosValueCheckbox.setSelected(true);
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				});
		}
		return jTextPaneCOMPosValue;
	}

	/**
	 * This method initializes jTextPaneCOMNegValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField jTextPaneCOMNegValue;
	private javax.swing.JTextField getJTextPaneCOMNegValue() {
		if (jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new javax.swing.JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(157, 535, 60, 25));
			// The default is set before the listener is attached, for the same reason as the
			// positive value.
			jTextPaneCOMNegValue.setText("12");
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
				
					@Override
					public void changedUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMNegValueCheckbox.setSelected(true);
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void removeUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMNegValueCheckbox.setSelected(true);
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void insertUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMNegValueCheckbox.setSelected(true);
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();					
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				});
		}
		return jTextPaneCOMNegValue;
	}

	/**
	 * This method initializes jCOMPosValueCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private javax.swing.JCheckBox jCOMPosValueCheckbox;
	private javax.swing.JCheckBox getJCOMPosValueCheckbox() {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new javax.swing.JCheckBox();
			jCOMPosValueCheckbox.setBounds(new Rectangle(110, 535, 20, 20));
			jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();		
					}
				});
		}
		return jCOMPosValueCheckbox;
	}
	/**
	 * This method initializes jCOMNegValueCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private javax.swing.JCheckBox jCOMNegValueCheckbox;
	private javax.swing.JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new javax.swing.JCheckBox();
			jCOMNegValueCheckbox.setBounds(new Rectangle(252, 535, 20, 20));
			jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();		
					}
				});
		}
		return jCOMNegValueCheckbox;
	}

	private javax.swing.JLabel COMPosValue;
	private javax.swing.JLabel COMNegValue;
	private javax.swing.JPanel jHBLCAdminSettings;
	private javax.swing.JLabel TemperatureCal;
	private javax.swing.JLabel HeaterSetPoint;
	private javax.swing.JCheckBox jHeaterSetPointCheckbox;
	private javax.swing.JTextField jTextPaneHeaterSetPoint;
	private javax.swing.JLabel SettingFileName;
	boolean SettingFileLoaded;
	private javax.swing.JComboBox<String> CalibrationComboBox;
	private javax.swing.JButton SetZeroCal;
	private javax.swing.JTextField SetTriggerPointValue;
	private javax.swing.JCheckBox SetTriggerPointCheckBox;
	private javax.swing.JButton TempCalButton;
	private javax.swing.JLabel lblSetSPANCalibration;
	private javax.swing.JButton SetSPANCal;
	
	/**
	 * The main purpose is to identify if this product have bootload access or not
	 */
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
		// This product ignores the bootload flag. The Bootload tab is controlled only by
		// enableAdministratorRights.
		return;
	}

	/**
	 * The main purpose is to identify if this product should show the administration rights or not
	 */
	@Override
	protected void enableAdministratorRights(boolean select) {

		// Every admin-only widget must already exist when this runs, because each one is
		// dereferenced without a null check.
		if (select) {
			AdministratorRights = true;
			COMNegValue.setVisible(true);
			COMPosValue.setVisible(true);
			jTextPaneCOMPosValue.setVisible(true);
			jTextPaneCOMNegValue.setVisible(true);
			jCOMPosValueCheckbox.setVisible(true);
			jCOMNegValueCheckbox.setVisible(true);
			TemperatureCal.setVisible(true);
			TempCalButton.setVisible(true);
			HeaterSetPoint.setVisible(true);
			jTextPaneHeaterSetPoint.setVisible(true);
			jHeaterSetPointCheckbox.setVisible(true);
			jHBLCAdminSettings.setVisible(true);
			
			// Zero and SPAN calibration controls appear only when the year is at least 17, or the
			// year is at least 15 and the month is at least 9. The month test applies to every
			// year from 15 upward, so year 16 with month 3 hides them while year 17 with month 3
			// shows them.
			if(((versionNumberAfter21082012Year >= 15) && (versionNumberAfter21082012Month >= 9)) || (versionNumberAfter21082012Year >= 17)) //Zero and SPAN calibration only on newer software versions
			{
				lblSetZeroCalibration.setVisible(true);
				SetZeroCal.setVisible(true);
				lblSetSPANCalibration.setVisible(true);
				SetSPANCal.setVisible(true);
			}
			else
			{
				lblSetZeroCalibration.setVisible(false);
				SetZeroCal.setVisible(false);
				lblSetSPANCalibration.setVisible(false);
				SetSPANCal.setVisible(false);
			}
			// The Bootload tab is assumed to be the only tab after the first one. It is added only
			// while there is a single tab, so repeated calls with true never add a second copy.
			if (jTabbedPane.getTabCount() < 2) {				
				// bootload if available
				jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
			}
		} else {
			AdministratorRights = false;
			COMNegValue.setVisible(false);
			COMPosValue.setVisible(false);
			jTextPaneCOMPosValue.setVisible(false);
			jTextPaneCOMNegValue.setVisible(false);
			jCOMPosValueCheckbox.setVisible(false);
			jCOMNegValueCheckbox.setVisible(false);
			TemperatureCal.setVisible(false);
			TempCalButton.setVisible(false);
			HeaterSetPoint.setVisible(false);
			jTextPaneHeaterSetPoint.setVisible(false);
			jHeaterSetPointCheckbox.setVisible(false);
			jHBLCAdminSettings.setVisible(false);
			lblSetZeroCalibration.setVisible(false);
			SetZeroCal.setVisible(false);
			lblSetSPANCalibration.setVisible(false);
			SetSPANCal.setVisible(false);
			// This removes index 1, which is the Bootload tab only as long as no other tab is ever
			// inserted before it.
			if (jTabbedPane.getTabCount() >= 2) {
				// remove the bootload tab
				jTabbedPane.remove(1);
			}
		}
	}

	/**
	 * The main purpose is to identify if this product should update automatically
	 */
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		// Turning off auto-update shows the configuration and starts countDownForSync at 2.
		if (autoUpdate) {
			ShowConfigurationSelected = false;
		} else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;
		}
	}
	
	/**
	 * The panel only draws the titled border around the admin fields. Its GridBagLayout holds no
	 * children here.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			jHBLCAdminSettings.setBounds(new Rectangle(15, 489, 418, 141));
			javax.swing.border.Border etched = BorderFactory.createEtchedBorder();
			javax.swing.border.Border titled;
			titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	/**
	 * This method initializes jHeaterSetPointCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private javax.swing.JCheckBox getJHeaterSetPointCheckbox() {
		if (jHeaterSetPointCheckbox == null) {
			jHeaterSetPointCheckbox = new javax.swing.JCheckBox();
			jHeaterSetPointCheckbox.setBounds(new Rectangle(375, 535, 20, 20));
			jHeaterSetPointCheckbox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();	
					}
				});
		}
		return jHeaterSetPointCheckbox;
	}

	/**
	 * This method initializes jTextPaneHeaterSetPoint	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getJTextPaneHeaterSetPoint() {
		if (jTextPaneHeaterSetPoint == null) {
			jTextPaneHeaterSetPoint = new javax.swing.JTextField();
			jTextPaneHeaterSetPoint.setBounds(new Rectangle(296, 535, 60, 25));
			// The default is set before the listener is attached, so it does not count as a user
			// edit.
			jTextPaneHeaterSetPoint.setText("25");
			// Any edit ticks the heater set point checkbox and clears the loaded-file marker, as
			// the COM value fields do.
			jTextPaneHeaterSetPoint.getDocument().addDocumentListener(new DocumentListener() {
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jHeaterSetPointCheckbox.setSelected(true);
					HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jHeaterSetPointCheckbox.setSelected(true);
					HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jHeaterSetPointCheckbox.setSelected(true);
					HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneHeaterSetPoint;
	}

}
