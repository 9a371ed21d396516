package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;

public class HBLTWireRayen extends HBToolBase {
    private JPanel         jPanel6                    = null;
    private JPanel         jPanel10                     = null;
    private JPanel         jPanel1     = null;
    
    //Set Level
    private JTextField jTextPaneSettingRequiredLevel = null;
    private JButton jButton3 = null;
    
    //Pband Setting
    private JTextField jTextPanePBand            = null;
    
    private JLabel SettingRequiredLevel         = null;
    private JLabel OutputRangeTextLabel          = null;
    private JLabel RMSCurrentText                = null;
    private JLabel StepperMotorHoldingCurrentText  = null;
    private JLabel                       AlarmSetting      = null;
    private JLabel AlarmDelay     = null;
    
    private JLabel                       MinimumValveOpeninglabel     = null;
    private JLabel                       MaximumValveOpeninglabel      = null;
    private JLabel                       sensorIDlabel                  = null;

    private JLabel PBand              = null;
   
    
    private JTextField               jTextPaneAlarmDelay            = null;
    private JTextField               jTextPaneAlarmSetting = null;
    
    private JCheckBox                       jSettingRequiredLevelCheckBox  = null;
    
    boolean SettingFileLoaded = false;
    String settingFileLoadedName = null;
    private JLabel SoftwareVersion = null;
    
    
    boolean SettingRequiredLevelSelected          = false;
    
    boolean OilCycleSelected                   = false;
   
    boolean PBandSelected                             = false;
    
    boolean ShowConfigurationSelected = false;
    
    int     countDownForSync                    = 0;

    boolean OilValveOpenTimeSelected              = false; 
   
    
    
    boolean AlarmSettingsSelected                 = false;
    
    boolean AlarmDelaySelected                    = false;
    
    boolean AlarmNumberOilCycleSeleceted     = false;
     
    boolean FilterFunctionConstSelected                 = false;
    
    boolean AlarmDelaySeleceted     = false;
    
    boolean OffsetLength100Seleceted     = false;
    
    boolean OffsetMinimumLengthSeleceted     = false;
    
    boolean SelectedCalibrationFunction     = false;
    
    boolean tempOffsetFunctionSelected     = false;
    
    int SelectedtempOffsetRange                  = 0;

    
    int SelectedRefrigerantType               = 0;
    
    int SelectedStandpipeSize         = 2;
    
    int SelectedMechanicalType                  = 1;

    int SelectedMeasurementLength        = 0; 

    boolean SelectedOffsetCal             = false;
    
    int SelectedControlOutput            = 0;
    
    boolean SelectedOutputRange         = false; 
            
    int SelectedRMSCurrentValue         = 2;   
    
    int SelectedHoldingCurrentValue      = 2;  
    
    boolean CalibrationFunctionSelected  = false;
    
    boolean RefrigerantFunctionSelected  = false;
    
    boolean StandPipeSizeSelected        = false;
    
    boolean MeasurementLengthFunctionSelected    = false;
   
    boolean SelectedHighLowAlarm              = true;
    
    boolean SettingHighLowAlarmSelected             = false;
    
    boolean SelectedAlarmRelayFunction            = false; 

    boolean AlarmRelayFunctionSelected            = false;
    
    boolean RMSCurrentSelected             = false;
    
    boolean SensorIDSelected  = false;
    
    boolean SelectedControlLevelMode   = false;
    
    boolean StepperMotorHoldingCurrentSelected    = false;
   
    boolean HomeRecalTimeSelected    = false;
    
    boolean StepMotorStepsSelected                 = false;
    
    boolean StepMotorSpeedSelected                  = false;
    
    boolean SelectedOutpurDirectionMode                 = false;
    
    boolean ControlLevelModeSelected               = false;
    
    boolean OutputDirectionModeSelected          = false;
              
    boolean ControlOutputSelected      = false; 
    
    boolean OutputRangeSelected       = false;
    
    boolean ControlOuputSettingSelected  = false;
    
    boolean SelectedLevelDetection = true;
    
    boolean LevelDetectionSelected = false;
    
    boolean AlarmHystereseSelected =  false;
   
    boolean RampFunctionSelected =  false;
    
    boolean ValveFilterSelected  = false;
    
    boolean ValveFilterCloseSelected  = false;
   
    boolean MinimumValveOpeningSelected  = false;
    
