package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings({"serial","unused",})

public class HBCP extends HBToolBase
{
    private static final long serialVersionUID = 1L;

    private JPanel jContentPane;

    private JPanel jPanel;
    private JPanel commandPanel;
    private JTabbedPane jTabbedPane;
    private JPanel jPanel1;
    private JButton jButton3;
    private JLabel sensorIDlabel;
    boolean SettingFileLoaded;
    String settingFileLoadedName;
    private JLabel SoftwareVersion;

    boolean ShowConfigurationSelected;
    int countDownForSync;

    boolean SelectedAlarmRelayFunction;
    boolean AlarmRelayFunctionSelected;
    boolean SensorIDSelected;

    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean TempCalSeleceted;
    boolean eraseEEPROMSelected;

    private JCheckBox SendZeroSpanValueCheckBox;

    private JLabel jLabelPicture;
    private JProgressBar jProgressBarProcent;

    private Color color =new Color(0xFF);

    private JLabel SetConfiguration;

    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];
    int payloadlength;
    int Configpayloadlength;

    Timer timer0 ;
    Timer timer1 ;
    Timer timer2 ;
    Timer timer3 ;
    Timer timer4;
    Timer timer5;
    Timer timer6;
    Timer timer7;

    boolean SendHBDXZeroAndSpanCalibrationValues;
    boolean SendMaxCalPercent;

    boolean StartHBDXCalibration;
    int StartHBDXCalZeroOrMaxCal;

    boolean SendZeroSpanCalSelected;

    private JLabel SetDefaultConfiguration;
    private JButton jButtonSetToDeafault;
    JFileChooser fc = new JFileChooser();
    FileInputStream fis ;
    BufferedReader inputReader;
    BufferedWriter outputWriter;
    boolean FileSelected;

    byte BootloadData[] = new byte[300];
    int dataCount;
    int BytesSend;
    int sequenceNumberKeepAliveCounter;
    int gOutputStreamFailNumber = 2;

    int SelectedZoomFactor = 1;

    int unknownFailCounter;
    int gUnknownSensorFailCounter_c = 2;
    int gDefaultMissingResponse_c = 2;
    int missingResponse = gDefaultMissingResponse_c;

    int SensorIDInitial_c = 1;
    int WAIT_STX               = 0;
    int GET_SENSOR_ID          = 1;
    int GET_PAYLOAD_LENGHT     = 2;
    int GET_DATA               = 3;
    int VALIDATE_CHECKSUM      = 4;
    int RecieveMsgState        = WAIT_STX;
    int payloadUartLenght     ;
    int dataCounter           ;
    int checkSum;
    int sensorIDCount = SensorIDInitial_c;
    int sensorID;
    int progressProcentCount;
    int progressProcentDirection;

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

    String DatalogConfigurationFilePath;
    int NotForThisSensorCounter;
    private JButton btnShowCurrentConf;
    private Color DefaultColor = new Color(255);

    boolean AdministratorRights;
	private JProgressBar progressBarControlMode;
    boolean AlarmSettingsSelected;
    boolean AlarmDelaySeleceted;
    boolean FilterFunctionConstSelected;
    boolean SettingDigital2AlamSelected;
    boolean SettingAnalogOrDigitalOutputSelected;
    boolean SelectedAnalogDigitalOutput;
    boolean FadeoutSendButtonAlarmSettingHL;
    boolean FadeoutSendButtonAlarmDelay;
    boolean FadeoutSendButtonAnalogDigitalSetpoint;
    boolean FadeoutSendButtonFilterConstant;


    //add callback interface
    private UartCallbackInterface Callback = new UartCallbackInterface() {

        // Receives serial bytes and runs them through a frame state machine, one byte per loop
        // pass. Frame layout: STX 0x02, sensor ID low byte, sensor ID high byte, payload length N,
        // N payload bytes, checksum low byte, checksum high byte. State lives in fields, so a
        // frame may be split across several calls.
        public void update(byte[] readBuffer, int length)
        {
            int readBufIndex = 0;

            while(length != 0)
            {
                timer7.cancel();

                // Restarts the inter-byte timeout for every received byte. If no byte follows
                // within 50 ms, Timer7ToDoTask resets the state machine, so a frame cut off midway
                // is dropped instead of being joined to the next one. Cancelling first matters
                // because TimerToDo replaces timer7 with a new Timer, and the old one would
                // otherwise still fire.
                TimerToDo(50, 7); //50ms  20 byte 20/115200 = 1.7ms
                length--;

                switch (RecieveMsgState)
                {
                    case 0: //WAIT_STX
                        //-------------------------------------------------
                        //Step 1: find STX.
                        //-------------------------------------------------
                        if (readBuffer[readBufIndex] == 0x02) //STX
                        {
                            RecieveMsgState = GET_SENSOR_ID;
                            payloadUartLenght = 0;
                            dataCounter = 0;
                            sensorIDCount = SensorIDInitial_c;
                            sensorID = 0;
                            checkSum = 0;
                        }
                        break;

                    case 1: //GET_SENSOR_ID:
                        //-------------------------------------------------
                        //Step 2: get the Sensor ID.
                        //-------------------------------------------------

                        //counts with a negative form !!!
                        if (readBuffer[readBufIndex] < 0)
                        {
                            // Java bytes are signed; adding 0x100 to a negative byte gives its
                            // unsigned value, e.g. -112 becomes 0x90. The else branch covers
                            // 0..127, so both paths XOR the unsigned byte with 0xffff.
                            int temp = 0x100;
                            temp += readBuffer[readBufIndex];
                            // Each checked byte adds its 16-bit one's complement, and the sum is
                            // kept to 16 bits. Example: byte 0x70 adds 0x70^0xffff = 0xFF8F. The
                            // STX byte is never summed.
                            checkSum += (temp^0xffff);
                        }
                        else
                        {
                            checkSum += (readBuffer[readBufIndex]^0xffff);
                        }
                        checkSum = checkSum&0xffff;

                        int tempSens = readBuffer[readBufIndex];

                        // sensorIDCount starts at 1, so the first ID byte takes the true branch
                        // and becomes the low byte; the second sees 0 and becomes the high byte.
                        // Example: 0x70 then 0x80 gives 0x8070.
                        if(sensorIDCount--!=0)
                        {
                            if (tempSens < 0)
                            {
                                sensorID  = 0x100 + tempSens;
                            }
                            else
                            {
                                sensorID = tempSens;
                            }
                        }
                        else
                        {
                            if (tempSens < 0)
                            {
                                sensorID  += (0x100 + tempSens)<<8;
                            }
                            else
                            {
                                sensorID += tempSens << 8;
                            }

                            sensorIDCount = SensorIDInitial_c;
                            RecieveMsgState = GET_PAYLOAD_LENGHT;         //OK

                        }

                        break;
                    case 2: //GET_PAYLOAD_LENGHT:
                        //-------------------------------------------------
                        //Step 3: Get payload length.
                        //-------------------------------------------------
                        //counts with a negative form !!!
                        if (readBuffer[readBufIndex] < 0)
                        {
                            int temp = 0x100;
                            temp += readBuffer[readBufIndex];
                            checkSum += (temp^0xffff);
                        }
                        else
                        {
                            checkSum += (readBuffer[readBufIndex]^0xffff);
                        }
                        checkSum = checkSum&0xffff;

                        // The length byte is read unsigned, 0..255. It counts payload bytes only,
                        // not the two checksum bytes.
                        payloadUartLenght = (readBuffer[readBufIndex]) & 0xff;

                        RecieveMsgState = GET_DATA;

                        break;
                    case 3: //GET_DATA:
                        //-------------------------------------------------
                        //Step 4: get data.
                        //-------------------------------------------------

                        //--> is not allow more payload than arrsy.
                        if(payloadUartLenght<(payloadData.length-2))
                        {
                            // Post-decrement: N payload bytes take this branch and are summed and
                            // stored. The byte after them is the low checksum byte; it is stored
                            // at payloadData[N] without being summed, and the state moves on.
                            if(payloadUartLenght--!=0)
                            {
                                //counts with a negative form !!!
                                if (readBuffer[readBufIndex] < 0)
                                {
                                    int temp = 0x100;
                                    temp += readBuffer[readBufIndex];
                                    checkSum += (temp^0xffff);
                                }
                                else
                                {
                                    checkSum += (readBuffer[readBufIndex]^0xffff);
                                }
                                checkSum = checkSum&0xffff;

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
                    case 4: //VALIDATE_CHECKSUM:
                        //--------------------------------------------
                        // Step  5 validate checksum.
                        //--------------------------------------------
                        int receivedChecksum = 0x00;

                        // The low checksum byte was parked just past the payload; together with
                        // the current high byte it forms the received 16-bit checksum.
                        if(payloadData[dataCounter]<0)
                        {
                            int temp = payloadData[dataCounter]; temp = 0x100+temp; receivedChecksum = temp;
                        }
                        else
                        {
                            receivedChecksum = payloadData[dataCounter] ;
                        }

                        if(readBuffer[readBufIndex]<0)
                        {
                            int temp = readBuffer[readBufIndex]; temp = 0x100+temp; receivedChecksum += (temp<<8);
                        }
                        else
                        {
                            receivedChecksum += (readBuffer[readBufIndex]<<8);
                        }

                        // A frame with a bad checksum is silently dropped. On a match, only ID
                        // 0x8070, the ID passed to the base constructor, is parsed as this tool's
                        // message. Any other ID counts toward closing the window.
                        if(checkSum==receivedChecksum){
                            connectedSensorID = sensorID;
                            timer7.cancel();
                            if(sensorID == 0x8070){
                                //Do the Message Parser
                                UpdateSettings();
                            }
                            else{
                                closeFrame();
                            }
                        }

                        // Clears 300 entries, so this relies on payloadData holding at least 300
                        // bytes; a shorter buffer throws here.
                        for (int x=0; x < 300; x++) payloadData[x] = 0x00;

                        resetUartStateMachine();

                        break;

                    // Only states 0..4 exist; anything else falls back to hunting for STX.
                    default:
                        RecieveMsgState = WAIT_STX;//error
                        break;
                }

                readBufIndex++;


            }
        }

    };
	private JPanel jHBLCCommunicationSetting = null;
	private JLabel AlarmRelayFunction = null;
	private JComboBox<String> jComboBoxAlarmRelayFunction = null;
	private JLabel UpdateSucces = null;
	private JCheckBox jAlarmRelayFunctionCheckBox = null;
	private JPanel jHBLCAdminSettingsADV = null;

	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JButton StartZeroCal;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JLabel AlarmSetting;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jAlarmSettingCheckBox;
	private JLabel AlarmDelay;
	private JTextField jTextPaneAlarmDelay;
	private JCheckBox jAlarmDelayCheckBox;
	private JLabel mAOrAlarmOutput;
	private JComboBox<String> AnalogOrDigitalComboBox;
	private JCheckBox checkBoxAnalogDigitalOuput;
	private JLabel lblDigitalAlarm;
	private JTextField textFieldDigitalAlarm;
	private JCheckBox checkBoxDigital2;
	private JPanel jPanelHBCPSettings;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;


	@Override
	public void onActivate() {
        // With simulated rights, no serial traffic is started and every optional control is just
        // made visible.
        if(!simulateRights)
        {
            serialPortHandler.setCallBack(Callback);
            markCommActive();

            // Starting and then cancelling every timer makes sure timer0..timer7 are non-null,
            // because later code calls cancel() on them before they would otherwise be created.
            StartAllTimers(); //Same as next to lines
            StopAllTimers(); //Same as next to lines

            // Starts the read cycle: the get-configuration request is built, and a single byte
            // goes out now, with the full frame following 40 ms later.
            GetReadyToSendTheConfiguration();
        }
        else
    	{
            ShowAllParameters();
    	}
}

// Schedules the one-shot task for timer slot number after mSeconds milliseconds. Each call makes a
// new java.util.Timer and overwrites the field, so a caller wanting to replace a pending task must
// cancel the old timer first. Numbers outside 0..7 do nothing.
private void TimerToDo(int mSeconds, int number)
{
    if(number ==0)
    {
        timer0 = new Timer();
        timer0.schedule(new Timer0ToDoTask(), mSeconds);
    }
    else if(number ==1)
    {    timer1 = new Timer();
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

}
// Parses the payload of a validated frame. Byte 0 is the message type: 0x22 carries the full
// configuration and 0x23 acknowledges a set-configuration. Many payload positions are read into
// several variables because their meaning depends on the sensor firmware. The index i only
// advances on the read marked i++, so reads without ++ share a byte with the next one.
private void UpdateSettings ()
{
    //Message parser is here
    int i = 0;
    int settingRequiredLevel=0;
    float settingVariableRequiredLevel=0;
    int PBand =0;
    float AlarmSetting =0;
    int AlarmHysterese =0;
    int AlarmDelay =0;
    int AlarmRelayFunction =0;
    int FilterFunctionConstant=0;
    int calibrateFunction=0;
    int SettingHighOrLowAlarm=0;
    int settingOfControlOutput=0;
    int ControlOutputSettingConstant=0;
    int RunInSignal=0;
    int ControlLevelMode=0;
    int COMPosValue=0;
    int COMNegValue=0;
    int TempCalValue=0;
    int SettingOfOutputRange=0;
    int COMPosValueNewSW=0;
    int COMNegValueNewSW=0;
    int TempCalValueNewSW=0;
    int SettingOfOutputRangeNewSW=0;
    int COMPosValueOldSW =0;
    int COMNegValueOldSW =0;
    int TempCalValueOldSW =0;
    int SettingOfOutputRangeOldSW=0;
    int StepperMotorSteps=0;
    int StepperMotorSpeed=0;
    int SteppeMotorRMSCurrent=0;
    int SteppeMotorHomeRecalTime=0;
    int OutputDirectionMode=0;
    int LEDIndication=0;
    int maxCalPercent=0;
    int mechanicalType=0;
    int stepperMotorHoldingCurrent=0;

    float RampFunction=0;
    int OffsetCalibrate =0;
    float ValveFunction=0;

    unknownFailCounter =0;

    int versionNumberDayToCheck=0;
    int versionNumberMonthToCheck=0;
    int versionNumberYearToCheck =0;
    int ActualTemperature =0;
    int ZeroCalibrationSetPoint =0;
    float ZeroCalibrationSetPointFloat =0;
    int SPANCalibrationSetPoint =0;
    float SPANCalibrationSetPointFloat =0;
    float X_SCALE_ValueFloat=0;
    float ActualMeasurementFloat =0;
    int ActualMeasurement  =0;
    int COMPosValueAfter23042012   =0;
    int COMNegValueAfter23042012    =0;
    int TempCalValueAfter23042012    =0;
    int SettingOfOutputRangeAfter23042012 =0;
    int Refrigerant  =0;
    int MeasurementLength=0;
    int startDataLogger=0;
    int logInterval=0;
    long timeStampDataLogger=0;
    float ValveFunctionCloseFunction=0;
    int standPipeSize=0;
    int OffsetLengthSetting=0;
    int ValveMinimumOpenFunction=0;
    float AnalogDigitalAlarmSetting=0;
    int ValveMaximumOpenFunction=0;
    int OffsetMinimumLengthSetting=0;
    int  WorkingTempRange=0;
    int defrostTimer=0;
    int SetAnalogOrDigitalOutput=0;
    int ValveOpeningDegrees=0;
    int StartUpValveOpeningTime=0;
    int AnalogDigitalHystSetting=0;
    int DefrostTestMeasuring=0;
    int X_SCALE_Value=0;
    int SensorType=0;
    int ApplicationType=0;
    int TemperatureCompSetting=0;
    int ValveOpenSpeed2=0;
    float setValDecimal=0;
    float remoteSetvalDecimal=0;
    float LowLimitCloseSpeed=0;
    int Ifactor =0;
    int Ext_tempPCB=0;
    float X_SCALE_DRYFloat=0;
    int X_SCALE_DRY_Value=0;
    int X3 = 0;
    int X4 = 0;
    int X5 = 0;

    int msgType = payloadData[i++] & 0xff; //byte unsigned

    // A configuration reply counts as an answer, so the no-reply timer stops and the missed-reply
    // allowance is restored to its default of 2.
    if (msgType == 0x22)
    {
        StopNoReplyTimer();
        missingResponse = gDefaultMissingResponse_c;

        settingRequiredLevel =  payloadData[i++] ;
        PBand =  payloadData[i++] ;
        AlarmSetting =  payloadData[i++] ;
        AlarmHysterese =  payloadData[i++] ;

        //Alarm delay is 16bit
        if(payloadData[i]<0)
        {
            AlarmDelay = payloadData[i++] + 0x100;
        }
        else
        {
            AlarmDelay =  payloadData[i++] ;
        }

        if(payloadData[i]<0)
        {
            AlarmDelay += (payloadData[i++] + 0x100)<<8;
        }
        else
        {
            AlarmDelay += (payloadData[i++]<<8) ;
        }
        //-----------------------

        if(payloadData[i]<0)
        {
            FilterFunctionConstant = payloadData[i++] + 0x100;
        }
        else
        {
            FilterFunctionConstant =  payloadData[i++] ;
        }

        calibrateFunction =  payloadData[i++] ;
        AlarmRelayFunction =  payloadData[i++] ;
        settingOfControlOutput=  payloadData[i++] ;
        ControlOutputSettingConstant =  payloadData[i++] ;


        RunInSignal =  payloadData[i++];
        ControlLevelMode =  payloadData[i++];
        SettingHighOrLowAlarm =  payloadData[i++];
        OutputDirectionMode =  payloadData[i++];

        // StepperMotorSteps and COMPosValueOldSW/COMNegValueOldSW decode the same two bytes. The
        // index advances only after the second read of each byte.
        if(payloadData[i]<0)
        {
            StepperMotorSteps = payloadData[i] + 0x100 ;
        }
        else
        {
            StepperMotorSteps =  payloadData[i] ;
        }


        COMPosValueOldSW =  payloadData[i++] ;

        if(payloadData[i]<0)
        {
            StepperMotorSteps += (payloadData[i] + 0x100)<<8  ;
        }
        else
        {
            StepperMotorSteps += payloadData[i]<<8  ;
        }

        COMNegValueOldSW =  payloadData[i++] ;
        StepperMotorSpeed =  payloadData[i] ;
        TempCalValueOldSW =  payloadData[i++] ;
        SteppeMotorRMSCurrent =  payloadData[i] ;
        SettingOfOutputRangeOldSW =  payloadData[i++] ;
        SteppeMotorHomeRecalTime=  payloadData[i] ;


        // The firmware version appears at a different payload offset in each firmware generation.
        // Every candidate offset is decoded as day.month.year, and the version checks below decide
        // which string is shown.
        String versionNumberOldSW = "Sensor SW version: ";
        String versionNumberNewSW = "Sensor SW version: ";

        versionNumberOldSW = versionNumberOldSW + Integer.toString (payloadData[i++]);

        LEDIndication = payloadData [i];

        COMPosValueNewSW = payloadData [i];

        versionNumberOldSW = versionNumberOldSW + ".";

        versionNumberOldSW = versionNumberOldSW +  Integer.toString (payloadData[i++]);

        stepperMotorHoldingCurrent = payloadData [i];

        versionNumberOldSW = versionNumberOldSW + ".";

        COMNegValueNewSW = payloadData [i];
        versionNumberOldSW = versionNumberOldSW +  Integer.toString (payloadData[i++]);


        COMPosValueAfter23042012  = payloadData[i];

        TempCalValueNewSW= payloadData [i++];

        COMNegValueAfter23042012  = payloadData[i];

        SettingOfOutputRangeNewSW= payloadData [i++];

        TempCalValueAfter23042012  =   payloadData[i];

        versionNumberNewSW = versionNumberNewSW + Integer.toString (payloadData[i]);
        versionNumberDayToCheck = payloadData[i++];

        SettingOfOutputRangeAfter23042012= payloadData [i];
        versionNumberNewSW = versionNumberNewSW + ".";
        versionNumberNewSW = versionNumberNewSW +  Integer.toString (payloadData[i]);
        versionNumberMonthToCheck = payloadData[i++];


        ActualTemperature = payloadData [i] ;
        // The temperature byte is sent with an offset of 20, so a raw 45 means 25.
        ActualTemperature -=20;


        versionNumberNewSW = versionNumberNewSW + ".";
        versionNumberNewSW = versionNumberNewSW +  Integer.toString (payloadData[i]);
        versionNumberYearToCheck = payloadData[i++];


        if(payloadData[i]<0)
        {
            ZeroCalibrationSetPoint = payloadData[i++] + 0x100;
        }
        else
        {
            ZeroCalibrationSetPoint =  payloadData[i++] ;
        }

        if(payloadData[i]<0)
        {
            ZeroCalibrationSetPoint += (payloadData[i++] + 0x100)<<8;
        }
        else
        {
            ZeroCalibrationSetPoint +=  payloadData[i++]<<8 ;
        }
        // Calibration points arrive as unsigned 16-bit values in hundredths. Example: 1234 becomes
        // 12.34. Newer firmware multiplies this by 10 below, giving tenths, so 1234 becomes 123.4.
        ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
        ZeroCalibrationSetPointFloat /= 100;


        if(payloadData[i]<0)
        {
            SPANCalibrationSetPoint = payloadData[i++] + 0x100;
        }
        else
        {
            SPANCalibrationSetPoint =  payloadData[i++] ;
        }
        if(payloadData[i]<0)
        {
            SPANCalibrationSetPoint += (payloadData[i++] + 0x100)<<8;
        }
        else
        {
            SPANCalibrationSetPoint +=  payloadData[i++]<<8 ;
        }
        SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
        SPANCalibrationSetPointFloat /= 100;


        if(payloadData[i]<0)
        {
            ActualMeasurement = payloadData[i++] + 0x100;
        }
        else
        {
            ActualMeasurement =  payloadData[i++] ;
        }

        if(payloadData[i]<0)
        {
            ActualMeasurement += (payloadData[i++] + 0x100)<<8;
        }
        else
        {
            ActualMeasurement +=  payloadData[i++]<<8 ;
        }

        ActualMeasurementFloat= (float) ActualMeasurement;
        ActualMeasurementFloat /= 100;


        Refrigerant =   payloadData[i] ;



        // All version parts are cleared before decoding. A firmware that does not fill a later
        // offset then leaves zeros there, and every comparison on that generation stays false.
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


        String versionNumberAfter23042012 = "Sensor SW version: ";
        versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString (payloadData[i++]);
        versionNumberAfter23042012 = versionNumberAfter23042012 + ".";

        versionNumberAfter23042012Month = payloadData[i];

        // MeasurementLength shares its two bytes with the month and year of the 23042012 version
        // slot.
        if(payloadData[i]<0)
        {
            MeasurementLength += (payloadData[i] + 0x100) ;
        }
        else
        {
            MeasurementLength += (payloadData[i]);
        }

        versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString (payloadData[i++]);
        versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
        versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString (payloadData[i]);


        versionNumberAfter23042012Year = payloadData[i];

        if(payloadData[i]<0)
        {
            MeasurementLength += (payloadData[i++] + 0x100)<<8 ;
        }
        else
        {
            MeasurementLength += (payloadData[i++])<<8 ;
        }

        RampFunction =  payloadData[i++] ;
        OffsetCalibrate =  payloadData[i++] ;
        ValveFunction =  payloadData[i++] ;
        maxCalPercent =  payloadData[i++] ;
        mechanicalType =  payloadData[i++] ;

        ValveFunctionCloseFunction = payloadData[i];


        String versionNumberAfter15012013 = "Sensor SW version: ";
        versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString (payloadData[i++]);
        versionNumberAfter15012013 = versionNumberAfter15012013 + ".";

        versionNumberAfter15012013Month  = payloadData[i];

        standPipeSize  = payloadData[i];
        versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString (payloadData[i++]);
        versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
        versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString (payloadData[i]);


        if(payloadData[i]<0)
        {
            OffsetLengthSetting = payloadData[i] + 0x100 ;
        }
        else
        {
            OffsetLengthSetting =  payloadData[i] ;
        }


        versionNumberAfter15012013Year  = payloadData[i++];

        if(payloadData[i]<0)
        {
            OffsetLengthSetting += (payloadData[i++] + 0x100)<<8 ;
        }
        else
        {
            OffsetLengthSetting += (payloadData[i++])<<8  ;
        }

        ValveMinimumOpenFunction=  payloadData[i++] ;
        AnalogDigitalAlarmSetting=  payloadData[i++] ;


        String versionNumberAfter13012014 = "Sensor SW version: ";
        ValveMaximumOpenFunction=  payloadData[i];

        versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString (payloadData[i++]);
        versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
        versionNumberAfter13012014Month  = payloadData[i];

        if(payloadData[i]<0)
        {
            OffsetMinimumLengthSetting = payloadData[i] + 0x100 ;
        }
        else
        {
            OffsetMinimumLengthSetting =  payloadData[i] ;
        }

        versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString (payloadData[i++]);
        versionNumberAfter13012014 = versionNumberAfter13012014 + ".";

        if(payloadData[i]<0)
        {
            OffsetMinimumLengthSetting += (payloadData[i] + 0x100)<<8  ;
        }
        else
        {
            OffsetMinimumLengthSetting += (payloadData[i])<<8  ;
        }


        versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString (payloadData[i]);
        versionNumberAfter13012014Year  = payloadData[i++];
        WorkingTempRange=  payloadData[i++] ;
        defrostTimer=  payloadData[i++] ;


        String versionNumberAfter22052015 = "Sensor SW version: ";
        versionNumberAfter22052015Day = payloadData[i];
        SetAnalogOrDigitalOutput = payloadData[i];
        versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString (payloadData[i++]);
        versionNumberAfter22052015 = versionNumberAfter22052015 + ".";


        String versionNumberAfter06062016 = "Sensor SW version: ";
        ValveOpeningDegrees =  payloadData[i];
        versionNumberAfter22052015Month = payloadData[i];
        versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString (payloadData[i++]);
        versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
        versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString (payloadData[i]);


        StartUpValveOpeningTime=  payloadData[i];
        versionNumberAfter22052015Year = payloadData[i++];
        AnalogDigitalHystSetting=  payloadData[i++] ;
        DefrostTestMeasuring=  payloadData[i++] ;
        X_SCALE_Value=  payloadData[i] ;
        X_SCALE_ValueFloat = (float)  X_SCALE_Value;
        X_SCALE_ValueFloat /= 100;
        versionNumberAfter06062016Day = payloadData[i];
        versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString (payloadData[i++]);
        SensorType=  payloadData[i] ;
        versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
        versionNumberAfter06062016Month = payloadData[i];
        versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString (payloadData[i++]);
        ApplicationType=  payloadData[i] ;
        versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
        versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString (payloadData[i]);
        versionNumberAfter06062016Year = payloadData[i++];
        settingVariableRequiredLevel = payloadData[i++];
        TemperatureCompSetting = payloadData[i++];



        ValveOpenSpeed2 = payloadData[i];


        versionNumberAfter15092017Day= payloadData[i];
        String versionNumberAfter15092017 = "Sensor SW version: ";
        versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString (payloadData[i++]);
        setValDecimal = payloadData[i];
        versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
        versionNumberAfter15092017Month= payloadData[i];
        versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString (payloadData[i++]);
        remoteSetvalDecimal = payloadData[i];
        versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
        versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString (payloadData[i]);
        versionNumberAfter15092017Year= payloadData[i++];
        LowLimitCloseSpeed=  payloadData[i++] ;
        if(payloadData[i]<0)
        {
            Ifactor = payloadData[i++] + 0x100;
        }
        else
        {
            Ifactor =  payloadData[i++] ;
        }


        versionNumberAfter23042018Day= payloadData[i];


        if(payloadData[i]<0)
        {
            Ifactor += (payloadData[i] + 0x100)<<8;
        }
        else
        {
            Ifactor +=  payloadData[i]<<8 ;
        }

        String versionNumberAfter23042018 = "Sensor SW version: ";
        versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString (payloadData[i++]);
        versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
        versionNumberAfter23042018Month= payloadData[i];

        if(payloadData[i]<0)
        {
            Ext_tempPCB = payloadData[i] + 0x100;
        }
        else
        {
            Ext_tempPCB =  payloadData[i] ;
        }
        versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString (payloadData[i++]);
        versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
        versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString (payloadData[i]);
        X_SCALE_DRY_Value=  payloadData[i] ;
        X_SCALE_DRYFloat = (float) X_SCALE_DRY_Value;
        X_SCALE_DRYFloat /= 100;
        versionNumberAfter23042018Year= payloadData[i++];
        X3 = payloadData[i++];
        X4 = payloadData[i++];
        X5 = payloadData[i++];
        versionNumberAfter08012019Day= payloadData[i];
        String versionNumberAfter08012019 = "Sensor SW version: ";
        versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString (payloadData[i++]);
        versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
        versionNumberAfter08012019Month= payloadData[i];
        versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString (payloadData[i++]);
        versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
        versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString (payloadData[i]);
        versionNumberAfter08012019Year= payloadData[i++];
        // If new version has been added then the versionNumberAfter15012013 must not be a part of the next check

        ThisIsNewHWWeAreTalkingTo(true, sensorID);

        // True for any firmware newer than the oldest layouts. Only then are the version string,
        // the output controls and the COM values taken from this message.
        if ( versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 1 ||
                versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 ||
                versionNumberAfter13012014Year >= 15 ||
                versionNumberAfter22052015Year >= 16 ||
                versionNumberAfter06062016Year >= 16 ||
                versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
                versionNumberAfter15092017Year >= 18 ||
                versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
                versionNumberAfter23042018Year >= 18 ||
                versionNumberAfter08012019Year >= 19 ||
                versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
        {

            //Disable or enable the mA and relay digital output selection
            if( versionNumberAfter06062016Year >= 17 && versionNumberAfter06062016Month >=2  || versionNumberAfter06062016Year >= 18 ||
            versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
            versionNumberAfter15092017Year >= 18 ||
            versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
            versionNumberAfter23042018Year >= 18 ||
            versionNumberAfter08012019Year >= 19)
            {
                AnalogOrDigitalComboBox.setVisible(true);
                mAOrAlarmOutput.setVisible(true);
                checkBoxAnalogDigitalOuput.setVisible(true);
                lblDigitalAlarm.setVisible(true);
                textFieldDigitalAlarm.setVisible(true);
                checkBoxDigital2.setVisible(true);
            }
            else
            {
                AnalogOrDigitalComboBox.setVisible(false);
                mAOrAlarmOutput.setVisible(false);
                checkBoxAnalogDigitalOuput.setVisible(false);
                lblDigitalAlarm.setVisible(false);
                textFieldDigitalAlarm.setVisible(false);
                checkBoxDigital2.setVisible(false);
            }


            // Newer firmware sends the calibration values in tenths rather than hundredths.
            // Multiplying by 10 here matches the *10 scaling applied when sending in
            // SendSetConfiguration.
            ZeroCalibrationSetPointFloat *= 10;
            SPANCalibrationSetPointFloat *= 10;
            ActualMeasurementFloat  *= 10;


            if (administratorRights) {
                enableAdministratorRights(true);
            } else {
                enableAdministratorRights(false);
            }


            // The newest matching layout wins. Order matters, because a newer firmware may also
            // satisfy the conditions of older branches.
            if (versionNumberAfter08012019Year >= 19)
            {
                SoftwareVersion.setText(versionNumberAfter08012019);
            }
            else if ( versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
                    versionNumberAfter15092017Year >= 18 ||
                    versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
                    versionNumberAfter23042018Year >= 18 ||
                    versionNumberAfter08012019Year >= 19)
            {
                if ( versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
                        versionNumberAfter23042018Year >= 18 ||
                        versionNumberAfter08012019Year >= 19)
                {
                    SoftwareVersion.setText(versionNumberAfter23042018);
                }
                else
                {
                    SoftwareVersion.setText(versionNumberAfter15092017);
                }
            }
            else if ( versionNumberAfter06062016Year >= 16 )
            {
                SoftwareVersion.setText(versionNumberAfter06062016);
            }
            else if ( versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Day >= 22 ||
                    versionNumberAfter22052015Year >= 15 ||
                            versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
            {
                SoftwareVersion.setText(versionNumberAfter22052015);
            }
            else if (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 ||
                    versionNumberAfter13012014Year >= 15)
            {
                SoftwareVersion.setText(versionNumberAfter13012014);
            }
            else
            {
                SoftwareVersion.setText(versionNumberAfter15012013);
            }

            if(!SettingFileLoaded)
            {
                COMPosValue = COMPosValueAfter23042012;
                COMNegValue = COMNegValueAfter23042012;
                TempCalValue = TempCalValueAfter23042012;
                SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
            }

        }
        else if (versionNumberAfter23042012Year >= 13 ||
                versionNumberAfter23042012Year == 12 && versionNumberAfter23042012Month == 12)
        {
            ZeroCalibrationSetPointFloat *= 10;
            SPANCalibrationSetPointFloat *= 10;
            ActualMeasurementFloat  *= 10;
        }

        // countDownForSync is set to 2 after a write or a failed read. Showing the sensor values
        // in the edit fields waits until that many configuration replies have been counted down.
        if(countDownForSync>0)
        {
            countDownForSync--;
        }

        if (ShowConfigurationSelected && countDownForSync==0)
        {
            ShowConfigurationSelected = false;
            btnShowCurrentConf.setBackground(DefaultColor);
            // The sensor stores the alarm point as 100 minus X in percent. Example: raw 20 shows
            // as (100-20)/100 = 0.8. SendSetConfiguration applies the reverse.
            AlarmSetting = (float) (100-AlarmSetting)/100;
            jTextPaneAlarmSetting.setText(Float.toString(AlarmSetting));
            jAlarmSettingCheckBox.setSelected(false);
            AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
            jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
            jAlarmDelayCheckBox.setSelected(false);
            AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
            // An out-of-range relay function byte falls back to index 0 ("NC"), so
            // setSelectedIndex is not given an invalid index.
            if(AlarmRelayFunction>=jComboBoxAlarmRelayFunction.getItemCount())
            {
                AlarmRelayFunction = 0;
            }
            // setSelectedIndex fires the combo listener, which ticks the checkbox. That is why the
            // checkbox is cleared again right after.
            jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
            jAlarmRelayFunctionCheckBox.setSelected(false);
            AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
            jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
            jFilterFunctionConstantCheckBox.setSelected(false);
            FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

            if(AnalogOrDigitalComboBox.isVisible())
            {
                AnalogOrDigitalComboBox.setSelectedIndex(SetAnalogOrDigitalOutput);
                checkBoxAnalogDigitalOuput.setSelected(false);
                SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
            }

            if(textFieldDigitalAlarm.isVisible())
            {
                AnalogDigitalAlarmSetting = (float) (100-AnalogDigitalAlarmSetting)/100;
                textFieldDigitalAlarm.setText(Float.toString(AnalogDigitalAlarmSetting));
                checkBoxDigital2.setSelected(false);
                SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
            }
        }

        // While the user edits the calibration fields to send them, incoming values must not
        // overwrite the text.
        if(!SendZeroSpanCalSelected)
        {
            // The displayed values are rounded half-up to one decimal. UpdateProgressProcentBar
            // then parses these texts back.
            BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale( 1, RoundingMode.HALF_UP );
            textFieldZeroCal.setText(roundTempValue.toString());
            roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale( 1, RoundingMode.HALF_UP );
            textFieldSPANCal.setText(roundTempValue.toString());
        }

        BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale( 1, RoundingMode.HALF_UP );
        textFieldActualMeas.setText(roundTempValue.toString());

        UpdateProgressProcentBar();

            // Valve opening is shown only for firmware from the 06062016 layout year 16 month 9
            // onward; older firmware shows 0.
            if (  ( versionNumberAfter06062016Year >= 16 &&  versionNumberAfter06062016Month >= 9 ) ||
                    versionNumberAfter06062016Year >= 17 ||
                    versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
                    versionNumberAfter15092017Year >= 18 ||
                    versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
                    versionNumberAfter23042018Year >= 18 ||
                    versionNumberAfter08012019Year >= 19)

            {
                UpdateControlProgressProcentBar(ValveOpeningDegrees);
            }
            else
            {
                UpdateControlProgressProcentBar(0);
            }
    }
    else if (msgType == 0x23)
    {
        StopGetConfigurationsTimer();
        StopNoReplyTimer();
        // A success byte of 1 means the sensor stored the settings; any other value is reported as
        // a failure.
        int success = payloadData[i++];
        if (success == 1)
        {
        	JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",JOptionPane.INFORMATION_MESSAGE , Graphics.HBPSensorOK);
        }
        else
        {
        	JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again","alert" , JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

        }

        //do get configuration
        TimerToDo(2000, 2);// 2000ms
    }
}


// Drops any partial frame and waits for a new STX. The checksum is not cleared here; it is cleared
// when the next STX is found.
private void resetUartStateMachine()
{
    timer7.cancel();
    RecieveMsgState = WAIT_STX;
    payloadUartLenght = 0;
    dataCounter = 0;
    sensorIDCount = SensorIDInitial_c;
    sensorID =0;
}

private JProgressBar getJProgressBarProcent() {
    if(jProgressBarProcent == null) {
        jProgressBarProcent	= new JProgressBar(0,0 , 100);
        jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
        jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
        jProgressBarProcent.setStringPainted(true);
        progressProcentCount = 50;
        jProgressBarProcent.setValue(progressProcentCount);
        jProgressBarProcent.setForeground(Color.GREEN);
    }
    return jProgressBarProcent;
}
// Converts the actual measurement into a 0..100 % position between the zero and span calibration
// points. It reads the values back from the text fields; if one of them does not hold a number,
// the bar is left as it is.
private void UpdateProgressProcentBar()
{
    float PercentCoefficient = 0;
    int tempValue = 0;
    int decimal = 0;

    float PublicSPANCalibration;
    float PublicZeroCalibration;
    float PublicActualMeas;
    try
    {
        PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
        PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
        PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
    }
    catch (NumberFormatException e)
    {
        return;
    }

    // 2012 dec 12
    if ( versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) &&
            versionNumberAfter15012013Year < 13 &&
            (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) &&
            versionNumberAfter13012014Year < 15 &&
            versionNumberAfter22052015Year < 16 &&
            versionNumberAfter06062016Year < 16  &&
            (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) &&
            versionNumberAfter15092017Year < 18 &&
            (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) &&
            versionNumberAfter23042018Year < 18 &&
            versionNumberAfter08012019Year < 19 &&
            (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5))
    {
        // Equal zero and span leave the coefficient at 0, so the bar shows 0 instead of dividing
        // by zero.
        if(PublicSPANCalibration-PublicZeroCalibration !=0)
        PercentCoefficient = 100/(PublicSPANCalibration-PublicZeroCalibration);


        // The measurement is clamped to the zero..span range so the bar never goes below 0 or
        // above 100.
        if (PublicActualMeas < PublicZeroCalibration)
        {
            PublicActualMeas = PublicZeroCalibration;
        }
        else if (PublicActualMeas > PublicSPANCalibration)
        {
            PublicActualMeas = PublicSPANCalibration;
        }

        PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
        tempValue = (int) PublicActualMeas ;
        decimal = (int) (PublicActualMeas % 1);
        if(decimal>=5)
        {
            tempValue++;
        }
        jProgressBarProcent.setValue(tempValue);
    }
    else
    {
        // Newer firmware sends span relative to zero, so it is turned into an absolute end point
        // first. Example: zero 10, span 50 gives an end point of 60.
        PublicSPANCalibration += PublicZeroCalibration;
        if(PublicSPANCalibration-PublicZeroCalibration != 0)
        	PercentCoefficient = 100/(PublicSPANCalibration-PublicZeroCalibration);
        else
        	jProgressBarProcent.setValue(0);

        if (PublicActualMeas < PublicZeroCalibration)
        {
            PublicActualMeas = PublicZeroCalibration;
        }
        else if (PublicActualMeas > PublicSPANCalibration)
        {
            PublicActualMeas = PublicSPANCalibration;
        }

        PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
        tempValue = (int) PublicActualMeas ;
        decimal = (int) (PublicActualMeas % 1);
        if(decimal>=5)
        {
            tempValue++;
        }
        jProgressBarProcent.setValue(tempValue);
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
private JPanel getCommandPanel() {
    if (commandPanel == null) {
        commandPanel = new JPanel();
        commandPanel.setLayout(new BorderLayout());
        jTabbedPane = getJTabbedPane();
        commandPanel.add(jTabbedPane, BorderLayout.CENTER);
    }
    return commandPanel;
}

private JTabbedPane getJTabbedPane() {
    if (jTabbedPane == null) {
        jTabbedPane = new JTabbedPane();
        jTabbedPane.setName("");

        jTabbedPane.addTab("Basic settings", null, getJPanel1(), null);

    }
    return jTabbedPane;
}

private JPanel getJPanel1() {
    if (jPanel1 == null) {
        jLabelPicture = new JLabel(Graphics.PelneBexImage);
        jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
        jLabelPicture.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Desktop desktop = Desktop.getDesktop();
                URI uri = null;
                try {
                    uri = new URI("http://www.northwind-sensors.example/en/");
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
        jPanel1.setLayout(null);
        jPanel1.add(jLabelPicture, null);
        jPanel1.add(getJProgressBarProcent(), null);
        AlarmRelayFunction = new JLabel();
        AlarmRelayFunction.setBounds(new Rectangle(628, 121, 122, 15));
        AlarmRelayFunction.setText("Alarm relay function:");
        jPanel1.add(AlarmRelayFunction, null);
        jPanel1.add(getJComboBoxAlarmRelayFunction(), null);
        jPanel1.add(getJAlarmRelayFunctionCheckBox(), null);
        jPanel1.add(getBtnShowCurrentConf());

        jLabelPicture = new JLabel(Graphics.Linkimage3);
        jLabelPicture.setBounds(new Rectangle(20, 561, 200, 43));
        jLabelPicture.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Desktop desktop = Desktop.getDesktop();
                URI uri = null;
                try {
                    uri = new URI("http://www.northwind-sensors.example/en/project");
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

        SetDefaultConfiguration = new JLabel();
        SetDefaultConfiguration.setVisible(false);
        SetDefaultConfiguration.setBounds(new Rectangle(604, 520, 165, 15));
        SetDefaultConfiguration.setText("Reset data to default:");
        jPanel1.add(SetDefaultConfiguration, null);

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

        jPanel1.add(getLblX_1());
        jPanel1.add(getLblX());
        jPanel1.add(getTextFieldZeroCal());
        jPanel1.add(getTextFieldSPANCal());
        jPanel1.add(getTextFieldActualMeas());
        jPanel1.add(getTextEnableZeroAnd());
        jPanel1.add(getSendZeroAndSpanCalValues());
        jPanel1.add(getSendZeroSpanValueCheckBox());
        jPanel1.add(getStartZeroCal());
        jPanel1.add(getJButtonSetToDeafault(), null);
        jPanel1.add(getSensorIDcomboBox());

        sensorIDlabel = new JLabel();
        sensorIDlabel.setVisible(false);
        sensorIDlabel.setText("Change the sensor ID:");
        sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
        sensorIDlabel.setBounds(604, 577, 135, 15);
        jPanel1.add(sensorIDlabel);
        jPanel1.add(getSensorIDcheckBox());

        SetConfiguration = new JLabel();
        jPanel1.add(getJButton3(), null);
        jPanel1.add(SetConfiguration, null);
        SetConfiguration.setBounds(new Rectangle(629, 418, 142, 15));
        SetConfiguration.setText("Set the configuration:");
        jPanel1.add(getJHBLCAdminSettingsADV());

        UpdateSucces = new JLabel();
        UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
        UpdateSucces.setText("Read configuration is successfully");
        UpdateSucces.setForeground(Color.GREEN.darker());

        SoftwareVersion = new JLabel();
        SoftwareVersion.setBounds(new Rectangle(257, 68, 165, 15));
        SoftwareVersion.setText("Sensor SW version: -.-.-");
        jPanel1.add(getJToggleButtonEnableToolComm(), null);
        jPanel1.add(getJProgressBar(), null);
        jPanel1.add(SoftwareVersion, null);
        jPanel1.add(UpdateSucces, null);
        jPanel1.add(getJHBLCCommunicationSetting());

        JLabel lblCheckOutHb = new JLabel();
        lblCheckOutHb.setText("Check out Northwind Sensors EUDP project");
        lblCheckOutHb.setBounds(new Rectangle(20, 233, 164, 15));
        lblCheckOutHb.setBounds(20, 545, 232, 15);
        jPanel1.add(lblCheckOutHb);

        JLabel lblLevel = new JLabel();
        lblLevel.setText("Gas quality in X value:");
        lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
        lblLevel.setBounds(240, 414, 122, 15);
        jPanel1.add(lblLevel);
        jPanel1.add(getProgressBarControlMode());

        JLabel lblControl = new JLabel();
        lblControl.setText("Control");
        lblControl.setBounds(new Rectangle(20, 233, 164, 15));
        lblControl.setBounds(260, 360, 44, 15);
        lblControl.setVisible(false);
        jPanel1.add(lblControl);

        JLabel lblma = new JLabel();
        lblma.setText("4mA");
        lblma.setBounds(new Rectangle(20, 233, 164, 15));
        lblma.setBounds(20, 360, 66, 15);
        lblma.setVisible(false);
        jPanel1.add(lblma);

        JLabel lblma_1 = new JLabel();
        lblma_1.setText("20mA");
        lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
        lblma_1.setBounds(517, 359, 66, 15);
        lblma_1.setVisible(false);
        jPanel1.add(lblma_1);

        jPanel1.add(getAlarmSetting());
        jPanel1.add(getJTextPaneAlarmSetting());
        jPanel1.add(getJAlarmSettingCheckBox());
        jPanel1.add(getAlarmDelay());
        jPanel1.add(getJTextPaneAlarmDelay());
        jPanel1.add(getJAlarmDelayCheckBox());
        jPanel1.add(getMAOrAlarmOutput());
        jPanel1.add(getAnalogOrDigitalComboBox());
        jPanel1.add(getCheckBoxAnalogDigitalOuput());
        jPanel1.add(getLblDigitalAlarm());
        jPanel1.add(getTextFieldDigitalAlarm());
        jPanel1.add(getCheckBoxDigital2());

        JLabel label = new JLabel();
        label.setText("Filter time const. in sec.:");
        label.setBounds(new Rectangle(190, 132, 142, 15));
        label.setBounds(628, 355, 142, 15);
        jPanel1.add(label);
        jPanel1.add(getJTextPaneFilterFunctionConstant());
        jPanel1.add(getJFilterFunctionConstantCheckBox());
        jPanel1.add(getJPanelHBCPSettings());
    }
    return jPanel1;
}

private JTextField textFieldZeroCal = null;
private JTextField textFieldSPANCal = null;
private JTextField textFieldActualMeas = null;


private JTextField getTextFieldActualMeas() {
    if (textFieldActualMeas == null) {
        textFieldActualMeas = new JTextField();
        textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
        textFieldActualMeas.setText("--");
        textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
        textFieldActualMeas.setBounds(20, 251, 232, 93);
        textFieldActualMeas.setForeground(color.RED);
        textFieldActualMeas.setEditable(false);
        textFieldActualMeas.setBackground(color.white);
    }
    return textFieldActualMeas;
}

private JTextField getTextFieldZeroCal() {
    if (textFieldZeroCal == null) {
    	textFieldZeroCal = new JTextField();
    	textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
    	textFieldZeroCal.setText("--");
    	textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
    	textFieldZeroCal.setBounds(20, 121, 232, 93);
    	textFieldZeroCal.setEditable(false);
    	textFieldZeroCal.setBackground(color.white);
    }
    return textFieldZeroCal;
}

private JTextField getTextFieldSPANCal() {
    if (textFieldSPANCal == null) {
    	textFieldSPANCal = new JTextField();
    	textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
    	textFieldSPANCal.setText("--");
    	textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
    	textFieldSPANCal.setBounds(305, 121, 232,93);
    	textFieldSPANCal.setEditable(false);
    	textFieldSPANCal.setBackground(color.white);
    }
    return textFieldSPANCal;
}

// Builds a set-configuration frame in serialMsg: STX, ID 0x70 0x80, length, tagged values, and a
// 16-bit checksum. Only one group is sent per call. Zero/span values take priority, then a
// calibration start, otherwise every ticked setting. The frame is written later by Timer0ToDoTask.
private void SendSetConfiguration()
{
    int i =3;
    int checksum = 0;
    payloadlength = 0;
    int ZeroCalibrationValue = 0;
    float ZeroCalibrationValueFloat = 0;
    int SpanCalibrationValue = 0;
    float SpanCalibrationValueFloat = 0;
    int AnalogDigitalSetpoint = 0;
    
    String AnalogDigitalSetpointString = textFieldDigitalAlarm.getText();
    // A non-numeric or empty entry throws NumberFormatException here or at the zero and span
    // below, before anything is sent; Timer5ToDoTask shows the message and restarts polling.
    float AnalogDigitalSetpointFloat = Float.valueOf(AnalogDigitalSetpointString).floatValue();

    String AlarmSettingString  = jTextPaneAlarmSetting.getText();
    int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
    float AlarmSettingFloat = Float.valueOf(AlarmSettingString).floatValue();
    int AlarmSetting = 0;
    int AlarmDelay =   Integer.parseInt(jTextPaneAlarmDelay.getText() , 10);

    if(textFieldZeroCal.getText().compareTo("--")!=0)
    {
        ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
    }
    if(textFieldSPANCal.getText().compareTo("--")!=0)
    {
        SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
    }
    // The oldest firmware expects calibration values in hundredths and newer firmware in tenths.
    // Example: 12.3 is sent as 1230 or 123.
    if ( versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) &&
            versionNumberAfter15012013Year < 13 &&
            (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) &&
            versionNumberAfter13012014Year < 15 &&
            versionNumberAfter22052015Year < 16 &&
            versionNumberAfter06062016Year < 16 &&
            (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) &&
            versionNumberAfter15092017Year < 18 &&
            (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) &&
            versionNumberAfter23042018Year < 18 &&
            versionNumberAfter08012019Year < 19 &&
            (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5))
    {
        ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat*100);
        SpanCalibrationValue = (int) (SpanCalibrationValueFloat*100);

    }
    else
    {
        ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat*10);
        SpanCalibrationValue = (int) (SpanCalibrationValueFloat*10);

    }

    AnalogDigitalSetpoint = (int) (AnalogDigitalSetpointFloat*100);
    // Reverses the display form: X 0.8 becomes 100 - 80 = 20, the raw value the sensor reports.
    AnalogDigitalSetpoint = 100 - AnalogDigitalSetpoint;
    
    AlarmSetting  = (int) (AlarmSettingFloat*100);
    AlarmSetting = 100 - AlarmSetting;


    serialMsg[0] = (byte) 0x02;
    serialMsg[1] = 0x70;
    serialMsg[2] = (byte) 0x80;
    boolean optionFail = false;

    // Each setting is a tag byte followed by its value, little endian when it is two bytes.
    // payloadlength counts tag plus value bytes; i is the last written index, so the first item
    // lands at serialMsg[4].
    if(SendHBDXZeroAndSpanCalibrationValues)
    {
    	  payloadlength+=3;
        serialMsg[++i] = 0x31;
        serialMsg[++i] = (byte) ZeroCalibrationValue;
        serialMsg[++i] = (byte) (ZeroCalibrationValue>>8);

  	  payloadlength+=3;
        serialMsg[++i] = 0x32;
        serialMsg[++i] = (byte) SpanCalibrationValue;
        serialMsg[++i] = (byte) (SpanCalibrationValue>>8);

        // The request is one-shot. Clearing the flag and the checkbox stops the next save from
        // sending the calibration values again.
        SendHBDXZeroAndSpanCalibrationValues = false;
        SendZeroSpanValueCheckBox.setSelected(false);
        SendZeroSpanCalSelected  = SendZeroSpanValueCheckBox.isSelected();
        SendZeroSpanValueCheckBox.setSelected(false);
        SendZeroSpanCalSelected  = SendZeroSpanValueCheckBox.isSelected();
        textFieldZeroCal.setEditable(false);
        textFieldSPANCal.setEditable(false);
        SendZeroAndSpanCalValues.setEnabled(false);
    }
    else if(StartHBDXCalibration)
    {
  	  payloadlength+=3;
        serialMsg[++i] = 0x39;
        serialMsg[++i] = 0x00;
        // StartZeroCal sets this to 100.
        serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
        StartHBDXCalibration = false;
    }
    else
    {
        if(AlarmSettingsSelected)
        {
      	  payloadlength+=2;
            serialMsg[++i] = 0x02;
            serialMsg[++i] = (byte) AlarmSetting;
        }
        if(AlarmDelaySeleceted)
        {
      	  payloadlength+=3;
            serialMsg[++i] = 0x04;
            serialMsg[++i] = (byte) AlarmDelay;
            serialMsg[++i] = (byte) (AlarmDelay >> 8);
        }
        if(FilterFunctionConstSelected)
        {
      	  payloadlength+=2;
            serialMsg[++i] = 0x05;
            serialMsg[++i] = (byte) FilterFunctionConstant;
        }
        if(AlarmRelayFunctionSelected)
        {
      	  payloadlength+=2;
            serialMsg[++i] = 0x07;
            if(SelectedAlarmRelayFunction == true)
            {
                serialMsg[++i] = 0x01;
            }
            else
            {
                serialMsg[++i] = 0x00;
            }

        }

        if (SensorIDSelected)
        {
        	int SelectedMechanicalType = 0;
        	if (SensorIDSelected)
        	{
        		// These two IDs are the HBLT wire variants in the sensor ID combo; they get
        		// mechanical type 1 and every other ID gets 0.
        		if (SelectedSensorIDValue == 32912 || SelectedSensorIDValue == 32913)
                    SelectedMechanicalType = 1;//hard coding for HBLT on wire  but could add in the select box
        		else
                    SelectedMechanicalType = 0;
        	}

        	
      	  payloadlength+=2;
            serialMsg[++i] = 0x3A;
            serialMsg[++i] = (byte) SelectedMechanicalType;
      	  payloadlength+=3;
            serialMsg[++i] = 0x61;
            serialMsg[++i] = (byte) SelectedSensorIDValue;
            serialMsg[++i] = (byte) (SelectedSensorIDValue >> 8);

        }
        
        if(SettingDigital2AlamSelected)
        {
      	  payloadlength+=2;
            serialMsg[++i] = 0x3F;
            serialMsg[++i] = (byte) AnalogDigitalSetpoint;  
        }
        
        if(SettingAnalogOrDigitalOutputSelected)
        {
      	  payloadlength+=2;
            serialMsg[++i] = 0x44;
            if(SelectedAnalogDigitalOutput)
            {
            	serialMsg[++i] = 0x01;
            }
            else
            {
            	serialMsg[++i] = 0x00;	
            }
        } 
    	 
    }
    
    if(!optionFail)
    {

        // The length byte holds only the payload size. The transmitted frame is payloadlength + 6
        // bytes, as SendTheMessage writes.
        serialMsg[3] = (byte) payloadlength;
        int count = 0;
        // Sums serialMsg[1] through serialMsg[payloadlength+3]: both ID bytes, the length and the
        // payload. STX is excluded, as on receive. For bytes 0..127, b^0xff|0xff00 equals
        // b^0xffff, so both branches add the 16-bit complement.
        while(count<= payloadlength+2)
        {
            int temp = 0;
            if(serialMsg[count+1] < 0)
            {
                temp = 0x100+serialMsg[count+1];
                checksum += (temp^0xffff);
            }
            else
            {
                checksum += (serialMsg[count+1]^0xff |0xff00 );
            }
            checksum = checksum&0xffff;
            count++;
        }

        serialMsg[++i] = (byte) checksum;
        serialMsg[++i] = (byte) (checksum >> 8);

        if (serialPortHandler != null)
        {
            // One byte is written now and the full frame 40 ms later by timer0. The dummy byte is
            // the STX value.
            TimerToDo(40,0);

            Byte dummyByte = 0x02;
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
            try {
                count =0;
                while (count<1)
                {
                    outStream.write(dummyByte);
                    count++;
                }
                // Only gOutputStreamFailNumber (2) consecutive write failures trigger
                // HandleOutputStreamError; any success resets the count.
                outputStreamFailCounter = 0; //No error reset.
            } catch (IOException e1)
            {
                outputStreamFailCounter++;
                if(outputStreamFailCounter>=gOutputStreamFailNumber)
                {
                    HandleOutputStreamError();
                }
                e1.printStackTrace();
            }
        }
    }
    else
    {
    	StartConfigurationTimer();
    }
}
private JButton getJButton3() {
    if (jButton3 == null) {
        jButton3 = new JButton();
        jButton3.setBounds(new Rectangle(628, 436, 122, 25));
        jButton3.setText("Save to sensor");
        jButton3.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (serialPortHandler != null)
                    {

                        // Saving needs at least one ticked setting; otherwise nothing is queued.
                        if(!COMPosValueSeleceted &&
                                !COMNegValueSeleceted &&
                                !TempCalSeleceted &&
                                !SensorIDSelected &&
                                !AlarmRelayFunctionSelected &&
                                !AlarmDelaySeleceted &&
                                !SettingDigital2AlamSelected &&
                                !SettingAnalogOrDigitalOutputSelected &&
                                !AlarmSettingsSelected &&
                                !FilterFunctionConstSelected )
                        {
                            JOptionPane.showMessageDialog(null, "Need to select minimum one setting","alert",JOptionPane.ERROR_MESSAGE);
                        }
                        else
                        {
                        	// Pending reads, reply checks and queued sends are cancelled so they
                        	// do not interleave with this write. The frame is built 800 ms later
                        	// by timer5.
                        	StopGetConfigurationsTimer();
                            StopNoReplyTimer();
                            timer5.cancel();
                            timer6.cancel();

                            //all timers are stoped.
                            TimerToDo(800, 5);// 800ms to send
                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        );
    }
    return jButton3;
}


// Shows whether the last configuration read succeeded. On failure, unless automatic update is off
// or a settings file is loaded, the editable fields are refreshed after two more replies.
protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
{
    if(NewHW)
    {
        UpdateSucces.setText("Read configuration is successfully");
        UpdateSucces.setForeground(color.GREEN.darker());
        NotForThisSensorCounter= 0;
    }
    else
    {

        UpdateSucces.setText("Read configuration not available");
        SoftwareVersion.setText("Sensor SW version: -.-.-");
        UpdateSucces.setForeground(color.RED);
        if(WithoutAutomaticallyUpdate == true)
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
private JComboBox<String> getJComboBoxAlarmRelayFunction() {
	if (jComboBoxAlarmRelayFunction == null) {
		jComboBoxAlarmRelayFunction = new JComboBox<String>();
		jComboBoxAlarmRelayFunction.setBounds(new Rectangle(628, 139, 75, 25));
		jComboBoxAlarmRelayFunction.addItem("NC");//0
		jComboBoxAlarmRelayFunction.addItem("NO");//1
		jComboBoxAlarmRelayFunction.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						String calFunc;

						int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();

						if (IsItemSelected >= 0)
						{
							calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
							if (calFunc.compareTo("NC") == 0)
                                SelectedAlarmRelayFunction = false;
							else if (calFunc.compareTo("NO") == 0)
                                SelectedAlarmRelayFunction = true;

                            jAlarmRelayFunctionCheckBox.setSelected(true);
                            AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                            SettingFileLoaded = false;
						}
					}
				}
				);
	}
	return jComboBoxAlarmRelayFunction;
}

private JCheckBox getJAlarmRelayFunctionCheckBox()
{
	if (jAlarmRelayFunctionCheckBox == null)
	{
		jAlarmRelayFunctionCheckBox = new JCheckBox();
		jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(714, 144, 20, 20));
		jAlarmRelayFunctionCheckBox.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
                        AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
					}
				}
				);
	}
	return jAlarmRelayFunctionCheckBox;
}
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

}
// Requires every timer field to be non-null; onActivate ensures this.
protected void StopAllTimers()
{
    timer0.cancel();
    timer1.cancel();
    timer2.cancel();
    timer3.cancel();
    timer4.cancel();
    timer5.cancel();
    timer6.cancel();
    timer7.cancel();
}
protected void StopGetConfigurationsTimer()
{
    timer2.cancel();
    timer3.cancel();
}
protected void StartConfigurationTimer()
{
    TimerToDo(500,2);
}
protected void StartNoReplyTimer()
{
	TimerToDo(750,4);
}
protected void StopNoReplyTimer()
{
	timer4.cancel();
}
// Each timer task cancels its own Timer first, so the thread behind that one-shot Timer ends.
class Timer0ToDoTask extends TimerTask
{
    public void run()
    {
        timer0.cancel();

        SendTheMessage();
    }
}
class Timer1ToDoTask extends TimerTask
{
    public void run()
    {
        timer1.cancel();

        SendWindowsCloseEvent();
    }
}
class Timer2ToDoTask extends TimerTask
{
    public void run()
    {
        timer2.cancel();

        GetReadyToSendTheConfiguration();
    }
}
class Timer3ToDoTask extends TimerTask
{
    public void run()
    {
        timer3.cancel();

        SendGetConfiguration();
    }
}
// Runs when no configuration reply came within 750 ms. missingResponse starts at 2, so the first
// miss only decrements it. The read is reported as unavailable on the second consecutive miss, and
// the count is then reset.
class Timer4ToDoTask extends TimerTask
{
    private final Timer ownTimer = timer4;
    public void run()
    {
    ownTimer.cancel();
    	
        if(missingResponse--<=1)
        {
            missingResponse = gDefaultMissingResponse_c;
            ThisIsNewHWWeAreTalkingTo(false, 0);
        }

    }
}
class Timer5ToDoTask extends TimerTask
{
    public void run()
    {
        timer5.cancel();

        try
        {
            SendSetConfiguration();
        }
        catch (NumberFormatException e)
        {
            ShowMessage("All settings must hold a valid number");
            SendHBDXZeroAndSpanCalibrationValues = StartHBDXCalibration = false;
            StartConfigurationTimer();
        }
    }
}
class Timer6ToDoTask extends TimerTask
{
    public void run()
    {
        timer6.cancel();

        SendResetToDefault();
    }
}

