package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.text.StyledDocument;

/**
 * Nearly every field is package-private or private instance state with Java defaults (0, false,
 * null) until assigned, so code reading a value before it is set sees those defaults.
 */
public class HBLC extends HBToolBase {

	long start;
	long elapsedTime;
    int RequestCommand;

    String AbsolutePath;
    String ConfigurationFilePath;

    /**
     * Boxed Boolean, so it starts as null rather than false, and unboxing it in a condition before
     * it is assigned throws a NullPointerException.
     */
    Boolean offsetCalibrationRequested;

    int LogCounter;

    int settingRequiredLevel;
    int PBand;
    int AlarmSetting; 
    int AlarmHysterese; 
    int AlarmDelay;
    int AlarmRelayFunction;
    int FilterFunctionConstant;
    int calibrateFunction;
    int SettingHighOrLowAlarm;
    int settingOfControlOutput;
    int ControlOutputSettingConstant;
    int RunInSignal;
    int ControlLevelMode;
    int COMPosValue;
    int COMNegValue;
    int TempCalValue;
    int SettingOfOutputRange;
    int COMPosValueNewSW;
    int COMNegValueNewSW;
    int TempCalValueNewSW;
    int SettingOfOutputRangeNewSW;
    int COMPosValueOldSW;
    int COMNegValueOldSW;
    int TempCalValueOldSW;
    int SettingOfOutputRangeOldSW;
    int StepperMotorSteps;
    int StepperMotorSpeed;    
    int SteppeMotorRMSCurrent;
    int SteppeMotorHomeRecalTime;
    int OutputDirectionMode;
    int LEDIndication;
    int maxCalPercent;
    int mechanicalType;
    int stepperMotorHoldingCurrent;
    /**
     * RampFunction and ValveFunction are floats while most settings are ints, so conversions to an
     * integer field or message truncate the fraction.
     */
    float RampFunction;
    int OffsetCalibrate;
    float ValveFunction;

    String versionNumberOldSW;
    String versionNumberNewSW;

    int versionNumberDayToCheck;
    int versionNumberMonthToCheck;
    int versionNumberYearToCheck;
    int ActualTemperature;
    /**
     * The calibration set points exist as both int and float copies. Whichever is written must be
     * kept in step with its partner, or the other copy goes stale.
     */
    int ZeroCalibrationSetPoint;    
    float ZeroCalibrationSetPointFloat;
    int SPANCalibrationSetPoint;
	float SPANCalibrationSetPointFloat;
    float X_SCALE_ValueFloat;
    float ActualMeasurementFloat;    
    int ActualMeasurement;
   
    /**
     * These version strings pair with the int day, month and year fields declared further down. A
     * check against one of them should use the matching group of ints.
     */
    String versionNumberAfter23042012;
    String versionNumberAfter15012013;
    String versionNumberAfter13012014;
    String versionNumberAfter22052015;
    String versionNumberAfter06062016;
    String versionNumberAfter15092017;
    String versionNumberAfter23042018;
    String versionNumberAfter08012019;
    
    
    int COMPosValueAfter23042012;
    int COMNegValueAfter23042012;
    int TempCalValueAfter23042012;
    int SettingOfOutputRangeAfter23042012;
    int Refrigerant;
    int MeasurementLength;
    int startDataLogger;
    int logInterval; 
    
    long timeStampDataLogger;

    float ValveFunctionCloseFunction;
    int standPipeSize;
    int OffsetLengthSetting;
    int ValveMinimumOpenFunction;

    int AnalogDigitalAlarmSetting;
    int ValveMaximumOpenFunction;
    int OffsetMinimumLengthSetting;
    int WorkingTempRange;
    int defrostTimer;
    int SetAnalogOrDigitalOutput;
    int ValveOpeningDegrees;
    int StartUpValveOpeningTime;
    int AnalogDigitalHystSetting;
    int DefrostTestMeasuring;
    int X_SCALE_Value;
    int SensorType;
         
    int ApplicationType;
    float settingVariableRequiredLevel;

    int TemperatureCompSetting;
    int ValveOpenSpeed2;
    float setValDecimal;
    float remoteSetvalDecimal;   
    float LowLimitCloseSpeed;
    int Ifactor;

    int Ext_tempPCB;
    float X_SCALE_DRYFloat;
    int X_SCALE_DRY_Value;
    int EnableRunInFromModbus;
    int SensorIsConnectedToModbus;
    int X5;
    int pcbVersion;
    int isInches;

