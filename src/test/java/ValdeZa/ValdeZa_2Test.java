/*
 * Tests ValdeZa_2.checkTextbox, which checks a number typed in a field against an inclusive range
 * and an allowed count of decimals. It rewrites an accepted entry, colours the text black or red,
 * and ticks or clears the given checkbox, which may be null. It also tests that bytesToFloat reads
 * four bytes, low byte first, as a float.
 */
package ValdeZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ValdeZa_2Test {

	@Test
	void acceptsANumberInRangeWithACommaAndTicksItsCheckbox() {
		JTextField text = new JTextField("2,456");
		JCheckBox box = new JCheckBox();
		// The arguments are a minimum of 0, a maximum of 10 and two decimals allowed.
		assertTrue(ValdeZa_2.checkTextbox(text, 0, 10, 2, box));
		assertEquals("2.46", text.getText(), "comma made a dot, rounded to two decimals");
		assertTrue(box.isSelected());
		assertEquals(Color.black, text.getForeground());
	}

	@Test
	void refusesOutOfRangeDecimalsWhereNoneAreAllowedAndText() {
		JCheckBox box = new JCheckBox();
		box.setSelected(true);
		JTextField text = new JTextField("10.01");
		assertFalse(ValdeZa_2.checkTextbox(text, 0, 10, 2, box));
		assertFalse(box.isSelected());
		assertEquals(Color.red, text.getForeground());
		assertTrue(ValdeZa_2.checkTextbox(new JTextField("10"), 0, 10, 0, null), "bounds are inclusive");
		// Rejected although it lies in range: a decimal point is refused when 0 decimals are
		// allowed.
		assertFalse(ValdeZa_2.checkTextbox(new JTextField("5.0"), 0, 10, 0, null));
		assertFalse(ValdeZa_2.checkTextbox(new JTextField("abc"), 0, 10, 2, null));
	}

	@Test
	void readsLittleEndianFloats() {
		int bits = Float.floatToIntBits(12.5f);
		// The bits are split low byte first, so 12.5f (0x41480000) is passed as 0x00, 0x00, 0x48,
		// 0x41.
		assertEquals(12.5f, ValdeZa_2.bytesToFloat((byte) bits, (byte) (bits >> 8), (byte) (bits >> 16), (byte) (bits >> 24)));
	}
}
