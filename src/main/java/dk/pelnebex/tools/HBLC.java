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
import java.util.TimerTask;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import calleVio.CalleVio;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import javax.swing.SwingConstants;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import javax.swing.JSeparator;
import MouseOver.MultiLineTooltips;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import QuaviBex.WireCalculation;
import dk.pelnebex.tools.common.protocol.HBSensorProtocolConstants;
import java.io.OutputStream;
import java.awt.EventQueue;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import FileManagement.FileChooser;
import java.io.File;
import java.io.FileWriter;
import javax.swing.JFileChooser;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.ToolTipManager;
import java.awt.Toolkit;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class HBLC extends HBToolBase {

	long start;
	long elapsedTime;
	int RequestCommand = 0x0021;	
	String AbsolutePath = System.getProperty("user.dir");
	String ConfigurationFilePath = AbsolutePath + "\\prod.txt";

    /**
     * Boxed Boolean; it starts as false, so it can be unboxed in a condition before the first
     * offset calibration is requested.
     */
    Boolean offsetCalibrationRequested = false;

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
	short[] EXT_AIN = {0, 0, 0, 0, 0};
	short[] ExtAinScaleMin = {0, 0, 0, 0, 0};
	float[] ExtAinScaleMinFloat = {0, 0, 0, 0, 0};
	short[] ExtAinScaleMax = {0, 0, 0, 0, 0};
	float[] ExtAinScaleMaxFloat = {0, 0, 0, 0, 0};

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
	

	private int FLASH_PAGE_SIZE = 128;
    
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
	/**
	 * Each time the tool is activated, the mode is chosen by simulateRights. With real hardware
	 * the serial link is used; in simulation, stored values are shown without sending anything.
	 */
	public void onActivate(){
		if (!simulateRights) {
			// The callback is registered before marking the link active and sending anything, so
			// the device's first replies have a handler to go to.
			serialPortHandler.setCallBack(Callback);
			this.markCommActive();
			StartAllTimers();
			StopAllTimers();
			// The configuration exchange starts straight away here. Timer 2 can start it again
			// later.
			GetReadyToSendTheConfiguration();
			
		} else {
			StartAllTimers();
			StopAllTimers();
			
			// Simulation only shows the parameters and never touches serialPortHandler.
			ShowAllParameters();
		}
	}



	/**
	 * Starts the one-shot timer selected by number (0 - 10), which runs its
	 * task after mSeconds milliseconds.
	 *
	 * Each timer has its own TimerNToDoTask, which cancels the timer and then
	 * calls the method that the timer is for.
	 */

	private void TimerToDo(int mSeconds, int number) {
		if (number == 0) 
		{
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		} 
		else if (number == 1) 
		{
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		} 
		else if (number == 2) 
		{
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		} 
		else if (number == 3) 
		{
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		} 
		else if (number == 4) 
		{
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		} 
		else if (number == 5) 
		{
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		} 
		else if (number == 6) 
		{
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		} 
		else if (number == 7) 
		{
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
		else if (number == 8) 
		{
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}
		else if (number == 9) 
		{
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if (number == 10) 
		{
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		
	}

	class Timer0ToDoTask extends TimerTask {
		public void run() 
		{
			// Cancelling from inside the task lets the current run finish, then ends the timer
			// thread.
			timer0.cancel(); //cancel this timer, so it will only run one time
			SendTheMessage();
		}
	}
	class Timer1ToDoTask extends TimerTask {
		public void run() 
		{
			timer1.cancel(); //cancel this timer, so it will only run one time
			SendWindowsCloseEvent();
		}
	}
	
	class Timer2ToDoTask extends TimerTask {
		public void run() 
		{
			timer2.cancel(); //cancel this timer, so it will only run one time
			GetReadyToSendTheConfiguration();
		}
	}
	class Timer3ToDoTask extends TimerTask {
		public void run() 
		{
			timer3.cancel(); //cancel this timer, so it will only run one time
			SendGetConfiguration();
		}
	}
	class Timer4ToDoTask extends TimerTask {
		private final Timer ownTimer = timer4;
		public void run() 
		{
			ownTimer.cancel(); //cancel this timer, so it will only run one time
			// This is a post-decrement, so the old value is compared. Starting at 3, the runs see
			// 3, 2 and 1, and the third run resets the count and reports new hardware. A value of
			// 1 or less on entry triggers at once.
			if(missingResponse-- <= 1) 
			{
				// The counter is reloaded so the next series of missing responses counts down from
				// the default again.
				missingResponse = gDefaultMissingResponse_c;
				// Passing false and 0 is the signal sent when the device has stopped answering.
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}
	class Timer5ToDoTask extends TimerTask {
		public void run() 
		{
			timer5.cancel(); //cancel this timer, so it will only run one time
			try {
				SendSetConfiguration();
			} catch (NumberFormatException e) {
				SendHBDXZeroAndSpanCalibrationValues = ZeroButtonPressed = SendMaxCalPercent = SimulateRunIn = TempCalSeleceted = offsetCalibrateFunctionSelected = offsetCalibrateMaxFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = TempPT1000CalSeleceted = false;
				ShowMessage("The value must be a integer");
				StartConfigurationTimer();
			}
		}
	}
	class Timer6ToDoTask extends TimerTask {
		public void run() 
		{
			timer6.cancel(); //cancel this timer, so it will only run one time
			SendResetToDefault();
		}
	}
	class Timer7ToDoTask extends TimerTask {
		/**
		 * Unlike the other tasks, this one does not cancel its timer before acting.
		 */
		public void run() 
		{
			resetUartStateMachine();
		}
	}
	class Timer8ToDoTask extends TimerTask {
		public void run() 
		{
			timer8.cancel(); //cancel this timer, so it will only run one time
			 SendStartBootload();
		}
	}
	class Timer9ToDoTask extends TimerTask {
		public void run() 
		{
			timer9.cancel(); //cancel this timer, so it will only run one time
			SendTheBootloadMessage();
		}
	}
	class Timer10ToDoTask extends TimerTask {
		public void run() 
		{
			timer10.cancel(); //cancel this timer, so it will only run one time
			// The boot message is resent only while both limits hold: fewer than 5 keep-alive
			// resends and fewer than 10 sequence failures. Neither counter is reset here, so once
			// a limit is reached every later run takes the failure branch.
			if(sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10)
			{
				sequenceNumberKeepAliveCounter++;
				 SendTheBootMessage();
			}
			else
			{
				try 
				{
					// Inserting at getLength() appends to the end of the log, so the offset is
					// always valid. That is why BadLocationException can be ignored here.
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n",null); 
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n",null); 
				}
				catch (BadLocationException ble) {/* ignore */}
				
				// This is called after the failure text has been written, so the user sees the
				// instructions whatever BootloadFail does next.
				BootloadFail();
			}
		}
	}
	private JCheckBox RMSCurrentCheckBox;
	private JLabel lblHomeRecalTime;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JComboBox<String> LEDIndicationComboBox;
	private JCheckBox LEDIndicationCheckBox;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JPanel AdvancedSetting;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JFormattedTextField textFieldMeasurementLength;
	private JButton SetConfigOnAdvancedPageButton;
	private JButton btnHbltwireStdSet;
	private JLabel lblSetsAlsoThe;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel lblRampFunction;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JLabel offsetCalibrateText;
	private JButton btnShowCurrentConf2;
	private JLabel lblValveOpeningFilter;
	private JTextField ValveFiltertextEditField;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JComboBox<String> MechanicalTypecomboBox;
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
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JComboBox<String> AnalogOrDigitalComboBox;
	private JCheckBox checkBoxAnalogDigitalOuput;
	private JTextField textFieldDigitalAlarm;
	private JCheckBox checkBoxDigital2;
	private JLabel lblDigitalHyst;
	private JTextField textFieldDigital2Hyst;
	private JCheckBox checkBoxDigital2Hyst;
	private JButton StartZeroCal;
	/**
	 * StartHBDXCalibration and StartHBDXCalZeroOrMaxCal are package-private, so code outside this
	 * class in the package can read and change them.
	 */
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JLabel currentPCBVersionlabel;
	private JComboBox<String> ModbusConnectcomboBox;
	private JLabel lblConnectionType;
	private JCheckBox ConnectionTypeCheckBox;
	boolean ConnectedByModbusSelected;
	int SelectedConnectionMode;
	private JLabel jLabelPicture_1;
	private JComboBox<String> comboBoxHansenProduct;
	private JLabel lblHansenRefrigerant;
	private JComboBox<String> comboBoxHansenRefrigerant;
	private JCheckBox chckbxHansenRefrigerant;
	private JLabel lblHansenSensorLength;
	private JTextField textFieldHansenSensorLength;
	private JCheckBox chckbxHansenSensorLength;
	private JLabel lblHansenStandpipeSize;
	private JComboBox<String> comboBoxHansenStandpipeSize;
	private JCheckBox chckbxHansenStandpipeSize;
	private JLabel lblHansenWorkingTemp;
	private JComboBox<String> comboBoxHansenWorkingTemp;
	private JCheckBox chckbxHansenWorkingTemp;
	private JCheckBox chckbxHansenProduct;
	private JButton btnHansenSaveButton;
	private JLabel lblHansenReadText;
	/**
	 * This holds a wire length as text.
	 */
	private String SavedWireLenght;
	private JLabel lblLpModehpMode;
	private JTextField textFieldWireWValue;
	private JCheckBox chckbxWireWValue;
	private JLabel lblWireWValue;
	private JComboBox<String> comboBoxHfOrLf;
	private JLabel lblHfOrLf;
	private JCheckBox chckbxHfOrLf;
	private JPanel adminPanel;
	private JLabel lblDataStatus;
	private JTextField textFieldZeroBasic;
	private JLabel lblZeroBasic;
	private JLabel lblSpanBasic;
	private JTextField textFieldSpanBasic;
	private JLabel lblMeasurement;
	private JTextField textFieldMeasurementBasic;
	private JLabel lblPt;
	private JTextField textFieldPt1000Basic;
	private JLabel lblInternalTempBasic;
	private JTextField textFieldInternalTemp;
	private JLabel lblNewLabel;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckbxHeaterSetpoint;
	private JLabel lblHeaterSetPoint;
	private JButton btnNewButton;
	/**
	 * The float limits are kept alongside their String forms, StringLogMax and StringLogMin.
	 */
	private float LogMaximumPF;
	private float logMinimumPF;
	String StringLogMax;
	String StringLogMin;
	private JLabel lblLogMaximum;
	private JButton btnPfCal;
	private JTextArea textAreaLog;
	private JButton btnStartLog;
	private JButton btnResetLog;
	private JScrollPane scrollPane_1;
	private JLabel lblTempCompA;
	private JLabel lblTempCompB;
	private JTextField textFieldTestValue;
	private JCheckBox chckbxTestValue;
	private JTextField textFieldRemoteSetpoint;
	private JLabel lblRemoteSetpoint;
	private JLabel lblMinAnalogInput;
	private JTextField textFieldMinAnalogInput;
	private JTextField textFieldMaxAnalogInput;
	private JCheckBox chckbxMinAnalogInput;
	private JLabel lblMaxAnalogInput;
	private JCheckBox chckbxMaxAnalogInput;
	private JTextField textFieldRemoteSetpointBasic;
	private JLabel lblRemoteSetpointBasic;
	private JTextField textFieldLogEvent;
	private JComboBox<String> comboBoxTempCompOnOff;
	private JCheckBox chckbxTempCompOnOff;
	private JLabel lblLevel;

	private void UpdateSettings() {
		
		int i = 0;
		msgType = 0;
		msgType = payloadData[i++] & 0xff;
		int J;
		
		// Message type 174 carries bootloader sub-messages, 35 acknowledges written settings, and
		// 34 and 0x25 are the configuration and measurement replies parsed below.
		if(msgType == 174) // bootloader messages
		{
			// Bootloader sub-types are 48 start, 16 page acknowledgement, 64 checksum request, 32
			// failure and 80 success.
			int bootloadType = payloadData[i++] & 0xff;
			if(bootloadType == 48)
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null);
				} catch (BadLocationException e) {}
				SendBootloadStart();
			}
			else if(bootloadType == 16)
			{
				String sequenceNumberString = null;
				// The sequence number is a 16-bit little-endian value.
				receivedSequenceNumber = payloadData[i++] & 0xff;
				receivedSequenceNumber += (payloadData[i++] & 0xff) << 8;
				if(receivedSequenceNumber == sequenceNumber)
				{
					// Only a reply whose sequence number matches the page just sent adds to the
					// byte count. The page is 256 bytes on the ATxmega path and 128 otherwise.
					if(AtxMegaBootloadingSelected) BytesSend += 256;
					else BytesSend += 128;
				}
				sequenceNumberString = "Bootloading: ";
				sequenceNumberString = sequenceNumberString + receivedSequenceNumber;
				// The page totals shown depend on the target: 127 for ATxmega, 239 for ATmega328P,
				// and 111 otherwise.
				if(AtxMegaBootloadingSelected) sequenceNumberString = sequenceNumberString + " of 127";
				else if(Atmega328PDevice) sequenceNumberString = sequenceNumberString + " of 239";
				else sequenceNumberString = sequenceNumberString + " of 111";
				sequenceNumberString = sequenceNumberString + " page.";
				sequenceNumberString = sequenceNumberString + "   Bytes send: ";
				sequenceNumberString = sequenceNumberString + BytesSend;
				sequenceNumberString = sequenceNumberString + "   Retries: ";
				sequenceNumberString = sequenceNumberString + sequenceNumberRetriesFailCounter;
				PackageSend.setText(sequenceNumberString);
				HandleBootloadSequence();
			}
			else if(bootloadType == 64)
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload request for checksum\n", null);
				} catch (BadLocationException e) {}
				SendTheChecksum();
			}
			else if(bootloadType == 32)
			{
				// After a failure or success, normal configuration polling restarts and the
				// bootload timer stops.
				StartConfigurationTimer();
				timer10.cancel();
				int fail = payloadData[i++] & 0xff;
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + fail + "\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {}
				BootloadFail();
			}
			else if(bootloadType == 80)
			{
				StartConfigurationTimer();
				timer10.cancel();
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null);
				} catch (BadLocationException e) {}
				BootloadSuccess();
			}
		}
		else if(msgType != 34 && msgType != 0x25)
		{
			if(msgType == 35) // acknowledge of sent data
			{
				StopGetConfigurationsTimer();
				StopNoReplyTimer();
				// The success flag is read as a signed byte, and only exactly 1 counts as success.
				int success = payloadData[i++];
				if(success == 1)
				{
					// After a successful write the next request asks for configuration again, so
					// the display reflects what the sensor stored.
					RequestCommand = 33;
					if(!administratorRights)
					{
						JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
					}
					else
					{
						lblDataStatus.setText("OK");
						setTitle(getTitle() + " - Data STATUS:" + lblDataStatus.getText());
						lblDataStatus.setForeground(Color.GREEN.darker());
					}
				}
				TimerToDo(500, 2);
			}
		}
		else // configuration (34) or measurement (37) reply
		{
			StopNoReplyTimer();
			// Any configuration or measurement reply resets the missing-response counter.
			missingResponse = gDefaultMissingResponse_c;
	        // The measurement reply (0x25) is a short frame with live values only. Its layout
	        // differs from the configuration frame in the else branch.
	        if(msgType == 0x25)
	        {
	        	ActualTemperature = (int) payloadData[i++];
	        	
	        	int byte1 = Byte.toUnsignedInt(payloadData[i++]);
	        	int byte2 = Byte.toUnsignedInt(payloadData[i++]);
	        	ZeroCalibrationSetPoint = byte1 + (byte2 << 8);
	    		if(ZeroCalibrationSetPoint != 413) byte1 = 123;
	    		SPANCalibrationSetPoint = Byte.toUnsignedInt(payloadData[i++]);
	    		SPANCalibrationSetPoint += (Byte.toUnsignedInt(payloadData[i++])<<8);
	    		ActualMeasurement = Byte.toUnsignedInt(payloadData[i++]);
	    		ActualMeasurement += (Byte.toUnsignedInt(payloadData[i++])<<8);
				ValveOpeningDegrees = (int) payloadData[i++];
				settingVariableRequiredLevel = (payloadData[i++]);
	            remoteSetvalDecimal = (int) payloadData[i++];
				Ext_tempPCB = (payloadData[i++]);
				// The measurement frame carries its own firmware date, so the version tests below
				// also work on measurement replies.
				versionNumberAfter08012019Day = Byte.toUnsignedInt(payloadData[i++]);
				versionNumberAfter08012019Month = Byte.toUnsignedInt(payloadData[i++]);
				versionNumberAfter08012019Year = Byte.toUnsignedInt(payloadData[i++]);
				errorCode = payloadData[i++];
				// EXT_AIN slots are used from index 1 to 4, and index 0 is never written here.
				EXT_AIN[1] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[1] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				EXT_AIN[2] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[2] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				EXT_AIN[3] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[3] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				EXT_AIN[4] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[4] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);

				MassFlow = (short) (Byte.toUnsignedInt(payloadData[i++]));
				MassFlow += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
	        }
	        else
	        {
	        	settingRequiredLevel = (payloadData[i++]);
	        
	        PBand = (payloadData[i++]);
	        AlarmSetting = (payloadData[i++]);
	        AlarmHysterese = (payloadData[i++]);
	        // Multi-byte values arrive low byte first, and payload bytes are signed Java bytes, so
	        // a negative byte gets 256 added to recover 0..255. For example, bytes 0xF4 (-12) then
	        // 0x01 give AlarmDelay = 244 + (1 << 8) = 500.
	        if(payloadData[i] < 0) AlarmDelay = (256 + payloadData[i++]);
	        else  AlarmDelay =  (payloadData[i++]); 
	        if(payloadData[i] < 0) AlarmDelay += (256 + payloadData[i++])<<8;
	        else  AlarmDelay +=  (payloadData[i++])<<8;
	        if(payloadData[i] < 0) FilterFunctionConstant = (256 + payloadData[i++]);
			else  FilterFunctionConstant =  (payloadData[i++]);

	        calibrateFunction = (payloadData[i++]);
	        AlarmRelayFunction = (payloadData[i++]);
	        settingOfControlOutput = (payloadData[i++]);
	        ControlOutputSettingConstant = (payloadData[i++]);
	        RunInSignal = (payloadData[i++]);
	        ControlLevelMode = (payloadData[i++]);
	        SettingHighOrLowAlarm = (payloadData[i++]);
	        OutputDirectionMode = (payloadData[i++]);
	        // From here the same payload byte is read into two or more fields, and the index only
	        // advances on the last of them. Older and newer sensor firmware lay this part of the
	        // frame out differently. The version checks further down decide which reading is used,
	        // so moving an i++ shifts every later field.
	        if(payloadData[i] < 0) StepperMotorSteps = (256 + payloadData[i]);
			else  StepperMotorSteps =  (payloadData[i]); 
	        // COMPosValueOldSW reads the same byte as the low byte of StepperMotorSteps. Only the
	        // old-firmware branch copies it into COMPosValue.
	        COMPosValueOldSW = (payloadData[i++]);
	        if(payloadData[i] < 0) StepperMotorSteps += (256 + payloadData[i])<<8;
	        else StepperMotorSteps +=  (payloadData[i])<<8; 
	        COMNegValueOldSW = (payloadData[i++]);
	        StepperMotorSpeed = (payloadData[i]); 
	        TempCalValueOldSW = (payloadData[i++]);
	        SteppeMotorRMSCurrent = (payloadData[i]); 
	        SettingOfOutputRangeOldSW = (payloadData[i++]);
	        SteppeMotorHomeRecalTime = (payloadData[i]);
	        //--Old SW sensors--
	        versionNumberOldSW = "Sensor SW version: ";
	        versionNumberNewSW = "Sensor SW version: ";
	        // The old-firmware version string is built from three consecutive bytes that newer
	        // firmware uses for LED, holding current and COM settings.
	        versionNumberOldSW += Integer.toString(payloadData[i++]);
	        
	        LEDIndication = (payloadData[i]); 
	        COMPosValueNewSW = (payloadData[i]);
	        
	        
	        versionNumberOldSW +=   ".";
	        versionNumberOldSW +=   Integer.toString(payloadData[i++]);
	        stepperMotorHoldingCurrent = (payloadData[i]);

	        versionNumberOldSW +=   ".";
	        COMNegValueNewSW = (payloadData[i]);
	        versionNumberOldSW +=   Integer.toString(payloadData[i++]);
	        COMPosValueAfter23042012 = (payloadData[i]);
	        TempCalValueNewSW = (payloadData[i++]);
	        COMNegValueAfter23042012 = (payloadData[i]);
	        SettingOfOutputRangeNewSW = (payloadData[i++]);
	        TempCalValueAfter23042012 = (payloadData[i]);
	        // The new-firmware version string also fills the day/month/year fields that the oldest
	        // version test further down compares against.
	        versionNumberNewSW +=   Integer.toString(payloadData[i]);
	        versionNumberDayToCheck = (payloadData[i++]);
	        SettingOfOutputRangeAfter23042012 =  (payloadData[i]);
	        
	        versionNumberNewSW +=   ".";
	        versionNumberNewSW +=   Integer.toString(payloadData[i]);
	        versionNumberMonthToCheck = (payloadData[i++]);
	        ActualTemperature = (payloadData[i]);
	        
	        versionNumberNewSW +=   ".";
	        versionNumberNewSW +=   Integer.toString(payloadData[i]);
	        versionNumberYearToCheck = (payloadData[i++]);
        	if(payloadData[i] < 0) ZeroCalibrationSetPoint = (256 + payloadData[i++]);
        	else ZeroCalibrationSetPoint =  (payloadData[i++]);
        	if(payloadData[i] < 0) ZeroCalibrationSetPoint += (256 + payloadData[i++])<<8;
        	else ZeroCalibrationSetPoint +=  (payloadData[i++])<<8;
        	if(payloadData[i] < 0) SPANCalibrationSetPoint = (256 + payloadData[i++]);
        	else SPANCalibrationSetPoint =  (payloadData[i++]);
        	if(payloadData[i] < 0) SPANCalibrationSetPoint += (256 + payloadData[i++])<<8;
        	else SPANCalibrationSetPoint +=  (payloadData[i++])<<8;
        	if(payloadData[i] < 0) ActualMeasurement = (256 + payloadData[i++]);
        	else ActualMeasurement =  (payloadData[i++]);
        	if(payloadData[i] < 0) ActualMeasurement += (256 + payloadData[i++])<<8;
        	else ActualMeasurement +=  (payloadData[i++])<<8;
	        
        	Refrigerant = (payloadData[i]);
        	// Every firmware date field is zeroed before parsing, so a value left over from an
        	// earlier reply can never satisfy a version test. Any date this frame does not set
        	// stays 0 and fails every ">=" threshold.
        	versionNumberAfter23042012Year = 0;
			versionNumberAfter23042012Month = 0;
			versionNumberAfter15012013Year = 0;
			versionNumberAfter15012013Month = 0;
			versionNumberAfter13012014Month = 0;
			versionNumberAfter13012014Year = 0;
			versionNumberAfter22052015Year = 0;
			versionNumberAfter22052015Month = 0;
			versionNumberAfter22052015Day = 0;
			versionNumberAfter06062016Day = 0;
			versionNumberAfter06062016Year = 0;
			versionNumberAfter06062016Month = 0;
			versionNumberAfter15092017Day = 0;
			versionNumberAfter15092017Year = 0;
			versionNumberAfter15092017Month = 0;
			versionNumberAfter23042018Day = 0;
			versionNumberAfter23042018Year = 0;
			versionNumberAfter23042018Month = 0;
			versionNumberAfter08012019Day = 0;
			versionNumberAfter08012019Month = 0;
			versionNumberAfter08012019Year = 0;
			versionNumberAfter23042012 = "Sensor SW version: ";
			versionNumberAfter23042012 += Integer.toString(payloadData[i++]);
			versionNumberAfter23042012 += ".";
	        versionNumberAfter23042012Month = (payloadData[i]);

	        // MeasurementLength shares its low byte with the month of one version string and its
	        // high byte with that version's year.
	        if(payloadData[i] < 0) MeasurementLength = (256 + payloadData[i]);
	        else MeasurementLength =  (payloadData[i]);
	        
	        versionNumberAfter23042012 +=   Integer.toString(payloadData[i++]);
	        versionNumberAfter23042012 +=   ".";
	        versionNumberAfter23042012 +=   Integer.toString(payloadData[i]);
			versionNumberAfter23042012Year = (payloadData[i]);

			if(payloadData[i] < 0) MeasurementLength += (256 + payloadData[i++])<<8;
        	else MeasurementLength +=  (payloadData[i++])<<8;
	        RampFunction = (payloadData[i++]);
	        OffsetCalibrate = (payloadData[i++]);
	        ValveFunction = (payloadData[i++]);
	        maxCalPercent = (payloadData[i++]);
	        mechanicalType = (payloadData[i++]);
	        ValveFunctionCloseFunction =  (payloadData[i]);
        	versionNumberAfter15012013 = "Sensor SW version: ";
        	versionNumberAfter15012013 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter15012013 += ".";
        	versionNumberAfter15012013Month =   (payloadData[i]);
        	standPipeSize =   (payloadData[i]);
        	
        	versionNumberAfter15012013 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter15012013 +=   ".";
			versionNumberAfter15012013 +=   Integer.toString(payloadData[i]);
        	
        	if(payloadData[i] < 0) OffsetLengthSetting = (256 + payloadData[i]);
        	else OffsetLengthSetting =  (payloadData[i]);
        	
			versionNumberAfter15012013Year = (payloadData[i++]);
        	
        	if(payloadData[i] < 0) OffsetLengthSetting += (256 + payloadData[i++])<<8;
        	else OffsetLengthSetting +=  (payloadData[i++])<<8;
        	
        	ValveMinimumOpenFunction =  (payloadData[i++]);
        	AnalogDigitalAlarmSetting =  (payloadData[i++]);  // Analog or Digital alarm 
        	
        	versionNumberAfter13012014 = "Sensor SW version: ";
			ValveMaximumOpenFunction =  (payloadData[i]);
			versionNumberAfter13012014 += Integer.toString(payloadData[i++]);
			
			versionNumberAfter13012014 += ".";

			versionNumberAfter13012014Month =   (payloadData[i]);

        	if(payloadData[i] < 0) OffsetMinimumLengthSetting = (256 + payloadData[i]);
        	else OffsetMinimumLengthSetting =  (payloadData[i]);
        	
        	versionNumberAfter13012014 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter13012014 +=   ".";
        	if(payloadData[i] < 0) OffsetMinimumLengthSetting += (256 + payloadData[i])<<8;
        	else OffsetMinimumLengthSetting +=  (payloadData[i])<<8;
        	versionNumberAfter13012014 +=   Integer.toString(payloadData[i]);
			versionNumberAfter13012014Year = (payloadData[i++]);
        	WorkingTempRange =  (payloadData[i++]);

        	defrostTimer = (payloadData[i++]);
        	versionNumberAfter22052015 = "Sensor SW version: ";
        	versionNumberAfter22052015Day = payloadData[i];
        	SetAnalogOrDigitalOutput = payloadData[i];
        	versionNumberAfter22052015 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter22052015 +=   ".";
        	versionNumberAfter06062016 = "Sensor SW version: ";
        	ValveOpeningDegrees = payloadData[i];
       		versionNumberAfter22052015Month = payloadData[i];
        	versionNumberAfter22052015 +=   Integer.toString(payloadData[i++]);
        	versionNumberAfter22052015 +=   ".";
        	versionNumberAfter22052015 +=   Integer.toString(payloadData[i]);
			StartUpValveOpeningTime = payloadData[i];
			versionNumberAfter22052015Year = (payloadData[i++]);
        	AnalogDigitalHystSetting =  (payloadData[i++]);
			DefrostTestMeasuring =  (payloadData[i++]);
			X_SCALE_Value   = (payloadData[i]);
			X_SCALE_ValueFloat = (float) X_SCALE_Value;
			X_SCALE_ValueFloat /= 100.0F;
			versionNumberAfter06062016Day = payloadData[i];
        	versionNumberAfter06062016 +=   Integer.toString(payloadData[i++]);
        	SensorType = (payloadData[i]);
        	versionNumberAfter06062016 +=   ".";
        	versionNumberAfter06062016Month = payloadData[i];
        	versionNumberAfter06062016 +=   Integer.toString(payloadData[i++]);
        	ApplicationType = (payloadData[i]);
        	versionNumberAfter06062016 +=   ".";
        	versionNumberAfter06062016 +=   Integer.toString(payloadData[i]);
			versionNumberAfter06062016Year = (payloadData[i++]);
        	if(payloadData[i] < 0) settingVariableRequiredLevel = (256 + payloadData[i++]);
        	else settingVariableRequiredLevel =  (payloadData[i++]);
        	TemperatureCompSetting = (payloadData[i++]);
			ValveOpenSpeed2 =  (payloadData[i]);
			versionNumberAfter15092017Day = payloadData[i];
        	versionNumberAfter15092017 = "Sensor SW version: ";
        	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
        	setValDecimal = payloadData[i];
        	versionNumberAfter15092017 += ".";
			versionNumberAfter15092017Month = payloadData[i];
        	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
        	remoteSetvalDecimal = payloadData[i];
        	versionNumberAfter15092017 += ".";
        	versionNumberAfter15092017 +=   Integer.toString(payloadData[i]);
			versionNumberAfter15092017Year = (payloadData[i++]);
        	LowLimitCloseSpeed = (payloadData[i++]);

			if (payloadData[i] < 0) Ifactor = (256 + payloadData[i++]);
			else Ifactor = (payloadData[i++]);
			versionNumberAfter23042018Day = payloadData[i];
			if (payloadData[i] < 0) Ifactor += (256 + payloadData[i]) << 8;
			else Ifactor += (payloadData[i]) << 8;

			versionNumberAfter23042018 = "Sensor SW version: ";
			versionNumberAfter23042018 += Integer.toString(payloadData[i++]);
			versionNumberAfter23042018 += ".";
       		versionNumberAfter23042018Month = payloadData[i];
        	if (payloadData[i] < 0) Ext_tempPCB = (256 + payloadData[i]);
        	else Ext_tempPCB = (payloadData[i]);
        	versionNumberAfter23042018 += Integer.toString(payloadData[i++]);
        	versionNumberAfter23042018 += ".";
        	versionNumberAfter23042018 += Integer.toString(payloadData[i]);
			X_SCALE_DRY_Value  = (payloadData[i]);
			X_SCALE_DRYFloat = (float) X_SCALE_DRY_Value;
			X_SCALE_DRYFloat /= 100.0F;
			versionNumberAfter23042018Year = (payloadData[i++]);
			EnableRunInFromModbus = (payloadData[i++]);
			SensorIsConnectedToModbus = (payloadData[i++]);

			X5 = (payloadData[i++]);

			versionNumberAfter08012019Day = payloadData[i];
        	versionNumberAfter08012019 = "Sensor SW version: ";
        	versionNumberAfter08012019 += Integer.toString(payloadData[i++]);
        	versionNumberAfter08012019 += ".";
			versionNumberAfter08012019Month = payloadData[i];
        	versionNumberAfter08012019 += Integer.toString(payloadData[i++]);
       		versionNumberAfter08012019 += ".";
        	versionNumberAfter08012019 += Integer.toString(payloadData[i]);
			versionNumberAfter08012019Year= (payloadData[i++]);
			pcbVersion = (payloadData[i++]);
			// The board and release numbers are copied into globals that the feature checks below
			// read.
			GlobalPcbVersion = pcbVersion;
			isInches = (payloadData[i++]);
			errorCode = (payloadData[i++]);
			softwareVersionRelease = (payloadData[i++]);
			GlobalSoftwareVersionNumber = softwareVersionRelease;

			lfOrHf = (payloadData[i++]);
			int byte1 = Byte.toUnsignedInt(payloadData[i++]);
			int byte2 = Byte.toUnsignedInt(payloadData[i++]);
			// The (short) cast makes the little-endian pair signed. Bytes 0x9C, 0xFF give -100,
			// which is shown as -1.0 below.
			TempCompA = (short) (byte1 + (byte2 << 8));
			byte1 = Byte.toUnsignedInt(payloadData[i++]);
			byte2 = Byte.toUnsignedInt(payloadData[i++]);
			TempCompB = (short) (byte1 + (byte2 << 8));
			plumbValue = Byte.toUnsignedInt(payloadData[i++]);
			plumbValue += (Byte.toUnsignedInt(payloadData[i++])<<8);
			RiserTime = Byte.toUnsignedInt(payloadData[i++]);
			RiserTime += (Byte.toUnsignedInt(payloadData[i++])<<8);
			RiserSetpoint = Byte.toUnsignedInt(payloadData[i++]);
			RiserSetpoint += (Byte.toUnsignedInt(payloadData[i++])<<8);
			RiserCount = Byte.toUnsignedInt(payloadData[i++]);
			RiserCount += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MasterTempCompEnable = (payloadData[i++]);
			HeaterSetPoint = (payloadData[i++]) & 0xff;
			// Four channels of two little-endian bytes each follow, then four minimum scales, then
			// four maximum scales, all in the same order.
			for(J = 1; J <= 4; J++)
			{
				EXT_AIN[J] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				EXT_AIN[J] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
			}
			for(J = 1; J <= 4; J++)
			{
				ExtAinScaleMin[J] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				ExtAinScaleMin[J] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				// The division is done on integers before widening to float, so a raw 123 gives
				// 12.0.
				ExtAinScaleMinFloat[J] = ExtAinScaleMin[J] / 10;
			}
			for(J = 1; J <= 4; J++)
			{
				ExtAinScaleMax[J] = (short)(Byte.toUnsignedInt(payloadData[i++]));
				ExtAinScaleMax[J] += (short) (Byte.toUnsignedInt(payloadData[i++]) << 8);
				ExtAinScaleMaxFloat[J] = ExtAinScaleMax[J] / 10;
			}
			MassFlow = Byte.toUnsignedInt(payloadData[i++]);
			MassFlow += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MassFlowScaleMin = Byte.toUnsignedInt(payloadData[i++]);
			MassFlowScaleMin += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MassFlowScaleMax = Byte.toUnsignedInt(payloadData[i++]);
			MassFlowScaleMax += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MassFlowUnits = (payloadData[i++]);
			ZeroCalibrationTemperature = Byte.toUnsignedInt(payloadData[i++]);
			ZeroCalibrationTemperature += (Byte.toUnsignedInt(payloadData[i++])<<8);
			measAt500_lf = Byte.toUnsignedInt(payloadData[i++]);
			measAt500_lf += (Byte.toUnsignedInt(payloadData[i++])<<8);
			measAt500_hf = Byte.toUnsignedInt(payloadData[i++]);
			measAt500_hf += (Byte.toUnsignedInt(payloadData[i++])<<8);
			SelectTemperatureInput = (payloadData[i++]);
			MinAnalogInput = Byte.toUnsignedInt(payloadData[i++]);
			MinAnalogInput += (Byte.toUnsignedInt(payloadData[i++])<<8);
			MaxAnalogInput = Byte.toUnsignedInt(payloadData[i++]);
			MaxAnalogInput += (Byte.toUnsignedInt(payloadData[i++])<<8);
	        }
			// The sensor reports temperature with an offset of 20. A raw value of 45 is shown as
			// 25 °C.
			ActualTemperature = ActualTemperature - (int) 20;
			// Raw measurement and calibration values are hundredths. Newer firmware branches later
			// multiply by 10 again. For example, raw 12345 becomes 123.45 here and 1234.5 after
			// the later scaling.
			ActualMeasurementFloat = (float) ActualMeasurement ;
			ActualMeasurementFloat /= 100.0F;
			
			
			ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat /= 100.0F;
			
			SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat /= 100.0F;

			ThisIsNewHWWeAreTalkingTo(true,sensorID);



			// Listed firmware dates, or boards 4, 5, 52 or 58, mark the newer board family.
			// Everything else is treated as board 3.
			if(versionNumberAfter15092017Year == 17 && versionNumberAfter15092017Month== 12 && versionNumberAfter15092017Day == 7 ||
			   versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 1 && versionNumberAfter15092017Day == 8  ||
			   versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 2 && versionNumberAfter15092017Day == 19  ||
			   versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 4 && versionNumberAfter15092017Day == 4  ||
			   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 4 && versionNumberAfter23042018Day == 23  ||
			   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 5 && versionNumberAfter23042018Day == 18  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 11  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
			    versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 28 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 7 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 18 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 3 && versionNumberAfter08012019Day == 12 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 6 ||
				pcbVersion == 4 || pcbVersion == 5 || pcbVersion == 52 || pcbVersion == 58)
			{
				// Within the newer family, this second list picks RF05 hardware, and the remaining
				// matches are shown as RF04.
				if(versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14  ||
				   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
				   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
				   versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
			       versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
  			       versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3  ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9  ||
				   versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
				   versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				   versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				   versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				   pcbVersion == 5 || pcbVersion == 52 || pcbVersion == 58)
				{
					currentPCBVersionlabel.setText("Current PCB version: Procap RF05");
					if( versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 21 ) {

						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);

						ConnectionTypeCheckBox.setVisible(false);
					}
					else
					{
						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);
						ConnectionTypeCheckBox.setVisible(false);
					}

				}
				else
				{
					// Every board matched by the outer test but not by the RF05 list is treated as
					// board 4. This also selects the 256-byte flash page and the page count used
					// by the bootloader progress text.
					pcbVersion = 4;
					AtxMegaBootloadingSelected = true;
					FLASH_PAGE_SIZE = 256;
					currentPCBVersionlabel.setText("Current PCB version: Procap RF04");
					if( versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 18 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 21 || pcbVersion == 4) {
						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);
						ConnectionTypeCheckBox.setVisible(false);
					}
					else
					{
						lblConnectionType.setVisible(false);
						ModbusConnectcomboBox.setVisible(false);
						ConnectionTypeCheckBox.setVisible(false);
					}
				}

			}
			else
			{
				pcbVersion = 3;
				currentPCBVersionlabel.setText("Current PCB version: Procap RF03");
				if( versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 15 ||
					versionNumberAfter08012019Year == 21) {
					lblConnectionType.setVisible(false);
					ModbusConnectcomboBox.setVisible(false);
					ConnectionTypeCheckBox.setVisible(false);
				}
				else
				{
					lblConnectionType.setVisible(false);
					ModbusConnectcomboBox.setVisible(false);
					ConnectionTypeCheckBox.setVisible(false);
				}
		    }
			boolean trueOrFalse = false;
			if(versionNumberAfter15092017Year == 17 && versionNumberAfter15092017Month== 12 && versionNumberAfter15092017Day == 7 ||
			  versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 1 && versionNumberAfter15092017Day == 8  ||
			  versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 2 && versionNumberAfter15092017Day == 19  ||
			  versionNumberAfter15092017Year == 18 && versionNumberAfter15092017Month== 4 && versionNumberAfter15092017Day == 4  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 4 && versionNumberAfter23042018Day == 23  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 5 && versionNumberAfter23042018Day == 18  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 11  ||
			  versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
				versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 28 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 7 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 18 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 10 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 3 && versionNumberAfter08012019Day == 12 ||
				versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 6 ||
			  GlobalPcbVersion == 5 || GlobalPcbVersion == 52 || GlobalPcbVersion == 58 || GlobalPcbVersion == 4)
			{
				trueOrFalse = true;
			}

			// When the alternative graphics mode is enabled, the temperature compensation controls
			// are always hidden, whatever the firmware.
			if(Graphics.HansenGraphics_en)	 trueOrFalse = false;
				selectTempCompensate.setVisible(trueOrFalse);
				selectTempCompComboBox.setVisible(trueOrFalse);
				selectTempCompCheckBox.setVisible(trueOrFalse);

			// Each firmware date field is non-zero only when the frame layout for that firmware
			// was read. Passing any one threshold marks the sensor as newer firmware.
			if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 1 ||
			   versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
			{
				if(versionNumberAfter06062016Year >= 17 && versionNumberAfter06062016Month >= 2 || versionNumberAfter06062016Year >= 18 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 4 && versionNumberAfter23042018Day == 24 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 4 && versionNumberAfter23042018Day == 25 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 8 && versionNumberAfter23042018Day == 22 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 9 && versionNumberAfter23042018Day == 6 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month == 8 && versionNumberAfter23042018Day == 23 ||
						versionNumberAfter08012019Year >= 19 )
				{
					AnalogOrDigitalComboBox.setVisible(true);
					lblmAOrAlarmOutput.setVisible(true);
					checkBoxAnalogDigitalOuput.setVisible(true);

					lblDigitalAlarm.setVisible(true); // Digital Alarm
					textFieldDigitalAlarm.setVisible(true);
					checkBoxDigital2.setVisible(true);

					lblDigitalHyst.setVisible(true);   // Hysterese
					textFieldDigital2Hyst.setVisible(true);
					checkBoxDigital2Hyst.setVisible(true);

					if( versionNumberAfter08012019Year >= 19) {
						lblIFactor.setVisible(true);
						jTextPaneIFactor.setVisible(true);
						jIFactorCheckBox.setVisible(true);
					}
					else
					{
						lblIFactor.setVisible(false);
						jTextPaneIFactor.setVisible(false);
						jIFactorCheckBox.setVisible(false);
					}
				}
				else{
					AnalogOrDigitalComboBox.setVisible(false);
					lblmAOrAlarmOutput.setVisible(false);
					checkBoxAnalogDigitalOuput.setVisible(false);

					lblDigitalAlarm.setVisible(false); // Digital Alarm
					textFieldDigitalAlarm.setVisible(false);
					checkBoxDigital2.setVisible(false);

					lblDigitalHyst.setVisible(false);   // Hysterese
					textFieldDigital2Hyst.setVisible(false);
					checkBoxDigital2Hyst.setVisible(false);
					if( versionNumberAfter08012019Year >= 19) {
						lblIFactor.setVisible(true);
						jTextPaneIFactor.setVisible(true);
						jIFactorCheckBox.setVisible(true);
					}
					else
					{
						lblIFactor.setVisible(false);
						jTextPaneIFactor.setVisible(false);
						jIFactorCheckBox.setVisible(false);
					}
				}

				if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 10 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					lblMinimumValveOpening.setVisible(true);
					MinimumValveOpeningtextField.setVisible(true);
					MinimumValveOpening.setVisible(true);
					if(versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Month >= 6 && versionNumberAfter22052015Year >= 15)
					{
						lblMaximumValveOpening.setVisible(true);
						MaximumValveOpeningtextField.setVisible(true);
						MaximumValveOpening.setVisible(true);
					}
					else
					{
						lblMaximumValveOpening.setVisible(false);
						MaximumValveOpeningtextField.setVisible(false);
						MaximumValveOpening.setVisible(false);
					}
				}
				else {
					lblMinimumValveOpening.setVisible(false);
					MinimumValveOpeningtextField.setVisible(false);
					MinimumValveOpening.setVisible(false);

					lblMaximumValveOpening.setVisible(false);
					MaximumValveOpeningtextField.setVisible(false);
					MaximumValveOpening.setVisible(false);
				}


				if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					lblOffsetLength.setVisible(true);	
					OffsetTextField.setVisible(true);	
					OffsetcheckBox.setVisible(true);
				}
				else
				{
					lblOffsetLength.setVisible(false);	
					OffsetTextField.setVisible(false);	
					OffsetcheckBox.setVisible(false);
				}
				
				if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					lblValveClosingFilter.setVisible(true);
					ValveFilterClosetextEditField.setVisible(true);		
					ValveFilterCloseCheckBox.setVisible(true);
					lblValveOpeningFilter.setText("Valve speed open % in sec.:");
					if(SelectedMechanicalType != 0 && SelectedMechanicalType != 3 && SelectedMechanicalType != 4 && SelectedMechanicalType != 6 && SelectedMechanicalType != 8)
					{
						StandpipeSizecomboBox.setVisible(true);
						MeasuringPiperSize.setVisible(true);
						standpipeSizeCheckBox.setVisible(true);
					}
					else
					{
						StandpipeSizecomboBox.setVisible(false);
						MeasuringPiperSize.setVisible(false);
						standpipeSizeCheckBox.setVisible(false);
					}
					
				}
				else
				{
					lblValveClosingFilter.setVisible(false);
					ValveFilterClosetextEditField.setVisible(false);		
					ValveFilterCloseCheckBox.setVisible(false);
					
					lblMinimumValveOpening.setVisible(false);
					MinimumValveOpeningtextField.setVisible(false);
					MinimumValveOpening.setVisible(false);
					
					lblValveOpeningFilter.setText("Valve filter % in sec.:");
					StandpipeSizecomboBox.setVisible(false);
					MeasuringPiperSize.setVisible(false);
					standpipeSizeCheckBox.setVisible(false);
				}

				if(versionNumberAfter15012013Month >= 1 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					MechanicalTypecomboBox.setVisible(true);
					MechanicalTypeCheckBox.setVisible(true);
					lblsensorMechanicaltype.setVisible(true);

					if( versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month < 11)
					{
						if(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16  || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
						{
							
							// For this firmware window, the combo must contain the V1 wire entry
							// at index 1. It is added or removed to match.
							if(MechanicalTypecomboBox.getItemCount() < 2 )
								MechanicalTypecomboBox.insertItemAt("Wire sensor V1", 1);
						}
						else
						{
							if(MechanicalTypecomboBox.getItemCount()> 1)
								MechanicalTypecomboBox.removeItemAt(1);
						}
					}

					lblValveOpeningFilter.setVisible(true);
					ValveFiltertextEditField.setVisible(true);
					ValveFilterCheckBox.setVisible(true);
					
					lblRampFunction.setVisible(true);
					RampFunctionTextField.setVisible(true);
					RampFunctionCheckBox.setVisible(true);
					
				}
				else
				{
					
					
					MechanicalTypecomboBox.setVisible(false);
					MechanicalTypeCheckBox.setVisible(false);
					lblsensorMechanicaltype.setVisible(false);

					lblValveOpeningFilter.setVisible(false);
					ValveFiltertextEditField.setVisible(false);
					ValveFilterCheckBox.setVisible(false);
					
					lblRampFunction.setVisible(false);
					RampFunctionTextField.setVisible(false);
					RampFunctionCheckBox.setVisible(false);
				}

				if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)

				{
					MaxCalPercentbutton.setVisible(true);
					MaxCalPercentTextField.setVisible(true);
					CalMaxLabel.setVisible(true);
				}
				else
				{
					MaxCalPercentbutton.setVisible(false);
					MaxCalPercentTextField.setVisible(false);
					CalMaxLabel.setVisible(false);
				}
				// This scaling applies only to firmware newer than the thresholds above. Older
				// branches keep the plain /100 value or reset the zero/span values instead.
				ZeroCalibrationSetPointFloat *= 10;
				SPANCalibrationSetPointFloat *= 10;
				ActualMeasurementFloat *= 10;
				
				lbltextRefrigerant.setVisible(true);
				comboBoxRefrigerant.setVisible(true);
				checkBoxRefrigerant.setVisible(true);
				
				textFieldMeasurementLength.setVisible(true);
				checkBoxMeasurementLength.setVisible(true);
				TextMeasurementLength.setVisible(true);
				
			    enableAdministratorRights(administratorRights);
				
				LEDIndicationComboBox.setVisible(true);

				lblSwitchsetOfControl.setVisible(true);
				LEDIndicationCheckBox.setVisible(true);
				if(versionNumberAfter08012019Year >= 19){
					SoftwareVersion.setText(versionNumberAfter08012019);
				}else if(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19)
				{
					if(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
						SoftwareVersion.setText(versionNumberAfter23042018);
					}else{
						SoftwareVersion.setText(versionNumberAfter15092017);
					}
				}
				else if(versionNumberAfter06062016Year >= 16)
				{
					SoftwareVersion.setText(versionNumberAfter06062016);
				}
				else if( versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Day >= 22 || versionNumberAfter22052015Year >= 15 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
				{
					SoftwareVersion.setText(versionNumberAfter22052015);
				}
				else if( versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15  )
				{
					SoftwareVersion.setText(versionNumberAfter13012014);
				}
				else
				{
					SoftwareVersion.setText(versionNumberAfter15012013);
				}


			    // Tab 2 is enabled for all firmware from the first date-based layout onward, and
			    // disabled for the two oldest layouts.
			    jTabbedPane.setEnabledAt(2, true);
			    
			    // A loaded settings file takes precedence, so sensor values do not overwrite it.
			    if(SettingFileLoaded == false)
			    {
				    lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					
					SettingOutputControl(settingOfControlOutput);
					
					// The COM and range values are taken from the byte positions that match this
					// firmware's layout. This is skipped when a settings file is loaded, so the
					// file's values are kept.
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			    }

				if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 10 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 ) {

					OffsetMinimumTextField.setVisible(true);
					lblOffsetLengthMinimum.setVisible(true);
					OffsetMinimumcheckBox.setVisible(true);
				}
				else
				{
					OffsetMinimumTextField.setVisible(false);
					lblOffsetLengthMinimum.setVisible(false);
					OffsetMinimumcheckBox.setVisible(false);
				}
				
			}
			else if( versionNumberAfter23042012Year >= 12 &&  versionNumberAfter23042012Month >= 11 || versionNumberAfter23042012Year >= 13  ) 
			{
				// Sensors from the earlier part of this range get their zero/span reset. Those at
				// or after the cut-off keep the values and get the extra scaling.
				if( (versionNumberAfter23042012Year < 13) && (versionNumberAfter23042012Year != 12 ||  versionNumberAfter23042012Month != 12))
				{
					
					ResetZeroSPANCal();
				}
				else
				{
					ZeroCalibrationSetPointFloat *= 10;
					SPANCalibrationSetPointFloat *= 10;
					ActualMeasurementFloat *= 10;
					
					lbltextRefrigerant.setVisible(true);
					comboBoxRefrigerant.setVisible(true);
					checkBoxRefrigerant.setVisible(true);

					
					textFieldMeasurementLength.setVisible(true);
					checkBoxMeasurementLength.setVisible(true);
					TextMeasurementLength.setVisible(true);
					
				    enableAdministratorRights(administratorRights);
				}
				
				lblOffsetLength.setVisible(false);	
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(true);
				lblSwitchsetOfControl.setVisible(true);
				LEDIndicationCheckBox.setVisible(true);
				
				SoftwareVersion.setText(versionNumberAfter23042012);

			    jTabbedPane.setEnabledAt(2, true);
			    
			    if(SettingFileLoaded == false)
			    {
				    lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					
					SettingOutputControl(settingOfControlOutput);
					
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			    }
				
			}
			else if(versionNumberAfter23042012Year >= 12 &&  versionNumberAfter23042012Month >= 4 ) 
			{
				lblOffsetLength.setVisible(false);	
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(false);
				
				lblSwitchsetOfControl.setVisible(false);
				LEDIndicationCheckBox.setVisible(false);
				
				
				SoftwareVersion.setText(versionNumberAfter23042012);
				
			    jTabbedPane.setEnabledAt(2, true);
			    
			    if(SettingFileLoaded == false)
			    {
				    lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					
					SettingOutputControl(settingOfControlOutput);
					
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			    }
				
				ResetZeroSPANCal();

			}
			else if( versionNumberYearToCheck >= 12 && versionNumberMonthToCheck >= 2 && versionNumberDayToCheck >= 20 ) 
			{
				
				lblOffsetLength.setVisible(false);	
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);

				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(false);
				
				lblSwitchsetOfControl.setVisible(false);
				LEDIndicationCheckBox.setVisible(false);
				
			    jTabbedPane.setEnabledAt(2, false);
				
				SoftwareVersion.setText(versionNumberNewSW);

			    if(SettingFileLoaded == false)
			    {
					lblInvertedOutput.setVisible(true);
					OutputDirectionComboBox.setVisible(true);
					OutputDirectionCheckBox.setVisible(true);
					SettingOutputControl(settingOfControlOutput);

					// Firmware in this range uses the new-firmware byte positions for the COM and
					// range values.
					COMPosValue = COMPosValueNewSW;
					COMNegValue = COMNegValueNewSW;
					TempCalValue = TempCalValueNewSW;
					SettingOfOutputRange = SettingOfOutputRangeNewSW;
			    }
				ResetZeroSPANCal();
			}
			else
			{
				
				
				lblOffsetLength.setVisible(false);
				OffsetTextField.setVisible(false);	
				OffsetcheckBox.setVisible(false);
				
				lblValveClosingFilter.setVisible(false);
				ValveFilterClosetextEditField.setVisible(false);		
				ValveFilterCloseCheckBox.setVisible(false);
				
				MechanicalTypecomboBox.setVisible(false);
				MechanicalTypeCheckBox.setVisible(false);
				lblsensorMechanicaltype.setVisible(false);
				
				MaxCalPercentbutton.setVisible(false);
				MaxCalPercentTextField.setVisible(false);
				CalMaxLabel.setVisible(false);
				
				lblValveOpeningFilter.setVisible(false);
				ValveFiltertextEditField.setVisible(false);
				ValveFilterCheckBox.setVisible(false);
				
				lblMinimumValveOpening.setVisible(false);
				MinimumValveOpeningtextField.setVisible(false);
				MinimumValveOpening.setVisible(false);
				
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
				
				lblRampFunction.setVisible(false);
				RampFunctionTextField.setVisible(false);
				RampFunctionCheckBox.setVisible(false);
				
				LEDIndicationComboBox.setVisible(false);
				
				lblSwitchsetOfControl.setVisible(false);
				LEDIndicationCheckBox.setVisible(false);
				
			    jTabbedPane.setEnabledAt(2, false);
			    
			    SoftwareVersion.setText(versionNumberOldSW);
			    
			    if(SettingFileLoaded == false)
			    {
			    	SettingOutputControl(settingOfControlOutput);
			    	
			    	lblInvertedOutput.setVisible(false);
					OutputDirectionComboBox.setVisible(false);
					OutputDirectionCheckBox.setVisible(false);
					
					OutputRangeCheckBox.setVisible(false);
					OutputRangeComboBox.setVisible(false);
					OutputRangeTextLabel.setVisible(false);
					
					COMPosValue = COMPosValueOldSW;
					COMNegValue = COMNegValueOldSW;
					TempCalValue = TempCalValueOldSW;
					SettingOfOutputRange = SettingOfOutputRangeOldSW;
					
		    		// The old firmware frame does not carry stepper settings in a usable form, so
		    		// fixed defaults are shown instead.
		    		StepperMotorSteps = 3810;
			    	StepperMotorSpeed = 7;
					SteppeMotorRMSCurrent = 2;
					SteppeMotorHomeRecalTime = 24;
			    }
				ResetZeroSPANCal();
			}

			// The zero/span send option is hidden only when every firmware date falls below all of
			// its thresholds.
			if(versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) && versionNumberAfter15012013Year < 13 && (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) && versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16 && (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 && (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18 && versionNumberAfter08012019Year < 19 && (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5))
			{
				SendZeroAndSpanCalValues.setVisible(false);
				SendZeroSpanValueCheckBox.setVisible(false);
				TextEnableZeroAnd.setVisible(false);
			}
			else
			{
				SendZeroAndSpanCalValues.setVisible(true);
				SendZeroSpanValueCheckBox.setVisible(true);
				TextEnableZeroAnd.setVisible(true);
			}

			if(versionNumberAfter06062016Year < 16 && (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 && (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18 && versionNumberAfter08012019Year < 19)
			{
				if(MechanicalTypecomboBox.getItemCount()> 2)
				{
				}
			}
			else 
			{
				// The flex probe entry is inserted once at index 2 for newer firmware. The item
				// count check keeps repeated replies from adding it again.
				if(MechanicalTypecomboBox.getItemCount() < 3 && !Graphics.HansenGraphics_en)
				{
					MechanicalTypecomboBox.insertItemAt("Flex probe sensor", 2);
				}
			}

			String ErrorMessage = "";
			// Error texts are shown only for board 4 from release 23, or boards 5/52 from release
			// 17.
			if( (GlobalPcbVersion == 4 && GlobalSoftwareVersionNumber >= 23 || (GlobalPcbVersion == 52 ||  GlobalPcbVersion == 5) && GlobalSoftwareVersionNumber >= 17))
			{
			    if(ActualMeasurementFloat > ZeroCalibrationSetPointFloat + (float) SPANCalibrationSetPoint || ActualMeasurementFloat < ZeroCalibrationSetPointFloat)
			    {
			    	ErrorMessage = "WARNING: MEASUREMENT OUT OF RANGE";
			    }
				switch(errorCode)
				{
					case 0:			ErrorMessage = "STATUS: OK"; 							break;
					case 1:			ErrorMessage = "ERROR: SHORT CIRCUIT"; 					break;
					case 2:			ErrorMessage = "ERROR: pF LOW, CHECK CONNECTION"; 		break;
					case 3:			ErrorMessage = "NOTICE: START UP TIMER"; 				break;
					case 4:			ErrorMessage = "NOTICE: SLUGGING DETECTED"; 			break;
					case 5:         ErrorMessage = "ERROR: NO MEASUREMENT"; 				break;
					case 99:		ErrorMessage = "ERROR: UNKNOWN"; 						break;
					default:		ErrorMessage = ""; 										break;
				}


			}
			if (GlobalPcbVersion == 5 && GlobalSoftwareVersionNumber >= 21) {
				Boolean enable = true;

				// While the sensor reports a non-zero offset calibration after one was requested,
				// calibration is in progress. The calibration buttons stay disabled until it
				// reports 0.
				if( OffsetCalibrate != 0 &&  offsetCalibrationRequested){
					lblDataStatus.setText("WAIT - CALIBRATING");
					lblDataStatus.setForeground(Color.RED);
					enable = false;
				}

				if (OffsetCalibrate == 0 && offsetCalibrationRequested) {
					long elapsedTime = System.currentTimeMillis() - start;
					System.out.println(elapsedTime);
					lblDataStatus.setText("OK");
					lblDataStatus.setForeground(Color.green.darker());
					offsetCalibrationRequested = false;
				}

				jButton3.setEnabled(enable);
				OffsetCalbutton.setEnabled(enable);
				btnSetPt1000Cal.setEnabled(enable);
				TempCalButton.setEnabled(enable);
			}
			// The configuration is copied into the form only once the sync countdown reaches zero.
			// Earlier replies are used for live values only.
			if( countDownForSync > 0) {
				countDownForSync--;
			}
			if(ShowConfigurationSelected == true && countDownForSync == 0)
			{
				boolean ProcapSelection = true;
				
				// This sensor ID selects the non-default settings profile.
				if(connectedSensorID == 32929 ) ProcapSelection = false;
				
				Procap05_2Wsettings(ProcapSelection);
				
				ShowConfigurationSelected = false;
				btnShowCurrentConf.setBackground(DefaultColor);
				btnShowCurrentConf2.setBackground(DefaultColor);
				
				jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
				jSettingRequiredLevelCheckBox.setSelected(false);
				SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				
				jTextPanePBand.setText(Integer.toString(PBand));
				jPBandCheckBox.setSelected(false);
				PBandSelected = jPBandCheckBox.isSelected();

				jTextPaneIFactor.setText(Integer.toString(Ifactor));
				jIFactorCheckBox.setSelected(false);
				IFactorSelected = jIFactorCheckBox.isSelected();

				jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
				jAlarmSettingCheckBox.setSelected(false);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				
				jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
				jAlarmHystereseCheckBox.setSelected(false);
				AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				
				jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
				jAlarmDelayCheckBox.setSelected(false);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				
				jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

				jTextPaneControlOuputSetting.setText(Integer.toString(ControlOutputSettingConstant));
				jControlOutputSettingCheckbox.setSelected(false);
				ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
				if(AnalogOrDigitalComboBox.isVisible() == true) {
					AnalogOrDigitalComboBox.setSelectedIndex(SetAnalogOrDigitalOutput);
					checkBoxAnalogDigitalOuput.setSelected(false);
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
				
				if (textFieldDigitalAlarm.isVisible() == true) {

					textFieldDigitalAlarm.setText(Integer.toString(AnalogDigitalAlarmSetting));
					checkBoxDigital2.setSelected(false);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
				}

				if (textFieldDigital2Hyst.isVisible() == true) {
					textFieldDigital2Hyst.setText(Integer.toString(AnalogDigitalHystSetting));
					checkBoxDigital2Hyst.setSelected(false);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
				}
				
				// The device value and the combo index are inverted: device 1 selects index 0, and
				// anything else selects index 1.
				if(calibrateFunction == 1) calibrateFunction = 0;
				else calibrateFunction = 1;
				jComboBoxCalibrationFunction.setSelectedIndex(0);
				jCalibrationFunctionCheckBox.setSelected(false);
				CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

				if(settingOfControlOutput > jComboBoxControlOutput.getItemCount())
				{
					settingOfControlOutput = 0;
				}
				jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
				jControlOutputCheckbox.setSelected(false);
				ControlOutputSelected = jControlOutputCheckbox.isSelected();
				
				if(AlarmRelayFunction > jComboBoxAlarmRelayFunction.getItemCount())
				{
					AlarmRelayFunction = 0;
				}
				jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
				jAlarmRelayFunctionCheckBox.setSelected(false);
				AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

				// High/low alarm uses the same inversion: device 1 maps to index 0, and every
				// other value maps to 1.
				if(SettingHighOrLowAlarm == 1) SettingHighOrLowAlarm = 0;
				else SettingHighOrLowAlarm = 1;
				jComboBoxSettingHighLowAlarm.setSelectedIndex(SettingHighOrLowAlarm);
				jSettingHighLowAlarmCheckBox.setSelected(false);
				SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

				// Control level mode is inverted the same way, and the fade-out state follows the
				// resulting index.
				if(ControlLevelMode == 1)
				{
					ControlLevelMode = 0;
					fadeoutControl(false);
				}
				else
				{
					ControlLevelMode = 1;
					fadeoutControl(true);
				}
				jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
				jControlLevelModeCheckbox.setSelected(false);
				ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
				
				if(RunInSignal > jComboBoxRunInSignal.getItemCount())
				{
					RunInSignal = 0;
				}
				jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
				jRunInSignalCheckbox.setSelected(false);
				RunInSignalSelected = jRunInSignalCheckbox.isSelected();
				
				if(OutputDirectionMode > OutputDirectionComboBox.getItemCount())
				{
					OutputDirectionMode = 0;
				}
				OutputDirectionComboBox.setSelectedIndex(OutputDirectionMode);
				OutputDirectionCheckBox.setSelected(false);
				OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
				
				StepperMotorSteptextField.setText(Integer.toString(StepperMotorSteps));
				StepperMotorStepCheckBox.setSelected(false);
				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				
				StepperMotorSpeedtextField.setText(Integer.toString(StepperMotorSpeed));
				StepperMotorSpeedCheckBox.setSelected(false);
				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
				
				if(SteppeMotorRMSCurrent > RMSCurrentComboBox.getItemCount())
				{
					SteppeMotorRMSCurrent = 0;
				}

				RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
				RMSCurrentCheckBox.setSelected(false);
				RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

				HomeRecalTimeEditField.setText(Integer.toString(SteppeMotorHomeRecalTime));
				HomeRecalTimeCheckBox.setSelected(false);
				HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

				// An out-of-range holding current falls back to index 2 rather than 0.
				if(stepperMotorHoldingCurrent > SteppermoterHoldingCurrentcomboBox.getItemCount())
				{
					stepperMotorHoldingCurrent = 2;
				}
				SteppermoterHoldingCurrentcomboBox.setSelectedIndex(stepperMotorHoldingCurrent);
				StepperMotorHoldingCurrentCheckBox.setSelected(false);
				StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				
				if(SensorIsConnectedToModbus > ModbusConnectcomboBox.getItemCount() || SensorIsConnectedToModbus < 0)
				{
					SensorIsConnectedToModbus = 0;
				}
				ModbusConnectcomboBox.setSelectedIndex(SensorIsConnectedToModbus);
				ConnectionTypeCheckBox.setSelected(false);
				ConnectedByModbusSelected = ConnectionTypeCheckBox.isSelected();
				
				// The COM bytes were read as signed, so negative values are moved back into
				// 0..255. For example, -6 becomes 250.
				if(COMPosValue < 0)
				{
					COMPosValue = 256 +COMPosValue;
				}
				jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
				if(COMNegValue < 0)
				{
					COMNegValue = 256 + COMNegValue;
				}
				jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				
				
				// An out-of-range output range is clamped to the last entry instead of being reset
				// to 0.
				if(SettingOfOutputRange > OutputRangeComboBox.getItemCount())
				{
					SettingOfOutputRange = OutputRangeComboBox.getItemCount()-1;
				}
				OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
				OutputRangeCheckBox.setSelected(false);
				OutputRangeSelected = OutputRangeCheckBox.isSelected();
				
				// Only 0 and 1 are valid LED indication indexes, and anything above 1 resets to 0.
				if(LEDIndication > 1)
				{
					LEDIndication = 0;
				}
				LEDIndicationComboBox.setSelectedIndex(LEDIndication);
				LEDIndicationCheckBox.setSelected(false);
				LEDIndicationSelected = LEDIndicationCheckBox.isSelected();
				
				// An out-of-range mechanical type falls back to 0, which is the probe entry.
				if(mechanicalType > MechanicalTypecomboBox.getItemCount() || mechanicalType < 0)
				{
					mechanicalType = 0;
				}
				// The device type numbers and the combo order differ. Types 0–1 map directly, type
				// 5 sits at index 2, and types 2–4 are shifted up by one. The name-based selection
				// that follows then overrides this whenever the named item is present.
				if(mechanicalType < 2) {
					MechanicalTypecomboBox.setSelectedIndex(mechanicalType);
				}else
				if(mechanicalType == 5)
				{
					MechanicalTypecomboBox.setSelectedIndex(2);
				}
				else if (mechanicalType >= 2 && mechanicalType <= 4)
				{
					MechanicalTypecomboBox.setSelectedIndex(mechanicalType+1);
				}
				if(mechanicalType == 0) {
					MechanicalTypecomboBox.setSelectedItem("Probe sensor");
				}
				if(mechanicalType == 1) {
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V1");
				}
				if(mechanicalType == 2) {
					MechanicalTypecomboBox.setSelectedItem("Flex probe sensor");
				}
				if(mechanicalType == 3) {
					MechanicalTypecomboBox.setSelectedItem("HBLT-A2 probe");
				}
				if(mechanicalType == 4) {
					MechanicalTypecomboBox.setSelectedItem("HBLT-A2 Inch probe");
				}
				if(mechanicalType == 5) {
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V2");
				}
				if(mechanicalType == 6) {
					MechanicalTypecomboBox.setSelectedItem("HBLT-A3 probe");
				}
				if(mechanicalType == 7) {
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V3");
				}
				if(mechanicalType == 8) {
					MechanicalTypecomboBox.setSelectedItem("HBLC probe \u00BD\"");
				}
				MechanicalTypeCheckBox.setSelected(false);
				MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
				if(SelectedMechanicalType == 0 || SelectedMechanicalType == 7)
				{
					String item = "";
					if(Refrigerant == 0) item = "NH3";
					if(Refrigerant == 1) item = "CO2";
					if(Refrigerant == 2) item = "OIL PAO/MINERAL";
					if(Refrigerant == 13) item = "OIL POE/PAG";
					if(Refrigerant == 3) item = "HFC R134a";
					if(Refrigerant == 4) item = "HFC R507";
					if(Refrigerant == 5) item = "HFC R404A";
					if(Refrigerant == 6) item = "HFC R407C";
					if(Refrigerant == 7) item = "HFC R410A";
					if(Refrigerant == 14) item = "HFC R448A/R449A";
					if(Refrigerant == 8) item = "HFC R22";
					if(Refrigerant == 9) item = "HFO R1234ZE";
					if(Refrigerant == 10) item = "HFO R1233ZD";
					if(Refrigerant == 11) item = "WATER";
					if(Refrigerant == 12) item = "Not Specified";

					comboBoxRefrigerant.setSelectedItem(item);
				}
				if (SelectedMechanicalType == 8)
				{
					String item = "";
					if(Refrigerant == 2) item = "OIL PAO/MINERAL";
					if(Refrigerant == 13) item = "OIL POE/PAG";
					if(Refrigerant == 12) item = "Not Specified";

					comboBoxRefrigerant.setSelectedItem(item);
				}

				if(SelectedMechanicalType == 1 || SelectedMechanicalType == 5) // This is wire sensors V1 and V2
				{
					// Wire sensor lists lack the first refrigerant, so device values above 0 are
					// shifted down by one.
					if(Refrigerant > 0)	comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
					else	comboBoxRefrigerant.setSelectedIndex(Refrigerant);
				}
				else if(SelectedMechanicalType == 2) // for flex sensors
				{
					// Flex sensor lists always assume the shift by one.
					comboBoxRefrigerant.setSelectedIndex(Refrigerant - 1);
				}
				else
				{
					// Probe lists hold only five refrigerants. Device values 0, 1, 3, 5 and 8 map
					// to indexes 0, 1, 2, 3 and 4. Any other value leaves the selection unchanged.
					if(SelectedMechanicalType == 3)
					{
						if(Refrigerant == 0) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 1) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 3) comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
						if(Refrigerant == 5) comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
						if(Refrigerant == 8) comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
					}
					else if(SelectedMechanicalType == 4)
					{
						if(Refrigerant == 0) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 1) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 3) comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
						if(Refrigerant == 5) comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
						if(Refrigerant == 8) comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
					}
					else if(SelectedMechanicalType == 6)
					{
						if(Refrigerant == 0) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 1) comboBoxRefrigerant.setSelectedIndex(Refrigerant);
						if(Refrigerant == 3) comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
						if(Refrigerant == 5) comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
						if(Refrigerant == 8) comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
					}
				}
				checkBoxRefrigerant.setSelected(false);
				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				
				if(TemperatureCompSetting > 1)
				{
					TemperatureCompSetting = 0;
				}
				if(selectTempCompComboBox.isVisible() == true) {
					selectTempCompComboBox.setSelectedIndex(TemperatureCompSetting);
					selectTempCompCheckBox.setSelected(false);
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
				textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
				checkBoxMeasurementLength.setSelected(false);
				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				
				OffsetTextField.setText(Integer.toString(OffsetLengthSetting));
				OffsetcheckBox.setSelected(false);
				OffsetLength100Seleceted  = OffsetcheckBox.isSelected();
				
				
				if(RampFunctionTextField.isVisible())
				{
					if(RampFunction > 100.0F)
					{
						// A stored value above 100 encodes tenths with a base of 100. For example,
						// 125 gives (125 - 100) / 10 = 2.5, while 40 is shown as the whole number
						// 40.
						RampFunction = (RampFunction - 100.0F)/10.0F;
						RampFunctionTextField.setText(Float.toString(RampFunction));
					}
					else
					{
						int temp = (int) RampFunction;
						RampFunctionTextField.setText(Integer.toString(temp));
					}
				}
				RampFunctionCheckBox.setSelected(false);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
			
				if(ValveFiltertextEditField.isVisible())
				{
					if(ValveFunction > 100.0F)
					{
						// This uses the same encoding as the ramp value: above 100 means tenths
						// over a base of 100.
						ValveFunction = (ValveFunction - 100.0F)/10.0F;
						ValveFiltertextEditField.setText(Float.toString(ValveFunction));
					}
					else
					{
						int temp = (int) ValveFunction;
						ValveFiltertextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCheckBox.setSelected(false);
				ValveFilterSelected = ValveFilterCheckBox.isSelected();
				
				if(ValveFilterClosetextEditField.isVisible())
				{
					if(ValveFunctionCloseFunction > 100.0F)
					{
						// This uses the same encoding as the ramp value: above 100 means tenths
						// over a base of 100.
						ValveFunctionCloseFunction = (ValveFunctionCloseFunction - 100.0F)/10.0F;
						ValveFilterClosetextEditField.setText(Float.toString(ValveFunctionCloseFunction));
					}
					else
					{
						int temp = (int) ValveFunctionCloseFunction;
						ValveFilterClosetextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCloseCheckBox.setSelected(false);
				ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				
				if(MinimumValveOpeningtextField.isVisible()) MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpenFunction));
				MinimumValveOpening.setSelected(false);
				MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

				if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)

				{
					MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
				}
				if(MaximumValveOpeningtextField.isVisible()) MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpenFunction));
				MaximumValveOpening.setSelected(false);
				MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
				if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 10 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19)
				{
					OffsetMinimumTextField.setText(Integer.toString(OffsetMinimumLengthSetting));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
				else
				{
					OffsetMinimumTextField.setText(Integer.toString(0));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
				
				// An out-of-range standpipe index falls back to 0.
				if(standPipeSize > StandpipeSizecomboBox.getItemCount() || standPipeSize < 0)
				{
					standPipeSize = 0;
				}
				StandpipeSizecomboBox.setSelectedIndex(standPipeSize);
				standpipeSizeCheckBox.setSelected(false);
				StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();

				// An out-of-range working temperature index falls back to 0.
				if( WorkingTempRange > tempOffsetComboBox.getItemCount() || WorkingTempRange < 0)
				{
					WorkingTempRange = 0;
				}
				tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
				
				tempOffsetCheckBox.setSelected(false);
				tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

				if(versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 9 && versionNumberAfter23042018Day == 14 ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 10 && versionNumberAfter23042018Day == 4  ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 11 && versionNumberAfter23042018Day == 12  ||
						versionNumberAfter23042018Year == 18 && versionNumberAfter23042018Month== 12 && versionNumberAfter23042018Day == 13  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				     	versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 4 && versionNumberAfter08012019Day == 2 ||
				   		versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 5 && versionNumberAfter08012019Day == 10 ||
				   		versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 6 && versionNumberAfter08012019Day == 3  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 9 && versionNumberAfter08012019Day == 9  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month == 10 && versionNumberAfter08012019Day == 29 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 8 ||
				   		versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 1 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month == 8 && versionNumberAfter08012019Day == 19 ||
						pcbVersion == 5 || pcbVersion == 52 || pcbVersion == 58)
				{
					// The combo items are rebuilt for this board family, and the previous index is
					// restored so the user's choice survives the relabel.
					int index = selectTempCompComboBox.getSelectedIndex();
					selectTempCompComboBox.removeAllItems();
					selectTempCompComboBox.addItem("Not active");
					selectTempCompComboBox.addItem("Temp. offset");
					selectTempCompComboBox.setSelectedIndex(index);
					selectTempCompensate.setText("Temp. comp. function:");
					trueOrFalse = false;
					// Ext_tempPCB carries a +60 offset, as the display of Ext_tempPCB - 60 below
					// shows. A raw value of 85 is shown as 25 °C.
					if(Ext_tempPCB >(int)-60 & Ext_tempPCB-60 < 146 || sensorID != 32929 ) trueOrFalse = true;
					textFieldPT1000.setVisible(trueOrFalse);
					PT1000textlable.setVisible(trueOrFalse);
					PT1000label.setVisible(trueOrFalse);
					ProcapRFVersion = 5;
				}
				else
				{
					int index = selectTempCompComboBox.getSelectedIndex();
					selectTempCompComboBox.removeAllItems();
					selectTempCompComboBox.addItem("Remote setpoint");
					selectTempCompComboBox.addItem("Temp. offset");
					selectTempCompComboBox.setSelectedIndex(index);
					selectTempCompensate.setText("mA input function:");

					// On older boards, the PT1000 fields show only for control outputs 3 and 4.
					if( settingOfControlOutput == 3 ||
							settingOfControlOutput == 4 )
					{
						textFieldPT1000.setVisible(true);
						PT1000textlable.setVisible(true);
						PT1000label.setVisible(true);

					}
					else
					{
						textFieldPT1000.setVisible(false);
						PT1000textlable.setVisible(false);
						PT1000label.setVisible(false);
					}
					ProcapRFVersion = 4;
				}
				selectTempCompCheckBox.setSelected(false);
				TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

				// In inch mode, the stored millimetres are converted for display. For example, 500
				// / 25.4 = 19.69.
				if(isInches == 1) {
					isTextFieldMeasurementLengthMetric = false;
					getComboBoxSelectUnits().setSelectedItem("inch");
					float fl = (MeasurementLength / 25.4f);
					textFieldMeasurementLength.setText(String.format(Locale.US, "%.2f", fl));
				}else{	isTextFieldMeasurementLengthMetric = true; getComboBoxSelectUnits().setSelectedItem("mm");}

				// PT1000 calibration is enabled for board 4 with control output 3 or 4, and always
				// for boards 5 and 52.
				if( pcbVersion == 4 && (settingOfControlOutput == 3 || settingOfControlOutput == 4)|| pcbVersion == 52 || pcbVersion == 5)
					trueOrFalse = true;
				else
					trueOrFalse = false;

				btnSetPt1000Cal.setEnabled(trueOrFalse);

				checkBoxMeasurementLength.setSelected(false);
				if(GlobalPcbVersion == 3)
					checkBoxProcapRF03Boot.setSelected(true);
				else if (GlobalPcbVersion == 4)
					checkBoxProcapRF04Boot.setSelected(true);
				else if (GlobalPcbVersion == 5 || GlobalPcbVersion == 52 || GlobalPcbVersion == 58)
					checkBoxProcapRF05Boot.setSelected(true);

				// The global software number is recomputed from all version strings after the form
				// is filled. Checks earlier in this method used the raw release byte.
				GlobalSoftwareVersionNumber = CalleVio.GetSoftwareVersion(pcbVersion,softwareVersionRelease,versionNumberAfter08012019,versionNumberAfter23042018,versionNumberAfter15092017,versionNumberAfter06062016,versionNumberAfter22052015,versionNumberAfter13012014,versionNumberAfter15012013,versionNumberAfter23042012);

				// The product list depends on whether the selected control output is a PWM type.
				if(jComboBoxControlOutput.getSelectedItem().toString().contains("PWM") ) {
					comboBoxHansenProduct.setModel(new DefaultComboBoxModel<String>(new String[]{"Select", "HT-VLT-WIRE-P", "CUSTOM"}));
				}
				else comboBoxHansenProduct.setModel(new DefaultComboBoxModel<String>(new String[]{"Select", "HT-VLT-C-CO2-13", "HT-VLT-C-CO2-17", "HT-VLT-C-CO2-20", "HT-VLT-WIRE",  "HT-VLT-WIRE-C", "CUSTOM"}));
				//This greys out the HF or LF check box
				trueOrFalse = true;

				// The HF/LF choice is enabled only on boards 5, 52 and 58.
				if((pcbVersion == 5) || (pcbVersion == 52) || (pcbVersion == 58)) trueOrFalse = true;
				else trueOrFalse = false;
				chckbxHfOrLf.setEnabled(trueOrFalse);
				comboBoxHfOrLf.setEnabled(trueOrFalse);
				lblHfOrLf.setEnabled(trueOrFalse);
					// Only 0 and 1 are valid for the HF/LF selection, and other values fall back
					// to 0.
					if(lfOrHf != 0 &&  lfOrHf != 1) lfOrHf = 0;
						comboBoxHfOrLf.setSelectedIndex(lfOrHf);
				chckbxHfOrLf.setSelected(false);
				// plumbValue is shown in tenths. For example, 123 is shown as "12.3".
				String s = Float.toString(plumbValue / 10.0F);


				trueOrFalse = false;
				// The plumb value is editable only on boards and releases that support it, for the
				// V2 wire sensor, and with administrator rights.
				if (((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73)) || ((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22)) || (((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16)))
						if ((MechanicalTypecomboBox.getSelectedItem() == "Wire sensor V2") && (administratorRights == true))
							trueOrFalse = true;
				boolean masterTempCompActive = false;

				// The A/B compensation fields are labelled and filled only where the board and
				// release support master temperature compensation.
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 24 && (SelectedControlOutput == 3 || SelectedControlOutput == 4) || (GlobalPcbVersion == 52 || GlobalPcbVersion == 5) && GlobalSoftwareVersionNumber >= 19)
				{
					lblTempCompA.setText("Zero Comp. pf/\u00b0C");
					// Temperature compensation values are hundredths of pF per °C. For example,
					// 250 is shown as 2.5.
					textFieldTempCompA.setText(""+TempCompA/100.0F);
					chckbxTempCompA.setSelected(false);
					lblTempCompB.setText("Span Comp. pf/\u00b0C");
					textFieldTempCompB.setText(""+TempCompB/100.0F);
					chckbxTempCompB.setSelected(false);
					masterTempCompActive = true;
				}
				// Only 0 and 1 are valid for the on/off combo, and anything else selects off.
				if(MasterTempCompEnable == 0 || MasterTempCompEnable ==1)
				{
					comboBoxTempCompOnOff.setSelectedIndex(MasterTempCompEnable);
				}else
					comboBoxTempCompOnOff.setSelectedIndex(0);

				chckbxTempCompOnOff.setSelected(false);

				textFieldWireWValue.setEnabled(trueOrFalse);
				chckbxWireWValue.setEnabled(trueOrFalse);
				lblWireWValue.setEnabled(trueOrFalse);
				textFieldWireWValue.setText(s);
				chckbxWireWValue.setSelected(false);

				trueOrFalse = false;
				// The heater setpoint is enabled from release 17 on board 52/5, release 23 on
				// board 4, or release 75 on board 3.
				if(GlobalPcbVersion == 52 || GlobalPcbVersion == 5 && GlobalSoftwareVersionNumber >= 17) trueOrFalse = true;
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 23) trueOrFalse = true;
				if(GlobalPcbVersion == 3 &&  GlobalSoftwareVersionNumber >= 75) trueOrFalse = true;
				textFieldHeaterSetPoint.setEnabled(trueOrFalse);
				chckbxHeaterSetpoint.setEnabled(trueOrFalse);
				lblHeaterSetPoint.setEnabled(trueOrFalse);
				if(HeaterSetPoint == 256) HeaterSetPoint = 20;
				s = Integer.toString(HeaterSetPoint);
				textFieldHeaterSetPoint.setText(s);
				chckbxHeaterSetpoint.setSelected(false);

				trueOrFalse = false;
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 24) trueOrFalse = true;
				btnPfCal.setEnabled(trueOrFalse);


				trueOrFalse = false;
				// The remote setpoint and analog input range fields are available only on board 4
				// from release 27.
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 27) trueOrFalse = true;
				textFieldRemoteSetpoint.setVisible(trueOrFalse);
				textFieldRemoteSetpointBasic.setEnabled(trueOrFalse);
				lblRemoteSetpointBasic.setEnabled(trueOrFalse);
				lblRemoteSetpoint.setVisible(trueOrFalse);

				lblMinAnalogInput.setVisible(trueOrFalse);
				textFieldMinAnalogInput.setVisible(trueOrFalse);
				chckbxMinAnalogInput.setVisible(trueOrFalse);
				lblMaxAnalogInput.setVisible(trueOrFalse);
				textFieldMaxAnalogInput.setVisible(trueOrFalse);
				chckbxMaxAnalogInput.setVisible(trueOrFalse);
				// Integer division happens before the float conversion. For example, 1234 is shown
				// as "123.0".
				textFieldMinAnalogInput.setText(Float.toString(MinAnalogInput/10));
				chckbxMinAnalogInput.setSelected(false);
				textFieldMaxAnalogInput.setText(Float.toString(MaxAnalogInput/10));
				chckbxMaxAnalogInput.setSelected(false);

				// Board 4 from release 27 switches the next request to command 36.
				if(GlobalPcbVersion == 4 &&  GlobalSoftwareVersionNumber >= 27) RequestCommand = 36;

				AllCheckBoxes(false);

				// The mirrored product fields are updated while UpdateHansenBoxes is true, so
				// their listeners can tell a programmatic change from user input. All tick boxes
				// are cleared afterwards.
				if (Graphics.HansenGraphics == true)
				{
					UpdateHansenBoxes = true;
					
					comboBoxHansenRefrigerant.setSelectedItem(comboBoxRefrigerant.getSelectedItem());
					
					if(mechanicalType == 5)
					{
						textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
						comboBoxHansenStandpipeSize.setSelectedItem(StandpipeSizecomboBox.getSelectedItem());
						comboBoxHansenWorkingTemp.setSelectedItem(tempOffsetComboBox.getSelectedItem());
						// A wire length saved earlier takes precedence over the length reported by
						// the sensor.
						if (!"0".equals(SavedWireLenght))
						{
							textFieldHansenSensorLength.setText("" + SavedWireLenght);
						} else { textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
						}
						SavedWireLenght = textFieldHansenSensorLength.getText();
					}
					MechanicalTypeCheckBox.setSelected(false);
					checkBoxRefrigerant.setSelected(false);
					checkBoxMeasurementLength.setSelected(false);
					standpipeSizeCheckBox.setSelected(false);
					tempOffsetCheckBox.setSelected(false);
					jControlLevelModeCheckbox.setSelected(false);
					
					
					chckbxHansenProduct.setSelected(false);
					chckbxHansenRefrigerant.setSelected(false);
					chckbxHansenSensorLength.setSelected(false);
					chckbxHansenStandpipeSize.setSelected(false);
					chckbxHansenWorkingTemp.setSelected(false);
					
					AllCheckBoxes(false);
					
					UpdateHansenBoxes = false;
					
				}
			}
			
			// The calibration fields are refreshed only when the user is not preparing to send
			// zero/span values and no settings file is loaded, so pending edits are not
			// overwritten.
			if(SendZeroSpanCalSelected == false && SettingFileLoaded == false)
			{
				// here we rounding down to one decimal
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				if( ZeroCalibrationSetPointFloat == 0.0f ){	textFieldZeroCal.setText(roundTempValue.toString()); } else {	textFieldZeroCal.setText(roundTempValue.toString()); }
				textFieldZeroBasic.setText(textFieldZeroCal.getText() + "pF");

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
				textFieldSpanBasic.setText(textFieldSPANCal.getText() + "pF");
				if(ProcapRFVersion == 5){
					if( (versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month== 9 && versionNumberAfter08012019Day == 9  ||
						versionNumberAfter08012019Year == 19 && versionNumberAfter08012019Month== 10 && versionNumberAfter08012019Day == 29  ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 8  ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 1 && versionNumberAfter08012019Day == 17 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 19 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 19 ||
						versionNumberAfter08012019Year == 20 && versionNumberAfter08012019Month== 8 && versionNumberAfter08012019Day == 19 ||
							pcbVersion == 52 || pcbVersion == 5 || pcbVersion == 58))
					{
					// The external temperature is stored with a +60 offset. Raw 85 is shown as 25.
					textFieldPT1000.setText(Integer.toString(Ext_tempPCB-60));
					}else {
							// For these firmwares the temperature comes from the required-level
							// byte, using the same +60 offset.
							textFieldPT1000.setText(Integer.toString((int)(settingVariableRequiredLevel - 60)));
						}

				}else{
					textFieldPT1000.setText(Integer.toString(Ext_tempPCB-60));
				}
				textFieldPt1000Basic.setText(textFieldPT1000.getText() + " \u00b0C");


			}

			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());
			
			// The minimum and maximum are kept across replies for the log header.
			if(ActualMeasurementFloat > LogMaximumPF) {
				LogMaximumPF = ActualMeasurementFloat;
				StringLogMax = String.format(Locale.US, "%.1f", LogMaximumPF);
			}
			if(ActualMeasurementFloat < logMinimumPF) {
				logMinimumPF = ActualMeasurementFloat;
				StringLogMin = String.format(Locale.US, "%.1f", logMinimumPF);
			}
			// The integer part and the decimal digit arrive as separate bytes. For example, level
			// 45 and decimal 3 give (450 + 3) / 10 = 45.3 %.
			float TempRemoteSetpoint = (float)(settingVariableRequiredLevel*10+remoteSetvalDecimal)/10.0F;
            textFieldRemoteSetpoint.setText(TempRemoteSetpoint + "%");
			textFieldRemoteSetpointBasic.setText(TempRemoteSetpoint + "%");
	        lblLogMaximum.setText("MAX: " + StringLogMax + "- MIN:"+ StringLogMin);

	        textFieldMeasurementBasic.setText(textFieldActualMeas.getText() + " pF");

			textFieldInternalTemp.setText(Integer.toString(ActualTemperature) + "\u00b0C");
			
			// Direction mode 1 is shown as HP and every other value as LP.
			if(OutputDirectionMode == 1)
			{
				textFieldLPorHPmode.setText("HP mode");
			}
			else
			{
				textFieldLPorHPmode.setText("LP mode");
			}

			// The two-segment bar is used only for the V2 wire sensor with a non-zero plumb value
			// on supporting firmware. Otherwise the common bar update runs.
			if(mechanicalType == 5 && !(plumbValue == 0))
			{
				if( ((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73)) || ((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22)) || ((GlobalPcbVersion == 5)) && (GlobalSoftwareVersionNumber >= 16) )
				{
					int valInProcent = 0;
					// The plumb section spans a fixed share of the bar, inversely proportional to
					// length. For example, a length of 350 gives 10500 / 350 = 30 %.
					// MeasurementLength must be non-zero here, or integer division throws
					// ArithmeticException.
					int plumbPercentage = 10500 / MeasurementLength;


					// Readings up to zero + plumbValue map onto 0..plumbPercentage. Readings above
					// that map onto plumbPercentage..100, with zero + span as the top.
					if(ActualMeasurementFloat <= (ZeroCalibrationSetPointFloat + plumbValue))
					{
						valInProcent = (int) ValdeZa_2.map((float)ActualMeasurementFloat, ZeroCalibrationSetPointFloat, ZeroCalibrationSetPointFloat + plumbValue, 0,plumbPercentage);
					}
					else {
						valInProcent = (int) ValdeZa_2.map((float) ActualMeasurementFloat, ZeroCalibrationSetPointFloat + plumbValue, ZeroCalibrationSetPointFloat + SPANCalibrationSetPointFloat, plumbPercentage, 100);
					}
					jProgressBarProcent.setValue(valInProcent);
				}
				else
				{
					UpdateProgressProcentBar();
				}
			}
			else
			{
				UpdateProgressProcentBar();
			}
			// Valve opening is shown only for firmware that reports it. Older sensors show 0.
			if (versionNumberAfter06062016Year >= 16 &&  versionNumberAfter06062016Month >= 9 || versionNumberAfter06062016Year >= 17 || versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9  || versionNumberAfter15092017Year >= 18 || versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19) {

				UpdateControlProgressProcentBar(ValveOpeningDegrees);
			}
			else
				UpdateControlProgressProcentBar(0);


			int logEvent = 0;
			// A non-numeric interval field falls back to 1, which logs every reply.
			try{
				logEvent = Integer.parseInt(textFieldLogEvent.getText());
			}catch (NumberFormatException e){
				logEvent = 1;
			}
			// This loop runs at most once because of the break, so it acts as an if. It also
			// increments LogCounter on every reply, and a line is logged only when logging is on
			// and the counter reaches the event interval.
			for(LogCounter++;LogMeasurement && LogCounter >= logEvent;) {
					LocalDateTime dateTime = LocalDateTime.now(); // Gets the current date and time
					// The timestamp pattern and the field order fix the log line format. Anything
					// parsing the log depends on both.
					String currentTimeStamp = DateTimeFormatter.ofPattern("dd//MM/yyyy HH:mm:ss").format(dateTime); // Returns the current date and time in string format

					textAreaLog.append( "\n" + currentTimeStamp + "; " + roundTempValue.toString() + ";" + jProgressBarProcent.getValue() + ";" + textFieldZeroCal.getText() + ";" + textFieldSPANCal.getText() + ";" + textFieldPT1000.getText());
					// Scrolls the text area to the end of data
					textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());
					LogCounter = 0;
				break;
			}
		}
	}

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
        // these three fields; the bar is then left as it is.
        float PublicSPANCalibration;
        float PublicZeroCalibration;
        float PublicActualMeas;
        try {
            PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
            PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
            PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
        } catch (NumberFormatException e) {
            return;
        }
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


	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Built only once: later calls return the same panel and its child components, so
		// listeners are never added twice.
		if (jPanel1 == null) {
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			
			// Clicking the logo opens the website in the default browser
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {   
				// Failures to build the URI or to open the browser are only printed, so a click on
				// a system without a browser leaves the tool running and showing nothing.
				public void mousePressed(java.awt.event.MouseEvent evt) {

					java.awt.Desktop desktop = java.awt.Desktop.getDesktop();

					java.net.URI uri = null;


					try {
						uri = new java.net.URI("http://www.sensor-maker.example/en/");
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

			jPanel1 = new JPanel();
			// With a null layout every child is placed only by its setBounds call; where a
			// component gets two setBounds calls, the later one decides where it appears.
			jPanel1.setLayout(null);

			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539, 148, 44, 38);
			jPanel1.add(label_3);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);
			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextFieldLPorHPmode());
			lblLpModehpMode = new JLabel();
			lblLpModehpMode.setText("LP mode / HP mode:");
			lblLpModehpMode.setBounds(new Rectangle(20, 233, 164, 15));
			lblLpModehpMode.setBounds(578, 414, 164, 15);
			jPanel1.add(lblLpModehpMode);
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setVisible(false);
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 485, 34, 36);
			jPanel1.add(CalMaxLabel);
			
			lblLevel = new JLabel();
			lblLevel.setHorizontalAlignment(SwingConstants.CENTER);
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(152, 414, 225, 15);
			jPanel1.add(lblLevel);
			jPanel1.add(getProgressBarControlMode());
			// This method does not create lblControl, lblma or lblma_1, so they must already be
			// non-null when this runs or the panel build throws a NullPointerException.
			lblControl.setHorizontalAlignment(SwingConstants.CENTER);
			lblControl.setHorizontalTextPosition(SwingConstants.CENTER);
			
			// The control label and the 4mA and 20mA labels start hidden along with their progress
			// bar area.
			lblControl.setVisible(false);
			lblControl.setText("Control");
			lblControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblControl.setBounds(152, 360, 225, 15);
			jPanel1.add(lblControl);
			lblma.setVisible(false);
			lblma.setText("4mA");
			lblma.setBounds(new Rectangle(20, 233, 164, 15));
			lblma.setBounds(20, 360, 66, 15);
			jPanel1.add(lblma);
			lblma_1.setVisible(false);
			lblma_1.setText("20mA");
			lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblma_1.setBounds(517, 359, 66, 15);
			jPanel1.add(lblma_1);
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getSimulateRunInbutton());
			jPanel1.add(getTextFieldPT1000());
			
			PT1000label = new JLabel();
			PT1000label.setText("\u00B0C");
			PT1000label.setFont(new Font("Dialog", Font.BOLD, 30));
			PT1000label.setBounds(new Rectangle(20, 89, 270, 15));
			PT1000label.setBounds(544, 289, 34, 38);
			jPanel1.add(PT1000label);
			// The PT1000 temperature unit and its caption start hidden.
			PT1000label.setVisible(false);
			
			PT1000textlable = new JLabel();
			PT1000textlable.setText("Actual PT1000 temperature \u00B0C:");
			PT1000textlable.setBounds(new Rectangle(20, 105, 242, 15));
			PT1000textlable.setBounds(305, 235, 191, 15);
			PT1000textlable.setVisible(false);
			jPanel1.add(PT1000textlable);
			
			lblLogMaximum = new JLabel("Log Maximum:");
			lblLogMaximum.setBounds(1069, 40, 177, 14);
			jPanel1.add(lblLogMaximum);
			
			btnNewButton = new JButton("LOG MAXIMUM");
			btnNewButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Resets the logged extremes: the maximum restarts at 0 and the minimum at
					// 10000 pF.
					LogMaximumPF = 0;
					logMinimumPF = 10000;
				}
			});
			btnNewButton.setBounds(934, 36, 125, 23);
			jPanel1.add(btnNewButton);
			
			btnStartLog = new JButton("Start Log");
			btnStartLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The button text doubles as the logging state, so the texts set here and
					// below must stay exactly "Start Log" and "Pause Log".
					if(btnStartLog.getText()=="Start Log"){
						// Starting replaces any earlier log with a fresh semicolon-separated
						// header; pausing keeps the text, so resuming still starts a new log.
						textAreaLog.setText("DATE;TIME;PF;PERCENT;CONTROL");
						btnStartLog.setText("Pause Log");
						// LogMeasurement is the only flag set here to say whether readings should
						// be logged.
						LogMeasurement = true;
					}
					else{
						btnStartLog.setText("Start Log");
						LogMeasurement = false;
					}
				}
			});
			btnStartLog.setBounds(934, 305, 141, 23);
			jPanel1.add(btnStartLog);
			
			btnResetLog = new JButton("Reset Log");
			btnResetLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clears the log text only; it leaves the logging state and the button text
					// unchanged.
					textAreaLog.setText("");
				}
			});
			btnResetLog.setBounds(1096, 305, 150, 23);
			jPanel1.add(btnResetLog);
			jPanel1.add(getScrollPane_1());
			
			JLabel lblNewLabel_1 = new JLabel("TEST VALUE");
			lblNewLabel_1.setBounds(934, 376, 177, 14);
			jPanel1.add(lblNewLabel_1);
			
			textFieldTestValue = new JTextField();
			textFieldTestValue.addKeyListener(new KeyAdapter() {
			
				@Override
				public void keyReleased(KeyEvent e) {
					
					// Rechecks the test value against the range 0 to 5000 on every key release and
					// passes the checkbox along with it.
					ValdeZa_2.checkTextbox(textFieldTestValue, 0, 5000, 1, chckbxTestValue);
				}
			});
			textFieldTestValue.setColumns(10);
			textFieldTestValue.setBounds(934, 398, 86, 20);
			jPanel1.add(textFieldTestValue);
			
			chckbxTestValue = new JCheckBox("");
			chckbxTestValue.setBounds(1030, 397, 25, 25);
			jPanel1.add(chckbxTestValue);
			JButton SetConfigOnAdvancedPageButton_1 = new JButton();
			SetConfigOnAdvancedPageButton_1
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Writing to the sensor is handed to SaveButtonPressed; this button
							// only forwards the click.
							SaveButtonPressed();
						}
					});
			SetConfigOnAdvancedPageButton_1.setText("Save to sensor");
			SetConfigOnAdvancedPageButton_1.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton_1.setBounds(934, 430, 165, 25);
			jPanel1.add(SetConfigOnAdvancedPageButton_1);
			lblRemoteSetpoint = new JLabel();
			lblRemoteSetpoint.setVisible(false);
			lblRemoteSetpoint.setText("Remote Setpoint:");
			lblRemoteSetpoint.setBounds(new Rectangle(20, 233, 164, 15));
			lblRemoteSetpoint.setBounds(578, 360, 164, 15);
			jPanel1.add(lblRemoteSetpoint);
			
			textFieldRemoteSetpoint = new JTextField();
			// The remote setpoint field and its label start hidden and read-only, showing "--"
			// until a value is set.
			textFieldRemoteSetpoint.setVisible(false);
			textFieldRemoteSetpoint.setText("--");
			textFieldRemoteSetpoint.setFont(new Font("Dialog", Font.PLAIN, 30));
			textFieldRemoteSetpoint.setEditable(false);
			textFieldRemoteSetpoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldRemoteSetpoint.setBackground(Color.WHITE);
			textFieldRemoteSetpoint.setBounds(578, 376, 141, 31);
			jPanel1.add(textFieldRemoteSetpoint);
			
			textFieldLogEvent = new JTextField();
			textFieldLogEvent.setBounds(1096, 339, 150, 20);
			jPanel1.add(textFieldLogEvent);
			textFieldLogEvent.setColumns(10);
			
			JLabel lblNewLabel_1_1 = new JLabel("LOG EVENT:");
			lblNewLabel_1_1.setBounds(944, 339, 155, 20);
			jPanel1.add(lblNewLabel_1_1);
			
			
		}
		return jPanel1;
	}

	/**
	 * This method initializes textFieldLPorHPmode
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldLPorHPmode() {
		// Created once on first call; the field is read-only and shows "--" until a mode is
		// written into it.
		if (textFieldLPorHPmode == null) {
			textFieldLPorHPmode = new JTextField();
			textFieldLPorHPmode.setFont(new Font("Dialog", Font.PLAIN, 30));
			textFieldLPorHPmode.setText("--");
			textFieldLPorHPmode.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldLPorHPmode.setBounds(578, 430, 141, 31);
			textFieldLPorHPmode.setEditable(false);
			textFieldLPorHPmode.setBackground(Color.white);
		}
		return textFieldLPorHPmode;
	}

	/**
	 * This method initializes textFieldActualMeas
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldActualMeas() {
		// Read-only display of the current reading in large red digits; "--" stands in until the
		// first value arrives.
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
			textFieldActualMeas
					.setToolTipText("<html> Here you can see the actual measurement value </html>");
		}
		return textFieldActualMeas;
	}

	/**
	 * This method initializes textFieldZeroCal
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldZeroCal() {
		// Read-only display of the zero calibration value; "--" is shown until a value is set.
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
			textFieldZeroCal
					.setToolTipText("<html> The sensor is typically delivered precalibrated. <br> For all available sensors in the pc tool the calibration will be calculated <br> based on the values you type in and should not be  <br> changed. If you like to change liquid type or like  <br> to use the sensor for a liquid not specified in the  <br> selection list, you need to make a zero calibration.  <br> The zero calibration is done at the bottom of the page.  </html>");
		}
		return textFieldZeroCal;
	}

	/**
	 * This method initializes textFieldSPANCal
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldSPANCal() {
		// Read-only display of the SPAN calibration value; "--" is shown until a value is set.
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
			textFieldSPANCal
					.setToolTipText("<html> Here you can see and change the SPAN which is a  <br> part of the calibration. <br>  <br> The value is normally calculated based on an   <br> automatic calibration and should not be changed.  <br> If you like to change liquid type or like to use the   <br> sensor for a liquid not specified in the selection   <br> list, you need to make a calibration to known  <br> level. The calibration to known level is done at the  <br> bottom of the page. </html>");
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes jPanel10, which contains the configuration
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel10()
	{
		// Lazy creation: every component below is built and added only on the first call, so later
		// calls return the same panel and never re-register listeners.
		if (jPanel10 == null)
		{

			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 565, 126, 16));
			RestoreSettings.setText("Load settings:"); // Label for restore
														// button

			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 498, 88, 16));
			SaveSettings.setText("Save settings:"); // Label for save button
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent evt)
				{
					// Desktop.getDesktop() throws UnsupportedOperationException on platforms
					// without desktop support, and that exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try
					{
						// A malformed URI or a browse failure is only printed as a stack trace;
						// the click then does nothing visible.
						uri = new URI("http://www.maker.example/en/");
						try
						{
							desktop.browse(uri);
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					catch (URISyntaxException e)
					{
						e.printStackTrace();
					}
				}
			});

			jPanel10 = new JPanel();
			// Null layout: every component is placed by its own setBounds, and a component without
			// bounds has zero size and does not show.
			jPanel10
					.setLayout(
							null);
			btnHbltwireStdSet = new JButton();
			// The preset button is created hidden, so it has no effect until something makes it
			// visible.
			btnHbltwireStdSet.setVisible(false);
			btnHbltwireStdSet.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					// Each field is set together with its matching "selected" flag before
					// SaveButtonPressed runs, so a new field added to this preset needs both its
					// value and its flag set here.
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V3");
					MechanicalTypeFunctionSelected = true;
					comboBoxRefrigerant.setSelectedItem("NH3");
					RefrigerantFunctionSelected = true;
					textFieldMeasurementLength.setText("4000");
					MeasurementLengthFunctionSelected = true;
					// The units combo box is set without a flag; 4000 is read in whatever unit the
					// combo box holds.
					comboBoxSelectUnits.setSelectedItem("mm");
					StandpipeSizecomboBox.setSelectedItem("DN40 1½\"");
					StandPipeSizeSelected = true;
					tempOffsetComboBox.setSelectedItem("-60 - -40°C");
					tempOffsetFunctionSelected = true;
					// Saving is the last step so that it sees every value set above.
					SaveButtonPressed();

				}
			});
			btnHbltwireStdSet.setText("HBLT-WIRE STD SET");
			// The Rectangle bounds are replaced by the next setBounds call; only the second
			// position applies. The same holds for every double setBounds below.
			btnHbltwireStdSet.setBounds(new Rectangle(257, 40, 192, 23));
			btnHbltwireStdSet.setBounds(1008, 522, 137, 25);
			jPanel10.add(btnHbltwireStdSet);
			jPanel10.add(jLabelPicture, null);
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);

			lblSwitchsetOfControl = new JLabel();
			lblSwitchsetOfControl.setText("Alarm LED indication:");
			lblSwitchsetOfControl.setBounds(new Rectangle(190, 29, 146, 15));
			lblSwitchsetOfControl.setEnabled(false);
			lblSwitchsetOfControl.setVisible(false);
			jPanel10.add(lblSwitchsetOfControl);
			jPanel10.add(getLEDIndicationComboBox());
			jPanel10.add(getLEDIndicationCheckBox());

			lblInvertedOutput = new JLabel();
			lblInvertedOutput.setText("Output direction");
			lblInvertedOutput.setBounds(new Rectangle(24, 179, 127, 15));
			lblInvertedOutput.setVisible(false);
			jPanel10.add(lblInvertedOutput);
			jPanel10.add(getOutputDirectionComboBox());
			jPanel10.add(getOutputDirectionCheckBox());

			jPanel10.add(getStepperMotorStepCheckBox());
			jPanel10.add(getLblStepperMotorStep());
			jPanel10.add(getLblStepperMotorSpeed());
			jPanel10.add(getStepperMotorSpeedCheckBox());
			jPanel10.add(getStepperMotorSteptextField());
			jPanel10.add(getStepperMotorSpeedtextField());

			jPanel10.add(getRMSCurrentComboBox());
			lblRMSCurrentText = new JLabel();
			lblRMSCurrentText.setText("Stepper motor phase current:");
			lblRMSCurrentText.setBounds(new Rectangle(358, 179, 178, 15));
			lblRMSCurrentText.setVisible(false);
			jPanel10.add(lblRMSCurrentText);
			jPanel10.add(getRMSCurrentCheckBox());
			jPanel10.add(getLblHomeRecalTime());
			jPanel10.add(getHomeRecalTimeEditField());
			jPanel10.add(getHomeRecalTimeCheckBox());

			lblControlOutputSetting = new JLabel(); // Label for output setting
			lblControlOutputSetting.setBounds(new Rectangle(190, 328, 165, 15));
			lblControlOutputSetting.setText("Output PWM setting in sec.:");
			lblControlOutputSetting.setVisible(false);
			jPanel10.add(getJTextPaneControlOuputSetting(), null);
			jPanel10.add(getJControlOutputSettingCheckbox(), null);
			jPanel10.add(lblControlOutputSetting, null);
			// Alarm relay function
			lblAlarmRelayFunction = new JLabel();
			lblAlarmRelayFunction.setBounds(new Rectangle(24, 129, 122, 15));
			lblAlarmRelayFunction.setText("Alarm relay function:");
			// Setting High or low alarm
			lblSettingHighOrLowAlarm = new JLabel();
			lblSettingHighOrLowAlarm.setBounds(new Rectangle(23, 29, 113, 15));
			lblSettingHighOrLowAlarm.setText("High or low alarm:"); // Label for
																	// high or
																	// low alarm
			jPanel10.add(lblSettingHighOrLowAlarm, null);
			jPanel10.add(getJComboBoxSettingHighLowAlarm(), null);
			jPanel10.add(getJSettingHighLowAlarmCheckBox(), null);
			// Alarm selection

			jPanel10.add(lblAlarmRelayFunction, null);
			jPanel10.add(getJComboBoxAlarmRelayFunction(), null);
			jPanel10.add(getJAlarmRelayFunctionCheckBox(), null);

			// Hysterese
			lblAlarmHysterese = new JLabel();
			lblAlarmHysterese.setBounds(new Rectangle(23, 79, 142, 15));
			lblAlarmHysterese.setText("Alarm Hysteresis in %:"); // Label for
																// hysterese
			jPanel10.add(lblAlarmHysterese, null);
			jPanel10.add(getjTextPaneAlarmHysterese(), null);
			jPanel10.add(getjAlarmHystereseCheckBox(), null);
			// This label exists only as a local variable, so it cannot be changed once the panel
			// is built.
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetTheConfuguration.setBounds(218, 493, 135, 15);
			jPanel10.add(lblSetTheConfuguration);
			jPanel10.add(getSetConfigOnAdvancedPageButton());
			jPanel10.add(getLblSetsAlsoThe());

			// Stepper motor holding current
			jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
			jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
			lblStepperMotorHoldingCurrent = new JLabel();
			lblStepperMotorHoldingCurrent.setText("Stepper motor holding current:");
			lblStepperMotorHoldingCurrent.setBounds(new Rectangle(24, 179, 146, 15));
			lblStepperMotorHoldingCurrent.setBounds(358, 228, 178, 15);
			lblStepperMotorHoldingCurrent.setVisible(false);
			jPanel10.add(lblStepperMotorHoldingCurrent);

			jPanel10.add(getLblRampFunction());
			jPanel10.add(getRampFunctionTextField());
			jPanel10.add(getRampFunctionCheckBox());
			jPanel10.add(getLblValveOpeningFilter());
			jPanel10.add(getValveFiltertextEditField());
			jPanel10.add(getValveFilterCheckBox());
			jPanel10.add(getBtnShowCurrentConf2());

			// The success label is visible from the start, since it is never hidden here.
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successful");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(218, 561, 200, 25);
			jPanel10.add(UpdateSucces2);

			jPanel10.add(getLblValveClosingFilter());
			jPanel10.add(getValveFilterClosetextEditField());
			jPanel10.add(getValveFilterCloseCheckBox());

			jPanel10.add(getMinimumValveOpeningtextField());
			jPanel10.add(getMinimumValveOpening());

			lblMinimumValveOpening = new JLabel();
			lblMinimumValveOpening.setVisible(false);
			lblMinimumValveOpening.setText("Minimum valve opening in %:");
			lblMinimumValveOpening.setBounds(new Rectangle(23, 79, 142, 15));
			lblMinimumValveOpening.setBounds(190, 229, 165, 15);
			jPanel10.add(lblMinimumValveOpening);

			jPanel10.add(getSensorIDcomboBox());

			sensorIDlabel = new JLabel();
			sensorIDlabel.setVisible(false);
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(781, 501, 135, 15);
			jPanel10.add(sensorIDlabel);
			jPanel10.add(getSensorIDcheckBox());

			jPanel10.add(getMaximumValveOpeningtextField());
			jPanel10.add(getMaximumValveOpening());
			lblMaximumValveOpening = new JLabel();
			lblMaximumValveOpening.setText("Maximum valve opening in %:");
			lblMaximumValveOpening.setBounds(new Rectangle(23, 79, 142, 15));
			lblMaximumValveOpening.setBounds(190, 279, 165, 15);
			lblMaximumValveOpening.setVisible(false);
			jPanel10.add(lblMaximumValveOpening);

			lblmAOrAlarmOutput = new JLabel();
			lblmAOrAlarmOutput.setText("Set mA or digital 2 output:");
			lblmAOrAlarmOutput.setBounds(new Rectangle(23, 29, 113, 15));
			lblmAOrAlarmOutput.setBounds(24, 229, 165, 15);
			lblmAOrAlarmOutput.setEnabled(false);
			lblmAOrAlarmOutput.setVisible(false);
			jPanel10.add(lblmAOrAlarmOutput);
			jPanel10.add(getAnalogOrDigitalComboBox());
			jPanel10.add(getCheckBoxAnalogDigitalOuput());

			// Created here but added to the panel further down, after CurrentSensorID; the order
			// of add calls is the stacking order where components overlap.
			lblDigitalAlarm = new JLabel();
			lblDigitalAlarm.setText("Digital 2 alarm in %:");
			lblDigitalAlarm.setBounds(new Rectangle(23, 29, 113, 15));
			lblDigitalAlarm.setBounds(24, 279, 127, 15);
			lblDigitalAlarm.setEnabled(false);
			lblDigitalAlarm.setVisible(false);

			CurrentSensorID = new JLabel();
			CurrentSensorID.setText("Current sensor ID:");
			CurrentSensorID.setBounds(new Rectangle(588, 432, 142, 15));
			CurrentSensorID.setBounds(781, 550, 206, 15);
			CurrentSensorID.setVisible(false);
			jPanel10.add(CurrentSensorID);

			jPanel10.add(lblDigitalAlarm);
			jPanel10.add(getTextFieldDigitalAlarm());
			jPanel10.add(getCheckBoxDigital2());
			jPanel10.add(getLblDigitalHyst());
			jPanel10.add(getTextFieldDigital2Hyst());
			jPanel10.add(getCheckBoxDigital2Hyst());
			jPanel10.add(getCurrentPCBVersionlabel());
			jPanel10.add(getModbusConnectcomboBox());
			lblConnectionType = new JLabel();
			lblConnectionType.setText("Connection Type:");
			lblConnectionType.setBounds(new Rectangle(24, 129, 122, 15));
			lblConnectionType.setBounds(358, 278, 122, 15);
			lblConnectionType.setVisible(false);
			jPanel10.add(lblConnectionType);
			jPanel10.add(getConnectionTypeCheckBox());

			lblMinAnalogInput = new JLabel("Min. Analog Input:");
			lblMinAnalogInput.setBounds(24, 377, 165, 15);
			jPanel10.add(lblMinAnalogInput);

			textFieldMinAnalogInput = new JTextField();
			textFieldMinAnalogInput.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					// Checked on every key release against the range 0 to 100; the matching
					// checkbox is passed along with the field.
					ValdeZa_2.checkTextbox(textFieldMinAnalogInput, 0.0F, 100.0F, 1, chckbxMinAnalogInput);
				}
			});
			// Starts at 0, the low end of the accepted 0-100 range.
			textFieldMinAnalogInput.setText("0");
			textFieldMinAnalogInput.setBounds(24, 397, 104, 25);
			textFieldMinAnalogInput.setColumns(10);
			jPanel10.add(textFieldMinAnalogInput);

			// The checkbox is created after the key listener above; the listener reads the field
			// only when a key is released, so it is assigned by the time the listener runs.
			chckbxMinAnalogInput = new JCheckBox("");
			chckbxMinAnalogInput.setBounds(134, 398, 25, 25);
			jPanel10.add(chckbxMinAnalogInput);

			lblMaxAnalogInput = new JLabel("Max. Analog Input:");
			lblMaxAnalogInput.setBounds(24, 429, 165, 15);
			jPanel10.add(lblMaxAnalogInput);

			textFieldMaxAnalogInput = new JTextField();
			textFieldMaxAnalogInput.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					// Same check and range as the minimum field, applied to the maximum field and
					// its own checkbox.
					ValdeZa_2.checkTextbox(textFieldMaxAnalogInput, 0.0F, 100.0F, 1, chckbxMaxAnalogInput);
				}
			});
			// Starts at 100, the high end of the accepted 0-100 range.
			textFieldMaxAnalogInput.setText("100");
			textFieldMaxAnalogInput.setColumns(10);
			textFieldMaxAnalogInput.setBounds(24, 449, 104, 25);
			jPanel10.add(textFieldMaxAnalogInput);

			chckbxMaxAnalogInput = new JCheckBox("");
			chckbxMaxAnalogInput.setBounds(134, 450, 25, 25);
			jPanel10.add(chckbxMaxAnalogInput);


			jPanel10.add(getAdvancedSetting());
			// Start 4mA calibrate, 20mA calibrate, Increase/Decrease mA and
			// stop Calibrate
			lblStart4mACal = new JLabel();
			lblStart4mACal.setText("Start 4 mA Calibrate:");
			lblStart4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			lblStart4mACal.setBounds(810, 28, 122, 15);
			jPanel10.add(lblStart4mACal);

			lblStart20mACal = new JLabel();
			lblStart20mACal.setText("Start 20 mA Calibrate:");
			lblStart20mACal.setBounds(new Rectangle(25, 554, 145, 15));
			lblStart20mACal.setBounds(975, 28, 122, 15);
			jPanel10.add(lblStart20mACal);

			lblStopmACalibrate = new JLabel();
			lblStopmACalibrate.setText("Stop mA Calibrate:");
			lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
			lblStopmACalibrate.setBounds(1143, 29, 122, 15);
			jPanel10.add(lblStopmACalibrate);

			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(810, 85, 122, 15);
			jPanel10.add(lblIncreaseMa);

			lblDecreaseMa = new JLabel();
			lblDecreaseMa.setText("Decrease mA:");
			lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblDecreaseMa.setBounds(975, 84, 122, 15);
			jPanel10.add(lblDecreaseMa);

			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(810, 48, 122, 25);
			btnStart4mACal.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The flag is only raised here; the scheduled task started by TimerToDo is
					// what acts on it, so it has to be set before TimerToDo is called.
					start4mACalFunctionSelected = true;
					// The configuration poll and the no-reply timer are stopped first so that they
					// do not run alongside the calibration command.
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// java.util.Timer.cancel() is permanent, so timer5 and timer6 cannot schedule
					// again after this; anything that needs them later must create new Timer
					// objects. Both fields must already be non-null when the button is pressed.
					timer5.cancel();
					timer6.cancel();
					// Every calibration button ends with the same call, TimerToDo(800, 5); only
					// the flag set beforehand tells the five actions apart.
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnStart4mACal);

			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(975, 47, 122, 25);
			btnStart20mACal.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnStart20mACal);

			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(1143, 48, 122, 25);
			btnStopmACal.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnStopmACal);

			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(810, 104, 122, 25);
			btnIncreaseMa.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnIncreaseMa);

			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(975, 103, 122, 25);
			btnDecreaseMa.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnDecreaseMa);

		}
		return jPanel10;
	}
	
	private JPanel getHansenPanel() {
		if (jHansenPanel == null) {
			jHansenPanel = new JPanel();
			jHansenPanel.setLayout(null);
			
			comboBoxHansenProduct = new JComboBox();
			comboBoxHansenProduct.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					boolean trueOrFalse = false;
					
					// removeAllItems in the refrigerant listener fires this listener with an empty
					// list, and this guard skips that case.
					if (comboBoxHansenProduct.getItemCount() != 0) {
						// Only wire products show sensor length, standpipe size and working
						// temperature; probe products derive their length from the product code
						// instead.
						if (comboBoxHansenProduct.getSelectedItem().toString().contains("WIRE")) trueOrFalse = true;
						lblHansenRefrigerant.setVisible(true);
						lblHansenSensorLength.setVisible(trueOrFalse);
						lblHansenStandpipeSize.setVisible(trueOrFalse);
						lblHansenWorkingTemp.setVisible(trueOrFalse);
						
						comboBoxHansenRefrigerant.setVisible(true);
						comboBoxHansenStandpipeSize.setVisible(trueOrFalse);
						textFieldHansenSensorLength.setVisible(trueOrFalse);
						comboBoxHansenWorkingTemp.setVisible(trueOrFalse);
						
						chckbxHansenRefrigerant.setVisible(true);
						chckbxHansenSensorLength.setVisible(trueOrFalse);
						chckbxHansenStandpipeSize.setVisible(trueOrFalse);
						chckbxHansenWorkingTemp.setVisible(trueOrFalse);
						
						// UpdateHansenBoxes set to true lets the lists be refilled without
						// overwriting the configuration fields.
						if (UpdateHansenBoxes == false) {
							
							
							// Reset all comboboxes according to the selected Hansen Product
							// Set Mechanical Type // Wire sensor V2 and
							// HBLT-A3 probe, Probe sensor
							
								String content = comboBoxHansenProduct.getSelectedItem().toString();
								//If user selects custom, move to configuration tab instead
								if (content.contains("CUSTOM")) {
									// Tab index 1 is the configuration tab; returning here leaves
									// all other fields as they are.
									jTabbedPane.setSelectedIndex(1);
									return;
								}
								
								if (content.contains("WIRE")) {
									MechanicalTypecomboBox.setSelectedItem("Wire sensor V2");
								} else if (content.contains("NH3")) {
									MechanicalTypecomboBox.setSelectedItem("HBLT-A3 probe");
								}
								else if (content.contains("CO2") || content.contains("HFC") || content.contains("OIL")) {
									MechanicalTypecomboBox.setSelectedItem("Probe sensor");
								}
								
							// Set Refrigerant Type // same as RefrigerantType
							String ref = comboBoxHansenRefrigerant.getSelectedItem().toString();
							{
								comboBoxRefrigerant.setSelectedItem(ref);
								
								
							}
							
							// Set Measurement length // If wire -> use the saved wire length
							// Else take the length from the last two characters of the product code
							if (content.contains("WIRE")) {
								
								//Restore Saved length
								if (SavedWireLenght != "0") {
									textFieldHansenSensorLength.setText("" + SavedWireLenght);
								}
								else
								{
									textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
								}
								
								
									// The measurement field is synced back so both tabs hold the
									// same value.
									textFieldMeasurementLength.setText(textFieldHansenSensorLength.getText());	
									chckbxHansenSensorLength.setSelected(true);
								
								
							} else {
										
								
								// The last two characters are parsed as the length in metres, e.g.
								// "HT-VLT-C-CO2-17" gives 17 and "HT-VLT-NH3-5" gives "-5"; a code
								// ending in non-digits, such as "Select", makes parseInt throw.
								String lastTwoDigits = content.substring(Math.max(content.length() - 2, 0));
								int length = Integer.parseInt(lastTwoDigits);
								//A single-digit length keeps its dash and parses as a negative number
								if (length < 0) length *= -1;
								// The measurement field holds the length in the unit of the
								// product code times 100, so 17 becomes "1700"; the refrigerant
								// listener divides by 100 to rebuild the code.
								textFieldMeasurementLength.setText(length + "00");
								textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
								chckbxHansenProduct.setSelected(true);
							}
							
							chckbxHansenProduct.setSelected(true);
							chckbxHansenRefrigerant.setSelected(true);
							
						}
						
					}
					
					
					
					
				}
			});
			comboBoxHansenProduct.setBackground(Color.WHITE);
			comboBoxHansenProduct.setModel(new DefaultComboBoxModel(new String[] {"Select", "HT-VLT-C-CO2-13", "HT-VLT-C-CO2-17", "HT-VLT-C-CO2-20", "HT-VLT-WIRE","HT-VLT-WIRE-C","HT-VLT-WIRE-P", "CUSTOM"}));
			comboBoxHansenProduct.setBounds(270, 148, 223, 20);
			jHansenPanel.add(comboBoxHansenProduct);
			
			JLabel lblHansenNewLabel = new JLabel("Select Hansen Product code");
			lblHansenNewLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenNewLabel.setBounds(41, 151, 219, 14);
			jHansenPanel.add(lblHansenNewLabel);
			
			JSeparator separator = new JSeparator();
			separator.setBounds(0, 99, 794, 2);
			jHansenPanel.add(separator);
			
			jHansenPanel.add(getJLabelPicture_1());
			
			chckbxHansenProduct = new JCheckBox("");
			chckbxHansenProduct.setBounds(499, 147, 27, 23);
			jHansenPanel.add(chckbxHansenProduct);
			
			lblHansenRefrigerant = new JLabel("Refrigerant:");
			lblHansenRefrigerant.setVisible(true);
			lblHansenRefrigerant.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenRefrigerant.setBounds(41, 179, 219, 14);
			jHansenPanel.add(lblHansenRefrigerant);
			
			comboBoxHansenRefrigerant = new JComboBox();
			comboBoxHansenRefrigerant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					//Change Available Hansen products in dropdown
					String ref = comboBoxHansenRefrigerant.getSelectedItem().toString();
					// Refrigerant names are reduced to the family used in product codes; HFO
					// models share the HFC codes and water is coded as NH3.
					if (ref.contains("HFC") || ref.contains("HFO")) ref = "HFC";
					if (ref.contains("OIL")) ref = "OIL";
					if (ref.contains("WATER")) ref = "NH3";
										
					// Available standard lengths; the product codes are built from exactly these
					// values.
					int[] lengths = new int[] { 2,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 20, 25, 30 };
					String output = jComboBoxControlOutput.getSelectedItem().toString().toUpperCase();
					String outputCode = "";
					String ControlOrLevel = jComboBoxControlLevelMode.getSelectedItem().toString().toUpperCase();
										
					// An output code is added only in control mode; in level mode outputCode stays
					// empty and the codes read like "HT-VLT-NH3-5".
					if (ControlOrLevel.contains("CONTROL")) {
						if (output.contains("ANALOG"))
							outputCode = "-C";
						if (output.contains("PWM"))
							outputCode = "-P";
						if (output.contains("STEP"))
							outputCode = "-S";
					}

					// Clearing and refilling the product list fires the product listener for each
					// change, which rewrites the configuration fields unless UpdateHansenBoxes is
					// true.
					comboBoxHansenProduct.removeAllItems();
					
					
					// CO2 gets no wire variant, so for CO2 the list holds only probe codes and
					// CUSTOM.
					if (ref.contains("CO2") == false) {
						
						if (ControlOrLevel.contains("CONTROL")) 
							comboBoxHansenProduct.addItem("HT-VLT-WIRE" + outputCode);
						else
							comboBoxHansenProduct.addItem("HT-VLT-WIRE");
					}
					
					// Integer division drops anything below 100, so "1750" yields 17; a
					// non-numeric or empty measurement field throws NumberFormatException here,
					// before the product list is filled again.
					int lengthNum = Integer.parseInt(textFieldMeasurementLength.getText()) / 100;
					
					// This must match one of the strings added below character for character,
					// otherwise setSelectedItem leaves the selection unchanged; a length not in
					// the lengths table, such as 16, finds no match.
					String currentProduct = "HT-VLT" + outputCode + "-" + ref + "-" + lengthNum;
					

					for (Integer length : lengths)
						comboBoxHansenProduct.addItem("HT-VLT" + outputCode + "-" + ref + "-" + length);
					comboBoxHansenProduct.addItem("CUSTOM");
					
					//A probe sensor with NH3 has no standard product code, so suggest CUSTOM
					String mechType = MechanicalTypecomboBox.getSelectedItem().toString().toUpperCase();
					if (mechType.contains("PROBE SENSOR") && ref.contains("NH3"))   currentProduct = "CUSTOM";
					else if (mechType.contains("WIRE")) { }
					
					// SuggestedProduct
					comboBoxHansenProduct.setSelectedItem(currentProduct);

				}
			});
			comboBoxHansenRefrigerant.setVisible(true);
			comboBoxHansenRefrigerant.setModel(new DefaultComboBoxModel(new String[] {"NH3", "CO2", "OIL PAO/MINERAL", "OIL POE/PAG", "HFC R134a", "HFC R507", "HFC R404A", "HFC R407C", "HFC R410A", "HFC R22", "HFO R1234ZE", "HFO R1233ZD"}));
			comboBoxHansenRefrigerant.setBackground(Color.WHITE);
			comboBoxHansenRefrigerant.setBounds(270, 176, 223, 20);
			jHansenPanel.add(comboBoxHansenRefrigerant);
			
			chckbxHansenRefrigerant = new JCheckBox("");
			chckbxHansenRefrigerant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each Hansen checkbox mirrors its counterpart on the configuration tab, which
					// decides what gets written on save.
					checkBoxRefrigerant.setSelected(chckbxHansenRefrigerant.isSelected());
				}
			});
			chckbxHansenRefrigerant.setVisible(true);
			chckbxHansenRefrigerant.setBounds(499, 175, 27, 23);
			jHansenPanel.add(chckbxHansenRefrigerant);
			
			lblHansenSensorLength = new JLabel("Sensor length:");
			lblHansenSensorLength.setVisible(false);
			lblHansenSensorLength.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenSensorLength.setBounds(41, 207, 219, 14);
			jHansenPanel.add(lblHansenSensorLength);
			
			
			chckbxHansenSensorLength = new JCheckBox("");
			chckbxHansenSensorLength.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// This checkbox cannot be cleared; clicking it always keeps the sensor length
					// marked for saving.
					chckbxHansenSensorLength.setSelected(true);
					checkBoxMeasurementLength.setSelected(true);
							
				}
			});
			chckbxHansenSensorLength.setVisible(false);
			chckbxHansenSensorLength.setBounds(499, 203, 27, 23);
			jHansenPanel.add(chckbxHansenSensorLength);
			
			lblHansenStandpipeSize = new JLabel("Standpipe size in inch:");
			lblHansenStandpipeSize.setVisible(false);
			lblHansenStandpipeSize.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenStandpipeSize.setBounds(41, 232, 219, 14);
			jHansenPanel.add(lblHansenStandpipeSize);
			
			comboBoxHansenStandpipeSize = new JComboBox();
			comboBoxHansenStandpipeSize.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StandpipeSizecomboBox.setSelectedItem(comboBoxHansenStandpipeSize.getSelectedItem());
					chckbxHansenStandpipeSize.setSelected(true);
				}
			});
			comboBoxHansenStandpipeSize.setVisible(false);
			comboBoxHansenStandpipeSize.setModel(new DefaultComboBoxModel(new String[] {"DN25 1\"", "DN32 1\u00BC\"", "DN40 1\u00BD\"", "DN50 2\"", "DN65 2\u00BD\"", "DN80 3\"", "DN100 4\""}));
			comboBoxHansenStandpipeSize.setBackground(Color.WHITE);
			comboBoxHansenStandpipeSize.setBounds(270, 229, 223, 20);
			jHansenPanel.add(comboBoxHansenStandpipeSize);
			
			chckbxHansenStandpipeSize = new JCheckBox("");
			chckbxHansenStandpipeSize.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					standpipeSizeCheckBox.setSelected(chckbxHansenStandpipeSize.isSelected());
				}
			});
			chckbxHansenStandpipeSize.setVisible(false);
			chckbxHansenStandpipeSize.setBounds(499, 228, 27, 23);
			jHansenPanel.add(chckbxHansenStandpipeSize);
			
			lblHansenWorkingTemp = new JLabel("Working temp. in degrees:");
			lblHansenWorkingTemp.setVisible(false);
			lblHansenWorkingTemp.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenWorkingTemp.setBounds(41, 257, 219, 14);
			jHansenPanel.add(lblHansenWorkingTemp);
			
			 comboBoxHansenWorkingTemp = new JComboBox();
			 comboBoxHansenWorkingTemp.setModel(new DefaultComboBoxModel(new String[] {"-60 - -40\u00B0C", "-40 - -30\u00B0C", "-30 - -20\u00B0C", "-20 - -10\u00B0C", "-10 - 0\u00B0C", "0 - 10\u00B0C", "10 - 20\u00B0C", "20 - 30\u00B0C", "30 - 40\u00B0C", "40 - 50\u00B0C", "50 - 60\u00B0C", "60 - 70\u00B0C", "70 - 80\u00B0C", "80 - 90\u00B0C", "90 - 100\u00B0C"}));
			comboBoxHansenWorkingTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tempOffsetComboBox.setSelectedItem(comboBoxHansenWorkingTemp.getSelectedItem());
					chckbxHansenWorkingTemp.setSelected(true);
				}
			});
			comboBoxHansenWorkingTemp.setVisible(false);
			comboBoxHansenWorkingTemp.setBackground(Color.WHITE);
			comboBoxHansenWorkingTemp.setBounds(270, 254, 223, 20);
			jHansenPanel.add(comboBoxHansenWorkingTemp);
			
			 chckbxHansenWorkingTemp = new JCheckBox("");
			chckbxHansenWorkingTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tempOffsetCheckBox.setSelected(chckbxHansenWorkingTemp.isSelected());
				}
			});
			chckbxHansenWorkingTemp.setVisible(false);
			chckbxHansenWorkingTemp.setBounds(499, 253, 27, 23);
			jHansenPanel.add(chckbxHansenWorkingTemp);
			
			textFieldHansenSensorLength = new JTextField();
			textFieldHansenSensorLength.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {	
					
					// Edits are copied only while the field is shown, which is only for wire
					// products, and the text is kept so it can be restored after switching
					// product.
					if (textFieldHansenSensorLength.isVisible()) {																						
						textFieldMeasurementLength.setText(textFieldHansenSensorLength.getText());
						chckbxHansenSensorLength.setSelected(true);
						SavedWireLenght = textFieldHansenSensorLength.getText();
					}									
				}
				
			});
			textFieldHansenSensorLength.setVisible(false);
			textFieldHansenSensorLength.setBounds(270, 204, 223, 20);
			textFieldHansenSensorLength.setColumns(10);
			jHansenPanel.add(textFieldHansenSensorLength);
			
			btnHansenSaveButton = new JButton("Save To Sensor");
			btnHansenSaveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// All options are cleared first so only the fields below are written; control
					// output is added only with administrator rights.
					AllCheckBoxes(false);
					//Enable save options					
					MechanicalTypeCheckBox.setSelected(true);MechanicalTypeFunctionSelected = true;
					checkBoxRefrigerant.setSelected(true);RefrigerantFunctionSelected  = true;
					checkBoxMeasurementLength.setSelected(true);MeasurementLengthFunctionSelected = true;
					standpipeSizeCheckBox.setSelected(true);StandPipeSizeSelected = true;
					tempOffsetCheckBox.setSelected(true);tempOffsetFunctionSelected = true;
					jControlLevelModeCheckbox.setSelected(true);ControlLevelModeSelected = true;
					
					if (administratorRights) {
						jControlOutputCheckbox.setSelected(true);ControlOuputSettingSelected = true;
					}
					
										
					//Call save function based on selections
					SaveButtonPressed();
				}
			});
			btnHansenSaveButton.setBounds(532, 147, 147, 23);
			jHansenPanel.add(btnHansenSaveButton);
			
			lblHansenReadText = new JLabel("Read configuration is successful");
			lblHansenReadText.setBounds(270, 123, 223, 14);
			jHansenPanel.add(lblHansenReadText);
		}
		return jHansenPanel;
	}
        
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

	/**
	 * Builds the main settings panel once and returns the same instance on every later call. Every
	 * child is placed with absolute bounds because the layout is null, so moving one control means
	 * editing its coordinates and those of any control placed relative to it.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {

			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(796, 375, 145, 15);
			TemperatureCal.setText("Temperature cal. value:");

			// The success message is placed near the top of the panel in dark green.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(257, 14, 200, 25);
			UpdateSucces.setText("Read configuration is successful");
			UpdateSucces.setForeground(Color.GREEN.darker());

			lblHansenReadText.setText("Read configuration is successful");
			UpdateSucces.setForeground(Color.GREEN.darker());

			lblCOMNegValue = new JLabel();
			lblCOMNegValue.setBounds(795, 50, 145, 25);
			lblCOMNegValue.setText("Compensation neg. value:");

			lblCOMPosValue = new JLabel();
			lblCOMPosValue.setBounds(795, 75, 145, 25);
			lblCOMPosValue.setText("Compensation pos. value:");

			lblControlLevelMode = new JLabel();
			lblControlLevelMode.setBounds(25, 132, 127, 15);
			lblControlLevelMode.setText("Control/Level mode:");

			lblRunInSignal = new JLabel();
			lblRunInSignal.setBounds(190, 182, 92, 15);
			lblRunInSignal.setText("Run in signal:");

			// The text "-.-.-" stands until a version is read from the sensor.
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(257, 72, 165, 15);
			SoftwareVersion.setText("Sensor SW version: -.-.-");

			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(588, 495, 165, 15);
			SetDefaultConfiguration.setText("Reset data to default:");

			lblFilterFunctionConstant = new JLabel();
			lblFilterFunctionConstant.setBounds(190, 132, 142, 15);
			lblFilterFunctionConstant.setText("Filter Time:");

			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(588, 432, 142, 15);
			SetConfiguration.setText("Set the configuration:");

			lblCalibrationFunction = new JLabel();
			lblCalibrationFunction.setBounds(190, 232, 150, 15);
			lblCalibrationFunction.setText("Zero & span cal. function:");

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(544, 14, 242, 58);

			// Clicking the logo opens the web site in the default browser
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					// Desktop.getDesktop throws an UnsupportedOperationException on platforms
					// without desktop support; that exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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
			lblAlarmSetting = new JLabel();
			lblAlarmSetting.setBounds(190, 282, 122, 15);
			lblAlarmSetting.setText("Alarm setting in %:");

			lblAlarmDelay = new JLabel();
			lblAlarmDelay.setBounds(190, 332, 135, 15);
			lblAlarmDelay.setText("Alarm Delay in sec.:");

			lblPBand = new JLabel();
			lblPBand.setBounds(25, 232, 79, 15);
			lblPBand.setText("P-band in %:");

			lblSettingRequiredLevel = new JLabel();
			lblSettingRequiredLevel.setBounds(25, 182, 113, 15);
			lblSettingRequiredLevel.setText("Setpoint level in %:");

			ControlOutput = new JLabel();
			ControlOutput.setBounds(795, 150, 146, 25);
			ControlOutput.setText("Setting of Control Output:");

			jPanel6 = new JPanel();

			// With a null layout each component shows only where its own setBounds puts it; a
			// component added without bounds has zero size and stays invisible.
			jPanel6.setLayout(null);

			jPanel6.add(getComboBoxSelectUnits());
			jPanel6.add(getJTextPaneSettingRequiredLevel());

			jPanel6.add(ControlOutput);
			jPanel6.add(getJButton3());
			jPanel6.add(getJTextPanePBand());
			jPanel6.add(getJComboBoxControlOutput());
			jPanel6.add(getJControlOutputCheckbox());
			jPanel6.add(lblSettingRequiredLevel);
			jPanel6.add(lblAlarmSetting);
			jPanel6.add(lblAlarmDelay);
			jPanel6.add(lblPBand);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjTextPaneAlarmDelay());
			jPanel6.add(getJTextPaneAlarmSetting());
			jPanel6.add(getJSettingRequiredLevelCheckBox());
			jPanel6.add(getjAlarmDelayCheckBox());
			jPanel6.add(getjPBandCheckBox());
			jPanel6.add(getjAlarmSettingCheckBox());
			jPanel6.add(jLabelPicture);
			jPanel6.add(lblCalibrationFunction);
			jPanel6.add(getJComboBoxCalibrationFunction());
			jPanel6.add(getJCalibrationFunctionCheckBox());
			jPanel6.add(getJTextPane());
			jPanel6.add(getJPanelText());
			jPanel6.add(SetConfiguration);

			jPanel6.add(lblFilterFunctionConstant);
			jPanel6.add(getJTextPaneFilterFunctionConstant());
			jPanel6.add(getJFilterFunctionConstantCheckBox());
			jPanel6.add(SetDefaultConfiguration);
			jPanel6.add(getJButtonSetToDeafault());
			jPanel6.add(SoftwareVersion);

			jPanel6.add(lblRunInSignal);
			jPanel6.add(lblControlLevelMode);

			jPanel6.add(getJRunInSignalCheckbox());
			jPanel6.add(getJControlLevelModeCheckbox());

			jPanel6.add(getJComboBoxRunInSignal());
			jPanel6.add(getJComboBoxControlLevelMode());

			jPanel6.add(getJTextPaneCOMPosValue());
			jPanel6.add(getJTextPaneCOMNegValue());
			jPanel6.add(getJCOMPosValueCheckbox());
			jPanel6.add(getJCOMNegValueCheckbox());
			jPanel6.add(lblCOMPosValue);
			jPanel6.add(lblCOMNegValue);

			jPanel6.add(UpdateSucces);

			jPanel6.add(TemperatureCal);

			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());

			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getOutputRangeComboBox());
			jPanel6.add(getOutputRangeCheckBox());

			// The output range, refrigerant, sensor length, mechanical type, standpipe size,
			// offset and working temperature labels start hidden and are meant to be shown only
			// when their sensor options apply.
			OutputRangeTextLabel = new JLabel();
			OutputRangeTextLabel.setBounds(795, 125, 122, 25);
			OutputRangeTextLabel.setText("Setting output range:");
			OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);

			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getComboBoxRefrigerant());

			lbltextRefrigerant = new JLabel();
			lbltextRefrigerant.setBounds(352, 181, 88, 15);
			lbltextRefrigerant.setText("Refrigerant:");
			lbltextRefrigerant.setVisible(false);
			jPanel6.add(lbltextRefrigerant);

			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setBounds(352, 232, 165, 15);
			TextMeasurementLength.setText("Sensor length:");
			TextMeasurementLength.setVisible(false);
			jPanel6.add(TextMeasurementLength);

			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getOffsetCalibrateText());

			lblsensorMechanicaltype = new JLabel();
			lblsensorMechanicaltype.setBounds(352, 131, 135, 15);
			lblsensorMechanicaltype.setText("Select mechanical type:");
			lblsensorMechanicaltype.setVisible(false);
			jPanel6.add(lblsensorMechanicaltype);

			jPanel6.add(getMechanicalTypecomboBox());
			jPanel6.add(getMechanicalTypeCheckBox());

			MeasuringPiperSize = new JLabel();
			MeasuringPiperSize.setBounds(352, 281, 135, 15);
			MeasuringPiperSize.setText("Standpipe size in inch:");
			MeasuringPiperSize.setVisible(false);
			jPanel6.add(MeasuringPiperSize);

			jPanel6.add(getStandpipeSizecomboBox());
			jPanel6.add(getStandpipeSizeCheckBox());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());

			lblOffsetLength = new JLabel();
			lblOffsetLength.setBounds(190, 382, 155, 15);
			lblOffsetLength.setText("Offset max level in mm:");
			lblOffsetLength.setVisible(false);
			jPanel6.add(lblOffsetLength);
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());

			lblOffsetLengthMinimum = new JLabel();
			lblOffsetLengthMinimum.setBounds(190, 432, 165, 15);
			lblOffsetLengthMinimum.setText("Offset min level in mm:");
			lblOffsetLengthMinimum.setVisible(false);
			jPanel6.add(lblOffsetLengthMinimum);
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());

			jPanel6.add(getTempOffsetComboBox());

			workingtemplabel = new JLabel();
			workingtemplabel.setBounds(352, 332, 186, 15);
			workingtemplabel.setText("Working temp. in degrees:");
			workingtemplabel.setVisible(false);
			jPanel6.add(workingtemplabel);

			jPanel6.add(getSelectTempCompensate());
			jPanel6.add(getSelectTempCompComboBox());
			jPanel6.add(getSelectTempCompCheckBox());
			jPanel6.add(getTempOffsetCheckBox());

			jPanel6.add(getJTextPaneIFactor());
			jPanel6.add(getLblIFactor());
			jPanel6.add(getJIFactorCheckBox());

			lblWireWValue = new JLabel("Plumb Value");
			lblWireWValue.setBounds(795, 100, 146, 25);
			lblWireWValue.setVisible(false);
			jPanel6.add(lblWireWValue);

			textFieldWireWValue = new JTextField();
			textFieldWireWValue.setBounds(948, 100, 123, 25);
			textFieldWireWValue.setVisible(false);
			textFieldWireWValue.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event) {
					// Accepts 0 to 1000 with two decimals, such as 12.50, and the checker marks
					// the matching check box when the value is accepted.
					int decimals = 2;

					ValdeZa_2.checkTextbox(textFieldWireWValue, 0, 1000, decimals,
							chckbxWireWValue);

				}
			});

			textFieldWireWValue.setColumns(10);
			jPanel6.add(textFieldWireWValue);

			chckbxWireWValue = new JCheckBox("");
			// The check box is placed 125 pixels right of the text field at the same height, which
			// is 948 + 125 = 1073, in line with the other check box columns.
			chckbxWireWValue.setBounds(textFieldWireWValue.getX() + 125,
					textFieldWireWValue.getY(), 25, 25);
			chckbxWireWValue.setVisible(false);
			jPanel6.add(chckbxWireWValue);

			jPanel6.add(getJHBLCSettings());

			jPanel6.add(getComboBoxHfOrLf());
			jPanel6.add(getLblHfOrLf());
			jPanel6.add(getChckbxHfOrLf());

			// The admin panel is only 15 pixels high, so at first it shows little more than its
			// titled border.
			adminPanel = new JPanel();
			adminPanel.setBounds(796, 14, 483, 15);
			adminPanel.setLayout(new GridBagLayout());

			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,
					"Admin Settings:");
			adminPanel.setBorder(titled);

			jPanel6.add(adminPanel);

			// These labels show the state of the last reply from the sensor; the button handlers
			// set the status text back to "-" while a request is pending.
			lblNewLabel = new JLabel("Data recieved: ");
			lblNewLabel.setFont(new Font("Tahoma", Font.PLAIN, 16));
			lblNewLabel.setBounds(834, 475, 122, 16);
			jPanel6.add(lblNewLabel);

			lblDataStatus = new JLabel("--");
			lblDataStatus.setFont(new Font("Tahoma", Font.PLAIN, 16));
			lblDataStatus.setBounds(944, 475, 251, 16);
			jPanel6.add(lblDataStatus);

			// The zero, span, measurement, PT1000, internal temperature and analog input fields
			// have no key check or check box, and they are used for showing values.
			textFieldZeroBasic = new JTextField();
			textFieldZeroBasic.setBounds(915, 515, 103, 31);
			jPanel6.add(textFieldZeroBasic);
			textFieldZeroBasic.setColumns(10);

			lblZeroBasic = new JLabel("Zero:");
			lblZeroBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblZeroBasic.setBounds(806, 528, 109, 14);
			jPanel6.add(lblZeroBasic);

			jPanel6.add(getLblSpanBasic());
			jPanel6.add(getTextFieldSpanBasic());
			jPanel6.add(getLblMeasurement());
			jPanel6.add(getTextFieldMeasurementBasic());
			jPanel6.add(getLblPt());
			jPanel6.add(getTextFieldPt1000Basic());
			jPanel6.add(getLblInternalTempBasic());
			jPanel6.add(getTextFieldInternalTemp());
			jPanel6.add(getLblPT1000Cal());

			btnSetPt1000Cal = new JButton();
			btnSetPt1000Cal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// The status label is reset to "-" so that a reply arriving after the
					// calibration can be told apart from one shown before it.
					lblDataStatus.setText("-");
					// This flag tells the scheduled task that the PT1000 temperature calibration
					// was requested rather than a normal read or write.
					TempPT1000CalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// Both PT1000 and 500 pF calibration buttons stop the configuration polling,
					// the no-reply timer and both periodic timers before scheduling new work, so
					// no earlier request overlaps the calibration request that follows.
					timer5.cancel();
					timer6.cancel();
					// Schedules the next step with a delay of 800 and the code 5; the 500 pF
					// button uses the same values and differs only in the flag it sets first.
					TimerToDo(800, 5);
				}
			});
			btnSetPt1000Cal.setText("PT1000 CAL.");

			btnSetPt1000Cal.setBounds(949, 425, 122, 25);
			jPanel6.add(btnSetPt1000Cal);

			textFieldHeaterSetPoint = new JTextField();
			textFieldHeaterSetPoint.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event) {
					// The heater set point takes whole numbers from 0 to 30 only, so an entry like
					// 12.5 fails the decimals check.
					int decimals = 0;

					ValdeZa_2.checkTextbox(textFieldHeaterSetPoint, 0, 30, decimals,
							chckbxHeaterSetpoint);

				}
			});
			textFieldHeaterSetPoint.setBounds(948, 200, 123, 25);
			jPanel6.add(textFieldHeaterSetPoint);
			textFieldHeaterSetPoint.setColumns(10);

			chckbxHeaterSetpoint = new JCheckBox("");
			// Each value field has a check box to its right, at about x 1073, that marks whether
			// the value is to be sent.
			chckbxHeaterSetpoint.setBounds(1074, 200, 25, 25);
			jPanel6.add(chckbxHeaterSetpoint);

			lblHeaterSetPoint = new JLabel("Heater Set Point");
			lblHeaterSetPoint.setBounds(793, 200, 148, 25);
			jPanel6.add(lblHeaterSetPoint);

			chckbxTempCompB = new JCheckBox("");
			chckbxTempCompB.setEnabled(false);
			chckbxTempCompB.setBounds(1073, 250, 25, 25);
			jPanel6.add(chckbxTempCompB);

			lblTempCompA = new JLabel("External Temp Comp A");
			lblTempCompA.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblTempCompA.setEnabled(true);
			lblTempCompA.setBounds(795, 225, 122, 25);
			jPanel6.add(lblTempCompA);

			lblTempCompB = new JLabel("External Temp Comp B");
			lblTempCompB.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblTempCompB.setBounds(795, 250, 155, 25);
			jPanel6.add(lblTempCompB);

			textFieldTempCompB = new JTextField();
			textFieldTempCompB.setToolTipText(MultiLineTooltips
					.getTempCompToolTip());
			// Temperature compensation B, its check box, field A and the on/off controls start
			// disabled; something else must enable them before the user can edit these values.
			textFieldTempCompB.setEnabled(false);
			textFieldTempCompB.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Both external temperature compensation fields take -30 to 30 with two
					// decimals, for example -4.25.
					int decimals = 2;

					ValdeZa_2.checkTextbox(textFieldTempCompB, -30, 30, decimals,
							chckbxTempCompB);

				}
			});
			// The text starts at "0" so the disabled field still shows a value inside the -30 to
			// 30 range.
			textFieldTempCompB.setText("0");
			textFieldTempCompB.setColumns(10);
			textFieldTempCompB.setBounds(948, 250, 123, 25);
			jPanel6.add(textFieldTempCompB);

			textFieldTempCompA = new JTextField();
			textFieldTempCompA.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});
			textFieldTempCompA.setToolTipText(MultiLineTooltips
					.getTempCompToolTip());
			textFieldTempCompA.setEnabled(false);
			textFieldTempCompA.setText("0");
			textFieldTempCompA.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event) {
					int decimals = 2;
					ValdeZa_2.checkTextbox(textFieldTempCompA, -30, 30, decimals,
							chckbxTempCompA);
				}
			});
			textFieldTempCompA.setBounds(948, 225, 123, 25);
			jPanel6.add(textFieldTempCompA);
			textFieldTempCompA.setColumns(10);

			chckbxTempCompA = new JCheckBox("");
			chckbxTempCompA.setEnabled(false);
			chckbxTempCompA.setBounds(1073, 225, 25, 25);
			jPanel6.add(chckbxTempCompA);

			btnPfCal = new JButton();
			btnPfCal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					lblDataStatus.setText("-");
					// This flag marks the scheduled task as the offset calibration for the maximum
					// level, in place of the PT1000 calibration.
					offsetCalibrateMaxFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			btnPfCal.setText("500 pF cal.");
			btnPfCal.setBounds(1073, 400, 122, 25);
			jPanel6.add(btnPfCal);

			// Saving and loading settings files go through SaveSettings and LoadSettings; these
			// buttons only start those calls.
			JButton btnFileSaveBasic = new JButton("Save settings file",
					Graphics.SaveImage);
			btnFileSaveBasic.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SaveSettings();
				}
			});
			btnFileSaveBasic.setBounds(new Rectangle(24, 518, 165, 35));
			// This second setBounds call replaces the one above, so the button sits at 1104, 50.
			btnFileSaveBasic.setBounds(1104, 50, 165, 35);
			jPanel6.add(btnFileSaveBasic);

			JButton btnFileLoadBasic = new JButton("Load settings file",
					Graphics.OpenImage);
			btnFileLoadBasic.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					LoadSettings();
				}
			});
			btnFileLoadBasic.setBounds(new Rectangle(24, 585, 165, 35));
			// This second setBounds call replaces the one above, so the button sits at 1104, 117.
			btnFileLoadBasic.setBounds(1104, 117, 165, 35);
			jPanel6.add(btnFileLoadBasic);

			lblRemoteSetpointBasic = new JLabel("Analog In:");
			lblRemoteSetpointBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblRemoteSetpointBasic.setBounds(1019, 578, 79, 31);
			jPanel6.add(lblRemoteSetpointBasic);

			textFieldRemoteSetpointBasic = new JTextField();
			textFieldRemoteSetpointBasic.setColumns(10);
			textFieldRemoteSetpointBasic.setBounds(1105, 578, 103, 31);
			jPanel6.add(textFieldRemoteSetpointBasic);

			JLabel lblTempCompOnOff = new JLabel("Temp Comp:");
			lblTempCompOnOff.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblTempCompOnOff.setBounds(795, 278, 161, 25);
			jPanel6.add(lblTempCompOnOff);

			chckbxTempCompOnOff = new JCheckBox("");
			chckbxTempCompOnOff.setEnabled(false);
			chckbxTempCompOnOff.setBounds(1073, 278, 25, 25);
			jPanel6.add(chckbxTempCompOnOff);

			comboBoxTempCompOnOff = new JComboBox<String>();
			comboBoxTempCompOnOff.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Any change in the selection, including one made by code, ticks the check box
					// so that the on/off value is included when settings are sent.
					chckbxTempCompOnOff.setSelected(true);
				}
			});
			comboBoxTempCompOnOff.setEnabled(false);
			// Item order makes index 0 "OFF" and index 1 "ON"; code that reads the selected index
			// depends on this order.
			comboBoxTempCompOnOff.addItem("OFF");
			comboBoxTempCompOnOff.addItem("ON");
			comboBoxTempCompOnOff.setBounds(948, 275, 123, 25);
			jPanel6.add(comboBoxTempCompOnOff);

		}
		// Returns the same panel on every call after the first; the components above are made only
		// once.
		return jPanel6;

	}

	void PlumbCalculator() {

		// The calculator is only enabled for supported PCB/software versions (or when simulating)
		// and for the "Wire sensor V2" mechanical type

		boolean Calculator_setting = false;

		if (((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73))
				|| ((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22))
				|| (((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16))
				|| simulateRights) {

			if (MechanicalTypecomboBox.getSelectedItem() == "Wire sensor V2") {

				{
					Calculator_setting = true;
					float SuperheatSetpoint = 0;
					int PlumbSize;
					String PlumbSizeString = StandpipeSizecomboBox.getSelectedItem().toString();

					// Only the first five characters of the selected standpipe size are read, and
					// then every non-digit is removed, so the size number must sit in that prefix.
					// A shorter item throws StringIndexOutOfBoundsException, and a prefix with no
					// digits makes parseInt throw NumberFormatException.
					PlumbSizeString = PlumbSizeString.substring(0, 5);
					PlumbSizeString = PlumbSizeString.replaceAll("[^0-9]", "");

					PlumbSize = Integer.parseInt(PlumbSizeString);

					if ((SelectedRefrigerantType == 0) || (SelectedRefrigerantType == 11)) {
						// Example: a plumb size of 100 gives 95 - 15 = 80 before the temperature
						// offset is applied.
						SuperheatSetpoint = 95.0F - (0.15F * PlumbSize);

						float Offset = ValdeZa_2.temperatureOffsetCalculator(SelectedtempOffsetRange);
						// The offset is applied as a fraction of the setpoint. For example, an
						// offset of 0.1 turns 80 into 72.
						SuperheatSetpoint = SuperheatSetpoint - (Offset * SuperheatSetpoint);
						// Truncate to one decimal
						SuperheatSetpoint = (int) (SuperheatSetpoint * 10);
						SuperheatSetpoint = (float) SuperheatSetpoint / 10;

						if ((((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16))
								&& (comboBoxHfOrLf.getSelectedItem() == "LF")) {
							// The LF factor is applied after the truncation, so the result can
							// carry more than one decimal until the "%.1f" format below rounds it.
							SuperheatSetpoint = SuperheatSetpoint * 0.84F; // LF
						}

					} else if ((SelectedRefrigerantType >= 3) && (SelectedRefrigerantType <= 9)) {
						// For refrigerant types 3 to 9 the setpoint is zero. Any other type that
						// is not 0 or 11 also keeps the initial zero.
						SuperheatSetpoint = 0;
					}

					// Locale.US keeps a dot as the decimal separator whatever the default locale
					// is.
					String stringFormat = String.format(Locale.US, "%.1f", SuperheatSetpoint);
					textFieldWireWValue.setText(stringFormat);
				}
			} else {
				textFieldWireWValue.setText("0");
			}

		}

		// The checkbox is selected even when the calculator is disabled. In that case, and when
		// the version check fails, the text field keeps its previous value.
		chckbxWireWValue.setSelected(true);
		textFieldWireWValue.setEnabled(Calculator_setting);
		chckbxWireWValue.setEnabled(Calculator_setting);
		if (administratorRights) {
		}
	}

	private JTextField getJTextPaneSettingRequiredLevel() {
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(25, 202, 104, 25);

			jTextPaneSettingRequiredLevel.setText("35");
			jTextPaneSettingRequiredLevel.setToolTipText(
					"<html> Here you type the setpoint for the control. It is also  <br> possible to change this setpoint using remote setpoint   </html>");

			// Any edit to the setpoint marks it as selected and drops the loaded setting file, so
			// the file name display is reset.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});

		}
		return jTextPaneSettingRequiredLevel;
	}
	/**
	 * Builds one configuration frame in serialMsg. The layout is: 0x02 start byte, sensor ID as
	 * LSB then MSB, a payload length byte, then payload entries, then a 16-bit checksum as LSB
	 * then MSB. Each payload entry is an ID byte followed by 0, 1 or 2 value bytes. If any check
	 * sets optionFail, the checksum is not added, nothing is written to the port, and the
	 * configuration timer is restarted instead. Numeric fields are parsed up front, so a
	 * non-numeric entry in any of them throws NumberFormatException before anything is built, even
	 * if its checkbox is off.
	 */
	private void SendSetConfiguration() {
		
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(), 10);
		int ifactor = Integer.parseInt(jTextPaneIFactor.getText(), 10);
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(), 10);
		int AlarmHysterese = Integer.parseInt(jTextPaneAlarmHysterese.getText(), 10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int ControlOutputSettingConstant = Integer.parseInt(jTextPaneControlOuputSetting.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(), 10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(), 10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(), 10);
		String RampFunctionconfString = RampFunctionTextField.getText(); 
		float RampFunctionconfFloat=Float.valueOf(RampFunctionconfString);
		String ValveFunctionString = ValveFiltertextEditField.getText(); 
		float ValveFunctionFloat=Float.valueOf(ValveFunctionString);
		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText(); 
		float ValveCloseFunctionFloat=Float.valueOf(ValveCloseFunctionString);
		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(), 10);
		int AnalogDigitalHyst = Integer.parseInt(textFieldDigital2Hyst.getText(), 10);
		int AnalogDigitalSetpoint = Integer.parseInt(textFieldDigitalAlarm.getText(), 10);
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		float ZeroCalibrationValueFloat = 0;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;
		int SpanCalibrationValue = 0;
		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;
		boolean MakezeroAndSpancalculation = false;
		
		// "--" marks a calibration field with no value. It is left at 0 rather than parsed, since
		// parsing "--" would throw.
		if (textFieldZeroCal.getText().compareTo("--") != 0) {
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
		}
		if (textFieldSPANCal.getText().compareTo("--") != 0) {
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
		}
		// Old software versions use a resolution of 0.01, newer ones 0.1
		if ((versionNumberAfter23042012Year < 13) && 
				((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) && 
				(versionNumberAfter15012013Year < 13) && 
				((versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Month < 1)) && 
				(versionNumberAfter13012014Year < 15) && 
				(versionNumberAfter22052015Year < 16) &&
				(versionNumberAfter06062016Year < 16) &&
				((versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Month < 9)) &&
				(versionNumberAfter15092017Year < 18) &&
				((versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Month < 4)) &&
				(versionNumberAfter23042018Year < 18) &&
				(versionNumberAfter08012019Year < 19) &&
				((versionNumberAfter22052015Year < 15) || (versionNumberAfter22052015Month < 5))) {
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 100);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 100);
		} else {
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 10);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 10);
		}
		
		// serialMsg[3] is left open here and filled with payloadlength just before the checksum is
		// computed.
		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) mySensorId;
		serialMsg[2] = (byte) (mySensorId >> 8);
		// i starts at 3 and every write pre-increments it, so the first payload byte lands at
		// index 4. After each write, i always points at the last byte written.
		int i = 3;
		int checksum = 0;
		// payloadlength counts only the payload bytes, including each entry's ID byte. Every block
		// below must add exactly the number of bytes it writes, or both the length byte and the
		// checksum range go wrong.
		this.payloadlength = 0;
		boolean optionFail = false;
		// The first four branches are one-shot commands. Each sends only its own entry, skips
		// every regular setting, and clears its own request flag so the next send goes back to
		// normal configuration.
		if (SendHBDXZeroAndSpanCalibrationValues) {
			// The zero button takes the live measurement as the zero value. It always scales by
			// 10, whatever resolution the version check chose above.
			if (ZeroButtonPressed) {
				ZeroCalibrationValue = (int) (ActualMeasurementFloat * 10);
				ZeroButtonPressed = false;
			}

			this.payloadlength += 3;
			// Two-byte values go LSB first. (byte) keeps the low 8 bits, so values outside
			// 0..65535 wrap. Example: 70000 is sent as 4464.
			serialMsg[++i] = (byte) 0x31; // Zero calibration value
			serialMsg[++i] = (byte) ZeroCalibrationValue;
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x32; // SPAN calibration value
			serialMsg[++i] = (byte) SpanCalibrationValue;
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
			SendHBDXZeroAndSpanCalibrationValues = false;
			// Once sent, the zero/span controls are reset and locked, so the values are not resent
			// until the user opts in again.
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		} else if (SendMaxCalPercent) {
			SendMaxCalPercent = false;
			this.payloadlength += 3;
			// 0x39 with sub-byte 0x01 carries the max-calibration percent. The same ID with
			// sub-byte 0x00 starts an HBDX calibration.
			serialMsg[++i] = (byte)0x39;
			serialMsg[++i] = (byte)0x01;
			serialMsg[++i] = (byte) MaxCalPercentValue;
		} else if (StartHBDXCalibration) {
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x39;
			serialMsg[++i] = (byte) 0x00;
			serialMsg[++i] = (byte) this.StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;			
		} else if (SimulateRunIn) {
			this.payloadlength += 2;
			serialMsg[++i] = (byte) 0x69; // Simulate Run In
			serialMsg[++i] = (byte) this.SimulateRunInActive;
			SimulateRunIn = false;
		} else {
			// Single-byte settings are cast with (byte), so only 0..255 reaches the device.
			// Example: 300 arrives as 44.
			if (SettingRequiredLevelSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x00; // setpoint
				serialMsg[++i] = (byte) settingRequiredLevel; // setpoint
			}
			if (jPBandCheckBox.isSelected()) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x01; // P band
				serialMsg[++i] = (byte) PBand; // P band
			}
			if (AlarmSettingsSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x02; // Alarm Setting
				serialMsg[++i] = (byte) AlarmSetting; // Alarm Setting
			}
			if (AlarmHystereseSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x03; // Alarm hysterese
				serialMsg[++i] = (byte) AlarmHysterese; // Alarm hysterese
			}
			if (AlarmDelaySeleceted) {
				// Alarm delay is the one alarm field sent as two bytes. That is why this block
				// adds 3 rather than 2 to payloadlength.
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x04; // Alarm delay
				serialMsg[++i] = (byte) AlarmDelay; // Alarm delay
				serialMsg[++i] = (byte) (AlarmDelay >> 8);
			}
			if (FilterFunctionConstSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x05; // Filter function constant
				serialMsg[++i] = (byte) FilterFunctionConstant; // Filter function constant
			}
			if (CalibrationFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x06; // Calibration function
				if (SelectedCalibrationFunction) // Calibration function
					serialMsg[++i] = (byte) 0x01; // Calibration function
				else
					serialMsg[++i] = (byte) 0x00; // Calibration function
			}
			if (AlarmRelayFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x07; // Alarm Relay function
				if (SelectedAlarmRelayFunction) // Alarm Relay function
					serialMsg[++i] = (byte) 0x01; // Alarm Relay function
				else
					serialMsg[++i] = (byte) 0x00; // Alarm Relay function
			}
			if (ControlOutputSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x08; // Control output
				// Values other than 0..4 write no value byte, even though payloadlength was
				// already increased by 2.
				if (SelectedControlOutput == 1) // Control output
					serialMsg[++i] = (byte) 0x01; // Control output
				else if (SelectedControlOutput == 0) // Control output
					serialMsg[++i] = (byte) 0x00; // Control output	
				else if (SelectedControlOutput == 2) // Control output
					serialMsg[++i] = (byte) 0x02; // Control output	
				else if (SelectedControlOutput == 3) // Control output
					serialMsg[++i] = (byte) 0x03; // Control output	
				else if (SelectedControlOutput == 4) // Control output
					serialMsg[++i] = (byte) 0x04; // Control output
			}
			if (ControlOuputSettingSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x09; // Control outpup setting
				serialMsg[++i] = (byte) ControlOutputSettingConstant; // Control outpup setting
			}
			if (RunInSignalSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0A; // Run in signal
				if (SelectedRunInSignal) // Run in signal
					serialMsg[++i] = (byte) 0x01; // Run in signal
				else
					serialMsg[++i] = (byte) 0x00; // Run in signal
			}
			if (ControlLevelModeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0B; // Control level mode
				if (SelectedControlLevelMode) {
					serialMsg[++i] = (byte) 0x01; // Control level mode
					// On newer firmware, switching control level mode forces COM start values of
					// 80 (positive) and 20 (negative). Any user-entered values are overwritten for
					// this send.
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5)))
							) {
						COMPositiveVal = 80;
						COMNegativeVal = 20;
						// If the user had not selected a COM value, the flag is turned on for this
						// frame only. The automatic... marker lets the 0x14/0x15 blocks below
						// clear it again after writing.
						if (!COMPosValueSeleceted) {
							COMPosValueSeleceted = true;
							automaticComPosValueSet = true;
						}
						if (!COMNegValueSeleceted) {
							COMNegValueSeleceted = true;
							automaticComNegValueSet = true;
						}
					}
				} else {
					serialMsg[++i] = (byte) 0x00; // Control level mode
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5)))
							) {
						COMPositiveVal = 80;
						COMNegativeVal = 20;
						if (!COMPosValueSeleceted) {
							COMPosValueSeleceted = true;
							automaticComPosValueSet = true;
						}
						if (!COMNegValueSeleceted) {
							COMNegValueSeleceted = true;
							automaticComNegValueSet = true;
						}
					}
				}
			}
			if (SettingHighLowAlarmSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0C; // High low alarm
				if (SelectedHighLowAlarm) { // High low alarm
					serialMsg[++i] = (byte) 0x01; // High low alarm
				} else {
					serialMsg[++i] = (byte) 0x00; // High low alarm
				}
			}
			if (OutputDirectionModeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0D; // Output direction mode
				if (SelectedOutpurDirectionMode) // Output direction mode
					serialMsg[++i] = (byte) 0x01; // Output direction mode
				else
					serialMsg[++i] = (byte) 0x00; // Output direction mode
			}
			if (StepMotorStepsSelected) {
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x0E; // Stepper motor steps
				serialMsg[++i] = (byte) SteppeMotorSteps; // Stepper motor steps
				serialMsg[++i] = (byte) (SteppeMotorSteps >> 8);
			}
			if (StepMotorSpeedSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0F; // Stepper motor speed
				serialMsg[++i] = (byte) SteppeMotorSpeed; // Stepper motor speed
			}
			if (RMSCurrentSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x10; // RMS current
				serialMsg[++i] = (byte) this.SelectedRMSCurrentValue; // RMS current
			}
			if (HomeRecalTimeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x11; // Home recalibration time
				serialMsg[++i] = (byte) SteppeMotorHomeRecalTime; // Home recalibration time
			}
			if (LEDIndicationSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x12; // LED Indication
				if (SelectedLEDIndication) // LED Indication
					serialMsg[++i] = (byte) 0x01; // LED Indication 
				else
					serialMsg[++i] = (byte) 0x00; // LED Indication 
			}
			if (StepperMotorHoldingCurrentSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x13; // Holding current
				serialMsg[++i] = (byte) this.SelectedHoldingCurrentValue; // Holding current
			}
			// This block must stay after the control level mode block, because that block may set
			// COMPosValueSeleceted and COMPositiveVal just before.
			if (COMPosValueSeleceted) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x14; // Start control output at
				serialMsg[++i] = (byte) COMPositiveVal; // Start control output at
				// Restores the user's unselected state, so an automatically forced value is sent
				// only once.
				if (automaticComPosValueSet) {
					COMPosValueSeleceted = false;
				}
			}
			if (COMNegValueSeleceted) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x15; // Start control output at
				serialMsg[++i] = (byte) COMNegativeVal; // Start control output at
				if (automaticComNegValueSet) {
					COMNegValueSeleceted = false;
				}
			}
			if (TempCalSeleceted) {
				// Temperature calibration and offset calibration cannot go in the same frame. The
				// inner test repeats the outer one, so only the offset flags decide here.
				if (TempCalSeleceted&&(offsetCalibrateFunctionSelected || offsetCalibrateMaxFunctionSelected)) {
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert",
							JOptionPane.ERROR_MESSAGE);
				} else {
					// This is a one-shot command. The flag clears as soon as it is queued.
					TempCalSeleceted = false;
					this.payloadlength += 2;
					serialMsg[++i] = (byte) 0x16; // Calibrate temp.
					// Only the 0x16 ID matters. The value byte is a placeholder.
					serialMsg[++i] = (byte) 0x01; // Don't care
				}
			}
			if (OutputRangeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x17; // Output range
				serialMsg[++i] = (byte) this.SelectedOutputRange; // Output range
			}
			// Firmware newer than this cut-over, or simulation rights, requires mechanical type
			// together with refrigerant and length. Older firmware, in the else branch, needs only
			// refrigerant and length.
			if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 11))
					|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
					||
					(versionNumberAfter13012014Year >= 15) ||
					(versionNumberAfter22052015Year >= 16) ||
					(versionNumberAfter06062016Year >= 16) ||
					(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
					(versionNumberAfter15092017Year >= 18)||
					(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
					(versionNumberAfter23042018Year >= 18)||
					(versionNumberAfter08012019Year >= 19)||
					(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
				if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected || MechanicalTypeFunctionSelected) {

					if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& MechanicalTypeFunctionSelected) {
						if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15) ||
								(versionNumberAfter22052015Year >= 16) ||
								(versionNumberAfter06062016Year >= 16) ||
								(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
								(versionNumberAfter15092017Year >= 18)||
								(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
								(versionNumberAfter23042018Year >= 18)||
								(versionNumberAfter08012019Year >= 19)||
								(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							// Wire-type mechanical types 1, 2 and 5 need a standpipe size. Types 1
							// and 5 with refrigerant 0 also need the temperature range setting.
							if ((this.SelectedMechanicalType == 1) && (this.StandPipeSizeSelected == false)
									|| ((this.SelectedMechanicalType == 5) && (this.StandPipeSizeSelected == false))
									|| ((this.SelectedMechanicalType == 2) && (this.StandPipeSizeSelected == false))
									|| (this.SelectedMechanicalType == 1 && this.SelectedRefrigerantType == 0
											&& !tempOffsetFunctionSelected)
									|| ((this.SelectedMechanicalType == 5) && (this.SelectedRefrigerantType == 0)
											&& (tempOffsetFunctionSelected == false))) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
							}
							else {
								MakezeroAndSpancalculation = true;
							}
						}
						else {
							MakezeroAndSpancalculation = true;
						}
					} else {
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			} else {
				if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected) {
					if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected) {
						MakezeroAndSpancalculation = true;
					} else {
						optionFail = true;
						JOptionPane.showMessageDialog(null,
								"Need to select both Refrigerant and Measurement length setting", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			
			// With a settings file loaded, the zero and span values are taken as entered. They are
			// not recalculated from geometry.
			if (!SettingFileLoaded) {
			if (MakezeroAndSpancalculation
					&& (SelectedRefrigerantType != 12 && SelectedProbeAndNH3 == false)) {
				int localZeroCalValue = 0;
				int localSPANCalValue = 0;
				float localFloatZeroCalValue = 0;
				float localFloatSPANCalValue = 0;
				float localFloatMaxCalValue = 0;
				int MeasurementLengthValue = 0;
				// Inch input is converted to whole millimetres. Example: 10 in is round(254.0),
				// which is 254 mm.
				if (getComboBoxSelectUnits().getSelectedItem() == "mm") {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText())));
				} else {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText()) * 25.4));
				}
				// Only 100..8500 mm is accepted for the calculation. Outside this range the frame
				// fails with an alert.
				if (MeasurementLengthValue >= 100 && MeasurementLengthValue <= 8500) {
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
						// Mechanical types 1, 2 and 5 share the standpipe-dependent zero and span
						// formulas below.
						if ((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 2)
								|| (this.SelectedMechanicalType == 5)) {
							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
									|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
								if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
										(versionNumberAfter22052015Year >= 16) ||
										(versionNumberAfter06062016Year >= 16) ||
										(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
										(versionNumberAfter15092017Year >= 18)||
										(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
										(versionNumberAfter23042018Year >= 18)||
										(versionNumberAfter08012019Year >= 19)||
										(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
									if (this.SelectedMechanicalType == 2) {
										
										// Type 2 zero in pF, as a linear function of the length
										// past 30 mm. Example at 1030 mm: 0.1065*1000+9.995 =
										// 116.495, and divided by 1.044 that gives about 111.58.
										localFloatZeroCalValue = (float) ((0.1065) * (MeasurementLengthValue - 30) + 9.995);
										
										localFloatZeroCalValue = (float) (localFloatZeroCalValue / 1.044);
									}
									else if ((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 5)) {
										
										// Types 1 and 5 zero. Example at 1030 mm:
										// 0.0447*1000+13.188 = 57.888 pF.
										localFloatZeroCalValue = (float) ((0.0447) * (MeasurementLengthValue - 30) + 13.188);
									}
								}
								else {
									localFloatZeroCalValue = (float) ((0.0265) * (MeasurementLengthValue - 30) + 22.795);
								}
								// The standpipe index scales zero. Index 2 is the reference and
								// leaves it unchanged. Example: with index 0, 57.888 becomes about
								// 65.41.
								if (SelectedStandpipeSize == 0) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 1.13); 
								}
								else if (SelectedStandpipeSize == 1) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 1.066); 
								}
								else if (SelectedStandpipeSize == 2) {
									
								}
								else if (SelectedStandpipeSize == 3) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.8669); 
								}
								else if (SelectedStandpipeSize == 4) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.7338); 
								}
								else if (SelectedStandpipeSize == 5) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.6); 
								}
								else if (SelectedStandpipeSize == 6) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.334); 
								}
								// Stored in tenths of pF and truncated. Example: 65.41 becomes
								// 654.
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							} else {
								localFloatZeroCalValue = (float) ((0.0265) * (MeasurementLengthValue - 30) + 22.795);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							}
							
							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
									|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
								if (this.SelectedMechanicalType == 2) {
									
									// Type 2 span is derived in three steps. Example at 1030 mm:
									// 789.6, then /1.02 gives about 774.1, then *1.8398 gives
									// about 1424.3 pF.
									localFloatSPANCalValue = (float) ((0.7896) * (MeasurementLengthValue - 30));
									
									localFloatSPANCalValue = (float) (localFloatSPANCalValue / 1.02);
									localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 1.8398268398268398));
								}
								else if (((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 5))) {
									// Types 1 and 5 use a different slope per length band: up to
									// 750, up to 1500, up to 2500, and above 2500 mm on newer
									// firmware.
									if (MeasurementLengthValue <= 750) {
										if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
												(versionNumberAfter22052015Year >= 16) ||
												(versionNumberAfter06062016Year >= 16) ||
												(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
												(versionNumberAfter15092017Year >= 18)||
												(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
												(versionNumberAfter23042018Year >= 18)||
												(versionNumberAfter08012019Year >= 19)||
												(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
											localFloatSPANCalValue = (float) ((0.351) * (MeasurementLengthValue - 30));
										}
										else {
											localFloatSPANCalValue = (float) ((0.417) * (MeasurementLengthValue - 30));
										}
									}
									else if((MeasurementLengthValue > 750) && (MeasurementLengthValue <= 1500)) {
										if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
												(versionNumberAfter22052015Year >= 16) ||
												(versionNumberAfter06062016Year >= 16) ||
												(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
												(versionNumberAfter15092017Year >= 18)||
												(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
												(versionNumberAfter23042018Year >= 18)||
												(versionNumberAfter08012019Year >= 19)||
												(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
											localFloatSPANCalValue = (float) ((0.41135) * (MeasurementLengthValue - 30));
										}
										else {
											localFloatSPANCalValue = (float) ((0.331) * (MeasurementLengthValue - 30));
										}
									}
									else if(MeasurementLengthValue > 1500) {
										if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
												(versionNumberAfter22052015Year >= 16) ||
												(versionNumberAfter06062016Year >= 16) ||
												(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
												(versionNumberAfter15092017Year >= 18)||
												(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
												(versionNumberAfter23042018Year >= 18)||
												(versionNumberAfter08012019Year >= 19)||
												(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
											if((MeasurementLengthValue > 1500) && (MeasurementLengthValue <= 2500)) {
												localFloatSPANCalValue = (float) ((0.4298) * (MeasurementLengthValue - 30));
											}
											else if(MeasurementLengthValue > 2500) {
												localFloatSPANCalValue = (float) ((0.514) * (MeasurementLengthValue - 30));
											}
										}
										else {
											localFloatSPANCalValue = (float) ((0.313) * (MeasurementLengthValue - 30));
										}
									}
								}
								// The standpipe index scales span too. Index 2 is exactly 1.0.
								// Example: with index 0, 100 becomes 103.4.
								if (SelectedStandpipeSize == 0) {
									localFloatSPANCalValue = (float)(1.034*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 1) {
									localFloatSPANCalValue = (float)(1.017*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 2) {
									localFloatSPANCalValue = (float)(1.0*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 3) {
									localFloatSPANCalValue = (float)(0.9658*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 4) {
									localFloatSPANCalValue = (float)(0.9317*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 5) {
									localFloatSPANCalValue = (float)(0.8977*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 6) {
									localFloatSPANCalValue = (float)(0.829*localFloatSPANCalValue); 
								}
							} else {
								if (MeasurementLengthValue <= 750) {
									localFloatSPANCalValue = (float) ((0.417) * (MeasurementLengthValue - 30));
								}
								else {
									if((MeasurementLengthValue > 750) && (MeasurementLengthValue <= 1500)) {
										localFloatSPANCalValue = (float) ((0.331) * (MeasurementLengthValue - 30));
									}
									else if(MeasurementLengthValue > 1500) {
										localFloatSPANCalValue = (float) ((0.313) * (MeasurementLengthValue - 30));
									}
								}
							}
							if (this.SelectedMechanicalType == 2) {
								
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 5)) {
								// Types 1 and 5 shift span by -50 then +33.3, a net -16.7 pF,
								// before conversion to tenths. Example: 60.0 becomes 43.3, which
								// is sent as 433.
								localFloatSPANCalValue = localFloatSPANCalValue - 50;
								localFloatSPANCalValue = (float) (localFloatSPANCalValue + 33.3);
								
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else if (this.SelectedMechanicalType == 0) {
							if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
									(versionNumberAfter22052015Year >= 16) ||
									(versionNumberAfter06062016Year >= 16) ||
									(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
									(versionNumberAfter15092017Year >= 18)||
									(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
									(versionNumberAfter23042018Year >= 18)||
									(versionNumberAfter08012019Year >= 19)||
									(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
								// Type 0 at 160 mm or less uses fixed values of 16.5 and 25.0 pF,
								// sent as 165 and 250.
								if (MeasurementLengthValue <= 160) {
									localFloatZeroCalValue = (float) ((16.5));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((25.0));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									// Type 0 on newer firmware. Example at 1030 mm: zero is
									// 0.0173*1000+18.951 = 36.251, sent as 362. Span is 429.0,
									// sent as 4290.
									localFloatZeroCalValue = (float) ((0.0173) * (MeasurementLengthValue - 30) + 18.951);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.429) * (MeasurementLengthValue - 30));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
							else if (MeasurementLengthValue <= 160) {
								localFloatZeroCalValue = (float) ((16.5));
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((25.0));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) ((0.015) * (MeasurementLengthValue - 38) + 22.22);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.367) * (MeasurementLengthValue - 38));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else if (this.SelectedMechanicalType == 3) {
							localFloatZeroCalValue = (float) ((0.0622) * (MeasurementLengthValue - 68) + 22.5136);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.1069) * (MeasurementLengthValue - 68));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
						else if (this.SelectedMechanicalType == 4) {
							localFloatZeroCalValue = (float) ((0.081) * (MeasurementLengthValue - 57) + 23.628);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.0956) * (MeasurementLengthValue - 57));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
						else if (this.SelectedMechanicalType == 6) {
							// Type 6 uses the full length with no subtracted base. Example at 1000
							// mm: zero is 115.467, sent as 1154. Span is 354.7, sent as 3547.
							localFloatZeroCalValue = (float) ((0.0928) * (MeasurementLengthValue) + 22.667);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.3547) * (MeasurementLengthValue));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else {
						// Firmware older than every cut-over uses fixed zero and span regardless
						// of length.
						localFloatZeroCalValue = (float) ((29.3));
						
						localZeroCalValue = (int) (localFloatZeroCalValue * 10);
						
						localFloatSPANCalValue = (float) ((27.8));
						
						localSPANCalValue = (int) (localFloatSPANCalValue * 10);
					}
					// For type 0 with any refrigerant other than 0, the zero and span from above
					// are replaced by refrigerant-specific base formulas measured past 40 mm.
					if (SelectedRefrigerantType != 0 && SelectedMechanicalType == 0) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
									(versionNumberAfter22052015Year >= 16) ||
									(versionNumberAfter06062016Year >= 16) ||
									(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
									(versionNumberAfter15092017Year >= 18)||
									(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
									(versionNumberAfter23042018Year >= 18)||
									(versionNumberAfter08012019Year >= 19)||
									(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
								// On this ProcapRF version only zero is replaced. The span from
								// the type 0 formula stays.
								if (ProcapRFVersion == 5) {
									localFloatZeroCalValue = (float) ((0.091571) * (MeasurementLengthValue - 40) + 5.677);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) ((0.078214) * (MeasurementLengthValue - 40) + 11.8644);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.0807) * (MeasurementLengthValue - 40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
							else {
								localFloatZeroCalValue = (float) ((0.0733) * (MeasurementLengthValue - 40) + 12.942);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.0807) * (MeasurementLengthValue - 40));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) ((0.0773) * (MeasurementLengthValue - 40) + 30.7);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.0928) * (MeasurementLengthValue - 40));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					// Type 5 is scaled from the type 1 results. Zero is always *0.92, and span
					// depends on refrigerant 11.
					if (this.SelectedMechanicalType == 5) {
						if (SelectedRefrigerantType == 11) {
							localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 0.92));
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 1.025));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
						else {
							localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 0.92));
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 0.963855));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					// The order matters: the refrigerant blocks below act on the span already set
					// by the mechanical type and the blocks above.
					if (SelectedRefrigerantType == 0) {
						if (this.SelectedMechanicalType == 1 || (this.SelectedMechanicalType == 5)
								|| (this.SelectedMechanicalType == 0) || (this.SelectedMechanicalType == 3)
								|| (this.SelectedMechanicalType == 4) || (this.SelectedMechanicalType == 6)) {
							// For refrigerant 0, each temperature range index removes a fixed
							// fraction of span. Example: index 1 removes 3.09%, so 100.0 becomes
							// 96.91. Index 0 leaves the span unchanged, and indexes above 14 also
							// leave it unchanged.
							if (SelectedtempOffsetRange == 0) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.0);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 1) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.0309);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 2) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.0618);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 3) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.1236);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 4) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.1854);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 5) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.2472);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 6) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.3090);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 7) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.3708);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 8) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.4326);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 9) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.4944);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 10) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.5562);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 11) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.6180);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 12) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.6798);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 13) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.7416);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 14) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.8034);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							}

							// Only span is re-stored in this branch. Zero keeps its earlier value.
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					} else if (SelectedRefrigerantType == 1) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							
							// Refrigerant 1 reduces span by a type-specific factor. Type 0
							// replaces both values, with formulas chosen by PCB version.
							if(this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 0.08823529411764706));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if (this.SelectedMechanicalType == 0) {
								
								if (GlobalPcbVersion == 5) {
									localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 1.05));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									
									localFloatSPANCalValue = (float) ((0.052070)*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 1.0633));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.0350)*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
							else if (this.SelectedMechanicalType == 3) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.2);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.2);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else{
							localFloatSPANCalValue = (float) ((0.036248)*(MeasurementLengthValue-40));
							
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}

					} else if (SelectedRefrigerantType == 2) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.12941176470588237);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.12941176470588237);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
					}
					else if (SelectedRefrigerantType == 13) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 0) {

								localFloatZeroCalValue = (float) ((0.0710)*(MeasurementLengthValue)+13.000);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatMaxCalValue = (float) ((0.2595)*(MeasurementLengthValue)-0.450);
								// Refrigerant 13 defines span as the max value minus zero. Example
								// at 1000 mm: zero is 84.0 and max is 259.05, so span is 175.05,
								// sent as 1750.
								localFloatSPANCalValue = (float) (localFloatMaxCalValue - localFloatZeroCalValue);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
					}
					else if (SelectedRefrigerantType == 3 || SelectedRefrigerantType == 14) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5435294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5435294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								if (this.SelectedMechanicalType == 3) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7692307692307693);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7692307692307693);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									// Here type 0 rescales the earlier zero and replaces span with
									// a 0.605 slope past 40 mm. The older-firmware else branch
									// uses 1.0563 and 0.575 instead.
									localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					} else if (SelectedRefrigerantType == 4) {

						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.41);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.41);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								// Refrigerants 4 to 10 reuse the refrigerant 3 type 0 formula
								// multiplied by a per-refrigerant ratio.
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.7543290043290043);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.7543290043290043);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 5) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.44588235294117645);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.44588235294117645);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								if (this.SelectedMechanicalType == 3) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7299270072992701);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7299270072992701);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.8203463203463204);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.8203463203463204);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 6) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5141176470588236);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5141176470588236);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.9458874458874459);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.9458874458874459);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 7) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.4576470588235294);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.4576470588235294);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.841991341991342);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.841991341991342);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 8) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.3735294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.3735294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								if (this.SelectedMechanicalType == 3) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.6410256410256411);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.6410256410256411);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.6872294372294372);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.6872294372294372);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 9) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.1288235294117647);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.1288235294117647);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.237012987012987);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.237012987012987);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 10) {
						if (((versionNumberAfter15012013Year >= 13 )&& (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.25882352941176473);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.25882352941176473);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.4761904761904762);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.4761904761904762);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					
					// Type 7 values come straight from WireCalculation, already in tenths. The
					// float copies are derived from them so the offset scaling below still works.
					if (SelectedMechanicalType == 7) {
					 localZeroCalValue = WireCalculation.calculateWire3(comboBoxRefrigerant,textFieldMeasurementLength,comboBoxSelectUnits,StandpipeSizecomboBox,tempOffsetComboBox,OffsetTextField,OffsetMinimumTextField,HBSensorProtocolConstants.zeroOrSpanType.zero,GlobalPcbVersion);
					 localSPANCalValue = WireCalculation.calculateWire3(comboBoxRefrigerant,textFieldMeasurementLength,comboBoxSelectUnits,StandpipeSizecomboBox,tempOffsetComboBox,OffsetTextField,OffsetMinimumTextField,HBSensorProtocolConstants.zeroOrSpanType.span,GlobalPcbVersion);
					 localFloatSPANCalValue = (float)localSPANCalValue/10;
					 localFloatZeroCalValue = (float)localZeroCalValue/10;
					}
					// Type 8 needs the length typed as a whole number. It is not the
					// unit-converted value. Span is set only for refrigerants 2 and 13; for any
					// other refrigerant the earlier span is kept.
					if (SelectedMechanicalType == 8) {
						int intValue = 0;
						try {
							String text = textFieldMeasurementLength.getText();
	                        intValue = Integer.parseInt(text);
	                    } catch (NumberFormatException ex) {
	                        // A non-integer length leaves the value at 0
	                    }
						localFloatZeroCalValue = intValue * (float)0.105714;
						if (SelectedRefrigerantType == 2) {
							localFloatSPANCalValue = intValue * (float)0.096143;
						}
						else if (SelectedRefrigerantType == 13) {
							localFloatSPANCalValue = intValue * (float)0.222429;
						}
						localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						localZeroCalValue = (int) (localFloatZeroCalValue * 10);
					}

					// tmplocalSPANCalValue carries the part of span moved into zero by the minimum
					// offset. The offset-length block below subtracts it again.
					int tmplocalSPANCalValue = 0;
					if (OffsetMinimumLengthSeleceted) {
						int MeasurementLengthOffsetMinimumValue = Integer
								.parseInt(OffsetMinimumTextField.getText(), 10);
						// The offset must be strictly between 0 and the length, or span and zero
						// are left unchanged. Example: length 1000, minimum 200, float span 30.0.
						// Span in tenths is 300 and the scaled value is 240. Zero gains 60 and
						// span drops to 240.
						if (MeasurementLengthOffsetMinimumValue > 0
								&& MeasurementLengthOffsetMinimumValue < MeasurementLengthValue) {
							float measurementFloatOffsetMinimum = MeasurementLengthOffsetMinimumValue;
							float measurementLengthFloatValue = MeasurementLengthValue;
							tmplocalSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffsetMinimum)
									/ measurementLengthFloatValue) * localFloatSPANCalValue * 10);
							localZeroCalValue = localZeroCalValue + (localSPANCalValue - tmplocalSPANCalValue);
							tmplocalSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
						}
					} else {
						// When not selected, the flag is set on for the later 0x41 block. The
						// field is reset to 0 and its checkbox cleared, so that block reads back
						// unselected and sends nothing.
						OffsetMinimumLengthSeleceted = true;
						OffsetMinimumTextField.setText(Integer.toString(0));
						OffsetMinimumcheckBox.setSelected(false);
					}
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x31; // Zero calibration value
					serialMsg[++i] = (byte) localZeroCalValue; // Zero calibration value
					serialMsg[++i] = (byte) (localZeroCalValue >> 8);

					// Span is recomputed from the unreduced float span, then the minimum-offset
					// part is removed. Continuing the example with offset 100: 900/1000*300 gives
					// 270, minus 60 gives 210.
					if (OffsetLength100Seleceted) {
						int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
						if (MeasurementLengthOffsetValue < MeasurementLengthValue
								&& MeasurementLengthOffsetValue > 0) {
							float measurementFloatOffset = MeasurementLengthOffsetValue;
							float measurementLengthFloatValue = MeasurementLengthValue;
							localSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffset)
									/ measurementLengthFloatValue) * localFloatSPANCalValue * 10);
							localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
						}
					} else {
						// Same reset pattern as the minimum offset. The 0x3D block below then
						// reads the checkbox, finds it false, and sends no offset.
						OffsetLength100Seleceted = true;
						OffsetTextField.setText(Integer.toString(0));
						OffsetcheckBox.setSelected(false);
					}
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x32; // SPAN calibration value
					serialMsg[++i] = (byte) localSPANCalValue; // SPAN calibration value
					serialMsg[++i] = (byte) (localSPANCalValue >> 8);
					this.payloadlength += 2;
					serialMsg[++i] = (byte) 0x34; // Refrigerant Type
					serialMsg[++i] = (byte) this.SelectedRefrigerantType; // Refrigerant Type
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x35; // Measurement length value
					serialMsg[++i] = (byte) MeasurementLengthValue; // Measurement length value
					serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
					
					// In simulation nothing comes back from a device, so the calculated values are
					// shown as if received. Example: 362 is displayed as "36.2" and "36.2pF".
					if (this.simulateRights) {
						JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
								JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
						float tempZeroCalibrationSetPointFloat = localZeroCalValue;
						tempZeroCalibrationSetPointFloat /= 10;
						BigDecimal roundTempValue = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
						textFieldZeroCal.setText(roundTempValue.toString());
						textFieldZeroBasic.setText(textFieldZeroCal.getText() + "pF");
						float tempSPANCalibrationSetPointFloat = localSPANCalValue;
						tempSPANCalibrationSetPointFloat /= 10;
						roundTempValue = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
						textFieldSPANCal.setText(roundTempValue.toString());
						textFieldSpanBasic.setText(textFieldSPANCal.getText() + "pF");
					}
				} else {
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert",
							JOptionPane.ERROR_MESSAGE);
				}
			}
			else {
				int MeasurementLengthValue = 0;
				if (getComboBoxSelectUnits().getSelectedItem() == "mm") {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText())));
				} else {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText()) * 25.4));
				}
				if (SelectedMechanicalType == 7) {
					
				}
				// The raw-entry path sends the values typed in the zero and span fields, scaled by
				// the resolution chosen at the top.
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x31; // Zero calibration value
				serialMsg[++i] = (byte) ZeroCalibrationValue; // Zero calibration value
				serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x32; // SPAN calibration value
				serialMsg[++i] = (byte) SpanCalibrationValue; // SPAN calibration value
				serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x34; // Refrigerant Type
				serialMsg[++i] = (byte) this.SelectedRefrigerantType; // Refrigerant Type
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x35; // Measurement length value
				serialMsg[++i] = (byte) MeasurementLengthValue; // Measurement length value
				serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
			}
			}
			else {
				// With a settings file, the length field must hold an integer in mm. Decimals or
				// inch input are not converted here.
				int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x31; // Zero calibration value
				serialMsg[++i] = (byte) ZeroCalibrationValue; // Zero calibration value
				serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x32; // SPAN calibration value
				serialMsg[++i] = (byte) SpanCalibrationValue; // SPAN calibration value
				serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x34; // Refrigerant Type
				serialMsg[++i] = (byte) this.SelectedRefrigerantType; // Refrigerant Type
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x35; // Measurement length value
				serialMsg[++i] = (byte) MeasurementLengthValue; // Measurement length value
				serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
			}
			
			if (RampFunctionSelected) {
				int RampFunctionconf = 0;
				
				// Values from 0.1 up to 1 are coded as 100 plus tenths. Example: 0.5 is sent as
				// 105. Larger values send their integer part, so 7.9 is sent as 7. Values below
				// 0.1 send 0.
				if (RampFunctionconfFloat >= 0.1 && RampFunctionconfFloat < 1) {

					RampFunctionconf = 100 + (int) (RampFunctionconfFloat * 10);
				} else {
					RampFunctionconf = (int) RampFunctionconfFloat;
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x36; // Ramp function config
				serialMsg[++i] = (byte) RampFunctionconf; // Ramp function config
			}
			if (offsetCalibrateFunctionSelected || offsetCalibrateMaxFunctionSelected) {
				// This pairs with the check at the 0x16 block. A combined temperature and offset
				// calibration fails the whole frame.
				if ((offsetCalibrateFunctionSelected || offsetCalibrateMaxFunctionSelected)&&TempCalSeleceted) {
					optionFail = true;
				}
				else {
					this.payloadlength += 2;
					serialMsg[++i] = (byte)0x37;
					if (offsetCalibrateFunctionSelected) {
						serialMsg[++i] = (byte)0x01;
					}
					if (offsetCalibrateMaxFunctionSelected) {
						serialMsg[++i] = (byte)0x02;
					}
					// On PCB 5 with software 21 or later, offsetCalibrationRequested marks that an
					// offset calibration result is expected.
					if (this.GlobalPcbVersion == 5 && GlobalSoftwareVersionNumber >= 21) {
						this.offsetCalibrationRequested = true;
					}
					offsetCalibrateFunctionSelected = false;
					offsetCalibrateMaxFunctionSelected = false;
				}
			}
			if (ValveFilterSelected) {
				int ValveFunction = 0;

				// Same coding as the ramp function. Example: 0.3 is sent as 103.
				if (ValveFunctionFloat >= 0.1 && ValveFunctionFloat < 1) {

					ValveFunction = 100 + (int) (ValveFunctionFloat * 10);
				} else {
					ValveFunction = (int) ValveFunctionFloat;
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x38; // Valve filter function config
				serialMsg[++i] = (byte) ValveFunction; // Valve filter function config
			}
			if (MechanicalTypeFunctionSelected || SensorIDSelected) {
				if (SensorIDSelected) {
					// These two sensor IDs force a type 7 preset. The standpipe is assigned twice,
					// and the later value of 2 is the one kept.
					if (this.SelectedSensorIDValue == 32912 || this.SelectedSensorIDValue == 32913) {
						SelectedMechanicalType = 7;
						this.SelectedRefrigerantType = 0;
						this.SelectedMeasurementLength = 4000;
						this.SelectedStandpipeSize = 0;
						this.SelectedtempOffsetRange = 0;
						this.SelectedStandpipeSize = 2;
					}
					else if (this.SelectedSensorIDValue == 32904 || 
							this.SelectedSensorIDValue == 32816 ||
							this.SelectedSensorIDValue == 32929 || 
							this.SelectedSensorIDValue == 32928) {
						// These sensor IDs keep the selected mechanical type
					}
					else {
						// Any sensor ID not listed above resets the mechanical type to 0 before
						// 0x3A is sent.
						SelectedMechanicalType = 0;
					}
					
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3A; // Config mechanical type
				serialMsg[++i] = (byte) this.SelectedMechanicalType; // Config mechanical type
			}
			if (ValveFilterCloseSelected) {
				int ValveCloseFunction = 0;

				if (ValveCloseFunctionFloat >= 0.1 && ValveCloseFunctionFloat < 1) {

					ValveCloseFunction = 100 + (int) (ValveCloseFunctionFloat * 10);
				} else {
					ValveCloseFunction = (int) ValveCloseFunctionFloat;
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3B; // Valve close filter function config
				serialMsg[++i] = (byte) ValveCloseFunction; // Valve close filter function config
			}
			if (StandPipeSizeSelected) {
				if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected
						|| MechanicalTypeFunctionSelected) {

				} else {
					optionFail = true;
					JOptionPane.showMessageDialog(null,
							"Need to select Mechanical type, Refrigerant and Measurement length setting", "alert",
							JOptionPane.ERROR_MESSAGE);
				}
				// The size is read from the combo box at send time, not from the earlier
				// selection. It is sent even when the alert fails the frame.
				this.SelectedStandpipeSize = StandpipeSizecomboBox.getSelectedIndex();
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3C; // Standpipe size
				serialMsg[++i] = (byte) this.SelectedStandpipeSize; // Standpipe size
			}
			if (OffsetLength100Seleceted) {
				// The flag is re-synced to the checkbox, so the reset above (true with the box
				// unchecked) turns it off again.
				OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				if (this.SelectedMechanicalType != 1 && (this.SelectedMechanicalType != 2)
						&& (this.SelectedMechanicalType != 5)) {
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month>=6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
								&& MechanicalTypeFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Mechanical type, Refrigerant and Measurement length setting",
										"alert", JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					} else {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Refrigerant and Measurement length setting", "alert",
										JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					}
				} else {

					if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& MechanicalTypeFunctionSelected && StandPipeSizeSelected)) {

					} else {
						if (!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null,
									"Need to select Mechanical type, Refrigerant and Measurement length setting",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				// A failed frame skips the offset value. Any bytes already written stay in the
				// buffer but are never sent.
				if (!optionFail) {
					int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x3D; // Offset length
					serialMsg[++i] = (byte) MeasurementLengthOffsetValue; // Offset length
					serialMsg[++i] = (byte) (MeasurementLengthOffsetValue >> 8);
				}
			}
			if (MinimumValveOpeningSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3E; // Min. valve opening
				serialMsg[++i] = (byte) MinValveOpenFunction; // Min. valve opening
			}
			if (SettingDigital2AlamSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3F; // Digital 2 alarm setpoint
				serialMsg[++i] = (byte) AnalogDigitalSetpoint; // Digital 2 alarm setpoint
			}
			if (MaximumValveOpeningSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x40; // MaX. valve opening
				serialMsg[++i] = (byte) MaxValveOpenFunction; // Max. valve opening
			}
			if (OffsetMinimumLengthSeleceted) {
				// Same re-sync and validation as the offset length block, this time for the
				// minimum offset sent as 0x41.
				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				if (this.SelectedMechanicalType != 1 && (this.SelectedMechanicalType != 2)
						&& (this.SelectedMechanicalType != 5)) {
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month>=6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
								&& MechanicalTypeFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Mechanical type, Refrigerant and Measurement length setting",
										"alert", JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					} else {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Refrigerant and Measurement length setting", "alert",
										JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					}
				} else {
					if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& MechanicalTypeFunctionSelected && StandPipeSizeSelected)) {

					} else {
						if (!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null,
									"Need to select Mechanical type, Refrigerant and Measurement length setting",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				if (!optionFail) {
					int MeasurementLengthOffsetMinimumValue = Integer
							.parseInt(OffsetMinimumTextField.getText(), 10);
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x41; // Offset minimum length
					serialMsg[++i] = (byte) MeasurementLengthOffsetMinimumValue; // Offset minimum length
					serialMsg[++i] = (byte) (MeasurementLengthOffsetMinimumValue >> 8);
				}
			}
			if (tempOffsetFunctionSelected) {
				// Types 0, 3 and 4 send the stored range. Other types re-read it from the combo
				// box but need refrigerant, length and standpipe selected.
				if (this.SelectedMechanicalType == 0 || (this.SelectedMechanicalType == 3)
						|| (this.SelectedMechanicalType == 4)) {
					int workingTempRangeValue = SelectedtempOffsetRange;
					this.payloadlength += 2;
					serialMsg[++i] = (byte) 0x42; // Working temperature range
					serialMsg[++i] = (byte) workingTempRangeValue; // Working temperature range
				} else {
					if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& StandPipeSizeSelected) {
						this.SelectedtempOffsetRange = tempOffsetComboBox.getSelectedIndex();
						int workingTempRangeValue = SelectedtempOffsetRange;
						this.payloadlength += 2;
						serialMsg[++i] = (byte) 0x42; // Working temperature range
						serialMsg[++i] = (byte) workingTempRangeValue; // Working temperature range
					} else {
						if (!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null,
									"Need to select Refrigerant and Measurement length setting", "alert",
									JOptionPane.ERROR_MESSAGE);
						} else
							optionFail = true;
					}
				}
			}
			if (SettingAnalogOrDigitalOutputSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x44; // Config digital 1
				if (SelectedAnalogDigitalOutput == true)
					serialMsg[++i] = (byte) 0x01; // Config digital 2
				else
					serialMsg[++i] = (byte) 0x00; // Config digital2
			}
			if (SettingDigital2HystSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x47; // Config digital 1 hysterese
				serialMsg[++i] = (byte) AnalogDigitalHyst; // Config digital 1 hysterese
			}
			if (TempCompFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x4D; // Temp compensation on/off
				if (SelectedTempComOn_Off)
					serialMsg[++i] = (byte) 0x01; // Temp compensation on/off
				else
					serialMsg[++i] = (byte) 0x00; // Temp compensation on/off
			}
			if (IFactorSelected) {
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x52; // IFactorSelected
				serialMsg[++i] = (byte) ifactor;
				serialMsg[++i] = (byte) (ifactor >> 8);
			}
			if (SensorIDSelected) {
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x61; // Sensor ID
				serialMsg[++i] = (byte) this.SelectedSensorIDValue; // LSB
				serialMsg[++i] = (byte) (this.SelectedSensorIDValue >> 8); // MSB
			}
			if (start4mACalFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x62; // Start 4mA Calibration
				start4mACalFunctionSelected = false;
			}
			if (start20mACalFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x63; // Start 20mA Calibration
				start20mACalFunctionSelected = false;
			}
			if (stopmACalFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x66; // Stop mA Calibration
				stopmACalFunctionSelected = false;
			}
			if (increasemAFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x64; // Increase mA by step
				increasemAFunctionSelected = false;
			}
			if (decreasemAFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x65; // Decrease mA by step
				decreasemAFunctionSelected = false;
			}
			if (TempPT1000CalSeleceted) {
				TempPT1000CalSeleceted = false;
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x6a; // Calibrate Temp PT1000
			}
			if (ConnectedByModbusSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x71; // Send connected by modbus/mA
				serialMsg[++i] = (byte) this.SelectedConnectionMode; // Connection mode
			}
			if (MeasurementLengthFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x72; // Send unit in mm or "
				// Unit byte: 0 means mm, 1 means inches.
				if (comboBoxSelectUnits.getSelectedItem() == "mm") {
					serialMsg[++i] = (byte) 0x00;
				} else {
					serialMsg[++i] = (byte) 0x01;
				}
			}
			// HF/LF mode goes only to these PCB and software combinations. Older firmware never
			// receives 0x73.
			if ((((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73)) 
					|| 
					((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22)) 
					|| 
					(((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16)) ) && (chckbxHfOrLf.isSelected())) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x73; // Send HF or LF mode
				serialMsg[++i] = (byte) (comboBoxHfOrLf.getSelectedIndex());
			}
		}
		// The blocks from here on run for every branch, including the one-shot commands above.
		if(chckbxWireWValue.isSelected()) {
			// The wire value is sent in tenths and capped at 65535 so it fits two bytes. Example:
			// 12.3 is sent as 123.
			float f =  10.0f * Float.parseFloat(textFieldWireWValue.getText());
			int number = (int)f;
			if(number >= 65535) {
				number = 65535;
			}
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x76; // Send wire width length
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxHeaterSetpoint.isSelected()) {
			int number = Integer.parseInt(textFieldHeaterSetPoint.getText());
			this.payloadlength += 2;
			serialMsg[++i] = (byte) 0x7B; // Heater setpoint
			serialMsg[++i] = (byte) number;
		}
		if(chckbxTestValue.isSelected()) {
			float f =  Float.parseFloat(textFieldTestValue.getText());
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x89; // Test value
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxMinAnalogInput.isSelected()) {
			// The analog input limits are in tenths, truncated. Example: 4.25 is sent as 42.
			float f =  Float.parseFloat(textFieldMinAnalogInput.getText());
			f = f * 10;
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x8A; // Min. analog input
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		// For PCB 5 with release 25 or 26, a 0x8D entry with value 0 is always added.
		if(pcbVersion == 5 && (softwareVersionRelease == 25 || softwareVersionRelease == 26)) {
			float f =  0;
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x8D;
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxMaxAnalogInput.isSelected()) {
			float f =  Float.parseFloat(textFieldMaxAnalogInput.getText());
			f = f * 10;
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x8B; // Max. analog input

			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxTempCompA.isSelected()) {
			float f =  Float.parseFloat(textFieldTempCompA.getText());
			// Temperature compensation is in hundredths, rounded. Example: 1.234 is sent as 123,
			// and -0.5 is sent as -50, which goes out as 0xFFCE.
			f = f * 100;
			int number = Math.round(f);
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x74; // Temp comp A
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxTempCompB.isSelected()) {
			float f =  Float.parseFloat(textFieldTempCompB.getText());
			f = f * 100;
			int number = Math.round(f);
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x75; // Temp comp B
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxTempCompOnOff.isSelected()) {
			int number = comboBoxTempCompOnOff.getSelectedIndex();

			this.payloadlength += 2;
			serialMsg[++i] = (byte) 0x7A; // Temp Comp on off
			serialMsg[++i] = (byte) number;   
		}
	
		if (!optionFail) {
			
			// The length byte holds payloadlength modulo 256.
			this.serialMsg[3] = (byte) (payloadlength);
			// The checksum covers indices 1 through payloadlength+3: the ID bytes, the length byte
			// and the payload, but not the 0x02 start byte. Each byte is taken as unsigned 0..255,
			// XORed with 0xffff, and summed modulo 65536. Example: byte 0x05 adds 0xFFFA.
			for (int count = 0; count <= this.payloadlength + 2; count++) {
				if (this.serialMsg[count + 1] < 0) {
					int temp = 256 + this.serialMsg[count + 1];
					checksum += temp ^ 0xffff;
				} else
					checksum += this.serialMsg[count + 1] ^ 0xffff;
				checksum = checksum & 0xffff;
			}
			serialMsg[++i] = (byte) checksum; // Low byte checksum
			serialMsg[++i] = (byte) (checksum >> 8); // High byte checksum
			
			// Only the single 0x02 start byte is written here, after TimerToDo(40, 0). The
			// assembled frame remains in serialMsg.
			if (this.serialPortHandler != null) {
				TimerToDo(40, 0);
				Byte dummyByte = (byte) 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < 1; count++)
						outStream.write(dummyByte);
					this.outputStreamFailCounter = 0;
				} catch (IOException e1) {
					// Write failures are counted, and HandleOutputStreamError runs once the count
					// reaches gOutputStreamFailNumber. A successful write resets the count.
					this.outputStreamFailCounter++;
					if (this.outputStreamFailCounter >= this.gOutputStreamFailNumber)
						HandleOutputStreamError();
					e1.printStackTrace();
				}
			}
		}
		else {
			StartConfigurationTimer();
		}
	}
	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3()
	{
		// Lazy creation: the button and its listener are built on the first call only. Later calls
		// return the same instance, so the listener is never added twice.
		if (jButton3 == null)
		{
			jButton3 = new JButton();
			jButton3.setBounds(588, 452, 155, 25);
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					SaveButtonPressed();
				}
			});
		}
		return jButton3;
	}


	/**
	 * Handles the "Save to sensor" click. It needs a port, or simulateRights set. Only when at
	 * least one setting is marked does it stop the running timers and schedule a new task.
	 */
	private void SaveButtonPressed()
	{
		if ((serialPortHandler == null) && (!simulateRights))
		{
			JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// Set before the selection check, so RequestCommand is 0x21 even when the "select a
			// setting" alert is shown and nothing is scheduled.
			RequestCommand = 0x21;
		
			// The save is refused only when every flag and checkbox is unselected. A new setting
			// must be added to this list, or saving it alone will be rejected.
			if ((!SettingRequiredLevelSelected)&&(!jPBandCheckBox.isSelected())&&
					(!IFactorSelected)&&(!AlarmSettingsSelected)&&
					(!SettingHighLowAlarmSelected)&&(!AlarmHystereseSelected)&&
					(!AlarmDelaySeleceted) &&
					(!AlarmRelayFunctionSelected) &&
					(!FilterFunctionConstSelected) &&
					(!CalibrationFunctionSelected) && 
					(!ControlOutputSelected) && 
					(!ControlOuputSettingSelected)&&
					(!RunInSignalSelected) && 
					(!ControlLevelModeSelected) && 
					(!OutputDirectionModeSelected) && 
					(!StepMotorSpeedSelected) && 
					(!StepMotorStepsSelected) && 
					(!HomeRecalTimeSelected) && 
					(!COMPosValueSeleceted) && 
					(!COMNegValueSeleceted) && 
					(!TempCalSeleceted)&&
					(!OutputRangeSelected)&&
					(!LEDIndicationSelected)&&
					(!RefrigerantFunctionSelected) &&
					(!MeasurementLengthFunctionSelected)&&
					(!RMSCurrentSelected)&&
					(!StepperMotorHoldingCurrentSelected)&&
					(!ConnectedByModbusSelected)&&
					(!RampFunctionSelected)&&
					(!ValveFilterSelected)&&
					(!offsetCalibrateFunctionSelected)&&
					(!MechanicalTypeFunctionSelected)&&
					(!ValveFilterCloseSelected)&&
					(!MinimumValveOpeningSelected)&&
					(!OffsetLength100Seleceted)&&
					(!StandPipeSizeSelected)&&
					(!SensorIDSelected)&&
					(!TempCompFunctionSelected)&&
					(!MaximumValveOpeningSelected)&&
					(!OffsetMinimumLengthSeleceted) &&
					(!tempOffsetFunctionSelected) &&
					(!SettingDigital2AlamSelected)&&
					(!SettingAnalogOrDigitalOutputSelected)&&
					(!SettingDigital2HystSelected)&&
					(!chckbxWireWValue.isSelected())&&
					(!chckbxHfOrLf.isSelected())&&
					(!chckbxHeaterSetpoint.isSelected())&&
					(!chckbxTestValue.isSelected())&&
					(!chckbxMinAnalogInput.isSelected())&&
					(!chckbxMaxAnalogInput.isSelected())&&
					(!chckbxTempCompOnOff.isSelected())
					)
				

			{
				JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
			}
			else
			{ 
				// lblDataStatus is briefly "-" so the title gets " - Data STATUS:-", then it
				// becomes "--". Each save appends another suffix to the existing title.
				lblDataStatus.setText("-");
				this.setTitle(this.getTitle() + " - Data STATUS:" + lblDataStatus.getText());
				lblDataStatus.setText("--");
				// The configuration and no-reply timers are stopped before TimerToDo(800,5). This
				// keeps an earlier task from running while the save is pending.
				StopGetConfigurationsTimer();
				StopNoReplyTimer();
				// Timer.cancel throws a NullPointerException if timer5 or timer6 was never
				// assigned. A cancelled java.util.Timer cannot schedule again, so a new Timer must
				// be created before reuse.
				timer5.cancel();
				timer6.cancel();
				TimerToDo(800,5);
			}
		}
	}

	// Checks the text of every settings field, marks invalid fields red and valid ones black,
	// and only enables the send buttons again when no field is invalid.
	private void ValidateVariable()
	{
		// NoComma and NoDot are true when the text does contain a comma or a dot, despite their
		// names.
		boolean NoComma=false;
		boolean NoDot=false;
		String tempString=null;
		boolean charactorFound=false;
		int characterCounter=0;
		
		//VALVE OPEN FUNCTION
		tempString=ValveFiltertextEditField.getText();

		// The valve open, valve close and ramp checks use the same steps. Older firmware accepts
		// digits only. Newer firmware also accepts a single dot, so "0.2" passes and "1.2.3" or
		// "1,2" fail.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		characterCounter=0;
		
		// Older firmware accepts integers only; newer firmware also accepts a value with one dot
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 
				&& versionNumberAfter06062016Year<16 && (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) 
				&& versionNumberAfter15092017Year<18 && (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) 
				&& versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
		}
		else
		{
			// Counts every non-digit. A non-digit passes only if it is the first one and the text
			// contains a dot. Any second non-digit fails, so the only accepted non-digit is the
			// dot itself. For example, "1.5" passes and "a.5" fails.
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					characterCounter++;
					if(NoDot==true && characterCounter<2)
					{
						
					}
					else
					{
						charactorFound=true;
					}
				}
			}
		}
		characterCounter=0;

		// Empty text, or text longer than 6 characters, is skipped without changing the flag or
		// the colour. The field keeps its previous state, and a field that was valid stays valid.
		// A limit of 6 digits also keeps the integer parse below 1,000,000, so it cannot overflow.
		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && charactorFound==false)
			{
				// Parsed as a float for both firmware branches. Older firmware text is digits
				// only, so it also parses as a float.
				float tempValveOpenFloatValue=Float.valueOf(tempString);

				if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
						&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
						&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
				{	
					// Only reached for older firmware, where the text is digits only, so an
					// integer parse is valid here.
					int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

					if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=100)
					{
						ValveFiltertextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveFunctionValue=false;
					}
					else
					if(FadeoutSendButtonValveFunctionValue==false)
					{
						FadeoutSendButtonValveFunctionValue=true;							
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFiltertextEditField.setForeground(color.RED);
						ShowMessage("The valve open function value must be integer 0-100");
					}
					
				}
				else
				if(tempValveOpenFloatValue>=1 && tempValveOpenFloatValue<=100)
				{
					// The fractional part is the value minus its truncation. For 1.5 this is 1.5 -
					// 1 = 0.5, which is not zero, so the value is rejected.
					if((tempValveOpenFloatValue-(int)tempValveOpenFloatValue)!=0)
					{
						if(FadeoutSendButtonValveFunctionValue==false)
						{
							FadeoutSendButtonValveFunctionValue=true;
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ValveFiltertextEditField.setForeground(color.RED);
							ShowMessage("The valve open function value must be integer or float without decimals between 1-100");
						}
					}
					else
					{
						ValveFiltertextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveFunctionValue=false;
					}
				}
				else
				if(tempValveOpenFloatValue>=0 && tempValveOpenFloatValue<1)
				{
					ValveFiltertextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveFunctionValue=false;
				}
				else
				if(tempValveOpenFloatValue<0 || tempValveOpenFloatValue>100)
				{
					if(FadeoutSendButtonValveFunctionValue==false)
					{
						FadeoutSendButtonValveFunctionValue=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFiltertextEditField.setForeground(color.RED);
						ShowMessage("The valve open function value must be between 0-0.9 and 1-100");
					}
				}
				else
				{
					ValveFiltertextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveFunctionValue=false;
				}
			
			}
			else
			{
				if(FadeoutSendButtonValveFunctionValue==false)
				{
					FadeoutSendButtonValveFunctionValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ValveFiltertextEditField.setForeground(color.RED);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
							&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
							&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
						ShowMessage("The value must be a integer");
					else		
						ShowMessage("The value must be a float with dot '.' E.g 0.2");
				}
			}
		}
		//VALVE CLOSE FUNCTION
		tempString=ValveFilterClosetextEditField.getText();
		// Same steps as for the valve open function, with the same firmware split and ranges.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		characterCounter=0;

		
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
				&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
				&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
		}
		else
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					characterCounter++;
					if(NoDot==true && characterCounter<2)
					{
						
					}
					else
					{
						charactorFound=true;
					}
				}
			}
		}
		characterCounter=0;
		
		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && charactorFound==false)
			{
				float tempValveCloseFloatValue=Float.valueOf(tempString);
				
				if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
						&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
						&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
				{	
					int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

					if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=100)
					{
						ValveFilterClosetextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveCloseFunctionValue=false;
					}
					else
					if(FadeoutSendButtonValveCloseFunctionValue==false)
					{
						FadeoutSendButtonValveCloseFunctionValue=true;

						ValveFilterClosetextEditField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The valve close function value must be between 0-100");
					}
					
				}
				else
				if(tempValveCloseFloatValue>=1 && tempValveCloseFloatValue<=100)
				{
					if((tempValveCloseFloatValue-(int)tempValveCloseFloatValue)!=0)
					{
						if(FadeoutSendButtonValveCloseFunctionValue==false)
						{
							FadeoutSendButtonValveCloseFunctionValue=true;
							ValveFilterClosetextEditField.setForeground(color.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The valve close function value must be integer or float without decimals between 1-100");
						}
					}
					else
					{
						ValveFilterClosetextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveCloseFunctionValue=false;
					}
				}
				else
				if(tempValveCloseFloatValue>=0 && tempValveCloseFloatValue<1)
				{
					ValveFilterClosetextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveCloseFunctionValue=false;
				}
				else
				if(tempValveCloseFloatValue<0 || tempValveCloseFloatValue>100)
				{
					if(FadeoutSendButtonValveCloseFunctionValue==false)
					{
						FadeoutSendButtonValveCloseFunctionValue=true;
						ValveFilterClosetextEditField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The valve close function value must be between 0-0.9 and 1-100");
					}
				}
				else
				{
					ValveFilterClosetextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveCloseFunctionValue=false;
				}
				
			}
			else
			{
				if(FadeoutSendButtonValveCloseFunctionValue==false)
				{
					FadeoutSendButtonValveCloseFunctionValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ValveFilterClosetextEditField.setForeground(color.RED);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
							&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
							&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
						ShowMessage("The value must be a integer");
					else		
						ShowMessage("The value must be a float with dot '.' E.g 0.2");
				}
			}
		}
		//RAMP FUNCTION
		tempString=RampFunctionTextField.getText();
		// Same steps as for the valve open function, with the same firmware split and ranges.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		characterCounter=0;

		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
				&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
				&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
		}
		else
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					characterCounter++;
					if(NoDot==true && characterCounter<2)
					{
						
					}
					else
					{
						charactorFound=true;
					}
				}
			}
		}
		characterCounter=0;


		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && charactorFound==false)
			{
				float tempRampFloatValue=Float.valueOf(tempString);

				if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
						&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
						&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
				{	
					int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

					if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=100)
					{
						RampFunctionTextField.setForeground(color.BLACK);
						FadeoutSendButtonRampFunctionValue=false;
					}
					else
					if(FadeoutSendButtonRampFunctionValue==false)
					{
						FadeoutSendButtonRampFunctionValue=true;
						RampFunctionTextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The ramp function value must be between 0-100");
					}
					
				}
				else
				if(tempRampFloatValue>=1 && tempRampFloatValue<=100)
				{
					if((tempRampFloatValue-(int)tempRampFloatValue)!=0)
					{
						if(FadeoutSendButtonRampFunctionValue==false)
						{
							FadeoutSendButtonRampFunctionValue=true;
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							RampFunctionTextField.setForeground(color.RED);
							ShowMessage("The ramp function value must be integer or float without decimals between 1-100");
						}
					}
					else
					{
						RampFunctionTextField.setForeground(color.BLACK);
						FadeoutSendButtonRampFunctionValue=false;
					}
				}
				else
				if(tempRampFloatValue>=0 && tempRampFloatValue<1)
				{
					RampFunctionTextField.setForeground(color.BLACK);
					FadeoutSendButtonRampFunctionValue=false;
				}
				else
				if(tempRampFloatValue<0 || tempRampFloatValue>100)
				{
					if(FadeoutSendButtonRampFunctionValue==false)
					{
						FadeoutSendButtonRampFunctionValue=true;
						RampFunctionTextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The ramp function value must be between 0-0.9 and 1-100");
					}
				}
				else
				{
					RampFunctionTextField.setForeground(color.BLACK);
					FadeoutSendButtonRampFunctionValue=false;
				}
				
			}
			else
			{
				if(FadeoutSendButtonRampFunctionValue==false)
				{
					FadeoutSendButtonRampFunctionValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					RampFunctionTextField.setForeground(color.RED);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
							&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
							&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
						ShowMessage("The value must be a integer");
					else		
						ShowMessage("The value must be a float with dot '.' E.g 0.2");
				}
			}
		}	
		
		//HOME RECALL
		tempString=HomeRecalTimeEditField.getText();
		// From here on, every field accepts plain digits only on any firmware. A dot, a comma, a
		// sign or a space rejects the text.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

				// Range 0 to 255 inclusive.
				if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=255)
				{
					HomeRecalTimeEditField.setForeground(color.BLACK);
					FadeoutSendButtonStepMotorHomeRecalTimeValue=false;
				}
				else
				if(FadeoutSendButtonStepMotorHomeRecalTimeValue==false)
				{
					FadeoutSendButtonStepMotorHomeRecalTimeValue=true;
					HomeRecalTimeEditField.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The stepper motor home recal. time value must be between 0 to 255");
				}
			}
			else
			{
				if(FadeoutSendButtonStepMotorHomeRecalTimeValue==false)
				{
					FadeoutSendButtonStepMotorHomeRecalTimeValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					HomeRecalTimeEditField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//STEP VALUE
		tempString=StepperMotorSteptextField.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int StepMotorStepValue=Integer.parseInt(tempString,10);

				// The lower bound is 25, not 0. For example, 24 is rejected and 25 passes.
				if(StepMotorStepValue>=25 && StepMotorStepValue<=10000)
				{
					StepperMotorSteptextField.setForeground(color.BLACK);
					FadeoutSendButtonStepMotorStepValue=false;
				}
				else
				if(FadeoutSendButtonStepMotorStepValue==false)
				{
					FadeoutSendButtonStepMotorStepValue=true;
					StepperMotorSteptextField.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The stepper motor steps value must be between 25 to 10000");
				}
			}
			else
			{
				if(FadeoutSendButtonStepMotorStepValue==false)
				{
					FadeoutSendButtonStepMotorStepValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					StepperMotorSteptextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//STEPPER MOTOR SPEED
		tempString=StepperMotorSpeedtextField.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		// From here on the length limit is 5 characters, so the largest parsed value is 99999.
		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int StepMotorSpeedValue=Integer.parseInt(tempString,10);

				if(StepMotorSpeedValue>=2 && StepMotorSpeedValue<=40)
				{
					StepperMotorSpeedtextField.setForeground(color.BLACK);
					FadeoutSendButtonStepMotorSpeedValue=false;
				}
				else
				if(FadeoutSendButtonStepMotorSpeedValue==false)
				{
					FadeoutSendButtonStepMotorSpeedValue=true;
					StepperMotorSpeedtextField.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The stepper motor speed value must be between 2 to 40");
				}
			}
			else
			{
				if(FadeoutSendButtonStepMotorSpeedValue==false)
				{
					FadeoutSendButtonStepMotorSpeedValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					StepperMotorSpeedtextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//COM Pos Value
		tempString=jTextPaneCOMPosValue.getText();
		
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int COMPositiveValue=Integer.parseInt(tempString,10);

				// Range 0 to 255 inclusive.
				if(COMPositiveValue>=0 && COMPositiveValue<=255)
				{
					jTextPaneCOMPosValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMPosValue=false;
				}
				else
				if(FadeoutSendButtonCOMPosValue==false)
				{
					FadeoutSendButtonCOMPosValue=true;
					jTextPaneCOMPosValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The compensation positive value must be between 0 to 255");
				}
			}
			else
			{
				if(FadeoutSendButtonCOMPosValue==false)
				{
					FadeoutSendButtonCOMPosValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//COM Neg Value
		tempString=jTextPaneCOMNegValue.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int COMNegativeValue=Integer.parseInt(tempString,10);

				if(COMNegativeValue>=0 && COMNegativeValue<=255)
				{
					jTextPaneCOMNegValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMNegValue=false;
				}
				else
				if(FadeoutSendButtonCOMNegValue==false)
				{
					FadeoutSendButtonCOMNegValue=true;
					jTextPaneCOMNegValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The compensation negative value must be between 0 to 255");
				}
			}
			else
			{
				if(FadeoutSendButtonCOMNegValue==false)
				{
					FadeoutSendButtonCOMNegValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//The Setting of required level, SV
		tempString=jTextPaneSettingRequiredLevel.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// This local hides the field of the same name, so the parsed level is not stored
				// on the instance.
				int settingRequiredLevel=Integer.parseInt(tempString,10);

				if(settingRequiredLevel>=0 && settingRequiredLevel<=100)
				{
					jTextPaneSettingRequiredLevel.setForeground(color.BLACK);
					FadeoutSendButtonSettingRequiredLevel=false;
				}
				else
				if(FadeoutSendButtonSettingRequiredLevel==false)
				{
					FadeoutSendButtonSettingRequiredLevel=true;
					jTextPaneSettingRequiredLevel.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The Setting of required level, SV must be between 0 to 100%");
				}
			}
			else
			{
				if(FadeoutSendButtonSettingRequiredLevel==false)
				{
					FadeoutSendButtonSettingRequiredLevel=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneSettingRequiredLevel.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//P-Band
		tempString=jTextPanePBand.getText();
		
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int Pband=Integer.parseInt(tempString,10);

				// The lower bound is 5, so 0 to 4 is rejected.
				if(Pband>=5 && Pband<=100)
				{
					jTextPanePBand.setForeground(color.BLACK);
					FadeoutSendButtonPBand=false;
				}
				else
				if(FadeoutSendButtonPBand==false)
				{
					FadeoutSendButtonPBand=true;
					jTextPanePBand.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The P-Band must be between 5 to 100%");
				}
			}
			else
			{
				if(FadeoutSendButtonPBand==false)
				{
					FadeoutSendButtonPBand=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPanePBand.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//I-Factor
		tempString=jTextPaneIFactor.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		// Checked only while the field is visible. A hidden field keeps whatever flag it last had,
		// so an earlier rejection still blocks the buttons.
		if(jTextPaneIFactor.isVisible()==true)
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}

			if(tempString.isEmpty()==false && tempString.length()<=5) 
			{
				if(NoComma==false && NoDot==false && charactorFound==false)
				{
					// The variable is named Pband, but it holds the I-factor value, range 0 to
					// 600.
					int Pband=Integer.parseInt(tempString,10);

					if(Pband>=0 && Pband<=600)
					{
						jTextPaneIFactor.setForeground(color.BLACK);
						FadeoutSendButtonIFactor=false;
					}
					else
					if(FadeoutSendButtonIFactor==false)
					{
						FadeoutSendButtonIFactor=true;
						jTextPaneIFactor.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The I Factor must be between 0 to 600 sec");
					}
				}
				else
				{
					if(FadeoutSendButtonIFactor==false)
					{
						FadeoutSendButtonIFactor=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneIFactor.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		//Alarm Setting
		tempString=jTextPaneAlarmSetting.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// The parsed value is stored on the instance before the range check. The
				// hysteresis check therefore sees it even when it is out of range.
				int alarmSettingHL=Integer.parseInt(tempString,10);
				
				// The hysteresis check below depends on this value, so this check must stay before
				// it. If the alarm text is empty, too long or non-numeric, the previously stored
				// value is used instead.
				this.alarmSettingHL=alarmSettingHL;

				if(alarmSettingHL>=0 && alarmSettingHL<=100)
				{
					jTextPaneAlarmSetting.setForeground(color.BLACK);
					FadeoutSendButtonAlarmSettingHL=false;
				}
				else
				if(FadeoutSendButtonAlarmSettingHL==false)
				{
					FadeoutSendButtonAlarmSettingHL=true;
					jTextPaneAlarmSetting.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The alarm setting H/L must be between 0 to 100%");
				}
			}
			else
			{
				if(FadeoutSendButtonAlarmSettingHL==false)
				{
					FadeoutSendButtonAlarmSettingHL=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmSetting.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Alarm Hysterese
		tempString=jTextPaneAlarmHysterese.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int AlarmHysterese=Integer.parseInt(tempString,10);
				
				// Hysteresis must be at most 95 and at most the alarm setting minus 5. For
				// example, an alarm setting of 50 allows 0 to 45. An alarm setting below 5 makes
				// every hysteresis fail.
				if(AlarmHysterese>=0 && AlarmHysterese<=95 && AlarmHysterese<=(alarmSettingHL-5))
				{
					jTextPaneAlarmHysterese.setForeground(color.BLACK);
					FadeoutSendButtonAlarmHysterese=false;
				}
				else
				if(FadeoutSendButtonAlarmHysterese==false)
				{
					FadeoutSendButtonAlarmHysterese=true;
					jTextPaneAlarmHysterese.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					// Chooses the message by the limit that failed. When both limits fail, the
					// message about the alarm setting is shown.
					if(AlarmHysterese>(alarmSettingHL-5))
						ShowMessage("The alarm hysteresis must be maximum 5% lower than 'Alarm setting'");
					else
						ShowMessage("The alarm hysteresis must be between 0 to 95%");
				}
			}
			else
			{
				if(FadeoutSendButtonAlarmHysterese==false)
				{
					FadeoutSendButtonAlarmHysterese=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmHysterese.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//alarm Delay
		tempString=jTextPaneAlarmDelay.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int alarmDelay=Integer.parseInt(tempString,10);

				// Range 0 to 600 inclusive.
				if(alarmDelay>=0 && alarmDelay<=600)
				{
					jTextPaneAlarmDelay.setForeground(color.BLACK);
					FadeoutSendButtonAlarmDelay=false;
				}
				else
				if(FadeoutSendButtonAlarmDelay==false)
				{
					FadeoutSendButtonAlarmDelay=true;
					jTextPaneAlarmDelay.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The alarm delay must be between 0 to 600 seconds");
				}
			}
			else
			{
				if(FadeoutSendButtonAlarmDelay==false)
				{
					FadeoutSendButtonAlarmDelay=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Minimum valve opening
		if(versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=10 || versionNumberAfter13012014Year>=15 || versionNumberAfter22052015Year>=16 
				|| versionNumberAfter06062016Year>=16 || (versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)  || versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4) || versionNumberAfter23042018Year>=18 || versionNumberAfter08012019Year>=19 || (versionNumberAfter22052015Year>=15&& versionNumberAfter22052015Month>=5))
		{
			tempString=MinimumValveOpeningtextField.getText();
			NoComma=tempString.contains(",");
			NoDot=tempString.contains(".");
			charactorFound=false;
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
	
			if(tempString.isEmpty()==false && tempString.length()<=5) 
			{
				if(NoComma==false && NoDot==false && charactorFound==false)
				{
					int filterConstant=Integer.parseInt(tempString,10);
					
					if(filterConstant>=0 && filterConstant<=100)
					{
						MinimumValveOpeningtextField.setForeground(color.BLACK);
						FadeoutSendButtonMinimumValveOpen=false;
						
					}
					else
					if(FadeoutSendButtonMinimumValveOpen==false)
					{
						FadeoutSendButtonMinimumValveOpen=true;
						MinimumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The minimum valve opening value must be between 0 to 100 percent");
	
					}
				}
				else
				{
					if(FadeoutSendButtonMinimumValveOpen==false)
					{
						FadeoutSendButtonMinimumValveOpen=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						MinimumValveOpeningtextField.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
			
		//Maximum valve opening
		if(versionNumberAfter22052015Month>=5&&versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Day>=22 || versionNumberAfter22052015Year>=16 
				|| versionNumberAfter06062016Year>=16 || (versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)  || versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4) || versionNumberAfter23042018Year>=18 || versionNumberAfter08012019Year>=19 || (versionNumberAfter22052015Month>=6&&versionNumberAfter22052015Year>=15))
		{
			tempString=MaximumValveOpeningtextField.getText();
			NoComma=tempString.contains(",");
			NoDot=tempString.contains(".");
			charactorFound=false;
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
	
			if(tempString.isEmpty()==false && tempString.length()<=5) 
			{
				if(NoComma==false && NoDot==false && charactorFound==false)
				{
					int filterConstant=Integer.parseInt(tempString,10);
					
					if(filterConstant>=0 && filterConstant<=100)
					{
						MaximumValveOpeningtextField.setForeground(color.BLACK);
						FadeoutSendButtonMaximumValveOpen=false;
						
					}
					else
					if(FadeoutSendButtonMaximumValveOpen==false)
					{
						FadeoutSendButtonMaximumValveOpen=true;
						MaximumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The maximum valve opening value must be between 0 to 100 percent");

					}
				}
				else
				{
					if(FadeoutSendButtonMaximumValveOpen==false)
					{
						FadeoutSendButtonMaximumValveOpen=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						MaximumValveOpeningtextField.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		//Filter function constant
		tempString=jTextPaneFilterFunctionConstant.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int filterConstant=Integer.parseInt(tempString,10);
				
				// Newer firmware allows a filter constant up to 200. Older firmware allows only up
				// to 30. This threshold uses month 6, not the month 10 used for the minimum valve
				// opening.
				if(versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=6 || versionNumberAfter13012014Year>=15 || versionNumberAfter22052015Year>=16 
						|| versionNumberAfter06062016Year>=16 || (versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)  || versionNumberAfter15092017Year>=18 
						|| (versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4) || versionNumberAfter23042018Year>=18 || versionNumberAfter08012019Year>=19 || (versionNumberAfter22052015Year>=15&& versionNumberAfter22052015Month>=5))
				{
					if(filterConstant>=0 && filterConstant<=200)
					{
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant=false;
					}
					else
					if(FadeoutSendButtonFilterConstant==false)
					{
						FadeoutSendButtonFilterConstant=true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}
				else
				{
					if(filterConstant>=0 && filterConstant<=30)
					{
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant=false;
					}
					else
					if(FadeoutSendButtonFilterConstant==false)
					{
						FadeoutSendButtonFilterConstant=true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 30 seconds");
					}
				}
			}
			else
			{
				if(FadeoutSendButtonFilterConstant==false)
				{
					FadeoutSendButtonFilterConstant=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//Control output setting for PWM
		tempString=jTextPaneControlOuputSetting.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int controlOutput=Integer.parseInt(tempString,10);
				
				// The upper bound is 120, not 100.
				if(controlOutput>=0 && controlOutput<=120)
				{
					jTextPaneControlOuputSetting.setForeground(color.BLACK);
					FadeoutSendButtonControlOutput=false;
				}
				else
				if(FadeoutSendButtonControlOutput==false)
				{
					FadeoutSendButtonControlOutput=true;
					jTextPaneControlOuputSetting.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The control ouput setting for PWM must be between 0 to 120 seconds");
				}
			}
			else
			{
				if(FadeoutSendButtonControlOutput==false)
				{
					FadeoutSendButtonControlOutput=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneControlOuputSetting.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Digital 2 alarm hysteresis setting
		tempString=textFieldDigital2Hyst.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// The variable name is reused, but here it holds the digital 2 hysteresis, range 0
				// to 100.
				int controlOutput=Integer.parseInt(tempString,10);
				
				if(controlOutput>=0 && controlOutput<=100)
				{
					textFieldDigital2Hyst.setForeground(color.BLACK);
					FadeoutSendButtonAnalogDigitalHyst=false;
				}
				else
				if(FadeoutSendButtonAnalogDigitalHyst==false)
				{
					FadeoutSendButtonAnalogDigitalHyst=true;
					textFieldDigital2Hyst.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The digital 2 alarm hysteresis setting must be between 0 to 100 percent");
				}
			}
			else
			{
				if(FadeoutSendButtonAnalogDigitalHyst==false)
				{
					FadeoutSendButtonAnalogDigitalHyst=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDigital2Hyst.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Digital 2 set point
		tempString=textFieldDigitalAlarm.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// Holds the digital 2 set point, range 0 to 100.
				int controlOutput=Integer.parseInt(tempString,10);
				
				if(controlOutput>=0 && controlOutput<=100)
				{
					textFieldDigitalAlarm.setForeground(color.BLACK);
					FadeoutSendButtonAnalogDigitalSetpoint=false;
				}
				else
				if(FadeoutSendButtonAnalogDigitalSetpoint==false)
				{
					FadeoutSendButtonAnalogDigitalSetpoint=true;
					textFieldDigitalAlarm.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The digital 2 set point must be between 0 to 100 percent");
				}
			}
			else
			{
				if(FadeoutSendButtonAnalogDigitalSetpoint==false)
				{
					FadeoutSendButtonAnalogDigitalSetpoint=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDigitalAlarm.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
	
		// Both buttons are enabled again only when every flag is false. Any check above may have
		// disabled them. Nothing here disables them, so if a flag is still set they stay as they
		// are.
		if(FadeoutSendButtonCOMNegValue==false&&
				FadeoutSendButtonCOMPosValue==false&&
				FadeoutSendButtonIFactor==false&&
				FadeoutSendButtonSettingRequiredLevel==false&&
				FadeoutSendButtonPBand==false&&
				FadeoutSendButtonAlarmSettingHL==false&&
				FadeoutSendButtonAlarmHysterese==false&&
				FadeoutSendButtonAlarmDelay==false&&
				FadeoutSendButtonFilterConstant==false&&
				FadeoutSendButtonOffsetAdjInput==false&&
				FadeoutSendButtonControlOutput==false&&
				FadeoutSendButtonStepMotorStepValue==false&&
				FadeoutSendButtonStepMotorSpeedValue==false&&
				FadeoutSendButtonStepMotorHomeRecalTimeValue==false&&
				FadeoutSendButtonRampFunctionValue==false&&
				FadeoutSendButtonMaxCalFunctionValue==false&&
				FadeoutSendButtonValveCloseFunctionValue==false&&
				FadeoutSendButtonValveFunctionValue==false&&
				FadeoutSendButtonMinimumValveOpen==false&&
				FadeoutSendButtonHBCPLowLimitAlarm==false&&
				FadeoutSendButtonMaximumValveOpen==false&&
				FadeoutSendButtonAnalogDigitalHyst==false&&
				FadeoutSendButtonAnalogDigitalSetpoint==false)
		{
			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}
	}




	
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) 
	{
		String titleString = "HBLC/HBLT Tool - Level sensor";
		
		if(Graphics.HansenGraphics_en)
			titleString = "WLT Tool - Level sensor";
		
		 
		 // Version and sensor ID are appended only once a nonzero software version has been
		 // received; 0 means no version is known yet.
		 if(GlobalSoftwareVersionNumber != 0)
		 {
			 // The sensor ID is shown in hex; for example, 0x1A3 is displayed as "0x1a3" because
			 // Integer.toHexString uses lowercase letters.
			 titleString = titleString+ " - Sensor SW: RF " + GlobalPcbVersion + "-" + GlobalSoftwareVersionNumber + " - 0x" + Integer.toHexString(connectedSensorID);
		 }	
			setTitle(titleString);
			if(NewHW)
			{

				UpdateSucces.setText("Read configuration is successful");
				UpdateSucces.setForeground(Color.GREEN.darker());
				UpdateSucces2.setText("Read configuration is successful");
				UpdateSucces2.setForeground(Color.GREEN.darker());
				lblHansenReadText.setText("Read configuration is successful");
				lblHansenReadText.setForeground(Color.GREEN.darker());
				btnShowCurrentConf.setVisible(true);
				btnShowCurrentConf2.setVisible(true);
				// A successful read resets the counter of replies that were not for this sensor.
				NotForThisSensorCounter = 0;
			}
			else 
			{
			  // On hardware without read-configuration support, the pending request is set to
			  // command 0x21 and the run-in simulation and I-factor selection are cleared so no
			  // stale selection is sent.
			  RequestCommand = 0x21;
				UpdateSucces.setText("Read configuration not available");
				UpdateSucces2.setText("Read configuration not available");
				lblHansenReadText.setText("Read configuration not available");

			  SoftwareVersion.setText("Sensor SW version: -.-.-");
				UpdateSucces.setForeground(Color.RED);
				UpdateSucces2.setForeground(Color.RED);
				lblHansenReadText.setForeground(Color.RED);
				btnShowCurrentConf.setVisible(false);
				btnShowCurrentConf2.setVisible(false);
				SimulateRunInbutton.setText("Simulate Enable Run In");
				SimulateRunInbutton.setSelected(false);
				
				SimulateRunIn = false;
				SimulateRunInActive = 0;
				
			  jIFactorCheckBox.setSelected(false);
			  IFactorSelected = jIFactorCheckBox.isSelected();
			  
				// Same rule as after a send: configuration is shown only when automatic update is
				// enabled and no setting file is loaded.
				if(WithoutAutomaticallyUpdate)
				{
					ShowConfigurationSelected = false;	
				}
				else if(!SettingFileLoaded)

				{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}

			}
		

		
	}
	/**
	 * Every timer slot 0 to 10 is started with a 10000 ms delay; StopAllTimers cancels the same
	 * eleven fields, so each timerN must already exist before it is called.
	 */
	private void StartAllTimers()
	{
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
		TimerToDo(10000, 8);
		TimerToDo(10000, 9);
		TimerToDo(10000, 10);

	}
	@Override
	protected void StopAllTimers()
	{
		//For stopping the timers use the 'cancel()' method. 
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();

	}
	/**
	 * Cancels slots 2 and 3, so both the configuration poll and slot 3 stop together.
	 */
	@Override
	protected void StopGetConfigurationsTimer()
	{
		timer2.cancel();
		timer3.cancel();
	}
	@Override
	protected void StartConfigurationTimer()
	{
		TimerToDo(500, 2);
	}
	@Override
	protected void StartNoReplyTimer()
	{
		TimerToDo(750, 4);
	}
	@Override
	protected void StopNoReplyTimer()
	{
		timer4.cancel();
	}
	private void SendGetConfiguration() 
	{
		if (serialPortHandler != null) 
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try 
			{
				// Writes the header/framing bytes plus Configpayloadlength payload bytes;
				// serialGetConfMsg must hold at least Configpayloadlength+6 entries or the loop
				// throws ArrayIndexOutOfBoundsException. Each Byte is auto-unboxed and written as
				// one byte, so a null entry throws NullPointerException.
				for (int count = 0; count < Configpayloadlength+6; count++) 
				{
					
					outStream.write(serialGetConfMsg[count]);

				}
					// The no-reply timer is only armed after every byte went out; on IOException
					// no reply is awaited and only the fail counter advances.
					StartNoReplyTimer();
					outputStreamFailCounter = 0;
					resetUartStateMachine();
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				// A single failed write is tolerated; only gOutputStreamFailNumber consecutive
				// failures, counted since the last successful write reset the counter to zero,
				// escalate to HandleOutputStreamError.
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
             	
			}
			// Rearmed whether or not the write succeeded, so a failed write is retried on the next
			// 500 ms configuration tick instead of stopping the polling.
			StartConfigurationTimer();
		}
	}
	private void SendTheMessage()
	 {	
		 

		if (serialPortHandler != null) 
		{
			
			
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try 
			{
				// Same framing as the configuration request: payloadlength payload bytes plus 6
				// more, so serialMsg needs at least payloadlength+6 entries.
				for (int count = 0; count < payloadlength+6; count++) 
				{
					
					outStream.write(serialMsg[count]);

				}
					outputStreamFailCounter = 0;
					resetUartStateMachine();
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// After a send, a configuration read-back is scheduled unless automatic update is off
			// or a setting file is loaded; countDownForSync starts at 2 before the read is shown.
			if(WithoutAutomaticallyUpdate)
			{
				ShowConfigurationSelected = false;	
			}
			else if(!SettingFileLoaded)
			{
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			
			// Timer slot 2 is rearmed with a 15000 ms delay here, which is much longer than the
			// 500 ms used by StartConfigurationTimer, giving the sensor time to apply the settings
			// before the next configuration poll.
			TimerToDo(15000,2);
		}  

	}
	private JTextField getJTextPanePBand() 
	{
		if (jTextPanePBand == null) 
		{
			jTextPanePBand = new JTextField();
			jTextPanePBand.addKeyListener(new KeyAdapter() {

				public void keyReleased(KeyEvent e) 
				{
					// The P band is accepted only in the range 5.0 to 200.0; the check runs on
					// every key release and is tied to jPBandCheckBox.
					ValdeZa_2.checkTextbox(jTextPanePBand, 5.0F, 200.0F,0,jPBandCheckBox);
		
				}
	
				});
			jTextPanePBand.setBounds(25, 252, 104, 25);
			jTextPanePBand.setText("30");
			jTextPanePBand.setToolTipText("P band in the controller. A small number will make the controller faster and more aggressive whereas a high number will make the system slower. 10 is a good starting point and typical values is in the range from 5 to 20.");
		}
		return jTextPanePBand;
	}


	private JTextField getjTextPaneAlarmHysterese() 
	{
		if (jTextPaneAlarmHysterese == null) 
		{
			jTextPaneAlarmHysterese = new JTextField();
			jTextPaneAlarmHysterese.setBounds(new Rectangle(23, 99, 104, 25));
			jTextPaneAlarmHysterese.setText("10");
			jTextPaneAlarmHysterese.setToolTipText("<html> Here you can change the hysteresis for the alarm. 10 %  <br> is normally fine. Hysteresis indicates the deviation   <br> required before the alarm is deactivated, and a  <br> following activation of the alarm.  </html>");
			// Any edit, including a programmatic setText, marks the hysteresis as selected for
			// sending and drops the loaded setting file. This means that filling the field from a
			// file will also clear SettingFileLoaded.
			jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() 
			{
				  public void changedUpdate(DocumentEvent e) 
				  {	
						ValidateVariable();
						jAlarmHystereseCheckBox.setSelected(true);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
							ValidateVariable();
							jAlarmHystereseCheckBox.setSelected(true);
							AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");

				  }
				  public void insertUpdate(DocumentEvent e) 
				  {
							ValidateVariable();
							jAlarmHystereseCheckBox.setSelected(true);
							AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");

				  }

		
			});
		}
		return jTextPaneAlarmHysterese;
	}
	private JTextField getjTextPaneAlarmDelay() 
	{
		if (jTextPaneAlarmDelay == null) 
		{
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(190, 352, 104, 25);
			jTextPaneAlarmDelay.setText("10");
			jTextPaneAlarmDelay.setToolTipText("<html> Here you can input a delay  <br> to reduce false alarms in turbulent systems.  <br> More settings under advanced settings</html>");
			// Same rule as the hysteresis field: editing the delay selects it for sending and
			// invalidates the loaded setting file.
			jTextPaneAlarmDelay.getDocument().addDocumentListener(new DocumentListener() 
			{
				  public void changedUpdate(DocumentEvent e) 
				  {	
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
				  }
				  public void insertUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
		
			});
		}
		return jTextPaneAlarmDelay;
	}

	
	private void ShowMessage(String message)
	{
		// The dialog is posted to the event dispatch thread so this method can be called from
		// timer or serial threads without touching Swing directly.
		EventQueue.invokeLater(new Runnable() {
			public void run() 
			{
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});	
	}

	
	private JTextField getJTextPaneAlarmSetting() 
	{
		if (jTextPaneAlarmSetting == null) 
		{
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(190, 302, 104, 25);
			jTextPaneAlarmSetting.setText("80");
			jTextPaneAlarmSetting.setToolTipText("<html> You can establish alarms in the PLC  <br> based on the analog output or you  <br> can use the build in function available <br> for sensors without direct valve control.  <br> These sensors can provide an alarm on pin 3.  <br> Here you set the trigger point.  <br> More settings under advanced settings.  </html>");
			// Same rule for the alarm trigger point: any edit selects it for sending and
			// invalidates the loaded setting file.
			jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener() 
			{

				  public void changedUpdate(DocumentEvent e) 
				  {	
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
				  }
				  public void insertUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
				
	
			});
		}
		return jTextPaneAlarmSetting;
	}

	private JCheckBox getJSettingRequiredLevelCheckBox() 
	{
		if (jSettingRequiredLevelCheckBox == null) 
		{
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(135, 204, 20, 20);
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}

	private JCheckBox getjAlarmHystereseCheckBox() 
	{
		if (jAlarmHystereseCheckBox == null) 
		{
			jAlarmHystereseCheckBox = new JCheckBox();
			jAlarmHystereseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			jAlarmHystereseCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				}
			});
		}
		return jAlarmHystereseCheckBox;
	}
	private JCheckBox getjAlarmDelayCheckBox() 
	{
		if (jAlarmDelayCheckBox == null) 
		{
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(300, 354, 20, 20);
			jAlarmDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}
	private JCheckBox getjPBandCheckBox() 
	{
		if (jPBandCheckBox == null) 
		{
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(135, 254, 20, 20);
			jPBandCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	
	private JCheckBox getjAlarmSettingCheckBox() 
	{
		if (jAlarmSettingCheckBox == null) 
		{
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(300, 304, 20, 20);
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox;
	}
	private JComboBox<String> getJComboBoxCalibrationFunction() 
	{
		if (jComboBoxCalibrationFunction == null) 
		{
			jComboBoxCalibrationFunction = new JComboBox<String>();
			// Disabled by default together with its checkbox, so this value can only change once
			// both are enabled.
			jComboBoxCalibrationFunction.setEnabled(false);
			jComboBoxCalibrationFunction.setBounds(190, 252, 104, 25);
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			// Index 1 is "OFF", which matches the default value false of
			// SelectedCalibrationFunction.
			jComboBoxCalibrationFunction.setSelectedIndex(1);
			jComboBoxCalibrationFunction.setToolTipText("<html> Zero & span. When OFF is selected  <br> the “R” button can’t be used . If you   <br> like to use the  “R” button for  <br> calibration you should select ON  <br> otherwise select OFF </html>");
			jComboBoxCalibrationFunction.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
			    	  int IsItemSelected =  jComboBoxCalibrationFunction.getSelectedIndex();
			    	  // getSelectedIndex returns -1 when nothing is selected; in that case no
			    	  // state changes.
			    	  if( IsItemSelected >= 0)
			    	  {
			    		  String calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
			    		  // Any other text leaves SelectedCalibrationFunction unchanged but still
			    		  // marks the function as selected for sending.
			    		  if(calFunc.compareTo("OFF") == 0)
			    		  {
				    		  SelectedCalibrationFunction = false;
			    		  }
			    		  else if(calFunc.compareTo("ON") == 0)
			    		  {
			    			  SelectedCalibrationFunction = true;
			    		  }
				    	  jCalibrationFunctionCheckBox.setSelected(true);
				    	  CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				    	  SettingFileLoaded = false;
				    	  SettingFileName.setText("-----------------------");
			    	  }

				}
			});
		}
		return jComboBoxCalibrationFunction;
	}
	private JCheckBox getJCalibrationFunctionCheckBox() 
	{
		if (jCalibrationFunctionCheckBox == null) 
		{
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setEnabled(false);
			jCalibrationFunctionCheckBox.setBounds(300, 252, 20, 20);
			jCalibrationFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(545, 72, 240, 355);
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();

	        Style def = StyleContext.getDefaultStyleContext().
	                        getStyle(StyleContext.DEFAULT_STYLE);
	        
	        Style regular = doc.addStyle("regular", def);
	        
	        Style italic = doc.addStyle("italic", regular);
	        StyleConstants.setItalic(italic, true);

	        Style bold = doc.addStyle("bold",  regular);
	        StyleConstants.setBold(bold, true);

	        Style small = doc.addStyle("small", regular);
	        StyleConstants.setFontSize(small, 10);

	        Style large = doc.addStyle("large", regular);
	        StyleConstants.setFontSize(large, 16);

	        // HeadLine1 and HeadLine2 are both added under the name "large". Text here is inserted
	        // using the returned Style objects, not looked up by name.
	        Style HeadLine1 = doc.addStyle("large", bold);
	        StyleConstants.setFontSize(HeadLine1, 16);
	        
	        Style HeadLine2 = doc.addStyle("large", bold);
	        StyleConstants.setFontSize(HeadLine2, 14);

	        Style superscript = doc.addStyle("superscript", regular);
	        StyleConstants.setSuperscript(superscript, true);        
	        
	        Style highlight = doc.addStyle("highlight", regular);
	        StyleConstants.setBackground(highlight, Color.yellow);
			try {
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				// Each later block of text is appended at the current document length, so it
				// follows the headline.
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successful'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n" , regular);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setBounds(543, 12, 245, 417);
			jPanelText.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(190, 152, 104, 25);
			jTextPaneFilterFunctionConstant.setText("20");
			jTextPaneFilterFunctionConstant.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
				  public void changedUpdate(DocumentEvent e) {
				    // Every edit, whether an insert, a removal or an attribute change, revalidates
				    // the input, ticks the matching checkbox and drops the link to the loaded
				    // settings file.
				    ValidateVariable();  
				    // These listeners refer to the checkbox and the file name label, so both must
				    // exist before the text in this field can change.
				    jFilterFunctionConstantCheckBox.setSelected(true);
				    FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				    SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				  }
				  public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				  }
				  public void insertUpdate(DocumentEvent e) {
					  ValidateVariable();
					  jFilterFunctionConstantCheckBox.setSelected(true);
					  FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					  SettingFileLoaded = false;
					  SettingFileName.setText("-----------------------");
				  }
				});	
		}
		return jTextPaneFilterFunctionConstant;
	}

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(300, 156, 20, 20);
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag is kept in step with the checkbox when the user ticks or unticks it
					// by hand.
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}

	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		// readBuffer must hold at least two bytes. Its first two bytes are incremented in place
		// and wrap from 127 to -128.
		readBuffer[0]++;
		readBuffer[1]++;
	}

	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<>();
			jComboBoxControlOutput.setBounds(948, 150, 123, 25);
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addItem("Analog & EXT_PCB");
			jComboBoxControlOutput.addItem("PWM & EXT_PCB");
			jComboBoxControlOutput.addItem("IO-LINK");

			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected; the selection handling
					// is skipped in that case.
					if (IsItemSelected >=0 )
					{
						String calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();
						// SelectedControlOutput follows the order in which the items were added, 0
						// to 5. Renaming an item here without renaming it in the list above would
						// leave the previous value in place.
						if (calFunc.compareTo("Analog 4-20mA") == 0) 
						{
							SelectedControlOutput = 0;
						
						} else if (calFunc.compareTo("PWM") == 0) 
						{
							SelectedControlOutput = 1;
						} else if (calFunc.compareTo("Step. motor") == 0) 
						{
							SelectedControlOutput = 2;
						} else if (calFunc.compareTo("Analog & EXT_PCB") == 0) 
						{
							SelectedControlOutput = 3;
						} else if (calFunc.compareTo("PWM & EXT_PCB") == 0) 
						{
							SelectedControlOutput = 4;
						} else if (calFunc.compareTo("IO-LINK") == 0) 
						{
							SelectedControlOutput = 5;
						}
						
						/**
						 * Temperature compensation is enabled on PCB version 4
						 * with an EXT_PCB output from software version 23
						 */
						Boolean trueOrFalse = false;
						// Temperature compensation is enabled on PCB version 4 only for the two
						// EXT_PCB outputs (indices 3 and 4), from software version 23.
						if ((GlobalPcbVersion == 4) && ((SelectedControlOutput == 3) || (SelectedControlOutput == 4)) && (GlobalSoftwareVersionNumber >= 23))
						{
							trueOrFalse = true;
						}
						/**
						 * and on PCB version 5 or 52 from software version 18
						 */						
						if (((GlobalPcbVersion == 52) || (GlobalPcbVersion == 5)) && (GlobalSoftwareVersionNumber >= 18))
						{
							trueOrFalse = true;
						}
						comboBoxTempCompOnOff.setEnabled(trueOrFalse);
						chckbxTempCompOnOff.setEnabled(trueOrFalse);
						textFieldTempCompA.setEnabled(trueOrFalse);
						chckbxTempCompA.setEnabled(trueOrFalse);
						textFieldTempCompB.setEnabled(trueOrFalse);
						chckbxTempCompB.setEnabled(trueOrFalse);
						
						// Changing the output marks it for sending and clears the loaded settings
						// file name, because the form no longer matches that file.
						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}	
				}
			});	
		}
		return jComboBoxControlOutput;
	}

	private JCheckBox getJControlOutputCheckbox() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			// The combo box must be created before this checkbox, because its position is taken
			// from the combo box: 125 px to the right, on the same row.
			jControlOutputCheckbox.setBounds(jComboBoxControlOutput.getX() + 125, jComboBoxControlOutput.getY(), 25, 25);
			jControlOutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	/*
	 * Get ready to send read configuration to sensor
	 */
	private void GetReadyToSendTheConfiguration() {
		// Byte 0 is the frame start value 2; bytes 1 and 2 carry the sensor ID, byte 3 the payload
		// length, byte 4 the request command, and bytes 5 and 6 the checksum.
		serialGetConfMsg[0] =2;
		// i starts at 3 so that the first pre-increment write lands on index 4, just after the
		// length byte.
		int i = 3;
		Configpayloadlength =0; // payload length clear
		// Add sensor ID
		serialGetConfMsg[1] = (byte) mySensorId; // LSB
		serialGetConfMsg[2] = (byte) (mySensorId >> 8); // MSB
		int checksum = 0;
		int temp = 0;

		// The length is incremented before it is written into byte 3, so the frame reports a
		// payload length of 1 for the single command byte.
		Configpayloadlength++; /*
								 * +1 increase the payload length because sensor id send as the part of the payload
								 */
		serialGetConfMsg[++i] = (byte) RequestCommand;

		// Byte 3 must be set before the checksum loop, because the loop includes it.
		serialGetConfMsg[3] = (byte) Configpayloadlength;


		// Get checksum
		for (int count = 0; count <= Configpayloadlength + 2; count++) {
			// Java bytes are signed, so a negative byte is shifted up by 256 to get its unsigned
			// value 0 to 255 before the XOR.
			if (serialGetConfMsg[count + 1] < 0) {
				temp = 256 + serialGetConfMsg[count + 1];
				checksum = (checksum + (temp ^ 0xFFFF));
			} else {
				checksum = (checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF));
			}
			// The mask after each addition keeps the running sum within 16 bits, so the result
			// fits the two checksum bytes.
			checksum = (checksum & 0xFFFF);
		}

		// The checksum is stored low byte first, matching the byte order of the sensor ID.
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);

		/**
		 * Send command to sensor
		 */
		if (serialPortHandler != null) {
			// The timer is started before anything is written, and only when a serial port handler
			// exists.
			TimerToDo(40, 3);

			Byte dummyByte = 2;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < 1; count++)
					outStream.write(dummyByte); /* Send data */
				// Any successful write resets the failure counter, so only consecutive failures
				// count towards the limit.
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				// The error handler runs only once the number of consecutive failed writes reaches
				// gOutputStreamFailNumber.
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private JTextField getJTextPaneControlOuputSetting() {
		if (jTextPaneControlOuputSetting == null) {
			jTextPaneControlOuputSetting = new JTextField();
			jTextPaneControlOuputSetting.setBounds(new Rectangle(190, 348, 104, 25));
			// This field and its checkbox start hidden and hold 6 as the default PWM period in
			// seconds.
			jTextPaneControlOuputSetting.setText("6");
			jTextPaneControlOuputSetting.setVisible(false);
			jTextPaneControlOuputSetting.setToolTipText("<html> Period time for PWM control.  <br> Set the time to match the choosen valve.  <br> For AKVA valve the recommended period time is 6 seconds. </html>");
			jTextPaneControlOuputSetting.getDocument().addDocumentListener(new DocumentListener() {
				  public void changedUpdate(DocumentEvent e) {
					  ValidateVariable();
					  jControlOutputSettingCheckbox.setSelected(true);
					  ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
					  SettingFileLoaded = false;
					  SettingFileName.setText("-----------------------");
				  }
				  public void removeUpdate(DocumentEvent e) {
					  ValidateVariable();
					  jControlOutputSettingCheckbox.setSelected(true);
					  ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
					  SettingFileLoaded = false;
					  SettingFileName.setText("-----------------------");
				  }
				  public void insertUpdate(DocumentEvent e) {
					  ValidateVariable();
					  jControlOutputSettingCheckbox.setSelected(true);
					  ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
					  SettingFileLoaded = false;
					  SettingFileName.setText("-----------------------");
				  }
				});	
		}
		return jTextPaneControlOuputSetting;
	}

	private JCheckBox getJControlOutputSettingCheckbox() {
		if (jControlOutputSettingCheckbox == null) {
			jControlOutputSettingCheckbox = new JCheckBox();
			jControlOutputSettingCheckbox.setBounds(new Rectangle(300, 350, 20, 20));
			jControlOutputSettingCheckbox.setVisible(false);
			jControlOutputSettingCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
				}
			});
		}
		return jControlOutputSettingCheckbox;
	}

	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(15, 110, 513, 509);
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Basic settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}
    
	/**
	 * Resets every setting in the form to its default, clears all the send checkboxes and builds
	 * one frame that carries those defaults. Frame layout: [0] STX, [1..2] sensor id low/high, [3]
	 * payload length, payload from [4], then a two-byte checksum. Each payload entry is a
	 * parameter tag byte followed by its value.
	 */
	private void SendResetToDefault() 
	{
    	serialMsg[0] = (byte)0x02;						// STX
	    serialMsg[1] = (byte)(mySensorId);				// low
	    serialMsg[2] = (byte)(mySensorId >> 8 );		// high
	    
	    payloadlength = 0;

	    // Starts at the length slot, so the first pre-increment write lands at index 4. The length
	    // byte itself is filled in only after the payload is complete.
	    int i = 3;

	    int ResetDefaultchecksum;
	    ResetDefaultchecksum = 0;
	    int ResetDefaultsettingRequiredLevel = 35;
	    int ResetDefaultPBand = 30;
	    int ResetDefaultIFactor = 0;
	    int ResetDefaultAlarmSetting = 80;
	    int ResetDefaultAlarmHysterese = 10;
	    int ResetDefaultAlarmDelay = 10;
	    int ResetDefaultFilterFunctionConstant = 0x14;
	    int ResetDefaultCalibrationFunction = 0;
	    int ResetDefaultAlarmRelayFunction = 0;
	    int ResetDefaultControlOutputSettingConstant = 6;
	    int ResetDefaultSettingHighOrLowAlarm = 1;
	    int ResetDefaultRunInSignal = 0;
	    int ResetDefaultControlLevelMode = 0;
	    int ResetDefaultcomPosValue = 0x3b;    
	    int ResetDefaultcomNegValue = 0x3b;  
	    int ResetDefaultTemperatureCal = 0;
	    int ResetDefaultOutputDirection = 0;
	    int ResetDefaultStepeMotorSpeed = 20;
	    int ResetDefaultSteppeMotorSteps = 480;
	    int ResetDefaultSteppeMotorRMSCurrent=9;
	    int ResetDefaultSteppeMotorHomeRecalTime=24;
	    int ResetDefaultSteppeMotorHoldingCurrent=4;
	    int ResetDefaultLEDIndication = 0x00;
	    int ResetAnalogDigitalDefault=0;
	    int RampFunction = 5;
	    int ValveFunction = 5;
	    int ValveCloseFunction = 5;
	    int ValveMinimumOpeningFunction = 0;
	    int ValveMaximumOpeningFunction = 100;
	    int AnalogDigitalSetpointDef  = 50;
	    int AnalogDigitalHystDef  = 10;
	    
	    if( (versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >=6) || 
	    		(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >=1) || 
	    			(versionNumberAfter13012014Year >= 15) || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >=16 || (versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9) || versionNumberAfter15092017Year >=18 || (versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >= 4) ||  versionNumberAfter23042018Year >=18 || versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
	    {
		    ResetDefaultcomPosValue = 0x3b;    
		    ResetDefaultcomNegValue = 0x3b;  
	    }
	    
		jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
		// Each checkbox is cleared and then read back, so the matching Selected flag always ends
		// up false and stays in step with the box.
		jSettingRequiredLevelCheckBox.setSelected(false);
		SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

		jTextPanePBand.setText(Integer.toString(ResetDefaultPBand));
		jPBandCheckBox.setSelected(false);
		PBandSelected = jPBandCheckBox.isSelected();

		jTextPaneIFactor.setText(Integer.toString(ResetDefaultIFactor));
		jIFactorCheckBox.setSelected(false);
		IFactorSelected = jIFactorCheckBox.isSelected();
		
		jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting));
		jAlarmSettingCheckBox.setSelected(false);
		AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

		// A default of 1 maps to combo index 0 and any other value maps to index 1. The order of
		// the combo entries must match this mapping.
		if(ResetDefaultSettingHighOrLowAlarm == 1)
		{
			jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
		}
		else
		{
			jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
		}
		jSettingHighLowAlarmCheckBox.setSelected(false);
		SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

		jTextPaneAlarmHysterese.setText(Integer.toString(ResetDefaultAlarmHysterese));
		jAlarmHystereseCheckBox.setSelected(false);
		AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

		jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay));
		jAlarmDelayCheckBox.setSelected(false);
		AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

		jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction);
		jAlarmRelayFunctionCheckBox.setSelected(false);
		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

		jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterFunctionConstantCheckBox.setSelected(false);
		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
		
		jComboBoxCalibrationFunction.setSelectedIndex(0);
		jCalibrationFunctionCheckBox.setSelected(false);
		CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

		jTextPaneControlOuputSetting.setText(Integer.toString(ResetDefaultControlOutputSettingConstant));
		jControlOutputSettingCheckbox.setSelected(false);
		ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
		
		jComboBoxRunInSignal.setSelectedIndex(ResetDefaultRunInSignal);
		jRunInSignalCheckbox.setSelected(false);
		RunInSignalSelected = jRunInSignalCheckbox.isSelected();

		// With the default of 0, the combo shows index 1 and fadeoutControl(true) is called. The
		// value 1 selects index 0 and fadeoutControl(false).
		if(ResetDefaultControlLevelMode == 1)
		{
			jComboBoxControlLevelMode.setSelectedIndex(0);
			fadeoutControl(false);
		}
		else
		{
			jComboBoxControlLevelMode.setSelectedIndex(1);
			fadeoutControl(true);
		}
		jControlLevelModeCheckbox.setSelected(false);
		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

		
		jControlOutputCheckbox.setSelected(false);
		ControlOutputSelected = jControlOutputCheckbox.isSelected();

		OutputDirectionComboBox.setSelectedIndex(ResetDefaultOutputDirection);				
		OutputDirectionCheckBox.setSelected(false);
		OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();

		StepperMotorSteptextField.setText(Integer.toString(ResetDefaultSteppeMotorSteps));				
		StepperMotorStepCheckBox.setSelected(false);
		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();

		StepperMotorSpeedtextField.setText(Integer.toString(ResetDefaultStepeMotorSpeed));				
		StepperMotorSpeedCheckBox.setSelected(false);
		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

		RMSCurrentComboBox.setSelectedIndex(ResetDefaultSteppeMotorRMSCurrent);				
		RMSCurrentCheckBox.setSelected(false);
		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

		HomeRecalTimeEditField.setText(Integer.toString(ResetDefaultSteppeMotorHomeRecalTime));				
		HomeRecalTimeCheckBox.setSelected(false);
		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

		SteppermoterHoldingCurrentcomboBox.setSelectedIndex(ResetDefaultSteppeMotorHoldingCurrent);				
		StepperMotorHoldingCurrentCheckBox.setSelected(false);
		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
		
		LEDIndicationComboBox.setSelectedIndex(ResetDefaultLEDIndication);
		LEDIndicationCheckBox.setSelected(false);
		LEDIndicationSelected = LEDIndicationCheckBox.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

		MechanicalTypeCheckBox.setSelected(false);
		MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();

		standpipeSizeCheckBox.setSelected(false);
		StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
		
		tempOffsetCheckBox.setSelected(false);
		tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected(); 
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();

		RampFunctionTextField.setText(Integer.toString(RampFunction));
		RampFunctionCheckBox.setSelected(false);
		RampFunctionSelected = RampFunctionCheckBox.isSelected();

		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
		ValveFilterCheckBox.setSelected(false);
		ValveFilterSelected = ValveFilterCheckBox.isSelected();

		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
		ValveFilterCloseCheckBox.setSelected(false);
		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
		MinimumValveOpening.setSelected(false);
		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

		MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction));
		MaximumValveOpening.setSelected(false);
		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

		textFieldDigital2Hyst.setText(Integer.toString(AnalogDigitalHystDef));
		checkBoxDigital2Hyst.setSelected(false);
		SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();

		textFieldDigitalAlarm.setText(Integer.toString(AnalogDigitalSetpointDef));
		checkBoxDigital2.setSelected(false);
		SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
		
		AnalogOrDigitalComboBox.setSelectedIndex(ResetAnalogDigitalDefault);
		checkBoxAnalogDigitalOuput.setSelected(false);
		SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();

			
		
		//settingRequiredLevel
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)0;
		serialMsg[++i] = (byte)ResetDefaultsettingRequiredLevel;

		//PBand
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)1;
		serialMsg[++i] = (byte)ResetDefaultPBand;
	    
		//AlarmSetting
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)2;
		serialMsg[++i] = (byte)ResetDefaultAlarmSetting;

	    //AlarmHysterese
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)3;
		serialMsg[++i] = (byte)ResetDefaultAlarmHysterese;

		//Alarm delay
		payloadlength = payloadlength + 3;
		serialMsg[++i] = (byte)4;
		serialMsg[++i] = (byte)ResetDefaultAlarmDelay;
		serialMsg[++i] = (byte)((ResetDefaultAlarmDelay >> 8));
	    
		//filterfunction
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)5;
		serialMsg[++i] = (byte)ResetDefaultFilterFunctionConstant;
	    
		//CalibrationFunction
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)6;
		serialMsg[++i] = (byte)ResetDefaultCalibrationFunction;

		//ALarmRelayFunction
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)7;
		serialMsg[++i] = (byte)ResetDefaultAlarmRelayFunction;
	
		//ControlOutputSetting
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)9;
		serialMsg[++i] = (byte)ResetDefaultControlOutputSettingConstant;		

		//run in signal
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)10;
		serialMsg[++i] = (byte)ResetDefaultRunInSignal;		

		//Control level mode
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)11;
		serialMsg[++i] = (byte)ResetDefaultControlLevelMode;		

		//SettingHighOrLowAlarm
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)12;
		serialMsg[++i] = (byte)ResetDefaultSettingHighOrLowAlarm;  
	    
		//OutputDirection
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)13;
		serialMsg[++i] = (byte)ResetDefaultOutputDirection;    	 
		

		//StepperMotor Steps
		payloadlength = payloadlength + 3;
		serialMsg[++i] = (byte)14;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorSteps;//motor steps 
		serialMsg[++i] = (byte)(ResetDefaultSteppeMotorSteps>>8);//motor steps 

		//StepperMotor speed
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)15;
		serialMsg[++i] = (byte)ResetDefaultStepeMotorSpeed;  
	
		//RMS Current
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)16;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorRMSCurrent;  

		//HomeRecalTime
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)17;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorHomeRecalTime;  

		//LEDIndication
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)18;
		serialMsg[++i] = (byte)ResetDefaultLEDIndication;

		//StepperMotor Holding Current
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)19;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorHoldingCurrent;  

		// The temperature compensation entries, tags 20 to 22, are included only with
		// administrator rights. Without them, those device values are left as they are.
		if(administratorRights == true)
		{

			// PCB version 3 uses different positive and negative compensation defaults from every
			// other board. This applies only inside the administrator branch.
			if(GlobalPcbVersion == 3)
			{
				ResetDefaultcomPosValue = 0x50;    
				ResetDefaultcomNegValue = 0x14;  

			}
			
			//Temperature Compensation Positive Value
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)20;
			serialMsg[++i] = (byte)ResetDefaultcomPosValue;  

			//Temperature Compensation Negative Value
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)21;
			serialMsg[++i] = (byte)ResetDefaultcomNegValue;  

			//Temperature Compensation Value Offset
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)22;
			serialMsg[++i] = (byte)ResetDefaultTemperatureCal;  

		}

			//RampFunction
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)54;
			serialMsg[++i] = (byte)RampFunction;  

			//ValveFunction
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)56;
			serialMsg[++i] = (byte)ValveFunction;  

			// The following entries are appended only when their edit field is visible. The frame
			// length therefore depends on which controls the current UI shows, not on the defaults
			// alone.
			if(ValveFilterClosetextEditField.isVisible())
			{
				//ValveCloseFunction
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)59;
				serialMsg[++i] = (byte)ValveCloseFunction;  
			}
			
			if(MinimumValveOpeningtextField.isVisible())
			{
				//ValveMinimumOpeningFunction
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)62;
				serialMsg[++i] = (byte)ValveMinimumOpeningFunction;  
			}

			if(textFieldDigitalAlarm.isVisible())  
			{
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)63;
				serialMsg[++i] = (byte)AnalogDigitalSetpointDef;
			}
			
			
			if(MaximumValveOpeningtextField.isVisible())
			{
				//ValveMaximumOpeningFunction
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)64;
				serialMsg[++i] = (byte)ValveMaximumOpeningFunction;  
			}

			if(AnalogOrDigitalComboBox.isVisible()) 
			{
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)68;
				serialMsg[++i] = (byte)ResetAnalogDigitalDefault;
			}

			if(textFieldDigital2Hyst.isVisible()) 
			{
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)71;
				serialMsg[++i] = (byte)AnalogDigitalHystDef;   
			}
			
			// IFactor is sent as two bytes, low byte first. Its tag 0x52 is written in hex, unlike
			// the decimal tags above.
			if(jTextPaneIFactor.isVisible())
			{			
				payloadlength = payloadlength + 3;
			    serialMsg[++i] = (byte)(0x52);
			    serialMsg[++i] = (byte)ResetDefaultIFactor;
			    serialMsg[++i] = (byte)(ResetDefaultIFactor >> 8);
			}
			
			// Tag 0x8d always carries two zero value bytes.
			payloadlength = payloadlength + 3;
		    serialMsg[++i] = (byte)(0x8d);
		    serialMsg[++i] = (byte)0;
		    serialMsg[++i] = (byte)0;
		    // Tag 0x7b always carries the fixed value 20.
		    int number = 20;
		    payloadlength = payloadlength + 2;
		    serialMsg[++i] = (byte)0x7b;// 123;
		    serialMsg[++i] = (byte)number;
		    
		    // The length is cast to a single byte, so the payload must stay under 256 bytes.
		    // Without admin rights and with every optional field hidden it is 49. Admin rights add
		    // 6, and the visible optional fields add up to 15 more, giving at most 70.
		    serialMsg[3]  = (byte)payloadlength;

			//Checksum over the bytes after STX: sensor id, length and payload
			for ( int counter = 0; counter <= (payloadlength + 2); counter++)		
			{
				// A Java byte above 0x7F reads as negative, so 256 is added first to get its
				// unsigned value.
				if(serialMsg[counter +1] < 0)
				{
					int temp = 256 + serialMsg[counter +1];
					ResetDefaultchecksum = ResetDefaultchecksum + (temp^(0xFFFF));
					
				}
				else
				{
					ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[counter + 1] ^(0xFFFF));  
				}
				ResetDefaultchecksum &= (0XFFFF);
			}

		    // The checksum follows the last payload byte, low byte first, at indices 4 +
		    // payloadlength and 5 + payloadlength.
		    serialMsg[++i] = (byte)ResetDefaultchecksum;
		    serialMsg[++i] = (byte)(ResetDefaultchecksum >> 8);	

		    int OutBuffer = 0x02;
	    	 // Nothing is written when there is no serial port handler. The frame in serialMsg is
	    	 // still fully built.
	    	 if(serialPortHandler != null) {
	    		 TimerToDo(0x28,0x0);
	    		 Byte DummyBuf = (byte)OutBuffer;
	               OutputStream Os = serialPortHandler.getSerialOutputStream();
	               try {
						for (int j=0;j<(0x01);j++){
							Os.write( (byte) DummyBuf );
						}
						// Any successful write resets the fail counter, so only consecutive
						// failures count toward the limit.
						outputStreamFailCounter=0x0000;
                } catch (IOException e) {
					outputStreamFailCounter++;
					// HandleOutputStreamError runs once the number of consecutive failed writes
					// reaches gOutputStreamFailNumber. It runs again on each further failure until
					// a write succeeds.
					if (outputStreamFailCounter>=(gOutputStreamFailNumber)){
						HandleOutputStreamError();
					}
                    e.printStackTrace();
                }
	    	 }
		};
	
	/**
	 * Created once on first call and cached, so repeated layout passes reuse the same button and
	 * do not add a second listener.
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(588, 515, 155, 25);
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Unticks "send all data" before anything else so that the reset is not
					// followed by a full data send.
					SendAllDataCheckBox.setSelected(false);
					// A reset needs an open port; without one the user only gets an error dialog
					// and no timers are touched.
					if (serialPortHandler != null) {
						// The configuration polling, no-reply and timer5/timer6 tasks are all
						// stopped before the reset task is scheduled. A cancelled java.util.Timer
						// cannot take new tasks, so timer5 and timer6 must be replaced with new
						// instances before anything is scheduled on them again.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// Schedules the reset as task number 6 after an 800 ms delay.
						TimerToDo(800, 6);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonSetToDeafault;
	}

	/**
	 * Created once and cached. It uses GridBagLayout inside, but is placed by fixed bounds in its
	 * parent.
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setBounds(15, 4, 511, 95);
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			final Border etched = BorderFactory.createEtchedBorder();
			final Border titled = BorderFactory.createTitledBorder(etched,
					"Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}

	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file",Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SaveSettings();
				}
			});
		}
		return jSaveFileButton;
	}

	/**
	 * Writes every setting as one plain text line. There are no keys, so the line position is the
	 * only thing that identifies a value. Inserting, removing or reordering a write shifts every
	 * later line, so any reader of .hbp files must change in step.
	 */
	void SaveSettings() {
		int returnVal = 0;
		JFileChooser fc = new JFileChooser();
		fc = FileChooser.createFileChooser(true);
		returnVal = fc.showSaveDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File fileToSave = fc.getSelectedFile();
			String filePath = fileToSave.getPath();
			String fileName = fc.getSelectedFile().getName();
			boolean NonCharactorOrDigitFound = false;
			// The character check only runs when the name has no ".hbp" in it. A name that already
			// contains ".hbp" is accepted as typed.
			if (fileName.indexOf(".hbp") == -1) {// Check if the name is
													// containing the extension
													// for the file
				for (int i = 0; i < fileName.length(); i++) {// check to see if
																// the filename
																// contains any
																// forbidden
																// characters
					// if some character or digit is not found in the alphabet,
					// the flag is set
					if (!Character.isDigit(fileName.charAt(i))
							&& !Character.isLetter(fileName.charAt(i))) {
						// Besides letters and digits (including non-ASCII letters, per
						// Character.isLetter), only _ ( ) space + - & % are allowed. Any other
						// character, such as '.', rejects the name. For example, "tank 1" passes,
						// but "tank.1" does not.
						if (fileName.charAt(i) != '_' && fileName.charAt(i) != '('
								&& fileName.charAt(i) != ')'
								&& fileName.charAt(i) != ' '
								&& fileName.charAt(i) != '+'
								&& fileName.charAt(i) != '-'
								&& fileName.charAt(i) != '&'
								&& fileName.charAt(i) != '%') {
							NonCharactorOrDigitFound = true;
						}
					}
				}
			}
			if (NonCharactorOrDigitFound)
			{	
				JOptionPane.showMessageDialog(null,"Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
			} else {
				// "tank 1" is saved as "tank 1.hbp" in the same folder.
				if (fileName.indexOf(".hbp") == -1) {
					fileToSave = new File(filePath + ".hbp");
				}
			try {
				outputWriter = new BufferedWriter(new FileWriter(fileToSave));
				// The header line is always first in the file.
				outputWriter.write("HBLC Setting file");
				outputWriter.newLine();
				
				outputWriter.write(jTextPaneSettingRequiredLevel.getText());
				outputWriter.newLine();
				
				outputWriter.write(jTextPanePBand.getText());
				outputWriter.newLine();
				
				outputWriter.write(jTextPaneAlarmSetting.getText());
				outputWriter.newLine();
				
				// Each boolean is written as a fixed word pair, such as High/Low or NO/NC, never
				// as true/false. Changing a word changes the file format.
				if (SelectedHighLowAlarm == true) {
					outputWriter.write("High");
				} else {
					outputWriter.write("Low");
				}
				outputWriter.newLine();

				outputWriter.write(jTextPaneAlarmHysterese.getText());
				outputWriter.newLine();

				outputWriter.write(jTextPaneAlarmDelay.getText());
				outputWriter.newLine();
				
				if (SelectedAlarmRelayFunction == true) {
					outputWriter.write("NO");

				} else {
					outputWriter.write("NC");
				}
				outputWriter.newLine();
				
				outputWriter.write(jTextPaneFilterFunctionConstant.getText());
				outputWriter.newLine();

				if (SelectedCalibrationFunction == true) {
					outputWriter.write("ON");
				} else {
					outputWriter.write("OFF");
				}
				outputWriter.newLine();
				
				String controlOutput = jComboBoxControlOutput
						.getSelectedItem().toString();
				outputWriter.write(controlOutput);
				outputWriter.newLine();

				outputWriter.write(jTextPaneControlOuputSetting.getText());
				outputWriter.newLine();
				
				if (SelectedRunInSignal == true) {
					outputWriter.write("ON");
				} else {
					outputWriter.write("OFF");
				}
				outputWriter.newLine();
					
				if (SelectedControlLevelMode == true) {
					outputWriter.write("Control");
				} else {
					outputWriter.write("Level");
				}
				outputWriter.newLine();

				if (SelectedOutpurDirectionMode == true) {
					outputWriter.write("HP mode");
				} else {
					outputWriter.write("LP mode");
				}
				outputWriter.newLine();
				
				//Stepper motor
				outputWriter.write(StepperMotorSteptextField.getText());
				outputWriter.newLine();
	
				outputWriter.write(StepperMotorSpeedtextField.getText());
				outputWriter.newLine();

				//Stepper motor valve run current
				outputWriter.write(Integer.toString(SelectedRMSCurrentValue));
				outputWriter.newLine();

				//Stepper motor home recalibration time
				outputWriter.write(HomeRecalTimeEditField.getText());
				outputWriter.newLine();

				if (SelectedLEDIndication == true) {
					outputWriter.write("Control LED");
				} else {
					outputWriter.write("Alarm LED");
				}
				outputWriter.newLine();
				//Valve holding current value
				outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));
				outputWriter.newLine();
				
				// The marker line records which layout follows. With admin rights, five more lines
				// come after it: COM+, COM-, a fixed "OFF", the output range and the offset
				// calibration. Without admin rights, only the marker is written. So every later
				// value sits five lines earlier when the file is saved without admin rights.
				if (administratorRights == true) {
					outputWriter.write("ADMINSettingsTrue");
					outputWriter.newLine();

					outputWriter.write(jTextPaneCOMPosValue.getText());
					outputWriter.newLine();

					outputWriter.write(jTextPaneCOMNegValue.getText());
					outputWriter.newLine();
					
					// Always written as "OFF" in this slot, whatever the UI shows, so the line
					// count stays the same.
					outputWriter.write("OFF");
					outputWriter.newLine();

					outputWriter.write(OutputRangeComboBox.getSelectedItem().toString());
					outputWriter.newLine();

					if (SelectedOffsetCal == true) {
						outputWriter.write("ON");
					} else {
						outputWriter.write("OFF");
					}
					outputWriter.newLine();

				} else {
					outputWriter.write("ADMINSettingsFalse");
					outputWriter.newLine();
				}
				
				outputWriter.write(MechanicalTypecomboBox.getSelectedItem().toString());
				outputWriter.newLine();
				
				//Save fluid selection
				outputWriter.write(comboBoxRefrigerant.getSelectedItem().toString());
				outputWriter.newLine();
				
				//Save measurement length
				outputWriter.write(textFieldMeasurementLength.getText());
				outputWriter.newLine();

				//ramp function
				outputWriter.write(RampFunctionTextField.getText());
				outputWriter.newLine();
				
				//Steady state valve filter
				outputWriter.write(ValveFiltertextEditField.getText());
				outputWriter.newLine();
				
				//Closed valve valve filter
				outputWriter.write(ValveFilterClosetextEditField.getText());
				outputWriter.newLine();

				//Save standpipe size to file
				if (SelectedStandpipeSize == 0) {
					outputWriter.write("DN25 1\"");
				} else if (SelectedStandpipeSize == 1) {
					outputWriter.write("DN32 1\u00bd\"");
				} else if (SelectedStandpipeSize == 2) {
					outputWriter.write("DN40 1\u00bd\"");
				} else if (SelectedStandpipeSize == 3) {
					outputWriter.write("DN50 2\"");
				} else if (SelectedStandpipeSize == 4) {
					outputWriter.write("DN65 2\u00bd\"");
				} else if (SelectedStandpipeSize == 5) {
					outputWriter.write("DN80 3\"");
				} else if (SelectedStandpipeSize == 6) {
					outputWriter.write("DN100 4\"");
				}
				outputWriter.newLine();
				
				//the offset for the level sensor
				outputWriter.write(OffsetTextField.getText());
				outputWriter.newLine();

				//Minimum valve opening steps
				outputWriter.write(MinimumValveOpeningtextField.getText());
				outputWriter.newLine();

				//Maximum valve opening steps
				outputWriter.write(MaximumValveOpeningtextField.getText());
				outputWriter.newLine();
				
				//Offset minimum
				outputWriter.write(OffsetMinimumTextField.getText());
				outputWriter.newLine();
				
				//SelectedtempOffsetRange
				if (SelectedtempOffsetRange == 0) {
					outputWriter.write("-60 - -40\u00b0C");
				} else if (SelectedtempOffsetRange == 1) {
					outputWriter.write("-40 - -30\u00b0C");
				} else if (SelectedtempOffsetRange == 2) {
					outputWriter.write("-30 - -20\u00b0C");
				} else if (SelectedtempOffsetRange == 3) {
					outputWriter.write("-20 - -10\u00b0C");
				} else if (SelectedtempOffsetRange == 4) {
					outputWriter.write("-10 - 0\u00b0C");
				} else if (SelectedtempOffsetRange == 5) {
					outputWriter.write("0 - 10\u00b0C");
				} else if (SelectedtempOffsetRange == 6) {
					outputWriter.write("10 - 20\u00b0C");
				} else if (SelectedtempOffsetRange == 7) {
					outputWriter.write("20 - 30\u00b0C");
				} else if (SelectedtempOffsetRange == 8) {
					outputWriter.write("30 - 40\u00b0C");
				} else if (SelectedtempOffsetRange == 9) {
					outputWriter.write("40 - 50\u00b0C");
				} else if (SelectedtempOffsetRange == 10) {
					outputWriter.write("50 - 60\u00b0C");
				} else if (SelectedtempOffsetRange == 11) {
					outputWriter.write("60 - 70\u00b0C");
				} else if (SelectedtempOffsetRange == 12) {
					outputWriter.write("70 - 80\u00b0C");
				} else if (SelectedtempOffsetRange == 13) {
					outputWriter.write("80 - 90\u00b0C");
				} else if (SelectedtempOffsetRange == 14) {
					outputWriter.write("90 - 100\u00b0C");
				}
				outputWriter.newLine();
				
				// Analog or digital output mode
				if (SelectedAnalogDigitalOutput == false) {
					outputWriter.write("Analog");
				} else if (SelectedAnalogDigitalOutput == true) {
					outputWriter.write("Digital");
				}
				outputWriter.newLine();
				
				//Digital alarm
				outputWriter.write(textFieldDigitalAlarm.getText());
				outputWriter.newLine();
				
				//Digital hysteresis
				outputWriter.write(textFieldDigital2Hyst.getText());
				outputWriter.newLine();
				
				// CALIBRATION
				// ZERO CALIBRATION
				outputWriter.write(textFieldZeroCal.getText());
				outputWriter.newLine();

				// SPAN CALIBRATION
				outputWriter.write(textFieldSPANCal.getText());
				outputWriter.newLine();

				outputWriter.write(jTextPaneIFactor.getText());
				outputWriter.newLine();
				
				// If nothing is selected for the HF/LF setting when saving, use LF.
				if ((comboBoxHfOrLf.getSelectedItem() == null))
				{
					comboBoxHfOrLf.setSelectedItem("LF");
				}
				outputWriter.write(comboBoxHfOrLf.getSelectedItem().toString());
				outputWriter.newLine();
				
				// If the field was never created, "0" is written so the line still exists.
				if ((textFieldTempCompA == null)) {
					outputWriter.write("0"); // No temperature compensation
				} else {
					outputWriter.write(textFieldTempCompA.getText()); //Temperature coefficient
				}
				outputWriter.newLine();
				
				if ((textFieldTempCompB == null)) {
					outputWriter.write("0"); // No temperature compensation
				} else {
					outputWriter.write(textFieldTempCompB.getText()); //Temperature coefficient
				}
				outputWriter.newLine();
				
				// Write "0" when the value is not a number
				String s = textFieldWireWValue.getText();
                try {
                    Float.parseFloat(s);
                } catch (NumberFormatException e1) {
                    s = "0";
                }
				outputWriter.write(s);
				outputWriter.newLine();
				
				//Heater setpoint
				String sSetpoint = textFieldHeaterSetPoint.getText();
				outputWriter.write(sSetpoint);
				outputWriter.newLine();
				
				// Units and sensor ID are the last two lines of the file. New settings should be
				// appended after them so older positions keep their meaning.
				outputWriter.write(comboBoxSelectUnits.getSelectedItem().toString());
				outputWriter.newLine();
				
				outputWriter.write(SensorIDcomboBox.getSelectedItem().toString());
				outputWriter.newLine();

			} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null,	"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
							"alert",
							JOptionPane.ERROR_MESSAGE);
				} finally {
					try {
						// The writer is flushed and closed on both success and failure, so a
						// partly written file still gets whatever was buffered.
						if (outputWriter != null) {
							outputWriter.flush();
							outputWriter.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
		}
		}
	}

	/**
	 * Created once and cached like the save button.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
						@Override
						public void actionPerformed(java.awt.event.ActionEvent e) {
							LoadSettings();
						}
					});
		}
		return jRestoreSettingButton;
	}


		
	/**
	 * Loads a settings file chosen by the user into the form, one value per line in a fixed order.
	 * Each value fills its field and usually ticks the checkbox beside it, so the loaded values
	 * are marked for the next save to the sensor. The line order here is the file format: adding,
	 * removing or reordering a read shifts every later value into the wrong field.
	 */
	void LoadSettings(){


		JFileChooser fc = new JFileChooser();
		int returnVal;
		// Open file.
		fc = FileChooser.createFileChooser(false);
		returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			// The chosen path is written as "LastKnownLoad" before the file is opened, so it is
			// recorded even when the header check then rejects the file.
			ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ", "LastKnownLoad: " + file); 
			{
				String line = null;
		    	try {
					BufferedReader inputReader = new BufferedReader(new FileReader(file));
					  try {
						line = inputReader.readLine();
						// The first line must be exactly "HBLC Setting file". Any other first
						// line, or an empty file, leaves the form unchanged and shows the "Wrong
						// HBLC setting file" alert.
						if (line != null && line.compareTo("HBLC Setting file")== 0)
						{							
							line = inputReader.readLine();
							jTextPaneSettingRequiredLevel.setText(line);
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
							line = inputReader.readLine();
							jTextPanePBand.setText(line);
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							
							line = inputReader.readLine();
							jTextPaneAlarmSetting.setText(line);
							jAlarmSettingCheckBox.setSelected(true);
							AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
							line = inputReader.readLine();
							if (line.compareTo("High")==0)
							{ 								jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
							SelectedHighLowAlarm = true;
								
							}
							else
							{
								jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
								SelectedHighLowAlarm=false;
							}
						
							line = inputReader.readLine();
							jTextPaneAlarmHysterese.setText(line);
							jAlarmHystereseCheckBox.setSelected(true);
							AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
							line = inputReader.readLine();
							jTextPaneAlarmDelay.setText(line);
							jAlarmDelayCheckBox.setSelected(true);
							AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
							line = inputReader.readLine();
							
							if (line.compareTo("NC")==0)
							{ 
								jComboBoxAlarmRelayFunction.setSelectedIndex(0);
								SelectedAlarmRelayFunction = false;
							}
							else
							{
								jComboBoxAlarmRelayFunction.setSelectedIndex(1);
								SelectedAlarmRelayFunction = true;
							}	
							line = inputReader.readLine();
							jTextPaneFilterFunctionConstant.setText(line);
							jFilterFunctionConstantCheckBox.setSelected(true);
							FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
							line = inputReader.readLine();
							// The calibration function line is read only to keep the file position
							// in step. Its content is ignored, and the combo box is always set to
							// the first entry.
							jComboBoxCalibrationFunction.setSelectedIndex(0);
							SelectedCalibrationFunction = true;

							line = inputReader.readLine();
							jComboBoxControlOutput.setSelectedItem(line);
							line = inputReader.readLine();
							jTextPaneControlOuputSetting.setText(line);
							// The checkbox depends on SelectedControlOutput as it stood before
							// this load. The combo box was set from the file just above, but this
							// method never updates SelectedControlOutput itself.
							if (SelectedControlOutput == 1)
							{								
								jControlOutputSettingCheckbox.setSelected(true);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
							}
							else
							{								
								jControlOutputSettingCheckbox.setSelected(false);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
							}
							line = inputReader.readLine();
							
							if (line.compareTo("ON")==0)
							{ 								jComboBoxRunInSignal.setSelectedIndex(1);
							SelectedRunInSignal = true;
							}
							else
							{
								jComboBoxRunInSignal.setSelectedIndex(0);
								SelectedRunInSignal=false;
							}	

							line = inputReader.readLine();
							
							// Any value other than "Control" selects the second mode. That mode
							// greys out the control fields and clears the required level and
							// P-band checkboxes that were ticked at the start.
							if (line.compareTo("Control")== 0)
							{ 								jComboBoxControlLevelMode.setSelectedIndex(0);
							SelectedControlLevelMode = true;
							fadeoutControl(false);
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();

							}
							else
							{
								jComboBoxControlLevelMode.setSelectedIndex(1);
								SelectedControlLevelMode=false;
								fadeoutControl(true);
								jSettingRequiredLevelCheckBox.setSelected(false);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
								jPBandCheckBox.setSelected(false);
								PBandSelected = jPBandCheckBox.isSelected();
							}
							line = inputReader.readLine();
							
							// Both branches tick the direction checkbox. Only the combo index and
							// the flag depend on the text, and any value other than "HP mode"
							// counts as the first direction.
							if (line.compareTo("HP mode")==0)
							{	OutputDirectionComboBox.setSelectedIndex(1);
								SelectedOutpurDirectionMode = true;
								OutputDirectionCheckBox.setSelected(true);
								OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();

							}
							else
							{
								OutputDirectionComboBox.setSelectedIndex(0);
								SelectedOutpurDirectionMode = false; 
								OutputDirectionCheckBox.setSelected(true);
								OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
							}
							line = inputReader.readLine();
							StepperMotorSteptextField.setText(line);
							// The stepper motor fields are read in every case so the file position
							// stays aligned. Their checkboxes are ticked only when
							// SelectedControlOutput is 2.
							if (SelectedControlOutput == 2)
							{								
								StepperMotorStepCheckBox.setSelected(true);
								StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
							}
							else
							{								
								StepperMotorStepCheckBox.setSelected(false);
								StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
							}
							
							line = inputReader.readLine();
							StepperMotorSpeedtextField.setText(line);
							if (SelectedControlOutput == 2)
							{								StepperMotorSpeedCheckBox.setSelected(true);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
							}
							else
							{								StepperMotorSpeedCheckBox.setSelected(false);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
							}
							line = inputReader.readLine();
							
							// This line holds a zero-based combo index, not a label. For example,
							// "2" selects the third current entry. Text that is not a base-10
							// integer throws NumberFormatException, which is not caught here.
							int RMScurrentIndex = Integer.parseInt(line, 10);

							RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);
							
							if (SelectedControlOutput == 2)
							{								RMSCurrentCheckBox.setSelected(true);
								RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
							}
							else
							{								RMSCurrentCheckBox.setSelected(false);
								RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
							}
							line = inputReader.readLine();
							HomeRecalTimeEditField.setText(line);
							if (SelectedControlOutput == 2)
							{								HomeRecalTimeCheckBox.setSelected(true);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
							}
							else
							{								HomeRecalTimeCheckBox.setSelected(false);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
							}
							
							line = inputReader.readLine();
							
							if (line.compareTo("Alarm LED")==0)
							{								LEDIndicationComboBox.setSelectedIndex(0); 	
							SelectedLEDIndication = false;
							}
							else
							{
								LEDIndicationComboBox.setSelectedIndex(1); 	
								SelectedLEDIndication = true;
							}
							
							
							line = inputReader.readLine();
							
							// Holding current is also stored as a zero-based index, parsed the
							// same way as the RMS current above.
							int StepperMotorHoldingcurrentIndex = Integer.parseInt(line, 10);

							SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);							
							
							
							if (SelectedControlOutput == 2)
							{								StepperMotorHoldingCurrentCheckBox.setSelected(true);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
							}
							else
							{								StepperMotorHoldingCurrentCheckBox.setSelected(false);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
							}
							line = inputReader.readLine();
							// The next five lines exist only when this marker line is
							// "ADMINSettingsTrue". With any other marker they are absent, and
							// reading continues directly with the mechanical type.
							if (line.compareTo("ADMINSettingsTrue")==0)
							{								jControlOutputCheckbox.setSelected(true);
								ControlOutputSelected = jControlOutputCheckbox.isSelected();
								line = inputReader.readLine();
								jTextPaneCOMPosValue.setText(line);
								jCOMPosValueCheckbox.setSelected(true);
								COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
								line = inputReader.readLine();
								jTextPaneCOMNegValue.setText(line);
								jCOMNegValueCheckbox.setSelected(true);
								COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
								// Only "OFF" changes TempCalSeleceted. Any other value leaves the
								// flag as it was before the load.
								line = inputReader.readLine();								if (line.compareTo("OFF")==0)
								{
								TempCalSeleceted = false;
								}
								
								
								line = inputReader.readLine();								OutputRangeComboBox.setSelectedItem(line);
								OutputRangeCheckBox.setSelected(true);
								OutputRangeSelected = OutputRangeCheckBox.isSelected();
								
								// Only "OFF" changes offsetCalibrateFunctionSelected. Any other
								// value leaves it as it was.
								line = inputReader.readLine();
								if (line.compareTo("OFF")==0)
								{								offsetCalibrateFunctionSelected = false;
								}	
							}
							else
							{
								jControlOutputCheckbox.setSelected(false);
								ControlOutputSelected = jControlOutputCheckbox.isSelected();
							}	
								
							line = inputReader.readLine();	
							// Change mechanical type combobox
							MechanicalTypecomboBox.setSelectedItem(line);		
							line = inputReader.readLine();
							// The short form "OIL" is shown as the longer "OIL PAO/MINERAL" list
							// entry. Every other refrigerant name is selected as written.
							if (line.contentEquals("OIL"))
							{								
								comboBoxRefrigerant.setSelectedItem("OIL PAO/MINERAL");
							}
							else
							{
								comboBoxRefrigerant.setSelectedItem(line.toString());
							}
							
							checkBoxRefrigerant.setSelected(true);
							RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();			
							
							if (SelectedMechanicalType==0){						}

							// This block uses SelectedMechanicalType and SelectedRefrigerantType
							// as they stood before this load, and can override the refrigerant
							// just taken from the file. Types 1 and 5 are handled by this first
							// branch, so the later branch for type 5 is not reached.
							if (SelectedMechanicalType==1 || SelectedMechanicalType==5)
							{								
								// For these types the list index is one below the stored type. For
								// example, type 3 maps to index 2, and type 0 stays at 0.
								if (SelectedRefrigerantType>0)						
								{									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);
								}
								else
								{                               
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);			
								}
							 								}
							else if (SelectedMechanicalType==2)								
							{									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);	
							}
							else if (SelectedMechanicalType==3)								
							{								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								// The refrigerant type is mapped to a list index: 0 to 0, 1 to 1,
								// 3 to 2, 5 to 3 and 8 to 4. Any other type leaves the selection
								// as it was.
								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
															
							}
							else if (SelectedMechanicalType==4)								
							{

								// Same type-to-index mapping as for mechanical type 3.
								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
								
							}
							else if (SelectedMechanicalType==5)								
							{
								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
								
							}
							else if (SelectedMechanicalType==6)								
							{
								// Same type-to-index mapping as for mechanical type 3.
								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
								
							}

							checkBoxRefrigerant.setSelected(true);
							RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();							
							
							line = inputReader.readLine();
							textFieldMeasurementLength.setText(line);								
							checkBoxMeasurementLength.setSelected(true);
							MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
							
							line = inputReader.readLine();
							RampFunctionTextField.setText(line);
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();
							
							line = inputReader.readLine();
							ValveFiltertextEditField.setText(line);
							ValveFilterCheckBox.setSelected(true);
							ValveFilterSelected = ValveFilterCheckBox.isSelected();
							line = inputReader.readLine();

							ValveFilterClosetextEditField.setText(line);
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
								
							line = inputReader.readLine();
							// Standpipe sizes are matched by their exact label text, including the
							// inch mark and fraction glyph. An unmatched label leaves the size and
							// its checkbox as they were.
							if (line.compareTo("DN25 1\"")==0) 
							{
								StandpipeSizecomboBox.setSelectedIndex(0); 	
								SelectedStandpipeSize = 0;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
						
							else if (line.compareTo("DN40 1½\"")==0)
							{ StandpipeSizecomboBox.setSelectedIndex(1); 
								SelectedStandpipeSize = 1;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN40 1½\"")==0)
							{ StandpipeSizecomboBox.setSelectedIndex(2); 									
							  SelectedStandpipeSize = 2;
							  standpipeSizeCheckBox.setSelected(true);
							  StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN50 2\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(3);
								SelectedStandpipeSize = 3;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN65 2½\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(4); 									
								SelectedStandpipeSize = 4;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN80 3\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(5); 								
								SelectedStandpipeSize = 5;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN100 4\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(6); 
								SelectedStandpipeSize = 6;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}							
							
							line = inputReader.readLine();
							OffsetTextField.setText(line);									
							OffsetcheckBox.setSelected(true);
							OffsetLength100Seleceted = OffsetcheckBox.isSelected();

							line = inputReader.readLine();
							MinimumValveOpeningtextField.setText(line);									
							MinimumValveOpening.setSelected(true);
							MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

							line = inputReader.readLine();
							MaximumValveOpeningtextField.setText(line);									
							MaximumValveOpening.setSelected(true);
							MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

							line = inputReader.readLine();
							OffsetMinimumTextField.setText(line);									
							OffsetMinimumcheckBox.setSelected(true);
							OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
							
							line = inputReader.readLine();
							
							// The temperature offset range is matched by exact label text,
							// including the degree sign, and each label sets the same combo index
							// and SelectedtempOffsetRange value. An unmatched label leaves the
							// range and its checkbox as they were.
							if (line.compareTo("-60 - -40°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(0); 	
								SelectedtempOffsetRange = 0;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("-40 - -30°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(1); 
								SelectedtempOffsetRange = 1;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("-30 - -20°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(2); 
									
								SelectedtempOffsetRange = 2;
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("-20 - -10°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(3); 									
								SelectedtempOffsetRange = 3;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							else if (line.compareTo("-10 - 0°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(4); 									
								SelectedtempOffsetRange = 4;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}	
							else if (line.compareTo("0 - 10°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(5); 									
								SelectedtempOffsetRange = 5;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							else if (line.compareTo("10 - 20°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(6); 									
								SelectedtempOffsetRange = 6;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("20 - 30°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(7); 									
								SelectedtempOffsetRange = 7;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("30 - 40°C")==0)
							{													
								tempOffsetComboBox.setSelectedIndex(8); 									
								SelectedtempOffsetRange = 8;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("40 - 50°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(9); 									
								SelectedtempOffsetRange = 9;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("50 - 60°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(10); 									
								SelectedtempOffsetRange = 10;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("60 - 70°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(11); 									
								SelectedtempOffsetRange = 11;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							else if (line.compareTo("70 - 80°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(12); 									
								SelectedtempOffsetRange = 12;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("80 - 90°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(13); 									
								SelectedtempOffsetRange = 13;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}		
							else if (line.compareTo("90 - 100°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(14); 									
								SelectedtempOffsetRange = 14;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
														
							line = inputReader.readLine();
							// Only "Analog" and "Digital" are recognised. Any other text leaves
							// the output type unchanged.
							if (line.compareTo("Analog")==0)
							{ 
								AnalogOrDigitalComboBox.setSelectedIndex(0);
								SelectedAnalogDigitalOutput = false;																	
								checkBoxAnalogDigitalOuput.setSelected(true);
								SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();					
							}
							
							else if (line.compareTo("Digital")==0)
							{							
								AnalogOrDigitalComboBox.setSelectedIndex(1); 									
								SelectedAnalogDigitalOutput = true;																	
								checkBoxAnalogDigitalOuput.setSelected(true);
								SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
							}	
							line = inputReader.readLine();	
							
							textFieldDigitalAlarm.setText(line);
							checkBoxDigital2.setSelected(true);
							SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
							
							line = inputReader.readLine();	
							textFieldDigital2Hyst.setText(line);
							checkBoxDigital2Hyst.setSelected(true);
							SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
							
							line = inputReader.readLine();	
							textFieldZeroCal.setText(line);
							// The basic page shows the calibration value again with a "pF" suffix.
							// For example, a file value of 120 is shown there as "120pF".
							textFieldZeroBasic.setText(textFieldZeroCal.getText() + "pF");							
							
							line = inputReader.readLine();	
							textFieldSPANCal.setText(line);
							textFieldSpanBasic.setText(textFieldSPANCal.getText() + "pF");	
							
							line = inputReader.readLine();
							
							jTextPaneIFactor.setText(line);						
							jIFactorCheckBox.setSelected(true);
							IFactorSelected = jIFactorCheckBox.isSelected();

							line = inputReader.readLine();
							// From here on each line may be missing. A null line marks an older or
							// shorter file, so that field and its checkbox keep their current
							// state instead of failing.
							if (line != null) {
								comboBoxHfOrLf.setSelectedItem(line);
								chckbxHfOrLf.setSelected(true);
							}
							
							line = inputReader.readLine();
							// The temperature compensation and wire fields may not exist in every
							// form setup, so a null field is skipped as well.
							if (line!= null && textFieldTempCompA != null) {
								textFieldTempCompA.setText(line);
								chckbxTempCompA.setSelected(true);
							}
							
							line = inputReader.readLine();
							if (line!= null&& textFieldTempCompB != null) {
								textFieldTempCompB.setText(line);
								chckbxTempCompB.setSelected(true);
							}
							
							line = inputReader.readLine();
							if (line!= null &&  textFieldWireWValue != null) {
								textFieldWireWValue.setText(line);
								chckbxWireWValue.setSelected(true);
							}
							
							line = inputReader.readLine();
							//heater set point
							if (line == null)
								line = "20";
							textFieldHeaterSetPoint.setText(line);
							chckbxHansenProduct.setSelected(true);
							// Set after the heater value is applied and the product checkbox is
							// ticked, once loading has reached this point.
							DoNotChange = true;
							
							line = inputReader.readLine();
							// measurement units, "mm" if missing
							if (line == null) {
								line = "mm";
							}
							// A missing line selects "mm".
							comboBoxSelectUnits.setSelectedItem(line);
							
							line = inputReader.readLine();
							// sensor ID, "mm" if missing
							if (line == null) {
								line = "mm";
							}
							SensorIDcomboBox.setSelectedItem(line);
							
							// Set only after every line has been read without an exception. A
							// failed read leaves the flag and the file name label unchanged.
							SettingFileLoaded = true;
							//set the label to file name
							SettingFileName.setText(file.getName());
							JOptionPane.showMessageDialog(null, "Loading HBLC setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
						}
						else
						{							JOptionPane.showMessageDialog(null, "Wrong HBLC setting file", "alert", JOptionPane.ERROR_MESSAGE);
						}
					} catch (IOException e1) {
						// Read errors are printed to the console only. Fields filled before the
						// failure keep their new values, and no dialog is shown.
						e1.printStackTrace();
					}
				} catch (FileNotFoundException e2) {
					// A file that cannot be opened is likewise only printed to the console. The
					// form is unchanged, but "LastKnownLoad" already names this file.
					e2.printStackTrace();
				}

			}
		}
		
	}
	
	/**
	 * This method initializes jComboBoxSettingHighLowAlarm
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxSettingHighLowAlarm() {
		if (jComboBoxSettingHighLowAlarm == null) {
			
			jComboBoxSettingHighLowAlarm = new JComboBox<String>();
			jComboBoxSettingHighLowAlarm.setBounds(new Rectangle(23, 49, 104, 25));
			jComboBoxSettingHighLowAlarm.addItem("High");
			jComboBoxSettingHighLowAlarm.addItem("Low");
			jComboBoxSettingHighLowAlarm
					.setToolTipText("<html> Choose high alarm if you like to get an alarm when the  <br> level get above a certain level. Choose low alarm if you  <br> like to get an alarm when the level get below a certain  <br> level.  </html>");
			jComboBoxSettingHighLowAlarm.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxSettingHighLowAlarm.getSelectedIndex();
					
					// A negative index means no item is chosen, so nothing is changed.
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxSettingHighLowAlarm.getItemAt(jComboBoxSettingHighLowAlarm
								.getSelectedIndex()).toString();
						
						// "High" sets the flag true and "Low" sets it false. Any other text leaves
						// the flag unchanged but still ticks the checkbox.
						if (calFunc.compareTo("High") == 0) {
							SelectedHighLowAlarm = true;
						} else if (calFunc.compareTo("Low") == 0) {
							SelectedHighLowAlarm = false;
						}
						// The checkbox must already exist when the combo fires, so its getter must
						// run before a selection is made.
						jSettingHighLowAlarmCheckBox.setSelected(true);
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
						SettingFileLoaded = false;
						// The dashes blank the shown file name because the settings no longer
						// match the loaded file.
						SettingFileName.setText("-----------------------");
					}
				}
				
			});
		}
		return jComboBoxSettingHighLowAlarm;
	}
	
	/**
	 * This method initializes jSettingHighLowAlarmCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJSettingHighLowAlarmCheckBox() {
		if (jSettingHighLowAlarmCheckBox == null) {
			jSettingHighLowAlarmCheckBox = new JCheckBox();
			jSettingHighLowAlarmCheckBox.setBounds(new Rectangle(133, 51, 20, 20));
			
			jSettingHighLowAlarmCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking by hand only updates the flag; the chosen combo value is kept.
					SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
				}
			});
			
		}
		return jSettingHighLowAlarmCheckBox;
	}
	
	/**
	 * This method initializes jComboBoxAlarmRelayFunction
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxAlarmRelayFunction() {
		if (jComboBoxAlarmRelayFunction == null) {
			
			jComboBoxAlarmRelayFunction = new JComboBox<String>();
			jComboBoxAlarmRelayFunction.setBounds(new Rectangle(24, 149, 103, 25));
			jComboBoxAlarmRelayFunction.addItem("NC");
			jComboBoxAlarmRelayFunction.addItem("NO");
			jComboBoxAlarmRelayFunction
					.setToolTipText("<html> Select normally open or normally closed to choose   <br> between digital signal switched off and on when alarm  <br> occur.  </html>");
			jComboBoxAlarmRelayFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction
								.getSelectedIndex()).toString();
						
						// "NC" maps to false and "NO" maps to true, the reverse of the order the
						// items are listed in.
						if (calFunc.compareTo("NC") == 0) {
							SelectedAlarmRelayFunction = false;
						} else if (calFunc.compareTo("NO") == 0) {
							SelectedAlarmRelayFunction = true;
						}
						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				
			});
		}
		return jComboBoxAlarmRelayFunction;
	}
	
	/**
	 * This method initializes jAlarmRelayFunctionCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmRelayFunctionCheckBox() {
		if (jAlarmRelayFunctionCheckBox == null) {
			jAlarmRelayFunctionCheckBox = new JCheckBox();
			jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			
			jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
				}
			});
			
		}
		return jAlarmRelayFunctionCheckBox;
	}
	
	/**
	 * This method initializes jRunInSignalCheckbox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJRunInSignalCheckbox() {
		if (jRunInSignalCheckbox == null) {
			jRunInSignalCheckbox = new JCheckBox();
			jRunInSignalCheckbox.setBounds(300, 202, 20, 20);
			
			jRunInSignalCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RunInSignalSelected = jRunInSignalCheckbox.isSelected();
				}
			});
			
		}
		return jRunInSignalCheckbox;
	}
	
	/**
	 * This method initializes jControlLevelModeCheckbox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJControlLevelModeCheckbox() {
		if (jControlLevelModeCheckbox == null) {
			jControlLevelModeCheckbox = new JCheckBox();
			jControlLevelModeCheckbox.setBounds(135, 154, 20, 20);
			
			jControlLevelModeCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
				}
			});
			
		}
		return jControlLevelModeCheckbox;
	}
	
	/**
	 * This method initializes jComboBoxRunInSignal
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxRunInSignal() {
		if (jComboBoxRunInSignal == null) {
			
			jComboBoxRunInSignal = new JComboBox<String>();
			jComboBoxRunInSignal.setBounds(new Rectangle(190, 202, 104, 25));
			jComboBoxRunInSignal.addItem("OFF");
			jComboBoxRunInSignal.addItem("ON");
			jComboBoxRunInSignal
					.setToolTipText("<html> When \"Run in signal\" is set to off the  <br> sensor control continuously. When  <br> set to on, control is only active when  <br> 10 to 24 VDC is applied on pin5  </html>");
			jComboBoxRunInSignal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxRunInSignal.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxRunInSignal.getItemAt(jComboBoxRunInSignal
								.getSelectedIndex()).toString();
						
						// "ON" sets the flag true and "OFF" sets it false.
						if (calFunc.compareTo("ON") == 0) {
							SelectedRunInSignal = true;
						} else if (calFunc.compareTo("OFF") == 0) {
							SelectedRunInSignal = false;
						}
						// jRunInSignalCheckbox must already exist; this also runs when the
						// control/level combo changes the run-in value.
						jRunInSignalCheckbox.setSelected(true);
						RunInSignalSelected = jRunInSignalCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				
			});
		}
		return jComboBoxRunInSignal;
	}
	
	/**
	 * This method initializes jComboBoxControlLevelMode
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxControlLevelMode() {
		if (jComboBoxControlLevelMode == null) {
			
			jComboBoxControlLevelMode = new JComboBox<String>();
			jComboBoxControlLevelMode.setBounds(new Rectangle(25, 152, 104, 25));
			jComboBoxControlLevelMode.addItem("Control");
			jComboBoxControlLevelMode.addItem("Level");
			jComboBoxControlLevelMode
					.setToolTipText("<html> Select Level if you want to use the sensor as sensor  <br> only providing an analog to a PLC. If you have a cable  <br> plug. If you choose control you can adjust a lot of  <br> for direct control of  a valve  you  select Control </html>");
			
			jComboBoxControlLevelMode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxControlLevelMode.getItemAt(
								jComboBoxControlLevelMode.getSelectedIndex()).toString();
						
						// Control shows the LP/HP mode label and field. fadeoutControl(false) is
						// called here and fadeoutControl(true) for Level.
						if (calFunc.compareTo("Control") == 0) {
							SelectedControlLevelMode = true;
							fadeoutControl(false);
							lblLpModehpMode.setVisible(true);
							textFieldLPorHPmode.setVisible(true);
							// Choosing Control also drives the run-in combo to "ON"; that fires
							// its own listener, which ticks the run-in checkbox and clears the
							// loaded-file state too. jComboBoxRunInSignal must already exist when
							// this runs.
							jComboBoxRunInSignal.setSelectedItem("ON");
							
						} else if (calFunc.compareTo("Level") == 0) {
							SelectedControlLevelMode = false;
							fadeoutControl(true);
							jSettingRequiredLevelCheckBox.setSelected(false);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							
							jPBandCheckBox.setSelected(false);
							PBandSelected = jPBandCheckBox.isSelected();
							
							jIFactorCheckBox.setSelected(false);
							IFactorSelected = jIFactorCheckBox.isSelected();
							lblLpModehpMode.setVisible(false);
							textFieldLPorHPmode.setVisible(false);
							// Choosing Level forces run-in to "OFF" through the run-in combo's
							// listener, with the same side effects as the Control branch.
							jComboBoxRunInSignal.setSelectedItem("OFF");
							
						}
						// The mode checkbox is ticked after either branch, so the flag is true
						// whatever mode was picked.
						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxControlLevelMode;
	}
	
	private JTextField getJTextPaneCOMPosValue() {
		if(jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(948, 75, 123, 25);
			jTextPaneCOMPosValue.setText("50");
			// Any edit, including the setText("50") above if this listener were added first, marks
			// the value as selected and drops the loaded-file state. Adding the listener after
			// setText keeps the default from counting as a user edit.
			jTextPaneCOMPosValue.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				// changedUpdate fires on attribute changes, which a plain JTextField document does
				// not normally send; insert and remove carry the typed edits.
				public void  changedUpdate(DocumentEvent  e)
				{
					// Validation runs before the checkbox is ticked, so the selection flag is
					// updated even if the text is invalid.
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  removeUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  insertUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				} 
				
			});
		}
		return jTextPaneCOMPosValue;
	}
	
	private JTextField getJTextPaneCOMNegValue() {
		if(jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new JTextField();
			// This listener does nothing when Enter is pressed; edits are handled by the document
			// listener below.
			jTextPaneCOMNegValue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				}
			});
			jTextPaneCOMNegValue.setBounds(948, 50, 123, 25);
			jTextPaneCOMNegValue.setText("12");
			// Same rule as the positive value field: every insert, remove or attribute change
			// validates, ticks the checkbox and clears SettingFileLoaded. The default "12" is set
			// before the listener so it does not trigger this.
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void  changedUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  removeUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  insertUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				} 
				
			});
		}
		return jTextPaneCOMNegValue;
	}
	
	private JCheckBox getJCOMPosValueCheckbox() {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new JCheckBox();
			// Placed 125 px right of the positive value field, so getJTextPaneCOMPosValue() must
			// run first; otherwise jTextPaneCOMPosValue is null here and this line throws.
			jCOMPosValueCheckbox.setBounds(jTextPaneCOMPosValue.getX()+125, jTextPaneCOMPosValue.getY(), 25, 25);

			jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				}
			});
			
		}
		return jCOMPosValueCheckbox;
	}
	
	private JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new JCheckBox();
			// Placed 125 px right of the negative value field, so getJTextPaneCOMNegValue() must
			// run first or this dereferences null.
			jCOMNegValueCheckbox.setBounds(jTextPaneCOMNegValue.getX()+125, jTextPaneCOMNegValue.getY(), 25, 25);

			jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				}
			});
			
		}
		return jCOMNegValueCheckbox;
	}

	/**
	 * Left empty, so bootloader rights have no effect on this panel.
	 */
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	
	}
	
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

	public HBLC() {
		// 0x8030 is the sensor ID passed to the base class; it is also the first ID accepted by
		// the receive callback.
		super(0x8030);
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		// The value read from ToolTipManager is overwritten at once; tooltips appear after 350 ms
		// and stay up for 60 s.
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		lblSwitchsetOfControl = null;
		sensorIDlabel = null;
		CurrentSensorID = null;
		jTextPaneAlarmDelay = null;
		jTextPaneAlarmSetting = null;
		jSettingRequiredLevelCheckBox = null;
		textFieldTempCompA = null;
		textFieldTempCompB = null;
		chckbxTempCompB = null;
		chckbxTempCompA = null;
		lblma = new JLabel();
		lblma_1 = new JLabel();
		lblControl = new JLabel();
		SettingFileLoaded = false;
		settingFileLoadedName = null;
		SoftwareVersion = null;
		SettingRequiredLevelSelected = false;
		OilCycleSelected = false;
		PBandSelected = false;
		IFactorSelected = false;
		ShowConfigurationSelected = false;
		countDownForSync = 0;
		OilValveOpenTimeSelected = false;
		AlarmSettingsSelected = false;
		AlarmDelaySelected = false;
		AlarmNumberOilCycleSeleceted = false;
		FilterFunctionConstSelected = false;
		AlarmDelaySeleceted = false;
		OffsetLength100Seleceted = false;
		OffsetMinimumLengthSeleceted = false;
		SelectedCalibrationFunction = false;
		tempOffsetFunctionSelected = false;
		SelectedtempOffsetRange = 0;
		SelectedRefrigerantType = 0;
		SelectedProbeAndNH3 = false;
		// Standpipe size, RMS current and holding current start at index 2, unlike the other
		// selections which start at 0 or false.
		SelectedStandpipeSize = 2;
		SelectedMechanicalType = 0;
		SelectedMeasurementLength = 0;
		SelectedOffsetCal = false;
		SelectedControlOutput = 0;
		SelectedOutputRange = 0;
		SelectedRMSCurrentValue = 2;
		SelectedHoldingCurrentValue = 2;
		CalibrationFunctionSelected = false;
		RefrigerantFunctionSelected = false;
		StandPipeSizeSelected = false;
		MechanicalTypeFunctionSelected = false;
		MeasurementLengthFunctionSelected = false;
		SelectedHighLowAlarm = true;
		SelectedAnalogDigitalOutput = false;
		SettingHighLowAlarmSelected = false;
		SettingAnalogOrDigitalOutputSelected = false;
		SelectedAlarmRelayFunction = false;
		AlarmRelayFunctionSelected = false;
		RMSCurrentSelected = false;
		SensorIDSelected = false;
		StepperMotorHoldingCurrentSelected = false;
		HomeRecalTimeSelected = false;
		StepMotorStepsSelected = false;
		StepMotorSpeedSelected = false;
		SelectedRunInSignal = false;
		RunInSignalSelected = false;
		SelectedControlLevelMode = true;
		SelectedLEDIndication = false;
		SelectedOutpurDirectionMode = false;
		ControlLevelModeSelected = false;
		OutputDirectionModeSelected = false;
		ControlOutputSelected = false;
		LEDIndicationSelected = false;
		OutputRangeSelected = false;
		ControlOuputSettingSelected = false;
		HBCPLowLimitAlarmSelected = false;
		SelectedLevelDetection = true;
		LevelDetectionSelected = false;
		AlarmHystereseSelected = false;
		SettingDigital2AlamSelected = false;
		SettingDigital2HystSelected = false;
		SelectedTempComOn_Off = false;
		RampFunctionSelected = false;
		ValveFilterSelected = false;
		ValveFilterCloseSelected = false;
		MinimumValveOpeningSelected = false;
		MaximumValveOpeningSelected = false;
		offsetCalibrateFunctionSelected = false;
		offsetCalibrateMaxFunctionSelected = false;
		OilSeparatorAlarmDelaySelected = false;
		COMNegValueSeleceted = false;
		COMPosValueSeleceted = false;
		TempCalSeleceted = false;
		TempCompFunctionSelected = false;
		SimulateRunIn = false;
		LogMeasurement = false;
		SimulateRunInActive = 0;
		jAlarmHystereseCheckBox = null;
		jAlarmDelayCheckBox = null;
		jPBandCheckBox = null;
		jAlarmSettingCheckBox = null;
		SendZeroSpanValueCheckBox = null;
		jLabelPicture = null;
		jComboBoxCalibrationFunction = null;
		jCalibrationFunctionCheckBox = null;
		jTextPane = null;
		jProgressBarProcent = null;
		color = new Color(0xff);
		DefaultColor = new Color(0xff);
		jPanelText = null;
		SetConfiguration = null;
		serialMsg = new Byte[200];
		serialGetConfMsg = new Byte[200];
		payloadlength = 0;
		Configpayloadlength = 0;
		jTextPaneFilterFunctionConstant = null;
		jFilterFunctionConstantCheckBox = null;
		jComboBoxControlOutput = null;
		jControlOutputCheckbox = null;
		ControlOutput = null;
		jTextPaneControlOuputSetting = null;
		jControlOutputSettingCheckbox = null;
		jHBLCSettings = null;
		FadeoutSendButtonSettingRequiredLevel = false;
		FadeoutSendButtonCOMNegValue = false;
		FadeoutSendButtonCOMPosValue = false;
		FadeoutSendButtonStepMotorStepValue = false;
		FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
		FadeoutSendButtonRampFunctionValue = false;
		FadeoutSendButtonValveFunctionValue = false;
		FadeoutSendButtonValveCloseFunctionValue = false;
		FadeoutSendButtonMaxCalFunctionValue = false;
		FadeoutSendButtonStepMotorSpeedValue = false;
		FadeoutSendButtonPBand = false;
		FadeoutSendButtonAlarmSettingHL = false;
		FadeoutSendButtonAlarmHysterese = false;
		FadeoutSendButtonAlarmDelay = false;
		FadeoutSendButtonFilterConstant = false;
		FadeoutSendButtonMinimumValveOpen = false;
		FadeoutSendButtonMaximumValveOpen = false;
		FadeoutSendButtonHBCPLowLimitAlarm = false;
		FadeoutSendButtonOffsetAdjInput = false;
		FadeoutSendButtonControlOutput = false;
		FadeoutSendButtonAnalogDigitalHyst = false;
		FadeoutSendButtonAnalogDigitalSetpoint = false;
		FadeoutSendButtonIFactor = false;
		SendHBDXZeroAndSpanCalibrationValues = false;
		ZeroButtonPressed = false;
		SendMaxCalPercent = false;
		SendZeroSpanCalSelected = false;
		SetDefaultConfiguration = null;
		jButtonSetToDeafault = null;
		isTextFieldMeasurementLengthMetric = true;
		GlobalSoftwareVersionNumber = 0;
		fis = null;
		inputReader = null;
		outputWriter = null;
		FileSelected = false;
		BootloadData = new byte[300];
		dataCount = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		sequenceNumber = 0;
		receivedSequenceNumber = 0;
		BytesSend = 0;
		sequenceNumberFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		sequenceNumberRetriesFailCounter = 0;
		BootloadFailureOccured = false;
		gOutputStreamFailNumber = 2;
		SelectedZoomFactor = 1;
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		// The missing-response counter starts at the default limit so it can count down from
		// there.
		missingResponse = gDefaultMissingResponse_c;
		SensorIDInitial_c = 1;
		// These constants name the receive states; the callback switches on the literals 0 to 4,
		// so their values must stay in this order.
		WAIT_STX = 0;
		GET_SENSOR_ID = 1;
		GET_PAYLOAD_LENGHT = 2;
		GET_DATA = 3;
		VALIDATE_CHECKSUM = 4;
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		checkSum = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
		progressProcentCount = 0;
		progressProcentDirection = 0;
		versionNumberAfter23042012Year = 0;
		versionNumberAfter23042012Month = 0;
		versionNumberAfter15012013Month = 0;
		versionNumberAfter13012014Month = 0;
		versionNumberAfter15012013Year = 0;
		versionNumberAfter13012014Year = 0;
		versionNumberAfter22052015Day = 0;
		versionNumberAfter22052015Year = 0;
		versionNumberAfter22052015Month = 0;
		versionNumberAfter06062016Day = 0;
		versionNumberAfter06062016Year = 0;
		versionNumberAfter06062016Month = 0;
		versionNumberAfter15092017Day = 0;
		versionNumberAfter15092017Month = 0;
		versionNumberAfter15092017Year = 0;
		versionNumberAfter23042018Day = 0;
		versionNumberAfter23042018Month = 0;
		versionNumberAfter23042018Year = 0;
		versionNumberAfter08012019Day = 0;
		versionNumberAfter08012019Month = 0;
		versionNumberAfter08012019Year = 0;
		alarmSettingHL = 0;
		TextMeasurementLength = null;
		MeasuringPiperSize = null;
		workingtemplabel = null;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		PT1000textlable = null;
		PT1000label = null;
		ProcapRFVersion = 0;
		DoNotChange = false;
		start4mACalFunctionSelected = false;
		start20mACalFunctionSelected = false;
		stopmACalFunctionSelected = false;
		increasemAFunctionSelected = false;
		decreasemAFunctionSelected = false;

		/* 
		 * UART receive callback
		 * */
		Callback = new UartCallbackInterface(){
			public void update(byte[] readBuffer, int length){
				
				int readBufIndex = 0;
				// One call may hold part of a frame or several frames; state is kept in fields so
				// parsing resumes across calls byte by byte.
				while (length != 0){
					
					// Every received byte restarts the communication timeout, so only a gap in the
					// stream, not a long frame, lets timer7 expire.
					timer7.cancel(); // cancel communication timeout
					TimerToDo(50,7); 
					
					length--;
					switch (RecieveMsgState) {
						case 0:{
							// Bytes other than STX (0x02) are ignored while waiting, so the parser
							// resynchronises on the next frame start after noise or a reset.
							if (readBuffer[readBufIndex] == 0x02) {
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}

							break;
						}
						case 1:{
							// Java bytes are signed, so negative values get 256 added to recover
							// the 0..255 wire value before each byte's inverted form (XOR 0xffff)
							// is summed into the running checksum.
							if(readBuffer[readBufIndex] <0){
								int temp = 256+readBuffer[readBufIndex];
								checkSum += temp ^0xffff;
							}else{
								checkSum += readBuffer[readBufIndex] ^0xffff;
							}
							// The checksum is kept to 16 bits after every byte so it matches the
							// two-byte checksum that arrives after the payload.
							checkSum = checkSum &0xffff;
							int tempSens = readBuffer[readBufIndex];
								// The first byte after STX only sets sensorID (low byte); the
								// second adds the high byte shifted by 8 and moves on. With
								// SensorIDInitial_c = 1 this gives a two-byte little-endian ID,
								// e.g. bytes 0x30, 0x80 give 0x8030.
								if ((sensorIDCount--)!=0) {
									if (tempSens < 0) {
										tempSens = (256+tempSens);
										sensorID = tempSens;
									} else {
										sensorID = tempSens;									
									}

								} else {
									if (tempSens < 0) {
										sensorID += (256 + tempSens) << 8;
									} else {
										sensorID += (tempSens) << 8; 
									}
									sensorIDCount = SensorIDInitial_c;
									RecieveMsgState = GET_PAYLOAD_LENGHT;
								}

							break;
						}
						case 2:{
							if(readBuffer[readBufIndex] <0){
								int temp = 256+readBuffer[readBufIndex];
								checkSum += temp ^0xffff;
			
							}
							else{
								checkSum += readBuffer[readBufIndex] ^0xffff;
							}
							checkSum = checkSum &0xffff;
							
							// The length byte is masked to 0..255; it counts the payload bytes
							// plus the first checksum byte, which is stored but not summed.
							payloadUartLenght = readBuffer[readBufIndex] & 0xff;
							RecieveMsgState = GET_DATA;
							break;
						}
						
						case 3:{
							// A length that would not fit in payloadData, leaving two spare slots,
							// aborts the frame and resets the state machine instead of overrunning
							// the buffer.
							if(payloadUartLenght < (payloadData.length-2)){
								if ((payloadUartLenght--)!=0) {
									
									if(readBuffer[readBufIndex] <0){
										int temp = 256+readBuffer[readBufIndex];
										checkSum += temp ^0xffff;
									}else{
										checkSum += readBuffer[readBufIndex] ^0xffff;
									}	

									checkSum = checkSum &0xffff;
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								} else {
									// When the count runs out, this byte is the low checksum byte;
									// it is parked in payloadData at dataCounter, excluded from
									// the sum, and read back in the next state.
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
							}
							else{
								resetUartStateMachine();
							}
							break;
						}
						case 4:{
							// The received checksum is little-endian: the parked low byte plus the
							// current byte shifted by 8, e.g. 0x34 then 0x12 gives 0x1234.
							int receivedChecksum = 0;
							if(payloadData[dataCounter] < 0){
								int temp = payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							}
							else{
								receivedChecksum = payloadData[dataCounter];
							}
							if(readBuffer[readBufIndex] < 0){
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum += temp << 8;
							}
							else{
								receivedChecksum += readBuffer[readBufIndex] << 8;
							}
							
							/* Sensor Data Received */
							if (checkSum == receivedChecksum) {
								connectedSensorID = sensorID;
								timer7.cancel(); // cancel communication timeout
								
								
								/*  Is it the right sensor */ 
								if (((sensorID  == 0x8030) ||  (sensorID  == 0x8090) || (sensorID  == 0x80A1) ||(sensorID  == 0x8088))&&
									(connectedSensorID  == mySensorId)){
									/* Show ID of connected sensor */
									CurrentSensorID.setText("Current sensor ID: 0x"+Integer.toHexString(sensorID));
									
									boolean trueOrFalse = false;
									// The Bootload tab is enabled only for ID 0x8088 and disabled
									// for the other accepted IDs.
									if(sensorID == (0x8088)){
										trueOrFalse = true;
									}

									int t = jTabbedPane.indexOfTab("Bootload");
									// Index 0 is skipped as well as -1, so a Bootload tab in the
									// first position is never toggled.
									if (t > 0) {
										jTabbedPane.setEnabledAt(t, trueOrFalse);
									}
									/* Update setting from Sensor.*/
									UpdateSettings();
									
								}
								else{// Sensor ID not the same as the selected sensor
									closeFrame();
								}
							}
							
							// clear out data
							for(int x = 0; x< 300;x++){
								payloadData[x] = 0x00;
							}
							
							resetUartStateMachine();
							break;
						}
						default:{
							RecieveMsgState = WAIT_STX;
							break;
						}
					}
					readBufIndex++;
				}
		    }
		};

		jHBLCCommunicationSetting = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		jComboBoxSettingHighLowAlarm = null;
		jSettingHighLowAlarmCheckBox = null;
		jComboBoxAlarmRelayFunction = null;
		UpdateSucces = null;
		UpdateSucces2 = null;
		jAlarmRelayFunctionCheckBox = null;
		jRunInSignalCheckbox = null;
		jControlLevelModeCheckbox = null;
		jComboBoxRunInSignal = null;
		jComboBoxControlLevelMode = null;
		jTextPaneCOMPosValue = null;
		jTextPaneCOMNegValue = null;
		jCOMPosValueCheckbox = null;
		jCOMNegValueCheckbox = null;
		TemperatureCal = null;
		StartHBDXCalibration = false;
		StartHBDXCalZeroOrMaxCal = 0;
		ConnectedByModbusSelected = false;
		SelectedConnectionMode = 0;
		SavedWireLenght = "0";
		LogMaximumPF = 0.0F;
		// Minimum and maximum start at opposite extremes so the first logged value replaces both.
		logMinimumPF = 1000.0F;
		StringLogMax = "";
		StringLogMin = "";
		// initialize() runs last, after every field above has its starting value.
		initialize();
	}

    public void initialize()
    {
        int sizex = 1300;
        int sizey = 721;

        // The presence of the configuration file grants administrator rights and the wide
        // 1300-pixel window. Without the file, the window is 805 pixels wide, which hides the
        // right-hand area.
        File cfgFile = new File(ConfigurationFilePath);

        if(cfgFile.exists())
        {
            administratorRights=true;
        }
        else
        {
            sizex=805;
        }

        this.setSize(sizex, sizey);
        this.setContentPane(getJContentPane());
        this.setTitle("HBLC/HBLT Tool - Level sensor");

        if (Graphics.HansenGraphics_en)
        {
            this.setTitle("WLT Tool - Level sensor");
        }
        this.setResizable(false);
        this.setIconImage(Graphics.Icon);

        //center the windows
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        int w = this.getSize().width;
        int h = this.getSize().height;
        // Centers the window using the size just set. For example, on a 1920x1080 screen a
        // 1300x721 window goes to (310, 179).
        int x = (dim.width-w)/2;
        int y = (dim.height-h)/2;
        this.setLocation(x, y);
        // This is called after setContentPane so the components it touches already exist.
        // Administrator controls start disabled even when administratorRights is true.
        enableAdministratorRights(false);

        // The button's original background is saved after the content pane is built, so it can be
        // restored after the green highlight.
        DefaultColor  = btnShowCurrentConf.getBackground();
    }

    /**
     * This switches the panel between two control sets. When select is true, the mA/alarm output
     * and LED indication controls are enabled and the level control and valve controls are
     * disabled. When select is false, it is the reverse. The mA labels and control progress bar
     * are shown only when select is false.
     */
    private void fadeoutControl(boolean select)
    {
        // Sensor ID 32929 keeps whatever enable state its controls already have. No switching
        // happens for that device.
        if(connectedSensorID == 32929)
            return;

        if(select)
        {
            AnalogOrDigitalComboBox.setEnabled(true);
            lblmAOrAlarmOutput.setEnabled(true);
            checkBoxAnalogDigitalOuput.setEnabled(true);


            // The digital alarm and hysteresis fields are usable only when digital output is
            // chosen, i.e. SelectedAnalogDigitalOutput is true.
            if(SelectedAnalogDigitalOutput)
            {
                lblDigitalAlarm.setEnabled(true);
                textFieldDigitalAlarm.setEnabled(true);
                checkBoxDigital2.setEnabled(true);
                lblDigitalHyst.setEnabled(true);
                textFieldDigital2Hyst.setEnabled(true);
                checkBoxDigital2Hyst.setEnabled(true);
            }
            else
            {
                lblDigitalAlarm.setEnabled(false);
                textFieldDigitalAlarm.setEnabled(false);
                checkBoxDigital2.setEnabled(false);
                lblDigitalHyst.setEnabled(false);
                textFieldDigital2Hyst.setEnabled(false);
                checkBoxDigital2Hyst.setEnabled(false);
            }

            jTextPaneSettingRequiredLevel.setEnabled(false);
            jSettingRequiredLevelCheckBox.setEnabled(false);
            lblSettingRequiredLevel.setEnabled(false);
            jComboBoxRunInSignal.setEnabled(false);
            lblRunInSignal.setEnabled(false);
            jRunInSignalCheckbox.setEnabled(false);
            jTextPanePBand.setEnabled(false);
            jPBandCheckBox.setEnabled(false);
            lblPBand.setEnabled(false);
            lblIFactor.setEnabled(false);
            jTextPaneIFactor.setEnabled(false);
            jIFactorCheckBox.setEnabled(false);
            lblControlOutputSetting.setEnabled(false);
            jTextPaneControlOuputSetting.setEnabled(false);
            jControlOutputSettingCheckbox.setEnabled(false);
            LEDIndicationComboBox.setEnabled(true);
            lblSwitchsetOfControl.setEnabled(true);
            LEDIndicationCheckBox.setEnabled(true);
            lblValveOpeningFilter.setEnabled(false);
            ValveFiltertextEditField.setEnabled(false);
            ValveFilterCheckBox.setEnabled(false);
            lblRampFunction.setEnabled(false);
            RampFunctionTextField.setEnabled(false);
            RampFunctionCheckBox.setEnabled(false);
            lblValveClosingFilter.setEnabled(false);
            ValveFilterClosetextEditField.setEnabled(false);
            ValveFilterCloseCheckBox.setEnabled(false);
            lblMinimumValveOpening.setEnabled(false);
            MinimumValveOpeningtextField.setEnabled(false);
            MinimumValveOpening.setEnabled(false);
            lblMaximumValveOpening.setEnabled(false);
            MaximumValveOpeningtextField.setEnabled(false);
            MaximumValveOpening.setEnabled(false);

            // The output direction combo is enabled only in the non-select set. Its check box is
            // left as it is.
            OutputDirectionComboBox.setEnabled(false);

            lblma.setVisible(false);
            lblma_1.setVisible(false);
            lblControl.setVisible(false);
            progressBarControlMode.setVisible(false);
        }
        else
        {
            AnalogOrDigitalComboBox.setEnabled(false);
            lblmAOrAlarmOutput.setEnabled(false);
            lblDigitalAlarm.setEnabled(false);
            checkBoxAnalogDigitalOuput.setEnabled(false);
            textFieldDigitalAlarm.setEnabled(false);
            checkBoxDigital2.setEnabled(false);
            lblDigitalHyst.setEnabled(false);
            textFieldDigital2Hyst.setEnabled(false);
            checkBoxDigital2Hyst.setEnabled(false);


            jTextPaneSettingRequiredLevel.setEnabled(true);
            jSettingRequiredLevelCheckBox.setEnabled(true);
            lblSettingRequiredLevel.setEnabled(true);
            jComboBoxRunInSignal.setEnabled(true);
            lblRunInSignal.setEnabled(true);
            jRunInSignalCheckbox.setEnabled(true);
            jTextPanePBand.setEnabled(true);
            jPBandCheckBox.setEnabled(true);
            lblPBand.setEnabled(true);
            lblIFactor.setEnabled(true);
            jIFactorCheckBox.setEnabled(true);
            jTextPaneIFactor.setEnabled(true);
            lblControlOutputSetting.setEnabled(true);
            jTextPaneControlOuputSetting.setEnabled(true);
            jControlOutputSettingCheckbox.setEnabled(true);
            LEDIndicationComboBox.setEnabled(false);
            lblSwitchsetOfControl.setEnabled(false);
            LEDIndicationCheckBox.setEnabled(false);
            lblValveOpeningFilter.setEnabled(true);
            ValveFiltertextEditField.setEnabled(true);
            ValveFilterCheckBox.setEnabled(true);
            lblRampFunction.setEnabled(true);
            RampFunctionTextField.setEnabled(true);
            RampFunctionCheckBox.setEnabled(true);
            lblValveClosingFilter.setEnabled(true);
            ValveFilterClosetextEditField.setEnabled(true);
            ValveFilterCloseCheckBox.setEnabled(true);
            lblMinimumValveOpening.setEnabled(true);
            MinimumValveOpeningtextField.setEnabled(true);
            MinimumValveOpening.setEnabled(true);
            lblMaximumValveOpening.setEnabled(true);
            MaximumValveOpeningtextField.setEnabled(true);
            MaximumValveOpening.setEnabled(true);

            OutputDirectionComboBox.setEnabled(true);

            lblma.setVisible(true);
            lblma_1.setVisible(true);
            lblControl.setVisible(true);
            progressBarControlMode.setVisible(true);
        }
    }
    private JButton getBtnShowCurrentConf() {
        if (btnShowCurrentConf == null) {
            btnShowCurrentConf = new JButton();
            btnShowCurrentConf.setBounds(257, 40, 192, 23);
            btnShowCurrentConf.setText("Show sensor settings");
            btnShowCurrentConf.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Clicking only records the request (command 0x21) and marks it visually.
                    // Sending happens elsewhere. Any loaded settings file is treated as no longer
                    // applying.
                    RequestCommand = 0x21;
                    btnShowCurrentConf.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;
                    SettingFileLoaded = false;
                }
            });
        }
        return btnShowCurrentConf;
    }

    private JComboBox<String> getOutputDirectionComboBox() {
        if (OutputDirectionComboBox == null) {
            OutputDirectionComboBox = new JComboBox<>();
            OutputDirectionComboBox.setBounds(new Rectangle(24, 199, 104, 25));
            OutputDirectionComboBox.addItem("LP mode");
            OutputDirectionComboBox.addItem("HP mode");
            // The combo starts hidden. It must be made visible elsewhere before it can be used.
            OutputDirectionComboBox.setVisible(false);
            OutputDirectionComboBox.setToolTipText("<html> Output direction describes the analog output. In LP   <br> mode the output grow with the level: 4mA is 0 % and  <br> 20 mA 100%. In HP mode it is opposite direction: 20 mA   <br> is given for 0% and 4 mA for 100%  </html>");
            OutputDirectionComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){

                    int IsItemSelected = OutputDirectionComboBox.getSelectedIndex();

                    // A negative index means there is no selection, so nothing is changed.
                    if(IsItemSelected >= 0)
                    {

                        String calFunc = OutputDirectionComboBox.getItemAt(OutputDirectionComboBox.getSelectedIndex()).toString();
                        // Only the exact item texts are recognised. Any other text leaves
                        // SelectedOutpurDirectionMode unchanged. HP maps to true and LP to false.
                        if(calFunc.compareTo("HP mode")==0){
                            SelectedOutpurDirectionMode = true;
                        }
                        else if(calFunc.compareTo("LP mode")==0){
                            SelectedOutpurDirectionMode = false;
                        }
                        // Choosing a direction marks the setting to be sent and detaches the
                        // values from any loaded settings file, so the file name display is
                        // cleared.
                        OutputDirectionCheckBox.setSelected(true);
                        OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return OutputDirectionComboBox;
    }

    /**
     * Output types 1 and 4 show the control output setting. Type 2 shows the stepper motor fields.
     * Types 0 and 3 hide both groups. Any other value changes nothing, and
     * ControlOuputSettingSelected is not updated in that case.
     */
    private void SettingOutputControl(int output){

        if( (output==1) || (output==4)){
            lblControlOutputSetting.setVisible(true);
            jControlOutputSettingCheckbox.setVisible(true);
            jTextPaneControlOuputSetting.setVisible(true);
            // ControlOuputSettingSelected is refreshed from the check box in every known branch,
            // even where the box is hidden. A hidden but still checked box keeps the flag true.
            ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
            lblStepperMotorStep.setVisible(false);
            StepperMotorSteptextField.setVisible(false);
            StepperMotorStepCheckBox.setVisible(false);

            lblStepperMotorSpeed.setVisible(false);
            StepperMotorSpeedtextField.setVisible(false);
            StepperMotorSpeedCheckBox.setVisible(false);

            lblRMSCurrentText.setVisible(false);
            RMSCurrentComboBox.setVisible(false);
            RMSCurrentCheckBox.setVisible(false);

            lblHomeRecalTime.setVisible(false);
            HomeRecalTimeEditField.setVisible(false);
            HomeRecalTimeCheckBox.setVisible(false);

            lblStepperMotorHoldingCurrent.setVisible(false);
            StepperMotorHoldingCurrentCheckBox.setVisible(false);
            SteppermoterHoldingCurrentcomboBox.setVisible(false);
        }
        else if( (output==0) || (output==3)){
            lblControlOutputSetting.setVisible(false);
            jControlOutputSettingCheckbox.setVisible(false);
            jTextPaneControlOuputSetting.setVisible(false);
            ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
            lblStepperMotorStep.setVisible(false);
            StepperMotorSteptextField.setVisible(false);
            StepperMotorStepCheckBox.setVisible(false);

            lblStepperMotorSpeed.setVisible(false);
            StepperMotorSpeedtextField.setVisible(false);
            StepperMotorSpeedCheckBox.setVisible(false);

            lblRMSCurrentText.setVisible(false);
            RMSCurrentComboBox.setVisible(false);
            RMSCurrentCheckBox.setVisible(false);

            lblHomeRecalTime.setVisible(false);
            HomeRecalTimeEditField.setVisible(false);
            HomeRecalTimeCheckBox.setVisible(false);

            lblStepperMotorHoldingCurrent.setVisible(false);
            StepperMotorHoldingCurrentCheckBox.setVisible(false);
            SteppermoterHoldingCurrentcomboBox.setVisible(false);
        }
        else if(output==2){
            lblControlOutputSetting.setVisible(false);
            jControlOutputSettingCheckbox.setVisible(false);
            jTextPaneControlOuputSetting.setVisible(false);
            ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
            lblStepperMotorStep.setVisible(true);
            StepperMotorSteptextField.setVisible(true);
            StepperMotorStepCheckBox.setVisible(true);

            lblStepperMotorSpeed.setVisible(true);
            StepperMotorSpeedtextField.setVisible(true);
            StepperMotorSpeedCheckBox.setVisible(true);

            lblRMSCurrentText.setVisible(true);
            RMSCurrentComboBox.setVisible(true);
            RMSCurrentCheckBox.setVisible(true);

            lblHomeRecalTime.setVisible(true);
            HomeRecalTimeEditField.setVisible(true);
            HomeRecalTimeCheckBox.setVisible(true);

            lblStepperMotorHoldingCurrent.setVisible(true);
            StepperMotorHoldingCurrentCheckBox.setVisible(true);
            SteppermoterHoldingCurrentcomboBox.setVisible(true);
        }
    }

	/**
	 * Components are built lazily on first call and kept in the field, so later calls return the
	 * same instance.
	 */
	private JCheckBox getOutputDirectionCheckBox() {
		if (OutputDirectionCheckBox == null) {
			OutputDirectionCheckBox = new JCheckBox();
			OutputDirectionCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			OutputDirectionCheckBox.setVisible(false);
			// The flag mirrors the check box only when the user clicks it. A setSelected() from
			// code needs the flag set alongside.
			OutputDirectionCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					OutputDirectionModeSelected = 	OutputDirectionCheckBox.isSelected();
				}
			});    
		
		}
		return OutputDirectionCheckBox;
	}
	private JCheckBox getStepperMotorStepCheckBox() {
		if (StepperMotorStepCheckBox == null) {
			StepperMotorStepCheckBox = new JCheckBox();
			StepperMotorStepCheckBox.setVisible(false);
			StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
			StepperMotorStepCheckBox.setBounds(468, 51, 20, 20);
			StepperMotorStepCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
				}
			});    
		}
		return StepperMotorStepCheckBox;
	}
	private JLabel getLblStepperMotorStep() {
		if (lblStepperMotorStep == null) {
			lblStepperMotorStep = new JLabel();
			lblStepperMotorStep.setVisible(false);
			lblStepperMotorStep.setText("Stepper motor step:");
			lblStepperMotorStep.setBounds(new Rectangle(358, 29, 122, 15));
		}
		return lblStepperMotorStep;
	}
	private JLabel getLblStepperMotorSpeed() {
		if (lblStepperMotorSpeed == null) {
			lblStepperMotorSpeed = new JLabel();
			lblStepperMotorSpeed.setVisible(false);
			lblStepperMotorSpeed.setText("Stepper motor speed in mS:");
			lblStepperMotorSpeed.setBounds(new Rectangle(225, 387, 135, 15));
			lblStepperMotorSpeed.setBounds(358, 79, 167, 15);
		}
		return lblStepperMotorSpeed;
	}
	private JCheckBox getStepperMotorSpeedCheckBox() {
		if (StepperMotorSpeedCheckBox == null) {
			StepperMotorSpeedCheckBox = new JCheckBox();
			StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
			StepperMotorSpeedCheckBox.setVisible(false);
			StepperMotorSpeedCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
				}
			});    
		
		}
		return StepperMotorSpeedCheckBox;
	}
	private JTextField getStepperMotorSteptextField() {
		if (StepperMotorSteptextField == null) {
			StepperMotorSteptextField = new JTextField();
			StepperMotorSteptextField.setText("480");
			StepperMotorSteptextField.setVisible(false);
			StepperMotorSteptextField.setToolTipText("<html> Input the stepper motor’s max number of steps here.  <br> This is available in the valve’s technical data. This value   <br> can be set in the range from 25…5000 steps. </html>");
			StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 104, 25));
			// Every edit to the text fires this, including a setText() from code. A setText() on a
			// non-empty field gives a remove and then an insert. So filling this field from a
			// setting file ticks the check box and clears SettingFileLoaded, and a loader has to
			// set the file flag and name after the fields are filled. The default "480" is set
			// before the listener is attached, so it marks nothing.
			StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener() {    
				public void changedUpdate(DocumentEvent e) {    
					// ValidateVariable() runs on every keystroke, so it sees partial text such as
					// an empty field.
					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					// Resets the shown file name to the same dashes used at start-up, so the label
					// no longer names a file once a value differs from it.
					SettingFileName.setText("-----------------------");
				}    
				public void removeUpdate(DocumentEvent e) {    
					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void insertUpdate(DocumentEvent e) {    
					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
			});    
		
		}
		return StepperMotorSteptextField;
	}
	private JTextField getStepperMotorSpeedtextField() {
		if (StepperMotorSpeedtextField == null) {
			StepperMotorSpeedtextField = new JTextField();
			StepperMotorSpeedtextField.setText("20");
			StepperMotorSpeedtextField.setVisible(false);
			StepperMotorSpeedtextField.setToolTipText("<html> Input the stepper motor’s speed in m/s. This is available  <br> in the valve’s technical data. This value can be set in  <br> the range from 2…40 m/s. </html>");
			StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 104, 25));
			// Same rule as the step field: any change, typed or set from code, runs
			// ValidateVariable(), marks the speed as selected and drops the loaded-file state. The
			// default "20" is set before the listener is attached.
			StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener() {    
				public void changedUpdate(DocumentEvent e) {    
					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void removeUpdate(DocumentEvent e) {     
					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void insertUpdate(DocumentEvent e) {     
					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
			});    		
		}
		return StepperMotorSpeedtextField;
	}
	/**
	 * This caption stays fixed; the file name itself is shown in the label below it.
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setBounds(588, 584, 165, 15);
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
		}
		return SettingFileNameText;
	}
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setBounds(588, 604, 165, 15);
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		return SettingFileName;
	}
	private JComboBox<String> getOutputRangeComboBox() {
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<String>();
			OutputRangeComboBox.setBounds(948, 125, 123, 25);
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");
			OutputRangeComboBox.addItem("20-4mA");
			OutputRangeComboBox.setVisible(false);
			// Uses OutputRangeCheckBox, lblLevel and SettingFileName, so these must exist before
			// the user can first change the selection. The items are added before this listener,
			// so filling the list fires nothing here.
			OutputRangeComboBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// getSelectedIndex() is -1 when nothing is selected; that case is ignored and
					// no flag changes.
					int IsItemSelected = OutputRangeComboBox.getSelectedIndex();

					// Set the output range selected by the user
					if (IsItemSelected >= 0) {
						String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex()).toString();

						lblLevel.setText("Level (" + calFunc + ")");

						// The index is taken from the item text, so these strings must match the
						// addItem() texts exactly. An item with any other text leaves
						// SelectedOutputRange unchanged but still marks the range as selected.
						if (calFunc.compareTo("4-20mA") == 0) {
							SelectedOutputRange = 0;
						}
						else if (calFunc.compareTo("0-20mA") == 0) {
							SelectedOutputRange = 1;
						}
						else if (calFunc.compareTo("20-4mA") == 0) {
							SelectedOutputRange = 2;
							// Replaces the label text set just above, so the reverse range shows
							// its own wording.
							lblLevel.setText("Level (Reverse logic 20-4mA)");
						}

						// setSelected() does not fire the check box's ActionListener, so the flag
						// is copied by hand on the next line.
						OutputRangeCheckBox.setSelected(true);
						OutputRangeSelected = 	OutputRangeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});    
		
		}
		return OutputRangeComboBox;
	}
	private JCheckBox getOutputRangeCheckBox() {
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			// Reads the combo box's position, so getOutputRangeComboBox() must have run first.
			// Otherwise OutputRangeComboBox is still null here. The check box sits 125 px to the
			// right of the combo box, on the same row.
			OutputRangeCheckBox.setBounds(OutputRangeComboBox.getX() + 125, OutputRangeComboBox.getY(), 25, 25);
			OutputRangeCheckBox.setVisible(false);
			// The user may untick the box by hand to leave the range out. The combo box listener
			// only ever ticks it.
			OutputRangeCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					OutputRangeSelected = 	OutputRangeCheckBox.isSelected();
				}
			});    
		
		}
		return OutputRangeCheckBox;
	}
	private JComboBox<String> getRMSCurrentComboBox() {
		if (RMSCurrentComboBox == null) {
			RMSCurrentComboBox = new JComboBox<String>();
			RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 104, 25));
			RMSCurrentComboBox.addItem("0 mA");
			RMSCurrentComboBox.addItem("50 mA");
			RMSCurrentComboBox.addItem("100 mA");
			RMSCurrentComboBox.addItem("150 mA");
			RMSCurrentComboBox.addItem("200 mA");
			RMSCurrentComboBox.addItem("250 mA");
			RMSCurrentComboBox.addItem("300 mA");
			RMSCurrentComboBox.addItem("350 mA");
			RMSCurrentComboBox.addItem("400 mA");
			RMSCurrentComboBox.addItem("450 mA");
			RMSCurrentComboBox.addItem("500 mA");
			RMSCurrentComboBox.addItem("550 mA");
			RMSCurrentComboBox.addItem("600 mA");
			RMSCurrentComboBox.addItem("650 mA");
			RMSCurrentComboBox.addItem("700 mA");
			RMSCurrentComboBox.addItem("750 mA");
			RMSCurrentComboBox.addItem("800 mA");
			RMSCurrentComboBox.addItem("850 mA");
			RMSCurrentComboBox.setVisible(false);
			RMSCurrentComboBox.setToolTipText("<html> Input the motor’s current requirements here. These are <br> available in the valve’s technical data. This value can be <br> set in the range from 0…750mA.  </html>");
			// The index is set before the action listener is attached, so this first selection
			// does not tick RMSCurrentCheckBox or clear SettingFileLoaded. SelectedRMSCurrentValue
			// must lie in 0..17 here, the number of items added above.
			RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);

			RMSCurrentComboBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();

					// Set the RMS current selected by the user
					if (IsItemSelected >= 0) {
						String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
						// Each item text maps to its position in the list: "0 mA" gives 0, and
						// "450 mA" gives 9 (450 / 50). Adding or reordering items needs this chain
						// changed to match.
						if (calFunc.compareTo("0 mA") == 0) {
							SelectedRMSCurrentValue = 0;
						}
						else  if (calFunc.compareTo("50 mA") == 0) {
							SelectedRMSCurrentValue = 1;
						}
						else  if (calFunc.compareTo("100 mA") == 0) {
							SelectedRMSCurrentValue = 2;
						}
						else  if (calFunc.compareTo("150 mA") == 0) {
							SelectedRMSCurrentValue = 3;
						}
						else  if (calFunc.compareTo("200 mA") == 0) {
							SelectedRMSCurrentValue = 4;
						}
						else  if (calFunc.compareTo("250 mA") == 0) {
							SelectedRMSCurrentValue = 5;
						}
						else  if (calFunc.compareTo("300 mA") == 0) {
							SelectedRMSCurrentValue = 6;
						}
						else  if (calFunc.compareTo("350 mA") == 0) {
							SelectedRMSCurrentValue = 7;
						}
						else  if (calFunc.compareTo("400 mA") == 0) {
							SelectedRMSCurrentValue = 8;
						}
						else  if (calFunc.compareTo("450 mA") == 0) {
							SelectedRMSCurrentValue = 9;
						}
						else  if (calFunc.compareTo("500 mA") == 0) {
							SelectedRMSCurrentValue = 10;
						}
						else  if (calFunc.compareTo("550 mA") == 0) {
							SelectedRMSCurrentValue = 11;
						}
						else  if (calFunc.compareTo("600 mA") == 0) {
							SelectedRMSCurrentValue = 12;
						}
						else  if (calFunc.compareTo("650 mA") == 0) {
							SelectedRMSCurrentValue = 13;
						}
						else  if (calFunc.compareTo("700 mA") == 0) {
							SelectedRMSCurrentValue = 14;
						}
						else  if (calFunc.compareTo("750 mA") == 0) {
							SelectedRMSCurrentValue = 15;
						}
						else  if (calFunc.compareTo("800 mA") == 0) {
							SelectedRMSCurrentValue = 16;
						}
						else  if (calFunc.compareTo("850 mA") == 0) {
							SelectedRMSCurrentValue = 17;
						}

						// Ticking by code does not run RMSCurrentCheckBox's listener, so
						// RMSCurrentSelected is copied explicitly.
						RMSCurrentCheckBox.setSelected(true);
						RMSCurrentSelected = 	RMSCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});    
			
		}
		return RMSCurrentComboBox;
	}
	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			RMSCurrentCheckBox.setVisible(false);
			RMSCurrentCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					RMSCurrentSelected = 	RMSCurrentCheckBox.isSelected();
				}
			});    			
		}
		return RMSCurrentCheckBox;
	}
	private JLabel getLblHomeRecalTime() {
		if (lblHomeRecalTime == null) {
			lblHomeRecalTime = new JLabel();
			lblHomeRecalTime.setText("Home recal. time in hours:");
			lblHomeRecalTime.setBounds(new Rectangle(358, 129, 167, 15));
			lblHomeRecalTime.setVisible(false);
		}
		return lblHomeRecalTime;
	}
	private JTextField getHomeRecalTimeEditField() {
		if (HomeRecalTimeEditField == null) {
			HomeRecalTimeEditField = new JTextField();
			HomeRecalTimeEditField.setText("24");
			HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 104, 25));
			HomeRecalTimeEditField.setVisible(false);
			HomeRecalTimeEditField.setToolTipText("<html> Input the time that specifies how often the valve should   <br> recalibrate itself. This value can be set in the range   <br> from 0…255 hours. Typical value is 24 hours but it  <br> depends on the stepper valve </html>");
			// Same rule as the stepper fields: any text change marks the home recal. time as
			// selected and drops the loaded-file state. The default "24" is set before the
			// listener is attached and so marks nothing.
			HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() {    
				public void changedUpdate(DocumentEvent e) {    
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = 	HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void removeUpdate(DocumentEvent e) {    
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = 	HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void insertUpdate(DocumentEvent e) {    
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = 	HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
			});    
		
		}
		return HomeRecalTimeEditField;
	}

	/**
	 * The getters below build their component lazily on first call and return the same instance
	 * after that.
	 */
	private JCheckBox getHomeRecalTimeCheckBox() {
		if (HomeRecalTimeCheckBox == null) {
			HomeRecalTimeCheckBox = new JCheckBox();
			HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
			// This box starts hidden. "Select all data" still ticks it and sets
			// HomeRecalTimeSelected, even while it stays invisible.
			HomeRecalTimeCheckBox.setVisible(false);
			HomeRecalTimeCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag follows the box only on user clicks. Code that calls setSelected
					// must update HomeRecalTimeSelected itself.
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
				}
			});
		}
		return HomeRecalTimeCheckBox;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			// Marks the low end of the scale. It is paired with the "100 %" label at the same
			// height.
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			// This second call overrides the Rectangle bounds set just above, so only the later
			// position and size take effect.
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			// This second call overrides the Rectangle bounds set just above, so only the later
			// position and size take effect.
			label_9.setBounds(517, 414, 75, 15);
		}
		return label_9;
	}

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			// Selecting this box ticks every send checkbox and mirrors each new state into its
			// matching flag field; clearing it unticks them all. The flags are set by hand because
			// setSelected does not fire the boxes' own action listeners.
			SendAllDataCheckBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							if (SendAllDataCheckBox.isSelected()) {
								// Every checkbox referenced below is read straight from its field,
								// not through a getter, so this listener throws
								// NullPointerException if any of them has not yet been created
								// when the box is clicked.
								jSettingRequiredLevelCheckBox.setSelected(true);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
										.isSelected();
								jPBandCheckBox.setSelected(true);
								PBandSelected = jPBandCheckBox.isSelected();
								// The IFactor box is always cleared here, even when everything
								// else is selected, and the clearing branch below never touches
								// it, so its state survives a deselect.
								jIFactorCheckBox.setSelected(false);
								IFactorSelected = jIFactorCheckBox.isSelected();
								jAlarmSettingCheckBox.setSelected(true);
								AlarmSettingsSelected = jAlarmSettingCheckBox
										.isSelected();
								jSettingHighLowAlarmCheckBox.setSelected(true);
								SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox
										.isSelected();
								jAlarmHystereseCheckBox.setSelected(true);
								AlarmHystereseSelected = jAlarmHystereseCheckBox
										.isSelected();
								jAlarmDelayCheckBox.setSelected(true);
								AlarmDelaySeleceted = jAlarmDelayCheckBox
										.isSelected();
								jAlarmRelayFunctionCheckBox.setSelected(true);
								AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox
										.isSelected();
								jFilterFunctionConstantCheckBox
										.setSelected(true);
								FilterFunctionConstSelected = jFilterFunctionConstantCheckBox
										.isSelected();
								jCalibrationFunctionCheckBox.setSelected(true);
								CalibrationFunctionSelected = jCalibrationFunctionCheckBox
										.isSelected();
								jControlOutputSettingCheckbox.setSelected(true);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox
										.isSelected();
								jRunInSignalCheckbox.setSelected(true);
								RunInSignalSelected = jRunInSignalCheckbox
										.isSelected();
								jControlLevelModeCheckbox.setSelected(true);
								ControlLevelModeSelected = jControlLevelModeCheckbox
										.isSelected();
								jControlOutputCheckbox.setSelected(true);
								ControlOutputSelected = jControlOutputCheckbox
										.isSelected();
								OutputDirectionCheckBox.setSelected(true);
								OutputDirectionModeSelected = OutputDirectionCheckBox
										.isSelected();
								StepperMotorStepCheckBox.setSelected(true);
								StepMotorStepsSelected = StepperMotorStepCheckBox
										.isSelected();
								StepperMotorSpeedCheckBox.setSelected(true);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox
										.isSelected();
								RMSCurrentCheckBox.setSelected(true);
								RMSCurrentSelected = RMSCurrentCheckBox
										.isSelected();
								HomeRecalTimeCheckBox.setSelected(true);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox
										.isSelected();
								StepperMotorHoldingCurrentCheckBox
										.setSelected(true);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox
										.isSelected();
								LEDIndicationCheckBox.setSelected(true);
								LEDIndicationSelected = LEDIndicationCheckBox
										.isSelected();
								RampFunctionCheckBox.setSelected(true);
								RampFunctionSelected = RampFunctionCheckBox
										.isSelected();
								ValveFilterCheckBox.setSelected(true);
								ValveFilterSelected = ValveFilterCheckBox
										.isSelected();
								ValveFilterCloseCheckBox.setSelected(true);
								ValveFilterCloseSelected = ValveFilterCloseCheckBox
										.isSelected();
								MinimumValveOpening.setSelected(true);
								MinimumValveOpeningSelected = MinimumValveOpening
										.isSelected();

								// The COM positive, COM negative and output range boxes change
								// only when administratorRights is set; otherwise both the select
								// and clear paths leave them and their flags as they were.
								if (administratorRights) {
									jCOMPosValueCheckbox.setSelected(true);
									COMPosValueSeleceted = jCOMPosValueCheckbox
											.isSelected();
									jCOMNegValueCheckbox.setSelected(true);
									COMNegValueSeleceted = jCOMNegValueCheckbox
											.isSelected();
									OutputRangeCheckBox.setSelected(true);
									OutputRangeSelected = OutputRangeCheckBox
											.isSelected();
								}

								MaximumValveOpening.setSelected(true);
								MaximumValveOpeningSelected = MaximumValveOpening
										.isSelected();

							} else {
								jSettingRequiredLevelCheckBox
										.setSelected(false);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
										.isSelected();
								jPBandCheckBox.setSelected(false);
								PBandSelected = jPBandCheckBox.isSelected();
								jAlarmSettingCheckBox.setSelected(false);
								AlarmSettingsSelected = jAlarmSettingCheckBox
										.isSelected();
								jSettingHighLowAlarmCheckBox.setSelected(false);
								SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox
										.isSelected();
								jAlarmHystereseCheckBox.setSelected(false);
								AlarmHystereseSelected = jAlarmHystereseCheckBox
										.isSelected();
								jAlarmDelayCheckBox.setSelected(false);
								AlarmDelaySeleceted = jAlarmDelayCheckBox
										.isSelected();
								jAlarmRelayFunctionCheckBox.setSelected(false);
								AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox
										.isSelected();
								jFilterFunctionConstantCheckBox
										.setSelected(false);
								FilterFunctionConstSelected = jFilterFunctionConstantCheckBox
										.isSelected();
								jCalibrationFunctionCheckBox.setSelected(false);
								CalibrationFunctionSelected = jCalibrationFunctionCheckBox
										.isSelected();
								jControlOutputSettingCheckbox
										.setSelected(false);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox
										.isSelected();
								jRunInSignalCheckbox.setSelected(false);
								RunInSignalSelected = jRunInSignalCheckbox
										.isSelected();
								jControlLevelModeCheckbox.setSelected(false);
								ControlLevelModeSelected = jControlLevelModeCheckbox
										.isSelected();
								jControlOutputCheckbox.setSelected(false);
								ControlOutputSelected = jControlOutputCheckbox
										.isSelected();
								OutputDirectionCheckBox.setSelected(false);
								OutputDirectionModeSelected = OutputDirectionCheckBox
										.isSelected();
								StepperMotorStepCheckBox.setSelected(false);
								StepMotorStepsSelected = StepperMotorStepCheckBox
										.isSelected();
								StepperMotorSpeedCheckBox.setSelected(false);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox
										.isSelected();
								RMSCurrentCheckBox.setSelected(false);
								RMSCurrentSelected = RMSCurrentCheckBox
										.isSelected();
								HomeRecalTimeCheckBox.setSelected(false);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox
										.isSelected();
								StepperMotorHoldingCurrentCheckBox
										.setSelected(false);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox
										.isSelected();
								LEDIndicationCheckBox.setSelected(false);
								LEDIndicationSelected = LEDIndicationCheckBox
										.isSelected();
								RampFunctionCheckBox.setSelected(false);
								RampFunctionSelected = RampFunctionCheckBox
										.isSelected();
								ValveFilterCheckBox.setSelected(false);
								ValveFilterSelected = ValveFilterCheckBox
										.isSelected();
								ValveFilterCloseCheckBox.setSelected(false);
								ValveFilterCloseSelected = ValveFilterCloseCheckBox
										.isSelected();
								MinimumValveOpening.setSelected(false);
								MinimumValveOpeningSelected = MinimumValveOpening
										.isSelected();
								if (administratorRights) {
									jCOMPosValueCheckbox.setSelected(false);
									COMPosValueSeleceted = jCOMPosValueCheckbox
											.isSelected();
									jCOMNegValueCheckbox.setSelected(false);
									COMNegValueSeleceted = jCOMNegValueCheckbox
											.isSelected();
									OutputRangeCheckBox.setSelected(false);
									OutputRangeSelected = OutputRangeCheckBox
											.isSelected();
								}
								MaximumValveOpening.setSelected(false);
								MaximumValveOpeningSelected = MaximumValveOpening
										.isSelected();
							}
						}
					});
		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			// This caption sits beside the "Select all data" checkbox, which is at the same row
			// with an x offset of 28.
			label_6.setBounds(616, 553, 88, 15);
			label_6.setText("Select all data");
		}
		return label_6;
	}

	private JComboBox<String> getLEDIndicationComboBox() {
		if (LEDIndicationComboBox == null) {
			LEDIndicationComboBox = new JComboBox<String>();
			LEDIndicationComboBox.setBounds(new Rectangle(190, 50, 104, 25));
			LEDIndicationComboBox.addItem("Alarm LED");
			LEDIndicationComboBox.addItem("Control LED");
			LEDIndicationComboBox.setEnabled(false);
			LEDIndicationComboBox.setVisible(false);
			LEDIndicationComboBox
					.setToolTipText("<html> Choose which LED is illuminated when the normal   <br> alarm occur. You can choose between the normal RED  <br> alarm or the Yellow labeled control   </html>");
			LEDIndicationComboBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							int IsItemSelected = LEDIndicationComboBox
									.getSelectedIndex();
							// getSelectedIndex returns -1 when nothing is selected, so the
							// listener does nothing until an item is chosen.
							if (IsItemSelected >= 0) {
								String calFunc = LEDIndicationComboBox.getItemAt(
										LEDIndicationComboBox.getSelectedIndex()).toString();

								// The choice is matched by display text, so renaming either item
								// in the addItem calls above without changing these strings leaves
								// SelectedLEDIndication unchanged. "Alarm LED" maps to false and
								// "Control LED" to true.
								if (calFunc.compareTo("Alarm LED") == 0) {
									SelectedLEDIndication = false;
								} else if (calFunc.compareTo("Control LED") == 0) {
									SelectedLEDIndication = true;
								}
								// Choosing an LED marks the LED setting for sending. setSelected
								// does not fire the checkbox listener, so the flag is copied over
								// by hand.
								LEDIndicationCheckBox.setSelected(true);
								LEDIndicationSelected = LEDIndicationCheckBox
										.isSelected();
								// Changing a value by hand means the panel no longer matches a
								// loaded settings file, so the loaded flag is cleared and the file
								// name label is reset. SettingFileName must already exist before
								// this runs.
								SettingFileLoaded = false;
								SettingFileName
										.setText("-----------------------");
							}
						}
					});
		}
		return LEDIndicationComboBox;
	}

	private JCheckBox getLEDIndicationCheckBox() {
		if (LEDIndicationCheckBox == null) {
			LEDIndicationCheckBox = new JCheckBox();
			LEDIndicationCheckBox.setBounds(new Rectangle(300, 50, 20, 20));
			// This box starts disabled and hidden, along with the combo box, so it can only be
			// ticked by the combo box listener or by "Select all data" until other code shows it.
			LEDIndicationCheckBox.setEnabled(false);
			LEDIndicationCheckBox.setVisible(false);
			LEDIndicationCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag follows the box only on user clicks. Code that calls setSelected
					// must update LEDIndicationSelected itself.
					LEDIndicationSelected = LEDIndicationCheckBox.isSelected();
				}
			});
		}
		return LEDIndicationCheckBox;
	}

	/**
	 * This method initializes SendZeroAndSpanCalValues	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			// This second setBounds replaces the one above, so only these coordinates take effect.
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.setToolTipText("<html> Enable the button and it's possible to change <br> both the Zero and Span value. <br> <br> Press the button to send the data to the sensor</html>");
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Sending needs an open port handler. Without one, the user is told to choose
					// a COM port and no timers are touched.
					if(serialPortHandler != null)
					{
						SendHBDXZeroAndSpanCalibrationValues = true;
						// Polling and reply timers are stopped before the send is scheduled, so
						// they cannot interleave with the calibration exchange. timer5 and timer6
						// must already exist here, or cancel() throws.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();					
						timer6.cancel();							
						// The flag set above must be in place before this scheduled task runs.
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});	
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes TextEnableZeroAnd	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			// Only these bounds take effect; the earlier setBounds is overwritten.
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// The Zero and Span fields and the send button are only editable and enabled
					// while this box is ticked. Those components must be created before the box is
					// clicked.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					if(SendZeroSpanCalSelected == true)
					{
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						SendZeroAndSpanCalValues.setEnabled(true);
					}
					else
					{
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
			});		
		}
		return SendZeroSpanValueCheckBox;
	}

	/**
	 * This method initializes AdvancedSetting	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAdvancedSetting() {
		if (AdvancedSetting == null) {
			AdvancedSetting = new JPanel();
			AdvancedSetting.setBounds(new Rectangle(15, 4, 513, 483));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Advanced settings:");
			AdvancedSetting.setBorder(titled);
		}
		return AdvancedSetting;
	}

	/**
	 * This method initializes comboBoxRefrigerant	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(352, 202, 118, 25);
			comboBoxRefrigerant.setVisible(false);
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");
			comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
			comboBoxRefrigerant.addItem("OIL POE/PAG");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R448A/R449A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFO R1234ZE");
			comboBoxRefrigerant.addItem("HFO R1233ZD");
			comboBoxRefrigerant.addItem("WATER");
			comboBoxRefrigerant.addItem("Not Specified");					
			comboBoxRefrigerant.setToolTipText("<html> Here you select the liquid in the drop down list <br> If the  liquid is  not in the list  you  <br> choose Not Specified and then you have to  <br> make a zero calibration and a calibration to  <br> known level </html>");
			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						// This is reset on every selection, so the flag only stays true while NH3
						// is chosen together with a mechanical type outside 1, 3 to 7.
						SelectedProbeAndNH3 = false;
						// The branches match the item text, not the index. Renaming an entry in
						// the list above without changing the matching string leaves
						// SelectedRefrigerantType at its previous value.
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if(calFunc.compareTo("NH3") == 0)
						{
							// Refrigerant codes do not follow list order. OIL POE/PAG is 13 and
							// HFC R448A/R449A is 14 even though they sit earlier in the list, so
							// the codes and the list positions cannot be swapped for each other.
							SelectedRefrigerantType = 0;
							// With NH3, mechanical types 1, 3, 4, 5 and 7 offer the working
							// temperature offset. Type 6 hides it. Every other type hides it and
							// sets SelectedProbeAndNH3.
							if (SelectedMechanicalType == 1 || SelectedMechanicalType == 5 || SelectedMechanicalType == 7 || SelectedMechanicalType == 3 || SelectedMechanicalType == 4)
							{
								tempOffsetComboBox.setVisible(true);
								tempOffsetCheckBox.setVisible(true);
								workingtemplabel.setVisible(true);
							}
							else if (SelectedMechanicalType == 6)
							{
								SelectedProbeAndNH3 = false;
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}
							else
							{
								SelectedProbeAndNH3 = true;
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}
						}
						else if(calFunc.compareTo("CO2") == 0)
						{
							SelectedRefrigerantType = 1;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("OIL PAO/MINERAL") == 0)
						{
							SelectedRefrigerantType = 2;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R134a") == 0)
						{
							SelectedRefrigerantType = 3;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R507") == 0)
						{
							SelectedRefrigerantType = 4;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R404A") == 0)
						{
							SelectedRefrigerantType = 5;                                      
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R407C") == 0)
						{
							SelectedRefrigerantType = 6;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R410A") == 0)
						{
							SelectedRefrigerantType = 7;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R22") == 0)
						{
							SelectedRefrigerantType = 8;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFO R1234ZE") == 0)
						{
							SelectedRefrigerantType = 9;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFO R1233ZD") == 0)
						{
							SelectedRefrigerantType = 10;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("WATER") == 0)
						{
							SelectedRefrigerantType = 11;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("Not Specified") == 0)
						{
							SelectedRefrigerantType = 12;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("OIL POE/PAG") == 0)
						{
							SelectedRefrigerantType = 13;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if(calFunc.compareTo("HFC R448A/R449A") == 0)
						{
							SelectedRefrigerantType = 14;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						if(SelectedMechanicalType == 2)
						{
							if(SelectedRefrigerantType == 1)
							{
								int number = StandpipeSizecomboBox.getItemCount();
								// A count above 3 means the larger sizes are still present, so
								// they are removed only once. Repeated CO2 selections leave the
								// list at two items.
								if(number> 3)
								{
									// Removing from index 6 down to 2 keeps each remaining index
									// valid while items shift. Removing upward would skip entries
									// or throw once the list shrinks. This assumes exactly seven
									// items (indices 0 to 6) when the count is above 3, leaving
									// only the first two sizes for CO2 on mechanical type 2.
									StandpipeSizecomboBox.removeItemAt(6);
									StandpipeSizecomboBox.removeItemAt(5);
									StandpipeSizecomboBox.removeItemAt(4);
									StandpipeSizecomboBox.removeItemAt(3);
									StandpipeSizecomboBox.removeItemAt(2);
								}
							}
							else
							{
								int number = StandpipeSizecomboBox.getItemCount();
								// A count below 3 means the five larger sizes were removed
								// earlier. They are reinserted at positions 2 to 6 in ascending
								// order, so the list returns to seven entries and is never
								// duplicated.
								if(number < 3)
								{
									StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
									StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
									StandpipeSizecomboBox.insertItemAt("DN65 2½\"",4);
									StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
									StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
								}
							}  
						}
						else
						{
							// Every mechanical type other than 2 shows the full size list. The
							// sizes removed for CO2 are restored here when the type or refrigerant
							// changes.
							int number = StandpipeSizecomboBox.getItemCount();
							if(number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"",4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}
						// Any refrigerant choice ticks the function checkbox. It also marks the
						// loaded setting file as no longer matching, and the label is blanked to
						// show that.
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}	
					// This runs even when nothing is selected (index -1), so the calculation is
					// refreshed after the list is cleared.
					PlumbCalculator();		
				}
			});
		}
		return comboBoxRefrigerant;
	}

	/**
	 * This method initializes checkBoxRefrigerant	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(478, 202, 20, 20);
			checkBoxRefrigerant.setVisible(false);
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
					// The offset controls appear only while the refrigerant function is ticked and
					// NH3 is the chosen refrigerant. Unticking always hides them.
					if(RefrigerantFunctionSelected == true && SelectedRefrigerantType == 0)	//is NH3 selected
					{
						// This visibility rule differs from the combo box listener. Here only
						// types 0 and 6 hide the offset controls, while the combo box also hides
						// them for types above 7. The result therefore depends on which control
						// changed last.
						if (SelectedMechanicalType == 0 || SelectedMechanicalType == 6)
						{
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else
						{
							tempOffsetComboBox.setVisible(true);
							tempOffsetCheckBox.setVisible(true);
							workingtemplabel.setVisible(true);
						}
					}
					else
					{
						tempOffsetComboBox.setVisible(false);
						tempOffsetCheckBox.setVisible(false);
						workingtemplabel.setVisible(false);
					}
					PlumbCalculator();
				}
			});
		}
		return checkBoxRefrigerant;
	}

	/**
	 * This method initializes checkBoxMeasurementLength	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(478, 252, 20, 20);
			checkBoxMeasurementLength.setVisible(false);
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					PlumbCalculator();
				}
			});
		}
		return checkBoxMeasurementLength;
	}

	/**
	 * This method initializes textFieldMeasurementLength	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JFormattedTextField();
			textFieldMeasurementLength.setBounds(352, 252, 60, 25);
			textFieldMeasurementLength.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyReleased(java.awt.event.KeyEvent e) {   
					// When the Hansen layout is active and a WIRE product is selected, the typed
					// length is mirrored into the Hansen sensor length field and kept in
					// SavedWireLenght.
					if(Graphics.HansenGraphics)
					{
						if(comboBoxHansenProduct.getSelectedItem().toString().contains("WIRE"))//HansenWire
						{
							textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
							SavedWireLenght = textFieldHansenSensorLength.getText();
						}
					}
				}
			});
			textFieldMeasurementLength.setVisible(false);
			// Setting the default text here fires the document listener below only if that
			// listener is already attached. It is added afterwards, so this initial value does not
			// tick the checkbox or clear the setting-file label.
			textFieldMeasurementLength.setText("1000");
			textFieldMeasurementLength.setToolTipText("<html>Enter the sensor length in mm or inches");
			textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() {
				// Any edit to the length validates input, ticks the measurement length function,
				// and marks the loaded setting file as changed. All three document callbacks
				// behave the same.
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}								
			});

		}
		return textFieldMeasurementLength;
	}
	
	/*
     * This method initializes comboBoxSelectUnits
     */    
    private JComboBox<String> getComboBoxSelectUnits() {
    if(comboBoxSelectUnits == null) {
    	comboBoxSelectUnits = new JComboBox<>();
    	comboBoxSelectUnits.setBounds(422, 252, 48, 25);
    	comboBoxSelectUnits.setToolTipText("Select metric or \r\nimperial units (Must be decimal numbers)");	
    	comboBoxSelectUnits.addItem("mm");
    	comboBoxSelectUnits.addItem("inch");
        comboBoxSelectUnits.addActionListener(new java.awt.event.ActionListener() { 
        	public void actionPerformed(java.awt.event.ActionEvent e) {    
        		// DoNotChange suppresses exactly one selection event, so code that sets the unit
        		// programmatically can switch the combo box without converting the field; the flag
        		// clears itself on that event.
        		if (DoNotChange == true){
        			DoNotChange = false;
        			return;
        		}
  				// The == compares String references, which works only because the items are the
  				// same "mm" and "inch" literals added above; a selected value set from another
  				// String object would match neither branch.
  				if ((comboBoxSelectUnits.getSelectedItem() == "mm"))
  					{
  						// Conversion happens only when the stored unit differs from the selected
  						// one, so reselecting the current unit leaves the number untouched.
  						if (!isTextFieldMeasurementLengthMetric)
  						{
  							/* Inch to millimeter */
  							int metricValue = (int) Math.round(Float.parseFloat(textFieldMeasurementLength.getText())*25.4);
  							getTextFieldMeasurementLength().setText(Integer.toString(metricValue));
  						}
  						isTextFieldMeasurementLengthMetric = true;
  					}
  				else if ((comboBoxSelectUnits.getSelectedItem() == "inch"))
  					{
  						if (isTextFieldMeasurementLengthMetric)
  						{
  							/* Millimeter to inch */
  							Float fl = Float.parseFloat(textFieldMeasurementLength.getText())/(float)25.4;
  							getTextFieldMeasurementLength().setText(String.format(Locale.US,"%.2f",fl));
  						}
  						isTextFieldMeasurementLengthMetric = false;
  					}
             }
        });
    }
    return comboBoxSelectUnits;
   }
   private JButton getSetConfigOnAdvancedPageButton() {
    if(SetConfigOnAdvancedPageButton == null) {
    	SetConfigOnAdvancedPageButton = new JButton();
    	SetConfigOnAdvancedPageButton.setText("Save to sensor");
    	SetConfigOnAdvancedPageButton.setBounds(new Rectangle(218, 523, 212, 25));
    	SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() { 
    		public void actionPerformed(java.awt.event.ActionEvent e) {    
  			SaveButtonPressed();
       }   });
   }
   return SetConfigOnAdvancedPageButton;
   }
   private JLabel getLblSetsAlsoThe() {
    if(lblSetsAlsoThe == null) {
	      lblSetsAlsoThe = new JLabel();
	      lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
	      lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
	      // Only the second setBounds takes effect; it replaces the rectangle set just before.
	      lblSetsAlsoThe.setBounds(218, 507, 262, 15);
   }
   return lblSetsAlsoThe;
   }
private JComboBox<String> getSteppermoterHoldingCurrentcomboBox() {
	if (SteppermoterHoldingCurrentcomboBox == null) {
		SteppermoterHoldingCurrentcomboBox = new JComboBox<>();
		SteppermoterHoldingCurrentcomboBox.setBounds(new Rectangle(358, 249, 104, 25));
		SteppermoterHoldingCurrentcomboBox.addItem("0 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("25 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("50 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("75 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("100 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("125 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("150 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("175 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("200 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("225 mA");
		SteppermoterHoldingCurrentcomboBox.addItem("250 mA");
		SteppermoterHoldingCurrentcomboBox.setVisible(false);
		SteppermoterHoldingCurrentcomboBox
				.setToolTipText("<html> Input the stepper motor\u2019s holding current here. This is  <br> available in the valve\u2019s technical data. This value can be  <br> set in a range from 0\u2026250 mA. </html>");
		// The stored code is used as the initial index, so it must be between 0 and 10 when this
		// getter first runs.
		SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
		SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
					// Each item maps to its list position, 0x00 for "0 mA" up to 0x0A for "250
					// mA", in 25 mA steps; the string chain must stay in step with the addItem
					// order above. A text matching no item leaves the previous value.
					final int IsItemSelected = SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						final String calFunc = SteppermoterHoldingCurrentcomboBox.
								getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("0 mA") == 0) {
							SelectedHoldingCurrentValue = 0x00;
						} else if (calFunc.compareTo("25 mA") == 0) {
							SelectedHoldingCurrentValue = 0x01;
						} else if (calFunc.compareTo("50 mA") == 0) {
							SelectedHoldingCurrentValue = 0x02;
						} else if (calFunc.compareTo("75 mA") == 0) {
							SelectedHoldingCurrentValue = 0x03;
						} else if (calFunc.compareTo("100 mA") == 0) {
							SelectedHoldingCurrentValue = 0x04;
						} else if (calFunc.compareTo("125 mA") == 0) {
							SelectedHoldingCurrentValue = 0x05;
						} else if (calFunc.compareTo("150 mA") == 0) {
							SelectedHoldingCurrentValue = 0x06;
						} else if (calFunc.compareTo("175 mA") == 0) {
							SelectedHoldingCurrentValue = 0x07;
						} else if (calFunc.compareTo("200 mA") == 0) {
							SelectedHoldingCurrentValue = 0x08;
						} else if (calFunc.compareTo("225 mA") == 0) {
							SelectedHoldingCurrentValue = 0x09;
						} else if (calFunc.compareTo("250 mA") == 0) {
							SelectedHoldingCurrentValue = 0x0A;
						}
						// Picking a current also ticks the checkbox and drops the loaded-settings
						// state, since the screen no longer matches the loaded file.
						// StepperMotorHoldingCurrentCheckBox and SettingFileName must exist before
						// the first selection event.
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
				}
			}
		});
	}
	return SteppermoterHoldingCurrentcomboBox;
}

private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
	if (StepperMotorHoldingCurrentCheckBox == null) {
		StepperMotorHoldingCurrentCheckBox = new JCheckBox();
		StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
		// The later setBounds call replaces the earlier one; the same applies to the paired
		// setBounds calls in the getters below.
		StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
		StepperMotorHoldingCurrentCheckBox.setVisible(false);
		StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
			}
		});
	}
	return StepperMotorHoldingCurrentCheckBox;
}
   private JLabel getLblRampFunction() {
	if (lblRampFunction == null) {
		lblRampFunction = new JLabel();
		lblRampFunction.setText("Ramp startup % in sec.:");
		lblRampFunction.setBounds(new Rectangle(23, 29, 113, 15));
		lblRampFunction.setBounds(190, 78, 146, 15);
		lblRampFunction.setVisible(false);
	}
	return lblRampFunction;
}
private JTextField getRampFunctionTextField() {
	if (RampFunctionTextField == null) {
		RampFunctionTextField = new JTextField();
		RampFunctionTextField.setText("5");
		RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
		RampFunctionTextField.setBounds(190, 96, 104, 25);
		RampFunctionTextField.setVisible(false);
		RampFunctionTextField
				.setToolTipText("<html> The Ramp start up function makes it possible to start    <br> slowly or fast. The function start when the run-in signal   <br> is applied and stops again 2% before the setpoint is    <br> reached. If the run in signal is not used  the normal    <br> valve speed open %  in sec is used. <br>   <br> Default is 5 %  and it means the valve opens 5% the first    <br> second, 10% after 2 sec and so on until you get close to the setpoint   </html>");
		// All three document callbacks do the same work: any edit, including clearing the field,
		// validates, ticks the ramp checkbox and marks the loaded settings file as no longer
		// matching.
		RampFunctionTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(final DocumentEvent e) {
				ValidateVariable();
				
				// RampFunctionCheckBox must be created before the text field's content changes, or
				// this throws.
				RampFunctionCheckBox.setSelected(true);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
				SettingFileLoaded = false;
				SettingFileName.setText("-----------------------");
			}

			public void removeUpdate(final DocumentEvent e) {
				ValidateVariable();
				
				RampFunctionCheckBox.setSelected(true);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
				SettingFileLoaded = false;
				SettingFileName.setText("-----------------------");
			}

			public void insertUpdate(final DocumentEvent e) {
				ValidateVariable();
				
				RampFunctionCheckBox.setSelected(true);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
				SettingFileLoaded = false;
				SettingFileName.setText("-----------------------");
			}
		});
	}
	return RampFunctionTextField;
}
private JCheckBox getRampFunctionCheckBox() {
	if (RampFunctionCheckBox == null) {
		RampFunctionCheckBox = new JCheckBox();
		RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
		RampFunctionCheckBox.setBounds(300, 101, 20, 20);
		RampFunctionCheckBox.setVisible(false);
		// The checkbox lets the user untick a setting that editing ticked automatically; the flag
		// follows the box state.
		RampFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
			}
		});
	}
	return RampFunctionCheckBox;
}
  private JLabel getOffsetCalibrateText() {
	    if(offsetCalibrateText == null) {
	    	offsetCalibrateText = new JLabel();
	    	offsetCalibrateText.setBounds(796, 400, 145, 25);
	    	offsetCalibrateText.setText("Offset Calibrate:");
	    	offsetCalibrateText.setVisible(false);
	    }
	    return offsetCalibrateText;
	}
  private JButton getBtnShowCurrentConf2() {
	    if(btnShowCurrentConf2 == null) {
	    	btnShowCurrentConf2 = new JButton();
	    	btnShowCurrentConf2.setText("Show sensor settings");
	    	btnShowCurrentConf2.setBounds(new Rectangle(218, 590, 212, 25));
	    	btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() { 
	    		public void actionPerformed(java.awt.event.ActionEvent e) {    
	    			// Command 33 is set here for later sending; the button turns dark green to
	    			// show a request is pending.
	    			RequestCommand = 33;
	    			btnShowCurrentConf2.setBackground(Color.GREEN.darker());
	    			ShowConfigurationSelected = true;
	    			SettingFileLoaded = false;
	        }   });
	    }
	    return btnShowCurrentConf2;
	}
  private JLabel getLblValveOpeningFilter() {
	if (lblValveOpeningFilter == null) {
		lblValveOpeningFilter = new JLabel();
		lblValveOpeningFilter.setText("Valve speed open % in sec.:");
		lblValveOpeningFilter.setBounds(new Rectangle(24, 129, 122, 15));
		lblValveOpeningFilter.setBounds(190, 128, 156, 15);
		lblValveOpeningFilter.setVisible(false);
	}
	return lblValveOpeningFilter;
}
  private JTextField getValveFiltertextEditField() {
	    if(ValveFiltertextEditField == null) {
	      ValveFiltertextEditField = new JTextField();
	      ValveFiltertextEditField.setText("5");
	      ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
	      ValveFiltertextEditField.setBounds(190, 151, 104, 25);
	      ValveFiltertextEditField.setVisible(false);
	      ValveFiltertextEditField.setToolTipText("<html> Normal valve opening speed for the control system.  <br> High figures makes the system fast and small numbers  <br> makes it slower. 5 is relatively fast</html>");
	      // Same pattern as the ramp field: any edit validates, ticks the valve filter checkbox
	      // and clears the loaded-file marker.
	      ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener(){
	         public void changedUpdate(DocumentEvent e){
					ValidateVariable();
					
		    	  	ValveFilterCheckBox.setSelected(true);
		    	  	ValveFilterSelected = ValveFilterCheckBox.isSelected();
		    	    SettingFileLoaded = false;       
		    	    SettingFileName.setText("-----------------------");
	       }
	         public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					
		    	  	ValveFilterCheckBox.setSelected(true);
		    	  	ValveFilterSelected = ValveFilterCheckBox.isSelected();
		    	    SettingFileLoaded = false;       
		    	    SettingFileName.setText("-----------------------");
	       }
	         public void insertUpdate(DocumentEvent e){
				ValidateVariable();
				
	    	  	ValveFilterCheckBox.setSelected(true);
	    	  	ValveFilterSelected = ValveFilterCheckBox.isSelected();
	    	    SettingFileLoaded = false;       
	    	    SettingFileName.setText("-----------------------");
	       }
	    });
	    }
	    return ValveFiltertextEditField;
	}
	
  private JCheckBox getValveFilterCheckBox() {
	    if(ValveFilterCheckBox == null) {
	    	ValveFilterCheckBox = new JCheckBox();
	    	ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
	    	ValveFilterCheckBox.setBounds(300, 154, 20, 20);
	    	ValveFilterCheckBox.setVisible(false);
	    	ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() { 
	    		public void actionPerformed(java.awt.event.ActionEvent e) {    
	    			ValveFilterSelected = ValveFilterCheckBox.isSelected();
	        }   });
	    }
	    return ValveFilterCheckBox;
	}
  private JButton getMaxCalPercentbutton() {
		    if(MaxCalPercentbutton == null) {
		    	MaxCalPercentbutton = new JButton("Calibrate known level");
		    	MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
		    	MaxCalPercentbutton.setBounds(244, 473, 177, 58);
		    	MaxCalPercentbutton.setVisible(false);
		    	MaxCalPercentbutton.setToolTipText("<html> Use the button and the field to make a calibration <br> to a known level between 20 and 100%. <br>  <br> Please see the manual for instruction</html>");
		    	MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() { 
		    		public void actionPerformed(java.awt.event.ActionEvent e) {    
		    			// Calibration needs an open serial port; without one only an error dialog
		    			// is shown.
		    			if (serialPortHandler != null) {
		    				// The wire value is forced to "0" and marked selected as part of this
		    				// calibration request.
		    				textFieldWireWValue.setText("0");
		    				chckbxWireWValue.setSelected(true);
							SendMaxCalPercent = true;
							// Other periodic and reply timers are stopped before scheduling the
							// calibration step, so they do not run alongside it. A cancelled
							// java.util.Timer cannot be scheduled again, so timer5 and timer6 must
							// be recreated before reuse.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							// Schedules step 5 after 800 ms.
							TimerToDo(800, 5);
						} else
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
									JOptionPane.ERROR_MESSAGE);
					}
				});
			}
			return MaxCalPercentbutton;
		}
		private JTextField getMaxCalPercentTextField() {
		    if (MaxCalPercentTextField == null) {
		    	MaxCalPercentTextField = new JTextField();
		    	MaxCalPercentTextField.addKeyListener(new KeyAdapter() {
		    		@Override
		            public void keyReleased(KeyEvent e) {
		              boolean t = false;
		              // The button is enabled only while the text is a number from 20 to 100,
		              // checked on every key release; text set from code is not checked until the
		              // next key.
		              if(ValdeZa_2.checkTextbox(MaxCalPercentTextField, 20.0F, 100.0F, 0, null)){
		              	  t = true;
		                }
		             MaxCalPercentbutton.setEnabled(t);
		            }
		    	});
		    	// The default of 100 lies inside the accepted range, so the button starts usable.
		    	MaxCalPercentTextField.setText("100");
		    	MaxCalPercentTextField.setVisible(false);
		     	MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
		    	MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
		    	MaxCalPercentTextField.setBackground(Color.WHITE);
		    	MaxCalPercentTextField.setBounds(433, 473, 75, 58);
		    }
		  return MaxCalPercentTextField;
		}
	

	/**
	 * Lazily builds the mechanical-type combo box on first call; later calls return the same
	 * instance, so the listener is attached only once.
	 */
	private JComboBox <String> getMechanicalTypecomboBox() {
		if (MechanicalTypecomboBox == null) {
			MechanicalTypecomboBox = new JComboBox <String> ();
			MechanicalTypecomboBox.setBounds(352, 151, 118, 25);

			MechanicalTypecomboBox.addItem("Probe sensor");
			MechanicalTypecomboBox.addItem("Wire sensor V3");
			MechanicalTypecomboBox.addItem("Wire sensor V2");
			MechanicalTypecomboBox.addItem("Wire sensor V1");
			MechanicalTypecomboBox.addItem("Flex probe sensor");
			MechanicalTypecomboBox.addItem("HBLT-A2 probe");
			MechanicalTypecomboBox.addItem("HBLT-A2 Inch probe");
			MechanicalTypecomboBox.addItem("HBLT-A3 probe");
			MechanicalTypecomboBox.addItem("HBLC probe ½\"");


			if (Graphics.HansenGraphics_en == true)
			{
				MechanicalTypecomboBox.removeAllItems();
				MechanicalTypecomboBox.addItem("Wire sensor V3");
			}

			MechanicalTypecomboBox.setToolTipText("<html> Probe sensor: Used for CO2, HFC or Oil <br> Wire Sensor V1: Is old type with teflon tube around the steel wire, used for NH3, HFC, HFO and OIL <br> Wire sensor V2: 2020 and 2021 type with precoated teflon used for NH3, HFC, HFO, OIL <br> Wire sensor V3: 2022 and forward: Is new type with precoated teflon used for NH3, HFC, HFO, OIL and water <br> Flex probe sensor: Used for CO2, HFC or Oil <br> HBLT-A2 probe: Probe sensor used for NH3 <br> HBLT-A2 inch probe: Probe sensor used for NH3 </html>");
			MechanicalTypecomboBox.setVisible(false);
			// The listener assumes comboBoxRefrigerant, StandpipeSizecomboBox, MeasuringPiperSize,
			// standpipeSizeCheckBox, tempOffsetComboBox, tempOffsetCheckBox, workingtemplabel,
			// checkBoxRefrigerant, MechanicalTypeCheckBox, comboBoxHfOrLf and SettingFileName are
			// already created; any of them still null when a selection fires throws a
			// NullPointerException.
			MechanicalTypecomboBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					
					MechanicalTypecomboBox.setToolTipText(MultiLineTooltips.getToolTipMechanicalPart(MechanicalTypecomboBox));
					int IsItemSelected = MechanicalTypecomboBox.getSelectedIndex();
					if (IsItemSelected >= 0)
					{
						// Branches match on the item text, not the index, so list order can change
						// freely, but renaming an item here without renaming its branch leaves
						// SelectedMechanicalType unchanged.
						String calFunc = MechanicalTypecomboBox.getItemAt(MechanicalTypecomboBox.getSelectedIndex()).toString();

						if (calFunc.compareTo("Probe sensor") == 0)
						{
							// SelectedMechanicalType keeps the numbering in its field comment, not
							// the list order: "Wire sensor V3" is list index 1 but value 7.
							SelectedMechanicalType = 0; 
							// Clearing and refilling comboBoxRefrigerant fires its own listeners,
							// so the refrigerant selection is rebuilt from the first item of the
							// new list.
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
							comboBoxRefrigerant.addItem("OIL POE/PAG");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
							
							// Fewer than 3 items means the five larger sizes were removed earlier
							// by the flex probe branch; they are put back at indexes 2 to 6. With
							// exactly two left, "DN40" lands at index 2 and "DN100" at index 6.
							int number = StandpipeSizecomboBox.getItemCount();
							if (number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);			        
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}
						else if (calFunc.compareTo("Wire sensor V1") == 0)
						{						
							SelectedMechanicalType = 1; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL"); 
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");

							// Standpipe controls show when either firmware date check passes or
							// simulateRights is set. Because of the "Year >= 15" terms, any year
							// of 15 or more passes whatever the month or day; year 14 passes only
							// with a month of 1 or more.
							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1)) || 
									(versionNumberAfter13012014Year >= 15)|| 
									((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Day >= 22)) ||
									(versionNumberAfter22052015Year >= 15) ||
									(versionNumberAfter22052015Year >= 15) &&  (versionNumberAfter22052015Month >= 5) || simulateRights)
							{
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								// The temperature offset controls appear only while refrigerant 0
								// is selected.
								if (SelectedRefrigerantType == 0)
								{
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}

							int number = StandpipeSizecomboBox.getItemCount();
							if (number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);			        
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}	
						
						else if (calFunc.compareTo("Wire sensor V2") == 0)
						{
							SelectedMechanicalType = 5; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");


							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1)) || 
									(versionNumberAfter13012014Year >= 15)|| 
									((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Day >= 22)) ||
									(versionNumberAfter22052015Year >= 15) ||
									(versionNumberAfter22052015Year >= 15) &&  (versionNumberAfter22052015Month >= 5) || simulateRights)
							{
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0)
								{
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}

							int number = StandpipeSizecomboBox.getItemCount();
							if (number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);			        
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}	
						
						else if (calFunc.compareTo("Flex probe sensor") == 0)
						{
							SelectedMechanicalType = 2; 
							//When flex type is selected use previous selected type.
							int refTemp = SelectedRefrigerantType;
							boolean tempCheckRefrigerant = checkBoxRefrigerant.isSelected();

							comboBoxRefrigerant.removeAllItems();
							// This list has no NH3, so index 0 is "CO2" here, while it is "NH3" in
							// the other sensors' lists.
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");

							if (tempCheckRefrigerant == false)
							{
								checkBoxRefrigerant.setSelected(false);
								RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
								// With the refrigerant check box off, a type of 0 is moved to 1.
								if (SelectedRefrigerantType == 0)
								{
									SelectedRefrigerantType = 1;
								}
							}
							else
							{
								SelectedRefrigerantType = refTemp;
								// When the saved type is 1, the standpipe list is cut back to its
								// first two sizes. Items go from index 6 down to 2 so that each
								// removal leaves the lower indexes in place; removing upward would
								// shift items and skip some.
								if (SelectedRefrigerantType == 1)
								{
									int number = StandpipeSizecomboBox.getItemCount();
									if (number >= 6)
									{
										StandpipeSizecomboBox.removeItemAt(6);
										StandpipeSizecomboBox.removeItemAt(5);
										StandpipeSizecomboBox.removeItemAt(4);
										StandpipeSizecomboBox.removeItemAt(3);
										StandpipeSizecomboBox.removeItemAt(2);
										// A saved size index of 2 or more would point past the two
										// sizes left, so it falls back to 0.
										if (SelectedStandpipeSize >= 2)
										{
											SelectedStandpipeSize = 0;
										}
									}
								}


							}

							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1)) || 
									(versionNumberAfter13012014Year >= 15)|| 
									((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Day >= 22)) ||
									(versionNumberAfter22052015Year >= 15) ||
									(versionNumberAfter22052015Year >= 15) &&  (versionNumberAfter22052015Month >= 5) || simulateRights)
							{
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0)
								{
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}
						}	
						else if (calFunc.compareTo("HBLT-A2 probe") == 0)
						{
							SelectedMechanicalType = 3; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);

							// "==" compares references here, not text; it holds only when the
							// selected item is the same String literal added above.
							if (getComboBoxRefrigerant().getSelectedItem() == "NH3")
							{
								tempOffsetComboBox.setVisible(true);
								tempOffsetCheckBox.setVisible(true);
								workingtemplabel.setVisible(true);
							}
							else
							{
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}

						}	

						else if (calFunc.compareTo("HBLT-A2 Inch probe") == 0)
						{
							SelectedMechanicalType = 4; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);

							if (getComboBoxRefrigerant().getSelectedItem() == "NH3")
							{
								tempOffsetComboBox.setVisible(true);
								tempOffsetCheckBox.setVisible(true);
								workingtemplabel.setVisible(true);
							}
							else
							{
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}

						}	

						else if (calFunc.compareTo("HBLT-A3 probe") == 0)
						{
							SelectedMechanicalType = 6; 
							// The offset range is reset because this sensor hides the temperature
							// offset controls.
							SelectedtempOffsetRange = 0;

							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);

						}	
						
						else if (calFunc.compareTo("Wire sensor V3") == 0)
						{
							SelectedMechanicalType = 7; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL"); 
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("WATER");
							comboBoxRefrigerant.addItem("Not Specified");

							// This sensor always shows standpipe and offset controls, with no
							// firmware date check.
							StandpipeSizecomboBox.setVisible(true);
							MeasuringPiperSize.setVisible(true);
							standpipeSizeCheckBox.setVisible(true);
							tempOffsetComboBox.setVisible(true);
							tempOffsetCheckBox.setVisible(true);
							workingtemplabel.setVisible(true);
						}	

						
						else if (calFunc.compareTo("HBLC probe ½\"") == 0)
						{
							SelectedMechanicalType = 8; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL"); 
							comboBoxRefrigerant.addItem("OIL POE/PAG");
							comboBoxRefrigerant.addItem("Not Specified");
							// The first item is selected explicitly, so the refrigerant box never
							// starts with no selection for this probe.
							comboBoxRefrigerant.setSelectedItem("OIL PAO/MINERAL");
							
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
							
							
						}	

						// Wire sensors and the HBLT-A3 probe switch the HF/LF box to "LF", but
						// only on PCB versions 52 or 5; on other boards the current HF/LF choice
						// is left as it is.
						if ((calFunc.contains("Wire sensor V1")) || (calFunc.contains("Wire sensor V2")) || (calFunc.contains("Wire sensor V3")) || (calFunc.contains("HBLT-A3")))
						{
							if ((GlobalPcbVersion == 52) || (GlobalPcbVersion == 5))
							{
								comboBoxHfOrLf.setSelectedItem("LF");
							}
						}

						// Any valid selection marks the mechanical type function as chosen and
						// copies both check box states into their flags.
						MechanicalTypeCheckBox.setSelected(true);
						MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						// A change made by hand drops the loaded settings file, and the dashed
						// placeholder shows that no file is in use.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------"); //Where to load the configuration file from.
					}
				}
			});
		}
		return MechanicalTypecomboBox;
	}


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

	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			// This second call replaces the Rectangle bounds set just above; only these
			// coordinates take effect.
			SensorIDcheckBox.setBounds(982, 521, 20, 20);
			SensorIDcheckBox.setVisible(false);

			SensorIDcheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}

	private JTextField getMaximumValveOpeningtextField() {
		if (MaximumValveOpeningtextField == null) {
			MaximumValveOpeningtextField = new JTextField();
			// Setting the text here happens before the listener is attached, so the default "100"
			// does not tick the checkbox or clear SettingFileLoaded.
			MaximumValveOpeningtextField.setText("100");
			MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MaximumValveOpeningtextField.setBounds(190, 299, 104, 25);
			MaximumValveOpeningtextField.setVisible(false);
			MaximumValveOpeningtextField.setToolTipText("<html> If your valve is too large or you like to limit the valve  <br> opening for other reasons, you can limit the opening  here </html>");
			// All three document callbacks do the same thing, so typing, deleting or attribute
			// changes each mark the value as edited. MaximumValveOpening must already exist when
			// the first edit fires, and so must SettingFileName.
			MaximumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// Editing the value ticks its checkbox automatically; the user can still
					// untick it afterwards through the checkbox's own listener.
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					// The dashed placeholder shows that the current values no longer come from a
					// named settings file.
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return MaximumValveOpeningtextField;
	}

	private JCheckBox getMaximumValveOpening() {
		if (MaximumValveOpening == null) {
			MaximumValveOpening = new JCheckBox();
			MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			// Overrides the Rectangle bounds on the previous line.
			MaximumValveOpening.setBounds(300, 299, 20, 20);
			MaximumValveOpening.setVisible(false);

			MaximumValveOpening.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
				}
			});

		}
		return MaximumValveOpening;
	}

	private JTextField getOffsetMinimumTextField() {
		if (OffsetMinimumTextField == null) {
			OffsetMinimumTextField = new JTextField();
			OffsetMinimumTextField.setBounds(190, 452, 104, 25);
			// Set before the listener is added, so the default "0" does not count as a user edit.
			OffsetMinimumTextField.setText("0");
			OffsetMinimumTextField.setVisible(false);
			// Worked example from the tooltip: for a 1000 mm vessel, entering 200 moves the empty
			// indication up to 200 mm.
			OffsetMinimumTextField.setToolTipText("<html> Here you can add a value and reduce the  <br> minimum  level by a number of mm.  <br> If you as an example have a 1000 mm high vessel  <br> and you like an empty indication at 200mm  <br> you type in 200 mm. </html>");
			// Same pattern as the maximum valve opening field: any edit revalidates, ticks
			// OffsetMinimumcheckBox and marks the settings file as no longer loaded. The checkbox
			// getter must have run first.
			OffsetMinimumTextField.getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return OffsetMinimumTextField;
	}

	private JCheckBox getOffsetMinimumcheckBox() {
		if (OffsetMinimumcheckBox == null) {
			OffsetMinimumcheckBox = new JCheckBox();
			OffsetMinimumcheckBox.setBounds(300, 452, 20, 20);
			OffsetMinimumcheckBox.setVisible(false);

			OffsetMinimumcheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
				}
			});
		}
		return OffsetMinimumcheckBox;
	}

	private JComboBox<String> getTempOffsetComboBox() {
		if (tempOffsetComboBox == null) {
			tempOffsetComboBox = new JComboBox<>();
			tempOffsetComboBox.setBounds(352, 352, 118, 25);
			// Item order defines the index stored in SelectedtempOffsetRange; inserting or
			// reordering items needs the mapping in the listener kept in step.
			tempOffsetComboBox.addItem("-60 - -40°C");
			tempOffsetComboBox.addItem("-40 - -30°C");
			tempOffsetComboBox.addItem("-30 - -20°C");
			tempOffsetComboBox.addItem("-20 - -10°C");
			tempOffsetComboBox.addItem("-10 - 0°C");
			tempOffsetComboBox.addItem("0 - 10°C");
			tempOffsetComboBox.addItem("10 - 20°C");
			tempOffsetComboBox.addItem("20 - 30°C");
			tempOffsetComboBox.addItem("30 - 40°C");
			tempOffsetComboBox.addItem("40 - 50°C");
			tempOffsetComboBox.addItem("50 - 60°C");
			tempOffsetComboBox.addItem("60 - 70°C");
			tempOffsetComboBox.addItem("70 - 80°C");
			tempOffsetComboBox.addItem("80 - 90°C");
			tempOffsetComboBox.addItem("90 - 100°C");
			tempOffsetComboBox.setToolTipText(MultiLineTooltips.GetTemperatureRangeToolTip());
			tempOffsetComboBox.setVisible(false);

			// The items are added before this listener, so filling the list does not tick the
			// checkbox. Afterwards, any selection change, including a programmatic one, ticks
			// tempOffsetCheckBox and clears the loaded-file marker.
			tempOffsetComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					String WriteLineString = null;
					int IsItemSelected = tempOffsetComboBox
							.getSelectedIndex();
					// getSelectedIndex is -1 when nothing is selected; in that case only
					// PlumbCalculator runs and the stored range is left unchanged.
					if (IsItemSelected >= 0) {
						WriteLineString = tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex()).toString();

						// The match is on exact item text, so any change to an item label must be
						// repeated here, otherwise the previous range value silently stays. For
						// example, "10 - 20°C" maps to 6.
						if (WriteLineString.compareTo("-60 - -40°C") == 0) {
							SelectedtempOffsetRange = 0;
						} else if (WriteLineString.compareTo("-40 - -30°C") == 0) {
							SelectedtempOffsetRange = 1;
						} else if (WriteLineString.compareTo("-30 - -20°C") == 0) {
							SelectedtempOffsetRange = 2;
						} else if (WriteLineString.compareTo("-20 - -10°C") == 0) {
							SelectedtempOffsetRange = 3;
						} else if (WriteLineString.compareTo("-10 - 0°C") == 0) {
							SelectedtempOffsetRange = 4;
						} else if (WriteLineString.compareTo("0 - 10°C") == 0) {
							SelectedtempOffsetRange = 5;
						} else if (WriteLineString.compareTo("10 - 20°C") == 0) {
							SelectedtempOffsetRange = 6;
						} else if (WriteLineString.compareTo("20 - 30°C") == 0) {
							SelectedtempOffsetRange = 7;
						} else if (WriteLineString.compareTo("30 - 40°C") == 0) {
							SelectedtempOffsetRange = 8;
						} else if (WriteLineString.compareTo("40 - 50°C") == 0) {
							SelectedtempOffsetRange = 9;
						} else if (WriteLineString.compareTo("50 - 60°C") == 0) {
							SelectedtempOffsetRange = 10;
						} else if (WriteLineString.compareTo("60 - 70°C") == 0) {
							SelectedtempOffsetRange = 11;
						} else if (WriteLineString.compareTo("70 - 80°C") == 0) {
							SelectedtempOffsetRange = 12;
						} else if (WriteLineString.compareTo("80 - 90°C") == 0) {
							SelectedtempOffsetRange = 13;
						} else if (WriteLineString.compareTo("90 - 100°C") == 0) {
							SelectedtempOffsetRange = 14;
						}
						tempOffsetCheckBox.setSelected(true);
						tempOffsetFunctionSelected=tempOffsetCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					// Runs on every action event, even with no selection, so the calculation
					// always reflects the current combo state.
					PlumbCalculator();
				}
			});
		}
		return tempOffsetComboBox;
	}

	private JCheckBox getTempOffsetCheckBox() {
		if (tempOffsetCheckBox == null) {
			tempOffsetCheckBox = new JCheckBox();
			tempOffsetCheckBox.setBounds(478, 357, 20, 20);
			tempOffsetCheckBox.setVisible(false);

			// Unticking only changes the flag and recalculates; SelectedtempOffsetRange keeps the
			// last picked range.
			tempOffsetCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					tempOffsetFunctionSelected=tempOffsetCheckBox.isSelected();
					PlumbCalculator();
				}
			});
		}
		return tempOffsetCheckBox;
	}

	/**
	 * Makes every parameter control visible and enables tab index 2; the pane must have at least
	 * three tabs. Administrator-only controls are shown first and then hidden again, so the later
	 * setVisible(false) calls must stay after the block of setVisible(true) calls.
	 */
	private void ShowAllParameters() {
		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
		CurrentSensorID.setVisible(true);
		MaxCalPercentbutton.setVisible(true);
		MaxCalPercentTextField.setVisible(true);
		CalMaxLabel.setVisible(true);
		jTabbedPane.setEnabledAt(2, true);
		lblMaximumValveOpening.setVisible(true);
		MaximumValveOpeningtextField.setVisible(true);
		MaximumValveOpening.setVisible(true);
		lblMinimumValveOpening.setVisible(true);
		MinimumValveOpeningtextField.setVisible(true);
		MinimumValveOpening.setVisible(true);
		lblValveClosingFilter.setVisible(true);
		ValveFilterClosetextEditField.setVisible(true);
		ValveFilterCloseCheckBox.setVisible(true);
		lblValveOpeningFilter.setVisible(true);
		ValveFiltertextEditField.setVisible(true);
		ValveFilterCheckBox.setVisible(true);
		lblRampFunction.setVisible(true);
		RampFunctionTextField.setVisible(true);
		RampFunctionCheckBox.setVisible(true);
		LEDIndicationComboBox.setVisible(true);
		lblSwitchsetOfControl.setVisible(true);
		LEDIndicationCheckBox.setVisible(true);
		lblInvertedOutput.setVisible(true);
		OutputDirectionComboBox.setVisible(true);
		OutputDirectionCheckBox.setVisible(true);				
		offsetCalibrateText.setVisible(true);
		OffsetCalbutton.setVisible(true);		
		lblOffsetLength.setVisible(true);
		OffsetTextField.setVisible(true);
		OffsetcheckBox.setVisible(true);
		OffsetMinimumTextField.setVisible(true);		
		lblOffsetLengthMinimum.setVisible(true);
		OffsetMinimumcheckBox.setVisible(true);	
		StandpipeSizecomboBox.setVisible(true);		
		MeasuringPiperSize.setVisible(true);
		standpipeSizeCheckBox.setVisible(true);	
		MechanicalTypecomboBox.setVisible(true);
		MechanicalTypeCheckBox.setVisible(true);
		lblsensorMechanicaltype.setVisible(true);
		lbltextRefrigerant.setVisible(true);
		comboBoxRefrigerant.setVisible(true);
		checkBoxRefrigerant.setVisible(true);
		textFieldMeasurementLength.setVisible(true);
		checkBoxMeasurementLength.setVisible(true);
		TextMeasurementLength.setVisible(true);
		tempOffsetComboBox.setVisible(true);
		tempOffsetCheckBox.setVisible(true);
		workingtemplabel.setVisible(true);
		AnalogOrDigitalComboBox.setVisible(true);
		lblmAOrAlarmOutput.setVisible(true);
		checkBoxAnalogDigitalOuput.setVisible(true);
		lblDigitalAlarm.setVisible(true);
		textFieldDigitalAlarm.setVisible(true);
		checkBoxDigital2.setVisible(true);
		lblDigitalHyst.setVisible(true);
		textFieldDigital2Hyst.setVisible(true);
		checkBoxDigital2Hyst.setVisible(true);
		lblIFactor.setVisible(true);
		jTextPaneIFactor.setVisible(true);
		jIFactorCheckBox.setVisible(true);
		// Calibration and sensor ID controls stay hidden without administrator rights
		if (AdministratorRights==false) {
		  offsetCalibrateText.setVisible(false);
		  OffsetCalbutton.setVisible(false);		
		  SensorIDcomboBox.setVisible(false);
		  SensorIDcheckBox.setVisible(false);
		  sensorIDlabel.setVisible(false);
		  CurrentSensorID.setVisible(false);
		}
	}
 
	private JProgressBar getProgressBarControlMode() {
		if (progressBarControlMode == null) {
			// Horizontal bar (orientation 0) with a range of 0 to 100, so the value reads directly
			// as a percentage; it starts at 50.
			progressBarControlMode = new JProgressBar(0, 0, 100);
			progressBarControlMode.setVisible(false);
			progressBarControlMode.setValue(50);
			progressBarControlMode.setStringPainted(true);
			progressBarControlMode.setForeground(Color.ORANGE);
			progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
			// Overrides the Rectangle bounds on the previous line.
			progressBarControlMode.setBounds(20, 376, 528, 31);
			progressBarControlMode.setToolTipText("<html> Visualization of the control signal </html>");
		}
		return progressBarControlMode;
	}		

	/**
	 * Clamps the percentage into the bar's 0 to 100 range before display. For example, 130 shows
	 * as 100 and -5 shows as 0. getProgressBarControlMode must have been called first.
	 */
	private void UpdateControlProgressProcentBar(int OpeningProcentDegree) {
		if (OpeningProcentDegree>100) {OpeningProcentDegree=100;}
		if (OpeningProcentDegree<0) {	OpeningProcentDegree=0;}		
		progressBarControlMode.setValue(OpeningProcentDegree);		
	}

	/**
	 * Lazily builds the Analog/Digital output selector, hidden and disabled at first. Choosing
	 * "Digital" enables the six Digital 2 alarm and hysteresis controls; choosing "Analog"
	 * disables them.
	 */
	private JComboBox<String> getAnalogOrDigitalComboBox() {
		if (AnalogOrDigitalComboBox == null) {
			AnalogOrDigitalComboBox = new JComboBox<>();
			AnalogOrDigitalComboBox.setBounds(new Rectangle(23, 49, 60, 25));
			// Only the last setBounds call takes effect, so this position overrides the Rectangle
			// set just above.
			AnalogOrDigitalComboBox.setBounds(24, 250, 104, 25);
			AnalogOrDigitalComboBox.addItem("Analog");
			AnalogOrDigitalComboBox.addItem("Digital");
			AnalogOrDigitalComboBox.setEnabled(false);
			AnalogOrDigitalComboBox.setVisible(false);
			AnalogOrDigitalComboBox.setToolTipText("<html> Instead of the analog output it is possible to get an   <br> additional alarm output. The additional alarm is selected <br> here by selecting digital  </html>");

			AnalogOrDigitalComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = AnalogOrDigitalComboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected, and getItemAt would
					// then have no item to read.
					if (IsItemSelected >= 0)
					{
						String calFunc = AnalogOrDigitalComboBox.getItemAt(AnalogOrDigitalComboBox.getSelectedIndex()).toString();

						if (calFunc.compareTo("Analog") == 0) {
							SelectedAnalogDigitalOutput = false;
							lblDigitalAlarm.setEnabled(false);
							textFieldDigitalAlarm.setEnabled(false);
							checkBoxDigital2.setEnabled(false);
							lblDigitalHyst.setEnabled(false);
							textFieldDigital2Hyst.setEnabled(false);
							checkBoxDigital2Hyst.setEnabled(false);
						} else if (calFunc.compareTo("Digital") == 0) {
							SelectedAnalogDigitalOutput = true;
							lblDigitalAlarm.setEnabled(true);
							textFieldDigitalAlarm.setEnabled(true);
							checkBoxDigital2.setEnabled(true);
							lblDigitalHyst.setEnabled(true);
							textFieldDigital2Hyst.setEnabled(true);
							checkBoxDigital2Hyst.setEnabled(true);
						}

						// Any change of choice ticks the matching checkbox and copies its state
						// into the flag, so picking an item also marks that setting as selected.
						checkBoxAnalogDigitalOuput.setSelected(true);
						SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();

						// The loaded settings file no longer matches the screen, so the flag is
						// cleared and the shown file name is replaced by dashes.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------"); // fjern settings file name
					}
				}
			});
		}
		return AnalogOrDigitalComboBox;
	}

	/**
	 * The tick box beside the Analog/Digital selector. The user can untick it by hand; the flag
	 * always follows the box.
	 */
	private JCheckBox getCheckBoxAnalogDigitalOuput() {
		if (checkBoxAnalogDigitalOuput == null) {
			checkBoxAnalogDigitalOuput = new JCheckBox();
			checkBoxAnalogDigitalOuput.setBounds(new Rectangle(133, 51, 20, 20));
			checkBoxAnalogDigitalOuput.setBounds(134, 249, 20, 20);
			checkBoxAnalogDigitalOuput.setEnabled(false);
			checkBoxAnalogDigitalOuput.setVisible(false);

			checkBoxAnalogDigitalOuput.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
			});
		}
		return checkBoxAnalogDigitalOuput;
	}

	/**
	 * This method initializes textFieldDigitalAlarm
	 */
	private JTextField getTextFieldDigitalAlarm() {
		if (textFieldDigitalAlarm == null) {
			textFieldDigitalAlarm = new JTextField();
			// The default is set before the document listener is added, so filling it in does not
			// tick the checkbox or clear the loaded file name.
			textFieldDigitalAlarm.setText("50");
			textFieldDigitalAlarm.setBounds(new Rectangle(23, 99, 60, 25));
			textFieldDigitalAlarm.setBounds(24, 300, 104, 25);
			textFieldDigitalAlarm.setEnabled(false);
			textFieldDigitalAlarm.setVisible(false);
			textFieldDigitalAlarm.setToolTipText("<html> Here you set the trigger point for the alarm.  </html>");

			// Every edit, whether typed, deleted or changed, runs the same steps: validate, tick
			// the Digital 2 alarm box, and mark the loaded settings file as out of date.
			textFieldDigitalAlarm.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2.setSelected(true);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2.setSelected(true);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2.setSelected(true);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldDigitalAlarm;
	}

	/**
	 * Tick box for the Digital 2 alarm value. Its flag is set from the box both here and by edits
	 * to the alarm field.
	 */
	private JCheckBox getCheckBoxDigital2() {
		if (checkBoxDigital2 == null) {
			checkBoxDigital2 = new JCheckBox();
			checkBoxDigital2.setBounds(new Rectangle(133, 51, 20, 20));
			checkBoxDigital2.setBounds(134, 299, 20, 20);
			checkBoxDigital2.setEnabled(false);
			checkBoxDigital2.setVisible(false);

			checkBoxDigital2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
				}
			});
		}
		return checkBoxDigital2;
	}

	private JLabel getLblDigitalHyst() {
		if (lblDigitalHyst == null) {
			lblDigitalHyst = new JLabel();
			lblDigitalHyst.setText("Digital 2 Hysteresis in %:");
			lblDigitalHyst.setBounds(new Rectangle(23, 79, 142, 15));
			lblDigitalHyst.setBounds(24, 328, 155, 15);
			lblDigitalHyst.setEnabled(false);
			lblDigitalHyst.setVisible(false);
		}
		return lblDigitalHyst;
	}

	private JTextField getTextFieldDigital2Hyst() {
		if (textFieldDigital2Hyst == null) {
			textFieldDigital2Hyst = new JTextField();
			// As with the alarm field, the default of 10 is set before the listener is added, so
			// it does not count as a user change.
			textFieldDigital2Hyst.setText("10");
			textFieldDigital2Hyst.setBounds(new Rectangle(23, 99, 60, 25));
			textFieldDigital2Hyst.setBounds(24, 348, 104, 25);
			textFieldDigital2Hyst.setEnabled(false);
			textFieldDigital2Hyst.setVisible(false);
			textFieldDigital2Hyst.setToolTipText("<html> Here you can change the hysteresis for the alarm. 10 %  <br> is normally fine.   </html>");

			// Same rule as the alarm field: any edit validates, ticks the hysteresis box and drops
			// the loaded file name.
			textFieldDigital2Hyst.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2Hyst.setSelected(true);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2Hyst.setSelected(true);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2Hyst.setSelected(true);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldDigital2Hyst;
	}

	private JCheckBox getCheckBoxDigital2Hyst() {
		if (checkBoxDigital2Hyst == null) {
			checkBoxDigital2Hyst = new JCheckBox();
			checkBoxDigital2Hyst.setBounds(new Rectangle(133, 101, 20, 20));
			checkBoxDigital2Hyst.setBounds(134, 350, 20, 20);
			checkBoxDigital2Hyst.setEnabled(false);
			checkBoxDigital2Hyst.setVisible(false);

			checkBoxDigital2Hyst.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
				}
			});
		}
		return checkBoxDigital2Hyst;
	}

	/**
	 * Zero calibration needs an open serial port handler; without one only an error dialog is
	 * shown and no flags change.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 473, 177, 58);
			StartZeroCal.setToolTipText("<html> Use this button to make the zero calibration. <br> Please se the manual for instruction </html>");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// The flags are set before the timers are stopped and TimerToDo(800, 5) is
						// scheduled, so the scheduled step already sees the request when it runs.
						SendHBDXZeroAndSpanCalibrationValues = true;
						ZeroButtonPressed = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						javax.swing.JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
					}
				}
			});

		}
		return StartZeroCal;
	}

	private JLabel getSelectTempCompensate() {
		if (selectTempCompensate == null) {
			selectTempCompensate = new JLabel();
			selectTempCompensate.setBounds(353, 382, 155, 15);
			selectTempCompensate.setText("mA input function:");
			selectTempCompensate.setVisible(false);
		}
		return selectTempCompensate;
	}

	/**
	 * Lazily builds the mA input function selector. Index 0, "Remote setpoint", is selected before
	 * the listener is attached, so the default does not tick the checkbox or clear the file name.
	 */
	private JComboBox<String> getSelectTempCompComboBox() {
		if (selectTempCompComboBox == null) {
			selectTempCompComboBox = new JComboBox<>();
			selectTempCompComboBox.setBounds(352, 402, 118, 25);
			selectTempCompComboBox.addItem("Remote setpoint");
			selectTempCompComboBox.addItem("Temp. offset");

			selectTempCompComboBox.setSelectedIndex(0);
			selectTempCompComboBox.setVisible(false);

			selectTempCompComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = selectTempCompComboBox.getSelectedIndex();
					if (IsItemSelected >= 0)
					{
						String calFunc = selectTempCompComboBox.getItemAt(selectTempCompComboBox.getSelectedIndex()).toString();

						// "Temp. offset" sets the flag to true. Any other listed choice sets it to
						// false.
						if (calFunc.compareTo("Temp. offset") == 0) {
							SelectedTempComOn_Off = true;
						} else if ((calFunc.compareTo("Remote setpoint") == 0) || (calFunc.compareTo("Not active") == 0)) {
							SelectedTempComOn_Off = false;
						}

						// As with the output selector, a choice ticks the checkbox and marks the
						// loaded settings file as out of date.
						selectTempCompCheckBox.setSelected(true);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return selectTempCompComboBox;
	}

	private JCheckBox getSelectTempCompCheckBox() {
		if (selectTempCompCheckBox == null) {
			selectTempCompCheckBox = new JCheckBox();
			selectTempCompCheckBox.setBounds(478, 407, 20, 20);
			selectTempCompCheckBox.setVisible(false);

			selectTempCompCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
			});
		}
		return selectTempCompCheckBox;
	}

	private JToggleButton getSimulateRunInbutton() {
		if (SimulateRunInbutton == null) {
			SimulateRunInbutton = new JToggleButton("Simulate Enable Run In");
			SimulateRunInbutton.setToolTipText("This button disables/enables Run In with the tool");
			SimulateRunInbutton.setBounds(new Rectangle(589, 84, 159, 58));
			SimulateRunInbutton.setBounds(578, 473, 175, 58);

			// The state is read on mouse press, before Swing toggles the button on release, so
			// isSelected here gives the state before this click.
			SimulateRunInbutton.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent e) {
					super.mousePressed(e);
					if (SimulateRunInbutton.isSelected()) {
						SimulateRunInbutton.setText("Simulate Enable Run In");
						// Both branches request a run-in simulation and differ only in
						// SimulateRunInActive, 0 or 1, and the button text.
						SimulateRunIn = true;
						SimulateRunInActive = 0;
						// The other timers are stopped first so that only the single step
						// scheduled by TimerToDo(800, 5) follows the press.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						SimulateRunInbutton.setText("Simulate Disable Run In");
						SimulateRunIn = true;
						SimulateRunInActive = 1;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					}

				}
			});

		}
		return SimulateRunInbutton;
	}

	/**
	 * Read-only display for the temperature reading. It shows "--" in large red text until a value
	 * is written to it.
	 */
	private JTextField getTextFieldPT1000() {
		if (textFieldPT1000 == null) {
			textFieldPT1000 = new JTextField();
			textFieldPT1000.setText("--");
			textFieldPT1000.setForeground(Color.RED);
			textFieldPT1000.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldPT1000.setEditable(false);
			textFieldPT1000.setBounds(new Rectangle(305, 251, 232, 93));
			textFieldPT1000.setBackground(Color.WHITE);
			textFieldPT1000.setBounds(305, 252, 232, 93);
			textFieldPT1000.setVisible(false);

			textFieldPT1000.setToolTipText("<html> Here you can see the actual temperature measurement value </html>");
		}
		return textFieldPT1000;
	}

	private JLabel getLblIFactor() {
		if (lblIFactor == null) {
			lblIFactor = new JLabel();
			lblIFactor.setBounds(25, 282, 92, 15);
			lblIFactor.setText("I-Factor in sec:");
			lblIFactor.setVisible(false);
		}
		return lblIFactor;
	}

	/**
	 * The I-factor field starts hidden, holds "0", and clears the loaded setting file on every
	 * edit.
	 */
	private JTextField getJTextPaneIFactor() {
		if (jTextPaneIFactor == null) {

			jTextPaneIFactor = new JTextField();
			jTextPaneIFactor.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {


				}

			});
			jTextPaneIFactor.setBounds(new Rectangle(25, 303, 104, 25));
			jTextPaneIFactor.setToolTipText("I value in the controller. " +
					"A small number will make the controller faster and a high number " +
					"will make the system slower. A typical starting point is 20.  If you type 0 " +
					"the controller will work as a P controller");
			jTextPaneIFactor.setText("0");
			jTextPaneIFactor.setVisible(false);
			jTextPaneIFactor.getDocument().addDocumentListener(new DocumentListener(){

				@Override
				public void changedUpdate(DocumentEvent e) {

					ValidateVariable();
					// setSelected does not fire the checkbox's action listener, so IFactorSelected
					// has to be copied by hand to stay in step.
					jIFactorCheckBox.setSelected(true);
					IFactorSelected = jIFactorCheckBox.isSelected();
					SettingFileLoaded = false;
					// The dashes show that the current values no longer come from a setting file.
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {

					ValidateVariable();
					jIFactorCheckBox.setSelected(true);
					IFactorSelected = jIFactorCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {

					ValidateVariable();
					jIFactorCheckBox.setSelected(true);
					IFactorSelected = jIFactorCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});
		}
		return jTextPaneIFactor;
	}

	/**
	 * Hidden checkbox whose state mirrors IFactorSelected.
	 */
	private JCheckBox getJIFactorCheckBox() {
		if (jIFactorCheckBox == null) {
			jIFactorCheckBox = new JCheckBox();
			jIFactorCheckBox.setBounds(new Rectangle(135, 303, 20, 20));
			jIFactorCheckBox.setVisible(false);
			jIFactorCheckBox.addActionListener(new java.awt.event.ActionListener() {

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps IFactorSelected equal to the checkbox when the user clicks it.
					IFactorSelected = jIFactorCheckBox.isSelected();
				}
			});
		}
		return jIFactorCheckBox;
	}

	private JLabel getCurrentPCBVersionlabel() {
		if (currentPCBVersionlabel == null) {
			currentPCBVersionlabel = new JLabel();
			currentPCBVersionlabel.setText("Current PCB version: Procap RFxx");
			currentPCBVersionlabel.setBounds(new Rectangle(588, 432, 142, 15));
			// The second setBounds replaces the first, so only the last bounds take effect. The
			// same holds for every other double setBounds call in this class.
			currentPCBVersionlabel.setBounds(781, 566, 206, 15);
			currentPCBVersionlabel.setVisible(false);
		}
		return currentPCBVersionlabel;
	}


	/**
	 * Combo box that sets SelectedConnectionMode to 0 for "Direct Connect" and 1 for "Modbus
	 * Connect". It starts hidden.
	 */
	private JComboBox<String> getModbusConnectcomboBox() {
		if (ModbusConnectcomboBox == null) {
			ModbusConnectcomboBox = new JComboBox<String>();
			ModbusConnectcomboBox.setToolTipText("<html> Select normally open or normally closed to choose  " +
					" <br> between digital signal switched off and on when alarm  <br> occur.  </html>");
			ModbusConnectcomboBox.setBounds(new Rectangle(24, 149, 60, 25));
			// Only this later bounds call takes effect.
			ModbusConnectcomboBox.setBounds(new Rectangle(358, 299, 102, 25));
			ModbusConnectcomboBox.addItem("Direct Connect");
			ModbusConnectcomboBox.addItem("Modbus Connect");
			ModbusConnectcomboBox.setVisible(false);
			// This tooltip replaces the one set above.
			ModbusConnectcomboBox.setToolTipText("<html> When sensor is used directly with the M12 connection to a PLC, select Direct Connect "
					+ " <br> If sensor is connected to HB Connect through HB Connect interface, select Modbus Connect "
					+ " <br> This parameter is only used when using Run-In in control mode. </html>");
			ModbusConnectcomboBox.addActionListener(new java.awt.event.ActionListener() {	
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The index is -1 when nothing is selected; in that case nothing changes.
					int IsItemSelected = ModbusConnectcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0){
						String calFunc = 	ModbusConnectcomboBox.getItemAt(ModbusConnectcomboBox.getSelectedIndex()).toString();

						// Items are matched by their text, so these strings must equal the ones
						// added above. Any other text leaves SelectedConnectionMode unchanged.
						if(calFunc.compareTo("Direct Connect") == 0){
							
							SelectedConnectionMode = 0;
							
						}else if (calFunc.compareTo("Modbus Connect") == 0){
							
							SelectedConnectionMode = 1;
						}

						ConnectionTypeCheckBox.setSelected(true);
						ConnectedByModbusSelected = ConnectionTypeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return ModbusConnectcomboBox;
	}

	/**
	 * Hidden checkbox whose state mirrors ConnectedByModbusSelected.
	 */
	private JCheckBox getConnectionTypeCheckBox() {
		if (ConnectionTypeCheckBox == null) {
			ConnectionTypeCheckBox = new JCheckBox();
			ConnectionTypeCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ConnectionTypeCheckBox.setBounds(new Rectangle(468, 299, 20, 20));
			ConnectionTypeCheckBox.setVisible(false);
			ConnectionTypeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps ConnectedByModbusSelected equal to the checkbox when the user clicks
					// it.
					ConnectedByModbusSelected = ConnectionTypeCheckBox.isSelected();
				}
			});
		}
		return ConnectionTypeCheckBox;
	}

	

	private JLabel getJLabelPicture_1() {
		if (jLabelPicture_1 == null) {

			jLabelPicture_1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture_1.setBounds(new Rectangle(544, 14, 242, 58));
			// The image label ends up at the second bounds.
			jLabelPicture_1.setBounds(new Rectangle(452, 11, 332, 77));

		}
		return jLabelPicture_1;
	}
	private JComboBox<String> getComboBoxHfOrLf() {
		if (comboBoxHfOrLf == null) {
			comboBoxHfOrLf = new JComboBox<String>();
			comboBoxHfOrLf.setBounds(949, 175, 122, 25);
			comboBoxHfOrLf.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// Picking LF or HF marks the choice as set. chckbxHfOrLf must have been
					// created by its getter before the user can pick.
					chckbxHfOrLf.setSelected(true);
					
				}
			});
			// The model order fixes index 0 as LF and index 1 as HF.
			comboBoxHfOrLf.setModel(new DefaultComboBoxModel<String>(new String[] {"LF", "HF"}));
		}
		return comboBoxHfOrLf;
	}
	private JLabel getLblHfOrLf() {
		if (lblHfOrLf == null) {
			lblHfOrLf = new JLabel("RF05 HF or LF");
			lblHfOrLf.setBounds(795, 175, 122, 25);
		}
		return lblHfOrLf;
	}
	private JCheckBox getChckbxHfOrLf() {
		if (chckbxHfOrLf == null) {
			chckbxHfOrLf = new JCheckBox("");
			chckbxHfOrLf.setBounds(1074, 175, 25, 25);
		}
		return chckbxHfOrLf;
	}
	private JLabel getLblSpanBasic() {
		if (lblSpanBasic == null) {
			lblSpanBasic = new JLabel("Span:");
			lblSpanBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblSpanBasic.setBounds(806, 561, 109, 14);
		}
		return lblSpanBasic;
	}
	private JTextField getTextFieldSpanBasic() {
		if (textFieldSpanBasic == null) {
			textFieldSpanBasic = new JTextField();
			textFieldSpanBasic.setColumns(10);
			textFieldSpanBasic.setBounds(915, 548, 103, 31);
		}
		return textFieldSpanBasic;
	}
	private JLabel getLblMeasurement() {
		if (lblMeasurement == null) {
			lblMeasurement = new JLabel("Measurement:");
			lblMeasurement.setHorizontalAlignment(SwingConstants.TRAILING);
			lblMeasurement.setBounds(806, 594, 109, 14);
		}
		return lblMeasurement;
	}
	private JTextField getTextFieldMeasurementBasic() {
		if (textFieldMeasurementBasic == null) {
			textFieldMeasurementBasic = new JTextField();
			textFieldMeasurementBasic.setForeground(Color.RED);
			textFieldMeasurementBasic.setColumns(10);
			textFieldMeasurementBasic.setBounds(915, 581, 103, 31);
		}
		return textFieldMeasurementBasic;
	}
	private JLabel getLblPt() {
		if (lblPt == null) {
			lblPt = new JLabel("PT1000:");
			lblPt.setHorizontalAlignment(SwingConstants.TRAILING);
			lblPt.setBounds(1019, 512, 79, 31);
		}
		return lblPt;
	}
	private JTextField getTextFieldPt1000Basic() {
		if (textFieldPt1000Basic == null) {
			textFieldPt1000Basic = new JTextField();
			textFieldPt1000Basic.setColumns(10);
			textFieldPt1000Basic.setBounds(1105, 512, 103, 31);
		}
		return textFieldPt1000Basic;
	}
	private JLabel getLblInternalTempBasic() {
		if (lblInternalTempBasic == null) {
			lblInternalTempBasic = new JLabel("Int Temp.:");
			lblInternalTempBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblInternalTempBasic.setBounds(1019, 549, 79, 31);
		}
		return lblInternalTempBasic;
	}
	private JTextField getTextFieldInternalTemp() {
		if (textFieldInternalTemp == null) {
			textFieldInternalTemp = new JTextField();
			textFieldInternalTemp.setColumns(10);
			textFieldInternalTemp.setBounds(1105, 545, 103, 31);
		}
		return textFieldInternalTemp;
	}

	/**
	 * Builds the hidden boot panel, with its log pane, progress label and the three device rows.
	 * Its RF03 label is created directly here rather than through a getter.
	 */
	private JPanel getJPanelBootload() {
		if (jPanelBootload == null) {

			jPanelBootload = new JPanel();
			// With no layout manager, every child is placed only by its setBounds call.
			jPanelBootload.setLayout(null);
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			// Placeholder dashes until real progress values are written into this label.
			PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
			jPanelBootload.add(getJOpenFileButton(), null);
			jPanelBootload.add(getJUpgradeSoftware(), null);
			jPanelBootload.add(PackageSend, null);
			jPanelBootload.setVisible(false);

			JScrollPane scrollPane;
			scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanelBootload.add(scrollPane);

			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);

			// The pane is read-only, so only code can add log text.
			BootloadtextPane.setEditable(false);

			JLabel AtxmegaLabel = new JLabel();
			AtxmegaLabel.setText("Select device to bootloading:");
			AtxmegaLabel.setBounds(new Rectangle(16, 148, 357, 16));
			AtxmegaLabel.setBounds(new Rectangle(220, 29, 177, 16));
			jPanelBootload.add(AtxmegaLabel);
			jPanelBootload.add(getCheckBoxProcapRF03Boot());

			ProcapRF03DeviceDetectet = new JLabel();
			ProcapRF03DeviceDetectet.setText("Sensor is based on Procap RF03");
			ProcapRF03DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF03DeviceDetectet.setBounds(new Rectangle(249, 55, 202, 16));
			jPanelBootload.add(ProcapRF03DeviceDetectet);
			jPanelBootload.add(getProcapRF04DeviceDetectet());
			jPanelBootload.add(getCheckBoxProcapRF04Boot());
			jPanelBootload.add(getCheckBoxProcapRF05Boot());
			jPanelBootload.add(getProcapRF05DeviceDetectet());


		}
		return jPanelBootload;
	}
	private JLabel getProcapRF05DeviceDetectet() {
		if (ProcapRF05DeviceDetectet == null) {
			ProcapRF05DeviceDetectet = new JLabel();
			ProcapRF05DeviceDetectet.setText("Sensor is based on Procap RF05");
			ProcapRF05DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF05DeviceDetectet.setBounds(new Rectangle(249, 101, 202, 16));
		}
		return ProcapRF05DeviceDetectet;
	}
	/**
	 * Ticking RF03 clears the RF04 and RF05 boxes and selects 128-byte pages.
	 */
	private JCheckBox getCheckBoxProcapRF03Boot() {
		if (checkBoxProcapRF03Boot == null) {
			checkBoxProcapRF03Boot = new JCheckBox();
			checkBoxProcapRF03Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF03Boot.setBounds(new Rectangle(220, 53, 20, 20));
			checkBoxProcapRF03Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    

					// Clearing the other two boxes makes the three behave as a single choice.
					// Unticking this box leaves FLASH_PAGE_SIZE and AtxMegaBootloadingSelected at
					// their earlier values. The other two checkbox fields must already exist,
					// which getJPanelBootload ensures by creating all three.
					checkBoxProcapRF04Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);

					if(checkBoxProcapRF03Boot.isSelected()){

						// The flag is cleared just before the test below, so ticking RF03 always
						// gives 128-byte pages.
						AtxMegaBootloadingSelected = false;

						// ATxmega devices use 256 byte flash pages, the others 128
						if(AtxMegaBootloadingSelected){
							FLASH_PAGE_SIZE = 256;
						}else{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});
		}
		return checkBoxProcapRF03Boot;
	}
	/**
	 * Ticking RF05 clears the RF03 and RF04 boxes and selects 128-byte pages.
	 */
	private JCheckBox getCheckBoxProcapRF05Boot() {
		if (checkBoxProcapRF05Boot == null) {
			checkBoxProcapRF05Boot = new JCheckBox();
			checkBoxProcapRF05Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF05Boot.setBounds(new Rectangle(220, 99, 20, 20));
			checkBoxProcapRF05Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    

					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF04Boot.setSelected(false);
					if(checkBoxProcapRF05Boot.isSelected()){

						// As for RF03, the flag is false here, so RF05 always gives 128-byte
						// pages.
						AtxMegaBootloadingSelected = false;

						if(AtxMegaBootloadingSelected){
							FLASH_PAGE_SIZE = 256;
						}else{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});
		}
		return checkBoxProcapRF05Boot;
	}
	/**
	 * Ticking RF04 clears the RF03 and RF05 boxes, turns ATxmega mode on and selects 256-byte
	 * pages.
	 */
	private JCheckBox getCheckBoxProcapRF04Boot() {
		if (checkBoxProcapRF04Boot == null) {
			checkBoxProcapRF04Boot = new JCheckBox();
			checkBoxProcapRF04Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF04Boot.setBounds(new Rectangle(220, 75, 20, 20));
			checkBoxProcapRF04Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);
					if(checkBoxProcapRF04Boot.isSelected()){

						// RF04 is the only board that turns ATxmega mode on, so it is the only one
						// that ends with 256-byte pages.
						AtxMegaBootloadingSelected = true;

						if(AtxMegaBootloadingSelected){
							FLASH_PAGE_SIZE = 256;
						}else{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});
		}
		return checkBoxProcapRF04Boot;
	}
	private JLabel getProcapRF04DeviceDetectet() {
		if (ProcapRF04DeviceDetectet == null) {
			ProcapRF04DeviceDetectet = new JLabel();
			ProcapRF04DeviceDetectet.setText("Sensor is based on Procap RF04");
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(249, 77, 202, 16));
		}
		return ProcapRF04DeviceDetectet;
	}

	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// PCB version 52 marks a 328P device, but the version checks below always
						// overwrite this value.
						if(GlobalPcbVersion == 52)
						{
							Atmega328PDevice = true;
						}
						else
						{
							Atmega328PDevice = false;
						}
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// Periodic timers are stopped before the bootload timer starts, so that
						// configuration traffic does not interleave with bootload traffic.
						timer5.cancel();
						timer6.cancel();
						TimerToDo( 800, 8);
						// Decide the device type from the reported firmware version.
						if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8
								&& versionNumberAfter22052015Day >= 25)
								|| (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16)
								|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
								|| (versionNumberAfter15092017Year >= 18)
								|| (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4)
								|| (versionNumberAfter23042018Year >= 18)
								|| (versionNumberAfter08012019Year >= 19) ) {
							Atmega328PDevice = true;
						} else if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 9)) {
							Atmega328PDevice = true;
						} else {
							Atmega328PDevice = false;
						}
						try {
							// The reported totals are pages × page size, for example 240 × 128 =
							// 30720.
							if (AtxMegaBootloadingSelected)
								BootloadDoc.insertString(BootloadDoc.getLength(),
										"Start bootloading: 128 pages with 256 bytes - 32768 bytes total\n", null);
							else {
								if (Atmega328PDevice)
									BootloadDoc.insertString(BootloadDoc.getLength(),
											"Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null);
								else
									BootloadDoc.insertString(BootloadDoc.getLength(),
											"Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
							}
						} catch (BadLocationException e1) {
						}
						jUpgradeSoftware.setEnabled(false);

					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jUpgradeSoftware;
	}

	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new javax.swing.JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					
					// The system look and feel is set only while the JFileChooser is built, so the
					// dialog picks up native styling. It is then restored so the rest of the UI
					// keeps its own look.
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
							| UnsupportedLookAndFeelException e1) {
						e1.printStackTrace();
					}
					
					JFileChooser fc = new JFileChooser();
			        
					String openFilePath =ValdeZa_2.extractLineFromFile(ConfigurationFilePath,"LastKnownLoad: ");

					// Opens the chooser in the folder of the last loaded file, which is stored
					// under "LastKnownLoad: " in the configuration file.
					fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
					
					
					try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());

					fc.setSelectedFile(new File(""));

					int returnVal = fc.showOpenDialog(getJPanelBootload());

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						if (FileSelected) {
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						File file = fc.getSelectedFile();

						// Stores the chosen path so the next open dialog starts in the same
						// folder.
						ValdeZa_2.replaceLine(ConfigurationFilePath,"LastKnownLoad: ","LastKnownLoad: "+file);

						try {
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							String line;
							try {
								line = inputReader.readLine();
								// A valid first line is exactly 15 characters, ':' + 2 + 4 + 2 + 4
								// + 2 checksum, which means an address record with 2 data bytes.
								if (line != null && line.length() == 15) {
									// The record type of the first line must be
									// 02 or 04 (Intel HEX address record)
									int temp = 0;
									String tempString = null;
									// Convert the two char into an int
									tempString = line.substring(7, 9);
									temp = Character.digit(tempString.charAt(0), 16) * 16;
									temp += Character.digit(tempString.charAt(1), 16);
									int RECTYPE = temp;
									// Only these two record types enable the start button. For any
									// other type the reader is closed, but FileSelected stays
									// true.
									if (RECTYPE == 0x02 || RECTYPE == 0x04) {
										// File type match
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();

											BootloadDoc.insertString(0,
													"Bootload file selected: " + file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(),
													file.getAbsolutePath() + "\n\n", null);

										} catch (BadLocationException e1) {
										}
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
									} else {
										JOptionPane.showMessageDialog(null, "Wrong file", "alert",
												JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}
								} else {
									JOptionPane.showMessageDialog(null, "Wrong file", "alert",
											JOptionPane.ERROR_MESSAGE);
									inputReader.close();
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
					}
				}
			});
		}
		return jOpenFileButton;
	}

	/**
	 * Clears all transfer state, closes any open file, and shows placeholder progress. It is
	 * called before a new file is opened, so every file starts from sequence 0 with a zero
	 * checksum.
	 */
	private void BootloadFail() {
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		if (FileSelected) {
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileSelected = false;
		BytesSend = 0;
		sequenceNumberRetriesFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;

		if (serialPortHandler != null)
			resetUartStateMachine();

		PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
	}
	
	private void SendBootloadStart() {
		if (serialPortHandler != null) {
			if (FileSelected) {
				
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				
				try {
					// Sends 2 followed by 0, with no 0xAE marker, to begin the transfer. This is
					// only possible once a file is open.
					outStream.write(2);
					outStream.write(0);
					resetUartStateMachine();
					outputStreamFailCounter = 0 ;
				} 
				catch (IOException e1) 
				{
					outputStreamFailCounter ++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			} else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}

			}
		}

	}

	/**
	 * Builds and sends one flash page per call. A page advances only when receivedSequenceNumber
	 * equals sequenceNumber; otherwise the same BootloadData is sent again. After 10 mismatches in
	 * a row the run is abandoned through BootloadFail and nothing more is sent.
	 */
	private void HandleBootloadSequence() {
		String line = null;
		int i = 0;
		try {

			if (receivedSequenceNumber == sequenceNumber) {
				sequenceNumberFailCounter = 0;
				if (!ReadFileFinish) {
					line = inputReader.readLine();
					// Fills exactly FLASH_PAGE_SIZE bytes. Only type 00 records add data and other
					// record types are skipped. With a 128-byte page and 16-byte records, one page
					// takes eight data lines. If a record would run past the page size, the array
					// write can overflow, so records must divide the page evenly.
					do {
						int length = line.length();

						int temp = 0;
						String tempString = null;
						// Convert the two char into an int
						tempString = line.substring(7, 9);
						temp = Character.digit(tempString.charAt(0), 16) * 16;
						temp += Character.digit(tempString.charAt(1), 16);
						int RECTYPE = temp;
						if (RECTYPE == 0x00) {
							// Data runs from index 9 up to the last two characters, which are the
							// record checksum and are left out. A 16-byte record has length 43, so
							// i runs over 9..39.
							for (i = 9; i < (length - 2); i += 2) {
								tempString = line.substring(i, i + 2);
								temp = Character.digit(tempString.charAt(0), 16) * 16;
								temp += Character.digit(tempString.charAt(1), 16);
								int RECDATA = temp;
								BootloadData[dataCount++] = (byte) RECDATA;
							}

						} else if (RECTYPE == 0x03) {
							// The end-of-file record (03) closes the reader. A later call then
							// takes the ReadFileFinish branch and sends all-0xFF pages.
							ReadFileFinish = true;
							inputReader.close();

							// Pad the rest of the page with 0xFF
							if (dataCount < FLASH_PAGE_SIZE) {
								for (int count = dataCount; count < FLASH_PAGE_SIZE; count++) {
									BootloadData[dataCount] = -1;
									dataCount++;
								}
							}
						}
						// The next line is read only when the page still needs data, so a line is
						// never consumed and then lost at a page boundary.
						if (dataCount < FLASH_PAGE_SIZE) {
							line = inputReader.readLine();
						}
					} while (dataCount < FLASH_PAGE_SIZE);
					// Resets only after a full page has been collected, so each page starts
					// writing at index 0.
					dataCount = 0;
				} else {
					// Once the file has ended, further requested pages are sent as all 0xFF.
					for (int count = 0; count < FLASH_PAGE_SIZE; count++) {
						BootloadData[count] = -1;
					}
				}
				// Add the 16-bit complement of each unsigned data byte to the checksum.
				for (int count = 0; count < FLASH_PAGE_SIZE; count++) {
					// Java bytes are signed, so negative values are moved back into the range
					// 0..255 before the complement. For example, byte -1 gives 255, and 255 ^
					// 0xFFFF = 0xFF00.
					if (BootloadData[count] < 0) {
						int temp = 256 + BootloadData[count];
						BootloadChecksum = BootloadChecksum + (temp ^ 0xFFFF);
					} else {
						BootloadChecksum = BootloadChecksum + (BootloadData[count] ^ 0xFFFF);
					}
					// Keeps the running sum at 16 bits, so it wraps instead of growing past
					// 0xFFFF. The sum spans every page sent until BootloadFail or BootloadSuccess
					// resets it.
					BootloadChecksum &= 0xFFFF;
				}
				// Incremented only after the page has been built, so a resend after a mismatch
				// reuses the same data and checksum state.
				sequenceNumber++;
			} else {
				sequenceNumberFailCounter++;
				sequenceNumberRetriesFailCounter++;
				if (sequenceNumberFailCounter >= 10) {
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Bootloading fail - Could not program page " + receivedSequenceNumber
										+ ". Have been trying for 10 times.\n",
								null);
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Try to resend the file - Open file again and press 'Start bootload'\n", null);

					} catch (BadLocationException e) {
					}
					BootloadFail();
				}
			}
			// Nothing is sent after the tenth failure, because BootloadFail has already reset the
			// session.
			if (sequenceNumberFailCounter < 10) {
				SendTheBootMessage();
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	private void BootloadSuccess() {
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		try {
			inputReader.close();
		} catch (IOException e) {
		}

		resetUartStateMachine();
		
		SendBootloadFinish();

	}

	private void SendBootloadFinish() {
		if (serialPortHandler != null) {
			// Send finish byte
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write((byte) 2);
				outputStreamFailCounter = 0 ;
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private void SendTheBootMessage() {
		if (serialPortHandler != null) {

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Every page and checksum frame starts with 0xAE, followed by exactly
				// FLASH_PAGE_SIZE or 2 bytes.
				outStream.write((byte)0xAE); // Marker byte before the data
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0 ;
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// Re-arms the reply timer after each page send, so a missing reply is detected again
			// one second after each send.
			timer10.cancel();
			TimerToDo( 1000, 10);

		}
	}

	private void SendTheChecksum() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData = new byte[2];
			checksumData[0] = (byte) (BootloadChecksum & 0xFF);
			// Sends the checksum little-endian, low byte first. For 0x1234 that is 0x34, then
			// 0x12.
			checksumData[1] = (byte) (BootloadChecksum >> 8);

			try {
				outStream.write((byte)0xAE); // Marker byte before the data
				outStream.write(checksumData, 0, 2);
				resetUartStateMachine();
				outputStreamFailCounter = 0 ;
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Builds the frame STX, 0x88, 0x80, length, payload, checksum. Because i is pre-incremented
	 * from 3, the payload byte lands at index 4 and the checksum at 5-6.
	 */
	private void SendStartBootload() {
		serialMsg[0]= 2; //STX
		serialMsg[1]= (byte)0x88;
		serialMsg[2]= (byte)0x80; 
		
		int i = 3,checksum = 0;
		payloadlength = 0;
		boolean optionFail = false;

		// Payload byte: Bootload
		payloadlength++;
		serialMsg[++i] = (byte) 0x60;

		// End of message, do the checksum
		if (!optionFail) {
			serialMsg[3] = (byte) payloadlength;

			// The checksum covers indices 1 through payloadlength+3. For a payload length of 1
			// that is four bytes, from 0x88 through the payload.
			for (int count = 0; count <= payloadlength + 2; count++) {
				if (serialMsg[count + 1] < 0) {
					int temp = 256 + serialMsg[count + 1];
					checksum = checksum + (temp ^ 0xFFFF);
				} else {
					checksum = checksum + (serialMsg[count + 1] ^ 0xFFFF);
				}
				checksum &= 0xFFFF;

			}
			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte) (checksum >> 8);

			if (serialPortHandler != null) {
				TimerToDo( 40, 9);
				Byte dummyByte = 2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					// Only the single STX byte is sent here. The full frame is sent later by
					// SendTheBootloadMessage.
					for(i = 0 ; i < 1 ;i++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0 ;
				} catch (IOException e1) 
				{
					outputStreamFailCounter ++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}

			}
		} else {
			StartConfigurationTimer();
		}

	}

	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// The frame length is payloadlength + 6: STX, two header bytes, length, two
				// checksum bytes, and the payload.
				for(int i = 0 ; i < (payloadlength + 6) ;i++)
				{
					outStream.write(serialMsg[i]);
				}
				outputStreamFailCounter = 0 ;
				resetUartStateMachine();
				
			} catch (IOException e1) 
			{
				outputStreamFailCounter ++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}


		}
	}

	private JLabel getLblPT1000Cal() {
		if (lblPT1000Cal == null) {
			lblPT1000Cal = new JLabel();
			lblPT1000Cal.setText("PT1000 CAL:");
			lblPT1000Cal.setBounds(796, 425, 145, 25);
		}
		return lblPT1000Cal;
	}
	private JScrollPane getScrollPane_1() {
		if (scrollPane_1 == null) {
			scrollPane_1 = new JScrollPane();
			textAreaLog = new JTextArea();
			scrollPane_1.setViewportView(textAreaLog);
			scrollPane_1.setBounds(938, 70, 308, 214);
		}
		return scrollPane_1;
	}
}
