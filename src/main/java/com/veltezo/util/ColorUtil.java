package com.veltezo.util;

import java.awt.Color;

/**
 * <p>Title: 颜色工具类</p>
 * <p>Description: 用来装载共用颜色</p>
 */
public class ColorUtil {
    // 必输项颜色
    public static final Color REQUIRECOLOR = new Color(252, 255, 206);
    // 不能输入颜色
    public static final Color CANNOT_INPUT_COLOR = new Color(208, 208, 208);
}
