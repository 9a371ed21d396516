package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_MK2 extends HBToolBase{
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JTextField jTextPaneDefrostStart = null;
	private JLabel DefrostStartSettings = null;
	private JLabel sensorDelayText = null;
	private JLabel lblEnableMaOnly = null;
	private JCheckBox jDefrostStartCheckBox = null;
	int sensorMode;
	
    Timer timer5;
    Timer timer6;
    /* The timer7 is a state machine timer*/
    Timer timer7;
    int SensorIDInitial_c;
    
    /**
     * WAIT_STX is the idle state of the receive state machine. RecieveMsgState starts in it and is
     * reset to it by resetUartStateMachine.
     */
    int WAIT_STX = 0,
            RecieveMsgState = WAIT_STX,
            payloadUartLenght=0,
            dataCounter=0,
            sensorIDCount,
            sensorID=0; //The sensor ID is 0 until we know it
    int PublicZeroCalibration,PublicSPANCalibration, PublicMAXCalibration, PublicCapacitanceValue;
    
    private JProgressBar jProgressBarProcent = null;
    int progressProcentCount;
    
    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;
    private JTextField textFieldActualMeas = null;
    
   
    
    private JLabel label_8 = null;
	private JLabel label_9 = null;
	private JButton MaxCalPercentbutton = null;
	boolean SendMaxCalPercent;
	private JTextField MaxCalPercentTextField = null;
	private JButton SendZeroAndSpanCalValues = null;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected;
	private JLabel TextEnableZeroAnd  = null;
	private JButton StartZeroCal  = null;
	boolean StartHBDXCalibration;
	private JCheckBox checkBoxMeasurementLength = null;
	private JTextField textFieldMeasurementLength = null;
	private JLabel TextMeasurementLength   = null;
	private JLabel DistanceBetweenFins  = null;
	private JTextField DistBetweenFinsTextField = null;
	private JCheckBox DistBetweenFinsCheckBox = null;
	private JLabel DefrostTempStop     = null;
	private JTextField textFieldDefrostFinishTemp = null;
	private JCheckBox checkBoxDefrostStop = null;
	private JTextField textFieldActualTemp = null;
	private JTextField textFieldSensorDelay = null;
	private JCheckBox SensorDelayCheckBox = null;
	private JComboBox<String> comboBoxRunOnlymA = null;
	private JCheckBox checkBoxRunOnlyWithmAout = null;
	private JButton DefrostNowbutton = null;
	private JLabel DefrostStopMaxTime     = null;
	private JTextField textFieldDefrostMaxTime = null;
	private JCheckBox checkBoxDefrostMaxTime = null;
	private JLabel lableDisableTemp = null;
	private JTextField textFieldDisableTemp = null;
	private JCheckBox checkBoxDisableTemp = null;
	private JLabel lblActualTemperatureIn = null;
	private JLabel lblc = null;
	private JTextField textFieldNoTempDefrost = null;
	private JTextField textFieldNoTempDefrostStart = null;

	private JCheckBox chcbxNoTempDefrost = null;
	private JCheckBox chcbxNoTempDefrostStart = null;
	private JCheckBox chckbxIcebankNew = null;
	
	/**
	 * This greys out the defrost timing, fin, measurement-length and mA-only controls while the
	 * icebank option is active, and restores them otherwise. The sensor mode rules are then
	 * reapplied on top.
	 */
	private void fadeoutIceBankControls(boolean fadeout){
		// When Icebank is selected
		if (fadeout==true){
			DefrostStartSettings.setEnabled(false);
			jTextPaneDefrostStart.setEnabled(false);
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			sensorDelayText.setEnabled(false);
			DefrostStopMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			TextMeasurementLength.setEnabled(false);
			textFieldMeasurementLength.setEnabled(false);
			checkBoxMeasurementLength.setEnabled(false);
			DistanceBetweenFins.setEnabled(false);
			DistBetweenFinsTextField.setEnabled(false);
			DistBetweenFinsCheckBox.setEnabled(false);
			comboBoxRunOnlymA.setEnabled(false);
			lblEnableMaOnly.setEnabled(false);
			checkBoxRunOnlyWithmAout.setEnabled(false);}
		else{
			DefrostStartSettings.setEnabled(true);
			jTextPaneDefrostStart.setEnabled(true);
			jDefrostStartCheckBox.setEnabled(true);
			DefrostTempStop.setEnabled(true);
			textFieldDefrostFinishTemp.setEnabled(true);
			checkBoxDefrostStop.setEnabled(true);
			textFieldSensorDelay.setEnabled(true);	
			SensorDelayCheckBox.setEnabled(true);
			sensorDelayText.setEnabled(true);
			DefrostStopMaxTime.setEnabled(true);
			textFieldDefrostMaxTime.setEnabled(true);
			checkBoxDefrostMaxTime.setEnabled(true);
			TextMeasurementLength.setEnabled(true);
			textFieldMeasurementLength.setEnabled(true);;
			checkBoxMeasurementLength.setEnabled(true);
			DistanceBetweenFins.setEnabled(true);
			DistBetweenFinsTextField.setEnabled(true);
			DistBetweenFinsCheckBox.setEnabled(true);
			comboBoxRunOnlymA.setEnabled(true);
			lblEnableMaOnly.setEnabled(true);
			checkBoxRunOnlyWithmAout.setEnabled(true);
		}
		// The sensor mode's enable/disable rules are applied after the icebank choice. This lets
		// the mode overrule icebank settings for the controls both methods touch. Calling it
		// earlier would let the icebank branch overwrite the mode's result.
		fadeoutDigitalControls(this.sensorMode);
	}
	private void fadeoutDigitalControls(int sensor){
		// Enable everything first, then disable what the given sensor mode does not use
		DefrostStartSettings.setEnabled(true);
		jTextPaneDefrostStart.setEnabled(true);
		jDefrostStartCheckBox.setEnabled(true);
		DefrostTempStop.setEnabled(true);
		textFieldDefrostFinishTemp.setEnabled(true);
		checkBoxDefrostStop.setEnabled(true);
		textFieldSensorDelay.setEnabled(true);	
		SensorDelayCheckBox.setEnabled(true);
		sensorDelayText.setEnabled(true);
		DefrostStopMaxTime.setEnabled(true);
		textFieldDefrostMaxTime.setEnabled(true);
		checkBoxDefrostMaxTime.setEnabled(true);
		DefrostNowbutton.setEnabled(true);
		checkBoxDisableTemp.setEnabled(true);
		textFieldDisableTemp.setEnabled(true);
		lableDisableTemp.setEnabled(true);
		lblActualTemperatureIn.setVisible(true);
		textFieldActualTemp.setVisible(true);
		lblc.setVisible(true);
		
		chcbxNoTempDefrost.setEnabled(true);
		textFieldNoTempDefrost.setEnabled(true);
		textFieldNoTempDefrostStart.setEnabled(true);
		chcbxNoTempDefrostStart.setEnabled(true);
		
		// Modes 0 and 1 get identical treatment: only the four no-temperature defrost controls are
		// turned off.
		if (sensor==0){
			chcbxNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrostStart.setEnabled(false);
			chcbxNoTempDefrostStart.setEnabled(false);}
		else if(sensor==1){
			chcbxNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrostStart.setEnabled(false);
			chcbxNoTempDefrostStart.setEnabled(false);
		}
		else if(sensor==2){
			DefrostStartSettings.setEnabled(false);
			jTextPaneDefrostStart.setEnabled(false);
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			sensorDelayText.setEnabled(false);
			DefrostStopMaxTime.setEnabled(false);
			textFieldDefrostMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			DefrostNowbutton.setEnabled(false);
			chcbxNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrostStart.setEnabled(false);
			chcbxNoTempDefrostStart.setEnabled(false);			
		}
		else if(sensor==3){
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			DefrostNowbutton.setEnabled(false);
			checkBoxDisableTemp.setEnabled(false);
			textFieldDisableTemp.setEnabled(false);
			lableDisableTemp.setEnabled(false);
			lblActualTemperatureIn.setVisible(false);
			textFieldActualTemp.setVisible(false);
			lblc.setVisible(false);
		}
		else if(sensor==4){
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			checkBoxDisableTemp.setEnabled(false);
			textFieldDisableTemp.setEnabled(false);
			lableDisableTemp.setEnabled(false);
			lblc.setVisible(false);
		}

	}
	private void SetzeroCalibration(int value) {
        
		// The stored calibration and capacitance values are the inputs UpdateProgressProcentBar
		// scales. The bar only reflects them once it is updated again.
		PublicZeroCalibration = value;
	
	}
	private void SetSPANCalibration(int value) {
	        
			PublicSPANCalibration = value;
		
	}
	private void SetTheCapacitanceValue(int value) {
		        
                  PublicCapacitanceValue = value;
			
	}
	private void SetTheMAXCapacitanceValue(int value) {
        
		PublicMAXCalibration = value;
	
    }
/**
 * This returns the receive state machine to waiting for the start byte and clears all per-message
 * counters. The sensor ID goes back to 0, meaning not yet known. The ID countdown restarts from
 * SensorIDInitial_c. timer7 is cancelled first so it cannot fire while the state is half reset. A
 * cancelled java.util.Timer cannot schedule again, so a new one must be created before the next
 * use.
 */
private void resetUartStateMachine() {
        timer7.cancel();
        RecieveMsgState = WAIT_STX;
        payloadUartLenght=0;
        dataCounter=0;
        sensorIDCount=SensorIDInitial_c;
        sensorID=0;
    }


	/**
	 * This builds the panel lazily on first call and returns the same instance afterwards. The
	 * tabs fill the centre and the progress bar sits below them.
	 */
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
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}
	
	/**
	 * Update the progress procent bar
	 */
	private void UpdateProgressProcentBar() {
		
		
		float value;
		value = ValdeZa_2.map(PublicCapacitanceValue, PublicZeroCalibration, PublicMAXCalibration, 0, 100);
		        if (chckbxIcebankNew.isSelected())
		        {
		        	value = ValdeZa_2.map(PublicCapacitanceValue, PublicZeroCalibration, PublicMAXCalibration, 100, 0);
		        } 
	
		jProgressBarProcent.setValue((int)(value));
	}
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The bar runs from 0 to 100 so it matches the percent scale produced in
			// UpdateProgressProcentBar. It starts at 50 until the first measurement arrives.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(24, 406, 502, 30));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount=50;

			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);			
		}
		return jProgressBarProcent;
	}
	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			// This marks the left end of the bar. 0 % corresponds to 4 mA and 100 % to 20 mA on
			// the label at the right end. The second setBounds call replaces the first.
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(24, 389, 66, 15);
		}
		return label_8;
	}
	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(449, 389, 75, 15);
		}
		return label_9;
	}
	
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings",null,getJPanel6(),null);
			jTabbedPane.addTab("Advanced settings",null,getJPanel10(),null);
			jTabbedPane.addTab("Bootload",null,getJPanel9(),null);
			// The Bootload tab is index 2 by insertion order. It is added but disabled, so
			// reordering the tabs requires changing this index.
			jTabbedPane.setEnabledAt(2, false);

			
		}
		return jTabbedPane;
	}
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");			
			StartZeroCal.addActionListener(new ActionListener() {   
				
				// All three calibration buttons share this sequence. First a flag records which
				// command is wanted. Then the configuration and no-reply timers and timer5 and
				// timer6 are stopped, so that no other traffic runs during calibration. Finally
				// TimerToDo is scheduled with 800 and 5. Without a selected port, nothing is
				// stopped and only an error dialog is shown.
				public void actionPerformed(ActionEvent e) {
					
					if (serialPortHandler !=null)
					{
						StartHBDXCalibration=true;
						StopGetConfigurationsTimer();
			            StopNoReplyTimer();	
						timer5.cancel();
						timer6.cancel();
			            TimerToDo( 800, 5);
					}
				
					
					else
					{
					 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
						
			    }
				
			});
			StartZeroCal.setBounds(new Rectangle(24, 448, 177, 58));		
		}
		return StartZeroCal;
	}
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(24, 524, 212, 15);
		}
		return TextEnableZeroAnd;
	}
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(209, 563, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {   
				
				public void actionPerformed(ActionEvent e) {
				 // The zero and span fields become editable, and the send button becomes usable,
				 // only while this box is ticked. Clearing the box locks both again.
				 SendZeroSpanCalSelected=SendZeroSpanValueCheckBox.isSelected();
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
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(24, 540, 177, 58);
			// This button starts disabled and is only enabled by the zero/span check box.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {   
				
				// The request is only flagged here. The values are read from the zero and span
				// fields when the scheduled task sends the command.
				public void actionPerformed(ActionEvent e) {
					
					if (serialPortHandler !=null)
					{
						SendHBDXZeroAndSpanCalibrationValues=true;
						StopGetConfigurationsTimer();
			            StopNoReplyTimer();	
						timer5.cancel();
						timer6.cancel();
			            TimerToDo( 800, 5);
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
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(436, 448, 75, 58);
			// This field and the known-level button start hidden, so they cannot be used until
			// something else makes them visible.
			MaxCalPercentTextField.setVisible(false);
			// Every kind of text change, including deletions, triggers ValidateVariable. A field
			// emptied by the user therefore is validated too.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
				}
			});
		}
		return MaxCalPercentTextField;
	}
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(245, 541, 177, 58);
			MaxCalPercentbutton.setVisible(false);
			MaxCalPercentbutton.addActionListener(new ActionListener() {   
				
				public void actionPerformed(ActionEvent e) {
					if (serialPortHandler !=null)
					{
						SendMaxCalPercent=true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();	
						timer5.cancel();
						timer6.cancel();
						TimerToDo( 800, 5);					
					}							
					else
					{
					 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}   
			    }
			});
			
		}
		return MaxCalPercentbutton;
	}
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// The placeholder "--" is shown until a measurement is written. The field is
			// read-only, so it is only used as a display.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 200, 81);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
		
		}
		return textFieldActualMeas;
	}
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 200, 81);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
		
		}
		return textFieldZeroCal;
	}
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(281, 124, 200, 81);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);					
	
		}
		return textFieldSPANCal;
	}
		
}
