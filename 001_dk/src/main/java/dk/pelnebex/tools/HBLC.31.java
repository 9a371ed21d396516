package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The class builds its Swing parts lazily. Each getter creates its component once, on first call,
 * and returns the same instance afterwards.
 */
public class HBLC extends HBToolBase {

	/**
	 * Stays 0 until a device checkbox is ticked. Only the three boot checkboxes set it, always to
	 * 128 or 256.
	 */
	private int FLASH_PAGE_SIZE;

	private JLabel ProcapRF04DeviceDetectet = null;

	private JPanel jPanelBootload = null;
	private JTextPane BootloadtextPane;
	private JLabel PackageSend = null;

	private JLabel ProcapRF03DeviceDetectet = null;

	private JCheckBox checkBoxProcapRF03Boot = null;

	private JCheckBox checkBoxProcapRF04Boot = null;

	private JCheckBox checkBoxProcapRF05Boot = null;

	private JLabel ProcapRF05DeviceDetectet = null;

	boolean AtxMegaBootloadingSelected = false;

	boolean SettingFileLoaded = false;
	boolean IFactorSelected = false;
	private JTextField jTextPaneIFactor = null;
	private JCheckBox jIFactorCheckBox = null;
	private JLabel SettingFileName = null;

	private JLabel currentPCBVersionlabel = null;

	private JComboBox<String> ModbusConnectcomboBox = null;

	private JCheckBox ConnectionTypeCheckBox = null;
	boolean ConnectedByModbusSelected = false;

	// 0 = direct connect to a PLC, 1 = connected through Modbus
	int SelectedConnectionMode;

	private JLabel jLabelPicture_1;
	private JComboBox<String> comboBoxHfOrLf;
	private JLabel lblHfOrLf;
	private JCheckBox chckbxHfOrLf;
	private JLabel lblSpanBasic;
	private JTextField textFieldSpanBasic;
	private JLabel lblMeasurement;
	private JTextField textFieldMeasurementBasic;
	private JLabel lblPt;
	private JTextField textFieldPt1000Basic;
	private JLabel lblInternalTempBasic;
	private JTextField textFieldInternalTemp;

	/**
	 * The I-factor field starts hidden, holds "0", and clears the loaded setting file on every
	 * edit.
	 */
	private JTextField getJTextPaneIFactor() {
		if (jTextPaneIFactor == null) {

			jTextPaneIFactor = new JTextField();
			jTextPaneIFactor.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {


				}

			});
			jTextPaneIFactor.setBounds(new Rectangle(25, 303, 104, 25));
			jTextPaneIFactor.setToolTipText("I value in the controller. " +
					"A small number will make the controller faster and a high number " +
					"will make the system slower. A typical starting point is 20.  If you type 0 " +
					"the controller will work as a P controller");
			jTextPaneIFactor.setText("0");
			jTextPaneIFactor.setVisible(false);
			jTextPaneIFactor.getDocument().addDocumentListener(new DocumentListener(){

				@Override
				public void changedUpdate(DocumentEvent e) {

					ValidateVariable();
					// setSelected does not fire the checkbox's action listener, so IFactorSelected
					// has to be copied by hand to stay in step.
					jIFactorCheckBox.setSelected(true);
					IFactorSelected = jIFactorCheckBox.isSelected();
					SettingFileLoaded = false;
					// The dashes show that the current values no longer come from a setting file.
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {

					ValidateVariable();
					jIFactorCheckBox.setSelected(true);
					IFactorSelected = jIFactorCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {

					ValidateVariable();
					jIFactorCheckBox.setSelected(true);
					IFactorSelected = jIFactorCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});
		}
		return jTextPaneIFactor;
	}

	/**
	 * Hidden checkbox whose state mirrors IFactorSelected.
	 */
	private JCheckBox getJIFactorCheckBox() {
		if (jIFactorCheckBox == null) {
			jIFactorCheckBox = new JCheckBox();
			jIFactorCheckBox.setBounds(new Rectangle(135, 303, 20, 20));
			jIFactorCheckBox.setVisible(false);
			jIFactorCheckBox.addActionListener(new java.awt.event.ActionListener() {

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps IFactorSelected equal to the checkbox when the user clicks it.
					IFactorSelected = jIFactorCheckBox.isSelected();
				}
			});
		}
		return jIFactorCheckBox;
	}