// Fires 50 ms after the last received byte and discards the half-received frame.
class Timer7ToDoTask extends TimerTask
{
    public void run()
    {
        resetUartStateMachine();
    }
}

// Sends the prepared get-configuration frame (length + 6 bytes), then arms the 750 ms reply check.
// It also reschedules GetReadyToSendTheConfiguration 500 ms later, so reading repeats until a
// write or reset stops timers 2 and 3.
private void SendGetConfiguration()
{
    if (serialPortHandler != null)
    {
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try {
            int count =0;
            while (count <Configpayloadlength+6)
            {
                outStream.write(serialGetConfMsg[count]);
                count++;

            }
            StartNoReplyTimer();

            outputStreamFailCounter = 0; //No error reset.
            resetUartStateMachine();
        } catch (IOException e1)
        {
            outputStreamFailCounter++;
            if(outputStreamFailCounter>=gOutputStreamFailNumber)
            {
                HandleOutputStreamError();
            }
            e1.printStackTrace();
        }
        StartConfigurationTimer();
    }

}
private void SendTheMessage()
{
    if (serialPortHandler != null)
    {
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try {
            int count =0;
            while (count <payloadlength+6)
            {
                outStream.write(serialMsg[count]);
                count++;
            }
            outputStreamFailCounter = 0; //No error reset.

            // The receiver is reset after sending so a reply is parsed from a clean state.
            resetUartStateMachine();
        } catch (IOException e1)
        {
            outputStreamFailCounter++;
            if(outputStreamFailCounter>=gOutputStreamFailNumber)
            {
                HandleOutputStreamError();
            }
            e1.printStackTrace();
        }
        if(WithoutAutomaticallyUpdate == true)
        {
            ShowConfigurationSelected = false;
        }
        else if(!SettingFileLoaded)
        {
            ShowConfigurationSelected = true;
            countDownForSync = 2;
        }
        // After a write, periodic reading resumes in 15 s, giving the sensor time to apply the
        // settings.
        TimerToDo(15000, 2);

    }
}

