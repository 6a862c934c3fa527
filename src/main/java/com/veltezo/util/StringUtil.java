package com.veltezo.util;

/**
 * 
 * <B>系统名称：</B>字符串工具类<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B>StringUtil<BR>
 * <B>概要说明：</B>字符串判断<BR>
 *<BR>
 * <B>版本信息：</B><BR>
 *
 */
public class StringUtil {

    /**
     * 判断字符串是否为空：null或去除首尾空白后长度为0
     * @param str 字符串
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串是否为Integer.parseInt可以解析的整数
     * @param str 字符串
     * @return boolean
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
