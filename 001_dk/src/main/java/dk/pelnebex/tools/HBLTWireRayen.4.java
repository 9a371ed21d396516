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
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLTWireRayen extends HBToolBase {
	private JPanel jPanel6;
	private JTextField jTextPaneSettingRequiredLevel;

	private JLabel OutputRangeTextLabel; 
	private JLabel PBand;
	private JCheckBox jSettingRequiredLevelCheckBox;
	/**
	 * Tracks whether the current values came from a setting file; any edit of the required level
	 * sets it to false.
	 */
	boolean SettingFileLoaded;
	private JLabel SoftwareVersion;
	boolean SettingRequiredLevelSelected;

	private JLabel jLabelPicture;
	private JLabel jLabelPictureYouTubeInstruction;
	private JLabel SetConfiguration;
	private JLabel FilterFunctionConstant;
	private JLabel ControlOutput;
	private JLabel SetDefaultConfiguration;

	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel MeasuringPiperSize;
	
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JLabel workingtemplabel;

	private JLabel UpdateSucces;
	private JLabel ControlLevelMode;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JLabel TemperatureCal;
	private JLabel SettingFileName;
	
	/**
	 * Builds the panel once on first call and reuses it afterwards; the labels are created inside
	 * this null check, so they stay null until this runs.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {

			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 554, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");

			// Status label for a successful read, shown in a darkened green.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());

			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(190, 504, 145, 15));
			COMNegValue.setText("Compensation neg. value:");

			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 504, 161, 15));
			COMPosValue.setText("Compensation pos. value:");

			ControlLevelMode = new JLabel();
			ControlLevelMode.setBounds(new Rectangle(24, 229, 127, 15));
			ControlLevelMode.setText("Control/Level mode:");

			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(24, 179, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			// Clicking the logo opens the vendor page in the system browser; failures are only
			// printed to the error stream.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.levelsensors.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			});
			jLabelPictureYouTubeInstruction = new JLabel(Graphics.PelneBexYoutubeInstructionImage);
			jLabelPictureYouTubeInstruction.setBounds(new Rectangle(25, 421, 120, 50));
			// Same click-to-browse handling as the logo, pointing to the instruction video
			// channel.
			jLabelPictureYouTubeInstruction.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			});
			PBand = new JLabel();
			PBand.setBounds(new Rectangle(190, 82, 79, 15));
			PBand.setText("P-band in %:");
			ControlOutput = new JLabel();
			ControlOutput.setBounds(new Rectangle(371, 554, 146, 15));
			ControlOutput.setText("Setting of Control Output:");
			jPanel6 = new JPanel();
			// With a null layout nothing is sized or placed automatically, so every component
			// added below must get its own bounds or it stays zero-sized and invisible.
			jPanel6.setLayout(null);
			jPanel6.add(ControlOutput, null);
			jPanel6.add(jLabelPictureYouTubeInstruction, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJComboBoxControlOutput(), null);
			jPanel6.add(getJControlOutputCheckbox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getOutputRangeComboBox());
			jPanel6.add(getOutputRangeCheckBox());
			
			OutputRangeTextLabel = new JLabel();
			OutputRangeTextLabel.setText("Setting output range:");
			OutputRangeTextLabel.setBounds(new Rectangle(371, 504, 122, 15));
			// Added to the panel but hidden, so it takes no visible space until code elsewhere
			// shows it.
			OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getComboBoxRefrigerant());
			textRefrigerant = new JLabel();
			textRefrigerant.setText("Refrigerant:");
			textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
			// This second call replaces the Rectangle bounds set just above, so only these
			// coordinates take effect; the same holds for the paired setBounds calls on the other
			// labels below.
			textRefrigerant.setBounds(25, 133, 88, 15);
			jPanel6.add(textRefrigerant);
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
			TextMeasurementLength.setBounds(25, 183, 165, 15);
			jPanel6.add(TextMeasurementLength);
			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getOffsetCalibrateText());
			MeasuringPiperSize = new JLabel();
			MeasuringPiperSize.setText("Standpipe size in inch:");
			MeasuringPiperSize.setBounds(new Rectangle(25, 332, 135, 15));
			MeasuringPiperSize.setBounds(25, 232, 135, 15);
			jPanel6.add(MeasuringPiperSize);
			jPanel6.add(getStandpipeSizecomboBox());
			jPanel6.add(getStandpipeSizeCheckBox());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());
			OffsetLength = new JLabel();
			OffsetLength.setText("Offset max level in mm:");
			OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLength.setBounds(25, 284, 155, 15);
			jPanel6.add(OffsetLength);
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());
			jPanel6.add(getYouTubeInstructionlabel());
			OffsetLengthMinimum = new JLabel();
			OffsetLengthMinimum.setText("Offset minimum level in mm:");
			// Hidden at creation like the output-range label; it sits beside the minimum-offset
			// field and checkbox added below.
			OffsetLengthMinimum.setVisible(false);
			OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLengthMinimum.setBounds(25, 333, 165, 15);
			jPanel6.add(OffsetLengthMinimum);
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());
			jPanel6.add(getTempOffsetComboBox());
			workingtemplabel = new JLabel();
			workingtemplabel.setText("Working temp. in degrees:");
			workingtemplabel.setBounds(new Rectangle(25, 282, 179, 15));
			workingtemplabel.setBounds(206, 133, 186, 15);
			// Hidden at creation; shares the row at y 133 with the refrigerant label, to its
			// right.
			workingtemplabel.setVisible(false);
			jPanel6.add(workingtemplabel);
			jPanel6.add(getTempOffsetCheckBox());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}

	/**
	 * Lazily creates the required-level field with a default of 35 and wires its change listener
	 * on the first call only.
	 */
	private JTextField getJTextPaneSettingRequiredLevel() {
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(190, 52, 60, 25));
			// The default text is set before the listener is attached, so this initial "35" does
			// not tick the checkbox or clear the loaded-file state.
			jTextPaneSettingRequiredLevel.setText("35");
			// Any edit to the required level counts as a user change: it re-validates, ticks the
			// matching checkbox, mirrors that into SettingRequiredLevelSelected, and marks the
			// loaded setting file as no longer applying. jSettingRequiredLevelCheckBox and
			// SettingFileName must already exist before the first edit, or these handlers hit a
			// null reference.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener() {
				// A plain-text document like a JTextField's normally fires only insert and remove
				// events, so this handler mainly covers attribute changes; it repeats the same
				// steps so every kind of change is treated alike.
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					// Set right after setSelected(true), so this flag is true whenever the text
					// has changed.
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					// Cleared because the field no longer matches the loaded file, and the
					// file-name label is reset to a dash placeholder to show that.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneSettingRequiredLevel;
	}

}