public void update(byte[] readBuffer, int length) {
    System.out.println("windmillComponent");

    readBuffer[0]++;
    readBuffer[1]++;
}

// Builds the get-configuration request: payload is the single command byte 0x21, so the length is
// 1 and the frame is 7 bytes. Like the set path, it writes one byte now and the frame 40 ms later,
// via timer3.
private void GetReadyToSendTheConfiguration()
{
    int i = 3;

    Configpayloadlength = 0;

    serialGetConfMsg[0] = (byte) 0x02;
    serialGetConfMsg[1] = 0x70;
    serialGetConfMsg[2] = (byte) 0x80;
    int checksum = 0;
    Configpayloadlength++;
    serialGetConfMsg[++i] = 0x21;
    serialGetConfMsg[3] = (byte) Configpayloadlength;


    int count = 0;
    while (count <= Configpayloadlength+2)
    {
        int temp = 0;
        if (serialGetConfMsg[count + 1] < 0)
        {
            temp = 0x100 + serialGetConfMsg[count + 1];
            checksum += (temp ^ 0xffff);
        }
        else
        {
            checksum += (serialGetConfMsg[count + 1] ^ 0xff | 0xff00);
        }
        checksum = checksum & 0xffff;
        count++;
    }
    serialGetConfMsg[++i] = (byte) checksum;
    serialGetConfMsg[++i] = (byte) (checksum >> 8);

    if (serialPortHandler != null)
    {
        TimerToDo(40,3);

        Byte dummyByte = 0x02;
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try 
        {
            count = 0;
            while (count<1)
            {
                outStream.write(dummyByte);
                count++;
            }
            outputStreamFailCounter = 0; //No error reset.
        } catch (IOException e1)
        {
            outputStreamFailCounter++;
            if(outputStreamFailCounter>=gOutputStreamFailNumber)
            {
                HandleOutputStreamError();
            }
            e1.printStackTrace();
        }
    }
}

