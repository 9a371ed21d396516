package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;

public class HBMSTester extends HBToolBase {

	//Variable definition
	boolean SensorIDSelected;
	
    //Control definition
    private JProgressBar progressBarTemperature;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	
    /**
     * Sets the bar to where actualTemp lies between the min and max limits, rounded to the nearest
     * whole percent from 0 to 100.
     */
    private void UpdateProgressTemperatureProcentBar(float actualTemp, BigDecimal roundTempMinValue2, BigDecimal roundTempMaxValue2)
    {
    	int PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;

    	//Konverter temperaturen til tiendedele grader med offset 500, fx 25,5 grader = 755
    	tempValue =(int)(actualTemp*10 + 500);
    	//Konvertere tempMin og tempMax
    	int tempMin = 0;
    	int tempMax = 0; 
    	// Limits are truncated to whole degrees by intValue before the same tenths-plus-500
    	// conversion as the reading.
    	tempMin = (int)(roundTempMinValue2.intValue()*10 + 500);
    	tempMax = (int)(roundTempMaxValue2.intValue()*10 + 500);

    	// Equal limits would divide by zero, so the bar shows 0 instead.
    	if( (tempMax - tempMin) != 0)
    	{
	    	//BeregnValue. maxi 100000000
	    	PercentCoefficient = 100000000 / (tempMax - tempMin);
	    	
	    	// Clamping keeps readings outside the limits at 0 or 100 percent.
	    	if(tempValue < tempMin) tempValue = tempMin;
	    	else if(tempValue > tempMax) tempValue = tempMax;
	    	
	    	// The clamped offset times the coefficient never exceeds 100000000, so it fits in an
	    	// int. For example, min 0 and max 100 give 500 and 1500, a coefficient of 100000, and
	    	// 25.5 degrees gives 755, so (755-500)*100000 = 25500000.
	    	tempValue = (tempValue - tempMin) * PercentCoefficient;
	    	
	    	//Afrund til naermeste hele procent
	    	decimal = tempValue % 1000000  ;
	    	if(tempValue > 0)tempValue = tempValue / 1000000;
	    	if(decimal >= 500000) tempValue += 1;
	    	
	    	progressBarTemperature.setValue(tempValue);
    	}
    	else progressBarTemperature.setValue(0);
    }
    
	
	/**
	 * This method initializes progressBarTemperature
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getProgressBarTemperature() {
		if (progressBarTemperature == null) {
			progressBarTemperature = new JProgressBar(0, 0, 100);
			progressBarTemperature.setValue(50);
			progressBarTemperature.setStringPainted(true);
			progressBarTemperature.setForeground(Color.ORANGE);
			progressBarTemperature.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarTemperature.setBounds(new Rectangle(20, 431, 528, 30));
			progressBarTemperature.setBounds(20, 379, 528, 30);
			
		}
		return progressBarTemperature;
	}

	/**
	 * This method initializes SensorIDcomboBox
	 * 
	 * @return javax.swing.JComboBox<String>
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem("HBCT");
			SensorIDcomboBox.addItem("HBTS");
			SensorIDcomboBox.addItem("HBCP_4S");
			SensorIDcomboBox.addItem("HBSOQ");
			SensorIDcomboBox.addItem("HBDF_AO1");
			SensorIDcomboBox.addItem("HBX_AO1");
			SensorIDcomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					// An index of -1 means no item is selected, so nothing changes.
					if(IsItemSelected >= 0)
					{
						//Saet sensor-ID ud fra den valgte sensortype
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						// Each name in the list maps to a fixed sensor ID. A name without a branch
						// here leaves the previous ID in place.
						if(calFunc.compareTo("HBCT") == 0) SelectedSensorIDValue = 0x8020;
						else if(calFunc.compareTo("HBTS") == 0) SelectedSensorIDValue = 0x8010;
						else if(calFunc.compareTo("HBCP_4S") == 0) SelectedSensorIDValue = 0x8011;
						else if(calFunc.compareTo("HBSOQ") == 0) SelectedSensorIDValue = 0x8012;
						else if(calFunc.compareTo("HBDF_AO1") == 0) SelectedSensorIDValue = 0x8013;
						else if(calFunc.compareTo("HBX_AO1") == 0) SelectedSensorIDValue = 0x8014;
						// Choosing a type also ticks the check box and keeps SensorIDSelected in
						// step with it.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			});
			
		}
		return SensorIDcomboBox;
	}

	/**
	 * This method initializes SensorIDcheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag follows the check box on every click.
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}

   }