    int errorCode;
    int softwareVersionRelease;
    int lfOrHf;
    int TempCompA;
    int TempCompB;
    int plumbValue;
    int RiserTime;
    int RiserSetpoint;
    int RiserCount;
    int MasterTempCompEnable;
    int HeaterSetPoint;
    
    /**
     * These arrays are null until allocated. The short and float scale arrays must end up the same
     * length if they are indexed together.
     */
    short[] EXT_AIN;
    short[] ExtAinScaleMin;
    float[] ExtAinScaleMinFloat;
    short[] ExtAinScaleMax;
    float[] ExtAinScaleMaxFloat;

    int MassFlow;
    int MassFlowScaleMin;
    int MassFlowScaleMax;
    int MassFlowUnits;

    int ZeroCalibrationTemperature;
    int measAt500_lf;
    int measAt500_hf;
    int SelectTemperatureInput;
    int MinAnalogInput;
    int MaxAnalogInput;

    int msgType;

    /**
     * Java serialization uses this value to match stored and loaded forms when the class is
     * serializable. It should change only when the serialized form changes in an incompatible way.
     */
    private static final long serialVersionUID = 1L;

    boolean Atmega328PDevice; 

    /**
     * Text written to this document belongs to the Swing UI, so updates from timer or serial
     * threads should go through the event dispatch thread.
     */
    private StyledDocument BootloadDoc;
    private int FLASH_PAGE_SIZE;
    
    boolean TempPT1000CalSeleceted;

    private JLabel ProcapRF04DeviceDetectet;
    private JPanel jPanelBootload;
    private JTextPane BootloadtextPane;
    private JLabel  PackageSend;
    private JLabel ProcapRF03DeviceDetectet;
    private JButton jUpgradeSoftware;
    private JButton jOpenFileButton;
    private JCheckBox checkBoxProcapRF03Boot;
    private JCheckBox checkBoxProcapRF04Boot;
    private JCheckBox checkBoxProcapRF05Boot;
    private JLabel ProcapRF05DeviceDetectet;

    boolean AtxMegaBootloadingSelected;

    private JLabel lblPT1000Cal;
    private JButton btnSetPt1000Cal;
    private JPanel jContentPane;
    private JPanel jPanel;
    private JPanel commandPanel;
    private JTabbedPane jTabbedPane;
    private JPanel jPanel6;
    private JPanel jHansenPanel;

    private JPanel jPanel10;
    private JPanel jPanel1;
    private JLabel lblControlOutputSetting;
    private JTextField jTextPaneControlOuputSetting;
    private JCheckBox jControlOutputSettingCheckbox;
    private JComboBox<String> jComboBoxControlOutput;
    private JCheckBox jControlOutputCheckbox;
    private JLabel ControlOutput;
    private JTextField jTextPaneFilterFunctionConstant;
    private JCheckBox jFilterFunctionConstantCheckBox;
    private JLabel lblFilterFunctionConstant;

    private JLabel lblSettingRequiredLevel;
    private JLabel lblInvertedOutput;
    private JLabel OutputRangeTextLabel;
    private JLabel lblRMSCurrentText;
    private JLabel lblStepperMotorHoldingCurrent;
    private JTextField jTextPaneSettingRequiredLevel;
    private JButton jButton3;
    private JTextField jTextPanePBand;
    private JTextField jTextPaneAlarmHysterese;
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
    private JLabel selectTempCompensate;
    private JComboBox<String> selectTempCompComboBox;
    private JCheckBox selectTempCompCheckBox;
    private JComboBox<String> comboBoxSelectUnits;
    private JTextField textFieldTempCompA;
    private JTextField textFieldTempCompB;
    private JCheckBox chckbxTempCompB;
    private JCheckBox chckbxTempCompA;
    JLabel lblma;
    JLabel lblma_1;
    JLabel lblControl;
    boolean SettingFileLoaded;
    String settingFileLoadedName;
    private JLabel SoftwareVersion;
    boolean SettingRequiredLevelSelected;
    boolean OilCycleSelected;
    boolean PBandSelected;
    boolean IFactorSelected;
    boolean ShowConfigurationSelected;
    int countDownForSync;
    boolean OilValveOpenTimeSelected;
    boolean AlarmSettingsSelected;
    boolean AlarmDelaySelected;
    boolean AlarmNumberOilCycleSeleceted;
    boolean FilterFunctionConstSelected;
    boolean AlarmDelaySeleceted;
    boolean OffsetLength100Seleceted;
    boolean OffsetMinimumLengthSeleceted;
    boolean SelectedCalibrationFunction;
    boolean tempOffsetFunctionSelected;
    int SelectedtempOffsetRange;
    int SelectedRefrigerantType;
    boolean SelectedProbeAndNH3;
    int SelectedStandpipeSize;
    int SelectedMechanicalType;
    int SelectedMeasurementLength;
    boolean SelectedOffsetCal;
    int SelectedControlOutput;
    int SelectedOutputRange;

