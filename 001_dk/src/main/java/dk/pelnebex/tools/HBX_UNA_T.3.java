package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Tool screen for the configuration and calibration of an HBX sensor.
 */
public class HBX_UNA_T extends HBToolBase
{

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel1 = null;

	private JLabel jLabelPicture;

	Timer timer5;

	Timer timer6;

	private JProgressBar jProgressBarProcent = null;

	private JTextField textFieldZeroCal;

	private JTextField textFieldSPANCal;

	private JTextField textFieldActualXMeas;

	private JTextField textFieldActualMeas;

	private JLabel lblX_2;

	private JLabel lblX_1;
	
	boolean CalculaterSendZeroSpanSelected;
	
	private JButton StartZeroCal;
	
	boolean StartHBDXCalibration;

	private JTextField textFieldDrySensor;

	private JTextField textFieldXscale;

	private JButton MakeSPANCal;

	private JCheckBox checkBoxXscaleCal;

	private JLabel lblSelectSensorType;
	
	private JComboBox<String> comboBoxSelectSensorType;
	
	private JCheckBox checkBoxSensorType;

	private JComboBox<String> comboBoxApplicationOVCOrDX;

	private JLabel lblSelectApplicationType;

	private JCheckBox checkBoxApplicationType;
	
	int SelectedSensorType;

	boolean SensorTypeSelected;

	private JLabel SettingFileName;

	boolean SettingFileLoaded;

	private JLabel label;

	/**
	 * Updates the JProgressBarProcent with a value 0-100 and its text with the
	 * actual measurement in X.
	 */
	private void UpdateProgressProcentBar()
	{
		float PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;

		// Get SPAN and zero calibration values and the actual measurement
		float PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
		float PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
		float PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
		// The SPAN field holds a span relative to zero, so adding zero turns it into the absolute
		// upper bound; from here on SPAN minus zero equals the entered span. Example: zero 10,
		// SPAN 4 gives an upper bound of 14.
		PublicSPANCalibration += PublicZeroCalibration;

		// A zero span would divide by zero below, so the bar is just reset to 0 and the text
		// fields are left as they were.
		if (PublicSPANCalibration - PublicZeroCalibration != 0)
		{
			// Percent coefficient
			PercentCoefficient = (100 / (PublicSPANCalibration - PublicZeroCalibration));

			// Clamping keeps the percentage within 0..100, so out-of-range readings pin the bar at
			// an end instead of overshooting.
			if (PublicActualMeas < PublicZeroCalibration)
				PublicActualMeas = PublicZeroCalibration;
			else if (PublicActualMeas > PublicSPANCalibration)
				PublicActualMeas = PublicSPANCalibration;

			// Converts the reading to a percentage of the span. Example: zero 10, upper bound 14,
			// reading 13 gives (13-10)*25 = 75.
			PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
			tempValue = (int) PublicActualMeas;

			// First decimal digit, used to round the percentage
			decimal = (int) ((PublicActualMeas % 1) * 10);
			// Rounds half up by hand on the first decimal only: 74.5 becomes 75, 74.49 becomes 74.
			if (decimal >= 5)
				tempValue++;

			// The bar is shown inverted, so a reading at zero fills it and a reading at full span
			// empties it. Example: 75 percent gives a bar value of 25.
			int tempValueInverteret = (100 - tempValue);

			// The inverted, unrounded percentage feeds the X value, so X is taken from the exact
			// value rather than the rounded bar value.
			PublicActualMeas = 100 - PublicActualMeas;

			String ConvertToXScale = null;
			float X_ScaleFloat = 0;

			// "--" means no X scale is set; X_ScaleFloat then stays 0 and X runs from 0 to 1.
			if (textFieldXscale.getText().compareTo("--") != 0)
			{
				X_ScaleFloat = Float.valueOf(textFieldXscale.getText());
			}

			// Maps 0..100 onto X_ScaleFloat..1.0. Example: scale 0.7 and inverted percent 25 give
			// 25*0.003 + 0.7 = 0.775.
			float beta = (float) ((1.0 - X_ScaleFloat) / 100.0);
			float X = (PublicActualMeas * beta) + X_ScaleFloat;

			// BigDecimal(float) carries the float's binary error, so rounding to three places with
			// HALF_UP keeps the displayed X stable.
			BigDecimal roundTempValue = new BigDecimal(X).setScale(3, RoundingMode.HALF_UP);
			textFieldActualXMeas.setText(roundTempValue.toString());
			ConvertToXScale = roundTempValue.toString();
			ConvertToXScale = ConvertToXScale + " X";

			jProgressBarProcent.setBackground(Color.GREEN);
			jProgressBarProcent.setForeground(Color.lightGray);
			jProgressBarProcent.setValue(tempValueInverteret);

			jProgressBarProcent.setString(ConvertToXScale);
		} else
		{
			jProgressBarProcent.setValue(0);
		}
	}

