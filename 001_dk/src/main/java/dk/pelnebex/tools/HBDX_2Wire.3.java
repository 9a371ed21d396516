package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class HBDX_2Wire extends HBToolBase {
	private JProgressBar jProgressBarProcent = null;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel1 = null;
	private JLabel lblSelectSensorType = null;
	private JLabel lblXScale = null;
	private JLabel variableSetpoint = null;
	private JLabel label_8 = null;
	private JLabel labelX2 = null;
	private JLabel labelLigMed2 = null;
	private JLabel labelActualMeasInX = null;
	private JLabel labelX3 = null;
	private JLabel lblGasQualityIn = null;
	private JLabel labelLigMed3 = null;
	private Color tempBackgroundProgressBar;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JLabel jLabelPicture = null;

	int SensorIDInitial_c;
	int WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int sensorIDCount;
	int sensorID;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JTextField textFieldXscale;
	private JTextField textFieldDrySensor;
	private JTextField textFieldActualXMeas;

	/**
	 * Builds the bar lazily and starts it at 50 with an "0.85 X" label until the first update. The
	 * original background is saved first so the percentage display can restore it later.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0,0,100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 431, 528, 47));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			String newValue = "0.85 X";
			jProgressBarProcent.setString(newValue);
			jProgressBarProcent.setValue(progressProcentCount); 
			// The default background has to be read before the green background is set, otherwise
			// the restored colour would be green.
			tempBackgroundProgressBar = jProgressBarProcent.getBackground();
			jProgressBarProcent.setBackground(Color.GREEN);
			jProgressBarProcent.setForeground(Color.lightGray);
			jProgressBarProcent.setString(newValue);
		}
		return jProgressBarProcent;
	}
	Timer timer7;
	/**
	 * Returns the receive state machine to waiting for STX and clears all counters. timer7 must
	 * already exist, or cancel throws NullPointerException.
	 */
	private void resetUartStateMachine(){
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;		
	}

	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendZeroSpanCalSelected;

	/**
	 * Clears the pending zero/SPAN send request and hides its controls. The checkbox is unchecked
	 * before it is read back, so SendZeroSpanCalSelected always ends up false.
	 */
	private void ResetZeroSPANCal(){
		SendHBDXZeroAndSpanCalibrationValues = false;
		SendZeroSpanValueCheckBox.setSelected(false);
		SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
		SendZeroAndSpanCalValues.setVisible(false);
		SendZeroSpanValueCheckBox.setVisible(false); 
		TextEnableZeroAnd.setVisible(false);
	}

	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;

	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;

	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;

	int versionNumberAfter06062016Year;

	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;

	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;

	int versionNumberAfter08012019Year;
	
	private void UpdateProgressProcentBar(){
		float PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;
		// Float.parseFloat throws NumberFormatException on empty or non-numeric text and
		// NullPointerException on null, so all three fields must already hold numbers when this
		// runs.
		float PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText()); 
		float PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
		float PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());

		// The measurement is treated as an absolute SPAN value only when every version pair is
		// below its threshold; if any one of them reaches its threshold, the else branch treats
		// SPAN as relative to zero.
		if((versionNumberAfter23042012Year < 13) &&
				((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) &&
				(versionNumberAfter15012013Year < 13) &&
		   ((versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Month < 1)) &&
		    (versionNumberAfter13012014Year < 15) &&
		    (versionNumberAfter22052015Year < 16) &&
		    (versionNumberAfter06062016Year < 16) &&
		   ((versionNumberAfter15092017Year < 17) || ( versionNumberAfter15092017Month < 9 )) &&
		    (versionNumberAfter15092017Year < 18) &&
		    (versionNumberAfter08012019Year < 19) &&
		    ((versionNumberAfter23042018Year < 18) || ( versionNumberAfter23042018Month < 4 )) &&
		     (versionNumberAfter23042018Year < 18) &&
		    ((versionNumberAfter22052015Year < 15) || ( versionNumberAfter22052015Month < 5 )))
		{
			// Byttet til pF display
			if ((PublicSPANCalibration-PublicZeroCalibration) != 0) { 	
				// Only reached when SPAN and zero differ, so the division cannot be by zero. If
				// SPAN is below zero the coefficient is negative and the clamps below no longer
				// bracket the value.
				PercentCoefficient = 100 / (PublicSPANCalibration-PublicZeroCalibration);
				// The measurement is clamped to the zero..SPAN range so the percentage stays
				// within the 0..100 range of the progress bar.
				if (PublicActualMeas < PublicZeroCalibration)
					PublicActualMeas = PublicZeroCalibration;
				else if (PublicActualMeas > PublicSPANCalibration)
					PublicActualMeas = PublicSPANCalibration;	
				
				PublicActualMeas = (PublicActualMeas-PublicZeroCalibration) * PercentCoefficient; 
				//	Make rounding
				tempValue = (int)PublicActualMeas;
				// Rounds half up using only the first decimal digit. Example: 42.57 gives decimal
				// 5 and shows 43, while 42.49 shows 42.
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5) 
					tempValue++;
						
				jProgressBarProcent.setValue(tempValue);
			}else
				jProgressBarProcent.setValue(0); 
		}else{
			// Byttet til X declaration med pF display
			PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
			// After the addition above, this difference equals the SPAN field value, so this test
			// really checks whether that field is zero.
			if ((PublicSPANCalibration-PublicZeroCalibration) != 0) { 	
				PercentCoefficient = 100 / (PublicSPANCalibration-PublicZeroCalibration);
				if (PublicActualMeas < PublicZeroCalibration)
					PublicActualMeas = PublicZeroCalibration;
				else if (PublicActualMeas > PublicSPANCalibration)
					PublicActualMeas = PublicSPANCalibration;	
				
				PublicActualMeas = (PublicActualMeas-PublicZeroCalibration) * PercentCoefficient; 
				//	Make rounding
				tempValue = (int)PublicActualMeas;
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5) 
					tempValue++;

				// Revers the progress bar,
				int tempValueInverteret = 100 - tempValue;
				// The reading is inverted so that 0% (measurement at zero calibration) maps to
				// 100, the dry-sensor end of the X scale, and full span maps to 0.
				PublicActualMeas = 100 - PublicActualMeas;

				//	Make rounding
				String ConvertToXScale = null;
				float X_ScaleFloat = 0;
				// A scale field showing "--" means no scale is known; then X_ScaleFloat stays 0
				// and X runs from 0 at full span up to 1.0 at zero.
				if (textFieldXscale.getText().compareTo("--") != 0)
					X_ScaleFloat = Float.valueOf(textFieldXscale.getText()).floatValue();
				
				// beta spreads the clamped 0..100 reading over the span from the X scale value up
				// to 1.0; at 100 the result is 1.0 and at 0 it is X_ScaleFloat. Example: scale
				// 0.85, reading 40 gives beta 0.0015 and X = 0.91.
				float beta = (float) ( (1-X_ScaleFloat) / 100.0  );
				float X = (float) ( (PublicActualMeas*beta)  + X_ScaleFloat);
				// new BigDecimal(float) carries the float's binary error; setScale(3, HALF_UP)
				// reduces it to three decimals before it is shown.
				BigDecimal roundTempValue = new BigDecimal(X).setScale(3, RoundingMode.HALF_UP);
				textFieldActualXMeas.setText(roundTempValue.toString());
				
				ConvertToXScale = roundTempValue.toString();
				ConvertToXScale = ConvertToXScale + " X";
				
				// For these versions the bar is drawn inverted and labelled with the X value;
				// otherwise it shows the plain percentage in the default colours.
				if (((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) || 
					 (versionNumberAfter15092017Year >= 18) ||
					 (versionNumberAfter08012019Year >= 19) ||
					((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || 
					 (versionNumberAfter23042018Year >= 18))
				{				
		        	// The colours are set again on each update because the other branch changes
		        	// them, and either branch can run after the other.
		        	jProgressBarProcent.setBackground(Color.GREEN); 
		        	jProgressBarProcent.setForeground(Color.lightGray);
					jProgressBarProcent.setValue(tempValueInverteret); 
		        	jProgressBarProcent.setString(ConvertToXScale);
				}
				else{		 
					jProgressBarProcent.setString(Integer.toString(tempValue)  + "%"); 
					jProgressBarProcent.setBackground(tempBackgroundProgressBar);
					jProgressBarProcent.setForeground(Color.GREEN);
					jProgressBarProcent.setValue(tempValue); 
				}
			}else
				jProgressBarProcent.setValue(0); 
		}
	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	/**
	 * The content panel has the tabs in the centre and the progress bar from getJProgressBar at
	 * the bottom.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}	
	int progressProcentCount;
	/**
	 * This method initializes commandPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Calibration", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}
	
	/**
	 * The panel uses absolute layout, so every component is positioned with setBounds. Where
	 * setBounds is called twice, only the second call takes effect.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						// IOException and URISyntaxException are only printed, so a browser that
						// cannot be opened leaves the click without effect.
						uri = new URI("http://www.sensortools.example/en/");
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
			jPanel1.add(jLabelPicture, null);

			// The progress bar is added here because getJProgressBarProcent creates it.
			// UpdateProgressProcentBar writes to the field directly, so it must not run before
			// this panel has been built.
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Dry calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(new Rectangle(283, 14, 141, 15));
			jPanel1.add(TextZeroCalibration);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(new Rectangle(450, 49, 44, 54));
			jPanel1.add(label_1);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(new Rectangle(450, 293, 44, 38));
			jPanel1.add(label_2);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(new Rectangle(450, 173, 44, 38));
			jPanel1.add(label_3);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(new Rectangle(283, 250, 164, 15));
			jPanel1.add(label_4);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(new Rectangle(283, 130, 132, 15));
			jPanel1.add(label_5);
			jPanel1.add(getLblX_1());
			jPanel1.add(getLblX_2());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getStartZeroCal());
			
			lblGasQualityIn = new JLabel();
			lblGasQualityIn.setText("Gas quality in X value:");
			lblGasQualityIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblGasQualityIn.setBounds(new Rectangle(223, 415, 132, 15));
			jPanel1.add(lblGasQualityIn);
			jPanel1.add(getTextFieldXscale());
			lblXScale = new JLabel();
			lblXScale.setText("X measuring scale:");
			lblXScale.setBounds(new Rectangle(20, 233, 164, 15));
			lblXScale.setBounds(new Rectangle(20, 129, 132, 15));
			jPanel1.add(lblXScale);

			labelX2 = new JLabel();
			labelX2.setText("X");
			labelX2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX2.setBounds(new Rectangle(20, 163, 141, 15));
			labelX2.setBounds(new Rectangle(186, 173, 44, 38));
			jPanel1.add(labelX2);
			textFieldDrySensor = new JTextField();
			textFieldDrySensor.setText("1.0");
			textFieldDrySensor.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldDrySensor.setEditable(false);
			textFieldDrySensor.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldDrySensor.setBackground(Color.WHITE);
			textFieldDrySensor.setBounds(new Rectangle(20, 28, 164, 93));
			jPanel1.add(textFieldDrySensor);
			JLabel label = new JLabel();
			label.setText("X");
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setBounds(new Rectangle(20, 163, 141, 15));
			label.setBounds(new Rectangle(186, 57, 44, 38));
			jPanel1.add(label);
			JLabel lblXDry = new JLabel();
			lblXDry.setText("1.0 X - Dry sensor:");
			lblXDry.setBounds(new Rectangle(20, 233, 164, 15));
			lblXDry.setBounds(new Rectangle(20, 14, 132, 15));
			jPanel1.add(lblXDry);
			JLabel label_7 = new JLabel();
			label_7.setText("=");
			label_7.setFont(new Font("Dialog", Font.BOLD, 30));
			label_7.setBounds(new Rectangle(20, 163, 141, 15));
			label_7.setBounds(new Rectangle(223, 57, 55, 38));
			jPanel1.add(label_7);
			labelLigMed2 = new JLabel();
			labelLigMed2.setText("=");
			labelLigMed2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed2.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed2.setBounds(new Rectangle(223, 173, 55, 38));
			jPanel1.add(labelLigMed2);
			jPanel1.add(getMakeSPANCal());
			jPanel1.add(getTextFieldActualXMeas());
			labelActualMeasInX = new JLabel();
			labelActualMeasInX.setText("Actual measurement in X:");
			labelActualMeasInX.setBounds(new Rectangle(20, 233, 164, 15));
			labelActualMeasInX.setBounds(new Rectangle(20, 250, 164, 15));
			jPanel1.add(labelActualMeasInX);
			labelX3 = new JLabel();
			labelX3.setText("X");
			labelX3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX3.setBounds(new Rectangle(20, 163, 141, 15));
			labelX3.setBounds(new Rectangle(186, 293, 44, 38));
			jPanel1.add(labelX3);
			labelLigMed3 = new JLabel();
			labelLigMed3.setText("=");
			labelLigMed3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed3.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed3.setBounds(new Rectangle(223, 293, 26, 38));
			jPanel1.add(labelLigMed3);
			jPanel1.add(getComboBoxSelectSensorType());
			lblSelectSensorType = new JLabel();
			lblSelectSensorType.setText("Select sensor type:");
			lblSelectSensorType.setBounds(new Rectangle(20, 233, 164, 15));
			lblSelectSensorType.setBounds(new Rectangle(589, 224, 120, 15));
			lblSelectSensorType.setEnabled(false);

			jPanel1.add(lblSelectSensorType);
			jPanel1.add(getCheckBoxSensorType());
			jPanel1.add(getComboBoxApplicationOVCOrDX());
			jPanel1.add(getLblSelectApplicationType());
			jPanel1.add(getCheckBoxApplicationType());

			jPanel1.add(getCheckBoxXscaleCal());

			variableSetpoint = new JLabel();
			variableSetpoint.setText("Temperature PT1000:");
			variableSetpoint.setBounds(new Rectangle(20, 233, 164, 15));
			variableSetpoint.setBounds(new Rectangle(589, 490, 159, 15));
			variableSetpoint.setVisible(false);
			jPanel1.add(variableSetpoint);
			
			RestoreSettings= new JLabel();
			RestoreSettings.setBounds(new Rectangle(22, 490, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings= new JLabel();
			SaveSettings.setBounds(new Rectangle(20, 560, 88, 16));
			SaveSettings.setText("Save settings:");
			jPanel1.add(getJSaveFileButton(), null);
			jPanel1.add(getJRestoreSettingButton(), null);
			jPanel1.add(SaveSettings, null);
			jPanel1.add(RestoreSettings, null);

			label_8 = new JLabel();
			label_8.setText("\u00b0C");
			label_8.setFont(new Font("Dialog", Font.BOLD, 30));
			label_8.setBounds(new Rectangle(20, 163, 141, 15));
			label_8.setBounds(new Rectangle(675, 507, 44, 38));
			jPanel1.add(label_8);
			label_8.setVisible(false);
			jPanel1.add(getTextFieldVariableSetpoint());
		}
		return jPanel1;
	}

	private JLabel SaveSettings;
	private JLabel RestoreSettings;

	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;

}
