package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Settings screen and bootloader screen for the HBDX sensor, built on HBToolBase; both panels are
 * created lazily and cached in fields.
 */
public class HBDX extends HBToolBase {

	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;

	private JTextField jTextPaneSettingRequiredLevel = null;
	private JLabel SettingRequiredLevel = null;
	private JLabel AlarmSetting = null;
	private JLabel text_HBDX_HBCP = null;
	private JLabel AlarmDelay = null;
	private JLabel PBand = null;

	private JCheckBox jSettingRequiredLevelCheckBox = null;
	/**
	 * Cleared to false whenever the setpoint field is edited, so an edited value no longer counts
	 * as coming from a loaded setting file.
	 */
	boolean SettingFileLoaded;
	/**
	 * Mirrors the setpoint checkbox state; the document listener sets it to true after every edit
	 * of the setpoint field.
	 */
	boolean SettingRequiredLevelSelected;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel CalibrationFunction = null;

	private JLabel SetConfiguration = null;

	private JLabel FilterFunctionConstant = null;
	private JLabel ControlOutput = null;

	private JLabel ControlOutputSetting = null;

	// Bootloader labels and fields
	private JLabel SetDefaultConfiguration = null;
	private JTextPane BootloadtextPane;
	private JLabel SoftwareVersion = null;
	private JLabel PackageSend = null;
	private JLabel AlarmRelayFunction = null;

	private JLabel UpdateSucces = null;
	private JLabel RunInSignal = null;
	private JLabel TextControlLevelMode = null;
	private JLabel COMPosValue = null;
	private JLabel COMNegValue = null;

	private JLabel TemperatureCal = null;

	private JLabel DXLCSelect = null;

