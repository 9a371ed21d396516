package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBMS_LED extends HBToolBase{
	
	private JLabel TextZeroCalibration = null;
	
	int Level_or_PH_Mode;
	boolean SettingFileLoaded;
	boolean ShowConfigurationSelected;
	boolean AtxMegaBootloadingSelected;
	
	private JLabel ValveClosingFilterlabel = null;
    private JTextField ValveFilterClosetextEditField = null;
    private JCheckBox ValveFilterCloseCheckBox = null;
    
    boolean ControlLevelModeSelected;
    boolean ValveFilterCloseSelected;
    boolean MinimumValveOpeningSelected;
    boolean MaximumValveOpeningSelected;
    private JLabel label_1 = null;
	
	private java.awt.Color color;
	private java.awt.Color DefaultColor;
	
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer8;
	Timer timer9;
	Timer timer10;
	
	boolean SendMaxCalPercent;
	boolean SendMinCalPercent;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int gDefaultMissingResponse_c;
	int missingResponse;
	
	private StyledDocument BootloadDoc;
	private JLabel CalMaxLabel;

	int NotForThisSensorCounter;
	private JProgressBar progressBarControlMode;
	private int FLASH_PAGE_SIZE;
	private JCheckBox jControlLevelModeCheckbox;
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JButton StartZeroCal;
	
	private JCheckBox checkBoxProcapRF03Boot;
	private JLabel ProcapRF04DeviceDetectet;
	private JCheckBox checkBoxProcapRF04Boot;
	private JCheckBox checkBoxProcapRF05Boot;
	private JLabel MinimumValveOpeninglabel;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JLabel MaximumValveOpeninglabel;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	
	/**
	 * This method initializes this frame and centres it on the screen
	 */
	public void initialize() {
	     setSize(805, 721);
	     
	     setContentPane(getJContentPane());
	     setTitle("HBMD LED Display Tool");
	     setResizable(false);
	     
	    // Centres the frame using the size set above. For example, a 1920x1080 screen gives
	    // x=(1920-805)/2=557 and y=(1080-721)/2=179.
	    Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
	    
		int w=this.getSize().width;
		int h=this.getSize().height;
		
		int x=(dim.width-w)/2;
		int y=(dim.height-h)/2;
		
		this.setLocation(x,y);
		
		// Administrator-only controls start disabled.
		enableAdministratorRights(false);
		
		// The button's default background is saved here, after getJContentPane() has created the
		// button. Reading it earlier would hit a null field.
		DefaultColor = this.btnShowCurrentConf.getBackground();
		
	}
	
	class Timer0ToDoTask extends TimerTask {
	     public void run() {
	        
	    	 // Each task first cancels its own Timer. A java.util.Timer that has been cancelled
	    	 // accepts no more tasks, so the next scheduling must create a new Timer.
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
	    	 
	    	 // Post-decrement: the test uses the value before the decrement. With
	    	 // gDefaultMissingResponse_c at 3, two silent ticks leave missingResponse at 2 and
	    	 // then 1, and the third tick (value 1) resets it and reports the hardware as new.
	    	 if( missingResponse-- <= 1 ){ 
	    		 missingResponse = gDefaultMissingResponse_c; 
	    		 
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
	 * Unlike the other tasks, this one never cancels a timer, so repeated scheduling stays
	 * possible on whatever Timer runs it.
	 */
	class Timer7ToDoTask extends TimerTask {
	     public void run() {
	     
	    	 resetUartStateMachine();
	     }
	}
	
	class Timer8ToDoTask extends TimerTask {
	     public void run() {
	        
	    	 timer8.cancel();
	    	 
	    	 SendStartBootload();
	     }
	}
	
	class Timer9ToDoTask extends TimerTask {
	     public void run() {
	        
	    	 timer9.cancel();

	    	 SendTheBootloadMessage();
	     }
	}
		
	class Timer10ToDoTask extends TimerTask {
	     public void run() {
	        
	    	 timer10.cancel();
	    	 
	    	 // Retries are bounded twice. At most 5 keep-alive resends, and no more once the
	    	 // sequence-number fail count reaches 10. Either limit ends the bootload with the
	    	 // failure text and BootloadFail().
	    	 if( sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10 ){
	    		 
	    		 sequenceNumberKeepAliveCounter++;
	    		 SendTheBootMessage();
	    	 }
	    	 else{
	    		 try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
	    		 BootloadFail();
	    	 }
	     }
	}
	
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The darker green shows the request is pending. Clearing SettingFileLoaded
					// means the next configuration shown comes from the sensor, not from a file.
					btnShowCurrentConf.setBackground(Color.GREEN.darker());
					
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}

	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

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
	 * This method initializes SendAllDataCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			// Only the last setBounds call takes effect.
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602,20,20));
			SendAllDataCheckBox.setBounds(new Rectangle(588, 549, 20, 20));
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Selecting "all data" sets the control-level, minimum and maximum valve
					// checkboxes together. Each flag is copied from its checkbox, because
					// setSelected does not fire the checkboxes' own action listeners.
					if(SendAllDataCheckBox.isSelected()){
		        		jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						MinimumValveOpening.setSelected(true);
						MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
						MaximumValveOpening.setSelected(true);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
		        		
		        	}
		        	else{
		        		jControlLevelModeCheckbox.setSelected(false);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						MinimumValveOpening.setSelected(false);
						MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
						MaximumValveOpening.setSelected(false);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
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
			label_6.setBounds(new Rectangle(616, 553, 88, 15));
		}
		return label_6;
	}

	/**
	 * This method initializes MaxCalPercentbutton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate high pH level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(new Rectangle(230, 419, 177, 43));
			MaxCalPercentbutton.setVisible(false);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Calibration needs an open serial port. Without one, only an alert is shown.
					if (serialPortHandler != null) {
						SendMaxCalPercent = true;
						// Pending get-configuration and no-reply timers are stopped, and the
						// set-configuration and reset timers are cancelled, so that only this
						// request is sent. timer5 and timer6 must already exist here, otherwise
						// cancel() throws NullPointerException.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// Schedules task 5 (SendSetConfiguration) after 800 ms. The
						// SendMaxCalPercent flag set above is what makes it a calibration request.
						TimerToDo(800, 5);

					} else
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return MaxCalPercentbutton;
	}

	/**
	 * This method initializes MaxCalPercentTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("10.0");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 24));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(java.awt.Color.white);
			MaxCalPercentTextField.setBounds(new Rectangle(230, 474, 60, 35));
			MaxCalPercentTextField.setVisible(false);
			// Every edit to the text is revalidated. Plain text documents fire insert and remove
			// events but not changedUpdate.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener(){

			public void changedUpdate(DocumentEvent arg0){
				//Plain Text components don't fire these events
				ValidateVariable();
		  		}

			public void removeUpdate(DocumentEvent arg0){
				ValidateVariable();
		  		}

			public void insertUpdate(DocumentEvent arg0){
				ValidateVariable();
		  }

		}); 
		}
		return MaxCalPercentTextField;
	}

	/**
	 * This method initializes ValveClosingFilterlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getValveClosingFilterlabel() {
		if (ValveClosingFilterlabel == null) {
			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 228, 165, 15));
		}
		return ValveClosingFilterlabel;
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
			ValveFilterClosetextEditField.setBounds(new Rectangle(24, 249, 60, 25));
			ValveFilterClosetextEditField.setToolTipText("<html> Normal valve closing speed for the control system. High  <br> figures makes the system fast and small numbers  <br>makes it slower. 5 is relatively fast </html>");
			
			// Editing the value marks it to be sent and detaches the settings from any loaded
			// file. The file-name label goes back to the dashes placeholder.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent arg0) {
					// Plain Text components don't fire these events
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent arg0) {
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent arg0) {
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
			ValveFilterCloseCheckBox.setBounds(new Rectangle(134, 249, 20, 20));
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}
	
	/**
	 * Only a second or later call closes the window. The first call just counts. Closing stops the
	 * configuration and no-reply timers, then timer 1 posts WINDOW_CLOSING 150 ms later.
	 */
	private void closeFrame(){
		if( NotForThisSensorCounter >= 1 ){
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			
			TimerToDo(150, 1);
		}
		
		NotForThisSensorCounter++;
	}
	
	private void SendWindowsCloseEvent(){
		// The close is dispatched as a WINDOW_CLOSING event, not by calling dispose(), so the
		// frame's registered window listeners still run.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	private void ShowAllParameters() {
		MaxCalPercentbutton.setVisible(true);
		MaxCalPercentTextField.setVisible(true);
		CalMaxLabel.setVisible(true);
		MaximumValveOpeninglabel.setVisible(true);
		MaximumValveOpeningtextField.setVisible(true);
		MaximumValveOpening.setVisible(true);
		MinimumValveOpeninglabel.setVisible(true);
		MinimumValveOpeningtextField.setVisible(true);
		MinimumValveOpening.setVisible(true);
	}

	private JProgressBar getProgressBarControlMode() {
		if (progressBarControlMode == null) {
			// The range is 0 to 100 with an initial value of 0. It is then set to 50.
			progressBarControlMode = new JProgressBar(0,0,100);
			progressBarControlMode.setValue(50);
			progressBarControlMode.setStringPainted(true);
			progressBarControlMode.setForeground(Color.GREEN);
			progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
			progressBarControlMode.setBounds(new Rectangle(25, 302, 501, 35));
		}
		return progressBarControlMode;
	}

	/**
	 * The units label follows the mode: 1 means pH, and any other value means level in percent.
	 */
	private void UpdateControlProgressProcentBar(int OpeningProcentDegree) {
		
		if (Level_or_PH_Mode == 1) {
			label_1.setText("pH");
			TextZeroCalibration.setText("pH value:");
		} else {
			label_1.setText("%");
			TextZeroCalibration.setText("Level measurement:");
		}
		
		// Negative readings show as 0. Values above 100 are clamped to the maximum by JProgressBar
		// itself.
		if(OpeningProcentDegree < 0){
			OpeningProcentDegree = 0;
		}

		// Callers must have created progressBarControlMode, label_1 and TextZeroCalibration first,
		// or this throws NullPointerException.
		progressBarControlMode.setValue(OpeningProcentDegree);
	}

	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Calibration low pH level");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(new Rectangle(27, 419, 177, 43));
			StartZeroCal.setVisible(false);
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if( serialPortHandler != null ){
						SendMinCalPercent = true;	
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// The same path as the high calibration, but flagged with
						// SendMinCalPercent.
						TimerToDo(800,5);
						
					}else JOptionPane.showMessageDialog(null,"Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return StartZeroCal;
	}
	/**
	 * This method initializes checkBoxProcapRF03Boot	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxProcapRF03Boot() {
		if (checkBoxProcapRF03Boot == null) {
			checkBoxProcapRF03Boot = new JCheckBox();
			checkBoxProcapRF03Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF03Boot.setBounds(new Rectangle(220, 53, 20, 20));
			checkBoxProcapRF03Boot.addActionListener(new java.awt.event.ActionListener() {
				// The RF03, RF04 and RF05 boot checkboxes act as one exclusive group, because
				// clicking one clears the other two.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					checkBoxProcapRF04Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);
					
		        	// RF03 always ends with AtxMegaBootloadingSelected false and a 128-byte flash
		        	// page. Unticking the box leaves the previous page size unchanged.
		        	if( checkBoxProcapRF03Boot.isSelected()){
		        		AtxMegaBootloadingSelected = false;
		        		
		        		if( AtxMegaBootloadingSelected ){
		        			FLASH_PAGE_SIZE = 256;
		        		}
		        		else{
		        			FLASH_PAGE_SIZE = 128;
		        		}
		        		
		        	}
				}
			});
		}
		return checkBoxProcapRF03Boot;
	}

	/**
	 * This method initializes ProcapRF04DeviceDetectet	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getProcapRF04DeviceDetectet() {
		if (ProcapRF04DeviceDetectet == null) {
			ProcapRF04DeviceDetectet = new JLabel();
			ProcapRF04DeviceDetectet.setText("Sensor is based on Procap RF04");
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(249, 77, 202, 16));
		}
		return ProcapRF04DeviceDetectet;
	}

	/**
	 * This method initializes checkBoxProcapRF04Boot	
	 * 	
	 * @return javax.swing.JCheckBox	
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
					
		        	// RF04 always ends with AtxMegaBootloadingSelected true and a 256-byte flash
		        	// page.
		        	if( checkBoxProcapRF04Boot.isSelected()){
		        		AtxMegaBootloadingSelected = true;
		        		
		        		if( AtxMegaBootloadingSelected ){
		        			FLASH_PAGE_SIZE = 256;
		        		}
		        		else{
		        			FLASH_PAGE_SIZE = 128;
		        		}
		        	}
				}
			});
		}
		return checkBoxProcapRF04Boot;
	}

}
