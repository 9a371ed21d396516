package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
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
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLTWireRayen extends HBToolBase {
	
	boolean SettingFileLoaded; 
	
	boolean ShowConfigurationSelected; 
	
	boolean OffsetLength100Seleceted;
	 
	int SelectedStandpipeSize;
	boolean StandPipeSizeSelected; 

	boolean RampFunctionSelected;
	
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	
	boolean offsetCalibrateFunctionSelected;
	
	boolean TempCalSeleceted;
	
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	
    Timer timer5;
    Timer timer6;
    
    boolean SendMaxCalPercent; 
    private JLabel SettingFileName;
    
	private JLabel lblSetsAlsoThe;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;

	private JLabel offsetCalibrateText;
	private JButton btnShowCurrentConf2;
    
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JLabel ValveClosingFilterlabel;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	
	/**
     * getRampFunctionTextField This method initializes RampFunctionTextField
     *
     * @return javax.swing.JTextField
     */
	private JTextField getRampFunctionTextField() {
        if (RampFunctionTextField == null) {
        	RampFunctionTextField = new JTextField();
        	RampFunctionTextField.setText("5");
        	RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
        	RampFunctionTextField.setBounds(190, 146, 60, 25);
        	// Any edit, typed or set from code, ticks the ramp check box, drops the loaded-file
        	// state and blanks the file name, so the value is sent as a manual change. The default
        	// "5" above is set before this listener exists, so it does not count as an edit.
        	// RampFunctionCheckBox and SettingFileName must be created before the first edit, or
        	// the handler throws NullPointerException.
        	RampFunctionTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);
					    // JCheckBox.setSelected does not fire ActionEvents, so the check box's own
					    // listener never runs here and the flag has to be copied by hand.
					    RampFunctionSelected =  RampFunctionCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);	
					    RampFunctionSelected = RampFunctionCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	RampFunctionCheckBox.setSelected(true);
					    RampFunctionSelected = RampFunctionCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
			    	}
			    });
        	}
		return RampFunctionTextField;
    }
	
	private JCheckBox getRampFunctionCheckBox() {
        if (RampFunctionCheckBox == null) {
        	RampFunctionCheckBox = new JCheckBox();
        	RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
        	RampFunctionCheckBox.setBounds(300, 151, 20, 20);
        	RampFunctionCheckBox.addActionListener(new ActionListener() {
				// User clicks are the only source of the flag here. Changes made from code through
				// setSelected are copied by the field listeners instead.
				public void actionPerformed(ActionEvent e) {
				    RampFunctionSelected = RampFunctionCheckBox.isSelected();
			    	}
			    });
        	}
		return RampFunctionCheckBox;
    }
	
    private JLabel getLblSetsAlsoThe() {
        if(lblSetsAlsoThe == null) {
        	lblSetsAlsoThe = new JLabel();
        	lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
        	lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
        	lblSetsAlsoThe.setBounds(24, 414, 262, 15);
        }
		return lblSetsAlsoThe;
	}

    private JLabel getOffsetCalibrateText() {
        if(offsetCalibrateText == null) {
        	    offsetCalibrateText = new JLabel();
        	    offsetCalibrateText.setText("Offset Calibrate:");
        	    offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
        	    offsetCalibrateText.setBounds(190, 554, 100, 15);
        }
		return offsetCalibrateText;
	}

    private JButton getBtnShowCurrentConf2() {
        if (btnShowCurrentConf2 == null) {
        	btnShowCurrentConf2 = new JButton();
        	btnShowCurrentConf2.setText("Show sensor settings");
        	btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
        	btnShowCurrentConf2.addActionListener(new ActionListener() {
	           	 	public void actionPerformed(ActionEvent e) {
	           		// Turns the button dark green to show the request is pending. The loaded-file
	           		// state is cleared because the shown values will come from the sensor.
	           		btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
		            ShowConfigurationSelected = true;
		            SettingFileLoaded = false;
	           		}
	       		});
        	}
		return btnShowCurrentConf2;
	}

	private JLabel getValveOpeningFilterlabel() {
        if (ValveOpeningFilterlabel == null) {
        	ValveOpeningFilterlabel = new JLabel();
        	ValveOpeningFilterlabel.setText("Valve speed open % in sec.:");
        	ValveOpeningFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
        	ValveOpeningFilterlabel.setBounds(190, 178, 165, 15);
        	}
		return ValveOpeningFilterlabel;
	}
    
	private JTextField getValveFiltertextEditField() {
        if (ValveFiltertextEditField == null) {
        	ValveFiltertextEditField = new JTextField();
        	ValveFiltertextEditField.setText("5");
        	ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
        	ValveFiltertextEditField.setBounds(190, 201, 60, 25);
        	// Same rule as the ramp field: any edit ticks ValveFilterCheckBox, clears
        	// SettingFileLoaded and blanks the file name. The initial "5" is set before the
        	// listener is added and does not trigger this.
        	ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					    // The flag is copied here because setSelected does not reach the check
					    // box's ActionListener.
					    ValveFilterSelected =  ValveFilterCheckBox.isSelected();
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
	
	private JCheckBox getValveFilterCheckBox() {
        if (ValveFilterCheckBox == null) {
        	ValveFilterCheckBox = new JCheckBox();
        	ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
        	ValveFilterCheckBox.setBounds(300, 204, 20, 20);
        	ValveFilterCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
		            ValveFilterSelected = ValveFilterCheckBox.isSelected();
			    	}
			    });
        	}
		return ValveFilterCheckBox;
    }

	private JButton getMaxCalPercentbutton() {
    	if (MaxCalPercentbutton == null) {
    		MaxCalPercentbutton = new JButton("Calibrate known level");
    		MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
    		MaxCalPercentbutton.setBounds(244, 473, 177, 58);
    		MaxCalPercentbutton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				// Calibration needs an open port. Without one, only a dialog is shown and no
    				// flag or timer changes.
    				if(serialPortHandler != null) {
    	            	SendMaxCalPercent = true; 
    	            	// The polling and no-reply timers are stopped and timer5 and timer6 are
    	            	// cancelled before TimerToDo(800,5) runs, so only the calibration task
    	            	// stays scheduled. A cancelled java.util.Timer drops its pending tasks and
    	            	// cannot schedule again. timer5 and timer6 must be non-null here.
    	            	StopGetConfigurationsTimer();
    					StopNoReplyTimer();
    	            	timer5.cancel();
    	            	timer6.cancel();
    	    			TimerToDo(800,5);
    				}else{
    				    JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
    				}}});}
		return MaxCalPercentbutton;
    }
	
    private JButton getStartZeroCal() {
    	if (StartZeroCal == null) {
    		StartZeroCal = new JButton("Zero calibration");
    		StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
    		StartZeroCal.setBounds(20, 473, 177, 58);
    		StartZeroCal.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				if(serialPortHandler != null) {
    	            	// Zero calibration goes through the same StartHBDXCalibration path with
    	            	// StartHBDXCalZeroOrMaxCal set to 100.
    	            	StartHBDXCalibration = true; 
    	            	StartHBDXCalZeroOrMaxCal = 100;
    	            	// The same stop-and-reschedule order as the known-level button is used
    	            	// here, and timer5 and timer6 must already exist.
    	            	StopGetConfigurationsTimer();
    					StopNoReplyTimer();
    	            	timer5.cancel();
    	            	timer6.cancel();
    	    			TimerToDo(800,5);
    				}else{
    				    JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
    				}}});}
		return StartZeroCal;
    }
    
	private JTextField getMaxCalPercentTextField() {
    	if (MaxCalPercentTextField == null) {
    		MaxCalPercentTextField = new JTextField();
    		MaxCalPercentTextField.setText("100");
    		MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
    		MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
    		MaxCalPercentTextField.setBackground(Color.WHITE);
    		MaxCalPercentTextField.setBounds(433, 473, 75, 58);
    		// Unlike the other fields, this one only revalidates. It ticks no check box and keeps
    		// the loaded-file state.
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
	
	private JLabel getValveClosingFilterlabel() {
        if (ValveClosingFilterlabel == null) {
        	ValveClosingFilterlabel = new JLabel();
        	ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
        	ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
        	ValveClosingFilterlabel.setBounds(190, 229, 165, 15);
        	}
		return ValveClosingFilterlabel;
	}
	
	private JTextField getValveFilterClosetextEditField() {
        if (ValveFilterClosetextEditField == null) {
        	ValveFilterClosetextEditField = new JTextField();
        	ValveFilterClosetextEditField.setText("5");
        	ValveFilterClosetextEditField.setBounds(new Rectangle(23, 99, 60, 25));
        	ValveFilterClosetextEditField.setBounds(190, 251, 60, 25);
        	// Any edit of the closing speed ticks its own check box and marks the settings as no
        	// longer from a file. ValveFilterCloseCheckBox must exist before the first edit.
        	ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					    // The flag is copied by hand because setSelected fires no ActionEvent.
					    ValveFilterCloseSelected =  ValveFilterCloseCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);	
					    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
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
	
	private JCheckBox getValveFilterCloseCheckBox() {
        if (ValveFilterCloseCheckBox == null) {
        	ValveFilterCloseCheckBox = new JCheckBox();
        	ValveFilterCloseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
        	ValveFilterCloseCheckBox.setBounds(300, 251, 20, 20);
        	ValveFilterCloseCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
		            ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
			    	}
			    });
        	}
		return ValveFilterCloseCheckBox;
    }
	
	private JComboBox<String> getStandpipeSizecomboBox() {
    	if (StandpipeSizecomboBox == null) {
    		StandpipeSizecomboBox = new JComboBox<String>();
    		StandpipeSizecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
    		StandpipeSizecomboBox.setBounds(25, 253, 100, 25);
    		StandpipeSizecomboBox.addItem("DN25 1\"");
    		StandpipeSizecomboBox.addItem("DN32 1½\"");
    		StandpipeSizecomboBox.addItem("DN40 1½\"");
    		StandpipeSizecomboBox.addItem("DN50 2\"");
    		StandpipeSizecomboBox.addItem("DN65 2½\"");
    		StandpipeSizecomboBox.addItem("DN80 3\"");
    		StandpipeSizecomboBox.addItem("DN100 4\"");
  	    	// This index is chosen before the action listener is attached, so the default neither
  	    	// ticks the check box nor clears SettingFileLoaded.
  	    	StandpipeSizecomboBox.setSelectedIndex(2); 
  	    	// default setting
    		
    		StandpipeSizecomboBox.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    			int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
    			// getSelectedIndex returns -1 when nothing is selected, so there is no item to
    			// read.
    			if(IsItemSelected >= 0) {
    				String calFunc = StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex()).toString();
    					// The comparisons must match the addItem strings exactly, including the ½
    					// and the escaped quote. A text that matches none leaves
    					// SelectedStandpipeSize unchanged. The codes 0 to 6 follow the list order,
    					// so "DN50 2\"" at index 3 gives 3.
    					if(calFunc.compareTo("DN25 1\"") == 0){
    						SelectedStandpipeSize = 0;
    					}
    					else if(calFunc.compareTo("DN32 1½\"") == 0){
    						SelectedStandpipeSize = 1;
    					}	
    					else if(calFunc.compareTo("DN40 1½\"") == 0){
    						SelectedStandpipeSize = 2;
    					}	
    					else if(calFunc.compareTo("DN50 2\"") == 0){
    						SelectedStandpipeSize = 3;
    					}	
    					else if(calFunc.compareTo("DN65 2½\"") == 0){
    						SelectedStandpipeSize = 4;
    					}	
    					else if(calFunc.compareTo("DN80 3\"") == 0){
    						SelectedStandpipeSize = 5;
    					}	
    					else if(calFunc.compareTo("DN100 4\"") == 0){
    						SelectedStandpipeSize = 6;
    					}	
    					
    					// Picking a size counts as a manual setting: the check box is ticked, the
    					// flag is copied by hand because setSelected fires no ActionEvent, and the
    					// file state is dropped.
    					standpipeSizeCheckBox.setSelected(true);
                    	StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();	
                    	SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
    				}
    			}
    		});
    	}
		return StandpipeSizecomboBox;
    }
	
	private JCheckBox getStandpipeSizeCheckBox() {
    	if (standpipeSizeCheckBox == null) {
    		standpipeSizeCheckBox = new JCheckBox();
    		standpipeSizeCheckBox.setBounds(new Rectangle(135, 304, 20, 20));
    		standpipeSizeCheckBox.setBounds(151, 256, 20, 20);
    		standpipeSizeCheckBox.addActionListener(new ActionListener() {
			    // Unticking only drops the flag. SelectedStandpipeSize keeps its last value.
			    public void actionPerformed(ActionEvent arg0) {
			    	StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();	
			    	}
			    });		
    		}
		return standpipeSizeCheckBox;
    }
    
    private JButton getTempCalButton() {
        if (TempCalButton == null) {
        	TempCalButton = new JButton();
        	TempCalButton.setText("Set temp. cal.");
        	TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
        	TempCalButton.setBounds(25, 571, 122, 25);
        	TempCalButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
	    		TempCalSeleceted = true;
	            
	            // The other timers are stopped and cancelled before TimerToDo(800,5), as in the
	            // calibration buttons. This handler does not check serialPortHandler.
	            StopGetConfigurationsTimer();
				StopNoReplyTimer();
	        	timer5.cancel();
	        	timer6.cancel();
		        TimerToDo(800,5);
	            }
    			});	
        	}
		return TempCalButton;
    }
    
    private JButton getOffsetCalbutton() {
        if (OffsetCalbutton == null) {
        	OffsetCalbutton = new JButton();
        	OffsetCalbutton.setText("Set offset cal.");
        	OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
        	OffsetCalbutton.setBounds(190, 570, 122, 25);
        	OffsetCalbutton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    			offsetCalibrateFunctionSelected = true;
			    
    			// The same stop, cancel and reschedule order is used here. timer5 and timer6 must
    			// be non-null or the click throws.
    			StopGetConfigurationsTimer();
				StopNoReplyTimer();
			    timer5.cancel();
			    timer6.cancel();
			    TimerToDo(800,5);
			    }
    			});	
        	}
		return OffsetCalbutton;
    }
    
	private JTextField getOffsetTextField() {
        if (OffsetTextField == null) {
        	OffsetTextField = new JTextField();
        	OffsetTextField.setText("0");
        	OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));
        	OffsetTextField.setBounds(25, 304, 60, 25);
        	// Any edit of the offset ticks OffsetcheckBox and clears the loaded-file state. The
        	// default "0" is set before this listener is attached.
        	OffsetTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					    // The flag is copied here because the check box's ActionListener does not
					    // run on setSelected.
					    OffsetLength100Seleceted =  OffsetcheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);	
					    OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
					    OffsetcheckBox.setSelected(true);
					    OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
			    	}
			    });
        	}
		return OffsetTextField;
    }
    
}
