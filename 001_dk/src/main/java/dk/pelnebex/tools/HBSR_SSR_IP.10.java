package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBSR_SSR_IP extends HBToolBase {
	private JLabel AlarmHysterese;
	boolean FilterFunctionConstSelected;
	boolean HeaterSetPointSelected;
	boolean SelectedCalibrationFunction;
	boolean CalibrationFunctionSelected;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedCalibrateSetPoint;
	boolean CalibrationRequestIsSent;
	boolean CalibrateSetPointSelected;
	boolean AlarmHystereseSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	private JCheckBox jAlarmHystereseCheckBox;
	private Color color;
	Timer timer5;
	Timer timer6;
	private JCheckBox jFilterFunctionConstantCheckBox;
	boolean AdministratorRights;
	private JLabel TextTriggerSetPoint;
	private JLabel TextActualMeasurement;
	private JTextField textFieldTriggerSetPoint;
	private JLabel CalibrationFunctionText;
	boolean SendZeroCalibration;
	boolean SendSPANCalibration;
	JLabel SettriggerpointTxt;
	boolean SetTriggerSetPointSelected;
	private JCheckBox jSettingHighLowAlarmCheckBox;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox jHeaterSetPointCheckbox;
	private JButton CalibrateButton;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;
	private JComboBox<String> CalibrationComboBox;
	private JCheckBox CalibrationCheckBox;
	private JButton SetZeroCal;
	private JTextField SetTriggerPointValue;
	private JCheckBox SetTriggerPointCheckBox;
	private JButton TempCalButton;
	private JLabel lblSetSPANCalibration;
	private JButton SetSPANCal;
	
	/**
	 * Lazily builds the button that starts sending the selected settings. It only acts once a
	 * serial port handler exists; otherwise it shows an alert.
	 */
	private JButton getCalibrateButton() {
		if (CalibrateButton == null) {
			CalibrateButton = new JButton();
			CalibrateButton.setFont(new Font("Dialog", Font.BOLD, 18));
			CalibrateButton.setText("Calibrate sensor");
			CalibrateButton.setBounds(new Rectangle(25, 30, 155, 25));
			// The second setBounds call replaces the first, so these coordinates decide the
			// layout.
			CalibrateButton.setBounds(225, 236, 185, 52);
			CalibrateButton.setForeground(Color.RED);
			CalibrateButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler != null)
					{
						SelectedCalibrateSetPoint=true;
						CalibrateSetPointSelected=true;
						if(SettingHighLowAlarmSelected==false &&
								AlarmHystereseSelected==false &&
								FilterFunctionConstSelected==false && 
								CalibrateSetPointSelected==false &&
								COMPosValueSeleceted==false &&
								COMNegValueSeleceted==false &&
								TempCalSeleceted==false &&
								HeaterSetPointSelected==false){
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else 
						{
						
							// Both polling timers stop first so their traffic cannot overlap the
							// send scheduled below.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							// A cancelled java.util.Timer cannot schedule further tasks, so timer5
							// and timer6 must be replaced with new instances before they can run
							// again.
							timer5.cancel();
							timer6.cancel();
							// The send runs as timer task 5 after 800 ms, not on the event thread.
							// CalibrationRequestIsSent is set right after it is scheduled, which
							// is well before that task runs.
							TimerToDo(800,5);
							CalibrationRequestIsSent=true;
							CalibrateButton.setText("Waiting for sensor to calibrate");
							CalibrateButton.setForeground(color.GREEN);
							
						}
						
						
					}
					
					else

					{

						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);

					}
				}});
		}
		return CalibrateButton;
	}
	
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(510, 584, 165, 15);
		}
		return SettingFileNameText;
	}

	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(510, 592, 165, 15));
			SettingFileName.setBounds(510, 604, 165, 15);
		}
		return SettingFileName;
	}
	
	 private JLabel getTextTriggerSetPoint() {
			if (TextTriggerSetPoint == null) {
				TextTriggerSetPoint = new JLabel();
				TextTriggerSetPoint.setText("Trigger set point in pF:");
				TextTriggerSetPoint.setBounds(new Rectangle(210, 311, 141, 15));
				

			}
			return TextTriggerSetPoint;
		}

		private JLabel getTextActualMeasurement() {
			if (TextActualMeasurement == null) {
				TextActualMeasurement = new JLabel();
				TextActualMeasurement.setText("Actual measurement in pF:");
				TextActualMeasurement.setBounds(new Rectangle(16, 311, 164, 15));
				

			}
			return TextActualMeasurement;
		}
		
		private JTextField getTextFieldTriggerSetPoint() {
			if (textFieldTriggerSetPoint == null) {
				textFieldTriggerSetPoint = new JTextField();
				textFieldTriggerSetPoint.setFont(new Font("Dialog", Font.PLAIN, 40));
				textFieldTriggerSetPoint.setText("--");
				textFieldTriggerSetPoint.setBounds(new Rectangle(20, 109, 60, 25));
				textFieldTriggerSetPoint.setBounds(210, 327, 133, 50);
				textFieldTriggerSetPoint.setEditable(false);
				textFieldTriggerSetPoint.setBackground(color.white);
				
			}
			return textFieldTriggerSetPoint;
		}
		/**
		 * Checkbox that selects or clears every setting at once.
		 */
		private JCheckBox getSendAllDataCheckBox() {
			if (SendAllDataCheckBox == null) {
				SendAllDataCheckBox = new JCheckBox();
				SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
				SendAllDataCheckBox.setBounds(510, 555, 20, 20);
				SendAllDataCheckBox
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent e) {
								// setSelected does not fire a JCheckBox ActionListener, so each
								// matching flag is copied by hand here. Otherwise the flags would
								// drift from the boxes.
								if (SendAllDataCheckBox.isSelected()) {
									jSettingHighLowAlarmCheckBox.setSelected(true);
									SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
									jAlarmHystereseCheckBox.setSelected(true);
									AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();	
									jFilterFunctionConstantCheckBox.setSelected(true);
									FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
									CalibrationCheckBox.setSelected(true);
									CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
									// The trigger point box is only touched while it is shown; a
									// hidden box keeps its previous state.
									if(SetTriggerPointCheckBox.isVisible()==true){
										SetTriggerPointCheckBox.setSelected(true);
										SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
										}
									// The COM offsets, temperature calibration and heater set
									// point are only changed with administrator rights.
									if(AdministratorRights==true){
										jCOMPosValueCheckbox.setSelected(true);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
										jCOMNegValueCheckbox.setSelected(true);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
										// Temperature calibration has no checkbox of its own, so
										// only its flag is set.
										TempCalSeleceted=true;
										jHeaterSetPointCheckbox.setSelected(true);
										HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
									}
									}
								else
								{
									jSettingHighLowAlarmCheckBox.setSelected(false);
									SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
									jAlarmHystereseCheckBox.setSelected(false);
									AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();	
									jFilterFunctionConstantCheckBox.setSelected(false);
									FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
									CalibrationCheckBox.setSelected(false);
									CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
									
									if(SetTriggerPointCheckBox.isVisible()==true){
										SetTriggerPointCheckBox.setSelected(false);
										SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
										}
									if(AdministratorRights==true){
										jCOMPosValueCheckbox.setSelected(false);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
										jCOMNegValueCheckbox.setSelected(false);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
										TempCalSeleceted=false;
										jHeaterSetPointCheckbox.setSelected(false);
										HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
									}
								}
							}
						});
			}
			return SendAllDataCheckBox;
		}
		private JLabel getLabel() {
			if (label == null) {
				label = new JLabel();
				label.setText("Select all data");
				label.setBounds(new Rectangle(587, 479, 142, 15));
				label.setBounds(538, 559, 88, 15);
			}
			return label;
		}
		private JComboBox<String> getCalibrationComboBox() {
			if (CalibrationComboBox == null) {
				CalibrationComboBox = new JComboBox<String>();
				CalibrationComboBox.setBounds(new Rectangle(225, 238, 60, 25));
				CalibrationComboBox.setBounds(225, 204, 60, 25);
				CalibrationComboBox.addItem("OFF");
				CalibrationComboBox.addItem("ON");
				// ON is chosen before the listener is attached, so this initial choice fires no
				// event. It leaves SelectedCalibrationFunction untouched.
				CalibrationComboBox.setSelectedIndex(1);
				CalibrationComboBox.setVisible(false);
				
				CalibrationComboBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						int IsItemSelected = CalibrationComboBox.getSelectedIndex();
						// The index is -1 when nothing is selected; the listener then does
						// nothing.
						if(IsItemSelected >= 0)
						{
							String calFunc = CalibrationComboBox.getItemAt(CalibrationComboBox.getSelectedIndex()).toString();
							// Any other item text leaves SelectedCalibrationFunction unchanged.
							if (calFunc.compareTo("ON")==0) SelectedCalibrationFunction = true;
							else if (calFunc.compareTo("OFF")==0) SelectedCalibrationFunction = false;
							// A new choice marks the calibration setting for sending. It also
							// clears the loaded file name, since the values now differ from that
							// file.
							CalibrationCheckBox.setSelected(true);
							CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					}
				});
			}
			return CalibrationComboBox;
		}
		private JCheckBox getCalibrationCheckBox() {
			if (CalibrationCheckBox == null) {
				CalibrationCheckBox = new JCheckBox();
				CalibrationCheckBox.setBounds(new Rectangle(335, 240, 20, 20));
				CalibrationCheckBox.setBounds(335, 204, 20, 20);
				CalibrationCheckBox.setVisible(false);
				CalibrationCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
					}
				});
			}
			return CalibrationCheckBox;
		}
		/**
		 * Stops both polling timers before the close, so no request is started while the window
		 * goes away.
		 */
		private void closeFrame()
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// the close itself is deferred to a timer task
			TimerToDo(150, 1);
		}
		/**
		 * Dispatches WINDOW_CLOSING so window listeners run as if the user had clicked close.
		 * Whether the frame is disposed depends on its close operation.
		 */
		private void SendWindowsCloseEvent()
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		/**
		 * Lazily builds the hidden zero calibration button. It uses the same stop, cancel and
		 * delayed task 5 sequence as the calibrate button, with SendZeroCalibration set first.
		 */
		private JButton getSetZeroCal() {
			if (SetZeroCal == null) {
				SetZeroCal = new JButton();
				SetZeroCal.setForeground(Color.DARK_GRAY);
				SetZeroCal.setFont(new Font("Dialog", Font.BOLD, 12));
				SetZeroCal.setVisible(false);
				SetZeroCal.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						if (serialPortHandler != null)
						{
						
						
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							// The flag is set before scheduling so task 5 sees it when it runs 800
							// ms later.
							SendZeroCalibration = true;
							TimerToDo(800,5);
													
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}});
				SetZeroCal.setText("Set zero cal.");
				SetZeroCal.setBounds(new Rectangle(587, 499, 155, 28));
				SetZeroCal.setBounds(157, 591, 107, 28);
			}
			return SetZeroCal;
		}
		
		/**
		 * The default text is set before the listener is attached, so "50" does not mark the
		 * trigger point as edited.
		 */
		private JTextField getSetTriggerPointValue() {
			if (SetTriggerPointValue == null) {
				SetTriggerPointValue = new JTextField();
				SetTriggerPointValue.setText("50");
				SetTriggerPointValue.setBounds(new Rectangle(25, 407, 60, 25));
				SetTriggerPointValue.setBounds(25, 256, 60, 25);
				SetTriggerPointValue.setVisible(false);
				// All three document callbacks do the same work. Typing validates the value, marks
				// the trigger point for sending and clears the loaded file name. Programmatic
				// setText also fires them, usually as a remove followed by an insert.
				SetTriggerPointValue.getDocument().addDocumentListener(new DocumentListener() { 

					@Override
					public void changedUpdate(DocumentEvent arg0) {

						ValidateVariable();
						// setSelected fires no ActionListener here, so the flag is updated
						// directly.
						SetTriggerPointCheckBox.setSelected(true);
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
					}
					@Override
					public void removeUpdate(DocumentEvent arg0) {

						ValidateVariable();
						SetTriggerPointCheckBox.setSelected(true);
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						 
					}
					@Override
					public void insertUpdate(DocumentEvent arg0) {

						ValidateVariable();
						SetTriggerPointCheckBox.setSelected(true);
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
					}

				 });

			}
			return SetTriggerPointValue;
		}
		
		
		private JCheckBox getSetTriggerPointCheckBox() {
			if (SetTriggerPointCheckBox == null) {
				SetTriggerPointCheckBox = new JCheckBox();
				SetTriggerPointCheckBox.setBounds(new Rectangle(135, 409, 20, 20));
				SetTriggerPointCheckBox.setBounds(135, 258, 20, 20);
				SetTriggerPointCheckBox.setVisible(false);
				
				SetTriggerPointCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
					}
				});
			}
			return SetTriggerPointCheckBox;
		}
		/**
		 * Lazily builds the temperature calibration button. Unlike the other send buttons, it does
		 * not check for a serial port handler before scheduling task 5.
		 */
		private JButton getTempCalButton() {
			if (TempCalButton == null) 
			{
				TempCalButton = new JButton();
				TempCalButton.setText("Set temp. cal.");
				TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
				TempCalButton.setBounds(25, 591, 107, 28);
				TempCalButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) 
					{
						// The flag is set before the timers are stopped, so task 5 finds it set
						// when it runs.
						TempCalSeleceted=true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
						
					}});
			}
			return TempCalButton;
		}
		
		/**
		 * Switches the window to the full parameter view: it hides the calibrate button and shows
		 * the trigger point and calibration controls. Every field used here must already have been
		 * built by its getter.
		 */
		private void ShowAllParameters()
		{
			CalibrateButton.setVisible(false);
			
			SettriggerpointTxt.setVisible(true);
			SetTriggerPointCheckBox.setVisible(true);
			SetTriggerPointValue.setVisible(true);
			
			CalibrationFunctionText.setVisible(true);
			CalibrationComboBox.setVisible(true);
			CalibrationCheckBox.setVisible(true);
			
			// The hysteresis label text changes with the view, so it is relabelled here.
			AlarmHysterese.setText("Set Point Hysteresis in %:");
		}
		private JLabel getLblSetSPANCalibration() {
			if (lblSetSPANCalibration == null) {
				lblSetSPANCalibration = new JLabel();
				lblSetSPANCalibration.setVisible(false);
				lblSetSPANCalibration.setText("Set SPAN calibration:");
				lblSetSPANCalibration.setBounds(new Rectangle(25, 571, 122, 15));
				lblSetSPANCalibration.setBounds(284, 571, 122, 15);
			}
			return lblSetSPANCalibration;
		}
		/**
		 * Lazily builds the SPAN calibration button. It follows the same sequence as zero
		 * calibration, with SendSPANCalibration set before task 5 is scheduled.
		 */
		private JButton getSetSPANCal() {
			if (SetSPANCal == null) {
				SetSPANCal = new JButton();
				SetSPANCal.setText("Set SPAN cal.");
				SetSPANCal.setBounds(new Rectangle(257, 40, 192, 23));
				SetSPANCal.setBounds(282, 591, 113, 28);
				SetSPANCal.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						if (serialPortHandler != null)
						{
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							SendSPANCalibration=true;
							TimerToDo(800,5);
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				});
			}
			return SetSPANCal;
		}
}
