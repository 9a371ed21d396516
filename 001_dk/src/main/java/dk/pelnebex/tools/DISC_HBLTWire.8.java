package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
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

public class DISC_HBLTWire extends HBToolBase {
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	
	boolean SettingFileLoaded=false;
	private JLabel SoftwareVersion = null;
	boolean SettingRequiredLevelSelected=false;
	boolean PBandSelected=false;
	boolean ShowConfigurationSelected=false;
	int countDownForSync=0;
	boolean AlarmSettingsSelected=false;
	boolean FilterFunctionConstSelected = false;
	boolean AlarmDelaySeleceted = false;
	int SelectedControlOutput=0;
	
	boolean ControlOutputSelected=false;
	
	
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	private JTextPane jTextPane = null;
	private JPanel jPanelText = null;
	

	Byte serialMsg [];//save outgoing msg here
	Byte serialGetConfMsg[];
	
	
	int payloadlength=0; //hold the payload (registry data) elements
	int Configpayloadlength;
	
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	

	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	

	int gOutputStreamFailNumber=0;

	int NotForThisSensorCounter=0;
	private JLabel UpdateSucces = null;
	private JLabel UpdateSucces2 = null;
	private JButton btnShowCurrentConf = null; 
	private JLabel SettingFileName = null;
	private JButton btnShowCurrentConf2 = null;

	private void ShowMessage(final String message)
	{
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() 
			{
				JOptionPane.showMessageDialog(null, 
						message, 
						"alert", 
						JOptionPane.ERROR_MESSAGE);
			}
		});	
	}
	
/**
 * This updates when there is a new HW is connected
 * and also when there is a mismatch of device between HW and SW
 * 
 * @param NewHW This parameter indicates the sensor (HW) is new or not
 * @param sensorID This parameter indicates the sensor id
 */
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		if(NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter=0;
		}
		else
		{	
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Graphics.RED);
			UpdateSucces2.setForeground(Graphics.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			if(WithoutAutomaticallyUpdate) ShowConfigurationSelected=false;
			else
			{
				if(!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;
					countDownForSync=2;
				}
			}
		}
	}


/**
* Schedule start for all timers.
*/

private void StartAllTimers()
{
	TimerToDo(10000, 0 );
	TimerToDo(10000, 1 );
	TimerToDo(10000, 2 );
	TimerToDo(10000, 3 );
	TimerToDo(10000, 4 );
	TimerToDo(10000, 5 );
	TimerToDo(10000, 6 );
	TimerToDo(10000, 7 );
	
}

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
	TimerToDo(500, 2 );
}

protected void StartNoReplyTimer()
{
	TimerToDo(750, 4 );
}
protected void StopNoReplyTimer()
{
	timer4.cancel();
}



/**
 * Send get configuration prepare serialGetConfMsg and schedule Reply time out and "waiting for replay message" .
 * 
 */
