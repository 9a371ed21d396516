package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class HBMS_LED extends HBToolBase {

	private JPanel jPanel6 = null;  //  @jve:decl-index=0:visual-constraint="25,58"
	private JLabel jLabelPicture = null;
	private JPanel jPanel9 = null;

	private JLabel ProcapRF03DeviceDetectet = null;

	/**
	 * This method initializes jPanel6
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Built once on first call and cached; the labels created here are fields that other code
		// may update, so they stay null until this panel has been requested.
		if (jPanel6 == null) {
			// Success text and green colour are set here once; the label is added last-but-some so
			// it shares the panel with the other controls.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			ControlLevelMode = new JLabel();
			ControlLevelMode.setBounds(new Rectangle(410, 154, 127, 15));
			ControlLevelMode.setText("pH / Level mode:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			// Clicking the logo opens the web site in the default browser
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					// Desktop.getDesktop throws UnsupportedOperationException on platforms without
					// desktop support, and that exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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
			jPanel6 = new JPanel();
			// With a null layout every child must carry explicit bounds, otherwise it is sized
			// zero by zero and stays invisible.
			jPanel6.setLayout(null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(ControlLevelMode, null);
			jPanel6.add(getJControlLevelModeCheckbox(), null);
			jPanel6.add(getJComboBoxControlLevelMode(), null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Level measurement:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// The second setBounds call replaces the Rectangle set just above, so only these
			// coordinates take effect; the same pattern repeats for the labels below.
			TextZeroCalibration.setBounds(25, 133, 141, 15);
			jPanel6.add(TextZeroCalibration);
			label_1 = new JLabel();
			label_1.setText("%");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(204, 176, 44, 54);
			jPanel6.add(label_1);
			jPanel6.add(getTextFieldZeroCal());
			jPanel6.add(getMaxCalPercentbutton());
			jPanel6.add(getMaxCalPercentTextField());

			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
			CalMaxLabel.setText("High pH level");
			// Hidden at start; the high and low pH labels only appear when other code makes them
			// visible.
			CalMaxLabel.setVisible(false);
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(290, 474, 127, 36);
			jPanel6.add(CalMaxLabel);
			jPanel6.add(getProgressBarControlMode());

			JLabel lblNewLabel_3 = new JLabel();
			lblNewLabel_3.setText("mA Output");
			lblNewLabel_3.setBounds(new Rectangle(20, 233, 164, 15));
			lblNewLabel_3.setBounds(242, 286, 89, 15);
			jPanel6.add(lblNewLabel_3);

			JLabel lblNewLabel_2 = new JLabel();
			lblNewLabel_2.setText("4mA");
			lblNewLabel_2.setBounds(new Rectangle(20, 233, 164, 15));
			lblNewLabel_2.setBounds(25, 286, 66, 15);
			jPanel6.add(lblNewLabel_2);

			JLabel lblNewLabel_2_1 = new JLabel();
			lblNewLabel_2_1.setText("20mA");
			lblNewLabel_2_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblNewLabel_2_1.setBounds(492, 285, 66, 15);
			jPanel6.add(lblNewLabel_2_1);
			jPanel6.add(getStartZeroCal());
			jPanel6.add(getMinCalPercentTextField());

			CalMinLabel = new JLabel();
			CalMinLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
			CalMinLabel.setText("Low pH level");
			CalMinLabel.setBounds(new Rectangle(25, 477, 88, 16));
			CalMinLabel.setBounds(89, 483, 115, 23);
			// Hidden at start, matching the high pH label.
			CalMinLabel.setVisible(false);
			jPanel6.add(CalMinLabel);

			JLabel lblNewLabel_5 = new JLabel();
			lblNewLabel_5.setText("Control / Level mode:");
			lblNewLabel_5.setBounds(new Rectangle(275, 154, 127, 15));
			lblNewLabel_5.setBounds(275, 154, 127, 15);
			jPanel6.add(lblNewLabel_5);
			jPanel6.add(getAnalogOrDigitalComboBox());
			jPanel6.add(getCheckBoxAnalogDigitalOuput());
			jPanel6.add(getProgressBarControl());
			jPanel6.add(getLabel_1());
			jPanel6.add(getLabel_2_1());
			jPanel6.add(getLblMaControl());
			jPanel6.add(getJComboBoxControlOutput());
			jPanel6.add(getControlOutput());
			jPanel6.add(getCheckBox_3());
			jPanel6.add(getLabel_3());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}

	private JTextPane BootloadtextPane;
	private JLabel SetDefaultConfiguration;
	private JLabel SetConfiguration;
	private JLabel jLabelPicture1;

	private JLabel label_1;

	private JLabel SoftwareVersion;
	private JLabel TextZeroCalibration;
	private JLabel ControlLevelMode;
	private JLabel CalMinLabel;
	private JLabel CalMaxLabel;

	private JLabel UpdateSucces;
	private JLabel PackageSend;
	
	/**
	 * This method initializes jPanel9
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Built once on first call and cached; PackageSend and BootloadtextPane stay null until
		// this panel is requested, so anything writing progress or log text to them needs this
		// call first.
		if (jPanel9 == null) {
			// Placeholder dashes show until a bootload reports page, byte and retry counts.
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			// Same logo click behaviour as on the configuration panel, opening the web site in the
			// default browser.
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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
			// Absolute positioning like the configuration panel, so the scroll pane and every
			// label need bounds before they show.
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);

			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);

			BootloadtextPane = new JTextPane();
			// The text pane sits inside the scroll pane so long output can scroll within the fixed
			// 414 by 364 area.
			scrollPane.setViewportView(BootloadtextPane);
			// Read-only because the pane only displays bootload output; the user is not meant to
			// type into it.
			BootloadtextPane.setEditable(false);

			JLabel AtxmegaLabel = new JLabel();
			AtxmegaLabel.setText("Select device to bootloading:");
			// Overridden by the next setBounds; only the second position is used.
			AtxmegaLabel.setBounds(new Rectangle(16, 148, 357, 16));
			AtxmegaLabel.setBounds(220, 29, 177, 16);
			jPanel9.add(AtxmegaLabel);
			jPanel9.add(getCheckBoxProcapRF03Boot());

			ProcapRF03DeviceDetectet = new JLabel();
			ProcapRF03DeviceDetectet.setText("Sensor is based on Procap RF03");
			ProcapRF03DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF03DeviceDetectet.setBounds(249, 55, 202, 16);
			jPanel9.add(ProcapRF03DeviceDetectet);
			jPanel9.add(getProcapRF04DeviceDetectet());
			jPanel9.add(getCheckBoxProcapRF04Boot());
			jPanel9.add(getCheckBoxProcapRF05Boot());
			jPanel9.add(getProcapRF05DeviceDetectet());
		}
		return jPanel9;
	}
}