    int SelectedRMSCurrentValue;
    int SelectedHoldingCurrentValue;
    boolean CalibrationFunctionSelected;
    boolean RefrigerantFunctionSelected;
    boolean StandPipeSizeSelected;
    boolean MechanicalTypeFunctionSelected;
    boolean MeasurementLengthFunctionSelected;
    boolean SelectedHighLowAlarm;
    boolean SelectedAnalogDigitalOutput;
    boolean SettingHighLowAlarmSelected;
    boolean SettingAnalogOrDigitalOutputSelected;

    boolean SelectedAlarmRelayFunction;
    boolean AlarmRelayFunctionSelected;


    boolean RMSCurrentSelected;
    boolean SensorIDSelected;
    boolean StepperMotorHoldingCurrentSelected;
    boolean HomeRecalTimeSelected;
    boolean StepMotorStepsSelected;
    boolean StepMotorSpeedSelected;

    boolean SelectedRunInSignal;
    boolean RunInSignalSelected;
    boolean SelectedControlLevelMode;
    boolean SelectedLEDIndication;
    boolean SelectedOutpurDirectionMode;


    boolean ControlLevelModeSelected;
    boolean OutputDirectionModeSelected;


    boolean ControlOutputSelected;
    boolean LEDIndicationSelected;
    boolean OutputRangeSelected;
    boolean ControlOuputSettingSelected;
    boolean HBCPLowLimitAlarmSelected;


    boolean SelectedLevelDetection;
    boolean LevelDetectionSelected;
    boolean AlarmHystereseSelected;
    boolean SettingDigital2AlamSelected;
    boolean SettingDigital2HystSelected;
    boolean SelectedTempComOn_Off;
    boolean RampFunctionSelected;
    boolean ValveFilterSelected;
    boolean ValveFilterCloseSelected;

    boolean MinimumValveOpeningSelected;
    boolean MaximumValveOpeningSelected;
    boolean offsetCalibrateFunctionSelected;
    boolean offsetCalibrateMaxFunctionSelected;
    boolean OilSeparatorAlarmDelaySelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean TempCalSeleceted;
    boolean TempCompFunctionSelected;

    boolean SimulateRunIn;
    boolean LogMeasurement;
    int SimulateRunInActive;
    private JCheckBox jAlarmHystereseCheckBox;
    private JCheckBox jAlarmDelayCheckBox;
    private JCheckBox jPBandCheckBox;
    private JCheckBox jAlarmSettingCheckBox;
    private JCheckBox SendZeroSpanValueCheckBox;
    private JLabel jLabelPicture;
    private JLabel lblCalibrationFunction;

    private JComboBox<String> jComboBoxCalibrationFunction;
    private JCheckBox jCalibrationFunctionCheckBox;
    private JTextPane jTextPane;
    private JProgressBar jProgressBarProcent;


    private Color color;
    private Color DefaultColor;

    private JPanel jPanelText;
   
    private JLabel SetConfiguration;
 
    /**
     * Boxed Byte arrays, so each element is null until set. Converting to a byte stream must fill
     * or skip null elements, or unboxing throws.
     */
    Byte[] serialMsg;
    Byte[] serialGetConfMsg;

    /**
     * Each payload length must agree with the number of filled elements in its matching message
     * array.
     */
    int payloadlength;
    int Configpayloadlength;

    /**
     * Each java.util.Timer runs its tasks on its own background thread. Tasks on the same timer
     * run one after another, but tasks on different timers can overlap. Shared fields and Swing
     * components reached from them need that in mind, and each timer should be cancelled when it
     * is no longer needed, or its thread keeps running.
     */
    Timer timer0;
    Timer timer1;
    Timer timer2;
    Timer timer3;
    Timer timer4;
    Timer timer5;
    Timer timer6;
    Timer timer7;
    Timer timer8;
    Timer timer9;
    Timer timer10;

    private JPanel jHBLCSettings;