    boolean MaximumValveOpeningSelected  = false;
    
    boolean offsetCalibrateFunctionSelected  = false;
    
    boolean OilSeparatorAlarmDelaySelected                    = false;
    
    boolean COMNegValueSeleceted                    = false;
    
    boolean COMPosValueSeleceted                    = false;
    
    boolean TempCalSeleceted                    = false;

    boolean eraseEEPROMSelected                       = false;
    
    private JCheckBox jAlarmDelayCheckBox             = null;
   
    private JCheckBox jPBandCheckBox   = null;
   
    private JCheckBox jAlarmSettingCheckBox           = null;
    
    private JCheckBox SendZeroSpanValueCheckBox                = null;
   
    private JLabel jLabelPicture = null;
    
    private JLabel jLabelPictureYouTubeInstruction = null;
    
    private JTextPane jTextPane = null;
    
    private JProgressBar jProgressBarProcent = null;
 
    private Color DefaultColor = new Color(255);
   
   private JPanel   jPanelText                = null; 
   private JLabel SetConfiguration  = null;
   
   boolean StartHBDXCalibration = false;
   int StartHBDXCalZeroOrMaxCal = 0;
    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];
    int payloadlength = 0;
    int Configpayloadlength = 0;
    Timer timer7;
    
    private JLabel FilterFunctionConstant = null;
    
    
    private JTextField jTextPaneFilterFunctionConstant = null;
    
    private JCheckBox jFilterFunctionConstantCheckBox  = null;
    
    private JComboBox<String> jComboBoxControlOutput   = null;    
    private JCheckBox jControlOutputCheckbox           = null;
    private JLabel ControlOutput                       = null;
    

   
  
    private JPanel jHBLCSettings                = null;  
    
  
   boolean FadeoutSendButtonSettingRequiredLevel = false;
   
   boolean FadeoutSendButtonCOMNegValue = false;  
   boolean FadeoutSendButtonCOMPosValue = false;  
   
   boolean FadeoutSendButtonStepMotorStepValue     = false;  
   boolean FadeoutSendButtonStepMotorHomeRecalTimeValue = false;  

    public HBLTWireRayen()
    {
        // The base is built for sensor ID 32913, and the parser accepts frames only from that ID.
        super(32913);
        // The value read from the shared manager is overwritten. The tooltip initial delay becomes
        // 350 ms for every Swing component in the process, not just this window.
        int delay = ToolTipManager.sharedInstance().getInitialDelay();
        delay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(delay);
        
        // Tooltips stay visible for 60 seconds.
        int dismissDelay = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);

        // These inherited fields are reset before the callback is built and before initialize()
        // runs. That way a new window starts with the parser in WAIT_STX, the counters at zero and
        // missingResponse at its default.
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
        FadeoutSendButtonOffsetAdjInput = false;
        FadeoutSendButtonControlOutput = false;
        SendHBDXZeroAndSpanCalibrationValues = false;
        SendMaxCalPercent = false;
        SendZeroSpanCalSelected = false;
        SetDefaultConfiguration = null;
        jButtonSetToDeafault = null;
        fc = new JFileChooser();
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
        unknownFailCounter = 0;
        gUnknownSensorFailCounter_c = 2;
        gDefaultMissingResponse_c = 2;
        missingResponse = gDefaultMissingResponse_c;
        SensorIDInitial_c = 1;
        WAIT_STX = 0x00;
        GET_SENSOR_ID = 0x01;
        GET_PAYLOAD_LENGHT = 0x02;
        GET_DATA = 0x03;
        VALIDATE_CHECKSUM = 0x04;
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
        textRefrigerant = null;
        TextMeasurementLength = null;
        MeasuringPiperSize = null;
        OffsetLength = null;
        OffsetLengthMinimum = null;
        workingtemplabel = null;
        NotForThisSensorCounter = 0;
        AdministratorRights = false;

        // UART frame parser: STX, 2-byte sensor ID, payload length, payload, 16-bit checksum
        Callback      =  new UartCallbackInterface() {
        
     public void update(byte[] readBuffer, int length) 
     { 
         int readBufIndex = 0;
         
            
            // If length is zero, nothing is read and no timer is rearmed.
            while(length != 0)

            {
                // Every received byte cancels timer7 and rearms it through TimerToDo(50, 7), so
                // the timer only runs out while the line is silent. This happens before the state
                // switch, so it covers noise bytes skipped in WAIT_STX too.
                timer7.cancel();
                TimerToDo(50, 7);

                length--;

 
                switch(RecieveMsgState)
                {
                        // The state numbers 0 to 4 match WAIT_STX to VALIDATE_CHECKSUM as set
                        // above. Bytes other than STX (2) are skipped while waiting, and the
                        // per-frame counters and checksum are reset on each STX.
                        case 0:              if(readBuffer[readBufIndex] == 2)
                                             {
                                                 
                                                 RecieveMsgState = GET_SENSOR_ID;
                                                 payloadUartLenght = 0;
                                                 dataCounter = 0;
                                                 sensorIDCount = SensorIDInitial_c;
                                                 sensorID = 0;
                                                 checkSum = 0;
                                                 
                                             }
                                             break;
                        // The two sensor ID bytes arrive low byte first. With SensorIDInitial_c at
                        // 1, the first byte takes the branch where the count is non-zero, and the
                        // second byte takes the else branch. For example, 0x91 then 0x80 gives
                        // 0x8091 = 32913.
                        case 1:              int tempSens;                
                                             // Java bytes are signed, so adding 256 to a negative
                                             // value gives 0..255. For example, -1 becomes 255.
                                             if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = 256 + readBuffer[readBufIndex];
                                                  // Each frame byte counts as its 0..255 value XORed
                                                  // with 0xFFFF, then the sum is cut to 16 bits. For
                                                  // example, byte 0x05 adds 0xFFFA.
                                                  checkSum += (temp ^ 0xFFFF);
                                                 }
                                             else
                                                 {
                                                  checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                                 }
                                             checkSum = checkSum & 0xffff;
                                             
                                             tempSens = readBuffer[readBufIndex];
                                             if((sensorIDCount--) != 0)
                                             {

                                              if(tempSens < 0)
                                                 {
                                                  sensorID = 256 + tempSens;
                                                 }
                                             else
                                                 {
                                                  sensorID = tempSens;
                                                 }
                                             }
                                             else
                                             {
                                              if(tempSens < 0)
                                                 {
                                                  sensorID += ((256 + tempSens) << 8); 
                                                 }
                                             else
                                                 {
                                                  sensorID += (tempSens << 8); 
                                                 }

                                              sensorIDCount = SensorIDInitial_c;

                                              
                                              RecieveMsgState = GET_PAYLOAD_LENGHT;    
                                             }
                                             break;
                        case 2: 
                          
                                                         
                                             if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = 256 + readBuffer[readBufIndex];
                                                  checkSum += (temp ^ 0xFFFF);
                                                 }
                                             else
                                                 {
                                                  checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                                 }
                                             checkSum = checkSum & 0xffff;

                                             // The length is read unsigned, 0..255, so a negative
                                             // byte cannot turn into a negative count.
                                             payloadUartLenght = readBuffer[readBufIndex] & 0xFF; 

                                             RecieveMsgState = GET_DATA;
                                             break;
                        case 3:              
                                             // This guard rejects lengths that would write past
                                             // payloadData. The check leaves room for the extra
                                             // byte stored at dataCounter once the count reaches
                                             // zero. An oversized length resets the parser, and
                                             // the rest of the frame is then ignored until the
                                             // next STX.
                                             if(payloadUartLenght < (payloadData.length-2))
                                             {
                                                 // The length byte counts only the checksummed
                                                 // payload bytes. Once the count is used up, the next
                                                 // byte is the checksum low byte, so it is stored
                                                 // unsummed at dataCounter.
                                                 if((payloadUartLenght--) != 0)
                                                {

                                                 if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = 256 + readBuffer[readBufIndex];
                                                  checkSum += (temp ^ 0xFFFF);
                                                 }
                                                else
                                                 {
                                                  checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                                 }
                                                checkSum = checkSum & 0xffff;

                                               payloadData[dataCounter++] = readBuffer[readBufIndex];
                                             } 
                                             else
                                             {
                                              payloadData[dataCounter] = readBuffer[readBufIndex];
                                              RecieveMsgState = VALIDATE_CHECKSUM;

                                   
                                             }
                                             }
                                             else
                                                 {
                                                  
                                                  resetUartStateMachine();
                                             
                                                 }
                                             break;
                        case 4:              
                                             int receivedChecksum = 0;
                                             // The received checksum is 16 bits, low byte first.
                                             // The low byte sits at payloadData[dataCounter] and
                                             // the high byte is the current input byte.
                                             if(payloadData[dataCounter] < 0)
                                                {
                                                 int temp = payloadData[dataCounter];
                                                 temp = 256 + temp;
                                                 receivedChecksum = temp;
                                                }
                                             else
                                                {
                                                 receivedChecksum = payloadData[dataCounter];
                                                }


                                             if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = readBuffer[readBufIndex]; 
                                                  temp = 256 + temp;

                                                   receivedChecksum += (temp << 8);
                                                 }
                                             else
                                                 {
                                                   receivedChecksum += (readBuffer[readBufIndex] << 8);
                                                 }           
                                             

                                             // When the checksum does not match, the frame is
                                             // dropped with no reply. The payload is still cleared
                                             // and the parser is reset below.
                                             if(checkSum == receivedChecksum)
                                             {
                                                 connectedSensorID  = sensorID; 
                                                
                                                 timer7.cancel(); 
                                                 // Only frames from ID 32913, the same ID passed to
                                                 // the base constructor, update the settings. A valid
                                                 // frame from any other ID closes the window.
                                                 if(sensorID == 32913)
                                                 {

                                                   UpdateSettings();

                                                 }  
                                                 
                                                 else
                                                 {
                                                  closeFrame();
                                                 }
                                            }
                                             
                                             // This wipes the whole 300-entry buffer after every
                                             // complete frame, matched or not, so leftover bytes
                                             // never carry into the next frame.
                                             for(int x=0;x<300;x++)
                                             {
                                              payloadData[x] = 0;
                                             }
                                             
                                             resetUartStateMachine();
                                             
                                             break;
                    // Any state outside 0..4 falls back to waiting for STX.
                    default:  RecieveMsgState = WAIT_STX;
                    break;          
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
        AlarmRelayFunction = null;
        jComboBoxAlarmRelayFunction = null;
        UpdateSucces = null;
        UpdateSucces2 = null;
        jAlarmRelayFunctionCheckBox = null;
        ControlLevelMode = null;
        jControlLevelModeCheckbox = null;
        jComboBoxControlLevelMode = null;
        jTextPaneCOMPosValue = null;
        jTextPaneCOMNegValue = null;
        jCOMPosValueCheckbox = null;
        jCOMNegValueCheckbox = null;
        COMPosValue = null;
        COMNegValue = null;
        jHBLCAdminSettings = null;
        jHBLCAdminSettingsADV = null;
        TemperatureCal = null;
        // initialize() must come last, because it builds the content pane that the nulled
        // component fields are filled from.
        initialize();
    }
    
    
    
    
   
    /**
     * This builds and centres the fixed-size window, then asks for a password before the tool can
     * be used.
     */
    public void initialize()
    {
         
        this.setSize(805, 721);
        this.setContentPane(getJContentPane());
        this.setTitle("NORDVIK HBLT-Wire Tool - Level sensor");
        this.setResizable(false);
        
       Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
       int w = this.getSize().width;
       int h = this.getSize().height;
       // Centring on the screen, for example 805x721 on 1920x1080, gives x = 557 and y = 179, with
       // integer division.
       int x = (dim.width-w)/2;
       int y = (dim.height-h)/2;
       this.setLocation(x, y);
        
        // Administrator controls start disabled for every session.
        enableAdministratorRights(false);
        
       // The button's background can only be read after getContentPane() has created it.
       // DefaultColor is used to restore the colour later.
       DefaultColor = btnShowCurrentConf.getBackground();
       
       fadeoutControl(true);
        
      
       String choice = (String) JOptionPane.showInputDialog(null,
    "Enter Password", "Password", JOptionPane.PLAIN_MESSAGE, null, null, null);
       
          // Pressing Cancel or closing the dialog returns null and ends the process.
          if(choice == null)
                   {
                     System.exit(0);//exit
                   }
                else if((choice != null) && (!choice.equals("<CUSTOMER_PASSWORD>")))
                    {
                      // The process exits only when the entry matches neither of the two accepted
                      // strings. A match on either one lets the window stay open.
                      if((choice != null) && (!choice.equals("<ADMIN_PASSWORD>")))
                      {
                       System.exit(0);//exit
                      }
                    }
       
  
        
    }
}