private JButton getBtnShowCurrentConf() {
	if (btnShowCurrentConf == null) {
		btnShowCurrentConf = new JButton();
		btnShowCurrentConf.setText("Show sensor settings");
		btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
		btnShowCurrentConf.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnShowCurrentConf.setBackground(color.GREEN.darker());
						ShowConfigurationSelected = true;
					}
				});
	}
	return btnShowCurrentConf;
}

// Resets the form to default values and sends them all in one frame, regardless of the checkboxes.
// COM values are included only with administrator rights, and the digital 2 / output-mode items
// only when their controls are visible for this firmware.
private void SendResetToDefault()
{
    int i = 3;
    payloadlength = 0;
    int ResetDefaultchecksum = 0;
    // Stored in raw sensor form: 20 displays as X = (100-20)/100 = 0.8, and 50 for digital 2
    // displays as 0.5.
    float ResetDefaultAlarmSetting = 20;
    int ResetDefaultAlarmHysterese = 5;
    int ResetDefaultAlarmDelay = 0;
    int ResetDefaultFilterFunctionConstant = 2;
    int ResetDefaultCalibrationFunction = 0;
    int ResetDefaultAlarmRelayFunction = 0;
    int ResetDefaultSettingHighOrLowAlarm = 1;    
    int ResetDefaultRunInSignal = 0;
    int ResetDefaultControlLevelMode = 0;
    int ResetDefaultcomPosValue = 59;
    int ResetDefaultcomNegValue = 59;
    float AnalogDigitalSetpointDef = 50;
    int ResetAnalogDigitalDefault = 0;
    int AnalogDigitalHystDef =  5;
    int ResetDefaultLEDIndication = 0;
        
    serialMsg[0] = (byte) 0x02;
    serialMsg[1] = 0x70;
    serialMsg[2] = (byte) 0x80;

    if ( versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 ||
            versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1 ||
            versionNumberAfter13012014Year >= 15  ||
            versionNumberAfter22052015Year >= 16 ||
            versionNumberAfter06062016Year >= 16 ||
            versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
            versionNumberAfter15092017Year >= 18 ||
            versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
            versionNumberAfter23042018Year >= 18 ||
            versionNumberAfter08012019Year >= 19 ||
            versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
    {
        ResetDefaultcomPosValue = 59;
        ResetDefaultcomNegValue = 59;
    }
        
    jTextPaneAlarmSetting.setText(Float.toString((float) (100-ResetDefaultAlarmSetting)/100));
    // Setting the texts fires the document listeners, which tick the checkboxes. They are cleared
    // afterwards so a later save does not resend the defaults.
    jAlarmSettingCheckBox.setSelected(false);
    AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
    jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay));
    jAlarmDelayCheckBox.setSelected(false);
    AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
    jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction);
    jAlarmRelayFunctionCheckBox.setSelected(false);
    AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

    textFieldDigitalAlarm.setText(Float.toString((float) (100-AnalogDigitalSetpointDef)/100));
    checkBoxDigital2.setSelected(false);
    SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
    jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
    jFilterFunctionConstantCheckBox.setSelected(false);
    FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

    AnalogOrDigitalComboBox.setSelectedIndex(ResetAnalogDigitalDefault);
    checkBoxAnalogDigitalOuput.setSelected(false);
    SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();


    //Reset all the values to default.
    payloadlength+=2;

    serialMsg[++i] = 0x02;
    serialMsg[++i] = (byte) ResetDefaultAlarmSetting; 
    payloadlength+=2;
    serialMsg[++i] = 0x03;
    serialMsg[++i] = (byte) ResetDefaultAlarmHysterese;
    payloadlength+=3;
    serialMsg[++i] = 0x04;
    serialMsg[++i] = (byte) ResetDefaultAlarmDelay;
    serialMsg[++i] = (byte) (ResetDefaultAlarmDelay >> 8);
    payloadlength+=2;
    serialMsg[++i] = 0x05;
    serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;
    payloadlength+=2;
    serialMsg[++i] = 0x06;
    serialMsg[++i] = (byte) ResetDefaultCalibrationFunction;
    payloadlength+=2;
    serialMsg[++i] = 0x07;
    serialMsg[++i] = (byte) ResetDefaultAlarmRelayFunction;
    payloadlength+=2;
    serialMsg[++i] = 0x0A;
    serialMsg[++i] = (byte) ResetDefaultRunInSignal;
    payloadlength+=2;
    serialMsg[++i] = 0x0B;
    serialMsg[++i] = (byte) ResetDefaultControlLevelMode;
    payloadlength+=2;
    serialMsg[++i] = 0x0C;
    serialMsg[++i] = (byte) ResetDefaultSettingHighOrLowAlarm;    
    payloadlength+=2;
    serialMsg[++i] = 0x12;
    serialMsg[++i] = (byte) ResetDefaultLEDIndication;

    if(administratorRights)
    {
        payloadlength+=2;
        serialMsg[++i] = 0x14;
        serialMsg[++i] = (byte) ResetDefaultcomPosValue;
        payloadlength+=2;
        serialMsg[++i] = 0x15;
        serialMsg[++i] = (byte) ResetDefaultcomNegValue;
    }

    if(textFieldDigitalAlarm.isVisible())
    {
        payloadlength+=2;
        serialMsg[++i] = 0x3F;
        serialMsg[++i] = (byte) AnalogDigitalSetpointDef;
    }

    if(AnalogOrDigitalComboBox.isVisible())
    {
        payloadlength+=2;
        serialMsg[++i] = 0x44;
        serialMsg[++i] = (byte) 0;
    }

    payloadlength+=2;
    serialMsg[++i] = 0x47;
    serialMsg[++i] = (byte) AnalogDigitalHystDef;

    // Same length and checksum scheme as SendSetConfiguration; the frame is sent by timer0 after
    // 40 ms.
    serialMsg[3] = (byte) payloadlength;

    int count = 0;

    while(count<= payloadlength+2)
    {
        int temp = 0;
        if(serialMsg[count+1] < 0)
        {
            temp = 0x100+serialMsg[count+1];
            ResetDefaultchecksum += (temp^0xffff);
        }
        else
        {
            ResetDefaultchecksum += (serialMsg[count+1]^0xff |0xff00 );
        }

        ResetDefaultchecksum = ResetDefaultchecksum&0xffff;
        count++;
    }

    serialMsg[++i] = (byte) ResetDefaultchecksum;

    serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

    if (serialPortHandler != null)
    {
        TimerToDo(40,0);

        Byte dummyByte = 0x02;
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try {
            count =0;
            while (count <1)
            {
                outStream.write(dummyByte);
                count++;
            }
            outputStreamFailCounter = 0; //No error reset.
        } catch (IOException e1)
        {
            outputStreamFailCounter++;
            if(outputStreamFailCounter>=gOutputStreamFailNumber)
            {
                HandleOutputStreamError();
            }
            e1.printStackTrace();
        }
    }
}

