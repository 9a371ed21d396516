package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

@SuppressWarnings({ "serial" })
public class HBDX extends HBToolBase {
    private JTextField jTextPaneSettingRequiredLevel = null;
    private JTextField jTextPanePBand = null;
    private JLabel SettingRequiredLevel = null;
    private JLabel PBand = null;
    private JLabel rampFunctext = null;
    private JLabel ValveOpeningFilterlabel = null;
    private JLabel ValveClosingFilterlabel = null;
    private JCheckBox jSettingRequiredLevelCheckBox = null;
    boolean SettingFileLoaded = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
    boolean ShowConfigurationSelected = false;
    boolean SPANCalSelected = false;
    boolean SelectedControlLevelMode = false;
    boolean RampFunctionSelected = false;
    boolean ValveFilterSelected = false;
    private JCheckBox jPBandCheckBox = null;
    private Color DefaultColor = null;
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
	int sequenceNumberFailCounter = 0;
	int sequenceNumberKeepAliveCounter = 0;
	boolean ZoomFactorSelected = false;
	// Number of missed replies tolerated before the sensor is treated as lost
	int gDefaultMissingResponse_c;
	int missingResponse;
	private StyledDocument BootloadDoc;
    private JCheckBox jSPANCalCheckbox = null;
    private JButton btnShowCurrentConf = null;
    private JLabel SettingFileNameText = null;
    private JLabel SettingFileName = null;
    private JCheckBox RampFuncCheckBox = null;
    private JTextField RampFuncEditField = null;
    private JCheckBox ValveFilterCheckBox = null;
    private JTextField ValveFiltertextEditField = null;
    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;
    private JTextField textFieldActualMeas = null;
    private JLabel label = null;
    private JLabel TextZeroCalibration = null;
    private JLabel label_2 = null;
    private JLabel TextSpanCalibration = null;
    private JLabel label_1 = null;
    private JLabel TextActualMeasurement = null;
    private JLabel label_4 = null;
    private JLabel label_3 = null;
    private JLabel label_5 = null;
    private JLabel label_6 = null;
    private JButton SendZoomFactor = null;
    private JButton SendZeroAndSpanCalValues = null;
    private JLabel TextEnableZeroAnd = null;
    private JTextField ValveFilterClosetextEditField = null;
    private JCheckBox ValveFilterCloseCheckBox = null;

	public void initialize() {
        this.setSize(805, 720);
        this.setContentPane(getJContentPane());
        setTitle("HBDX/CP Tool - Gas quality/Compressor sensor");
        setResizable(false);
        setIconImage(Graphics.Icon);
        // Centres the fixed 805x720 window. On a 1920x1080 screen that is x = (1920-805)/2 = 557
        // and y = (1080-720)/2 = 180.
        java.awt.Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = getSize().width;
        int h = getSize().height;
        int x = (dim.width-w)/2;
        int y = (dim.height-h)/2;
        setLocation(x, y);
        
        // The tool starts without administrator rights.
        enableAdministratorRights(false);
        
        // Control level fields start disabled unless control level mode is already selected.
        if(!SelectedControlLevelMode)
        {
            fadeoutControl(true);
        }
        else
        {
            fadeoutControl(false);
      	}

        // Must come after getJContentPane() has built the button, otherwise btnShowCurrentConf is
        // still null. The saved colour lets the button be returned to its normal look after it has
        // been marked green.
        DefaultColor = btnShowCurrentConf.getBackground();
	}

    /**
     * Disables (select true) or enables (select false) the controls that belong to control level mode.
     */
    private void fadeoutControl(boolean select)
    {
        if(select)
        {
            jTextPaneSettingRequiredLevel.setEnabled(false);
            jSettingRequiredLevelCheckBox.setEnabled(false);
            SettingRequiredLevel.setEnabled(false);
            jTextPanePBand.setEnabled(false);
            jPBandCheckBox.setEnabled(false);
            PBand.setEnabled(false);
            rampFunctext.setEnabled(false);
            RampFuncEditField.setEnabled(false);
            RampFuncCheckBox.setEnabled(false);
            ValveOpeningFilterlabel.setEnabled(false);
            ValveFiltertextEditField.setEnabled(false);
            ValveFilterCheckBox.setEnabled(false);
            ValveClosingFilterlabel.setEnabled(false);
            ValveFilterClosetextEditField.setEnabled(false);
            ValveFilterCloseCheckBox.setEnabled(false);
        }
        else
        {
            jTextPaneSettingRequiredLevel.setEnabled(true);
            jSettingRequiredLevelCheckBox.setEnabled(true);
            SettingRequiredLevel.setEnabled(true);
            jTextPanePBand.setEnabled(true);
            jPBandCheckBox.setEnabled(true);
            PBand.setEnabled(true);
            rampFunctext.setEnabled(true);
            RampFuncEditField.setEnabled(true);
            RampFuncCheckBox.setEnabled(true);
            ValveOpeningFilterlabel.setEnabled(true);
            ValveFiltertextEditField.setEnabled(true);
            ValveFilterCheckBox.setEnabled(true);
            ValveClosingFilterlabel.setEnabled(true);
            ValveFilterClosetextEditField.setEnabled(true);
            ValveFilterCloseCheckBox.setEnabled(true);
        }
    }
    
