/*
 * Checks the decimal helpers: arithmetic that treats null and blank text as zero, division rounded
 * half-up to two places or to a given scale, and conversion of numbers and text to BigDecimal.
 * Expected values are built with dec because assertEquals on BigDecimal compares scale as well as
 * value, so each assertion fixes the exact scale a helper returns.
 */
package com.veltezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

public class BigDecimalUtilTest {

    /**
     * Builds from text so the expected scale is exactly as written; "1.5" has scale 1 and would
     * not equal 1.50.
     */
    private static BigDecimal dec(String s) {
        return new BigDecimal(s);
    }

    @Test
    public void sumsDifferencesAndProductsTolerateNullAndBlankText() {
        assertEquals(dec("1.5"), BigDecimalUtil.addObject("1.5", " "));
        // The sum must equal 0.3 with scale 1, so the doubles are not carried over with the long
        // binary expansion that new BigDecimal(0.1d) would give.
        assertEquals(dec("0.3"), BigDecimalUtil.addObject(0.1d, 0.2d));
        assertEquals(dec("3"), BigDecimalUtil.addObjects(new Object[] { "1", null, 2 }));
        assertEquals(BigDecimal.ZERO, BigDecimalUtil.addObjects(new Object[] { null, "" }));
        // An empty array gives null, while an array holding only null and blank text gives zero.
        assertNull(BigDecimalUtil.addObjects(new Object[0]));
        assertEquals(BigDecimal.ZERO, BigDecimalUtil.addBigDecimal(null, null));
        assertEquals(dec("-5"), BigDecimalUtil.subtractObject(null, "5"));
        assertEquals(dec("4"), BigDecimalUtil.subtractBigDecimal(dec("4"), null));
        assertEquals(dec("1.5"), BigDecimalUtil.subtractObject("4", "2.5"));
        // The product is rescaled before comparing because its scale depends on how 3.0 is
        // converted, and equals is scale-sensitive.
        assertEquals(dec("7.50"), BigDecimalUtil.multiplyObject("2.5", 3.0).setScale(2));
        assertEquals(BigDecimal.ZERO, BigDecimalUtil.multiplyObject("2", "\t"));
        assertEquals(dec("6"), BigDecimalUtil.multiplyBigDecimal(dec("2"), dec("3")));
    }

    @Test
    public void divisionRoundsHalfUpToTwoPlacesOrTheScaleGiven() {
        assertEquals(dec("0.33"), BigDecimalUtil.divide(BigDecimal.ONE, dec("3")));
        assertEquals(dec("0.00"), BigDecimalUtil.divide(null, dec("3")));
        assertEquals(dec("0.6667"), BigDecimalUtil.divide(dec("2"), dec("3"), 4));
        assertEquals(dec("0.33"), BigDecimalUtil.divideObject("1", 3));
        // A null dividend counts as zero, and the result still takes the requested scale of one
        // place, hence 0.0.
        assertEquals(dec("0.0"), BigDecimalUtil.divideObject(null, "4", 1));
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        BigDecimalUtil.divideObject("1", "0");
    }

    /**
     * A zero divisor throws ArithmeticException, but a blank divisor is expected to throw
     * NullPointerException, so blank text does not count as zero here.
     */
    @Test(expected = NullPointerException.class)
    public void divisionByBlankTextThrows() {
        BigDecimalUtil.divideObject("1", " ");
    }

    @Test
    public void conversionAndScale() {
        // objToBigDecimal returns null for null and blank text, while getDecimal returns zero for
        // the same input.
        assertNull(BigDecimalUtil.objToBigDecimal("  "));
        assertNull(BigDecimalUtil.objToBigDecimal(null));
        assertEquals(dec("12.5"), BigDecimalUtil.objToBigDecimal("12.5"));
        assertEquals(dec("1.00"), BigDecimalUtil.objToBigDecimal(1, 2));
        assertEquals(dec("2.35"), BigDecimalUtil.objToBigDecimal(dec("2.345"), 2));
        assertEquals(dec("0.10"), BigDecimalUtil.objToBigDecimal(0.1d, 2));
        // The nearest double to 2.675 lies just below it, so rounding its exact binary value would
        // give 2.67; the expected 2.68 matches rounding the decimal text 2.675.
        assertEquals(dec("2.68"), BigDecimalUtil.objToBigDecimal(2.675d, 2));
        assertEquals(dec("2.68"), BigDecimalUtil.objToBigDecimal(2.675f, 2));
        assertEquals(dec("3.14"), BigDecimalUtil.objToBigDecimal("3.14159", 2));
        assertEquals(dec("5.0"), BigDecimalUtil.objToBigDecimal(5L, 1));
        assertNull(BigDecimalUtil.objToBigDecimal(" ", 2));
        assertEquals(dec("12.5"), BigDecimalUtil.getDecimal(" 12.5 "));
        assertEquals(BigDecimal.ZERO, BigDecimalUtil.getDecimal("\t"));
        assertEquals(BigDecimal.ZERO, BigDecimalUtil.getDecimal(null));
        // Half-up rounds away from zero for negatives too, so -2.345 becomes -2.35.
        assertEquals(dec("-2.35"), BigDecimalUtil.setScale(dec("-2.345"), 2));
        assertNull(BigDecimalUtil.setScale(null, 2));
        // 1.2E+3 has scale -2; after rmNegativeScale it prints as 1200 with scale 0, while a value
        // with a positive scale such as 1.25 comes back equal to itself.
        assertEquals("1200", BigDecimalUtil.rmNegativeScale(dec("1.2E+3")).toPlainString());
        assertEquals(0, BigDecimalUtil.rmNegativeScale(dec("1.2E+3")).scale());
        assertEquals(dec("1.25"), BigDecimalUtil.rmNegativeScale(dec("1.25")));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoNumberThrows() {
        BigDecimalUtil.objToBigDecimal("abc");
    }
}
