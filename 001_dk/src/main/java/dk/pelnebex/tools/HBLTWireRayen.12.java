package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Tool panel for HBLT-Wire settings; each editable setting pairs an input widget with a checkbox,
 * and a boolean field mirrors whether that checkbox is selected.
 */
public class HBLTWireRayen extends HBToolBase  {

    private JTextField jTextPaneSettingRequiredLevel;
    private JTextField jTextPanePBand;
    private JTextField jTextPaneAlarmDelay;
    private JTextField jTextPaneAlarmSetting;
    private JCheckBox jSettingRequiredLevelCheckBox;
    boolean SettingFileLoaded;
    boolean SettingRequiredLevelSelected;
    boolean PBandSelected;
    boolean AlarmSettingsSelected;
    boolean FilterFunctionConstSelected;
    boolean AlarmDelaySeleceted;
    boolean OffsetLength100Seleceted;
    boolean OffsetMinimumLengthSeleceted;
    boolean tempOffsetFunctionSelected;
    int SelectedtempOffsetRange;
    int SelectedRefrigerantType;
    int SelectedStandpipeSize;
    int SelectedControlOutput;
    boolean SelectedOutputRange;
    boolean RefrigerantFunctionSelected;
    boolean StandPipeSizeSelected;
    boolean MeasurementLengthFunctionSelected;
    boolean SelectedAlarmRelayFunction;
    boolean RMSCurrentSelected;
    boolean SelectedControlLevelMode;
    boolean StepperMotorHoldingCurrentSelected;
    boolean HomeRecalTimeSelected;
    boolean StepMotorStepsSelected;
    boolean StepMotorSpeedSelected;
    boolean ControlOutputSelected;
    boolean OutputRangeSelected;
    boolean RampFunctionSelected;
    boolean ValveFilterSelected;
    boolean ValveFilterCloseSelected;
    boolean MinimumValveOpeningSelected;
    boolean MaximumValveOpeningSelected;
    boolean offsetCalibrateFunctionSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean TempCalSeleceted;
    private JCheckBox jAlarmDelayCheckBox;
    private JCheckBox jPBandCheckBox;
    private JCheckBox jAlarmSettingCheckBox;
    private JTextField jTextPaneFilterFunctionConstant;
    private JCheckBox jFilterFunctionConstantCheckBox;
    private JComboBox<String> jComboBoxAlarmRelayFunction;
    private JComboBox<String> jComboBoxControlOutput;
    private JCheckBox jControlOutputCheckbox;
    JFileChooser fc;
    BufferedReader inputReader;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JButton jRestoreSettingButton;
    private JComboBox<String> jComboBoxControlLevelMode;
    private JTextField jTextPaneCOMPosValue;
    private JTextField jTextPaneCOMNegValue;
    private JCheckBox jCOMPosValueCheckbox;
    private JCheckBox jCOMNegValueCheckbox;
    private JCheckBox StepperMotorStepCheckBox;
    private JCheckBox StepperMotorSpeedCheckBox;
    private JTextField StepperMotorSteptextField;
    private JTextField StepperMotorSpeedtextField;
    private JLabel SettingFileName;
    private JComboBox<String> OutputRangeComboBox;
    private JCheckBox OutputRangeCheckBox;
    private JComboBox<String> RMSCurrentComboBox;
    private JCheckBox RMSCurrentCheckBox;
    private JTextField HomeRecalTimeEditField;
    private JCheckBox HomeRecalTimeCheckBox;
    private JComboBox<String> comboBoxRefrigerant;
    private JCheckBox checkBoxRefrigerant;
    private JCheckBox checkBoxMeasurementLength;
    private JTextField textFieldMeasurementLength;
    private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
    private JCheckBox StepperMotorHoldingCurrentCheckBox;
    private JTextField RampFunctionTextField;
    private JCheckBox RampFunctionCheckBox;
    private JCheckBox ValveFilterCheckBox;
    private JTextField ValveFiltertextEditField;
    private JTextField ValveFilterClosetextEditField;
    private JCheckBox ValveFilterCloseCheckBox;
    private JComboBox<String> StandpipeSizecomboBox;
    private JCheckBox standpipeSizeCheckBox;
    private JTextField OffsetTextField;
    private JCheckBox OffsetcheckBox;
    private JTextField MinimumValveOpeningtextField;
    private JCheckBox MinimumValveOpening;
    private JTextField MaximumValveOpeningtextField;
    private JCheckBox MaximumValveOpening;
    private JTextField OffsetMinimumTextField;
    private JCheckBox OffsetMinimumcheckBox;
    private JComboBox<String> tempOffsetComboBox;
    private JCheckBox tempOffsetCheckBox;


