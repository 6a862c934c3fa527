package com.veltezo.util;

/**
 * 
 * <B>系统名称：</B>数字工具类<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B>NumberUtil<BR>
 * <B>概要说明：</B>对象转换为数字<BR>
 *<BR>
 * <B>版本信息：</B><BR>
 *
 */
public class NumberUtil {

    /**
     * 对象转换为int类型：Number取intValue，null或空白文本为0，其他按去除空白后的十进制文本截为整数
     * @param obj 对象
     * @return int
     * @throws NumberFormatException 文本不是数字
     */
    public static int objToInt(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        return BigDecimalUtil.getDecimal(obj).intValue();
    }
}