private JButton getJButtonSetToDeafault() {
    if(jButtonSetToDeafault == null) {
    	jButtonSetToDeafault	= new JButton();
    	jButtonSetToDeafault.setBounds(new Rectangle(604, 540, 155, 25));
        jButtonSetToDeafault.setText("Reset sensor");
        jButtonSetToDeafault.setVisible(false);
        jButtonSetToDeafault.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        if (serialPortHandler != null)
                        {

                            StopGetConfigurationsTimer();

                            StopNoReplyTimer();

                            timer5.cancel();
                            timer6.cancel();

                            //all timers are stoped.
                            TimerToDo(800, 6);// 800ms to send

                        }
                        else
                        {
                            JOptionPane.showMessageDialog(null, "Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
        );
    }
    return jButtonSetToDeafault;
}
private JPanel getJHBLCCommunicationSetting() {
	if (jHBLCCommunicationSetting == null) {
		jHBLCCommunicationSetting = new JPanel();
		jHBLCCommunicationSetting.setLayout(new GridBagLayout());
		jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
		Border etched = BorderFactory.createEtchedBorder();
		Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
		jHBLCCommunicationSetting.setBorder(titled);
	}
	return jHBLCCommunicationSetting;
}
protected void enableBootloaderRights(boolean bootloadAllowed) {
}
protected void enableAdministratorRights(boolean select) {
	if (select) {
		AdministratorRights = true;
		jHBLCAdminSettingsADV.setVisible(true);			
		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
        jButtonSetToDeafault.setVisible(true);
        SetDefaultConfiguration.setVisible(true);
	} else {
		AdministratorRights = false;
		jHBLCAdminSettingsADV.setVisible(false);
		SensorIDcomboBox.setVisible(false);
		SensorIDcheckBox.setVisible(false);
		sensorIDlabel.setVisible(false);
        jButtonSetToDeafault.setVisible(false);
        SetDefaultConfiguration.setVisible(false);
	}

}
// With auto-update off, the form is refreshed from the sensor after two configuration replies.
protected void autoUpdateRights(boolean autoUpdate){
	if(autoUpdate == true)
    {
        ShowConfigurationSelected = false;
    }
    else
    {
        ShowConfigurationSelected = true;
        countDownForSync = 2;
    }
}
private JPanel getJHBLCAdminSettingsADV()
{
	if (jHBLCAdminSettingsADV == null)
	{
		jHBLCAdminSettingsADV = new JPanel();
		jHBLCAdminSettingsADV.setBounds(new Rectangle(586, 500, 200, 129));
		jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
		Border etched = BorderFactory.createEtchedBorder();
		Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
		jHBLCAdminSettingsADV.setBorder(titled);
	}
	return jHBLCAdminSettingsADV;
}
private JLabel getLblX_1() {
	if(lblX_1 == null)
	{
		lblX_1 = new JLabel();
		lblX_1.setText("0.0 X");
		lblX_1.setBounds(new Rectangle(20, 233, 164, 15));
		lblX_1.setBounds(20, 414, 66, 15);
	}
	return lblX_1;
}
private JLabel getLblX() {
	if(lblX == null)
	{
		lblX = new JLabel();
		lblX.setText("1.0 X");
		lblX.setBounds(new Rectangle(20, 233, 164, 15));
		lblX.setBounds(517, 414, 75, 15);
	}
	return lblX;
}

// The base class is given this tool's sensor ID, 0x8070, the ID frames are accepted for. Tooltips
// appear after 350 ms and stay up for 60 s.
public HBCP() {
    super(0x8070);
    int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
    initialDelay = 350;
    ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
    initialDelay = 60000;
    ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
    initialize();
}

/**
* Builds the window and centres it on the screen.
*/
public void initialize() 
{
    this.setSize(805, 721);
    this.setContentPane(getJContentPane());
    this.setTitle("HBCP Tool - Compressor protection sensor");
    this.setResizable(false);
    this.setIconImage(Graphics.Icon);

    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();



    int w = this.getSize().width;
    int h = this.getSize().height;

    // Centres the window. On a screen smaller than 805x721 the offsets go negative.
    int x = (dim.width - w) / 2;
    int y = (dim.height - h) / 2;

    // Move the window
    this.setLocation(x, y);

    enableAdministratorRights(false);
    // Remembers the button's normal colour so it can be restored after the green "show settings"
    // highlight.
    DefaultColor  = btnShowCurrentConf.getBackground();
}

private JButton getSendZeroAndSpanCalValues() {
	if (SendZeroAndSpanCalValues == null) {
		SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
		SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
		SendZeroAndSpanCalValues.setBounds(205, 473, 177, 58);
		SendZeroAndSpanCalValues.setEnabled(false);
		SendZeroAndSpanCalValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (serialPortHandler != null)
				{
					SendHBDXZeroAndSpanCalibrationValues = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
	return SendZeroAndSpanCalValues;
}

private JLabel getTextEnableZeroAnd() {
	if (TextEnableZeroAnd == null) {
		TextEnableZeroAnd = new JLabel();
		TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
		TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
		TextEnableZeroAnd.setBounds(390, 473, 212, 15);
	}
	return TextEnableZeroAnd;
}

private JCheckBox getSendZeroSpanValueCheckBox() {
	if (SendZeroSpanValueCheckBox == null) {
		SendZeroSpanValueCheckBox = new JCheckBox();
		SendZeroSpanValueCheckBox.setBounds(new Rectangle(390, 490, 20, 20));
		SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
				if (SendZeroSpanCalSelected)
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

private JButton getStartZeroCal() {
	if (StartZeroCal == null) {
		StartZeroCal = new JButton("Zero calibration");
		StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
		StartZeroCal.setBounds(20, 473, 177, 58);
		StartZeroCal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (serialPortHandler != null)
				{
					StartHBDXCalibration = true;
					StartHBDXCalZeroOrMaxCal = 100;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
	return StartZeroCal;
}

// Closes the window once a second message from another sensor type arrives
private void closeFrame()
{
    if(NotForThisSensorCounter >= 1)
    {
        StopGetConfigurationsTimer();
        StopNoReplyTimer();
        TimerToDo(150, 1);
    }
    NotForThisSensorCounter++;
}

private void SendWindowsCloseEvent()
{
    this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
}

private JComboBox<String> getSensorIDcomboBox() {
	if (SensorIDcomboBox == null) {
		SensorIDcomboBox = new JComboBox<String>();
		SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
		SensorIDcomboBox.setBounds(604, 594, 142, 25);
		SensorIDcomboBox.addItem("HBProduction");
		SensorIDcomboBox.addItem("HBLC");
		SensorIDcomboBox.addItem("HBDX");
		SensorIDcomboBox.addItem("HBCP");
		SensorIDcomboBox.addItem("HBDF");
		SensorIDcomboBox.addItem("HBLT-Wire");
		SensorIDcomboBox.addItem("HBLT-Wire-Rayen");
		SensorIDcomboBox.addItem("RF05-2_Wire_Level");
		SensorIDcomboBox.addItem("RF05-2_Wire_DX");
		SensorIDcomboBox.addItem("RF05-2_Wire_Switch");
		SensorIDcomboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String calFunc;

				int IsItemSelected = SensorIDcomboBox.getSelectedIndex();

				if (IsItemSelected >= 0)
				{
					calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
					// The selected name maps to the 16-bit sensor ID sent with tag 0x61; HBCP maps
					// to 32880, which is 0x8070.
					if (calFunc.compareTo("HBProduction") == 0)
						SelectedSensorIDValue = 32904;
					else if (calFunc.compareTo("HBLC") == 0)
						SelectedSensorIDValue = 32816;
					else if (calFunc.compareTo("HBDX") == 0)
						SelectedSensorIDValue = 32864;
					else if (calFunc.compareTo("HBCP") == 0)
						SelectedSensorIDValue = 32880;
					else if (calFunc.compareTo("HBDF") == 0)
						SelectedSensorIDValue = 32896;
					else if (calFunc.compareTo("HBLT-Wire") == 0)
						SelectedSensorIDValue = 32912;
					else if (calFunc.compareTo("HBLT-Wire-Rayen") == 0)
						SelectedSensorIDValue = 32913;
					else if (calFunc.compareTo("RF05-2_Wire_Level") == 0)
						SelectedSensorIDValue = 32929;
					else if (calFunc.compareTo("RF05-2_Wire_DX") == 0)
						SelectedSensorIDValue = 32930;
					else if (calFunc.compareTo("RF05-2_Wire_Switch") == 0)
						SelectedSensorIDValue = 32931;

					SensorIDcheckBox.setSelected(true);
					SensorIDSelected = SensorIDcheckBox.isSelected();
					SettingFileLoaded = false;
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
		SensorIDcheckBox.setBounds(749, 594, 20, 20);
		SensorIDcheckBox.setVisible(false);
		SensorIDcheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SensorIDSelected = SensorIDcheckBox.isSelected();
			}
		});
	}
	return SensorIDcheckBox;
}

private void ShowAllParameters()
{
    AnalogOrDigitalComboBox.setVisible(true);
    mAOrAlarmOutput.setVisible(true);
    checkBoxAnalogDigitalOuput.setVisible(true);
    lblDigitalAlarm.setVisible(true);
    textFieldDigitalAlarm.setVisible(true);
    checkBoxDigital2.setVisible(true);
}

private JProgressBar getProgressBarControlMode() {
	if (progressBarControlMode == null) {
		progressBarControlMode = new JProgressBar(0, 0, 100);
		progressBarControlMode.setValue(50);
		progressBarControlMode.setStringPainted(true);
		progressBarControlMode.setForeground(Color.ORANGE);
		progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
		progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
		progressBarControlMode.setBounds(20, 376, 528, 31);
		progressBarControlMode.setVisible(false);
	}
	return progressBarControlMode;
}

// Limits the control bar value to 0..100.
private void UpdateControlProgressProcentBar(int OpeningProcentDegree)
{
    if(OpeningProcentDegree > 100)
    {
        OpeningProcentDegree = 100;
    }
    if(OpeningProcentDegree < 0)
    {
        OpeningProcentDegree = 0;
    }
    progressBarControlMode.setValue(OpeningProcentDegree);
}

private JLabel getAlarmSetting() {
	if (AlarmSetting == null) {
		AlarmSetting = new JLabel();
		AlarmSetting.setText("Alarm setting in \"X\":");
		AlarmSetting.setBounds(new Rectangle(25, 282, 122, 15));
		AlarmSetting.setBounds(628, 167, 122, 15);
	}
	return AlarmSetting;
}

private JTextField getJTextPaneAlarmSetting() {
	if (jTextPaneAlarmSetting == null) {
		jTextPaneAlarmSetting = new JTextField();
		jTextPaneAlarmSetting.setText("0.95");
		jTextPaneAlarmSetting.setBounds(new Rectangle(25, 302, 60, 25));
		jTextPaneAlarmSetting.setBounds(628, 185, 60, 25);
		// Any edit re-validates every field and ticks the matching checkbox, so the changed value
		// is included in the next save.
		jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				ValidateVariable();
				jAlarmSettingCheckBox.setSelected(true);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
			}
			public void removeUpdate(DocumentEvent e) {
				ValidateVariable();
				jAlarmSettingCheckBox.setSelected(true);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
			}
			public void insertUpdate(DocumentEvent e) {
				ValidateVariable();
				jAlarmSettingCheckBox.setSelected(true);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
			}
		});
	}
	return jTextPaneAlarmSetting;
}

private JCheckBox getJAlarmSettingCheckBox() {
	if (jAlarmSettingCheckBox == null) {
		jAlarmSettingCheckBox = new JCheckBox();
		jAlarmSettingCheckBox.setBounds(new Rectangle(135, 304, 20, 20));
		jAlarmSettingCheckBox.setBounds(714, 187, 20, 20);
		jAlarmSettingCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
			}
		});
	}
	return jAlarmSettingCheckBox;
}