    /**
     * Lazily creates the "Load settings file" button; the listener reads a line-oriented settings
     * file and copies each value into the matching field, combo box and selection flag, in a fixed
     * line order.
     */
    private JButton getJRestoreSettingButton() {
        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35));

            jRestoreSettingButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The chooser is shared, so its filters and selected file are reset on every
                    // open to show only text files with no name prefilled.
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));
                    fc.addChoosableFileFilter(new TextFileFilter());
                    int returnVal = fc.showOpenDialog(getJPanel10());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();
                        String output;
                        try {
                            // The reader is assigned to a field and is never closed in this
                            // method, so the file handle stays open after loading, on success and
                            // on failure alike.
                            inputReader = new BufferedReader(new FileReader(file));
                            try {
                                // The first line must match the header exactly or nothing is
                                // applied; an empty file gives null here, and compareTo on null
                                // throws a NullPointerException that neither catch block handles.
                                output=inputReader.readLine();
                                if(output.compareTo("HBLT-Wire Custom Setting file")==0) {
                                    // From here on, values are read strictly by position; a
                                    // missing or extra line shifts every later setting into the
                                    // wrong field, and running out of lines throws on the next
                                    // compareTo or parseInt.
                                    output=inputReader.readLine();
                                    jTextPaneSettingRequiredLevel.setText(output);
                                    jSettingRequiredLevelCheckBox.setSelected(true);
                                    // Each boolean copy is taken from the checkbox right after
                                    // selecting it, so the flag and the widget agree.
                                    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

                                    output=inputReader.readLine();
                                    jTextPanePBand.setText(output);
                                    jPBandCheckBox.setSelected(true);
                                    PBandSelected=jPBandCheckBox.isSelected();

                                    output=inputReader.readLine();
                                    jTextPaneAlarmSetting.setText(output);
                                    jAlarmSettingCheckBox.setSelected(true);
                                    AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

                                    output=inputReader.readLine();
                                    jTextPaneAlarmDelay.setText(output);
                                    jAlarmDelayCheckBox.setSelected(true);
                                    AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

                                    // Any value other than "NC" selects index 1 and sets the flag
                                    // true, including unknown or misspelled values.
                                    output = inputReader.readLine();
                                    if (output.compareTo("NC") == 0) {
                                        jComboBoxAlarmRelayFunction.setSelectedIndex(0);
                                        SelectedAlarmRelayFunction = false;
                                    } else {
                                        jComboBoxAlarmRelayFunction.setSelectedIndex(1);
                                        SelectedAlarmRelayFunction = true;
                                    }

                                    output=inputReader.readLine();
                                    jTextPaneFilterFunctionConstant.setText(output);
                                    jFilterFunctionConstantCheckBox.setSelected(true);
                                    FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

                                    // The combo index and SelectedControlOutput follow the file
                                    // text, but the two EXT_PCB variants pass the base output type
                                    // to SettingOutputControl: 0 for analog and 2 for PWM. An
                                    // unknown string leaves the previous control output in place.
                                    output = inputReader.readLine();
                                    if (output.compareTo("PWM") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(1);
                                        SelectedControlOutput = 1;
                                        SettingOutputControl(SelectedControlOutput);
                                    } else if (output.compareTo("Analog 4-20mA") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(0);
                                        SelectedControlOutput = 0;
                                        SettingOutputControl(SelectedControlOutput);
                                    } else if (output.compareTo("Stepper motor") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(2);
                                        SelectedControlOutput = 2;
                                        SettingOutputControl(SelectedControlOutput);
                                    } else if (output.compareTo("Analog & EXT_PCB") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(3);
                                        SelectedControlOutput = 3;
                                        SettingOutputControl(0);
                                    } else if (output.compareTo("PWM & EXT_PCB") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(4);
                                        SelectedControlOutput = 4;
                                        SettingOutputControl(2);
                                    }

                                     // Both branches turn on the required-level and P-band
                                     // checkboxes again; only the combo index, the mode flag and
                                     // the fadeoutControl argument differ.
                                     output = inputReader.readLine();
                                     if (output.compareTo("Control") == 0) {
                                        jComboBoxControlLevelMode.setSelectedIndex(0);
                                        SelectedControlLevelMode = true;
                                        fadeoutControl(false);
                                        jSettingRequiredLevelCheckBox.setSelected(true);
                                        SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                                        jPBandCheckBox.setSelected(true);
                                        PBandSelected=jPBandCheckBox.isSelected();
                                    } else {
                                        jComboBoxControlLevelMode.setSelectedIndex(1);
                                        SelectedControlLevelMode = false;
                                        fadeoutControl(true);
                                        jSettingRequiredLevelCheckBox.setSelected(true);
                                        SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                                        jPBandCheckBox.setSelected(true);
                                        PBandSelected=jPBandCheckBox.isSelected();
                                    }

                                   // Admin privilege
                                    output=inputReader.readLine();
                                    // The admin block adds five extra lines to the file; when the
                                    // marker is absent those lines are not read, so the
                                    // refrigerant value comes straight after this line.
                                    if(output.compareTo("ADMINSettingsTrue")==0)
                                    {
                                        jControlOutputCheckbox.setSelected(true);
                                        ControlOutputSelected = jControlOutputCheckbox.isSelected();

                                        output=inputReader.readLine();
                                        jTextPaneCOMPosValue.setText(output);
                                        jCOMPosValueCheckbox.setSelected(true);
                                        COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

                                        output=inputReader.readLine();
                                        jTextPaneCOMNegValue.setText(output);
                                        jCOMNegValueCheckbox.setSelected(true);
                                        COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

                                        output=inputReader.readLine();
                                        // Only "OFF" changes the flag; any other value leaves
                                        // TempCalSeleceted as it was, and nothing sets it true
                                        // here.
                                        if(output.compareTo("OFF") == 0) {
                                            TempCalSeleceted = false;
                                        }

                                        output=inputReader.readLine();
                                        // Any value other than "4-20mA" selects the second output
                                        // range and sets SelectedOutputRange true.
                                        if (output.compareTo("4-20mA") == 0) {
                                            OutputRangeComboBox.setSelectedIndex(0);
                                            SelectedOutputRange = false;
                                            OutputRangeCheckBox.setSelected(true);
                                            OutputRangeSelected = OutputRangeCheckBox.isSelected();
                                        } else {
                                            OutputRangeComboBox.setSelectedIndex(1);
                                            SelectedOutputRange = true;
                                            OutputRangeCheckBox.setSelected(true);
                                            OutputRangeSelected = OutputRangeCheckBox.isSelected();
                                        }

                                        output=inputReader.readLine();
                                        // As with temperature calibration, only "OFF" clears the
                                        // offset calibration flag; other values keep its earlier
                                        // state.
                                        if(output.compareTo("OFF") == 0){
                                            offsetCalibrateFunctionSelected = false;
                                        }
                                    } else{
                                        jControlOutputCheckbox.setSelected(false);
                                        ControlOutputSelected = jControlOutputCheckbox.isSelected();
                                    }

                                    output=inputReader.readLine();
                                    // Index 1 of the refrigerant combo is never chosen from a
                                    // file. Both "HFC R1234ZE" and "HFO R1234ZE" map to index 9,
                                    // so either spelling loads. An unknown value leaves the combo,
                                    // the type and the checkbox unchanged.
                                    if (output.compareTo("NH3") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(0);
                                        SelectedRefrigerantType = 0;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("OIL") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(2);
                                        SelectedRefrigerantType = 2;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R134a") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(3);
                                        SelectedRefrigerantType = 3;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R507") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(4);
                                        SelectedRefrigerantType = 4;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R404A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(5);
                                        SelectedRefrigerantType = 5;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R407C") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(6);
                                        SelectedRefrigerantType = 6;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R410A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(7);
                                        SelectedRefrigerantType = 7;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R22") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(8);
                                        SelectedRefrigerantType = 8;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R1234ZE") == 0 || output.compareTo("HFO R1234ZE") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(9);
                                        SelectedRefrigerantType = 9;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFO R1233ZD") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(10);
                                        SelectedRefrigerantType = 10;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    }

                                    output=inputReader.readLine();
                                    textFieldMeasurementLength.setText(output);
                                    checkBoxMeasurementLength.setSelected(true);
                                    MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

                                    // RampFunctionTextField
                                    output=inputReader.readLine();
                                    RampFunctionTextField.setText(output);
                                    RampFunctionCheckBox.setSelected(true);
                                    RampFunctionSelected = RampFunctionCheckBox.isSelected();

                                    // ValveFiltertextEditField
                                    output=inputReader.readLine();
                                    ValveFiltertextEditField.setText(output);
                                    ValveFilterCheckBox.setSelected(true);
                                    ValveFilterSelected = ValveFilterCheckBox.isSelected();

                                    // ValveFilterClosetextEditField
                                    output=inputReader.readLine();
                                    ValveFilterClosetextEditField.setText(output);
                                    ValveFilterCloseCheckBox.setSelected(true);
                                    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

                                    // StandpipeSizecomboBox
                                    output=inputReader.readLine();
                                    // Only exact strings, including the inch mark and the ½
                                    // character, match. The FileReader uses the platform default
                                    // charset, so ½ may not match on every system. The second
                                    // "DN40" test repeats the first, so index 2 is never reached
                                    // from a file.
                                    if (output.compareTo("DN25 1\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(0);
                                        SelectedStandpipeSize = 0;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN40 1½\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(1);
                                        SelectedStandpipeSize = 1;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN40 1½\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(2);
                                        SelectedStandpipeSize = 2;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN50 2\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(3);
                                        SelectedStandpipeSize = 3;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN65 2½\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(4);
                                        SelectedStandpipeSize = 4;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN80 3\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(5);
                                        SelectedStandpipeSize = 5;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN100 4\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(6);
                                        SelectedStandpipeSize = 6;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    }

                                    // Offset Length 100%
                                    output=inputReader.readLine();
                                    OffsetTextField.setText(output);
                                    OffsetcheckBox.setSelected(true);
                                    OffsetLength100Seleceted = OffsetcheckBox.isSelected();

                                    //MinimumValveOpeningtextField
                                    output=inputReader.readLine();
                                    MinimumValveOpeningtextField.setText(output);
                                    MinimumValveOpening.setSelected(true);
                                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

                                    // MaximumValveOpeningtextField
                                    output=inputReader.readLine();
                                    MaximumValveOpeningtextField.setText(output);
                                    MaximumValveOpening.setSelected(true);
                                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

                                    // OffsetMinimumTextField
                                    output=inputReader.readLine();
                                    OffsetMinimumTextField.setText(output);
                                    OffsetMinimumcheckBox.setSelected(true);
                                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();

                                    // StepperMotorSteptextField
                                    output=inputReader.readLine();
                                    StepperMotorSteptextField.setText(output);
                                    // The stepper-motor settings are always written into their
                                    // fields, but their checkboxes are selected only when the
                                    // output type is 2; the stepper output with an external PCB
                                    // (4) leaves them cleared.
                                    if(SelectedControlOutput == 2) {
                                        StepperMotorStepCheckBox.setSelected(true);
                                        StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                                    }else{
                                        StepperMotorStepCheckBox.setSelected(false);
                                        StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                                    }

                                    // StepperMotorSpeedtextField
                                    output=inputReader.readLine();
                                    StepperMotorSpeedtextField.setText(output);
                                    if(SelectedControlOutput == 2) {
                                        StepperMotorSpeedCheckBox.setSelected(true);
                                        StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                                    }else{
                                        StepperMotorSpeedCheckBox.setSelected(false);
                                        StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                                    }

                                    // RMSCurrentComboBox
                                    output=inputReader.readLine();
                                    // The stored value is the combo index itself. A non-numeric
                                    // line throws NumberFormatException, and an index outside the
                                    // combo's range makes setSelectedIndex throw
                                    // IllegalArgumentException; neither is caught here.
                                    int RMScurrentIndex = Integer.parseInt(output,10);
                                    RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);
                                    if(SelectedControlOutput == 2) {
                                        RMSCurrentCheckBox.setSelected(true);
                                        RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                                    }else{
                                        RMSCurrentCheckBox.setSelected(false);
                                        RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                                    }

                                    // HomeRecalTimeEditField
                                    output=inputReader.readLine();
                                    HomeRecalTimeEditField.setText(output);
                                    if(SelectedControlOutput == 2) {
                                        HomeRecalTimeCheckBox.setSelected(true);
                                        HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                                    }else{
                                        HomeRecalTimeCheckBox.setSelected(false);
                                        HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                                    }

                                    // StepperMotorHoldingcurrentIndex
                                    output=inputReader.readLine();
                                    // Same rule as the RMS current line: the stored value is a
                                    // combo index, and bad text or an out-of-range index throws.
                                    int StepperMotorHoldingcurrentIndex = Integer.parseInt(output,10);
                                    SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);
                                    if(SelectedControlOutput == 2) {
                                        StepperMotorHoldingCurrentCheckBox.setSelected(true);
                                        StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                                    }else{
                                        StepperMotorHoldingCurrentCheckBox.setSelected(false);
                                        StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                                    }

                                    // tempOffsetComboBox
                                    output=inputReader.readLine();
                                    // The text must match a combo entry exactly, including the °
                                    // sign, so charset matters as it does for the standpipe sizes.
                                    // The ranges map in order to indexes 0 through 14, and an
                                    // unmatched line leaves the previous selection unchanged.
                                    if (output.compareTo("-60 - -40°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(0);
                                        SelectedtempOffsetRange = 0;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-40 - -30°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(1);
                                        SelectedtempOffsetRange = 1;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-30 - -20°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(2);
                                        SelectedtempOffsetRange = 2;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-20 - -10°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(3);
                                        SelectedtempOffsetRange = 3;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-10 - 0°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(4);
                                        SelectedtempOffsetRange = 4;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("0 - 10°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(5);
                                        SelectedtempOffsetRange = 5;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("10 - 20°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(6);
                                        SelectedtempOffsetRange = 6;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("20 - 30°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(7);
                                        SelectedtempOffsetRange = 7;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("30 - 40°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(8);
                                        SelectedtempOffsetRange = 8;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("40 - 50°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(9);
                                        SelectedtempOffsetRange = 9;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("50 - 60°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(10);
                                        SelectedtempOffsetRange = 10;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("60 - 70°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(11);
                                        SelectedtempOffsetRange = 11;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("70 - 80°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(12);
                                        SelectedtempOffsetRange = 12;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("80 - 90°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(13);
                                        SelectedtempOffsetRange = 13;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("90 - 100°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(14);
                                        SelectedtempOffsetRange = 14;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    }

                                    //-- read zero calibration
                                    output=inputReader.readLine();
                                    textFieldZeroCal.setText(output);
                                    // -- read span calibration
                                    output=inputReader.readLine();
                                    textFieldSPANCal.setText(output);


                                    // This is reached only if every line before it read without an
                                    // exception, so the flag and the shown file name mark a
                                    // complete load.
                                    SettingFileLoaded = true;
                                    SettingFileName.setText(file.getName());
                                    // Loading changes only the UI and the fields; the message
                                    // tells the user to save to the sensor on the "Basic settings"
                                    // page for the values to take effect.
                                    JOptionPane.showMessageDialog(null,
                                            "                                         Loading HBLT-Wire Custom setting successfully\n" +
                                                    "Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
                                            "Success", JOptionPane.INFORMATION_MESSAGE);
                                }
                                else{
                                    JOptionPane.showMessageDialog(null, "Wrong HBLT-Wire Custom setting file",
                                            "alert", JOptionPane.ERROR_MESSAGE);
                                }
                            } catch (IOException e1) {
                                // Read errors are only printed, so settings applied before the
                                // failure remain and no message is shown to the user.
                                e1.printStackTrace();
                            }
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        }
        return jRestoreSettingButton;
    }


}
