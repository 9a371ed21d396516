package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class HBLC extends HBToolBase {

    private JPanel jContentPane = null; // @jve:decl-index=0:visual-constraint="11,5"
    private JPanel jPanel = null;
    private JPanel commandPanel = null;
    private JTabbedPane jTabbedPane = null;

    boolean RefrigerantFunctionSelected;
    boolean StandPipeSizeSelected;
    boolean MeasurementLengthFunctionSelected;

    private JCheckBox SendZeroSpanValueCheckBox = null;
    private JProgressBar jProgressBarProcent = null;

    Timer timer7;
    boolean SendHBDXZeroAndSpanCalibrationValues;
    boolean SendZeroSpanCalSelected;
    int SensorIDInitial_c;
    int WAIT_STX;
    int RecieveMsgState;
    int payloadUartLenght;
    int dataCounter;
    int sensorIDCount;
    int sensorID;

    int progressProcentCount; /* Progress precent bar */
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JTextField textFieldActualMeas;
    private JTextField textFieldLPorHPmode;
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

    private JLabel lbltextRefrigerant;
    private JLabel TextMeasurementLength;
    private JLabel MeasuringPiperSize;
    private JLabel lblOffsetLength;
    private JComboBox<String> OutputRangeComboBox;
    private JButton SendZeroAndSpanCalValues;
    private JLabel TextEnableZeroAnd;

    private JComboBox<String> comboBoxRefrigerant;
    private JCheckBox checkBoxRefrigerant;

    private JCheckBox checkBoxMeasurementLength;
    private JFormattedTextField textFieldMeasurementLength;

    private JComboBox<String> StandpipeSizecomboBox;
    private JCheckBox standpipeSizeCheckBox;

    private JTextField OffsetTextField;
    private JCheckBox OffsetcheckBox;

    private void resetUartStateMachine() {
        // The timeout timer is cancelled first so it cannot fire while the receive state is being
        // cleared; java.util.Timer cannot be reused after cancel, so a new one must be created
        // before the next timed message.
        timer7.cancel(); /* Stop message timeout timer. */
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        // The sensor ID counter restarts from its initial value, and the collected ID is cleared,
        // for the next message.
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
    }

    /**
     * Each checkbox is deselected before its flag is read back from it, so the flags and the boxes
     * always agree as false after this call, and all zero/span, refrigerant, length, standpipe and
     * offset controls end up hidden.
     */
    private void ResetZeroSPANCal() {

        SendHBDXZeroAndSpanCalibrationValues = false;
        SendZeroSpanValueCheckBox.setSelected(false);
        SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
        SendZeroAndSpanCalValues.setVisible(false);
        SendZeroSpanValueCheckBox.setVisible(false);
        TextEnableZeroAnd.setVisible(false);
        lbltextRefrigerant.setVisible(false);
        comboBoxRefrigerant.setVisible(false);
        checkBoxRefrigerant.setVisible(false);
        textFieldMeasurementLength.setVisible(false);
        checkBoxMeasurementLength.setVisible(false);
        checkBoxRefrigerant.setSelected(false);
        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
        checkBoxMeasurementLength.setSelected(false);
        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
        TextMeasurementLength.setVisible(false);
        standpipeSizeCheckBox.setSelected(false);
        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
        standpipeSizeCheckBox.setVisible(false);
        StandpipeSizecomboBox.setVisible(false);
        MeasuringPiperSize.setVisible(false);
        lblOffsetLength.setVisible(false);
        OffsetTextField.setVisible(false);
        OffsetcheckBox.setVisible(false);

    }

    /**
     * This method initializes jProgressBarProcent
     *
     * @return javax.swing.JProgressBar
     */

    private JProgressBar getJProgressBarProcent() {
        if (jProgressBarProcent == null) {
            jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
            jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
            jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
            jProgressBarProcent.setStringPainted(true);
            // Starts the bar at mid-scale until the first reading arrives.
            progressProcentCount = 50;
            jProgressBarProcent.setValue(progressProcentCount);
            jProgressBarProcent.setForeground(Graphics.GREEN);
            jProgressBarProcent.setToolTipText(
                    "<html> Visualization of the level signal </html>");
        }
        return jProgressBarProcent;
    }

    private void UpdateProgressProcentBar() {
        float PercentCoefficient = 0;
        int tempValue = 0;
        int decimal = 0;
        // Float.parseFloat throws NumberFormatException on empty or non-numeric text in any of
        // these three fields, and nothing here catches it.
        float PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
        float PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
        float PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
        /* Older sensor versions send the span as an absolute value, newer ones relative to zero. */
        if (versionNumberAfter23042012Year < 13
                && (versionNumberAfter23042012Year != 12
                        || versionNumberAfter23042012Month != 12)
                && versionNumberAfter15012013Year < 13
                && (versionNumberAfter13012014Year < 14
                        || versionNumberAfter13012014Month < 1)
                && versionNumberAfter13012014Year < 15
                && versionNumberAfter22052015Year < 16
                && versionNumberAfter06062016Year < 16
                && (versionNumberAfter15092017Year < 17
                        || versionNumberAfter15092017Month < 9)
                && versionNumberAfter15092017Year < 18
                && (versionNumberAfter23042018Year < 18
                        || versionNumberAfter23042018Month < 4)
                && versionNumberAfter23042018Year < 18
                && versionNumberAfter08012019Year < 19
                && (versionNumberAfter22052015Year < 15
                        || versionNumberAfter22052015Month < 5)) {
            // Equal zero and span would divide by zero, so the bar falls back to 0 in that case.
            if (PublicSPANCalibration - PublicZeroCalibration != 0) {
                PercentCoefficient = (100 / (PublicSPANCalibration - PublicZeroCalibration));

                // Clamping to the calibration range keeps the result within 0..100 for the
                // progress bar, provided span is above zero.
                if (PublicActualMeas < PublicZeroCalibration) {
                    PublicActualMeas = PublicZeroCalibration;
                } else if (PublicActualMeas > PublicSPANCalibration) {
                    PublicActualMeas = PublicSPANCalibration;
                }
                // Scales the clamped reading to 0..100; e.g. zero 10, span 50 and reading 30 give
                // (30 - 10) * 100 / 40 = 50.
                PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
                tempValue = (int) PublicActualMeas;
                // The cast to int of a value below 1 is always 0, so decimal never reaches 5 and
                // tempValue stays truncated; e.g. 62.7 gives 62, not 63.
                decimal = (int) (PublicActualMeas % 1);
                if (decimal >= 5) {
                    tempValue++;
                }

                /* Check if LP or HP trig mode. */
                String line = textFieldLPorHPmode.getText();
                // Any text other than exactly "LP mode" is treated as HP mode and inverts the
                // percentage, so 30 % in LP shows as 70 % in HP.
                if (line.compareTo("LP mode") == 0) {
                    jProgressBarProcent.setValue(tempValue);

                } else {
                    int temp = 100 - tempValue;
                    jProgressBarProcent.setValue(temp);
                }
            } else {
                jProgressBarProcent.setValue(0);
            }

        } else {
            // In this branch the span field holds a width relative to zero, so zero is added to
            // get the absolute upper bound; e.g. zero 10 and span 40 give an upper bound of 50 and
            // a coefficient of 100 / 40 = 2.5.
            PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
            if (PublicSPANCalibration - PublicZeroCalibration != 0) {
                PercentCoefficient = (100 / (PublicSPANCalibration - PublicZeroCalibration));

                if (PublicActualMeas < PublicZeroCalibration) {
                    PublicActualMeas = PublicZeroCalibration;
                } else if (PublicActualMeas > PublicSPANCalibration) {
                    PublicActualMeas = PublicSPANCalibration;
                }
                PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
                tempValue = (int) PublicActualMeas;
                decimal = (int) (PublicActualMeas % 1);
                if (decimal >= 5) {
                    tempValue++;
                }

                /* Check if LP or HP trig mode. */

                String line = textFieldLPorHPmode.getText();
                if (line.compareTo("LP mode") == 0) {
                    jProgressBarProcent.setValue(tempValue);

                } else {
                    int temp = 100 - tempValue;
                    jProgressBarProcent.setValue(temp);
                }

                // The combo box value is compared with == against a literal, so the 100 - x
                // inversion happens only when getSelectedItem returns that same String instance;
                // an equal but distinct string leaves the value uninverted.
                if (OutputRangeComboBox.getSelectedItem().toString() == "20-4mA") {
                    tempValue = 100 - tempValue;
                }
                // This overwrites the value set just above by the LP/HP branch, so in this branch
                // the output range selection, not the trig mode, decides the final bar value.
                jProgressBarProcent.setValue(tempValue);
            } else {
                jProgressBarProcent.setValue(0);
            }
        }
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.setPreferredSize(new Dimension(100, 200));
            jPanel.add(getCommandPanel(), BorderLayout.CENTER);
            // getJProgressBar is a separate accessor from getJProgressBarProcent, which this
            // layout does not call.
            jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
        }
        return jPanel;
    }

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
            jTabbedPane.addTab("Hansen settings", null, getHansenPanel(), null);
            // The Hansen tab is added and then removed unless HansenGraphics is on and
            // HansenGraphics_en is off, so the tab order of the remaining tabs stays the same
            // either way.
            if (!Graphics.HansenGraphics || Graphics.HansenGraphics_en) {
                jTabbedPane.remove(getHansenPanel());
            }
            jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
            jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
            jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
            jTabbedPane.addTab("Bootload", null, getJPanelBootload(),
                    "SENSOR MUST HAVE PRODUCTION ID: 0x8088 TO ENABLE BOOTLOAD");
            // Bootload stays visible only for administrator rights without simulated rights.
            if (!administratorRights || simulateRights) {
                jTabbedPane.remove(getJPanelBootload());
            }
        }
        return jTabbedPane;
    }

} /* Main class end. */