private JLabel getAlarmDelay() {
	if (AlarmDelay == null) {
		AlarmDelay = new JLabel();
		AlarmDelay.setText("Alarm Delay in sec.:");
		AlarmDelay.setBounds(new Rectangle(25, 332, 135, 15));
		AlarmDelay.setBounds(628, 215, 135, 15);
	}
	return AlarmDelay;
}

private JTextField getJTextPaneAlarmDelay() {
	if (jTextPaneAlarmDelay == null) {
		jTextPaneAlarmDelay = new JTextField();
		jTextPaneAlarmDelay.setText("10");
		jTextPaneAlarmDelay.setBounds(new Rectangle(25, 352, 60, 25));
		jTextPaneAlarmDelay.setBounds(628, 232, 60, 25);
		jTextPaneAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				ValidateVariable();
				jAlarmDelayCheckBox.setSelected(true);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
			}
			public void removeUpdate(DocumentEvent e) {
				ValidateVariable();
				jAlarmDelayCheckBox.setSelected(true);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
			}
			public void insertUpdate(DocumentEvent e) {
				ValidateVariable();
				jAlarmDelayCheckBox.setSelected(true);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
			}
		});
	}
	return jTextPaneAlarmDelay;
}

private JCheckBox getJAlarmDelayCheckBox() {
	if (jAlarmDelayCheckBox == null) {
		jAlarmDelayCheckBox = new JCheckBox();
		jAlarmDelayCheckBox.setBounds(new Rectangle(135, 354, 20, 20));
		jAlarmDelayCheckBox.setBounds(714, 233, 20, 20);
		jAlarmDelayCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
			}
		});
	}
	return jAlarmDelayCheckBox;
}

