/*
 * Builds the HTML tooltip texts for the UI. Swing renders a tooltip string that starts with
 * "<html>" as HTML, so "<br>" breaks lines and "<img>" shows a picture. getToolTipMechanicalPart
 * depends on the combo box's current item, and the other methods return fixed text.
 */
package MouseOver;

import dk.pelnebex.tools.ui.Graphics;

import javax.swing.JComboBox;

//Multi line Tooltips
public class MultiLineTooltips 
{
    /**
     * A selected item is required, because null from getSelectedItem fails on toString. A name
     * that matches none of the tests returns null, and passing null to setToolTipText turns the
     * tooltip off.
     */
    public static String getToolTipMechanicalPart(JComboBox combobox) 
    {
        String str = combobox.getSelectedItem().toString();
        
        // For example, "Wire sensor V2" returns this header plus two breaks and an img tag whose
        // src is Graphics.HBPWire2 inserted as it stands. Matching is exact and case-sensitive, so
        // "wire sensor v2" falls through to null.
        String defaultStr = "<html><body> Choose the correct mechanical part for your application<br>" + 
            "Current selected mechanical part:<br>" + str;
            
            // These tests compare the text of the item with each known part name.
            if (str.equals("Probe sensor")) {return defaultStr;}
            else if (str.equals("Wire sensor V3")) {return defaultStr + "<br><br><img src='" + Graphics.HBPWire3 + "'></body></html>";}
            else if (str.equals("Wire sensor V2")) {return defaultStr + "<br><br><img src='" + Graphics.HBPWire2 + "'></body></html>";}
            else if (str.equals("Wire sensor V1")) {return defaultStr+ "<br><br><img src='" + Graphics.HBPWire1 + "'></body></html>";}
            else if (str.equals("Flex probe sensor")) {return defaultStr;}
            else if (str.equals("HBLT-A2 probe")) {return defaultStr;}
            else if (str.equals("HBLT-A2 Inch probe")) {return defaultStr;}
            else if (str.equals("HBLT-A3 probe")) {return defaultStr;}
        return null;
    }
    
    /**
     * The range -30.00 to 30.00 with two decimals is only text shown to the user; nothing here
     * checks a value against it.
     */
    public static String getTempCompToolTip() 
    {
        String ToolTipStr = "<html><body>Temp comp A/B overwrites the temperature <br>" +
            "compensation performed on individual sensors.<br>" + 
            "nWhen either A or B is set to '0' the original compensation is active.<br>" +
            "nAdditionally the Temp Comp must be set to on.<br><br>Interval: -30.00 to 30.00 - 2 decmialpoints</body></html>";
        return ToolTipStr;
    }
    
    public static String GetRiserToolTip() 
    {
        String ToolTipStr = "<html><body>Riser timer is the period to check the riser time in seconds<br>" +
            "Riser count is the maximum allowed times to reach the setpoint<br>" +
                "Riser Set Setpoint</body></html>";
        return ToolTipStr;
    }
    
    public static String GetTemperatureRangeToolTip() 
    {
        String ToolTipStr = "<html> Here you select the temperature operation range.  <br> The data is used "
            + "for temperature compensation in the calculation for zero and span <br> when NH3 is selected. <br>  <br>-60\u00b0C = -76\u00b0F <br>-40\u00b0C = -40\u00b0F "
            + "<br>-30\u00b0C = -22\u00b0F <br>-20\u00b0C = -4\u00b0F <br>-10\u00b0C = 14\u00b0F <br>0\u00b0C = 32\u00b0F <br>10\u00b0C = 50\u00b0F <br>20\u00b0C = 68\u00b0F <br>30\u00b0C = 86\u00b0F "
            + "<br>40\u00b0C = 104\u00b0F <br>50\u00b0C = 122\u00b0F <br>60\u00b0C = 140\u00b0F <br>70\u00b0C = 158\u00b0F <br>80\u00b0C = 176\u00b0F <br>90\u00b0C = 194\u00b0F <br>100\u00b0C = 212\u00b0F  <br> \n </html>";
                
        return ToolTipStr;
    }

}
