/*
 * Static helpers for BigDecimal arithmetic that tolerate null, blank or mixed-type operands. The
 * *Object methods first convert through objToBigDecimal, then hand off to the matching *BigDecimal
 * method, which fills in nulls. The arithmetic methods differ on null: addition and multiplication
 * return zero, subtraction treats a missing operand as zero, and setScale returns null. Rounding
 * in setScale, the scale-taking objToBigDecimal and every divide is ROUND_HALF_UP, and divide
 * without a scale fixes two decimals.
 */
package com.veltezo.util;

import java.math.BigDecimal;

/**
 * 说明：金额,数量操作公共类</p>
 */
public class BigDecimalUtil extends Object {
    public static BigDecimal ZERO = new BigDecimal("0");
    public static BigDecimal HUNDRED = new BigDecimal("100");

    public BigDecimalUtil() {
        super();
    }

    public static BigDecimal multiplyObject(Object multiplicand1, Object multiplicand2) {
        return multiplyBigDecimal(objToBigDecimal(multiplicand1), objToBigDecimal(multiplicand2));
    }

    /**
     * 取得乘积值</p>
     * @param multiplicand1 被乘数
     * @param multiplicand2 被乘数
     * @return BigDecimal 乘积值
     */
    public static BigDecimal multiplyBigDecimal(BigDecimal multiplicand1, BigDecimal multiplicand2) {
        // A null on either side gives zero rather than null, so callers can chain products without
        // null checks.
        if (multiplicand1 == null || multiplicand2 == null) {
            return BigDecimal.ZERO;
        }
        return multiplicand1.multiply(multiplicand2);
    }

