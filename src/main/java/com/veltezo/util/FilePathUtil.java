package com.veltezo.util;

/**
 * 
 * <B>系统名称：</B>文件路径工具类<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B><BR>
 * <B>概要说明：</B><BR>
 *<BR>
 * <B>版本信息：</B><BR>
 *
 */
public class FilePathUtil  {
    /** string split text*/
    public final static String SPLIT_TEXT = "/";
    /** split char*/
    public final static char SPLIT_CHAR = '/';
    /** the root string */
    public final static String ROOT = "/";
    /** 文件名称或者目录不允许包含下列字符\:*?"<>| */
    public final static String INVALID_CHARS = "\\:*?\"<>|" ;
    
   
}