	private JLabel SettingFileName = null;

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Built only on the first call; later calls return the same panel, so the labels and the
		// listeners are attached once.
		if (jPanel6 == null) {
			DXLCSelect = new JLabel();
			DXLCSelect.setBounds(new Rectangle(185, 504, 133, 15));
			DXLCSelect.setText("SPAN cal.:");
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 504, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(256, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(185, 454, 105, 15));
			COMNegValue.setText("Comp. neg. value:");
			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 454, 105, 15));
			COMPosValue.setText("Comp. pos. value:");
			TextControlLevelMode = new JLabel();
			TextControlLevelMode.setBounds(new Rectangle(25, 132, 127, 15));
			TextControlLevelMode.setText("Control/Sensor mode:");
			RunInSignal = new JLabel();
			RunInSignal.setBounds(new Rectangle(185, 182, 92, 15));
			RunInSignal.setText("Run in signal:");
			AlarmRelayFunction = new JLabel();
			AlarmRelayFunction.setBounds(new Rectangle(185, 284, 122, 15));
			AlarmRelayFunction.setText("Alarm relay function:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(256, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(578, 497, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			ControlOutputSetting = new JLabel();
			ControlOutputSetting.setBounds(new Rectangle(366, 132, 167, 15));
			ControlOutputSetting.setText("Control Output, puls setting:");
			ControlOutputSetting.setVisible(false);
			ControlOutput = new JLabel();
			ControlOutput.setBounds(new Rectangle(366, 454, 146, 15));
			ControlOutput.setText("Setting of Control Output:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(185, 132, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(578, 434, 142, 15));
			SetConfiguration.setText("Set the confuguration:");
			CalibrationFunction = new JLabel();
			CalibrationFunction.setBounds(new Rectangle(185, 232, 150, 15));
			CalibrationFunction.setText("Zero cal. function:");
			// Clicking the logo opens the product web page in the system browser. A failure is
			// only printed, so the user sees nothing if no browser opens.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					// Desktop.getDesktop() throws UnsupportedOperationException where desktop
					// browsing is unsupported, and that exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.company.example/en/");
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			AlarmSetting = new JLabel();
			AlarmSetting.setBounds(new Rectangle(25, 284, 179, 15));
			AlarmSetting.setText("Alarm setting in %:");
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(25, 334, 135, 15));
			AlarmDelay.setText("Alarm Delay in sec.:");
			PBand = new JLabel();
			PBand.setBounds(new Rectangle(25, 232, 76, 15));
			PBand.setText("P-band in %:");
			SettingRequiredLevel = new JLabel();
			SettingRequiredLevel.setBounds(new Rectangle(25, 182, 112, 15));
			SettingRequiredLevel.setText("Setpoint level in %:");
			jPanel6 = new JPanel();
			// With a null layout every child must carry its own bounds; a child added without
			// setBounds has zero size and does not show.
			jPanel6.setLayout(null);
			// Calling this getter attaches the setpoint document listener, and that listener
			// writes to jSettingRequiredLevelCheckBox and SettingFileName. Those components have
			// to exist before the user edits the field, or the listener throws a
			// NullPointerException.
			jPanel6.add(getJTextPaneSettingRequiredLevel(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextPanePBand(), null);
			jPanel6.add(SettingRequiredLevel, null);
			jPanel6.add(AlarmSetting, null);
			jPanel6.add(AlarmDelay, null);
			jPanel6.add(PBand, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjTextPaneAlarmDelay(), null);
			jPanel6.add(getJTextPaneAlarmSetting(), null);
			jPanel6.add(getJSettingRequiredLevelCheckBox(), null);
			jPanel6.add(getjAlarmDelayCheckBox(), null);
			jPanel6.add(getjPBandCheckBox(), null);
			jPanel6.add(getjAlarmSettingCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(CalibrationFunction, null);
			jPanel6.add(getJComboBoxCalibrationFunction(), null);
			jPanel6.add(getJCalibrationFunctionCheckBox(), null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(FilterFunctionConstant, null);
			jPanel6.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel6.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel6.add(getJComboBoxControlOutput(), null);
			jPanel6.add(getJControlOutputCheckbox(), null);
			jPanel6.add(ControlOutput, null);
			jPanel6.add(getJTextPaneControlOuputSetting(), null);
			jPanel6.add(getJControlOutputSettingCheckbox(), null);
			jPanel6.add(ControlOutputSetting, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(AlarmRelayFunction, null);
			jPanel6.add(getJComboBoxAlarmRelayFunction(), null);
			jPanel6.add(getJAlarmRelayFunctionCheckBox(), null);
			jPanel6.add(RunInSignal, null);
			jPanel6.add(TextControlLevelMode, null);
			jPanel6.add(getJRunInSignalCheckbox(), null);
			jPanel6.add(getJControlLevelModeCheckbox(), null);
			jPanel6.add(getJComboBoxRunInSignal(), null);
			jPanel6.add(getJComboBoxControlLevelMode(), null);
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(DXLCSelect, null);
			jPanel6.add(getJTempCalCheckbox(), null);
			jPanel6.add(getJDXLCSelectCheckbox(), null);
			jPanel6.add(getJComboBoxDXLCSelect(), null);
			jPanel6.add(getJComboBoxTempCal(), null);
			jPanel6.add(getBtnShowCurrentConf());
			// This label starts disabled and is added after the main block, so its place in the
			// panel's child order comes after all the controls above.
			text_HBDX_HBCP = new JLabel();
			text_HBDX_HBCP.setText("Select HBDX & HBCP:");
			text_HBDX_HBCP.setBounds(new Rectangle(185, 454, 105, 15));
			// This call replaces the bounds set on the line above; only (366, 504, 135, 15) takes
			// effect.
			text_HBDX_HBCP.setBounds(366, 504, 135, 15);
			text_HBDX_HBCP.setEnabled(false);
			jPanel6.add(text_HBDX_HBCP);
			jPanel6.add(getHBDX_HBCPCheckBox());
			jPanel6.add(getComboBoxHBDX_HBCP());
			jPanel6.add(getTextFieldHBCPLowLimitAlarm());
			jPanel6.add(getHBCPLowLimitAlarmText());
			jPanel6.add(getHBCPLowLimitCheckBox());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getJHBLCSettings());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_8());
		}
		return jPanel6;
	}

	/**
	 * This method initializes jPanel9
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Built once like jPanel9's sibling jPanel6; BootloadtextPane stays null until this method
		// has run.
		if (jPanel9 == null) {
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
			// This is a second logo label with the same bounds and link as the one on jPanel6. A
			// Swing component can belong to only one parent, so each panel needs its own label.
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.company.example/en/");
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
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);
			// Read-only log area for the bootloader; the scroll pane keeps long output inside its
			// fixed 414x364 area.
			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);
		}
		return jPanel9;
	}

	/**
	 * This method initializes jTextPaneSettingRequiredLevel
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneSettingRequiredLevel() {
		// Created once. The initial setText("50") runs before the listener is attached, so setting
		// the default does not mark the setting as changed or clear the loaded file name.
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(25, 202, 60,
					25));
			jTextPaneSettingRequiredLevel.setText("50");
			// All three callbacks do the same work: any edit validates the input, ticks the
			// setpoint checkbox so the value is sent, and drops the loaded-file state. For
			// example, typing "6" into "50" fires insertUpdate once; replacing the whole text
			// fires removeUpdate and then insertUpdate.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(
					new DocumentListener() {
						// A plain JTextField document does not fire changedUpdate for text edits;
						// it fires only for attribute changes.
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							// The checkbox is ticked on every edit, including when the field is
							// emptied, so SettingRequiredLevelSelected becomes true even when
							// ValidateVariable finds the input invalid.
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							// Go to default state
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							// Go to default state
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							// Go to default state
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneSettingRequiredLevel;
	}


}
