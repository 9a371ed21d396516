package dk.pelnebex.tools;

/**
 * Each option has a check box and a boolean flag holding that box's selected state. AllCheckBoxes
 * sets many of them together.
 */
public class HBLC extends HBToolBase {
    private javax.swing.JCheckBox jSettingRequiredLevelCheckBox;
    private javax.swing.JCheckBox jIFactorCheckBox;
    private javax.swing.JCheckBox jSettingHighLowAlarmCheckBox;
    private javax.swing.JCheckBox jAlarmRelayFunctionCheckBox;
    private javax.swing.JCheckBox jPBandCheckBox;
    private javax.swing.JCheckBox jAlarmSettingCheckBox;
    private javax.swing.JCheckBox jAlarmHystereseCheckBox;
    private javax.swing.JCheckBox jAlarmDelayCheckBox;
    private javax.swing.JCheckBox jCalibrationFunctionCheckBox;
    private javax.swing.JCheckBox jControlOutputSettingCheckbox;
    private javax.swing.JCheckBox jRunInSignalCheckbox;
    private javax.swing.JCheckBox jControlLevelModeCheckbox;
    private javax.swing.JCheckBox jControlOutputCheckbox;
    private javax.swing.JCheckBox jFilterFunctionConstantCheckBox;
    private javax.swing.JCheckBox RMSCurrentCheckBox;
    private javax.swing.JCheckBox HomeRecalTimeCheckBox;
    private javax.swing.JCheckBox OutputDirectionCheckBox;    
    private javax.swing.JCheckBox StepperMotorStepCheckBox;    
    private javax.swing.JCheckBox StepperMotorSpeedCheckBox;

    private javax.swing.JCheckBox LEDIndicationCheckBox;
    
    private javax.swing.JCheckBox MaximumValveOpening;
    private javax.swing.JCheckBox MinimumValveOpening;
    private javax.swing.JCheckBox ValveFilterCloseCheckBox;
    private javax.swing.JCheckBox ValveFilterCheckBox;
    private javax.swing.JCheckBox RampFunctionCheckBox;
    private javax.swing.JCheckBox OutputRangeCheckBox;
    
    private javax.swing.JCheckBox checkBoxRefrigerant;
    private javax.swing.JCheckBox MechanicalTypeCheckBox;
    private javax.swing.JCheckBox checkBoxMeasurementLength;
    
    private javax.swing.JCheckBox StepperMotorHoldingCurrentCheckBox;
    private javax.swing.JCheckBox standpipeSizeCheckBox;
    private javax.swing.JCheckBox jCOMPosValueCheckbox;
    private javax.swing.JCheckBox jCOMNegValueCheckbox;
    private javax.swing.JCheckBox tempOffsetCheckBox;
    
    /**
     * Each flag below holds the state of the matching check box. AllCheckBoxes writes a box and
     * then its flag, so both hold the same value after a call. Code that sets a box elsewhere has
     * to set its flag too, or the two no longer agree.
     */
    boolean IFactorSelected;
    boolean SettingHighLowAlarmSelected;
    boolean AlarmRelayFunctionSelected;
    boolean PBandSelected;
    boolean AlarmSettingsSelected;
    boolean AlarmHystereseSelected;
    boolean AlarmDelaySeleceted;
    boolean CalibrationFunctionSelected;
    boolean ControlOuputSettingSelected;
    boolean RunInSignalSelected;
    boolean ControlLevelModeSelected;
    boolean OutputDirectionModeSelected;
    boolean ControlOutputSelected;
    boolean RMSCurrentSelected;
    boolean HomeRecalTimeSelected;
    boolean StepMotorStepsSelected;
    boolean StepMotorSpeedSelected;    
    boolean LEDIndicationSelected;
    boolean MinimumValveOpeningSelected;
    boolean MaximumValveOpeningSelected;
    
    boolean RefrigerantFunctionSelected;
    boolean MechanicalTypeFunctionSelected;
    boolean MeasurementLengthFunctionSelected;

    boolean ValveFilterCloseSelected;
    boolean ValveFilterSelected;
    boolean RampFunctionSelected;
    boolean OutputRangeSelected;
    
    boolean StepperMotorHoldingCurrentSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean SettingRequiredLevelSelected;
    boolean StandPipeSizeSelected;
    boolean tempOffsetFunctionSelected;

    
    boolean FilterFunctionConstSelected;
        
