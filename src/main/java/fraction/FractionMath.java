/*
 * Parses the input into a numerator and a denominator, then either reduces them by their greatest
 * common divisor or divides them as a double.
 */
package fraction;

/**
 * The conversions behind StartConverter's screens. Input is one whole number "a" or one fraction
 * "a/b" of whole numbers; anything else, and a zero denominator, throws.
 */
public class FractionMath {

	/** "z/n" in lowest terms as "a/b", the sign on the numerator and the denominator positive. */
	public static String toFraction(String fraction) {
		long[] parts = parse(fraction);
		long divisor = gcd(Math.abs(parts[0]), Math.abs(parts[1]));
		// A negative denominator negates the divisor, which moves the sign to the numerator:
		// "3/-6" has divisor 3, used as -3, and gives "-1/2".
		if (parts[1] < 0) divisor = -divisor;
		return parts[0] / divisor + "/" + parts[1] / divisor;
	}

	public static double toDecimal(String fraction) {
		long[] parts = parse(fraction);
		// Casting before dividing avoids integer division, which would turn "1/2" into 0.
		return (double) parts[0] / parts[1];
	}

	public static String toPercent(String fraction) {
		return toDecimal(fraction) * 100 + "%";
	}

	private static long[] parse(String fraction) {
		// Limit -1 keeps the empty part of "1/", so parseLong throws on it and it is not read as
		// 1.
		String[] parts = fraction.split("/", -1);
		if (parts.length > 2) throw new NumberFormatException("Not a fraction: " + fraction);
		long numerator = Long.parseLong(parts[0]);
		long denominator = parts.length == 2 ? Long.parseLong(parts[1]) : 1;
		if (denominator == 0) throw new ArithmeticException("Zero denominator: " + fraction);
		return new long[] { numerator, denominator };
	}

	private static long gcd(long a, long b) {
		return b == 0 ? a : gcd(b, a % b);
	}
}
