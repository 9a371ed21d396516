package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import javax.swing.event.DocumentEvent;

/*
 * Lazily created input fields, check boxes, combo boxes and labels of the settings panel,
 * together with their listeners and the window-close helpers.
 */
public class DISC_HBLTWire extends HBToolBase {
	
	/**
	 * Set false whenever the user changes any value below, so it is true only while the panel
	 * still matches a loaded setting file.
	 */
	boolean SettingFileLoaded;
	
	boolean OffsetLength100Seleceted,OffsetMinimumLengthSeleceted;
	
	boolean tempOffsetFunctionSelected;
	int SelectedtempOffsetRange;
	

	boolean SensorIDSelected;
	
	boolean MinimumValveOpeningSelected,MaximumValveOpeningSelected;
	
	private javax.swing.JLabel SettingFileName;
	
	/**
	 * Counts closeFrame calls; closing actions start only once the count is already at least 1.
	 */
	int NotForThisSensorCounter;
	
	private javax.swing.JTextField OffsetTextField=null;
	
	private javax.swing.JCheckBox OffsetcheckBox = null;
	
	private javax.swing.JTextField MinimumValveOpeningtextField = null;
	
	private javax.swing.JCheckBox MinimumValveOpening=null;
	
	private javax.swing.JComboBox<String> SensorIDcomboBox = null;

	private javax.swing.JCheckBox SensorIDcheckBox = null;
	
	private javax.swing.JLabel YouTubeInstructionlabel = null;
	
	private javax.swing.JTextField MaximumValveOpeningtextField = null;
	
	private javax.swing.JCheckBox MaximumValveOpening=null;
	
	private javax.swing.JTextField OffsetMinimumTextField = null;
	private javax.swing.JCheckBox OffsetMinimumcheckBox = null;
	
	private javax.swing.JComboBox<String> tempOffsetComboBox = null;
	private javax.swing.JCheckBox tempOffsetCheckBox = null;

	
	/**
	 * The check box getters create their controls and keep the selected flags in step with a
	 * manual click; the text fields and combo boxes tick them automatically on edit.
	 */
	private javax.swing.JTextField getOffsetTextField() {
		if (OffsetTextField == null) {
			OffsetTextField = new javax.swing.JTextField();
			OffsetTextField.setText("0");
			OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));
			// The second setBounds call replaces the Rectangle set just above, so only 204,153
			// takes effect; edit this line to move the field.
			OffsetTextField.setBounds(204,  153, 60, 25);
			