    boolean FadeoutSendButtonSettingRequiredLevel;
    boolean FadeoutSendButtonCOMNegValue;
    boolean FadeoutSendButtonCOMPosValue;
    boolean FadeoutSendButtonStepMotorStepValue;
    boolean FadeoutSendButtonStepMotorHomeRecalTimeValue;
    boolean FadeoutSendButtonRampFunctionValue;
    boolean FadeoutSendButtonValveFunctionValue;
    boolean FadeoutSendButtonValveCloseFunctionValue;
    boolean FadeoutSendButtonMaxCalFunctionValue;
    boolean FadeoutSendButtonStepMotorSpeedValue;
    boolean FadeoutSendButtonPBand;
    boolean FadeoutSendButtonAlarmSettingHL;
    boolean FadeoutSendButtonAlarmHysterese;
    boolean FadeoutSendButtonAlarmDelay;
    boolean FadeoutSendButtonFilterConstant;
    boolean FadeoutSendButtonMinimumValveOpen;
    boolean FadeoutSendButtonMaximumValveOpen;
    boolean FadeoutSendButtonHBCPLowLimitAlarm;
    boolean FadeoutSendButtonOffsetAdjInput;
    boolean FadeoutSendButtonControlOutput;
    boolean FadeoutSendButtonAnalogDigitalHyst;
    boolean FadeoutSendButtonAnalogDigitalSetpoint;
    boolean FadeoutSendButtonIFactor;

    boolean SendHBDXZeroAndSpanCalibrationValues;
    boolean ZeroButtonPressed;
    boolean SendMaxCalPercent;
    boolean SendZeroSpanCalSelected;

    private JLabel SetDefaultConfiguration;
    private JButton jButtonSetToDeafault;

    boolean isTextFieldMeasurementLengthMetric;

    int GlobalSoftwareVersionNumber;

    /**
     * The stream, reader and writer are kept as fields, so they stay open across method calls
     * until code closes them explicitly.
     */
    FileInputStream fis;
    BufferedReader inputReader;
    BufferedWriter outputWriter;

    boolean FileSelected;

    /**
     * BootloadData is null until a file is read. dataCount and BootloadChecksum describe its
     * contents and have to be reset together with it before a new transfer.
     */
    byte[] BootloadData;
    int dataCount;
    int BootloadChecksum;

    boolean ReadFileFinish;  

    /**
     * sequenceNumber is compared with receivedSequenceNumber, and the fail and retry counters
     * count mismatches. All of them start at 0 and should be reset before each new transfer.
     */
    int sequenceNumber;     
    int receivedSequenceNumber;
    int BytesSend;    
    int sequenceNumberFailCounter;
    int sequenceNumberKeepAliveCounter;
    int sequenceNumberRetriesFailCounter;
    boolean BootloadFailureOccured;      

    int gOutputStreamFailNumber;

    int SelectedZoomFactor;

    int gUnknownSensorFailCounter_c;
    int gDefaultMissingResponse_c;
	int missingResponse;
	int SensorIDInitial_c;

    /**
     * These state codes are ordinary instance fields, not constants, so each starts at 0. They
     * must be given distinct values before RecieveMsgState is compared with them, or every state
     * test matches the same value.
     */
    int WAIT_STX;
    int GET_SENSOR_ID;
    int GET_PAYLOAD_LENGHT;
    int GET_DATA;
    int VALIDATE_CHECKSUM;
    int RecieveMsgState;
    /**
     * payloadUartLenght, dataCounter and checkSum belong to one frame being received and need
     * clearing whenever the receive state returns to its start.
     */
    int payloadUartLenght;
    int dataCounter;
    int checkSum;
    int sensorIDCount;
    int sensorID;

    /**
     * progressProcentDirection records which way the progress count is moving.
     * progressProcentCount should stay within the progress bar's range.
     */
    int progressProcentCount;
	int progressProcentDirection;

    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JTextField textFieldActualMeas;
    private JTextField textFieldLPorHPmode;
    
