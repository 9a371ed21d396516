/*
 * Turns UI selections for cable length, unit, standpipe size, reference medium and temperature
 * range into an integer zero or span value scaled by ten. The length is parsed from the text
 * field, the standpipe combo index is mapped to a pipe size, and a per-length factor derived from
 * that size gives the zero. Only when span is requested does the code go on to a medium-specific
 * linear factor, which for NH3 is reduced by a temperature offset from ValdeZa_2.
 */
package QuaviBex;

import ValdeZa.ValdeZa_2;

import dk.pelnebex.tools.common.protocol.HBSensorProtocolConstants;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class WireCalculation {

    public static int calculateWire3(JComboBox<String> cref, JTextField tlength, JComboBox<String> cunit, JComboBox<String> cstandpipe, JComboBox<String> ctemp, JTextField toffsetMax, JTextField toffsetMin,
    
                                     HBSensorProtocolConstants.zeroOrSpanType zeroOrSpan, int pcbVersion) {

        int SPAN = 0;
        int ZERO = 0;
        float ZEROfactorpercable = 0;
        float SPANfactorpercable = 0;
        float temperatureoffset = 0;

        String ref = cref.getSelectedItem().toString();
        // Float.parseFloat throws NumberFormatException on non-numeric text, and nothing here
        // catches it.
        float length = Float.parseFloat(tlength.getText());
        if (cunit.getSelectedItem() == "inch") {
            // Inch lengths are converted to millimetres and the millimetre result is truncated,
            // e.g. 10.7 inch gives 271.
            length = ((int) (length * 25.4f));
        }
        int standPipe = cstandpipe.getSelectedIndex();
        int temp = ctemp.getSelectedIndex(); //extract temperature offset range
        // Indices 0 to 6 map to sizes 25 to 100; any other index is kept unchanged as the size.
        if (standPipe == 0) {
            standPipe = 25;
        } else if (standPipe == 1) {
            standPipe = 32;
        } else if (standPipe == 2) {
            standPipe = 40;
        } else if (standPipe == 3) {
            standPipe = 50;
        } else if (standPipe == 4) {
            standPipe = 65;
        } else if (standPipe == 5) {
            standPipe = 80;
        } else if (standPipe == 6) {
            standPipe = 100;
        }
        float x = (float) standPipe;

        // For x = 25 the linear branch gives 0.0242, while the quadratic branch gives 0.00125 -
        // 0.0125 + 0.053 = 0.04175.
        if (pcbVersion == 5 && ref == "WATER") {
            ZEROfactorpercable = -6.0E-5f * x + 0.0257f;
        } else {
            ZEROfactorpercable = (float) (2.0 * Math.pow(10, -6) * Math.pow(x, 2) - 0.0005f * x + 0.053f);
        }

        // For a length of 1000 and a factor of 0.04175, the result is 1000 * 0.04175 * 10 = 417.5,
        // which truncates to 417.
        ZERO = (int) (length * ZEROfactorpercable * 10.0f);

        if (zeroOrSpan == HBSensorProtocolConstants.zeroOrSpanType.zero) {
            return ZERO;
        }

        // A reference that matches no branch leaves the factor at 0, so the span is 0.
        if (ref == "NH3") {
            SPANfactorpercable = (float) (0.0006 * (float) standPipe + 0.1415);
            // Only NH3 applies a temperature offset; every other medium keeps 0.
            temperatureoffset = ValdeZa_2.temperatureOffsetCalculator(temp);
        } else if (ref.contains("HFC")) {
            SPANfactorpercable = (float) (0.0006 * (float) standPipe + 0.12735);
        } else if (ref == "WATER") {
            if (pcbVersion == 5) {
                SPANfactorpercable = 0.0003f * x + 0.1731f;
            } else {

                SPANfactorpercable = (float) (0.0008 * (float) standPipe + 0.2856);
            }
        }

        float span = length * SPANfactorpercable;
        // Scales the span by (1 - offset); temperature index 1 gives 0.0309 and so cuts the span
        // by 3.09%.
        span -= temperatureoffset * span;
        // For NH3 with size 25 and length 1000, the factor is 0.1565 and the span is 156.5. Index
        // 1 reduces it to 151.664, and multiplying by ten and truncating gives 1516.
        SPAN = (int) (span * 10.0f);
        return SPAN;

    }

}