    // Sets the option check boxes and their selection flags to one value.
    // The I-factor box is always cleared; the COM and output range boxes
    // only change when administratorRights equals the given value.
    private void AllCheckBoxes(boolean TrueOrFalse){
        
        // These first five flags take TrueOrFalse directly, while the later ones read isSelected()
        // back from their box. Both give the same value right after setSelected, so either form
        // keeps a flag equal to its box.
        MechanicalTypeCheckBox.setSelected(TrueOrFalse);
        MechanicalTypeFunctionSelected=TrueOrFalse;
        
        checkBoxRefrigerant.setSelected(TrueOrFalse);
        RefrigerantFunctionSelected=TrueOrFalse;
        
        checkBoxMeasurementLength.setSelected(TrueOrFalse);
        MeasurementLengthFunctionSelected=TrueOrFalse;
        
        standpipeSizeCheckBox.setSelected(TrueOrFalse);
        StandPipeSizeSelected=TrueOrFalse;

        tempOffsetCheckBox.setSelected(TrueOrFalse);
        tempOffsetFunctionSelected = TrueOrFalse;

        jSettingRequiredLevelCheckBox.setSelected(TrueOrFalse);
        // From here on, each flag reads its state back from its box with isSelected(), so it holds
        // whatever the box holds after setSelected.
        SettingRequiredLevelSelected=jSettingRequiredLevelCheckBox.isSelected();
        
        jPBandCheckBox.setSelected(TrueOrFalse);
        PBandSelected=jPBandCheckBox.isSelected();
        
        // The I-factor box is cleared whatever TrueOrFalse is, so selecting all still leaves the
        // I-factor flag false.
        jIFactorCheckBox.setSelected(false);
        IFactorSelected=jIFactorCheckBox.isSelected();
        
        jAlarmSettingCheckBox.setSelected(TrueOrFalse);
        AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();
        
        jSettingHighLowAlarmCheckBox.setSelected(TrueOrFalse);
        SettingHighLowAlarmSelected=jSettingHighLowAlarmCheckBox.isSelected();
        
        jAlarmHystereseCheckBox.setSelected(TrueOrFalse);
        AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
        
        jAlarmDelayCheckBox.setSelected(TrueOrFalse);
        AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
        
        jAlarmRelayFunctionCheckBox.setSelected(TrueOrFalse);
        AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
        
        jFilterFunctionConstantCheckBox.setSelected(TrueOrFalse);
        FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();

        jCalibrationFunctionCheckBox.setSelected(TrueOrFalse);
        CalibrationFunctionSelected=jCalibrationFunctionCheckBox.isSelected();
        
        jControlOutputSettingCheckbox.setSelected(TrueOrFalse);
        ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();
        
        jRunInSignalCheckbox.setSelected(TrueOrFalse);
        RunInSignalSelected=jRunInSignalCheckbox.isSelected();
        
        jControlLevelModeCheckbox.setSelected(TrueOrFalse);
        ControlLevelModeSelected=jControlLevelModeCheckbox.isSelected();
        
        jControlOutputCheckbox.setSelected(TrueOrFalse);
        ControlOutputSelected=jControlOutputCheckbox.isSelected();

        OutputDirectionCheckBox.setSelected(TrueOrFalse);
        OutputDirectionModeSelected=OutputDirectionCheckBox.isSelected();

        StepperMotorStepCheckBox.setSelected(TrueOrFalse);
        StepMotorStepsSelected=StepperMotorStepCheckBox.isSelected();

        StepperMotorSpeedCheckBox.setSelected(TrueOrFalse);
        StepMotorSpeedSelected=StepperMotorSpeedCheckBox.isSelected();
        
        RMSCurrentCheckBox.setSelected(TrueOrFalse);
        RMSCurrentSelected=RMSCurrentCheckBox.isSelected();
        
        HomeRecalTimeCheckBox.setSelected(TrueOrFalse);
        HomeRecalTimeSelected=HomeRecalTimeCheckBox.isSelected();
        
        StepperMotorHoldingCurrentCheckBox.setSelected(TrueOrFalse);
        StepperMotorHoldingCurrentSelected=StepperMotorHoldingCurrentCheckBox.isSelected();
        
        LEDIndicationCheckBox.setSelected(TrueOrFalse);
        LEDIndicationSelected=LEDIndicationCheckBox.isSelected();
        
        RampFunctionCheckBox.setSelected(TrueOrFalse);
        RampFunctionSelected=RampFunctionCheckBox.isSelected();
        
        ValveFilterCheckBox.setSelected(TrueOrFalse);
        ValveFilterSelected=ValveFilterCheckBox.isSelected();

        ValveFilterCloseCheckBox.setSelected(TrueOrFalse);
        ValveFilterCloseSelected=ValveFilterCloseCheckBox.isSelected();
        
        // The minimum and maximum valve opening boxes get the same value on every call. The
        // rights-checked block between them has no effect on either one.
        MinimumValveOpening.setSelected(TrueOrFalse);
        MinimumValveOpeningSelected=MinimumValveOpening.isSelected();

        // With TrueOrFalse true, these three boxes are selected only when administratorRights is
        // true. With TrueOrFalse false, they are cleared only when administratorRights is false.
        // So selecting all never turns them on without administrator rights, and clearing all
        // leaves them as they are while administratorRights is true.
        if(administratorRights==TrueOrFalse){
            jCOMPosValueCheckbox.setSelected(TrueOrFalse);
            COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
            
            jCOMNegValueCheckbox.setSelected(TrueOrFalse);
            COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();

            OutputRangeCheckBox.setSelected(TrueOrFalse);
            OutputRangeSelected=OutputRangeCheckBox.isSelected();
        }
        
        // The maximum valve opening box comes after the rights check and is set on every call, so
        // it follows TrueOrFalse whatever administratorRights is.
        MaximumValveOpening.setSelected(TrueOrFalse);
        MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
    }
}