    /**
     * 设定小数位数
     * @param oldValue 历史数字
     * @param precision 小数位数
     * @return BigDecimal 历史数字
     */
    public static BigDecimal setScale(BigDecimal oldValue, int precision) {
        if (oldValue == null) {
            return null;
        }
        // Rounds half up, e.g. 2.345 at precision 2 becomes 2.35 and 2.344 becomes 2.34.
        return oldValue.setScale(precision, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 取得差分</p>
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return BigDecimal 差分
     */
    public static BigDecimal subtractObject(Object minuend, Object subtrahend) {
        return subtractBigDecimal(objToBigDecimal(minuend), objToBigDecimal(subtrahend));
    }

    /**
     * 取得差分</p>
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return BigDecimal 差分
     */
    public static BigDecimal subtractBigDecimal(BigDecimal minuend, BigDecimal subtrahend) {
        // A missing operand counts as zero, e.g. (null, 5) gives -5 and (5, null) returns the
        // minuend itself.
        if (minuend == null && subtrahend == null) {
            return BigDecimal.ZERO;
        } else if (minuend == null) {
            return BigDecimal.ZERO.subtract(subtrahend);
        } else if (subtrahend == null) {
            return minuend;
        }
        return minuend.subtract(subtrahend);
    }

    /**
     * 取得合计值</p>
     * @param objArr
     * @return BigDecimal 合计值
     */
    public static BigDecimal addObjects(Object[] objArr) {
        // Starts from null so the first element passes through addObject unchanged. An empty array
        // returns null, not zero, because the loop never runs, while an array of nulls yields
        // zero.
        BigDecimal sum = null;
        for (int i = 0; i < objArr.length; i++) {
            sum = addObject(sum, objArr[i]);
        }
        return sum;
    }

    public static BigDecimal addObject(Object addend1, Object addend2) {
        return addBigDecimal(objToBigDecimal(addend1), objToBigDecimal(addend2));
    }

    /**
     * 取得合计值</p>
     * @param addend1 加数
     * @param addend2 加数
     * @return BigDecimal 合计值
     */
    public static BigDecimal addBigDecimal(BigDecimal addend1, BigDecimal addend2) {
        // When only one operand is present that same instance is returned, not a sum with zero.
        if (addend1 == null && addend2 == null) {
            return BigDecimal.ZERO;
        } else if (addend1 == null) {
            return addend2;
        } else if (addend2 == null) {
            return addend1;
        }
        return addend1.add(addend2);
    }

    /**
     * 对象转BigDecimal
     * @param obj 对象
     * @return BigDecimal
     */
    public static BigDecimal objToBigDecimal(Object obj) throws NumberFormatException {
        // Blank strings, as judged by StringUtil.isEmpty, map to null like a real null, so the
        // arithmetic methods treat them as absent.
        if (obj == null)
            return null;
        else if (obj instanceof String && StringUtil.isEmpty((String) obj))
            return null;
        else if (obj instanceof BigDecimal)
            return (BigDecimal) obj;
        else {
            try {
                if (obj instanceof Double) {
                    // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1
                    // becomes 0.1 and not the long binary expansion new BigDecimal(double) would
                    // give.
                    return BigDecimal.valueOf(((Double) obj).doubleValue());
                } else {
                    // Any other type is parsed from its toString, so a non-numeric value surfaces
                    // as NumberFormatException.
                    return new BigDecimal(obj.toString());
                }
            } catch (NumberFormatException ex) {
                throw ex;
            }
        }
    }

    /**
     * 对象转BigDecimal
     * @param obj 对象
     * @param scale 小数位
     * @return BigDecimal
     */
    public static BigDecimal objToBigDecimal(Object obj, int scale) {
        if (obj == null)
            return null;
        else if (obj instanceof String && StringUtil.isEmpty((String) obj))
            return null;
        else if (obj instanceof BigDecimal) {
            BigDecimal bigdecimal = (BigDecimal) obj;
            return bigdecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        } else if (obj instanceof Integer) {
            // An int has no fraction, so setScale only pads, e.g. 7 with scale 2 gives 7.00.
            BigDecimal bigdecimal = new BigDecimal(((Integer) obj).intValue());
            return bigdecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        } else if (obj instanceof Float) {
            // Parsing the Float's string form keeps the digits as written, e.g. 1.5f becomes 1.5
            // before scaling.
            BigDecimal bigdecimal = new BigDecimal(((Float) obj).toString());
            return bigdecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        } else if (obj instanceof Double) {
            BigDecimal bigdecimal = BigDecimal.valueOf(((Double) obj).doubleValue());
            return bigdecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        } else if (obj instanceof String) {
            BigDecimal bigdecimal = new BigDecimal((String) obj);
            return bigdecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        } else {
            BigDecimal bigdecimal = new BigDecimal(obj.toString());
            return bigdecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
    }

    /**
     * 取得BigDecimal</p>
     * @param value
     * @return BigDecimal
     */
    public static BigDecimal getDecimal(Object value) {
        // Unlike objToBigDecimal, absent or blank input yields zero here, and the text is trimmed
        // before parsing.
        if (value == null || StringUtil.isEmpty(value.toString())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.toString().trim());
    }

    /**
     * 取得分割值</p>
     * @param dividend 被除数
     * @param divisor 除数
     * @return BigDecimal 分割值
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        if (dividend == null)
            dividend = BigDecimal.ZERO;
        // The quotient is fixed at two decimals, e.g. 10 / 3 gives 3.33 and 2 / 3 gives 0.67.
        return dividend.divide(divisor, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 取得分割值</p>
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 位数
     * @return BigDecimal 分割值
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale) {
        if (dividend == null)
            dividend = BigDecimal.ZERO;
        return dividend.divide(divisor, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 取得分割值</p>
     * @param dividend 被除数
     * @param divisor 除数
     * @return BigDecimal 分割值
     */
    public static BigDecimal divideObject(Object dividend, Object divisor) {
        // A null dividend is replaced by BigDecimal.ZERO, which objToBigDecimal returns unchanged,
        // so the result is zero at the requested scale.
        if (dividend == null)
            dividend = BigDecimal.ZERO;
        return objToBigDecimal(dividend).divide(objToBigDecimal(divisor), 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 取得分割值</p>
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 位数
     * @return BigDecimal 分割值
     */
    public static BigDecimal divideObject(Object dividend, Object divisor, int scale) {
        if (dividend == null)
            dividend = BigDecimal.ZERO;
        return objToBigDecimal(dividend).divide(objToBigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 去除负的小数位数</p>
     * @param dec
     * @return BigDecimal 小数位数非负的值
     */
    public static BigDecimal rmNegativeScale(BigDecimal dec) {
        // A negative scale comes from forms like 1E+3 (scale -3). Raising the scale to 0 needs no
        // rounding, so 1E+3 becomes 1000.
        if (dec.scale() < 0) {
            dec = dec.setScale(0);
        }
        return dec;
    }
}