    /**
     * These integers are the day, month and year parts of the matching versionNumberAfter strings
     * above. Some groups have no day field, so only their month and year take part in a
     * comparison.
     */
    int versionNumberAfter23042012Year;
    int versionNumberAfter23042012Month;
    int versionNumberAfter15012013Month;   
    int versionNumberAfter13012014Month;
    int versionNumberAfter15012013Year;
    int versionNumberAfter13012014Year;
    int versionNumberAfter22052015Day;
    int versionNumberAfter22052015Year;
    int versionNumberAfter22052015Month;    
    int versionNumberAfter06062016Day;
    int versionNumberAfter06062016Year;
    int versionNumberAfter06062016Month;    
    int versionNumberAfter15092017Day;
    int versionNumberAfter15092017Month;
    int versionNumberAfter15092017Year;    
    int versionNumberAfter23042018Day;
    int versionNumberAfter23042018Month;
    int versionNumberAfter23042018Year;    
    int versionNumberAfter08012019Day;
    int versionNumberAfter08012019Month;
    int versionNumberAfter08012019Year;    
    int alarmSettingHL;
    private JLabel lbltextRefrigerant;
    private JLabel TextMeasurementLength;
    private JLabel lblsensorMechanicaltype;
    private JLabel MeasuringPiperSize;
    private JLabel lblOffsetLength;
    private JLabel lblOffsetLengthMinimum;

  
    private JLabel workingtemplabel;
    private JLabel CalMaxLabel;
    int NotForThisSensorCounter;
    boolean AdministratorRights;
    private JProgressBar progressBarControlMode;
    private JTextField textFieldPT1000;
    private JLabel PT1000textlable;
    private JLabel PT1000label;
    private JLabel lblIFactor;
    private JTextField jTextPaneIFactor;
    private JCheckBox jIFactorCheckBox;
    
    /**
     * DoNotChange and UpdateHansenBoxes are private flags. Code that sets them must clear them
     * again, or later updates stay blocked or keep repeating.
     */
    private int ProcapRFVersion;
    private boolean DoNotChange;
    private boolean UpdateHansenBoxes;

    private int GlobalPcbVersion;
    private JLabel lblStart4mACal;
    private JButton btnStart4mACal;
    private JLabel lblStart20mACal;
    private JButton btnStart20mACal;
    private JLabel lblStopmACalibrate;
    private JButton btnStopmACal;
    private JLabel lblIncreaseMa;
    private JButton btnIncreaseMa;
    private JLabel lblDecreaseMa;
    private JButton btnDecreaseMa;
    /**
     * Each of these flags selects one mA calibration action. Only one of them should be set for a
     * single request.
     */
    boolean start4mACalFunctionSelected;
    boolean start20mACalFunctionSelected;    
    boolean stopmACalFunctionSelected;   
    boolean increasemAFunctionSelected;    
    boolean decreasemAFunctionSelected;  
    /**
     * The callback stays null until assigned, so any call through it before then throws a
     * NullPointerException.
     */
    private UartCallbackInterface Callback;
    private JPanel jHBLCCommunicationSetting;
    private JButton jSaveFileButton;
    private JButton jRestoreSettingButton;
    private JLabel SaveSettings;
    private JLabel RestoreSettings;
    private JLabel lblSettingHighOrLowAlarm;
    private JComboBox<String> jComboBoxSettingHighLowAlarm;
    private JCheckBox jSettingHighLowAlarmCheckBox;
    private JLabel lblAlarmRelayFunction;
    private JComboBox<String> jComboBoxAlarmRelayFunction;
    private JLabel UpdateSucces;
    private JLabel UpdateSucces2;
    private JCheckBox jAlarmRelayFunctionCheckBox;
    private JLabel lblRunInSignal;
    private JLabel lblControlLevelMode;
    private JCheckBox jRunInSignalCheckbox;
    private JCheckBox jControlLevelModeCheckbox;
    private JComboBox<String> jComboBoxRunInSignal;
    private JComboBox<String> jComboBoxControlLevelMode;
    private JTextField jTextPaneCOMPosValue;
    private JTextField jTextPaneCOMNegValue;
    private JCheckBox jCOMPosValueCheckbox;
    private JCheckBox jCOMNegValueCheckbox;
    private JLabel lblCOMPosValue;
    private JLabel lblCOMNegValue;
    private JLabel TemperatureCal;
    private JButton btnShowCurrentConf;
    private JComboBox<String> OutputDirectionComboBox;
    private JCheckBox OutputDirectionCheckBox;
    private JCheckBox StepperMotorStepCheckBox;
    private JLabel lblStepperMotorStep;
    private JLabel lblStepperMotorSpeed;
    private JCheckBox StepperMotorSpeedCheckBox;
    private JTextField StepperMotorSteptextField;
    private JTextField StepperMotorSpeedtextField;
    private JLabel SettingFileNameText;
    private JLabel SettingFileName;
    private JComboBox<String> OutputRangeComboBox;
    private JCheckBox OutputRangeCheckBox;
    private JComboBox<String> RMSCurrentComboBox;
}