	private JLabel getCurrentPCBVersionlabel() {
		if (currentPCBVersionlabel == null) {
			currentPCBVersionlabel = new JLabel();
			currentPCBVersionlabel.setText("Current PCB version: Procap RFxx");
			currentPCBVersionlabel.setBounds(new Rectangle(588, 432, 142, 15));
			// The second setBounds replaces the first, so only the last bounds take effect. The
			// same holds for every other double setBounds call in this class.
			currentPCBVersionlabel.setBounds(781, 566, 206, 15);
			currentPCBVersionlabel.setVisible(false);
		}
		return currentPCBVersionlabel;
	}


	/**
	 * Combo box that sets SelectedConnectionMode to 0 for "Direct Connect" and 1 for "Modbus
	 * Connect". It starts hidden.
	 */
	private JComboBox<String> getModbusConnectcomboBox() {
		if (ModbusConnectcomboBox == null) {
			ModbusConnectcomboBox = new JComboBox<String>();
			ModbusConnectcomboBox.setToolTipText("<html> Select normally open or normally closed to choose  " +
					" <br> between digital signal switched off and on when alarm  <br> occur.  </html>");
			ModbusConnectcomboBox.setBounds(new Rectangle(24, 149, 60, 25));
			// Only this later bounds call takes effect.
			ModbusConnectcomboBox.setBounds(new Rectangle(358, 299, 102, 25));
			ModbusConnectcomboBox.addItem("Direct Connect");
			ModbusConnectcomboBox.addItem("Modbus Connect");
			ModbusConnectcomboBox.setVisible(false);
			// This tooltip replaces the one set above.
			ModbusConnectcomboBox.setToolTipText("<html> When sensor is used directly with the M12 connection to a PLC, select Direct Connect "
					+ " <br> If sensor is connected to HB Connect through HB Connect interface, select Modbus Connect "
					+ " <br> This parameter is only used when using Run-In in control mode. </html>");
			ModbusConnectcomboBox.addActionListener(new java.awt.event.ActionListener() {	
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The index is -1 when nothing is selected; in that case nothing changes.
					int IsItemSelected = ModbusConnectcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0){
						String calFunc = 	ModbusConnectcomboBox.getItemAt(ModbusConnectcomboBox.getSelectedIndex()).toString();

						// Items are matched by their text, so these strings must equal the ones
						// added above. Any other text leaves SelectedConnectionMode unchanged.
						if(calFunc.compareTo("Direct Connect") == 0){
							
							SelectedConnectionMode = 0;
							
						}else if (calFunc.compareTo("Modbus Connect") == 0){
							
							SelectedConnectionMode = 1;
						}

						ConnectionTypeCheckBox.setSelected(true);
						ConnectedByModbusSelected = ConnectionTypeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return ModbusConnectcomboBox;
	}

	/**
	 * Hidden checkbox whose state mirrors ConnectedByModbusSelected.
	 */
	private JCheckBox getConnectionTypeCheckBox() {
		if (ConnectionTypeCheckBox == null) {
			ConnectionTypeCheckBox = new JCheckBox();
			ConnectionTypeCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ConnectionTypeCheckBox.setBounds(new Rectangle(468, 299, 20, 20));
			ConnectionTypeCheckBox.setVisible(false);
			ConnectionTypeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps ConnectedByModbusSelected equal to the checkbox when the user clicks
					// it.
					ConnectedByModbusSelected = ConnectionTypeCheckBox.isSelected();
				}
			});
		}
		return ConnectionTypeCheckBox;
	}

	

