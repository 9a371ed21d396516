package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Rectangle;
import javax.swing.JLabel;
import javax.swing.JPanel;

///////////////////////////////////////////////
/// <summary>
/// The HB Products Disc Procap RF05 2-wire
/// Tool 
/// </summary>
///////////////////////////////////////////////
public class DISC_ProcapRF05_2Wire extends HBToolBase {

    private JPanel jPanel6 = null;
    private JLabel OutputRangeTextLabel = null;
    private JLabel sensorIDlabel = null;
    private JLabel SoftwareVersion = null;
    private JLabel jLabelPicture = null;
    private JLabel CalibrationFunction = null;
    private JLabel SetConfiguration = null;
    private JLabel FilterFunctionConstant = null;
    private JLabel ControlOutput = null;
    private JLabel SetDefaultConfiguration = null;
    private JLabel textRefrigerant = null;
    private JLabel TextMeasurementLength = null;
    private JLabel sensorMechanicaltype = null;
    private JLabel MeasuringPiperSize = null;
    private JLabel OffsetLength = null;
    private JLabel OffsetLengthMinimum = null;
    private JLabel workingtemplabel = null;
    private JLabel UpdateSucces = null;
    private JLabel COMPosValue = null;
    private JLabel COMNegValue = null;
    private JLabel TemperatureCal = null;

