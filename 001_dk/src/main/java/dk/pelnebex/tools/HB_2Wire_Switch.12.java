package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public  class HB_2Wire_Switch extends HBToolBase {
	
	
	/**
	 * Only ever reset to a placeholder when a new sensor type is picked, so the shown name always
	 * belongs to the current type's settings.
	 */
	private JLabel SettingFileName;
	
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;	
	private JLabel sensorIDlabel;
	
	private JButton OffsetCalbutton;
	private JLabel offsetCalibrateText;

	
	private JButton StartZeroCal;
	
	
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;	
	

	boolean SettingFileLoaded;
	
	boolean SensorIDSelected;
	
	
	Timer timer5,timer6;		

	   boolean AdministratorRights;


		
		private JComboBox<String> getSensorIDcomboBox() 
		
		{
			
			if (SensorIDcomboBox == null) {
				SensorIDcomboBox= new JComboBox<>();
				SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
				// This second setBounds call replaces the Rectangle set just above; only these
				// coordinates take effect.
				SensorIDcomboBox.setBounds(349, 524, 142, 25);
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
				// Each branch compares the item text exactly, so a renamed item leaves
				// SelectedSensorIDValue at its previous value.
				SensorIDcomboBox.addActionListener(new ActionListener() { 
					@Override
					public void actionPerformed(ActionEvent e) {	

						String calFunc;
		               int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
		               // getSelectedIndex returns -1 when nothing is selected; the mapping and
		               // reset are skipped then.
		               if(IsItemSelected>=0)
		               {
					    calFunc = (String)SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();  
					    
					    
					    // map the selected sensor type to its sensor ID
					    if(calFunc.compareTo("HBProduction")==0)
					    	{
					    	SelectedSensorIDValue = 0x8088;
					        }
					    else if (calFunc.compareTo("HBLC")==0)
					    {
					    	SelectedSensorIDValue = 0x8030;		
					    }
					    else if (calFunc.compareTo("HBDX")==0)
					    {
					    	SelectedSensorIDValue = 0x8060;		
					    }
					    else if (calFunc.compareTo("HBCP")==0)
					    {
					    	SelectedSensorIDValue = 0x8070;		
					    }
					    else if (calFunc.compareTo("HBDF")==0)
					    {
					    	SelectedSensorIDValue = 0x8080;		
					    }
					    else if (calFunc.compareTo("HBLT-Wire")==0)
					    {
					    	SelectedSensorIDValue = 0x8090;		
					    }
					    else if (calFunc.compareTo("HBLT-Wire-Rayen")==0)
					    {
					    	SelectedSensorIDValue = 0x8091;		
					    }					    
					    else if (calFunc.compareTo("RF05-2_Wire_Level")==0)
					    {
					    	SelectedSensorIDValue = 0x80A1;		
					    }
					    else if (calFunc.compareTo("RF05-2_Wire_DX")==0)
					    {
					    	SelectedSensorIDValue = 0x80A2;		
					    }
					    else if (calFunc.compareTo("RF05-2_Wire_Switch")==0)
					    {
					    	SelectedSensorIDValue = 0x80A3;		
					    }					    
								    

					    // Picking any type also ticks the hidden checkbox, so SensorIDSelected
					    // becomes true without the user touching it.
					    SensorIDcheckBox.setSelected(true);
					    SensorIDSelected = (boolean) SensorIDcheckBox.isSelected();	

					    // A new sensor type invalidates any loaded settings file, so the loaded
					    // flag is cleared and the name shown is blanked.
					    SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
	    				
						               
		               }
					}
				});	
				
				
				
			}
			
			
			
			return SensorIDcomboBox;
			

			
		}
		
		
	private JCheckBox getSensorIDcheckBox() 
		{

			if (SensorIDcheckBox == null) {
				SensorIDcheckBox = new JCheckBox();
				SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
				SensorIDcheckBox.setBounds(491, 524, 20, 20);
				// Kept hidden; its state is driven from the combo box listener rather than by the
				// user.
				SensorIDcheckBox.setVisible(false);
				SensorIDcheckBox.addActionListener(new ActionListener() { 
					@Override
					public void actionPerformed(ActionEvent e) {					
						
						SensorIDSelected = (boolean) SensorIDcheckBox.isSelected();
						
					}
				});	
			}

			return SensorIDcheckBox;
		}	
	
	

	
	private void ShowAllParameters()
		
		{

			// Hides the offset calibration and sensor ID controls for non-administrators;
			// administrators keep whatever visibility they already have.
			if(AdministratorRights==false)
			{
				offsetCalibrateText.setVisible(false);
				OffsetCalbutton.setVisible(false);
				SensorIDcomboBox.setVisible(false);
				SensorIDcheckBox.setVisible(false);
				sensorIDlabel.setVisible(false);
			}	

		}
	
	
	private JButton getStartZeroCal() 
	{

		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 473, 177, 58);
			StartZeroCal.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {
					
                    if(serialPortHandler!=null){
     					// 100 selects the zero calibration; the flag and value are set before the
     					// timers change.
     					StartHBDXCalibration =true;
                        StartHBDXCalZeroOrMaxCal = 100;
     					
     					// Polling and no-reply timers stop first, so their work does not run
     					// during calibration.
     					StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						// A java.util.Timer cannot be reused after cancel, and these throw if
						// timer5 or timer6 is still null.
						timer5.cancel();
						timer6.cancel(); 

						TimerToDo(800, 5);
                    	                        
                    }else
                    {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",JOptionPane.ERROR_MESSAGE);       
                    }

					
				}
			});
		}
		return StartZeroCal;
	}
	
	
	
	
	
	
	}