	private JLabel getLblX_2()
	{
		if (lblX_2 == null)
		{
			lblX_2 = new JLabel();
			lblX_2.setText("0.7 X");
			lblX_2.setBounds(new Rectangle(20, 233, 164, 15));
			// The second setBounds overrides the first; only the last bounds apply. This holds for
			// every label built this way on this panel.
			lblX_2.setBounds(20, 414, 66, 15);
		}
		return lblX_2;
	}

	private JLabel getLblX_1()
	{
		if (lblX_1 == null)
		{
			lblX_1 = new JLabel();
			lblX_1.setText("1.0 X");
			lblX_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_1.setBounds(520, 414, 28, 15);
		}
		return lblX_1;
	}

	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Calibration", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}

	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter()
			{
				public void mousePressed(java.awt.event.MouseEvent evt)
				{
					Desktop desktop = Desktop.getDesktop();

					URI uri = null;
					try
					{
						// Browse and URI errors are only printed, so a click that fails to open
						// the page shows nothing to the user.
						uri = new URI("http://www.sensor-vendor.example/en/");
						// Open link in default browser
						try
						{
							desktop.browse(uri);
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					} catch (URISyntaxException e)
					{
						e.printStackTrace();
					}
				}
			});

			jPanel1 = new JPanel();
			// A null layout places every component only by its absolute bounds, so each one must
			// get its final bounds before it is shown.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);

			jPanel1.add(getJProgressBarProcent(), null);

			jPanel1.add(getTextFieldXscale());
			JLabel lblXDry = new JLabel();
			lblXDry.setText("1.0 X - Dry sensor:");
			lblXDry.setBounds(new Rectangle(20, 233, 164, 15));
			lblXDry.setBounds(20, 14, 132, 15);
			jPanel1.add(lblXDry);
			JLabel label = new JLabel();
			label.setText("X");
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setBounds(new Rectangle(20, 163, 141, 15));
			label.setBounds(186, 57, 44, 38);
			jPanel1.add(label);
			JLabel label_7 = new JLabel();
			label_7.setText("=");
			label_7.setFont(new Font("Dialog", Font.BOLD, 30));
			label_7.setBounds(new Rectangle(20, 163, 141, 15));
			label_7.setBounds(223, 57, 55, 38);
			jPanel1.add(label_7);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Dry calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(283, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);
			textFieldDrySensor = new JTextField();
			textFieldDrySensor.setText("1.0");
			textFieldDrySensor.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldDrySensor.setEditable(false);
			textFieldDrySensor.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldDrySensor.setBackground(Color.WHITE);
			textFieldDrySensor.setBounds(20, 28, 164, 93);
			jPanel1.add(textFieldDrySensor);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(450, 49, 44, 54);
			jPanel1.add(label_1);
			JLabel labelX2 = new JLabel();
			labelX2.setText("X");
			labelX2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX2.setBounds(new Rectangle(20, 163, 141, 15));
			labelX2.setBounds(186, 173, 44, 38);
			jPanel1.add(labelX2);
			JLabel labelLigMed2 = new JLabel();
			labelLigMed2.setText("=");
			labelLigMed2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed2.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed2.setBounds(223, 173, 55, 38);
			jPanel1.add(labelLigMed2);
			JLabel lblXScale = new JLabel();
			lblXScale.setText("X measuring scale:");
			lblXScale.setBounds(new Rectangle(20, 233, 164, 15));
			lblXScale.setBounds(20, 129, 132, 15);
			jPanel1.add(lblXScale);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(450, 173, 44, 38);
			jPanel1.add(label_3);
			JLabel labelActualMeasInX = new JLabel();
			labelActualMeasInX.setText("Actual measurement in X:");
			labelActualMeasInX.setBounds(new Rectangle(20, 233, 164, 15));
			labelActualMeasInX.setBounds(20, 250, 164, 15);
			jPanel1.add(labelActualMeasInX);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(283, 130, 132, 15);
			jPanel1.add(label_5);