	private JLabel getJLabelPicture_1() {
		if (jLabelPicture_1 == null) {

			jLabelPicture_1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture_1.setBounds(new Rectangle(544, 14, 242, 58));
			// The image label ends up at the second bounds.
			jLabelPicture_1.setBounds(new Rectangle(452, 11, 332, 77));

		}
		return jLabelPicture_1;
	}
	private JComboBox<String> getComboBoxHfOrLf() {
		if (comboBoxHfOrLf == null) {
			comboBoxHfOrLf = new JComboBox<String>();
			comboBoxHfOrLf.setBounds(949, 175, 122, 25);
			comboBoxHfOrLf.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// Picking LF or HF marks the choice as set. chckbxHfOrLf must have been
					// created by its getter before the user can pick.
					chckbxHfOrLf.setSelected(true);
					
				}
			});
			// The model order fixes index 0 as LF and index 1 as HF.
			comboBoxHfOrLf.setModel(new DefaultComboBoxModel<String>(new String[] {"LF", "HF"}));
		}
		return comboBoxHfOrLf;
	}
	private JLabel getLblHfOrLf() {
		if (lblHfOrLf == null) {
			lblHfOrLf = new JLabel("RF05 HF or LF");
			lblHfOrLf.setBounds(795, 175, 122, 25);
		}
		return lblHfOrLf;
	}
	private JCheckBox getChckbxHfOrLf() {
		if (chckbxHfOrLf == null) {
			chckbxHfOrLf = new JCheckBox("");
			chckbxHfOrLf.setBounds(1074, 175, 25, 25);
		}
		return chckbxHfOrLf;
	}
	private JLabel getLblSpanBasic() {
		if (lblSpanBasic == null) {
			lblSpanBasic = new JLabel("Span:");
			lblSpanBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblSpanBasic.setBounds(806, 561, 109, 14);
		}
		return lblSpanBasic;
	}
	private JTextField getTextFieldSpanBasic() {
		if (textFieldSpanBasic == null) {
			textFieldSpanBasic = new JTextField();
			textFieldSpanBasic.setColumns(10);
			textFieldSpanBasic.setBounds(915, 548, 103, 31);
		}
		return textFieldSpanBasic;
	}
	private JLabel getLblMeasurement() {
		if (lblMeasurement == null) {
			lblMeasurement = new JLabel("Measurement:");
			lblMeasurement.setHorizontalAlignment(SwingConstants.TRAILING);
			lblMeasurement.setBounds(806, 594, 109, 14);
		}
		return lblMeasurement;
	}
	private JTextField getTextFieldMeasurementBasic() {
		if (textFieldMeasurementBasic == null) {
			textFieldMeasurementBasic = new JTextField();
			textFieldMeasurementBasic.setForeground(Color.RED);
			textFieldMeasurementBasic.setColumns(10);
			textFieldMeasurementBasic.setBounds(915, 581, 103, 31);
		}
		return textFieldMeasurementBasic;
	}
	private JLabel getLblPt() {
		if (lblPt == null) {
			lblPt = new JLabel("PT1000:");
			lblPt.setHorizontalAlignment(SwingConstants.TRAILING);
			lblPt.setBounds(1019, 512, 79, 31);
		}
		return lblPt;
	}
	private JTextField getTextFieldPt1000Basic() {
		if (textFieldPt1000Basic == null) {
			textFieldPt1000Basic = new JTextField();
			textFieldPt1000Basic.setColumns(10);
			textFieldPt1000Basic.setBounds(1105, 512, 103, 31);
		}
		return textFieldPt1000Basic;
	}
	private JLabel getLblInternalTempBasic() {
		if (lblInternalTempBasic == null) {
			lblInternalTempBasic = new JLabel("Int Temp.:");
			lblInternalTempBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblInternalTempBasic.setBounds(1019, 549, 79, 31);
		}
		return lblInternalTempBasic;
	}
	private JTextField getTextFieldInternalTemp() {
		if (textFieldInternalTemp == null) {
			textFieldInternalTemp = new JTextField();
			textFieldInternalTemp.setColumns(10);
			textFieldInternalTemp.setBounds(1105, 545, 103, 31);
		}
		return textFieldInternalTemp;
	}

	/**
	 * Builds the hidden boot panel, with its log pane, progress label and the three device rows.
	 * Its RF03 label is created directly here rather than through a getter.
	 */
	private JPanel getJPanelBootload() {
		if (jPanelBootload == null) {

			jPanelBootload = new JPanel();
			// With no layout manager, every child is placed only by its setBounds call.
			jPanelBootload.setLayout(null);
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			// Placeholder dashes until real progress values are written into this label.
			PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
			jPanelBootload.add(getJOpenFileButton(), null);
			jPanelBootload.add(getJUpgradeSoftware(), null);
			jPanelBootload.add(PackageSend, null);
			jPanelBootload.setVisible(false);

			JScrollPane scrollPane;
			scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanelBootload.add(scrollPane);

			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);

			// The pane is read-only, so only code can add log text.
			BootloadtextPane.setEditable(false);

			JLabel AtxmegaLabel = new JLabel();
			AtxmegaLabel.setText("Select device to bootloading:");
			AtxmegaLabel.setBounds(new Rectangle(16, 148, 357, 16));
			AtxmegaLabel.setBounds(new Rectangle(220, 29, 177, 16));
			jPanelBootload.add(AtxmegaLabel);
			jPanelBootload.add(getCheckBoxProcapRF03Boot());

			ProcapRF03DeviceDetectet = new JLabel();
			ProcapRF03DeviceDetectet.setText("Sensor is based on Procap RF03");
			ProcapRF03DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF03DeviceDetectet.setBounds(new Rectangle(249, 55, 202, 16));
			jPanelBootload.add(ProcapRF03DeviceDetectet);
			jPanelBootload.add(getProcapRF04DeviceDetectet());
			jPanelBootload.add(getCheckBoxProcapRF04Boot());
			jPanelBootload.add(getCheckBoxProcapRF05Boot());
			jPanelBootload.add(getProcapRF05DeviceDetectet());


		}
		return jPanelBootload;
	}
	private JLabel getProcapRF05DeviceDetectet() {
		if (ProcapRF05DeviceDetectet == null) {
			ProcapRF05DeviceDetectet = new JLabel();
			ProcapRF05DeviceDetectet.setText("Sensor is based on Procap RF05");
			ProcapRF05DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF05DeviceDetectet.setBounds(new Rectangle(249, 101, 202, 16));
		}
		return ProcapRF05DeviceDetectet;
	}
	/**
	 * Ticking RF03 clears the RF04 and RF05 boxes and selects 128-byte pages.
	 */
	private JCheckBox getCheckBoxProcapRF03Boot() {
		if (checkBoxProcapRF03Boot == null) {
			checkBoxProcapRF03Boot = new JCheckBox();
			checkBoxProcapRF03Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF03Boot.setBounds(new Rectangle(220, 53, 20, 20));
			checkBoxProcapRF03Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    

					// Clearing the other two boxes makes the three behave as a single choice.
					// Unticking this box leaves FLASH_PAGE_SIZE and AtxMegaBootloadingSelected at
					// their earlier values. The other two checkbox fields must already exist,
					// which getJPanelBootload ensures by creating all three.
					checkBoxProcapRF04Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);

					if(checkBoxProcapRF03Boot.isSelected()){

						// The flag is cleared just before the test below, so ticking RF03 always
						// gives 128-byte pages.
						AtxMegaBootloadingSelected = false;

						// ATxmega devices use 256 byte flash pages, the others 128
						if(AtxMegaBootloadingSelected){
							FLASH_PAGE_SIZE = 256;
						}else{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});
		}
		return checkBoxProcapRF03Boot;
	}
	/**
	 * Ticking RF05 clears the RF03 and RF04 boxes and selects 128-byte pages.
	 */
	private JCheckBox getCheckBoxProcapRF05Boot() {
		if (checkBoxProcapRF05Boot == null) {
			checkBoxProcapRF05Boot = new JCheckBox();
			checkBoxProcapRF05Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF05Boot.setBounds(new Rectangle(220, 99, 20, 20));
			checkBoxProcapRF05Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    

					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF04Boot.setSelected(false);
					if(checkBoxProcapRF05Boot.isSelected()){

						// As for RF03, the flag is false here, so RF05 always gives 128-byte
						// pages.
						AtxMegaBootloadingSelected = false;

						if(AtxMegaBootloadingSelected){
							FLASH_PAGE_SIZE = 256;
						}else{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});
		}
		return checkBoxProcapRF05Boot;
	}
	/**
	 * Ticking RF04 clears the RF03 and RF05 boxes, turns ATxmega mode on and selects 256-byte
	 * pages.
	 */
	private JCheckBox getCheckBoxProcapRF04Boot() {
		if (checkBoxProcapRF04Boot == null) {
			checkBoxProcapRF04Boot = new JCheckBox();
			checkBoxProcapRF04Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF04Boot.setBounds(new Rectangle(220, 75, 20, 20));
			checkBoxProcapRF04Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);
					if(checkBoxProcapRF04Boot.isSelected()){

						// RF04 is the only board that turns ATxmega mode on, so it is the only one
						// that ends with 256-byte pages.
						AtxMegaBootloadingSelected = true;

						if(AtxMegaBootloadingSelected){
							FLASH_PAGE_SIZE = 256;
						}else{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});
		}
		return checkBoxProcapRF04Boot;
	}
	private JLabel getProcapRF04DeviceDetectet() {
		if (ProcapRF04DeviceDetectet == null) {
			ProcapRF04DeviceDetectet = new JLabel();
			ProcapRF04DeviceDetectet.setText("Sensor is based on Procap RF04");
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(249, 77, 202, 16));
		}
		return ProcapRF04DeviceDetectet;
	}
}