			// Document events fire for programmatic setText too, so filling this field from a
			// loaded setting file also ticks the box and clears SettingFileLoaded.
			OffsetTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					// Every listener assumes the paired check box and SettingFileName already
					// exist; the check box getter must run before the first edit, or this throws a
					// NullPointerException.
					ValidateVariable();
					// Any edit to the offset text ticks its check box, so a typed value is always
					// marked for sending without a separate click.
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					// Editing a value means the panel no longer matches the loaded setting file,
					// so the flag is cleared and the file name label is blanked.
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return OffsetTextField;
	}

	
	private javax.swing.JCheckBox getOffsetcheckBox() {
		if (OffsetcheckBox == null) {
			OffsetcheckBox = new javax.swing.JCheckBox();
			OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetcheckBox.setBounds(330,  153, 20, 20);
			
			OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps the flag in step when the user unticks the box by hand, which lets a
					// typed value stay in the field without being marked.
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				}
			});
		}
		return OffsetcheckBox;
	}
	
	private javax.swing.JTextField getMinimumValveOpeningtextField() {
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new javax.swing.JTextField();
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(190,  299, 60, 25);
			MinimumValveOpeningtextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return MinimumValveOpeningtextField;
	}

	
	private javax.swing.JCheckBox getMinimumValveOpening() {
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new javax.swing.JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
			MinimumValveOpening.setBounds(300,  299, 20, 20);
			
			MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
				}
			});
		}
		return MinimumValveOpening;
	}
	
	private void closeFrame() {
		// The first call only increments the counter; the timers are stopped and TimerToDo(150,1)
		// is queued from the second call on, so a single call never closes anything.
		if (NotForThisSensorCounter>=1)
		{
			// Both timers are stopped before the final timer is scheduled so no configuration
			// request or no-reply handling runs during shutdown.
			StopGetConfigurationsTimer();
			
			StopNoReplyTimer();
		
			TimerToDo(150,1);
			
		}
		 NotForThisSensorCounter++;
		
    }
	  
	/**
	 * Sends a WINDOW_CLOSING event through the normal event path, so registered window listeners
	 * run as if the user had closed the window.
	 */
	private void SendWindowsCloseEvent() {
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	
	private javax.swing.JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new javax.swing.JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
			SensorIDcomboBox.setBounds(231,  556, 142, 25);
			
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
			
			
			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected=SensorIDcomboBox.getSelectedIndex();
					String calFunc="";
					
					// getSelectedIndex returns -1 when nothing is selected; that case leaves
					// SelectedSensorIDValue and the check box unchanged.
					if (IsItemSelected>=0)
					{
						calFunc=SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						
						// Item text and the strings compared here must match exactly; renaming an
						// entry in addItem without changing its branch leaves
						// SelectedSensorIDValue at its previous value while the check box is still
						// ticked.
						if (calFunc.compareTo("HBProduction")==0)
						{
							// Each name maps to a fixed numeric ID, e.g. "HBLT-Wire" gives 32912
							// and "HBLT-Wire-Rayen" gives 32913.
							SelectedSensorIDValue=32904;
						}
						else if (calFunc.compareTo("HBLC")==0)
						{
							SelectedSensorIDValue=32816;
						}
						else if (calFunc.compareTo("HBDX")==0)
						{						
							SelectedSensorIDValue=32864;
						}
						else if (calFunc.compareTo("HBCP")==0)
						{
							SelectedSensorIDValue=32880;
						}
						else if (calFunc.compareTo("HBDF")==0)
						{
							SelectedSensorIDValue=32896;
						}
						else if (calFunc.compareTo("HBLT-Wire")==0)
						{
							SelectedSensorIDValue=32912;
						}
						else if (calFunc.compareTo("HBLT-Wire-Rayen")==0)
						{
							SelectedSensorIDValue=32913;
						}
						else if (calFunc.compareTo("RF05-2_Wire_Level")==0)
						{
							SelectedSensorIDValue=32929;
						}
						else if (calFunc.compareTo("RF05-2_Wire_DX")==0)
						{
							SelectedSensorIDValue=32930;
						}
						else if (calFunc.compareTo("RF05-2_Wire_Switch")==0)
						{
							SelectedSensorIDValue=32931;
						}
						
						// A selection marks the sensor ID for sending and invalidates the loaded
						// setting file, in the same way a text edit does.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");

						
						
					}
					
				}
			});


		}
		return SensorIDcomboBox;
	}


	private javax.swing.JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new javax.swing.JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			SensorIDcheckBox.setBounds(384,  556, 20, 20);
			
			SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	
	private javax.swing.JLabel getYouTubeInstructionlabel() {
		if (YouTubeInstructionlabel == null) {
			YouTubeInstructionlabel = new javax.swing.JLabel();
			YouTubeInstructionlabel.setText("HB Products instruction  & promotion video:");
			YouTubeInstructionlabel.setBounds(new Rectangle(25, 182, 122, 15));
			// Only this second setBounds takes effect; the width of 265 leaves room for the full
			// label text.
			YouTubeInstructionlabel.setBounds(25,  400, 265, 15);
			
		}
		return YouTubeInstructionlabel;
	}
	
	private javax.swing.JTextField getMaximumValveOpeningtextField() {
		if (MaximumValveOpeningtextField == null) {
			MaximumValveOpeningtextField = new javax.swing.JTextField();
			// The maximum opening starts at 100 while the minimum starts at 0, so the default
			// range spans the whole scale.
			MaximumValveOpeningtextField.setText("100");
			MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MaximumValveOpeningtextField.setBounds(190,  349, 60, 25);
			MaximumValveOpeningtextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return MaximumValveOpeningtextField;
	}
	

	private javax.swing.JCheckBox getMaximumValveOpening() {
		if (MaximumValveOpening == null) {
			MaximumValveOpening = new javax.swing.JCheckBox();
			MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			MaximumValveOpening.setBounds(300,  349, 20, 20);
			MaximumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
				}
			});
		}
		return MaximumValveOpening;
	}	
	
	private javax.swing.JTextField getOffsetMinimumTextField() {
		if (OffsetMinimumTextField == null) {
			OffsetMinimumTextField = new javax.swing.JTextField();
			OffsetMinimumTextField.setText("0");
			// The minimum offset field, its check box, the temperature combo box and its check box
			// all start hidden, so they must be made visible elsewhere before the user can change
			// them.
			OffsetMinimumTextField.setVisible(false);
			OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));
			OffsetMinimumTextField.setBounds(204,  203, 60, 25);
			
			OffsetMinimumTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return OffsetMinimumTextField;
	}
	
	private javax.swing.JCheckBox getOffsetMinimumcheckBox() {
		if (OffsetMinimumcheckBox == null) {
			OffsetMinimumcheckBox = new javax.swing.JCheckBox();
			OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetMinimumcheckBox.setBounds(330,  203, 20, 20);
			
			OffsetMinimumcheckBox.setVisible(false);
			
			OffsetMinimumcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
			});
		}
		return OffsetMinimumcheckBox;
	}

	
	/**
	 * The item order matters: SelectedtempOffsetRange runs from 0 for "-60 - -40°C" up to 14 for
	 * "90 - 100°C", one step per item.
	 */
	private javax.swing.JComboBox<String> getTempOffsetComboBox() {
		if (tempOffsetComboBox == null) {
			tempOffsetComboBox = new javax.swing.JComboBox<String>();
			tempOffsetComboBox.setBounds(new Rectangle(25, 154, 106, 25));
			tempOffsetComboBox.setBounds(25,  354, 120, 25);
			tempOffsetComboBox.addItem("-60 - -40°C");
			tempOffsetComboBox.addItem("-40 - -30°C");
			tempOffsetComboBox.addItem("-30 - -20°C");
			tempOffsetComboBox.addItem("-20 - -10°C");
			tempOffsetComboBox.addItem("-10 - 0°C");
			tempOffsetComboBox.addItem("0 - 10°C");
			tempOffsetComboBox.addItem("10 - 20°C");
			tempOffsetComboBox.addItem("20 - 30°C");
			tempOffsetComboBox.addItem("30 - 40°C");
			tempOffsetComboBox.addItem("40 - 50°C");
			tempOffsetComboBox.addItem("50 - 60°C");
			tempOffsetComboBox.addItem("60 - 70°C");
			tempOffsetComboBox.addItem("70 - 80°C");
			tempOffsetComboBox.addItem("80 - 90°C");
			tempOffsetComboBox.addItem("90 - 100°C");
			tempOffsetComboBox.setVisible(false);
			tempOffsetComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected=tempOffsetComboBox.getSelectedIndex();
					String calFunc="";
					
					if (IsItemSelected>=0)
					{
						calFunc=tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex()).toString();
						// Item text is matched literally, including the degree sign and spaces, so
						// each addItem string above must stay identical to its branch here.
						if (calFunc.compareTo("-60 - -40°C")==0)
						{
							// The first band spans 20 degrees, from -60 to -40, while every other
							// band spans 10; the index still rises by one per item.
							SelectedtempOffsetRange=0;
						}
						else if (calFunc.compareTo("-40 - -30°C")==0)
						{
							SelectedtempOffsetRange=1;
						}else if (calFunc.compareTo("-30 - -20°C")==0)
						{
							SelectedtempOffsetRange=2;
						}
						else if (calFunc.compareTo("-20 - -10°C")==0)
						{
							SelectedtempOffsetRange=3;
						}
						else if (calFunc.compareTo("-10 - 0°C")==0)
						{
							SelectedtempOffsetRange=4;
						}
						else if (calFunc.compareTo("0 - 10°C")==0)
						{
							SelectedtempOffsetRange=5;
						}
						else if (calFunc.compareTo("10 - 20°C")==0)
						{
							SelectedtempOffsetRange=6;
						}
						else if (calFunc.compareTo("20 - 30°C")==0)
						{
							SelectedtempOffsetRange=7;
						}
						else if (calFunc.compareTo("30 - 40°C")==0)
						{
							SelectedtempOffsetRange=8;
						}
						else if (calFunc.compareTo("40 - 50°C")==0)
						{
							SelectedtempOffsetRange=9;
						}
						else if (calFunc.compareTo("50 - 60°C")==0)
						{
							SelectedtempOffsetRange=10;
						}
						else if (calFunc.compareTo("60 - 70°C")==0)
						{
							SelectedtempOffsetRange=11;
						}
						else if (calFunc.compareTo("70 - 80°C")==0)
						{
							SelectedtempOffsetRange=12;
						}
						else if (calFunc.compareTo("80 - 90°C")==0)
						{
							SelectedtempOffsetRange=13;
						}
						else if (calFunc.compareTo("90 - 100°C")==0)
						{
							SelectedtempOffsetRange=14;
						}
						// Picking a range ticks the temperature offset check box, which must
						// already exist, and clears the loaded setting file state.
						tempOffsetCheckBox.setSelected(true);
						tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
			
		}
		return tempOffsetComboBox;
	}

	
	private javax.swing.JCheckBox getTempOffsetCheckBox() {
		if (tempOffsetCheckBox == null) {
			tempOffsetCheckBox = new javax.swing.JCheckBox();
			tempOffsetCheckBox.setBounds(new Rectangle(151, 154, 20, 20));
			tempOffsetCheckBox.setBounds(152,  354, 20, 20);
			tempOffsetCheckBox.setVisible(false);
			tempOffsetCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
				}
			});
		}
		return tempOffsetCheckBox;
	}

}