private JLabel getMAOrAlarmOutput() {
	if (mAOrAlarmOutput == null) {
		mAOrAlarmOutput = new JLabel();
		mAOrAlarmOutput.setText("Set mA or digital 2 output:");
		mAOrAlarmOutput.setBounds(new Rectangle(628, 121, 122, 15));
		mAOrAlarmOutput.setBounds(628, 261, 158, 15);
		mAOrAlarmOutput.setVisible(false);
	}
	return mAOrAlarmOutput;
}

private JComboBox<String> getAnalogOrDigitalComboBox() {
	if (AnalogOrDigitalComboBox == null) {
		AnalogOrDigitalComboBox = new JComboBox<String>();
		AnalogOrDigitalComboBox.setBounds(new Rectangle(628, 139, 60, 25));
		AnalogOrDigitalComboBox.setBounds(628, 279, 75, 25);
		AnalogOrDigitalComboBox.addItem("Analog");
		AnalogOrDigitalComboBox.addItem("Digital");
		AnalogOrDigitalComboBox.setVisible(false);
		AnalogOrDigitalComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String calFunc;

				int IsItemSelected = AnalogOrDigitalComboBox.getSelectedIndex();

				if (IsItemSelected >= 0)
				{
					calFunc = AnalogOrDigitalComboBox.getItemAt(AnalogOrDigitalComboBox.getSelectedIndex()).toString();
					if (calFunc.compareTo("Analog") == 0)
					{
						SelectedAnalogDigitalOutput = false;
						lblDigitalAlarm.setEnabled(false);
						textFieldDigitalAlarm.setEnabled(false);
						checkBoxDigital2.setEnabled(false);
					}
					else if (calFunc.compareTo("Digital") == 0)
					{
						SelectedAnalogDigitalOutput = true;
						lblDigitalAlarm.setEnabled(true);
						textFieldDigitalAlarm.setEnabled(true);
						checkBoxDigital2.setEnabled(true);
					}

					checkBoxAnalogDigitalOuput.setSelected(true);
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
			}
		});
	}
	return AnalogOrDigitalComboBox;
}

