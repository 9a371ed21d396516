package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DISC_ProcapRF05_2Wire extends HBToolBase {
	
	boolean SettingFileLoaded, ShowConfigurationSelected, FilterFunctionConstSelected, SelectedOutputRange, CalibrationFunctionSelected, ControlOutputSelected, OutputRangeSelected;
	boolean COMNegValueSeleceted, COMPosValueSeleceted;;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JCheckBox jCalibrationFunctionCheckBox;
	
	private Color color, DefaultColor;
	Timer timer0, timer1, timer2, timer3, timer4, timer5, timer6;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JCheckBox jControlOutputCheckbox;
	boolean SendHBDXZeroAndSpanCalibrationValues, SendZeroSpanCalSelected;
	
	/**
	 * Refill value for missingResponse after the sensor is treated as gone.
	 */
	int gDefaultMissingResponse_c;	// Missed replies allowed before the sensor is treated as gone
	int missingResponse;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
		
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	
	public void initialize() {		
		// Setting window sizes
		setSize(805, 721);
		setContentPane(getJContentPane());
		setTitle("HB 2-Wire Tool - Level transmitter");
		setResizable(false);
		setIconImage(Graphics.Icon);		
		// Placing window in the middle of screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		// Halves the spare screen space on each side; with a 1920 wide screen, x = (1920-805)/2 =
		// 557.
		int x = (dim.width-w)/2;
		int y = (dim.height-h)/2;
		this.setLocation(x, y);
		
		// Begin and Initilisations
		enableAdministratorRights(false);
		
		// Read after getJContentPane has built the button, so that btnShowCurrentConf is not null
		// here.
		DefaultColor = btnShowCurrentConf.getBackground();		
	}
		
	class Timer0ToDoTask extends TimerTask {
		public void run() {
			// Each task cancels its own Timer before acting, so the job runs once; a cancelled
			// Timer takes no new tasks, so the field must be given a new Timer before it is
			// scheduled again.
			timer0.cancel();			
			SendTheMessage();			
		}
	}

	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}
	
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel();
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel();
					
			// Post-decrement compares the old value: with missingResponse at 3, the ticks see 3,
			// 2, 1, so the third missed reply triggers the reset and the counter is refilled to
			// gDefaultMissingResponse_c before the next round.
			if (missingResponse-- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				// Reached only after the allowed number of missed replies; the counter is refilled
				// first so a later silence gets the full count again.
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
			
		}	
	}
	
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}
	}
	
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel();
			SendResetToDefault();
		}
	}
	
	/**
	 * Unlike the other tasks this one cancels nothing, so it can stay scheduled and reset the UART
	 * state machine on every run.
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			resetUartStateMachine();
		}
	}
	
	/**
	 * This method initializes show configuration button	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {					
					// Green marks that a read of the sensor settings is requested; initialize
					// stores the default colour so it can be restored later.
					btnShowCurrentConf.setBackground(color.GREEN.darker());						
					ShowConfigurationSelected = true;
					// Showing the sensor settings replaces any loaded setting file as the source
					// of the shown values.
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}
	
	/**
	 * This method initializes Texgt for configuration for loaded setting file	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	/**
	 * This method initializes configuration settings file name	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));		
		}
		return SettingFileName;
	}
	
	/**
	 * This method initializes OuputRange	
	 * 	
	 * @return javax.swing.JComboBox<String>	
	 */
	private JComboBox<String> getOutputRangeComboBox() {
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<String>();
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");
			OutputRangeComboBox.setVisible(false);
			OutputRangeComboBox.setBounds(new Rectangle(371, 452, 106, 25));
			OutputRangeComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = OutputRangeComboBox.getSelectedIndex();					
					// getSelectedIndex is -1 when nothing is selected; the event is then ignored.
					if (IsItemSelected >= 0)
					{
						String calFunc = OutputRangeComboBox.getItemAt (OutputRangeComboBox.getSelectedIndex()).toString(); 
						// false means 4-20mA and true means 0-20mA; any other text leaves
						// SelectedOutputRange unchanged.
						if (calFunc.compareTo("4-20mA") == 0) { SelectedOutputRange = false; }
						else if (calFunc.compareTo("0-20mA") == 0) { SelectedOutputRange = true; }
						
						// Picking a range also marks the output range for sending, and clears the
						// loaded-file state since the settings no longer match that file.
						OutputRangeCheckBox.setSelected(true);
						OutputRangeSelected = OutputRangeCheckBox.isSelected();
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}					
				}				
			});
		}
		return OutputRangeComboBox;
	}

	/**
	 * This method initializes Select OutputRange	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getOutputRangeCheckBox() {
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			OutputRangeCheckBox.setBounds(new Rectangle(481, 454, 20, 20));
			OutputRangeCheckBox.setVisible(false);
			OutputRangeCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OutputRangeSelected = OutputRangeCheckBox.isSelected();					
				}				
			});
		}
		return OutputRangeCheckBox;
	}

	/**
	 * This method initializes label_8	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			// This second setBounds replaces the first, so only these bounds take effect.
			label_8.setBounds(20, 263, 66, 15);
		}
		return label_8;
	}

	/**
	 * This method initializes label_9	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(517, 263, 75, 15);
		}
		return label_9;
	}

	/**
	 * This method initializes Select ALL function	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (SendAllDataCheckBox.isSelected())
					{
						// Each box is set first and its flag then read back from it, so flag and
						// box stay equal.
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
											
							jCalibrationFunctionCheckBox.setSelected(true);
							CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
							
							jControlOutputCheckbox.setSelected(true);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
							
							// The COM and output range boxes follow the select-all box only with
							// administrator rights; otherwise they keep their own state.
							if (administratorRights)
							{
								jCOMPosValueCheckbox.setSelected(true);
								COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
								
								jCOMNegValueCheckbox.setSelected(true);
								COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
																	
								OutputRangeCheckBox.setSelected(true);
								OutputRangeSelected = OutputRangeCheckBox.isSelected();
							}
					}
					else
					{
						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
							
							jCalibrationFunctionCheckBox.setSelected(false);
							CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
							
							jControlOutputCheckbox.setSelected(false);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
							
							if (administratorRights)
							{
								jCOMPosValueCheckbox.setSelected(false);
								COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
								
								jCOMNegValueCheckbox.setSelected(false);
								COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
								
								OutputRangeCheckBox.setSelected(false);
								OutputRangeSelected = OutputRangeCheckBox.isSelected();
							}
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	/**
	 * This method initializes label_6	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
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
			SendZeroAndSpanCalValues.setBounds(20, 401, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// Without an open serial port handler there is nothing to send on, so the user
					// is asked to pick a COM port instead.
					if ((serialPortHandler != null))
					{
						SendHBDXZeroAndSpanCalibrationValues = true;						
						
						// All pending polls and sends are stopped before the zero/span send is
						// queued, so no configuration request or reset goes out on the port ahead
						// of it.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						// Timer.cancel does nothing on a timer already cancelled, so these calls
						// are harmless when timer5 or timer6 has already fired.
						timer5.cancel();
						timer6.cancel();
						
						// The send is delayed 800 ms through the task numbered 5, which runs
						// SendSetConfiguration with SendHBDXZeroAndSpanCalibrationValues set just
						// above.
						TimerToDo(800, 5);
					}
					else
					{	JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);	}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes Enable Zero and Span 
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 423, 212, 15);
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
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 404, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					
					// The zero and span fields and their send button are usable only while this
					// box is ticked; at start the button is disabled.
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
	
}
