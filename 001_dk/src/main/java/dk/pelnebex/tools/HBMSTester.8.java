package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class HBMSTester extends HBToolBase {
	private JTextField jTextPanePband;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JCheckBox jSetpointCheckBox;
	boolean PbandSelected;
	boolean MaxValveFilterSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean SelectedCalFunction;
	boolean CalFunctionSelected;
	boolean LP_HP_modeSelected;
	boolean SelectedLP_HP_mode;
	private JCheckBox jFilterTimeConstCheckBox;
	private JCheckBox jPbandCheckBox;
	private JComboBox<String> jComboBoxCalFunction;
	private JComboBox<String> jComboBoxLP_HP_mode;
	private JCheckBox jCalFunctionCheckBox;
	private JCheckBox jLP_HP_modeCheckBox;
	private JTextPane jTextPane;
	private JPanel jPanelText;
	private JCheckBox jMaxValveOpening;
	private JTextField jTextPaneMaxValveOpen;
	private JLabel GetVersionNumber;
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
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	boolean SetPointSelected;
	int NotForThisSensorCounter;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;

	// Shows an error dialog on the event dispatch thread
	private void ShowMessage(String message)
	{
		// Queued on the event dispatch thread so callers on timer or serial threads can use it.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Message type 0 is JOptionPane.ERROR_MESSAGE.
				JOptionPane.showMessageDialog(null, message, "alert", 0);
			}
		});
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		
		// A positive answer clears NotForThisSensorCounter; a negative one resets the version
		// label and hides the settings button.
		if (NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			
			NotForThisSensorCounter = 0;
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			// When automatic update is off, a configuration display is never requested; otherwise
			// it is requested only if no setting file is loaded.
			if (WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;
			else
			{
				if (!SettingFileLoaded)
				{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}		
	}
	

	private void StartAllTimers()
	{
		// All eleven timers start with the same 10000 ms delay.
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
		// Every timer field must have been assigned by TimerToDo before this runs, or cancel
		// throws NullPointerException.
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
	
	@Override
	protected void StopGetConfigurationsTimer()
	{	
		// Only timers 2 and 3 are cancelled; the others keep running.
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
		if (this.serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Sends exactly Configpayloadlength + 6 bytes, so serialGetConfMsg must hold at
				// least that many entries or the loop throws ArrayIndexOutOfBoundsException, which
				// this catch does not handle.
				for (int count = 0; count < (Configpayloadlength + 6); count++)
					outStream.write(serialGetConfMsg[count]);

				
				// The no-reply timer is armed only after every byte was written without an
				// IOException; a failed write skips it.
				StartNoReplyTimer();
				// A single successful write clears the failure streak, so only consecutive
				// failures count toward gOutputStreamFailNumber.
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;

				// Reset connection if maximum failcount is reach
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			
			// The configuration timer is re-armed whether or not the write succeeded, so the
			// request keeps being retried every 500 ms.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage()
	{
		if (this.serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Writes payloadlength + 6 bytes from serialMsg; the array must be at least that
				// long.
				for (int count = 0; count < (payloadlength + 6); count++)
					outStream.write(serialMsg[count]);

				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;

				// Reset connection if maximum failcount is reach
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			// After a successful or failed send, a configuration read-back is scheduled unless
			// automatic update is off or a setting file was loaded, in which case the flag is left
			// unchanged.
			if (WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;		
			else
			{
				if (!SettingFileLoaded)
				{
					ShowConfigurationSelected = true;
					// countDownForSync is set to 2 here and in ThisIsNewHWWeAreTalkingTo whenever
					// a read-back is requested.
					countDownForSync = 2;
				}
			}
			// Uses a 1500 ms delay on timer 2, longer than the 500 ms used by
			// StartConfigurationTimer.
			TimerToDo(1500, 2); 
		}
	}

	/**
	 * Same write and failure handling as SendTheMessage, but schedules no configuration read-back
	 * and no timer.
	 */
	private void SendTheBootloadMessage()
	{
		if (this.serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < (payloadlength + 6); count++)
					outStream.write(serialMsg[count]);

				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;

				// Reset connection if maximum failcount is reach
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	/**
	 * This method initializes jTextPanePband	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPanePband() {
		if (jTextPanePband == null) {
			jTextPanePband = new JTextField();
			jTextPanePband.setBounds(new Rectangle(25, 253, 60, 25));
			jTextPanePband.setText("30");
			// Any edit, including programmatic setText after the listener is added, marks the
			// P-band value for sending and discards the loaded setting file name.
			jTextPanePband.getDocument().addDocumentListener(new DocumentListener() { 
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// The check box is set before PbandSelected is read from it, so the flag
					// always ends true here.
					jPbandCheckBox.setSelected(true);
					PbandSelected = jPbandCheckBox.isSelected();	
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jPbandCheckBox.setSelected(true);
					PbandSelected = jPbandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) { 
					ValidateVariable();
					jPbandCheckBox.setSelected(true);
					PbandSelected = jPbandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});			
		}
		return jTextPanePband;
	}

	/**
	 * This method initializes jTextPaneChangeFilterTimeConst	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
			// Same edit rule as the P-band field: any change selects the check box and clears the
			// loaded setting file.
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() { 
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) { 
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});				
		}
		return jTextPaneChangeFilterTimeConst;
	}

	/**
	 * This method initializes jSetpointCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJSetpointCheckBox() {
		if (jSetpointCheckBox == null) {
			jSetpointCheckBox = new JCheckBox();
			jSetpointCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jSetpointCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					SetPointSelected = jSetpointCheckBox.isSelected();
				}
			});
		}
		return jSetpointCheckBox;
	}

	/**
	 * This method initializes jFilterTimeConstCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(316, 152, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	/**
	 * This method initializes jPbandCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJOilSensorDelayCheckBox() {
		if (jPbandCheckBox == null) {
			jPbandCheckBox = new JCheckBox();
			jPbandCheckBox.setBounds(new Rectangle(135, 253, 20, 20));
			jPbandCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					PbandSelected = jPbandCheckBox.isSelected();
				}
			});
		}
		return jPbandCheckBox;
	}

	/**
	 * This method initializes jComboBoxCalFunction	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getJComboBoxCalFunction() {
		if (jComboBoxCalFunction == null) {
			jComboBoxCalFunction = new JComboBox<String>();
			jComboBoxCalFunction.setBounds(new Rectangle(190, 202, 60, 25));		 
			jComboBoxCalFunction.addItem("ON");
			jComboBoxCalFunction.addItem("OFF");	
			jComboBoxCalFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					String calFunc;
					int IsItemSelected = jComboBoxCalFunction.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected; that case is ignored.
					if (IsItemSelected >= 0)
					{           
						calFunc = jComboBoxCalFunction.getItemAt(jComboBoxCalFunction.getSelectedIndex()).toString();
						// Any item other than "ON" or "OFF" leaves SelectedCalFunction unchanged,
						// but the check box is still selected.
						if (calFunc.compareTo("OFF") == 0)
							SelectedCalFunction = false;
						else if (calFunc.compareTo("ON") == 0)
							SelectedCalFunction = true;
						jCalFunctionCheckBox.setSelected(true);
						CalFunctionSelected = jCalFunctionCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxCalFunction;
	}

	/**
	 * This method initializes jComboBoxLP_HP_mode	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getJComboBoxLP_HP_mode() {
		if (jComboBoxLP_HP_mode == null) {
			jComboBoxLP_HP_mode = new JComboBox<String>();
			jComboBoxLP_HP_mode.setBounds(new Rectangle(190, 253, 60, 25));
			jComboBoxLP_HP_mode.addItem("LP");
			jComboBoxLP_HP_mode.addItem("HP");
			jComboBoxLP_HP_mode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					String calFunc;
					int IsItemSelected = jComboBoxLP_HP_mode.getSelectedIndex();
					if (IsItemSelected >= 0)
					{           
						calFunc = jComboBoxLP_HP_mode.getItemAt(jComboBoxLP_HP_mode.getSelectedIndex()).toString();
						// "LP" maps to false and "HP" to true; other text leaves
						// SelectedLP_HP_mode unchanged.
						if (calFunc.compareTo("LP") == 0)
							SelectedLP_HP_mode = false;
						else if (calFunc.compareTo("HP") == 0)
							SelectedLP_HP_mode = true;
						jLP_HP_modeCheckBox.setSelected(true);
						LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxLP_HP_mode;
	}

	/**
	 * This method initializes jCalFunctionCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCalFunctionCheckBox() {
		if (jCalFunctionCheckBox == null) {
			jCalFunctionCheckBox = new JCheckBox();
			jCalFunctionCheckBox.setBounds(new Rectangle(316, 202, 20, 20));
			jCalFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					CalFunctionSelected = jCalFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalFunctionCheckBox;
	}

	/**
	 * This method initializes jLP_HP_modeCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJLP_HP_modeCheckBox() {
		if (jLP_HP_modeCheckBox == null) {
			jLP_HP_modeCheckBox = new JCheckBox();
			jLP_HP_modeCheckBox.setBounds(new Rectangle(316, 253, 20, 20));
			jLP_HP_modeCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
				}
			});
		}
		return jLP_HP_modeCheckBox;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane= new javax.swing.JTextPane ();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			
			// Access the document and styling
			StyledDocument doc = jTextPane.getStyledDocument();
			Style def = StyleContext.getDefaultStyleContext().
					getStyle(StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);
			// Create and add the style
			Style italic = doc.addStyle("italic", regular);
			StyleConstants.setItalic(italic, true);
			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);
			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);
			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);
			// The name "large" is reused three times; addStyle replaces the earlier named style in
			// the document, but each local variable still holds its own Style object.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);
			// HeadLine2 shares the "large" name and so replaces HeadLine1 under that name; the
			// inserted text uses the HeadLine1 variable directly.
			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);
			// Create and add the style
			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);
			
			// Generating some text

			try {
		        // The heading is inserted at offset 0 and the body at getLength(), so the body
		        // follows the heading.
		        doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
		        doc.insertString(doc.getLength(),
		        		"1) Configure sensor:\n" + 
						"     If 'Read configuration is successfully'\n" + 
						"     Select 'Show current configuration' to\n" +
						"     check current set values.\n" + 
						"     Change relevant parameters and\n" + 
						"     'Save to sensor' or 'Reset sensor'\n",								
		        	    regular);
		        
			} catch (BadLocationException e) {
				e.printStackTrace();
			}	     
		}
		return jTextPane;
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
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched = BorderFactory.createEtchedBorder();
	        Border titled = BorderFactory.createTitledBorder(etched);
	        jPanelText.setBorder(titled);   
		}
		return jPanelText;
	}

	/**
	 * This method initializes jMaxValveOpening	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJMaxValveOpening() {
		if (jMaxValveOpening == null) {
			jMaxValveOpening = new JCheckBox();
			jMaxValveOpening.setBounds(new Rectangle(135, 305, 20, 20));
			jMaxValveOpening.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
				}
			});
		}
		return jMaxValveOpening;
	}
	


	/**
	 * This method initializes jTextPaneMaxValveOpen	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneMaxValveOpen() {
		if (jTextPaneMaxValveOpen == null) {
			jTextPaneMaxValveOpen = new JTextField();
			jTextPaneMaxValveOpen.setBounds(new Rectangle(25, 302, 60, 25));
			jTextPaneMaxValveOpen.setText("100");
			// Any edit selects the max valve opening check box and clears the loaded setting file.
			jTextPaneMaxValveOpen.getDocument().addDocumentListener(new DocumentListener() { 
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jMaxValveOpening.setSelected(true);
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jMaxValveOpening.setSelected(true);
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) { 
					ValidateVariable();
					jMaxValveOpening.setSelected(true);
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});				
		}
		return jTextPaneMaxValveOpen;
	}


public void update( byte[] readBuffer, int length) 
{	
	System.out.println("windmillComponent");
	// Increments the first two bytes of the caller's buffer in place; the buffer must hold at
	// least 2 bytes or this throws ArrayIndexOutOfBoundsException, and length is not checked.
	readBuffer[0]++;
	readBuffer[1]++;
}

}