    class Timer0ToDoTask extends TimerTask {
    	public void run() {
    		// A cancelled java.util.Timer cannot schedule again, so each send needs a fresh Timer.
    		// Cancelling here also ends this one-shot timer's background thread.
    		timer0.cancel(); //Terminate the timer thread
    		SendTheMessage();
        }
    }
    
    class Timer1ToDoTask extends TimerTask {
    	public void run() {
    		timer1.cancel(); //Terminate the timer thread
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
    		// The post-decrement tests the old value, so with gDefaultMissingResponse_c = 3 the
    		// sensor is only treated as lost on the third expiry in a row (3, then 2, then 1
    		// passes the test). The counter is then reloaded so the next count starts afresh.
    		if(missingResponse-- <= 1)
            {
                missingResponse = gDefaultMissingResponse_c;
                // Reporting false here is how a lost reply turns into "no sensor present".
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

    class Timer7ToDoTask extends TimerTask {
    	public void run() {
    		// This task cancels no timer before it runs.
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
    		// Retries the boot message at most 5 times, and stops sooner once 10 sequence failures
    		// have been counted. Either limit ends in the failure branch below.
    		if(sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10)
    		{
            	// The count goes up before the send, so a sixth expiry falls into the failure
            	// branch.
            	sequenceNumberKeepAliveCounter++;
            	SendTheBootMessage();
    		}
    		else
    		{
    		    try {
    		    	// Every line is appended at getLength(), so the messages stack below the
    		    	// existing bootload log in order.
    		    	BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
    		    	BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
    		    	BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
			    } catch (BadLocationException e) {}
    
    			// The user is told what to do before the failure handler runs.
    			BootloadFail();
    		}
        }
    }
    
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(256, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				    // Green shows that a request is pending. The flag is read elsewhere to trigger
				    // the actual reading.
				    btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected = true;
				}
			});
		}
		return btnShowCurrentConf;
	}
	/**
	 * This method initializes SettingFileNameText	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(464, 510, 165, 15));
			SettingFileNameText.setBounds(578, 581, 165, 15);
		}
		return SettingFileNameText;
	}
	/**
	 * This method initializes SettingFileName	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(464, 510, 165, 15));
			SettingFileName.setBounds(578, 601, 165, 15);
		}
		return SettingFileName;
	}

	/**
	 * This method initializes RampFuncCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getRampFuncCheckBox() {
		if (RampFuncCheckBox == null) {
			RampFuncCheckBox = new JCheckBox();
			RampFuncCheckBox.setBounds(new Rectangle(134, 165, 20, 20));
			// Hidden at start, together with its edit field.
			RampFuncCheckBox.setVisible(false);
			RampFuncCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RampFunctionSelected = RampFuncCheckBox.isSelected();
				}
			});
		}
		return RampFuncCheckBox;
	}

	/**
	 * This method initializes RampFuncEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getRampFuncEditField() {
		if (RampFuncEditField == null) {
			RampFuncEditField = new JTextField();
			// Default shown before any setting file or sensor value is loaded.
			RampFuncEditField.setText("5");
			RampFuncEditField.setBounds(new Rectangle(24, 163, 60, 25));
			RampFuncEditField.setVisible(false);
			// Any edit, typed or set from code, checks the value and ticks the checkbox so the new
			// value will be sent. It also clears the loaded setting file name, since the screen no
			// longer matches that file.
			RampFuncEditField.getDocument().addDocumentListener(new DocumentListener() {
			    public void changedUpdate(DocumentEvent e) {
			        ValidateVariable();
			        RampFuncCheckBox.setSelected(true);
			        // The flag is read back from the checkbox so the two cannot drift apart.
			        RampFunctionSelected = RampFuncCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void removeUpdate(DocumentEvent e) {
			        ValidateVariable();
			        RampFuncCheckBox.setSelected(true);
			        RampFunctionSelected = RampFuncCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	RampFuncCheckBox.setSelected(true);
			        RampFunctionSelected = RampFuncCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			});	
		}
		return RampFuncEditField;
	}
	
	/**
	 * This method initializes ValveFilterCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getValveFilterCheckBox() {
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(305, 256, 20, 20));
			ValveFilterCheckBox.setBounds(134, 217, 20, 20);
			ValveFilterCheckBox.setVisible(false);
			ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCheckBox;
	}

	/**
	 * This method initializes ValveFiltertextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getValveFiltertextEditField() {
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(25, 254, 60, 25));
			ValveFiltertextEditField.setBounds(24, 215, 60, 25);
			ValveFiltertextEditField.setVisible(false);
			// Same rule as the ramp field: editing the value selects it for sending and drops the
			// loaded setting file marker.
			ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
			    public void changedUpdate(DocumentEvent e) {
			        ValidateVariable();
			        ValveFilterCheckBox.setSelected(true);
			        ValveFilterSelected = ValveFilterCheckBox.isSelected();
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void removeUpdate(DocumentEvent e) {
			        ValidateVariable();
			        ValveFilterCheckBox.setSelected(true);
			        ValveFilterSelected = ValveFilterCheckBox.isSelected();
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void insertUpdate(DocumentEvent e) {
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

	/**
	 * This method initializes textFieldZeroCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			// Display only. The value shown comes from the sensor and is never typed in.
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.WHITE);
		}
		return textFieldZeroCal;
	}

	/**
	 * This method initializes textFieldSPANCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(308, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.WHITE);
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes textFieldActualMeas	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			// Red sets the live reading apart from the stored calibration values.
			textFieldActualMeas.setForeground(Graphics.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.WHITE);
		}
		return textFieldActualMeas;
	}

	/**
	 * This method initializes label	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setText("\u00B0C");
			label.setBounds(new Rectangle(20, 89, 270, 15));
			label.setBounds(544, 280, 34, 38);
		}
		return label;
	}

	/**
	 * This method initializes TextZeroCalibration	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextZeroCalibration() {
		if (TextZeroCalibration == null) {
			TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
		}
		return TextZeroCalibration;
	}

	/**
	 * This method initializes label_2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_2() {
		if (label_2 == null) {
			label_2 = new JLabel();
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setText("pF");
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 133, 44, 54);
		}
		return label_2;
	}
	
	/**
	 * This method initializes TextSpanCalibration	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextSpanCalibration() {
		if (TextSpanCalibration == null) {
			TextSpanCalibration = new JLabel();
			TextSpanCalibration.setText("SPAN calibration in pF:");
			TextSpanCalibration.setBounds(new Rectangle(20, 233, 164, 15));
			TextSpanCalibration.setBounds(308, 105, 132, 15);
		}
		return TextSpanCalibration;
	}

	/**
	 * This method initializes label_1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_1() {
		if (label_1 == null) {
			label_1 = new JLabel();
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setText("pF");
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(81, 380, 19, 15);
		}
		return label_1;
	}

	/**
	 * This method initializes TextActualMeasurement	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextActualMeasurement() {
		if (TextActualMeasurement == null) {
			TextActualMeasurement = new JLabel();
			TextActualMeasurement.setText("Actual measurement in pF:");
			TextActualMeasurement.setBounds(new Rectangle(20, 233, 164, 15));
			TextActualMeasurement.setBounds(20, 235, 164, 15);
		}
		return TextActualMeasurement;
	}

	/**
	 * This method initializes label_4	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_4() {
		if (label_4 == null) {
			label_4 = new JLabel();
			label_4.setFont(new Font("Dialog", Font.BOLD, 30));
			label_4.setText("pF");
			label_4.setBounds(new Rectangle(20, 163, 141, 15));
			label_4.setBounds(254, 280, 44, 38);
		}
		return label_4;
	}

	/**
	 * This method initializes label_3	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_3() {
		if (label_3 == null) {
			label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(544, 141, 44, 38);
		}
		return label_3;
	}

	/**
	 * This method initializes label_5	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_5() {
		if (label_5 == null) {
			label_5 = new JLabel();
			label_5.setText("0 %:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(20, 377, 34, 15);
		}
		return label_5;
	}

	/**
	 * This method initializes label_6	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("100 %:");
			label_6.setBounds(new Rectangle(20, 233, 164, 15));
			label_6.setBounds(504, 376, 44, 15);
		}
		return label_6;
	}

	/**
	 * This method initializes SendZoomFactor	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getSendZoomFactor() {
		if (SendZoomFactor == null) {
			SendZoomFactor = new JButton("Send zoom factor");
			SendZoomFactor.setBounds(new Rectangle(20, 570, 177, 58));
			SendZoomFactor.setBounds(222, 484, 177, 58);
			SendZoomFactor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// A send needs an open port, so without one the user only gets an error dialog
					// and no flag is set.
					if(serialPortHandler!= null) {
						// The flag is set before the send is scheduled, so the sender can see that
						// a zoom factor is requested.
						ZoomFactorSelected = true;
						// Pending get-configuration, no-reply and reset timers are stopped first,
						// so that their messages do not cross this send on the line.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// The configuration send goes through timer5 after 800 ms rather than
						// being sent straight from the event thread.
						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);										

					}
					
				}
			});
		}
		return SendZoomFactor;
	}
	
	/**
	 * This method initializes jSPANCalCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJDXLCSelectCheckbox() {
		if (jSPANCalCheckbox == null) {
			jSPANCalCheckbox = new JCheckBox();
			jSPANCalCheckbox.setBounds(new Rectangle(305, 526, 20, 20));
			jSPANCalCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only records the checkbox state. Nothing is sent until a send button is
					// pressed.
					SPANCalSelected = jSPANCalCheckbox.isSelected();
				}
			});
		}
		return jSPANCalCheckbox;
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
			SendZeroAndSpanCalValues.setBounds(20, 574, 177, 58);
			// Stays disabled until something else in the tool enables it.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if(serialPortHandler!= null) {
						// The same path as the zoom factor send, but the flag marks the zero and
						// span values for the configuration send.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					}
					else {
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
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}
}