private JCheckBox getCheckBoxAnalogDigitalOuput() {
	if (checkBoxAnalogDigitalOuput == null) {
		checkBoxAnalogDigitalOuput = new JCheckBox();
		checkBoxAnalogDigitalOuput.setBounds(new Rectangle(714, 144, 20, 20));
		checkBoxAnalogDigitalOuput.setBounds(714, 284, 20, 20);
		checkBoxAnalogDigitalOuput.setVisible(false);
		checkBoxAnalogDigitalOuput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
			}
		});
	}
	return checkBoxAnalogDigitalOuput;
}

private JLabel getLblDigitalAlarm() {
	if (lblDigitalAlarm == null) {
		lblDigitalAlarm = new JLabel();
		lblDigitalAlarm.setText("Digital 2 alarm in \"X\":");
		lblDigitalAlarm.setBounds(new Rectangle(25, 282, 122, 15));
		lblDigitalAlarm.setBounds(628, 307, 122, 15);
		lblDigitalAlarm.setVisible(false);
	}
	return lblDigitalAlarm;
}

private JTextField getTextFieldDigitalAlarm() {
	if (textFieldDigitalAlarm == null) {
		textFieldDigitalAlarm = new JTextField();
		textFieldDigitalAlarm.setText("0.50");
		textFieldDigitalAlarm.setBounds(new Rectangle(25, 302, 60, 25));
		textFieldDigitalAlarm.setBounds(628, 325, 60, 25);
		textFieldDigitalAlarm.setVisible(false);
		textFieldDigitalAlarm.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				ValidateVariable();
				checkBoxDigital2.setSelected(true);
				SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
			}
			public void removeUpdate(DocumentEvent e) {
				ValidateVariable();
				checkBoxDigital2.setSelected(true);
				SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
			}
			public void insertUpdate(DocumentEvent e) {
				ValidateVariable();
				checkBoxDigital2.setSelected(true);
				SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
			}
		});
	}
	return textFieldDigitalAlarm;
}

private JCheckBox getCheckBoxDigital2() {
	if (checkBoxDigital2 == null) {
		checkBoxDigital2 = new JCheckBox();
		checkBoxDigital2.setBounds(new Rectangle(135, 304, 20, 20));
		checkBoxDigital2.setBounds(714, 327, 20, 20);
		checkBoxDigital2.setVisible(false);
		checkBoxDigital2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
			}
		});
	}
	return checkBoxDigital2;
}

// Checks all editable settings and disables the save button while any of them is invalid
private void ValidateVariable()
{
    boolean NoComma = false;
    boolean NoDot = false;
    String tempString = null;
    boolean charactorFound = false;
    int characterCounter = 0;

    tempString = jTextPaneAlarmSetting.getText();
    NoComma = tempString.contains(",");
    NoDot = tempString.contains(".");
    charactorFound = false;
    characterCounter = 0;
    for (int i = 0; i < tempString.length(); i++)
    {
        if (!Character.isDigit(tempString.charAt(i)))
        {
            characterCounter++;
            // A float field allows exactly one non-digit, the dot. A second non-digit, or any
            // non-digit without a dot, marks the text invalid.
            if (!NoDot || characterCounter >= 2)
            {
                charactorFound = true;
            }
        }
    }
    characterCounter = 0;
    if (!tempString.isEmpty() && tempString.length() <= 5)
    {
        if (!NoComma && !charactorFound)
        {
            float tempsettingRequiredLevelValue = Float.valueOf(tempString);
            Float.valueOf(tempString).floatValue();
            if (!(tempsettingRequiredLevelValue < 0) && !(tempsettingRequiredLevelValue > 1))
            {
                jTextPaneAlarmSetting.setForeground(Color.BLACK);
                FadeoutSendButtonAlarmSettingHL = false;
            }
            else if (!FadeoutSendButtonAlarmSettingHL)
            {
                FadeoutSendButtonAlarmSettingHL = true;
                jTextPaneAlarmSetting.setForeground(Color.RED);
                jButton3.setEnabled(false);
                ShowMessage("The alarm of drynees 'X' must be between 0 to 1");
            }
        }
        else if (!FadeoutSendButtonAlarmSettingHL)
        {
            FadeoutSendButtonAlarmSettingHL = true;
            jButton3.setEnabled(false);
            jTextPaneAlarmSetting.setForeground(Color.RED);
            ShowMessage("The value must be a float between 0-1 E.g 0.5");
        }
    }

    tempString = jTextPaneAlarmDelay.getText();
    NoComma = tempString.contains(",");
    NoDot = tempString.contains(".");
    charactorFound = false;
    for (int i = 0; i < tempString.length(); i++)
    {
        if (!Character.isDigit(tempString.charAt(i)))
        {
            charactorFound = true;
        }
    }
    if (!tempString.isEmpty() && tempString.length() <= 5)
    {
        if (!NoComma && !NoDot && !charactorFound)
        {
            int alarmDelay = Integer.parseInt(tempString, 10);
            if (alarmDelay >= 0 && alarmDelay <= 600)
            {
                jTextPaneAlarmDelay.setForeground(color.BLACK);
                FadeoutSendButtonAlarmDelay = false;
            }
            else if (!FadeoutSendButtonAlarmDelay)
            {
                FadeoutSendButtonAlarmDelay = true;
                jTextPaneAlarmDelay.setForeground(color.RED);
                jButton3.setEnabled(false);
                ShowMessage("The alarm delay must be between 0 to 600 seconds");
            }
        }
        else if (!FadeoutSendButtonAlarmDelay)
        {
            FadeoutSendButtonAlarmDelay = true;
            jButton3.setEnabled(false);
            jTextPaneAlarmDelay.setForeground(color.RED);
            ShowMessage("The value must be a integer");
        }
    }

    tempString = jTextPaneFilterFunctionConstant.getText();
    NoComma = tempString.contains(",");
    NoDot = tempString.contains(".");
    charactorFound = false;
    for (int i = 0; i < tempString.length(); i++)
    {
        if (!Character.isDigit(tempString.charAt(i)))
        {
            charactorFound = true;
        }
    }
    if (!tempString.isEmpty() && tempString.length() <= 5)
    {
        if (!NoComma && !NoDot && !charactorFound)
        {
            int filterConstant = Integer.parseInt(tempString, 10);
            // Newer firmware accepts filter constants up to 200 s, older up to 30 s.
            if ( versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6 ||
                    versionNumberAfter13012014Year >= 15 ||
                    versionNumberAfter22052015Year >= 16 ||
                    versionNumberAfter06062016Year >= 16 ||
                    versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
                    versionNumberAfter15092017Year >= 18 ||
                    versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 ||
                    versionNumberAfter23042018Year >= 18 ||
                    versionNumberAfter08012019Year >= 19 ||
                    versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)
            {
                if (filterConstant >= 0 && filterConstant <= 200)
                {
                    jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
                    FadeoutSendButtonFilterConstant = false;
                }
                else if (!FadeoutSendButtonFilterConstant)
                {
                    FadeoutSendButtonFilterConstant = true;
                    jTextPaneFilterFunctionConstant.setForeground(Color.RED);
                    jButton3.setEnabled(false);
                    ShowMessage("The Filter function constant must be between 0 to 200 seconds");
                }
            }
            else if (filterConstant >= 0 && filterConstant <= 30)
            {
                jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
                FadeoutSendButtonFilterConstant = false;
            }
            else if (!FadeoutSendButtonFilterConstant)
            {
                FadeoutSendButtonFilterConstant = true;
                jTextPaneFilterFunctionConstant.setForeground(Color.RED);
                jButton3.setEnabled(false);
                ShowMessage("The Filter function constant must be between 0 to 30 seconds");
            }
        }
        else if (!FadeoutSendButtonFilterConstant)
        {
            FadeoutSendButtonFilterConstant = true;
            jButton3.setEnabled(false);
            jTextPaneFilterFunctionConstant.setForeground(Color.RED);
            ShowMessage("The value must be a integer");
        }
    }

    tempString = textFieldDigitalAlarm.getText();
    NoComma = tempString.contains(",");
    NoDot = tempString.contains(".");
    charactorFound = false;
    characterCounter = 0;
    for (int i = 0; i < tempString.length(); i++)
    {
        if (!Character.isDigit(tempString.charAt(i)))
        {
            characterCounter++;
            if (!NoDot || characterCounter >= 2)
            {
                charactorFound = true;
            }
        }
    }
    characterCounter = 0;
    if (!tempString.isEmpty() && tempString.length() <= 5)
    {
        if (!NoComma && !charactorFound)
        {
            float tempsettingRequiredLevelValue = Float.valueOf(tempString);
            Float.valueOf(tempString).floatValue();
            if (!(tempsettingRequiredLevelValue < 0) && !(tempsettingRequiredLevelValue > 1))
            {
                textFieldDigitalAlarm.setForeground(Color.BLACK);
                FadeoutSendButtonAnalogDigitalSetpoint = false;
            }
            else if (!FadeoutSendButtonAnalogDigitalSetpoint)
            {
                FadeoutSendButtonAnalogDigitalSetpoint = true;
                textFieldDigitalAlarm.setForeground(Color.RED);
                jButton3.setEnabled(false);
                ShowMessage("The digital 2 alarm set point of drynees 'X' must be between 0 to 1");
            }
        }
        else if (!FadeoutSendButtonAnalogDigitalSetpoint)
        {
            FadeoutSendButtonAnalogDigitalSetpoint = true;
            jButton3.setEnabled(false);
            textFieldDigitalAlarm.setForeground(Color.RED);
            ShowMessage("The value must be a float between 0-1 E.g 0.5");
        }
    }

    if (!FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonAlarmDelay && !FadeoutSendButtonAnalogDigitalSetpoint
            && !FadeoutSendButtonFilterConstant)
    {
        jButton3.setEnabled(true);
    }
}

private void ShowMessage(String message)
{
    // Deferred to the event thread so the modal dialog does not open inside the document listener.
    EventQueue.invokeLater(new Runnable() {
        public void run() {
            JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
        }
    });
}

private JPanel getJPanelHBCPSettings() {
	if (jPanelHBCPSettings == null) {
		jPanelHBCPSettings = new JPanel();
		jPanelHBCPSettings.setBounds(new Rectangle(577, 500, 205, 129));
		jPanelHBCPSettings.setBounds(600, 95, 186, 315);
		jPanelHBCPSettings.setLayout(new GridBagLayout());
		Border etched = BorderFactory.createEtchedBorder();
		Border titled = BorderFactory.createTitledBorder(etched, "HBCP settings:");
		jPanelHBCPSettings.setBorder(titled);
	}
	return jPanelHBCPSettings;
}

private JTextField getJTextPaneFilterFunctionConstant() {
	if (jTextPaneFilterFunctionConstant == null) {
		jTextPaneFilterFunctionConstant = new JTextField();
		jTextPaneFilterFunctionConstant.setBounds(new Rectangle(628, 371, 60, 25));
		jTextPaneFilterFunctionConstant.setText("2");
		jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				ValidateVariable();
				jFilterFunctionConstantCheckBox.setSelected(true);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				SettingFileLoaded = false;
			}
			public void removeUpdate(DocumentEvent e) {
				ValidateVariable();
				jFilterFunctionConstantCheckBox.setSelected(true);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				SettingFileLoaded = false;
			}
			public void insertUpdate(DocumentEvent e) {
				ValidateVariable();
				jFilterFunctionConstantCheckBox.setSelected(true);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				SettingFileLoaded = false;
			}
		});
	}
	return jTextPaneFilterFunctionConstant;
}

private JCheckBox getJFilterFunctionConstantCheckBox() {
	if (jFilterFunctionConstantCheckBox == null) {
		jFilterFunctionConstantCheckBox = new JCheckBox();
		jFilterFunctionConstantCheckBox.setBounds(new Rectangle(714, 376, 20, 20));
		jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
			}
		});
	}
	return jFilterFunctionConstantCheckBox;
}
	private JLabel lblX_1;
	private JLabel lblX;
}