			jPanel1.add(getLblX_2());
			jPanel1.add(getLblX_1());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualXMeas());
			jPanel1.add(getTextFieldActualMeas());
			JLabel labelX3 = new JLabel();
			labelX3.setText("X");
			labelX3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX3.setBounds(new Rectangle(20, 163, 141, 15));
			labelX3.setBounds(186, 293, 44, 38);
			jPanel1.add(labelX3);
			JLabel labelLigMed3 = new JLabel();
			labelLigMed3.setText("=");
			labelLigMed3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed3.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed3.setBounds(223, 293, 26, 38);
			jPanel1.add(labelLigMed3);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(450, 293, 44, 38);
			jPanel1.add(label_2);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(283, 250, 164, 15);
			jPanel1.add(label_4);
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getMakeSPANCal());
			jPanel1.add(getTextFieldActualTemp());
			jPanel1.add(getCheckBoxSensorType());
			jPanel1.add(getComboBoxApplicationOVCOrDX());
			jPanel1.add(getComboBoxSelectSensorType());
			jPanel1.add(getLblSelectApplicationType());
			jPanel1.add(getCheckBoxApplicationType());
			jPanel1.add(getCheckBoxXscaleCal());
			
						lblSelectSensorType = new JLabel();
						lblSelectSensorType.setText("Select sensor type:");
						lblSelectSensorType.setBounds(new Rectangle(20, 233, 164, 15));
						lblSelectSensorType.setBounds(589, 224, 120, 15);
						lblSelectSensorType.setEnabled(false);
						jPanel1.add(lblSelectSensorType);
			JLabel lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in °C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(20, 506, 164, 15);
			jPanel1.add(lblActualTemperatureIn);
			JLabel lblc = new JLabel();
			lblc.setText("°C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(186, 550, 44, 38);
			jPanel1.add(lblc);
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Gas quality in X value:");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(225, 414, 141, 15);
			jPanel1.add(lblLevel);
		}
		return jPanel1;
	}
	
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Dry sensor calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Calibration needs an open serial port; without one the user gets an error
					// dialog and nothing starts.
					if (serialPortHandler != null) {
						StartHBDXCalibration = true;

						// Stop timers
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 must be created before this button is pressed; cancel
						// on a null timer throws NullPointerException.
						timer5.cancel();
						timer6.cancel();
						// Every periodic request is stopped first so the calibration traffic
						// started by TimerToDo does not overlap other traffic on the serial port.
						TimerToDo(800, 5);

					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(589, 84, 159, 58));
		}
		return StartZeroCal;
	}
	private JCheckBox getCheckBoxXscaleCal() {
		if (checkBoxXscaleCal == null) {
			checkBoxXscaleCal = new JCheckBox();
			checkBoxXscaleCal.setBounds(new Rectangle(756, 361, 20, 20));
			checkBoxXscaleCal.setBounds(756, 155, 20, 20);
			checkBoxXscaleCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The check box state is kept in a field so other code can tell whether the
					// calculated zero/span values may be sent.
					CalculaterSendZeroSpanSelected = checkBoxXscaleCal.isSelected();
					fadeoutCalculation(CalculaterSendZeroSpanSelected);
				}
			});	
		}
		return checkBoxXscaleCal;
	}
	
	/**
	 * Turns the manual zero/span/X-scale inputs and the sensor/application selectors on or off
	 * together; fadeout true enables them. MakeSPANCal, lblSelectSensorType and the combo boxes
	 * must already exist, or this throws NullPointerException.
	 */
	private void fadeoutCalculation(boolean fadeout) {
		if (fadeout) {
			textFieldZeroCal.setEditable(true);
			textFieldSPANCal.setEditable(true);
			textFieldXscale.setEditable(true);
			MakeSPANCal.setEnabled(true);
			lblSelectSensorType.setEnabled(true);
			comboBoxSelectSensorType.setEnabled(true);
			checkBoxSensorType.setEnabled(true);
			comboBoxApplicationOVCOrDX.setEnabled(true);
			checkBoxApplicationType.setEnabled(true);
			lblSelectApplicationType.setEnabled(true);

		} else {
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			textFieldXscale.setEditable(false);
			MakeSPANCal.setEnabled(false);
			lblSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.setEnabled(false);
			checkBoxSensorType.setEnabled(false);
			comboBoxApplicationOVCOrDX.setEnabled(false);
			checkBoxApplicationType.setEnabled(false);
			lblSelectApplicationType.setEnabled(false);
		}
	}
	private JComboBox<String> getComboBoxSelectSensorType() {
		if (comboBoxSelectSensorType == null) {
			comboBoxSelectSensorType = new JComboBox<String>();
			comboBoxSelectSensorType.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxSelectSensorType.setBounds(589, 242, 159, 25);
			comboBoxSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L160mm");
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L300mm");
			comboBoxSelectSensorType.addItem("HBX-ROD 1\" L300mm");
			comboBoxSelectSensorType.addItem("HBX-Inline DN25");
			comboBoxSelectSensorType.addItem("HBX-Inline DN40");
			comboBoxSelectSensorType.addItem("HBX-Inline DN50");
			comboBoxSelectSensorType.setSelectedIndex(0);	
			comboBoxSelectSensorType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = comboBoxSelectSensorType.getSelectedIndex();
					if (IsItemSelected >= 0)
						{
							String calFunc = comboBoxSelectSensorType.getItemAt(comboBoxSelectSensorType.getSelectedIndex()).toString();
							// The index follows the item strings, not their positions, so renaming
							// an item in the list above without changing it here leaves
							// SelectedSensorType at its old value.
							if(calFunc.compareTo("HBX-ROD 3/4\" L160mm") == 0) SelectedSensorType = 0;
							else if(calFunc.compareTo("HBX-ROD 3/4\" L300mm") == 0) SelectedSensorType = 1;
							else if(calFunc.compareTo("HBX-ROD 1\" L300mm") == 0) SelectedSensorType = 2;
							else if(calFunc.compareTo("HBX-Inline DN25") == 0) SelectedSensorType = 3;
							else if(calFunc.compareTo("HBX-Inline DN40") == 0) SelectedSensorType = 4;
							else if(calFunc.compareTo("HBX-Inline DN50") == 0) SelectedSensorType = 5;	
							// Choosing a sensor type marks it selected and drops any loaded
							// settings file, because the file's values no longer match the chosen
							// type.
							checkBoxSensorType.setSelected(true);
							SensorTypeSelected = checkBoxSensorType.isSelected();
							SettingFileLoaded = false;
							// SettingFileName must exist before the first selection event, or this
							// line throws NullPointerException.
							SettingFileName.setText("-----------------------");
						}
				}
			});
		}
		return comboBoxSelectSensorType;
	}

	private JCheckBox getCheckBoxSensorType() {
		if (checkBoxSensorType == null) {
			checkBoxSensorType = new JCheckBox();
			checkBoxSensorType.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxSensorType.setBounds(756, 245, 20, 20);
			checkBoxSensorType.setEnabled(false);
			checkBoxSensorType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SensorTypeSelected = checkBoxSensorType.isSelected();
				}
			});	
		}
		return checkBoxSensorType;
	}
}
