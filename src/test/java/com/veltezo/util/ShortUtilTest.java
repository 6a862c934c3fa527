/*
 * Checks that ShortUtil.objToShort reads shorts, wider numbers, decimals and numeric text, and
 * narrows the result to a short.
 */
package com.veltezo.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class ShortUtilTest {

    @Test
    public void objToShortNarrowsWhatObjToIntReads() {
        assertEquals(5, ShortUtil.objToShort((short) 5));
        // 70000 does not fit, so 70000 - 65536 leaves 4464, as a Java int-to-short cast gives.
        assertEquals(4464, ShortUtil.objToShort(70000));
        // The fraction is dropped, not rounded: 3.99 gives 3 and " 7.9 " gives 7.
        assertEquals(3, ShortUtil.objToShort(new BigDecimal("3.99")));
        assertEquals(7, ShortUtil.objToShort(" 7.9 "));
        assertEquals(0, ShortUtil.objToShort(null));
        assertEquals(0, ShortUtil.objToShort(" "));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoNumberThrows() {
        ShortUtil.objToShort("x1");
    }
}
