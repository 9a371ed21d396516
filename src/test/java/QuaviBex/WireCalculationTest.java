/*
 * Checks the zero and span values that WireCalculation.calculateWire3 derives from refrigerant,
 * pipe length, unit, pipe and temperature indexes and PCB number. wire3 builds the Swing inputs
 * the method reads, with one-item combos for refrigerant and unit and both trailing text fields at
 * "0". combo gives an eight-entry list with the chosen index selected.
 */
package QuaviBex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import dk.pelnebex.tools.common.protocol.HBSensorProtocolConstants.zeroOrSpanType;

class WireCalculationTest {

	static int wire3(String ref, String length, String unit, int pipeIndex, int tempIndex, zeroOrSpanType type, int pcb) {
		return WireCalculation.calculateWire3(new JComboBox<String>(new String[] { ref }), new JTextField(length),
				new JComboBox<String>(new String[] { unit }), combo(pipeIndex), combo(tempIndex), new JTextField("0"),
				new JTextField("0"), type, pcb);
	}

	/**
	 * Entries are "0" to "7", so the index passed selects the entry of the same text.
	 */
	static JComboBox<String> combo(int selected) {
		JComboBox<String> c = new JComboBox<String>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7" });
		c.setSelectedIndex(selected);
		return c;
	}

	@Test
	void zeroFollowsPipeDiameterAndLength() {
		// pipe index 3 = 50 mm: factor 2e-6*2500 - 0.0005*50 + 0.053 = 0.033
		assertEquals(330, wire3("NH3", "1000", "mm", 3, 0, zeroOrSpanType.zero, 4), 1);
		// 10.7 inch = 271.78 mm, taken as 271 mm
		assertEquals(wire3("NH3", "271", "mm", 3, 0, zeroOrSpanType.zero, 4), wire3("NH3", "10.7", "inch", 3, 0, zeroOrSpanType.zero, 4));
		// water on PCB 5 has its own zero factor: -6e-5*50 + 0.0257 = 0.0227
		assertEquals(227, wire3("WATER", "1000", "mm", 3, 0, zeroOrSpanType.zero, 5), 1);
	}

	@Test
	void spanDependsOnRefrigerantAndNh3TemperatureOffset() {
		// NH3: 0.0006*50 + 0.1415 = 0.1715 per mm, less 3.09 % at offset range 1
		assertEquals(1715, wire3("NH3", "1000", "mm", 3, 0, zeroOrSpanType.span, 4), 1);
		// The expected result is 1715 less 3.09 %: 1715 × 0.9691 ≈ 1662.
		assertEquals(1662, wire3("NH3", "1000", "mm", 3, 1, zeroOrSpanType.span, 4), 1);
		assertEquals(1573, wire3("HFC-134a", "1000", "mm", 3, 1, zeroOrSpanType.span, 4), 1);
		// CO2 gives no span at all, checked exactly with no tolerance.
		assertEquals(0, wire3("CO2", "1000", "mm", 3, 0, zeroOrSpanType.span, 4));
	}
}
