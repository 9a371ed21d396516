package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

@SuppressWarnings("serial")
public class HBLC extends HBToolBase {

	long start;
	boolean SettingFileLoaded;

	boolean OffsetLength100Seleceted;

	int SelectedStandpipeSize;

	int SelectedControlOutput;

	boolean StandPipeSizeSelected;

	boolean MechanicalTypeFunctionSelected;

	boolean SensorIDSelected;

	boolean ControlOutputSelected;

	boolean ValveFilterCloseSelected;

	boolean MinimumValveOpeningSelected;

	boolean offsetCalibrateFunctionSelected;

	boolean TempCalSeleceted;

	Timer timer5;

	Timer timer6;


	/***************** Start gui things *************** */

	private JCheckBox jControlOutputCheckbox;



	private JLabel SettingFileName;


	private JCheckBox MechanicalTypeCheckBox;


	private JLabel lblValveClosingFilter;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;


	private JCheckBox standpipeSizeCheckBox;


	private JButton TempCalButton;

	private JButton OffsetCalbutton;

	private JTextField OffsetTextField;


	private JCheckBox OffsetcheckBox;




	private JTextField MinimumValveOpeningtextField;


	private JCheckBox MinimumValveOpening;



	private JComboBox<String> SensorIDcomboBox;


	private JCheckBox SensorIDcheckBox;
	private JLabel lblDataStatus;


	/***************** End gui things *************** */


