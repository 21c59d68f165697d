/*
 * Checks FractionMath's sign and reduction rules and its rejection of bad input, with no Android
 * runtime.
 */
package fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FractionMathTest {

	@Test
	public void reducesWithTheSignOnTheNumerator() {
		assertEquals("-1/4", FractionMath.toFraction("-25000/100000"));
		assertEquals("-1/2", FractionMath.toFraction("3/-6"));
		assertEquals("0/1", FractionMath.toFraction("0/10"));
	}

	@Test
	public void rejectsZeroDenominatorsAndMalformedInput() {
		// Each input must throw some RuntimeException; "0.5" fails because only whole numbers
		// parse.
		for (String input : new String[] { "1/0", "", "1/2/3", "1/", "-", "0.5" }) {
			try {
				FractionMath.toDecimal(input);
				fail(input);
			} catch (RuntimeException expected) {
			}
		}
	}
}
