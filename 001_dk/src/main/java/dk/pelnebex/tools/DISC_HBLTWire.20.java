package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class DISC_HBLTWire extends HBToolBase  {

	private JTabbedPane jTabbedPane = null;

    /**
     * This flag is cleared whenever the mechanical type changes.
     */
    boolean SettingFileLoaded = false;


	//Selected Mechanical Type & RefrigerantType
    boolean MechanicalTypeFunctionSelected = false;
    int SelectedMechanicalType = 0; // 0 = Probe sensor, 1= Wire sensor, 2 = Flex probe sensor, 3 = HBLT-A2 Probe
    									// 4 = HBLT-A2 Inch probe , 5 = Wire Sensor ver. W, 6 = HBLT-A3 Probe
	int SelectedRefrigerantType = 0; // 0 = NH3, 1 =  OIL, 2 = HFC 134a , 3 =  HFC 507,  4=  HFC 404
    boolean RefrigerantFunctionSelected = false;

	//Create Firm version variable
	int versionNumberAfter13012014Month;
	int versionNumberAfter13012014Year;
	
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Month;
	int versionNumberAfter22052015Year;

	private JLabel MeasuringPiperSize = null;
	private JLabel OffsetLengthMinimum = null;
	private JLabel workingtemplabel = null;
	private JProgressBar progressBarControlMode = null;
	private JLabel SettingFileName = null;
	private JComboBox<String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JComboBox<String> StandpipeSizecomboBox = null;
	private JCheckBox standpipeSizeCheckBox = null;
	private JTextField OffsetMinimumTextField = null;
	private JCheckBox OffsetMinimumcheckBox = null;
	private JComboBox<String> tempOffsetComboBox = null;
	private JCheckBox tempOffsetCheckBox = null;
	private JCheckBox MechanicalTypeCheckBox = null;
	private JComboBox<String> MechanicalTypecomboBox = null;
    
	
	/**
	 * Makes the offset and temperature controls visible and enables tab index 2. The tabbed pane
	 * must already hold at least three tabs, or setEnabledAt throws.
	 */
	private void ShowAllParameters(){
    	
    	OffsetMinimumTextField.setVisible(true);;
    	OffsetLengthMinimum.setVisible(true);
    	OffsetMinimumcheckBox.setVisible(true);
    	tempOffsetComboBox.setVisible(true);
    	tempOffsetCheckBox.setVisible(true);
    	workingtemplabel.setVisible(true);
    	jTabbedPane.setEnabledAt(2, true);
    	
    }
	 /**
	  * Creates the bar once on first call and returns the same instance afterwards. It uses a 0 to
	  * 100 range and starts at 50.
	  */
	 private  JProgressBar getProgressBarControlMode() {
		    if (progressBarControlMode == null) {
		    	progressBarControlMode = new JProgressBar(0, 0, 100);
		    	progressBarControlMode.setValue(50);
		    	progressBarControlMode.setStringPainted(true);
		    	progressBarControlMode.setForeground(Color.ORANGE);
		    	progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
		    	progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
		    	// This second setBounds call replaces the rectangle set just above, so these are
		    	// the bounds in effect.
		    	progressBarControlMode.setBounds(20, 376, 528, 31);
		      }
 
		    return progressBarControlMode;
	 }	
	 
	 /**
	  * The opening degree is clamped to the bar range 0 to 100 before it is shown. For example,
	  * 130 is shown as 100 and -5 as 0. The bar must already exist through
	  * getProgressBarControlMode.
	  */
	 private void UpdateControlProgressProcentBar(int OpeningProcentDegree){
		 
		 if (OpeningProcentDegree > 100)
			 OpeningProcentDegree = 100;
		 if (OpeningProcentDegree < 0)
			 OpeningProcentDegree = 0;
		 progressBarControlMode.setValue(OpeningProcentDegree);
	}
	
	 /**
	  * Creates the checkbox on first call. Its listener copies the tick state into
	  * MechanicalTypeFunctionSelected so the flag follows the box.
	  */
	 private JCheckBox getMechanicalTypeCheckBox() {
		    if (MechanicalTypeCheckBox == null) {
		    	MechanicalTypeCheckBox = new JCheckBox();
		    	MechanicalTypeCheckBox.setBounds(new Rectangle(151, 203, 20, 20));
		    	// The later setBounds call decides the position.
		    	MechanicalTypeCheckBox.setBounds(152, 153, 20, 20);
		    	MechanicalTypeCheckBox.addActionListener(new java.awt.event.ActionListener() {
		    		public void actionPerformed(java.awt.event.ActionEvent e) {
		    			MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
        

		    		}
		    	});
		    }
		    return MechanicalTypeCheckBox;
		 }  
		 
	 /**
	  * Creates the mechanical type list once. The refrigerant, standpipe and offset controls it
	  * touches in its listener must exist before the user changes the selection.
	  */
	 private JComboBox<String> getMechanicalTypecomboBox() {
		    if (MechanicalTypecomboBox == null) {
		    	MechanicalTypecomboBox = new JComboBox<String>();
		    	MechanicalTypecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
		    	// The later setBounds call decides the position.
		    	MechanicalTypecomboBox.setBounds(25, 153, 120, 25);
		    	MechanicalTypecomboBox.addItem("Wire sensor");
		    	MechanicalTypecomboBox.addItem("Wire sensor ver. W");
		    	// This selection is made before the action listener below is added, so it does not
		    	// trigger the list rebuilding at start-up.
		    	MechanicalTypecomboBox.setSelectedIndex(1);
		    	MechanicalTypecomboBox.setToolTipText("<html> Wire Sensor: Is old type with teflon tube around the steel wire, used for NH3, HFC, HFO and OIL <br>"
	    												+ "  Wire sensor ver. W: Is new type with precoated teflon used for NH3, HFC, HFO, OIL and water </html>");
		        
		        
		    	MechanicalTypecomboBox.addActionListener(new ActionListener() {

		    	      public void actionPerformed(ActionEvent e)   {

		    	        int IsItemSelected = MechanicalTypecomboBox.getSelectedIndex();
		    	        
		    		        // getSelectedIndex returns -1 when nothing is selected, for example
		    		        // while the list is empty. The lookup below is skipped in that case.
		    		        if (IsItemSelected >= 0) {
		    		        	
		    		        	String calFunc = MechanicalTypecomboBox.getItemAt(MechanicalTypecomboBox.getSelectedIndex()).toString();
		    		        	// Each branch matches on the shown item text, so renaming an item
		    		        	// in the list stops its branch from running.
		    		        	if (calFunc.compareTo("Probe sensor") == 0) {	
					        			SelectedMechanicalType = 0; //Probe
					        			int number = 0;
		
					        			// Each sensor type rebuilds the refrigerant list from
					        			// scratch. An index into that list only has meaning
					        			// together with the sensor type that built it.
					        			comboBoxRefrigerant.removeAllItems();
					        			comboBoxRefrigerant.addItem("NH3");
					        			comboBoxRefrigerant.addItem("CO2");
					        			comboBoxRefrigerant.addItem("OIL");
					        			comboBoxRefrigerant.addItem("HFC R134a");
					        			comboBoxRefrigerant.addItem("HFC R507");
					        			comboBoxRefrigerant.addItem("HFC R404A");
					        			comboBoxRefrigerant.addItem("HFC R407C");
					        			comboBoxRefrigerant.addItem("HFC R410A");
					        			comboBoxRefrigerant.addItem("HFC R22");
					        			comboBoxRefrigerant.addItem("HFO R1234ZE");
					        			comboBoxRefrigerant.addItem("HFO R1233ZD");

					        			// Probe type sensors take no standpipe size or temperature
					        			// offset, so those controls are hidden.
					        			StandpipeSizecomboBox.setVisible(false);
					        			MeasuringPiperSize.setVisible(false);
					        			standpipeSizeCheckBox.setVisible(false);
					        			tempOffsetComboBox.setVisible(false);
					        			tempOffsetCheckBox.setVisible(false);
					        			workingtemplabel.setVisible(false);
					        			number = StandpipeSizecomboBox.getItemCount();
					        			// Fewer than 3 entries means the DN40 to DN100 sizes were
					        			// removed earlier. They are put back at indexes 2 to 6,
					        			// and this check keeps them from being added twice.
					        			if (number < 3) {
						        			StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
						        			StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
						        			StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
						        			StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
						        			StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
					        			}
		    		        	}
		    		        	else if (calFunc.compareTo("Wire sensor") == 0) {	
		    		        		SelectedMechanicalType = 1; //Wire
					        			int number = 0;
					        			comboBoxRefrigerant.removeAllItems();
					        			comboBoxRefrigerant.addItem("NH3");
					        			comboBoxRefrigerant.addItem("OIL");
					        			comboBoxRefrigerant.addItem("HFC R134a");
					        			comboBoxRefrigerant.addItem("HFC R507");
					        			comboBoxRefrigerant.addItem("HFC R404A");
					        			comboBoxRefrigerant.addItem("HFC R407C");
					        			comboBoxRefrigerant.addItem("HFC R410A");
					        			comboBoxRefrigerant.addItem("HFC R22");
					        			comboBoxRefrigerant.addItem("HFO R1234ZE");
					        			comboBoxRefrigerant.addItem("HFO R1233ZD");
					        			
					        			// Standpipe size is offered only when the stored firmware
					        			// version fields reach these thresholds, or when
					        			// simulateRights is set. Any year field of 15 or more
					        			// passes alone, so a version with year 15 and month 1
					        			// qualifies. The temperature offset controls appear only
					        			// while the refrigerant type is 0.
					        			if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) 
					        				|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) 
					        				||  (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
					        				StandpipeSizecomboBox.setVisible(true);
					        				MeasuringPiperSize.setVisible(true);
					        				standpipeSizeCheckBox.setVisible(true);
					        				if(SelectedRefrigerantType == 0){
					        					tempOffsetComboBox.setVisible(true);
					        					tempOffsetCheckBox.setVisible(true);
					        					workingtemplabel.setVisible(true);
					        				}
					        			}
		    		        			
					        			
					        			number = StandpipeSizecomboBox.getItemCount();
					        			if (number < 3) {
						        			StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
						        			StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
						        			StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
						        			StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
						        			StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
					        			}
					        			
		    		        	}
		    		        	else if (calFunc.compareTo("Wire sensor ver. W") == 0) {	
		    		        		SelectedMechanicalType = 5; //Wire sensor ver. W
					        			int number = 0;
					        			comboBoxRefrigerant.removeAllItems();
					        			comboBoxRefrigerant.addItem("NH3");
					        			comboBoxRefrigerant.addItem("OIL");
					        			comboBoxRefrigerant.addItem("HFC R134a");
					        			comboBoxRefrigerant.addItem("HFC R507");
					        			comboBoxRefrigerant.addItem("HFC R404A");
					        			comboBoxRefrigerant.addItem("HFC R407C");
					        			comboBoxRefrigerant.addItem("HFC R410A");
					        			comboBoxRefrigerant.addItem("HFC R22");
					        			comboBoxRefrigerant.addItem("HFO R1234ZE");
					        			comboBoxRefrigerant.addItem("HFO R1233ZD");
					        			comboBoxRefrigerant.addItem("WATER");
					        			
					        			if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) 
						        				|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) 
						        				||  (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
					        				StandpipeSizecomboBox.setVisible(true);
					        				MeasuringPiperSize.setVisible(true);
					        				standpipeSizeCheckBox.setVisible(true);
					        				if(SelectedRefrigerantType == 0){
					        					tempOffsetComboBox.setVisible(true);
					        					tempOffsetCheckBox.setVisible(true);
					        					workingtemplabel.setVisible(true);
					        				}
					        			}
		    		        			
					        			
					        			number = StandpipeSizecomboBox.getItemCount();
					        			if (number < 3) {
						        			StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
						        			StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
						        			StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
						        			StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
						        			StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
					        			}
					        			
		    		        	}
		    		        	else if (calFunc.compareTo("Flex probe sensor") == 0) {	
					        			SelectedMechanicalType = 2; //Flex probe
					        			int number = 0;
					        			
					        			// The refrigerant index and checkbox state are captured
					        			// before the refrigerant list is rebuilt, so the values
					        			// from before the rebuild are the ones tested and restored
					        			// below.
					        			int TempSelectedRefrigerantType = SelectedRefrigerantType;
										boolean tempCheckRefrigerant = checkBoxRefrigerant.isSelected();

					        			
					        			comboBoxRefrigerant.removeAllItems();
					        			comboBoxRefrigerant.addItem("CO2");
					        			comboBoxRefrigerant.addItem("OIL");
					        			comboBoxRefrigerant.addItem("HFC R134a");
					        			comboBoxRefrigerant.addItem("HFC R507");
					        			comboBoxRefrigerant.addItem("HFC R404A");
					        			comboBoxRefrigerant.addItem("HFC R407C");
					        			comboBoxRefrigerant.addItem("HFC R410A");
					        			comboBoxRefrigerant.addItem("HFC R22");
					        			comboBoxRefrigerant.addItem("HFO R1234ZE");
					        			comboBoxRefrigerant.addItem("HFO R1233ZD");
					        			
					        			// When the refrigerant checkbox was not ticked, type 0 is
					        			// moved to 1. The flex probe list has no NH3 entry, unlike
					        			// the other lists.
					        			if(tempCheckRefrigerant == false) {
											checkBoxRefrigerant.setSelected(false);
											RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
											if (SelectedRefrigerantType == 0)
												SelectedRefrigerantType = 1;
										}//Force Selection of refrigerant
					        			else {
											SelectedRefrigerantType = TempSelectedRefrigerantType;
											if (SelectedRefrigerantType == 1) { //Oil
												number = StandpipeSizecomboBox.getItemCount();
												// The five DN sizes are removed from the highest
												// index down to 2, so each remaining index still
												// points at the entry intended for removal.
												if (number >= 6) { 
													StandpipeSizecomboBox.removeItemAt(6);
													StandpipeSizecomboBox.removeItemAt(5);
													StandpipeSizecomboBox.removeItemAt(4);
													StandpipeSizecomboBox.removeItemAt(3);
													StandpipeSizecomboBox.removeItemAt(2);
													
													// If the stored standpipe selection pointed at one
													// of the removed sizes, it is reset to 0 so it stays
													// within the shortened list.
													if (SelectedStandpipeSize >= 2) {
														SelectedStandpipeSize = 0; //Reset to first size
													}
												}
											}
										}
					        			
					        			if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) 
					        				|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) 
					        				||  (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
					        				StandpipeSizecomboBox.setVisible(true);
					        				MeasuringPiperSize.setVisible(true);
					        				standpipeSizeCheckBox.setVisible(true);
					        				if(SelectedRefrigerantType == 0){
					        					tempOffsetComboBox.setVisible(true);
					        					tempOffsetCheckBox.setVisible(true);
					        					workingtemplabel.setVisible(true);
					        				}
		    		        			}
		    		        	}
		    		        	else if (calFunc.compareTo("HBLT-A2 probe") == 0) {	
		    		        		SelectedMechanicalType = 3; //HBLT-A2
		    		        		// The HBLT-A2 and A3 probes share a shorter refrigerant list
		    		        		// and hide the standpipe and temperature offset controls.
		    		        		// Unlike the probe and wire branches, these branches leave the
		    		        		// DN size entries as they are.
		    		        		comboBoxRefrigerant.removeAllItems();
                                
		    		        		comboBoxRefrigerant.addItem("NH3");
		    		        		comboBoxRefrigerant.addItem("CO2");
					        		comboBoxRefrigerant.addItem("HFC R134a");
					        		comboBoxRefrigerant.addItem("HFC R404A");
					        		comboBoxRefrigerant.addItem("HFC R22");

		    		        		StandpipeSizecomboBox.setVisible(false);
			        				MeasuringPiperSize.setVisible(false);
			        				standpipeSizeCheckBox.setVisible(false);
			        				tempOffsetComboBox.setVisible(false);
			        				tempOffsetCheckBox.setVisible(false);
			        				workingtemplabel.setVisible(false);

		    		        	}
		    		        	else if (calFunc.compareTo("HBLT-A2 Inch probe") == 0) {	
			    		        		SelectedMechanicalType = 4; //HBLT-A2 Inch probe
			    		        		comboBoxRefrigerant.removeAllItems();

						    			comboBoxRefrigerant.addItem("NH3");
						    			comboBoxRefrigerant.addItem("CO2");
						    			comboBoxRefrigerant.addItem("HFC R134a");
						    			comboBoxRefrigerant.addItem("HFC R404A");
						    			comboBoxRefrigerant.addItem("HFC R22");
						    			
			    		        		StandpipeSizecomboBox.setVisible(false);
				        				MeasuringPiperSize.setVisible(false);
				        				standpipeSizeCheckBox.setVisible(false);
				        				tempOffsetComboBox.setVisible(false);
				        				tempOffsetCheckBox.setVisible(false);
				        				workingtemplabel.setVisible(false);

			    		        }
		    		        	else if (calFunc.compareTo("HBLT-A3 probe") == 0) {	
			    		        		SelectedMechanicalType = 6; //HBLT-A3 Probe
			    		        		comboBoxRefrigerant.removeAllItems();

						    			comboBoxRefrigerant.addItem("NH3");
						    			comboBoxRefrigerant.addItem("CO2");
						    			comboBoxRefrigerant.addItem("HFC R134a");
						    			comboBoxRefrigerant.addItem("HFC R404A");
						    			comboBoxRefrigerant.addItem("HFC R22");
						    			
			    		        		StandpipeSizecomboBox.setVisible(false);
				        				MeasuringPiperSize.setVisible(false);
				        				standpipeSizeCheckBox.setVisible(false);
				        				tempOffsetComboBox.setVisible(false);
				        				tempOffsetCheckBox.setVisible(false);
				        				workingtemplabel.setVisible(false);

			    		        }
		    		        	
		    		        	
		    		        	// Any change of mechanical type ticks its own checkbox, clears the
		    		        	// refrigerant selection and marks the settings file as not loaded.
		    		        	// The blank name shown in the label reflects that the screen no
		    		        	// longer matches a loaded file.
		    		        	MechanicalTypeCheckBox.setSelected(true);
		    		        	MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
		    		        	checkBoxRefrigerant.setSelected(false);
		    		        	RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		    		        	SettingFileLoaded = false;
		    		        	SettingFileName.setText("-----------------------");
		    		        	
		    	          }

		    	      }
		    	    });
		    }
		    return MechanicalTypecomboBox;
		 }  
	   
   
}
