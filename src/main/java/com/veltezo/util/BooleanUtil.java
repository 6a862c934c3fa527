/*
 * Converts an arbitrary object to a boolean using a set of truthiness rules. Strings are matched
 * against fixed yes/no words in English and Chinese, numbers are tested against zero, and arrays,
 * collections and maps count as true when non-empty. Null is false and any other object is true.
 */
package com.veltezo.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <p>Title: 判断工具类</p>
 */
public class BooleanUtil {
    public static boolean objectToBoolean(Object value) {
        // Turns a StringBuilder into a String first so it goes through the word matching below
        // instead of falling through to the catch-all true.
        if (value instanceof StringBuilder) {
            value = value.toString();
        }

        if (value == null) {
            return false;
        } else if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            String s = ((String) value).trim();
            // The English words match case-insensitively, while "1" and the Chinese words must
            // match exactly after trimming.
            if ("TRUE".equalsIgnoreCase(s) || "T".equalsIgnoreCase(s) || "Y".equalsIgnoreCase(s)
                    || "YES".equalsIgnoreCase(s) || "ON".equalsIgnoreCase(s) || "1".equals(s) || "是".equals(s) || "同意".equals(s)) {
                return true;
            } else if ("FALSE".equalsIgnoreCase(s) || "F".equalsIgnoreCase(s)
                    || "N".equalsIgnoreCase(s) || "NO".equalsIgnoreCase(s) || "OFF".equalsIgnoreCase(s) || "0".equals(s)
                    || "否".equals(s) || "不".equals(s) || "拒绝".equals(s)) {
                return false;
            } else {
                // Unrecognized text is true unless blank, e.g. "abc" gives true and "   " gives
                // false.
                return s.trim().length() > 0;
            }
        } else if (value instanceof Number) {
            // Compares the double value with zero, so 0.0 gives false and 0.001 gives true. NaN is
            // not equal to zero and so gives true.
            double d = ((Number) value).doubleValue();
            if (d == 0 || d == -0) {
                return false;
            } else {
                return true;
            }
        } else if (value.getClass().isArray()) {
            // Reflection reads the length of primitive and object arrays alike.
            int len = Array.getLength(value);
            if (len > 0) {
                return true;
            } else {
                return false;
            }
        } else if (value instanceof Collection) {
            int len = ((Collection) value).size();
            if (len > 0) {
                return true;
            } else {
                return false;
            }
        } else if (value instanceof Map) {
            int len =  ((Map) value).size();
            if (len > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
