/*
 * Checks how objectToBoolean reads text, numbers, arrays, collections and maps. Recognised English
 * and Chinese words and the digits 1 and 0 map to true or false, zero including -0.0 is false
 * while 0.5 and NaN are true, containers go by whether they are empty, and null is false.
 */
package com.veltezo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class BooleanUtilTest {

    @Test
    public void objectToBooleanReadsWordsNumbersAndContainers() {
        // Unrecognised text such as "abc" counts as true, and case and surrounding spaces are
        // ignored.
        for (String yes : new String[] { "TRUE", " yes ", "t", "Y", "on", "1", "是", "同意", "abc" }) {
            assertTrue(yes, BooleanUtil.objectToBoolean(yes));
        }
        // Whitespace-only text is false, like null.
        for (String no : new String[] { "false", "F", "n", "No", "OFF", "0", "否", "不", "拒绝", "  " }) {
            assertFalse(no, BooleanUtil.objectToBoolean(no));
        }
        // A StringBuilder holding "N" is expected to read as false, just as the String "N" does.
        assertFalse(BooleanUtil.objectToBoolean(new StringBuilder("N")));
        assertFalse(BooleanUtil.objectToBoolean(null));
        assertTrue(BooleanUtil.objectToBoolean(Boolean.TRUE));
        assertFalse(BooleanUtil.objectToBoolean(-0.0d));
        assertTrue(BooleanUtil.objectToBoolean(0.5f));
        assertTrue(BooleanUtil.objectToBoolean(Double.NaN));
        // Arrays and collections go by size, not content: an array holding one empty string and a
        // list holding 0 are both true.
        assertFalse(BooleanUtil.objectToBoolean(new int[0]));
        assertTrue(BooleanUtil.objectToBoolean(new String[] { "" }));
        assertFalse(BooleanUtil.objectToBoolean(new ArrayList<Object>()));
        assertTrue(BooleanUtil.objectToBoolean(Collections.singletonList(0)));
        assertFalse(BooleanUtil.objectToBoolean(Collections.emptyMap()));
        assertTrue(BooleanUtil.objectToBoolean(Collections.singletonMap("k", "v")));
        // A plain Object counts as true.
        assertTrue(BooleanUtil.objectToBoolean(new Object()));
    }
}
