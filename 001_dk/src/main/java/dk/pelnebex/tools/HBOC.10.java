package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBOC extends HBToolBase {
    private JTextField jTextPaneChangeOilCycleTime;
    private JTextField jTextPaneChangeOilSensorDelay;

    private JTextField jTextPaneChangeAlarmDelay;
    private JTextField jTextPaneChangeAlarmNumberCycle;

    private JTextField jTextPaneChangeOilValveOpen;
    private JCheckBox jOilCyclePeriodsCheckBox;

    //Varibles to judge what to send
    boolean OilCycleSelected;
    boolean OilCycleFunctionSelected;
    boolean SelectedAlarmOutputSignalSelected;
    boolean OilSensorPrelDelaySelected;
    boolean OilValveOpenTimeSelected;
    boolean AlarmDelaySelected;
    boolean AlarmNumberOilCycleSeleceted;
    boolean CalibrationFunctionSelected;
    boolean LevelDetectHystereseSelected;
    boolean FilterFunctionConstSelected;
    boolean SetTriggerSetPointSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;

    boolean TempCalSeleceted;
    boolean RunInSignalSelected;
    boolean OilSeparatorAlarmDelaySelected;
 
    private JCheckBox jAlarmDelayCheckBox;
    private JCheckBox jAlarmNumberOfCycleCheckBox;
    private JCheckBox jOilSensorDelayCheckBox;
    private JCheckBox jOilValveTimeCheckBox;
  
	private JComboBox<String> jComboBoxCalibrationFunction;
    private JComboBox<String> jComboBoxOilSeparatorControl;
    private JTextField jTextPaneOilSeparatorAlarmDelay;
    private JCheckBox jCalibrationFunctionCheckBox;

    private JCheckBox jOilSeparatorAlarmDelayCheckBox;

    private JPanel jPanelCompressor;
    private JPanel jPanelAdminSettingDiagnostic;
    private JPanel jPanelAdminSettingBasic;


    private JPanel jPanelText;
    Byte[] serialMsg;
    Byte[] serialGetConfMsg;
    int payloadlength;
    int Configpayloadlength;
    private JTextField jTextPaneLevelDetectionHysterese;
    private JCheckBox jLevelDetectHystereseCheckBox;
    private JComboBox<String> jComboBoxOilCycleFunction;
    private JCheckBox jOilCycleFunctionCheckBox;
    
    boolean LevelDetectFadeout; //While set, changes of the level detection field are not taken as deliberate user changes
    private JComboBox<String> jComboBoxAlarmOutputSignal;
    private JCheckBox jAlarmOutputSignalCheckBox;
    private JTextField jTextPaneFilterFunctionConstant;
    private JCheckBox jFilterFunctionCheckBox;
    
    private JLabel SettingFileName;
    boolean SettingFileLoaded;
    private JTextField COMPosValue;
    private JCheckBox jCOMPosValueCheckbox;
    private JTextField COMNegValue;
    private JCheckBox jCOMNegValueCheckbox;
    private JComboBox<String> RunInComboBox;
    private JCheckBox RunInCheckBox;
    private JTextField SetTriggerPointValue;
    private JCheckBox SetTriggerPointCheckBox;
    int gOutputStreamFailNumber;
    int versionNumberAfter25012012Year;
    int versionNumberAfter25012012Month;
    

    /**
     * This method initializes jPanelCompressor	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelCompressor() {
        // Created on first call only; later calls return the same panel.
        if (jPanelCompressor == null) {
            jPanelCompressor = new JPanel();
            jPanelCompressor.setLayout(new GridBagLayout());
            jPanelCompressor.setBounds(new Rectangle(169, 102, 155, 107));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Compressor mode:");
            jPanelCompressor.setBorder(titled);
        }
        return jPanelCompressor;
    }

  

    /**
     * This method initializes jPanelAdminSettingDiagnostic	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelAdminSettingDiagnostic() {
        if (jPanelAdminSettingDiagnostic == null) {
            jPanelAdminSettingDiagnostic = new JPanel();
            jPanelAdminSettingDiagnostic.setBounds(new Rectangle(18, 475, 332, 142));
            jPanelAdminSettingDiagnostic.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jPanelAdminSettingDiagnostic.setBorder(titled);
            
            // The admin panel starts hidden.
            jPanelAdminSettingDiagnostic.setVisible(false);
        }
        return jPanelAdminSettingDiagnostic;
    }

    /**
     * This method initializes jPanelAdminSettingBasic	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelAdminSettingBasic() {
        if (jPanelAdminSettingBasic == null) {
            jPanelAdminSettingBasic = new JPanel();
            jPanelAdminSettingBasic.setBounds(new Rectangle(817, 4, 359, 20));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jPanelAdminSettingBasic.setBorder(titled);
            jPanelAdminSettingBasic.setLayout(null); 
            
            // Starts hidden; uses absolute positioning through the null layout.
            jPanelAdminSettingBasic.setVisible(false);
            
        }
        return jPanelAdminSettingBasic;
    }

    /**
     * This method initializes jPanelText	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelText() {
        if (jPanelText == null) {            
            jPanelText = new JPanel();
            jPanelText.setLayout(new GridBagLayout());
            jPanelText.setBounds(new Rectangle(544, 10, 245, 448));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched);
            jPanelText.setBorder(titled);
        }
        return jPanelText;
    }




     

    /**
     * This method initializes jTextPaneLevelDetectionHysterese
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextPaneLevelDetectionHysterese() {
        if (jTextPaneLevelDetectionHysterese == null) {
            jTextPaneLevelDetectionHysterese = new JTextField();
            jTextPaneLevelDetectionHysterese.setForeground(Color.BLACK);
            jTextPaneLevelDetectionHysterese.setBounds(new Rectangle(204, 257, 100, 25));
            jTextPaneLevelDetectionHysterese.setText("11");
            jTextPaneLevelDetectionHysterese.setToolTipText("<html>Hysteresis for the contact function. <br>Hysteresis indicates how many mm the oil can drop before the contact <br>function ceases. Popularly called a type of 'lag' in the system.<html>");
            // Any edit by the user ticks the hysteresis checkbox, so the value is marked for
            // sending, and clears the loaded-settings-file marker. All three callbacks do the same
            // thing.
            jTextPaneLevelDetectionHysterese.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    // While LevelDetectFadeout is set, text changes made by the program are
                    // ignored and do not tick the box.
                    if(!LevelDetectFadeout){ //If change from calibrate to run we have to ignore this setting otherwise change on the GUI could be interpreted as deliberate change
                	ValidateVariable(); 
                	jLevelDetectHystereseCheckBox.setSelected(true);
                	LevelDetectHystereseSelected =jLevelDetectHystereseCheckBox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                	}
                }
                public void removeUpdate(DocumentEvent e) {  
                    if(!LevelDetectFadeout){ //If change from calibrate to run we have to ignore this setting otherwise change on the GUI could be interpreted as deliberate change
                	ValidateVariable(); 
                	jLevelDetectHystereseCheckBox.setSelected(true);
                	LevelDetectHystereseSelected =jLevelDetectHystereseCheckBox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                    }
                }
                public void insertUpdate(DocumentEvent e) {                	
                    if(!LevelDetectFadeout){ //If change from calibrate to run we have to ignore this setting otherwise change on the GUI could be interpreted as deliberate change
                	ValidateVariable(); 
                	jLevelDetectHystereseCheckBox.setSelected(true);
                	LevelDetectHystereseSelected =jLevelDetectHystereseCheckBox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jTextPaneLevelDetectionHysterese;
    }

    /**
     * This method initializes jLevelDetectHystereseCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getJLevelDetectHystereseCheckBox() {
        if (jLevelDetectHystereseCheckBox == null) {
            jLevelDetectHystereseCheckBox = new JCheckBox();
            jLevelDetectHystereseCheckBox.setBounds(new Rectangle(314, 259, 20, 20));
            jLevelDetectHystereseCheckBox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Keeps the flag equal to the checkbox state whenever the user clicks it.
                    LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();                    
                }
            });
        }
        return jLevelDetectHystereseCheckBox;
    }

   
    /**
     * Changes the caller's buffer in place; it needs at least two elements whatever length says.
     */
    public void update(byte[] readBuffer, int length) {
	System.out.println("windmillComponent");
	readBuffer[0]++;
	readBuffer[1]++;

    }




    private void GetReadyToSendTheConfiguration() {
	
	serialGetConfMsg[0]=(byte)0x02;
	int checksum = 0;
	
	int i = 3;
	// Frame layout here is start 0x02, 0x00, address 128, payload length, command, then checksum
	// lo and hi.
	Configpayloadlength = 0;
	serialGetConfMsg[1]=(byte)0x00;
	serialGetConfMsg[2] = (byte) 128; //adress
	
	
	Configpayloadlength++;
	serialGetConfMsg[++i]=((byte)0x21); //command
	
	// The length slot is filled after the payload is built, because only then is
	// Configpayloadlength known; i starts at 3 so the first ++i lands on index 4, just past this
	// slot.
	serialGetConfMsg[3] = (byte) Configpayloadlength; // payloadlength
	
	
	// Checksum covers indices 1 to Configpayloadlength+3, here 1..4: the 0x00 byte, the address,
	// the length and the command. Each byte is taken as 0..255, XORed with 0xFFFF and summed,
	// keeping the low 16 bits. For the command 0x21 one term is 0x21 ^ 0xFFFF = 0xFFDE.
	for (int count = 0; count <= (Configpayloadlength + 2); count++) {

	    if (serialGetConfMsg[(count + 1)].byteValue() < 0) {

		// A Java byte is signed, so adding 256 maps -128..-1 to 128..255 before the XOR; for
		// example (byte)128 counts as 128, not -128.
		int temp = (256 + serialGetConfMsg[(count + 1)].byteValue());
		checksum += temp ^ 0xFFFF;

	    } else {
		checksum += serialGetConfMsg[(count + 1)].byteValue() ^ 0xFFFF;
	    }

	    // Masking after every term keeps the running sum inside 16 bits, so the two checksum bytes
	    // below hold all of it.
	    checksum &= 65535;
	}
	
	// Checksum goes out low byte first, right after the last payload byte.
	serialGetConfMsg[++i]=((byte) checksum);//lo
	serialGetConfMsg[++i]=((byte) (checksum >> 8));//hi
	
	
	if(serialPortHandler !=null){
	
	  // Only the 0x02 start byte is written directly in this method; the timer is armed first.
	  TimerToDo(40,3);
	
	Byte dummyByte = ((byte)0x02);
	OutputStream outStream = serialPortHandler.getSerialOutputStream();
	try {
	   
	    for (int count = 0; count < 1; count++) {
	    outStream.write(dummyByte.byteValue());
	    }
            // A successful write resets the failure count, so only consecutive failures add up.
            outputStreamFailCounter=0;  
	    
	} catch (IOException e1) {
	    outputStreamFailCounter++;
	    // Once consecutive write failures reach gOutputStreamFailNumber, the error handler runs,
	    // and it runs again on every further failure.
	    if(outputStreamFailCounter>=gOutputStreamFailNumber){
		HandleOutputStreamError();
	    }
	    e1.printStackTrace();
	}               
	}
    }




    
    private void SendResetToDefault(){
	int i=0;
	
	serialMsg[0]=(byte)0x02;
		
	// The two framings differ: with new hardware the bytes after 0x02 are 0x00, address 128, then
	// the length at index 3; otherwise the length sits at index 1 and the payload starts at index
	// 2.
	if(IsThisNewHWWeAreTalkingTo()){
	    serialMsg[1]=(byte)0x00;
	    serialMsg[2] = (byte) 128; //adress
	    i=3;
	}
	else{
	    i=1;
	}	
	
	payloadlength=0;
	
	
	
	int checksum = 0;
	
	int OilCycleVal = 60;
	int OilSenDelayVal = 10;
	int OilValValue =10;
	int AlarmDelay = 5;
	int AlarmNumberCycle = 30; 
	int FilterFunctionValue = 5;
	
	int COMPosValueDef = 18;
	int COMNegValueDef = 12;
	int TemperatureCal = 0;
	int OilSeparatorAlarmDelayVal = 60;
	int LevelDetectHysterese = 75;
	int LevelDetectPercentHysterese = 11;
	int OldLevelDetectHysterese = 0;
	int SetTriggerVal = 50;
	
      // Picks the hysteresis default from the reported version: 11 when year >= 14, or year 13
      // with month >= 11; otherwise 75. Year 13 with month 10 still gets 75.
      if( (((versionNumberAfter25012012Year>=13)&&(versionNumberAfter25012012Month>=11)))||(versionNumberAfter25012012Year>=14)){
	  OldLevelDetectHysterese = LevelDetectPercentHysterese;
      }
      else{
	  OldLevelDetectHysterese = LevelDetectHysterese;
      }
	
	// Each field is reset to the default that is also sent below, and its checkbox is unticked so
	// the matching Selected flag ends up false.
	jTextPaneChangeOilCycleTime.setText(Integer.toString(OilCycleVal));
	jOilCyclePeriodsCheckBox.setSelected(false);
	OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
	
	jTextPaneChangeOilValveOpen.setText(Integer.toString(OilValValue));
	jOilValveTimeCheckBox.setSelected(false);
	OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
	
	jComboBoxOilCycleFunction.setSelectedIndex(0);
	jOilCycleFunctionCheckBox.setSelected(false);
	OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
	

	// Setting this text fires the field's document listener unless LevelDetectFadeout is set,
	// which ticks the checkbox; the next line must come after it so the reset leaves the box
	// unticked.
	jTextPaneLevelDetectionHysterese.setText(Integer.toString(OldLevelDetectHysterese));
	jLevelDetectHystereseCheckBox.setSelected(false);
	LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
	
	jTextPaneChangeOilSensorDelay.setText(Integer.toString(OilSenDelayVal));
	jOilSensorDelayCheckBox.setSelected(false);
	OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();

	jComboBoxOilSeparatorControl.setSelectedIndex(0);
	SetCompressorSettings(false);
	    
	jTextPaneOilSeparatorAlarmDelay.setText(Integer.toString(OilSeparatorAlarmDelayVal));
	jOilSeparatorAlarmDelayCheckBox.setSelected(false);
	OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
	
	jTextPaneChangeAlarmNumberCycle.setText(Integer.toString(AlarmNumberCycle));
	jAlarmNumberOfCycleCheckBox.setSelected(false);
	AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
	    
	jTextPaneChangeAlarmDelay.setText(Integer.toString(AlarmDelay));
	jAlarmDelayCheckBox.setSelected(false);
	AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
	
	jComboBoxCalibrationFunction.setSelectedIndex(0);
	jCalibrationFunctionCheckBox.setSelected(false);
	CalibrationFunctionSelected =jCalibrationFunctionCheckBox.isSelected();

	jComboBoxAlarmOutputSignal.setSelectedIndex(0);
	jAlarmOutputSignalCheckBox.setSelected(false);	
	SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
	
	jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionValue));
	jFilterFunctionCheckBox.setSelected(false);	    
	FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
	
	RunInComboBox.setSelectedIndex(0);
	RunInCheckBox.setSelected(false);
	RunInSignalSelected = RunInCheckBox.isSelected();
	
	COMPosValue.setText(Integer.toString(COMPosValueDef));
	jCOMPosValueCheckbox.setSelected(false);
	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
	COMNegValue.setText(Integer.toString(COMNegValueDef));
	jCOMNegValueCheckbox.setSelected(false);
	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
	
	TempCalSeleceted = false;//Always false
	
	SetTriggerPointValue.setText(Integer.toString(SetTriggerVal));
	SetTriggerPointCheckBox.setSelected(false);
	SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
	

	
	
	
    	
	// Each entry is an id byte plus one or two value bytes, and payloadlength grows by that
	// entry's size. Without the optional entries the total is 30; the filter entry adds 2 and the
	// admin entries add 4, so the most is 36.
	payloadlength+=3;
	serialMsg[++i] = (byte) 0x00;//Oil cycle time
	    
	// Two-byte values go low byte first; for 60 that is 0x3C then 0x00.
	serialMsg[++i] = (byte) OilCycleVal; //lo
	serialMsg[++i] = (byte) (OilCycleVal >> 8); //hi

	payloadlength+=2;
	
	serialMsg[++i] = (byte) 0x01; //Oil sensor delay
	    
	serialMsg[++i] = (byte) OilSenDelayVal;


	payloadlength+=3;
	
	serialMsg[++i] = (byte) 0x02; //Oil valve open time
	serialMsg[++i] = (byte) OilValValue; //lo
	serialMsg[++i] = (byte) (OilValValue >> 8); //hi
	    
	    
	payloadlength+=3;
	serialMsg[++i] = (byte)0x03; //AlarmDelay1
            serialMsg[++i]=(byte) AlarmDelay; //Lo
            serialMsg[++i]=(byte) (AlarmDelay >> 8); //Hi
	    
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x04; //Alarm number of oil cycles
	    
	serialMsg[++i] = (byte) AlarmNumberCycle;

	payloadlength+=2;
	serialMsg[++i] = (byte)0x05; //CalibrationFunction
	    
	// Id 0x05 is sent with TemperatureCal, which is 0 here.
	serialMsg[++i] = (byte) TemperatureCal; //lo

		
	payloadlength+=2;
	
        // Value for alarm output signal
            serialMsg[++i]=(byte)0x06; 
            serialMsg[++i] = (byte)0;
        payloadlength+=3;
	serialMsg[++i] = (byte) 0x08; //OilSeparatorAlarmDelay
	    
	serialMsg[++i] = (byte) OilSeparatorAlarmDelayVal; //lo
	serialMsg[++i] = (byte) (OilSeparatorAlarmDelayVal >> 8); //hi

	payloadlength+=2;
	serialMsg[++i] = (byte) 0x09; //LevelDetectHysterese
	    
	serialMsg[++i] = (byte) OldLevelDetectHysterese; //lo
	
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x0A; //CompressorControlSelect
	    
	serialMsg[++i] = (byte) 0x01; //lo
	
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x0B; //OilSeparatorControlSelect
	    
	serialMsg[++i] = (byte) 0x01; //lo
	
	
	
        	// The filter entry is only included when the software check passes; the length stays
        	// right because payloadlength only grows inside this branch.
        	if(IsThisNewSWWeAreTalkingTo()){	
        	    payloadlength+=2;
        	    serialMsg[++i] = (byte) 0x0C; //FilterFunction

        	    serialMsg[++i] = (byte) FilterFunctionValue; //lo
        	}
	
	
	payloadlength+=2;
	serialMsg[++i] = (byte)0x0D; //DigActivationFunction
	    
	serialMsg[++i] = (byte)0x00; //lo
	
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x0E; //DigActivation trig point
	    
	serialMsg[++i] = (byte) SetTriggerVal; //lo
	
	

        // The COM entries are only added with administrator rights; each adds an id byte and a
        // one-byte value.
        if(administratorRights){
            payloadlength+=2; //this will increase payloadlenght with 2 and that is per byte added to payloadlenght
            serialMsg[++i]=(byte)0x14; //COMPosValue
            //lo
            serialMsg[++i]=(byte) COMPosValueDef; 

            payloadlength+=2; //this will increase payloadlenght with 2 and that is per byte added to payloadlenght
            serialMsg[++i]=(byte)0x15; //COMNegValue
            //lo
            serialMsg[++i]=(byte) COMNegValueDef; 

        }
        
        
        if(IsThisNewHWWeAreTalkingTo()){
            // Length is stored as a single byte, which is enough because the payload is at most 36
            // bytes.
            serialMsg[3] = (byte) payloadlength; // payloadlength
            
            
            
            // With new hardware the checksum covers indices 1..payloadlength+3: 0x00, address,
            // length and the payload.
            for(int count = 0; count <=(payloadlength + 2); count++){

                    if(serialMsg[(count + 1)].byteValue()<0){

                            int temp = (256 + serialMsg[(count + 1)].byteValue()); 
                            checksum += temp ^ 0xFFFF;

                    }else{
                            checksum += serialMsg[(count + 1)].byteValue() ^ 0xFFFF;
                    }

                    checksum &= 65535;

            }
            
        }
        else{
            // With old hardware the length goes in index 1, and the checksum covers indices
            // 1..payloadlength+1, meaning the length byte and the payload.
            serialMsg[1] = (byte) payloadlength;
            
            
            
            for(int count = 0; count <=payloadlength; count++){

                    if(serialMsg[(count + 1)].byteValue()<0){

                            int temp = (256 + serialMsg[(count + 1)].byteValue()); 
                            checksum += temp ^ 0xFFFF;

                    }else{
                            checksum += serialMsg[(count + 1)].byteValue() ^ 0xFFFF;
                    }

                    checksum &= 65535;

            }
            
        }

	// i now points past the last payload byte, so the checksum follows the payload directly in
	// both framings.
	serialMsg[++i] = ((byte) checksum);//lo
	serialMsg[++i] = ((byte) (checksum >> 8));//hi
	
	
	if(serialPortHandler !=null){
	
	  TimerToDo(40,0);
	
	Byte dummyByte = ((byte)2);
	OutputStream outStream = serialPortHandler.getSerialOutputStream();
	try {
	   
	    for (int count = 0; count < 1; count++) {
	    outStream.write(dummyByte.byteValue());
	    }
	    outputStreamFailCounter=0;      
	} catch (IOException e1) {
	    outputStreamFailCounter++;
	    if(outputStreamFailCounter>=gOutputStreamFailNumber){
		HandleOutputStreamError();
	    }
	    e1.printStackTrace();
	}               
	}
	
    }
    
}
