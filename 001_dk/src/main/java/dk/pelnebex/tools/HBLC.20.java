package dk.pelnebex.tools;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Settings panel for one tool type; inherited fields such as AdministratorRights, the COM value
 * controls and the sensor ID controls are declared in HBToolBase.
 */
public class HBLC extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JLabel lblSettingRequiredLevel;
	private JLabel lblInvertedOutput;
	private JLabel OutputRangeTextLabel;
	private JLabel lblRMSCurrentText;
	private JLabel lblStepperMotorHoldingCurrent;
	private JLabel lblSwitchsetOfControl;
	private JLabel lblAlarmSetting;
	private JLabel lblAlarmDelay;
	private JLabel lblAlarmHysterese;
	private JLabel lblMinimumValveOpening;
	
	
	private JLabel lblMaximumValveOpening;
	private JLabel lblmAOrAlarmOutput;
	private JLabel lblDigitalAlarm;
	private JLabel sensorIDlabel;
	private JLabel CurrentSensorID;

	private JLabel lblPBand;

	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;

	private JCheckBox jSettingRequiredLevelCheckBox;

	private JToggleButton SimulateRunInbutton;

	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;

	private JComboBox<String> jComboBoxControlOutput;

	private JCheckBox jControlOutputCheckbox;
	
	private JLabel ControlOutput;


	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;
	private JLabel lblControlOutputSetting;
	private JTextField textFieldLPorHPmode;

	/**
	 * Firmware version parts used to gate administrator controls; each pair is compared as a
	 * two-digit year and a month, so year 15 with month 5 reads as version 15.05.
	 */
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;


	private JLabel lblIFactor;
	private JTextField jTextPaneIFactor;
	private JCheckBox jIFactorCheckBox;

	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;

	private JLabel lblAlarmRelayFunction;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;

	private JLabel lblControlLevelMode;
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox<String> jComboBoxControlLevelMode;
	private JComboBox<String> OutputDirectionComboBox;
	private JCheckBox OutputDirectionCheckBox;
	private JCheckBox StepperMotorStepCheckBox;
	private JLabel lblStepperMotorStep;
	private JLabel lblStepperMotorSpeed;
	private JCheckBox StepperMotorSpeedCheckBox;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	private JLabel lblHomeRecalTime;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JComboBox<String> LEDIndicationComboBox;
	private JCheckBox LEDIndicationCheckBox;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel lblRampFunction;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JLabel lblValveOpeningFilter;
	private JTextField ValveFiltertextEditField;
	private JLabel lblValveClosingFilter;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	private JComboBox<String> AnalogOrDigitalComboBox;
	private JCheckBox checkBoxAnalogDigitalOuput;
	private JTextField textFieldDigitalAlarm;
	private JCheckBox checkBoxDigital2;
	private JLabel lblDigitalHyst;
	private JTextField textFieldDigital2Hyst;
	private JCheckBox checkBoxDigital2Hyst;
	private JComboBox<String> ModbusConnectcomboBox;
	private JLabel lblConnectionType;
	private JCheckBox ConnectionTypeCheckBox;

	private JLabel lblLpModehpMode;
	
	/**
	 * Enables or disables every control-related setting together, including the Simulate Run-In
	 * button. Passing false greys out all of them but leaves them visible, so values stay
	 * readable; the visibility of these controls is handled separately in
	 * enableAdministratorRights.
	 */
	private void Procap05_2Wsettings(boolean show) {

		jControlOutputCheckbox.setEnabled(show);
		jComboBoxControlOutput.setEnabled(show);
		ControlOutput.setEnabled(show);
		OutputRangeCheckBox.setEnabled(show);
		OutputRangeComboBox.setEnabled(show);
		OutputRangeTextLabel.setEnabled(show);
		jAlarmSettingCheckBox.setEnabled(show);
		jTextPaneAlarmSetting.setEnabled(show);
		lblAlarmSetting.setEnabled(show);
		lblAlarmDelay.setEnabled(show);
		jAlarmDelayCheckBox.setEnabled(show);
		jTextPaneAlarmDelay.setEnabled(show);
		jIFactorCheckBox.setEnabled(show);
		jTextPaneIFactor.setEnabled(show);
		lblIFactor.setEnabled(show);
		jPBandCheckBox.setEnabled(show);
		jTextPanePBand.setEnabled(show);
		lblPBand.setEnabled(show);
		jSettingRequiredLevelCheckBox.setEnabled(show);
		jTextPaneSettingRequiredLevel.setEnabled(show);
		lblSettingRequiredLevel.setEnabled(show);
		jControlLevelModeCheckbox.setEnabled(show);
		lblControlLevelMode.setEnabled(show);
		jComboBoxControlLevelMode.setEnabled(show);
		checkBoxDigital2Hyst.setEnabled(show);
		textFieldDigital2Hyst.setEnabled(show);
		lblDigitalHyst.setEnabled(show);
		checkBoxDigital2.setEnabled(show);
		textFieldDigitalAlarm.setEnabled(show);
		lblDigitalAlarm.setEnabled(show);
		checkBoxAnalogDigitalOuput.setEnabled(show);
		AnalogOrDigitalComboBox.setEnabled(show);
		lblmAOrAlarmOutput.setEnabled(show);
		OutputDirectionComboBox.setEnabled(show);
		lblInvertedOutput.setEnabled(show);
		jAlarmRelayFunctionCheckBox.setEnabled(show);
		jComboBoxAlarmRelayFunction.setEnabled(show);
		lblAlarmRelayFunction.setEnabled(show);
		jAlarmHystereseCheckBox.setEnabled(show);
		jTextPaneAlarmHysterese.setEnabled(show);
		lblAlarmHysterese.setEnabled(show);
		jSettingHighLowAlarmCheckBox.setEnabled(show);
		jComboBoxSettingHighLowAlarm.setEnabled(show);
		OutputDirectionCheckBox.setEnabled(show);
		jControlOutputSettingCheckbox.setEnabled(show);
		jTextPaneControlOuputSetting.setEnabled(show);
		lblControlOutputSetting.setEnabled(show);
		MaximumValveOpening.setEnabled(show);
		MaximumValveOpeningtextField.setEnabled(show);
		lblMaximumValveOpening.setEnabled(show);
		MinimumValveOpening.setEnabled(show);
		MinimumValveOpeningtextField.setEnabled(show);
		lblMinimumValveOpening.setEnabled(show);
		ValveFilterCloseCheckBox.setEnabled(show);
		ValveFilterClosetextEditField.setEnabled(show);
		lblValveClosingFilter.setEnabled(show);
		ValveFilterCheckBox.setEnabled(show);
		ValveFiltertextEditField.setEnabled(show);
		lblValveOpeningFilter.setEnabled(show);
		RampFunctionCheckBox.setEnabled(show);
		RampFunctionTextField.setEnabled(show);
		lblRampFunction.setEnabled(show);
		LEDIndicationCheckBox.setEnabled(show);
		LEDIndicationComboBox.setEnabled(show);
		lblSwitchsetOfControl.setEnabled(show);
		ConnectionTypeCheckBox.setEnabled(show);
		ModbusConnectcomboBox.setEnabled(show);
		lblConnectionType.setEnabled(show);
		StepperMotorHoldingCurrentCheckBox.setEnabled(show);
		SteppermoterHoldingCurrentcomboBox.setEnabled(show);
		lblStepperMotorHoldingCurrent.setEnabled(show);
		RMSCurrentCheckBox.setEnabled(show);
		RMSCurrentComboBox.setEnabled(show);
		lblRMSCurrentText.setEnabled(show);
		HomeRecalTimeCheckBox.setEnabled(show);
		HomeRecalTimeEditField.setEnabled(show);
		lblHomeRecalTime.setEnabled(show);
		StepperMotorSpeedCheckBox.setEnabled(show);
		StepperMotorSpeedtextField.setEnabled(show);
		lblStepperMotorSpeed.setEnabled(show);
		StepperMotorStepCheckBox.setEnabled(show);
		StepperMotorSteptextField.setEnabled(show);
		lblStepperMotorStep.setEnabled(show);
		SimulateRunInbutton.setEnabled(show);
		
		// The LP/HP mode label and field follow the same flag as the rest, so a call with false
		// leaves no editable control in this group.
		lblLpModehpMode.setEnabled(show);
		textFieldLPorHPmode.setEnabled(show);
	}

	@Override
	protected void enableAdministratorRights(boolean select) {
		// Visibility, not enablement, is toggled here, so administrator-only controls are fully
		// hidden for normal users rather than shown greyed out.
		if (select) 
		{
			// Set first so the flag already reflects the new mode while the controls below are
			// being shown.
			AdministratorRights = true;
			lblCOMNegValue.setVisible(true);
			lblCOMPosValue.setVisible(true);
			jTextPaneCOMPosValue.setVisible(true);
			jTextPaneCOMNegValue.setVisible(true);
			jCOMPosValueCheckbox.setVisible(true);
			jCOMNegValueCheckbox.setVisible(true);
			TemperatureCal.setVisible(true);
			TempCalButton.setVisible(true);
					
			ControlOutput.setVisible(true);
			jControlOutputCheckbox.setVisible(true);
			jComboBoxControlOutput.setVisible(true);
			OutputRangeTextLabel.setVisible(true);
			OutputRangeComboBox.setVisible(true);
			OutputRangeCheckBox.setVisible(true);
			// offset calibration is only offered for these firmware versions
			if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) ||
					(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) ||
					(versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) ||
					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || (versionNumberAfter15092017Year >= 18) ||
					(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) ||
					(versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
			{
				// Shown only when at least one version pair passes the check above. Several terms
				// overlap, for example any year 18 value passes regardless of month, so the order
				// of the terms does not matter.
				offsetCalibrateText.setVisible(true);
				OffsetCalbutton.setVisible(true);
			}
			else
			{
				// Hidden explicitly even in administrator mode, because an earlier call may have
				// made these controls visible for a different firmware version.
				offsetCalibrateText.setVisible(false);
				OffsetCalbutton.setVisible(false);
			}
			// sensor id is only offered for these firmware versions
			if ((versionNumberAfter13012014Month >= 5 && versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) ||
					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || (versionNumberAfter15092017Year >= 18) ||
					(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) ||
					(versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
			{
				// The sensor ID controls and the PCB version label always appear and disappear
				// together; the same five controls are hidden in both else branches.
				SensorIDcomboBox.setVisible(true);
				SensorIDcheckBox.setVisible(true);
				sensorIDlabel.setVisible(true);
				CurrentSensorID.setVisible(true);
				currentPCBVersionlabel.setVisible(true);
			}
			else
			{
				// Hidden explicitly here as well, so switching to a device with older firmware
				// while in administrator mode does not leave stale sensor ID controls on screen.
				SensorIDcomboBox.setVisible(false);
				SensorIDcheckBox.setVisible(false);
				sensorIDlabel.setVisible(false);
				CurrentSensorID.setVisible(false);
				currentPCBVersionlabel.setVisible(false);
			}
			
			
		}
		else
		{
			// Leaving administrator mode hides every control that this method can show, without
			// checking the version, so no administrator-only control stays visible.
			AdministratorRights = false;
			lblCOMNegValue.setVisible(false);
			lblCOMPosValue.setVisible(false);
			jTextPaneCOMPosValue.setVisible(false);
			jTextPaneCOMNegValue.setVisible(false);
			jCOMPosValueCheckbox.setVisible(false);
			jCOMNegValueCheckbox.setVisible(false);
			TemperatureCal.setVisible(false);
			TempCalButton.setVisible(false);
			ControlOutput.setVisible(false);
			jControlOutputCheckbox.setVisible(false);
			jComboBoxControlOutput.setVisible(false);
			OutputRangeTextLabel.setVisible(false);
			OutputRangeComboBox.setVisible(false);
			OutputRangeCheckBox.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDlabel.setVisible(false);
			CurrentSensorID.setVisible(false);
			currentPCBVersionlabel.setVisible(false);
		}
		// The HF/LF and wire W value controls follow the administrator flag directly and do not
		// depend on any firmware version check.
		chckbxHfOrLf.setVisible(select);
		comboBoxHfOrLf.setVisible(select);
		lblHfOrLf.setVisible(select);

		textFieldWireWValue.setVisible(select);
		chckbxWireWValue.setVisible(select);
		lblWireWValue.setVisible(select);
	}

	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		if (autoUpdate) {
			// While auto update is active, ShowConfigurationSelected stays false and the countdown
			// is left unchanged.
			ShowConfigurationSelected = false;
		} else {
			ShowConfigurationSelected = true;
			// The countdown restarts at 2 on every switch out of auto update, so repeated toggling
			// never lets it build up beyond 2.
			countDownForSync = 2;
		}
	}
}