    /**
     * Builds the panel once on first call and caches it in jPanel6; later calls return the same
     * panel, so the labels are created only on that first call.
     */
    private JPanel getJPanel6() {
        if (jPanel6 == null) {
            TemperatureCal = new JLabel();
            TemperatureCal.setBounds(new Rectangle(25, 482, 145, 15));
            TemperatureCal.setText("Temperature cal. value:");
            UpdateSucces = new JLabel();
            UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
            // The success text is set up front, so code that shows or hides this label controls
            // whether the user sees it.
            UpdateSucces.setText("Read configuration is successfully");
            UpdateSucces.setForeground(Color.GREEN.darker());
            COMNegValue = new JLabel();
            COMNegValue.setBounds(new Rectangle(190, 432, 145, 15));
            COMNegValue.setText("Compensation neg. value:");
            COMPosValue = new JLabel();
            COMPosValue.setBounds(new Rectangle(25, 432, 161, 15));
            COMPosValue.setText("Compensation pos. value:");
            SoftwareVersion = new JLabel();
            SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
            // "-.-.-" is the placeholder shown until a version is written into this label.
            SoftwareVersion.setText("Sensor SW version: -.-.-");
            SetDefaultConfiguration = new JLabel();
            SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
            SetDefaultConfiguration.setText("Reset data to default:");
            FilterFunctionConstant = new JLabel();
            FilterFunctionConstant.setBounds(new Rectangle(25, 132, 142, 15));
            FilterFunctionConstant.setText("Filter time const. in sec.:");
            SetConfiguration = new JLabel();
            SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
            SetConfiguration.setText("Set the configuration:");
            CalibrationFunction = new JLabel();
            CalibrationFunction.setBounds(new Rectangle(25, 182, 150, 15));
            CalibrationFunction.setText("Zero & span cal. function:");
            jLabelPicture = new JLabel(Graphics.PelneBexImage);
            // clicking the logo opens the vendor web site in the browser
            jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
                @Override
                public void mousePressed(java.awt.event.MouseEvent evt) {
                    // getDesktop throws UnsupportedOperationException where desktop actions are
                    // not supported; that exception is not caught here and would leave the mouse
                    // handler.
                    java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
                    java.net.URI uri = null;
                    try {
                        // A URISyntaxException can only come from a malformed literal; both it and
                        // the IOException from browse are printed, and the click then does nothing
                        // visible.
                        uri = new java.net.URI("http://www.vendor.example/en/");
                        try {
                            desktop.browse(uri);
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    } catch (java.net.URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
            jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
            ControlOutput = new JLabel();
            ControlOutput.setBounds(new Rectangle(371, 482, 146, 15));
            ControlOutput.setText("Setting of Control Output:");
            jPanel6 = new JPanel();
            // With a null layout the panel does no positioning, so every child needs its own
            // setBounds; a child added without bounds has zero size and does not show.
            jPanel6.setLayout(null);
            jPanel6.add(ControlOutput, null);
            jPanel6.add(getJButton3(), null);
            jPanel6.add(getJComboBoxControlOutput(), null);
            jPanel6.add(getJControlOutputCheckbox(), null);
            jPanel6.add(getJToggleButtonEnableToolComm(), null);
            jPanel6.add(jLabelPicture, null);
            jPanel6.add(CalibrationFunction, null);
            jPanel6.add(getJComboBoxCalibrationFunction(), null);
            jPanel6.add(getJCalibrationFunctionCheckBox(), null);
            jPanel6.add(getJTextPane(), null);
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
            // These components are added without a null constraint argument; with a null layout
            // this has the same effect as the calls above.
            jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());


            // combo box for output range
            jPanel6.add(getOutputRangeComboBox());
            jPanel6.add(getOutputRangeCheckBox());
            OutputRangeTextLabel = new JLabel();
            OutputRangeTextLabel.setText("Setting output range:");
            OutputRangeTextLabel.setBounds(new Rectangle(371, 432, 122, 15));
            // Hidden when built, so the output range row has no visible caption until other code
            // shows it; the combo box and check box above are added regardless.
            OutputRangeTextLabel.setVisible(false);
            jPanel6.add(OutputRangeTextLabel);

            // The order of add calls sets the z-order: components added earlier are painted on top
            // where bounds overlap.
            jPanel6.add(getSendAllDataCheckBox());

            jPanel6.add(getLabel_6());
            jPanel6.add(getComboBoxRefrigerant());
            textRefrigerant = new JLabel();
            textRefrigerant.setText("Refrigerant:");
            textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
            // The second setBounds replaces the Rectangle set on the line above, so only 189, 182,
            // 88, 15 takes effect; changing the first call moves nothing.
            textRefrigerant.setBounds(189, 182, 88, 15);
            jPanel6.add(textRefrigerant);

            TextMeasurementLength = new JLabel();
            TextMeasurementLength.setText("Sensor length in mm:");
            // As with the refrigerant label, the following setBounds overrides this one and the
            // label ends up at 190, 231.
            TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
            TextMeasurementLength.setBounds(190, 231, 165, 15);
            jPanel6.add(TextMeasurementLength);
            jPanel6.add(getCheckBoxRefrigerant());
            jPanel6.add(getCheckBoxMeasurementLength());
            jPanel6.add(getTextFieldMeasurementLength());
            jPanel6.add(getOffsetCalibrateText());

            sensorMechanicaltype = new JLabel();
            sensorMechanicaltype.setText("Select mechanical type:");
            // The following setBounds wins, placing this label at 189, 132 next to the filter
            // constant label at 25, 132.
            sensorMechanicaltype.setBounds(new Rectangle(25, 332, 135, 15));
            sensorMechanicaltype.setBounds(189, 132, 135, 15);
            jPanel6.add(sensorMechanicaltype);
            jPanel6.add(getMechanicalTypecomboBox());
            jPanel6.add(getMechanicalTypeCheckBox());

            MeasuringPiperSize = new JLabel();
            MeasuringPiperSize.setText("Standpipe size in inch:");
            // Overridden by the next setBounds; the label sits at 190, 280.
            MeasuringPiperSize.setBounds(new Rectangle(25, 332, 135, 15));
            MeasuringPiperSize.setBounds(190, 280, 135, 15);
            jPanel6.add(MeasuringPiperSize);
            jPanel6.add(getStandpipeSizecomboBox());
            jPanel6.add(getStandpipeSizeCheckBox());

            jPanel6.add(getTempCalButton());
            jPanel6.add(getOffsetCalbutton());

            OffsetLength = new JLabel();
            OffsetLength.setText("Offset max level in mm:");
            // Overridden by the next setBounds; the label sits at 362, 231, the same row as the
            // sensor length label.
            OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
            OffsetLength.setBounds(362, 231, 155, 15);
            jPanel6.add(OffsetLength);
            jPanel6.add(getOffsetTextField());
            jPanel6.add(getOffsetcheckBox());

            OffsetLengthMinimum = new JLabel();
            OffsetLengthMinimum.setText("Offset min level in mm:");
            // Starts hidden; whatever code reveals it must also handle its text field and check
            // box, which are added right after it.
            OffsetLengthMinimum.setVisible(false);
            OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
            OffsetLengthMinimum.setBounds(362, 280, 165, 15);
            jPanel6.add(OffsetLengthMinimum);
            jPanel6.add(getOffsetMinimumTextField());
            jPanel6.add(getOffsetMinimumcheckBox());
            jPanel6.add(getTempOffsetComboBox());

            workingtemplabel = new JLabel();
            workingtemplabel.setText("Working temp. in degrees:");
            // Overridden by the next setBounds; the label sits at 361, 132.
            workingtemplabel.setBounds(new Rectangle(25, 282, 179, 15));
            workingtemplabel.setBounds(361, 132, 186, 15);
            jPanel6.add(workingtemplabel);
            jPanel6.add(getSensorIDcomboBox());

            sensorIDlabel = new JLabel();
            sensorIDlabel.setText("Change the sensor ID:");
            // Overridden by the next setBounds, so this label does not share the 588, 432 spot
            // with the SetConfiguration label and ends up at 25, 530.
            sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
            sensorIDlabel.setBounds(25, 530, 135, 15);
            jPanel6.add(sensorIDlabel);
            jPanel6.add(getSensorIDcheckBox());
            jPanel6.add(getSelectTempCompensate());
            jPanel6.add(getSelectTempCompComboBox());
            jPanel6.add(getSelectTempCompCheckBox());
            jPanel6.add(getTempOffsetCheckBox());
            jPanel6.add(getJHBLCAdminSettings());
            jPanel6.add(getJHBLCSettings());
        }
        return jPanel6;
    }

}