private void SendGetConfiguration()
{
	if( serialPortHandler != null)
	{
		OutputStream outStream= serialPortHandler.getSerialOutputStream();
		try
		{
			for (int count = 0; count < Configpayloadlength + 6; count++)
			{
				outStream.write(serialGetConfMsg[count].byteValue());
			}
			StartNoReplyTimer();
			outputStreamFailCounter=0;
			resetUartStateMachine();
		} 
		catch (IOException e1) 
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


/**
 * Send the message prepare serialMsg and schedule update of configuration in 15 sec.
 * 
 */

private void SendTheMessage() //send the message prepare serialMsg
{
	if( serialPortHandler != null)
	{
		OutputStream outStream= serialPortHandler.getSerialOutputStream();
		try
		{
			// counter value indicates number of bytes
			for (int count = 0; count < payloadlength+6 ; count++)
			{
				outStream.write(serialMsg[count].byteValue());
			}
			outputStreamFailCounter=0;
			resetUartStateMachine();
		} 
		catch (IOException e1) 
		{
			outputStreamFailCounter++;
			if(outputStreamFailCounter>=gOutputStreamFailNumber)
			{
				HandleOutputStreamError();
			}
			e1.printStackTrace();
		}
		if(WithoutAutomaticallyUpdate) ShowConfigurationSelected=false;
		else
			{
				if(!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;
					countDownForSync=2;
				}
			}
		TimerToDo(15000, 2 );
	}
}


/**
 * This method initializes jTextPanePBand	
 * 	
 * @return javax.swing.JTextField	
 */
    private JTextField getJTextPanePBand() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(190, 102, 60, 25));
			jTextPanePBand.setText("30");
			
			jTextPanePBand.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPanePBand;
	}
	/**
	 * This method initializes jTextPaneAlarmDelay	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getjTextPaneAlarmDelay() 
	{
		if (jTextPaneAlarmDelay == null) 
		{
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(new Rectangle(24, 102, 60, 25));
			jTextPaneAlarmDelay.setText("10");
			
			jTextPaneAlarmDelay.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPaneAlarmDelay;
	}
	/**
	 * This method initializes jTextPaneAlarmSetting	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneAlarmSetting() 
	{
		if (jTextPaneAlarmSetting == null) 
		{
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(24, 52, 60, 25));
			jTextPaneAlarmSetting.setText("80");
			
			jTextPaneAlarmSetting.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPaneAlarmSetting;
	}
	/**
	 * This method initializes jSettingRequiredLevelCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJSettingRequiredLevelCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(300, 55, 20, 20));
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) 
				{
					SettingRequiredLevelSelected=jSettingRequiredLevelCheckBox.isSelected();
				}
			});
			
		}
		return jSettingRequiredLevelCheckBox;
	}
	/**
	 * This method initializes jAlarmDelayCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getjAlarmDelayCheckBox() 
	{
		if (jAlarmDelayCheckBox == null) 
		{
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(134, 104, 20, 20));
			jAlarmDelayCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
					
				}
			});
		}
		return jAlarmDelayCheckBox;
	}
	/**
	 * This method initializes jPBandCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getjPBandCheckBox() 
	{
		if (jPBandCheckBox == null) 
		{
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(300, 104, 20, 20));
			jPBandCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) 
				{
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	/**
	 * This method initializes jAlarmSettingCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getjAlarmSettingCheckBox() {
		if (jAlarmSettingCheckBox == null) {
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(new Rectangle(134, 54, 20, 20));
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
					
				}
			});
		}
		return jAlarmSettingCheckBox;
	}
	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() 
	{
		if (jTextPane == null) 
		{
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			
			
			 /* Define some styles */
		    StyledDocument doc = jTextPane.getStyledDocument();

		    Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		    Style regular = doc.addStyle("regular", def);
		    Style italic = doc.addStyle("italic", regular);
		    StyleConstants.setItalic(italic, true);

		    Style bold = doc.addStyle("bold", regular);
		    StyleConstants.setBold(bold, true);

		    Style small = doc.addStyle("small", regular);
		    StyleConstants.setFontSize(small, 10);

		    Style large = doc.addStyle("large", regular);
		    StyleConstants.setFontSize(large, 16);
		    
		    Style HeadLine1 = doc.addStyle("large", bold);
		    StyleConstants.setFontSize(HeadLine1, 16);
		    
		    Style HeadLine2 = doc.addStyle("large", bold);
		    StyleConstants.setFontSize(HeadLine2, 14);

		    Style superscript = doc.addStyle("superscript", regular);
		    StyleConstants.setSuperscript(superscript, true);

		    Style highlight = doc.addStyle("highlight", regular);
		    StyleConstants.setBackground(highlight, Color.yellow);
		    
		    
		    try
		    {
		    	doc.insertString(0,"Configuration Instruction:\n\n", HeadLine1);

		    doc.insertString(doc.getLength(),"1) Configure sensor:\n"+
		    								 "     If 'Read configuration is successfully'\n"+
		    								 "     Select 'Show current configuration' to\n"+
		    								 "     check current set values.\n"+
		    								 "     Change relevant parameters and\n"+
		    								 "     'Save to sensor' or 'Reset sensor'\n"
				    						,regular);

		    }
		    catch (BadLocationException e) 
		    {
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
	private JPanel getJPanelText() 
	{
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
	 * This method initializes jTextPaneFilterFunctionConstant	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneFilterFunctionConstant() 
	{
		if (jTextPaneFilterFunctionConstant == null) 
		{
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(24, 201, 60, 25));
			jTextPaneFilterFunctionConstant.setText("20");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPaneFilterFunctionConstant;
	}
	/**
	 * This method initializes jFilterFunctionConstantCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJFilterFunctionConstantCheckBox() 
	{
		if (jFilterFunctionConstantCheckBox == null) 
		{
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(134, 202, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}
	public void update(byte[] data, int size)
	{
		System.out.println("windmillComponent");
		data[0]++;
		data[1]++;
	}


	/**
	 * @return the jComboBoxControlOutput
	 */
	private JComboBox<String> getJComboBoxControlOutput() {
	    if (jComboBoxControlOutput == null)
	    {
	        jComboBoxControlOutput = new JComboBox<String>();
	        jComboBoxControlOutput.setBounds(new Rectangle(371, 571, 106, 25));
	        jComboBoxControlOutput.addItem("Analog 4-20mA");
	        jComboBoxControlOutput.addItem("PWM");
	        jComboBoxControlOutput.addItem("Step. motor");
	        jComboBoxControlOutput.addItem("Analog & EXT_PCB");
	        jComboBoxControlOutput.addItem("PWM & EXT_PCB");
	        jComboBoxControlOutput.addActionListener(new ActionListener()
	        {
	            
	            public void actionPerformed(ActionEvent e)
	            {
	                int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
	                if(IsItemSelected >= 0)
	                {
	                    String calFunc = jComboBoxControlOutput.getItemAt(
	                            jComboBoxControlOutput.getSelectedIndex()).toString();

	                    if(calFunc.compareTo("Analog 4-20mA") == 0)
	                    {
	                        SelectedControlOutput = 0;
	                    }else
	                    if(calFunc.compareTo("PWM") == 0)
	                    {
	                        SelectedControlOutput = 1;
	                    }else
                        if(calFunc.compareTo("Step. motor") == 0)
                        {
                            SelectedControlOutput = 2;
                        }else
                        if(calFunc.compareTo("Analog & EXT_PCB") == 0)
                        {
                            SelectedControlOutput = 3;
                        }else
                        if(calFunc.compareTo("PWM & EXT_PCB") == 0)
                        {
                            SelectedControlOutput = 4;
                        }
	                    jControlOutputCheckbox.setSelected(true);
	                    ControlOutputSelected = jControlOutputCheckbox.isSelected();
	                    SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
	                }
	            }
	        });
	    }
	    return jComboBoxControlOutput;
	}

	/**
	 * This method initializes jControlOutputCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJControlOutputCheckbox() {
	    if (jControlOutputCheckbox == null)
	    {
	        jControlOutputCheckbox = new JCheckBox();
	        jControlOutputCheckbox.setBounds(new Rectangle(481, 576, 20, 20));
	        jControlOutputCheckbox.addActionListener(new ActionListener() {
	            
	            public void actionPerformed(ActionEvent e)
	            {
	                ControlOutputSelected = jControlOutputCheckbox.isSelected();
	            }
	        });
	    }
	    return jControlOutputCheckbox;
	}

}