	private JCheckBox getMechanicalTypeCheckBox() {
		if (MechanicalTypeCheckBox == null) {
			MechanicalTypeCheckBox = new JCheckBox();
			MechanicalTypeCheckBox.setBounds(478, 151, 20, 20);
			MechanicalTypeCheckBox.setVisible(false);


			MechanicalTypeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
					PlumbCalculator();
				}
			});
		}
		return MechanicalTypeCheckBox;
	}


	/**
	 * This method initializes lblValveClosingFilter
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblValveClosingFilter() {
		if (lblValveClosingFilter == null) {
			lblValveClosingFilter = new JLabel();
			lblValveClosingFilter.setText("Valve speed close % in sec.:");
			lblValveClosingFilter.setBounds(new Rectangle(24, 129, 122, 15));
			lblValveClosingFilter.setBounds(190, 179, 165, 15);
			lblValveClosingFilter.setVisible(false);
		}
		return lblValveClosingFilter;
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
			ValveFilterClosetextEditField.setBounds(190, 201, 104, 25);
			ValveFilterClosetextEditField.setVisible(false);
			ValveFilterClosetextEditField.setToolTipText(
					"<html> Normal valve closing speed for the control system. High  <br> figures makes the system fast and small numbers  <br>makes it slower. 5 is relatively fast </html>");


			ValveFilterClosetextEditField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {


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
			ValveFilterCloseCheckBox.setBounds(300, 201, 20, 20);
			ValveFilterCloseCheckBox.setVisible(false);
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}


	private JComboBox<String> getStandpipeSizecomboBox() {
		if (StandpipeSizecomboBox == null) {
			StandpipeSizecomboBox = new JComboBox<>();
			StandpipeSizecomboBox.setBounds(352, 302, 118, 25);
			StandpipeSizecomboBox.setVisible(false);
			StandpipeSizecomboBox.addItem("DN25 1\"");
			StandpipeSizecomboBox.addItem("DN32 1½\"");
			StandpipeSizecomboBox.addItem("DN40 1½\"");
			StandpipeSizecomboBox.addItem("DN50 2\"");
			StandpipeSizecomboBox.addItem("DN65 2½\"");
			StandpipeSizecomboBox.addItem("DN80 3\"");
			StandpipeSizecomboBox.addItem("DN100 4\"");
			StandpipeSizecomboBox.setToolTipText(
					"<html> Here you select the standpipe diameter for  <br> a wire sensor. </html>");
			StandpipeSizecomboBox.setSelectedIndex(2);

			StandpipeSizecomboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex())
								.toString();
						if (calFunc.compareTo("DN25 1\"") == 0) {
							SelectedStandpipeSize = 0;
						} else if (calFunc.compareTo("DN32 1½\"") == 0) {
							SelectedStandpipeSize = 1;
						} else if (calFunc.compareTo("DN40 1½\"") == 0) {
							SelectedStandpipeSize = 2;
						} else if (calFunc.compareTo("DN50 2\"") == 0) {
							SelectedStandpipeSize = 3;
						} else if (calFunc.compareTo("DN65 2½\"") == 0) {
							SelectedStandpipeSize = 4;
						} else if (calFunc.compareTo("DN80 3\"") == 0) {
							SelectedStandpipeSize = 5;
						} else if (calFunc.compareTo("DN100 4\"") == 0) {
							SelectedStandpipeSize = 6;
						}

						standpipeSizeCheckBox.setSelected(true);
						StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					PlumbCalculator();
				}
			});
		}
		return StandpipeSizecomboBox;
	}


	private JCheckBox getStandpipeSizeCheckBox() {
		if (standpipeSizeCheckBox == null) {
			standpipeSizeCheckBox = new JCheckBox();
			standpipeSizeCheckBox.setBounds(478, 305, 20, 20);
			standpipeSizeCheckBox.setVisible(false);
			standpipeSizeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
					PlumbCalculator();
				}
			});
		}
		return standpipeSizeCheckBox;
	}




	/**
	 * This method initializes TempCalButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setBounds(949, 375, 122, 25);
			TempCalButton.setText("Set temp. cal.");
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					lblDataStatus.setText("-");
					TempCalSeleceted = true;

					StopGetConfigurationsTimer();
					StopNoReplyTimer();

					timer5.cancel();
					timer6.cancel();

					TimerToDo(800, 5);

				}
			});
		}
		return TempCalButton;
	}


	/**
	 * This method initializes OffsetCalbutton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getOffsetCalbutton() {

		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setBounds(949, 400, 122, 25);
			OffsetCalbutton.setText("50 pF cal.");
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start = System.currentTimeMillis();

					lblDataStatus.setText("-");
					offsetCalibrateFunctionSelected = true;

					StopGetConfigurationsTimer();
					StopNoReplyTimer();

					timer5.cancel();
					timer6.cancel();

					TimerToDo(800, 5);

				}
			});
		}
		return OffsetCalbutton;
	}


	/**
	 * This method initializes OffsetTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getOffsetTextField() {
		if (OffsetTextField == null) {
			OffsetTextField = new JTextField();
			OffsetTextField.setBounds(190, 402, 104, 25);
			OffsetTextField.setText("0");
			OffsetTextField.setVisible(false);
			OffsetTextField.setToolTipText(
					"<html> Here you can add a value and reduce the  <br> maximum  level by a number of mm.   <br> If you as an example have a 1000 mm high vessel  <br> and you like  a full indication at 800 mm  <br> you type in 200 mm. </html>");


			OffsetTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}


				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}


				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}


			});

		}
		return OffsetTextField;
	}


	/**
	 * This method initializes OffsetcheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getOffsetcheckBox() {
		if (OffsetcheckBox == null) {
			OffsetcheckBox = new JCheckBox();
			OffsetcheckBox.setBounds(300, 402, 20, 20);
			OffsetcheckBox.setVisible(false);
			OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				}
			});
		}
		return OffsetcheckBox;
	}


	/**
	 * This method initializes MinimumValveOpeningtextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getMinimumValveOpeningtextField() {
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new JTextField();
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(190, 249, 104, 25);
			MinimumValveOpeningtextField.setVisible(false);
			MinimumValveOpeningtextField.setToolTipText(
					"<html> For systems with a constant flow it can make sense to   <br> add a minimum valve opening </html>");


			MinimumValveOpeningtextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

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
	 * This method initializes MinimumValveOpening
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getMinimumValveOpening() {
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
			MinimumValveOpening.setBounds(300, 249, 20, 20);
			MinimumValveOpening.setVisible(false);
			MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
				}
			});
		}
		return MinimumValveOpening;
	}


	int NotForThisSensorCounter;

	private void closeFrame() {

		if (NotForThisSensorCounter >= 1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;

	}


	private void SendWindowsCloseEvent() {
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));

	}




	/**
	 * This method initializes SensorIDcomboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<>();
			SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
			SensorIDcomboBox.setBounds(781, 521, 194, 25);
			SensorIDcomboBox.addItem("HBProduction");
			SensorIDcomboBox.addItem("HBLC");
			SensorIDcomboBox.addItem("HBDX");
			SensorIDcomboBox.addItem("HBMF");
			SensorIDcomboBox.addItem("HBIB");
			SensorIDcomboBox.addItem("HBDF");
			SensorIDcomboBox.addItem("HBLT-Wire");
			SensorIDcomboBox.addItem("RF05-2_Wire_Level");
			SensorIDcomboBox.addItem("RF05-2_Wire_DX");
			SensorIDcomboBox.addItem("RF05-2_Switch");


			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("HBProduction") == 0) {
							SelectedSensorIDValue = 32904;

						} else if (calFunc.compareTo("HBLC") == 0) {
							SelectedSensorIDValue = 32816;

						} else if (calFunc.compareTo("HBDX") == 0) {
							SelectedSensorIDValue = 32864;

						} else if (calFunc.compareTo("HBMF") == 0) {
							SelectedSensorIDValue = 32868;
							SelectedControlOutput = 3;
							jControlOutputCheckbox.setSelected(true);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
						} else if (calFunc.compareTo("HBCP") == 0) {
							SelectedSensorIDValue = 32880;

						} else if (calFunc.compareTo("HBDF") == 0) {
							SelectedSensorIDValue = 32896;

						} else if (calFunc.compareTo("HBLT-Wire") == 0) {
							SelectedSensorIDValue = 32912;

						} else if (calFunc.compareTo("HBLT-Wire-Rayen") == 0) {
							SelectedSensorIDValue = 32913;

						} else if (calFunc.compareTo("RF05-2_Wire_Level") == 0) {
							SelectedSensorIDValue = 32929;

						} else if (calFunc.compareTo("RF05-2_Wire_DX") == 0) {
							SelectedSensorIDValue = 32930;

						} else if (calFunc.compareTo("RF05-2_Switch") == 0) {
							SelectedSensorIDValue = 32931;

						} else if (calFunc.compareTo("HBIB") == 0) {
							SelectedSensorIDValue = 32933;

						}

						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return SensorIDcomboBox;
	}



}
