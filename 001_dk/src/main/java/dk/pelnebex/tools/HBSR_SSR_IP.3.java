package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class HBSR_SSR_IP extends HBToolBase {

	private JPanel jPanel6;

	private JPanel jPanel9;

	private JPanel jPanel10;

	private JLabel AlarmHysterese;

	private JLabel jLabelPicture;

	private JLabel jLabelPicture1;

	private Color color;

	private JLabel  SetConfiguration;

	private JLabel  FilterFunctionConstant;

	private JLabel  SetDefaultConfiguration;

	JFileChooser fc;

	BufferedWriter outputWriter;

	private JTextField textFieldActualTemp;

	private JTextField textFieldTriggerSetPoint;

	private JTextField textFieldActualMeas;

	private JButton SendDiagnosticToHB;

	private JLabel CalibrationFunctionText;

	private JTextPane BootloadtextPane;

	JLabel lblSetZeroCalibration;

	JLabel SettriggerpointTxt;

	private JLabel SoftwareVersion;

	private JLabel PackageSend;

	private JLabel SaveSettings;

	private JLabel RestoreSettings;

	private JLabel SettingHighOrLowAlarm;

	private JLabel UpdateSucces;

	private JLabel COMPosValue;

	private JLabel COMNegValue;

	private JLabel TemperatureCal;

	private JLabel HeaterSetPoint;

	private JLabel label;

	/**
	 * Builds the diagnostic save button once, hidden at first, which writes the current
	 * temperature, trigger set point and measurement texts as plain lines to a file.
	 */
	private javax.swing.JButton getSendDiagnosticToHB() {
		if (SendDiagnosticToHB == null) {
			SendDiagnosticToHB = new javax.swing.JButton("Save diagnostic...", Graphics.SaveImage);
			SendDiagnosticToHB.setBounds(new Rectangle(464, 388, 154, 28));
			SendDiagnosticToHB.setVisible(false);
			SendDiagnosticToHB.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The chooser is shared, so its filters and previous selection are reset
					// before each save to stop settings from another dialog from carrying over.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					// Clearing the selected file keeps the last chosen name from being offered
					// again as the default.
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					File fileToSave;
					int returnVal = fc.showSaveDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound=false;
						// The character check runs only when the name lacks ".hbp"; a name
						// containing ".hbp" skips validation entirely, and the dot of any other
						// extension counts as a forbidden character.
						if(fileName.indexOf(".hbp")== -1){
							for (int i = 0; i < fileName.length(); i++) {
								if(!(Character.isDigit(fileName.charAt(i))||
										Character.isLetter(fileName.charAt(i))||
										fileName.charAt(i)=='_'||
										fileName.charAt(i)=='('||
										fileName.charAt(i)==')'||
										fileName.charAt(i)==' ')){
									NonCharactorOrDigitFound=true;
								}
							}

						}
						if(NonCharactorOrDigitFound==true){
							JOptionPane.showMessageDialog(null,  "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else{
							// The suffix is appended only when ".hbp" appears nowhere in the name,
							// so "a.hbp.txt" is kept as chosen; "report" becomes "report.hbp".
							if(fileName.indexOf(".hbp")== -1){
								fileToSave = new File(filePath+".hbp");
							}
							try {
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								// The header and field order make up the file layout; anything
								// reading these files depends on this order of lines.
								outputWriter.write("HBLC_IP diagnostic file");
								outputWriter.newLine();
								outputWriter.write("Actual temperature: "+textFieldActualTemp.getText());
								outputWriter.newLine();
								outputWriter.write("Trigger set point: "+textFieldTriggerSetPoint.getText());
								outputWriter.newLine();
								outputWriter.write("Actual measurement: "+textFieldActualMeas.getText());
								outputWriter.newLine();
							} catch (IOException ioException) {
								ioException.printStackTrace();
								// The same message is shown for every IOException, whether it came
								// from opening the file or from one of the writes.
								JOptionPane.showMessageDialog(null,  "The file can't be created, probably because the location need admin rights from UAC, try to save the file" +
										" to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								// The writer is a field, so if this save fails on open it still
								// holds the writer from an earlier save; that earlier writer is
								// then flushed and closed again here.
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException ioException) {
									ioException.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		return SendDiagnosticToHB;
	}

	/**
	 * Builds the measurement display once: read-only, red, large font, starting at "--" until a
	 * value arrives.
	 */
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 40));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			// This second bounds call replaces the rectangle set just above, so only these
			// coordinates take effect.
			textFieldActualMeas.setBounds(16, 327, 131, 50);
			// Color.RED and Color.white are static constants; reaching them through the field
			// works even while the field is null.
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}

	/**
	 * Unlike the other getters, this builds a new field on every call and replaces the stored one,
	 * so it must be called exactly once, or the diagnostic file will read a field that is not on
	 * screen.
	 */
	private JTextField getJTextPaneActualTemp() {
		textFieldActualTemp = new JTextField();
		textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 30));
		textFieldActualTemp.setText("--");
		textFieldActualTemp.setBounds(new Rectangle(463, 327, 112, 39));
		textFieldActualTemp.setForeground(color.RED);
		textFieldActualTemp.setEditable(false);
		textFieldActualTemp.setBackground(color.white);
		return textFieldActualTemp;
	}

	/**
	 * The null layout means every child must set its own bounds to be visible.
	 */
	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
		}
		return jPanel10;
	}

	/**
	 * Builds the main configuration panel once, on first call. With the null layout, each
	 * component's position comes only from its setBounds values.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			HeaterSetPoint = new JLabel();
			HeaterSetPoint.setBounds(new Rectangle(296, 515, 93, 15));
			HeaterSetPoint.setText("Heater set point:");
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 571, 122, 15));
			TemperatureCal.setText("Temp cal. value:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(210, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(157, 515, 112, 15));
			COMNegValue.setText("Comp. neg. value:");
			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 515, 122, 15));
			COMPosValue.setText("Comp. pos. value:");
			SettingHighOrLowAlarm = new JLabel();
			SettingHighOrLowAlarm.setBounds(new Rectangle(225, 132, 122, 15));
			SettingHighOrLowAlarm.setText("Relay output function:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(210, 72, 167, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(510, 502, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(25, 132, 187, 15));
			FilterFunctionConstant.setText("Filter func/time Constant in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(510, 439, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(464, 14, 242, 58));
			// Pressing the logo opens the vendor site in the default browser; failures are only
			// printed to the error stream.
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				@SuppressWarnings("deprecation")
				public void mousePressed(java.awt.event.MouseEvent evt) {
					// Desktop.getDesktop throws when the platform does not support Desktop, and
					// that exception is not caught here.
					java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new java.net.URI("http://www.sensor-vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (java.io.IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			AlarmHysterese = new JLabel();
			AlarmHysterese.setBounds(new Rectangle(25, 184, 157, 15));
			AlarmHysterese.setText("Set Point Hysteresis factor:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getjTextPaneAlarmHysterese(), null);
			jPanel6.add(AlarmHysterese, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjAlarmHystereseCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(FilterFunctionConstant, null);
			jPanel6.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel6.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(SettingHighOrLowAlarm, null);
			jPanel6.add(getJComboBoxSettingHighLowAlarm(), null);
			jPanel6.add(getJSettingHighLowAlarmCheckBox(), null);
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(getTempCalButton());
			jPanel6.add(HeaterSetPoint, null);
			jPanel6.add(getJHeaterSetPointCheckbox(), null);
			jPanel6.add(getJTextPaneHeaterSetPoint(), null);
			// These labels are added hidden and are expected to be shown later by other code when
			// the matching controls are in use.
			lblSetZeroCalibration = new JLabel();
			lblSetZeroCalibration.setVisible(false);
			lblSetZeroCalibration.setText("Set zero calibration:");
			lblSetZeroCalibration.setBounds(new Rectangle(25, 489, 145, 15));
			lblSetZeroCalibration.setBounds(157, 571, 122, 15);
			jPanel6.add(lblSetZeroCalibration);
			SettriggerpointTxt = new JLabel();
			SettriggerpointTxt.setText("Set trigger set point in %:");
			SettriggerpointTxt.setBounds(new Rectangle(25, 184, 157, 15));
			SettriggerpointTxt.setBounds(25, 236, 157, 15);
			SettriggerpointTxt.setVisible(false);
			jPanel6.add(SettriggerpointTxt);
			jPanel6.add(getSetZeroCal());
			jPanel6.add(getLblSetSPANCalibration());
			jPanel6.add(getSetSPANCal());
			jPanel6.add(getJHBLCAdminSettings(), null);
			jPanel6.add(getBtnShowCurrentConfiguration());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			jPanel6.add(getCalibrateButton());
			jPanel6.add(getCalibrationComboBox());
			jPanel6.add(getCalibrationCheckBox());
			jPanel6.add(getSetTriggerPointValue());
			jPanel6.add(getSetTriggerPointCheckBox());
			CalibrationFunctionText = new JLabel();
			CalibrationFunctionText.setText("Calibration function:");
			CalibrationFunctionText.setBounds(new Rectangle(225, 218, 154, 15));
			CalibrationFunctionText.setBounds(223, 183, 154, 15);
			CalibrationFunctionText.setVisible(false);
			jPanel6.add(CalibrationFunctionText);
			JLabel TextActualTemperature = new JLabel();
			TextActualTemperature.setText("Actual PCB temp °C:");
			TextActualTemperature.setBounds(new Rectangle(463, 311, 122, 15));
			jPanel6.add(TextActualTemperature);
			jPanel6.add(getTextTriggerSetPoint());
			jPanel6.add(getTextActualMeasurement());
			// The temperature field is created here, as it is added to the panel, so the
			// diagnostic button built further down writes the same instance that is displayed.
			jPanel6.add(getJTextPaneActualTemp(), null);
			jPanel6.add(getTextFieldTriggerSetPoint());
			jPanel6.add(getTextFieldActualMeas());
			JLabel lblc = new JLabel();
			lblc.setFont(new Font("Dialog", Font.BOLD, 25));
			lblc.setText("°C");
			lblc.setBounds(new Rectangle(20, 89, 270, 15));
			lblc.setBounds(577, 323, 34, 46);
			jPanel6.add(lblc);
			JLabel lblPf = new JLabel();
			lblPf.setFont(new Font("Dialog", Font.BOLD, 30));
			lblPf.setText("pF");
			lblPf.setBounds(new Rectangle(20, 163, 141, 15));
			lblPf.setBounds(344, 332, 36, 39);
			jPanel6.add(lblPf);
			// This local variable hides the label field, so the field stays untouched by this
			// code.
			JLabel label = new JLabel(); 
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setText("pF");
			label.setBounds(new Rectangle(20, 163, 141, 15));
			label.setBounds(147, 326, 43, 46);
			jPanel6.add(label);
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(209, 429, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(25, 429, 88, 16));
			SaveSettings.setText("Save settings:");
			SaveSettings.setBackground(Color.green);
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			// The diagnostic button is added last; it is built here with its listener, which
			// depends on the chooser field being set before the button is pressed.
			jPanel6.add(getSendDiagnosticToHB());
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}

	/**
	 * This method initializes jPanel9
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Builds the bootloading panel once: the logo link, the open-file and upgrade buttons, a
		// progress line, and a read-only log pane in a scroll pane.
		if (jPanel9 == null) {
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			// The dashes are placeholder text until bootloading reports counts.
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(464, 14, 242, 58));
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				@SuppressWarnings("deprecation")
				public void mousePressed(java.awt.event.MouseEvent evt) {
					java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new java.net.URI("http://www.sensor-vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (java.io.IOException e) {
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
			BootloadtextPane = new JTextPane();
			// The pane is wrapped in the scroll pane so long bootload logs can be scrolled instead
			// of being cut off.
			scrollPane.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);
		}
		return jPanel9;
	}

}
