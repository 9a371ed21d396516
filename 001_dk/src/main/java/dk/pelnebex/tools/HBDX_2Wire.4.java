package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HBDX_2Wire extends HBToolBase {
    private javax.swing.JPanel jPanel6 = null;
    private JLabel OutputRangeTextLabel = null;
    private JLabel sensorIDlabel = null;
    private JLabel SoftwareVersion = null;
    private JLabel jLabelPicture = null;
    private JLabel jLabelHBXVideoPromotion = null;
    private JLabel jLabelDXPicture = null;
    private JLabel CalibrationFunction = null;
    private JLabel SetConfiguration = null;
    private JLabel FilterFunctionConstant = null;
    private JLabel ControlOutput = null;
	private JLabel SetDefaultConfiguration = null;
    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;
    private JTextField textFieldActualMeas = null;
    private JLabel PT1000Cal = null;
    private JLabel UpdateSucces = null;
    private JLabel COMPosValue = null;
    private JLabel COMNegValue = null;
    private JLabel TemperatureCal = null;

    /**
     * Lazily creates the large read-only field for the actual measurement. It shows "--" in red
     * until a value is written to it.
     */
    private JTextField getTextFieldActualMeas() {
        if (textFieldActualMeas == null) {

            textFieldActualMeas = new JTextField();
            textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldActualMeas.setText("--");
            textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
            // This second setBounds call replaces the Rectangle set just above, so only these
            // coordinates take effect. The same pattern appears in the other text fields and in
            // the labels set up below.
            textFieldActualMeas.setBounds(283, 267, 164, 93);
            textFieldActualMeas.setForeground(Color.RED);
            textFieldActualMeas.setEditable(false);
            textFieldActualMeas.setBackground(Color.WHITE);
        }
        return textFieldActualMeas;
    }

    /**
     * Lazily creates the read-only zero calibration display. Its x position and size match the
     * span and measurement fields, so the three line up in one column.
     */
    private JTextField getTextFieldZeroCal() {
        if (textFieldZeroCal == null) {

            textFieldZeroCal = new JTextField();
            textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldZeroCal.setText("--");
            textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldZeroCal.setBounds(283, 30, 164, 93);
            textFieldZeroCal.setEditable(false);
            textFieldZeroCal.setBackground(Color.WHITE);
        }
        return textFieldZeroCal;
    }

    /**
     * Lazily creates the read-only span calibration display. It sits between the zero field at y
     * 30 and the measurement field at y 267.
     */
    private JTextField getTextFieldSPANCal() {
        if (textFieldSPANCal == null) {

            textFieldSPANCal = new JTextField();
            textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldSPANCal.setText("--");
            textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldSPANCal.setBounds(283, 146, 164, 93);
            textFieldSPANCal.setEditable(false);
            textFieldSPANCal.setBackground(Color.WHITE);
        }
        return textFieldSPANCal;
    }

    /**
     * Builds the main panel only once and returns the same instance on later calls. Each child
     * getter is also lazy, so calling it here and elsewhere shares one component.
     */
    private javax.swing.JPanel getJPanel6() {
        if (jPanel6 == null) {

            TemperatureCal = new JLabel();
            TemperatureCal.setBounds(new Rectangle(25, 502, 145, 15));
            TemperatureCal.setText("Temperature cal. value:");

            UpdateSucces = new JLabel();
            UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
            UpdateSucces.setText("Read configuration is successfully");
            // The message is shown from the start, before any configuration has been read.
            UpdateSucces.setForeground(Color.green.darker());

            COMNegValue = new JLabel();
            COMNegValue.setBounds(new Rectangle(182, 452, 145, 15));
            COMNegValue.setText("Compensation neg. value:");

            COMPosValue = new JLabel();
            COMPosValue.setBounds(new Rectangle(25, 452, 161, 15));
            COMPosValue.setText("Compensation pos. value:");

            SoftwareVersion = new JLabel();
            SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
            SoftwareVersion.setText("Sensor SW version: -.-.-");

            SetDefaultConfiguration = new JLabel();
            SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
            SetDefaultConfiguration.setText("Reset data to default:");

            FilterFunctionConstant = new JLabel();
            FilterFunctionConstant.setBounds(new Rectangle(25, 131, 142, 15));
            FilterFunctionConstant.setText("Filter time const. in sec.:");

            SetConfiguration = new JLabel();
            SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
            SetConfiguration.setText("Set the configuration:");

            CalibrationFunction = new JLabel();
            CalibrationFunction.setBounds(new Rectangle(25, 181, 150, 15));
            CalibrationFunction.setText("Zero cal. function:");

            jLabelPicture = new JLabel(Graphics.PelneBexImage);
            jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
            jLabelPicture.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Desktop.getDesktop throws UnsupportedOperationException on platforms without
                    // desktop support. That exception is not caught here and would escape the
                    // listener.
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    
                    try {
                            uri = new URI("http://www.pelnebex.dk/en/");
                            try {
                                    // If the browser cannot be opened, the stack trace is printed
                                    // and the user sees nothing.
                                    desktop.browse(uri);
                            } catch (IOException e1) {
                                    e1.printStackTrace();
                            }
                    } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                    }
                }
            });

            jLabelHBXVideoPromotion = new JLabel(Graphics.PelneBexVideoImage);
            jLabelHBXVideoPromotion.setBounds(new Rectangle(544, 331, 242, 89));
            jLabelHBXVideoPromotion.setToolTipText("Press here for watching the HBX promotional video");
            jLabelHBXVideoPromotion.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // This works like the logo handler above, but it opens the video link instead
                    // of the company page.
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    try {
                            uri = new URI("https://youtu.be/X7zup34dfZg");
                            try {
                                    desktop.browse(uri);
                            } catch (IOException e1) {
                                    e1.printStackTrace();
                            }
                    } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                    }
                }
            });
           
            jLabelDXPicture = new JLabel(Graphics.DXImage);
            jLabelDXPicture.setBounds(new Rectangle(25, 382, 412, 240));

            ControlOutput = new JLabel();
            ControlOutput.setBounds(new Rectangle(365, 502, 146, 15));
            ControlOutput.setText("Setting of Control Output:");

            // The labels above are created only here, on the first call. Reading them before
            // getJPanel6 has run finds them null.
            jPanel6 = new javax.swing.JPanel();
            // With a null layout, every child must have explicit bounds. A component added without
            // setBounds has a zero size and does not show.
            jPanel6.setLayout(null);
            jPanel6.add(ControlOutput, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJComboBoxControlOutput(), null);
			jPanel6.add(getJControlOutputCheckbox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(jLabelHBXVideoPromotion, null);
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
			OutputRangeTextLabel.setBounds(new Rectangle(365, 452, 122, 15));
			// This label starts hidden. Whatever shows the output-range controls must also make
			// this label visible.
			OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getRefrigerantSelection());
			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getComboBoxRefrigerant());

			JLabel lblCheckOutHbx = new JLabel();
			lblCheckOutHbx.setText("Check out HBX Promotional video:");
            lblCheckOutHbx.setBounds(new Rectangle(588, 432, 142, 15));
            lblCheckOutHbx.setBounds(572, 307, 214, 15);
			jPanel6.add(lblCheckOutHbx);
			
			jPanel6.add(getSensorIDcomboBox());

			sensorIDlabel = new JLabel();
			// Starts hidden like the output-range label, so it stays out of view until it is made
			// visible.
			sensorIDlabel.setVisible(false);
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(25, 549, 135, 15);
			jPanel6.add(sensorIDlabel);
			
			
			PT1000Cal = new JLabel();
			PT1000Cal.setText("PT1000 calibration:");
			PT1000Cal.setBounds(new Rectangle(25, 502, 145, 15));
			PT1000Cal.setBounds(206, 549, 145, 15);
			jPanel6.add(PT1000Cal);
			jPanel6.add(getSetPT1000Cal());
			jPanel6.add(getSensorIDcheckBox());
			jPanel6.add(getSelectTempCompensate());
			jPanel6.add(getSelectTempCompComboBox());
			jPanel6.add(getSelectTempCompCheckBox());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
        }
        return jPanel6;
    }
    
    /**
     * Converts a raw scale reading into a span calibration value in tenths. Only two mode and
     * sensor pairs are handled: mode 0 with sensor 0, and mode 1 with sensor 2. Every other pair
     * returns 0.
     */
    int calculateSpanValue(int X_ScaleValue, int SelectedSensorType,int SelectedApplicationMode)
    {
    	int calSPANValue;
    	calSPANValue = 0;
    	// Linear scaling: value/100 * alpha + beta, returned in tenths
    	if(SelectedApplicationMode == 0)
    	{
    		if(SelectedSensorType == 0)
    		{
    			// The reading is divided by 100 as a float, so readings below 100 still give a
    			// fraction and are not lost to integer division.
    			float tempX_ScaleValueFloat = (float)X_ScaleValue;
    			tempX_ScaleValueFloat/=100;
    			float alpha = -100;
    			float beta = 100;
    			// For example, with X_ScaleValue 50: 50 / 100 = 0.5, then 0.5 * -100 + 100 = 50.
    			// The result rises as the reading falls, and a reading of 100 gives 0.
    			tempX_ScaleValueFloat = tempX_ScaleValueFloat*alpha+beta;
    			// The result is scaled to tenths and the cast truncates toward zero. With
    			// X_ScaleValue 50 this returns 500. Very large readings can go past the int range
    			// after the cast.
    			calSPANValue =(int)(tempX_ScaleValueFloat*10);
    		}
    	}
    	else if(SelectedApplicationMode == 1){
			if(SelectedSensorType == 2)
			{
				float tempX_ScaleValueFloat = (float)X_ScaleValue;
    			tempX_ScaleValueFloat/=100;
    			float alpha = -600;
    			float beta = 560;
    			// For example, with X_ScaleValue 50: 0.5 * -600 + 560 = 260, which becomes 2600 in
    			// tenths. Readings above about 93.3 give a negative value.
    			tempX_ScaleValueFloat = tempX_ScaleValueFloat*alpha+beta;
    			calSPANValue =(int)(tempX_ScaleValueFloat*10);	
			}
		}
    	return calSPANValue;
    }

}
