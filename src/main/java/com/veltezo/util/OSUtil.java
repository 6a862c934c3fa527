package com.veltezo.util;

/**
 * 
 * <B>系统名称：</B>属性工具类<BR>
 * <B>模块名称：</B>系统<BR>
 * <B>中文类名：</B>OSUtil<BR>
 * <B>概要说明：</B>系统相关属性<BR>
 *<BR>
 * <B>版本信息：</B><BR>
 *
 */
public class OSUtil {

    /** The OS name */
    public static final String OS_NAME = System.getProperty("os.name");

    /** The OS version */
    public static final String OS_VERSION = System.getProperty("os.version");

    /** The OS rich architecture description */
    public static final String OS_ARCH = System.getProperty("os.arch");

    private static boolean getOSMatches(String osName, String osNamePrefix) {
        if (osName == null) {
            return false;
        }
        // Only the actual name is upper-cased, so prefixes must be passed in upper case. A missing
        // os.name gives false.
        return osName.toUpperCase().startsWith(osNamePrefix);
    }

    /** is os type aix operate system*/
    public static final boolean IS_OS_AIX = getOSMatches(OS_NAME, "AIX");

    /** is os type hpux operate system*/
    public static final boolean IS_OS_HPUNIX =
        getOSMatches(OS_NAME, "HP-UX");
        
    /** is os type linux operate system*/
    public static final boolean IS_OS_LINUX = getOSMatches(OS_NAME, "LINUX");
    /** is os type os400 operate system*/
    public static final boolean IS_OS_400 = getOSMatches(OS_NAME, "OS/400");

    /** is os type solaris operate system*/
    public static final boolean IS_OS_SOLARIS = getOSMatches(OS_NAME, "SUNOS") || getOSMatches(OS_NAME,"SOLARIS");

    /** is  unix operate system*/
    public static final boolean IS_OS_UNIX =
        (IS_OS_AIX || IS_OS_HPUNIX || IS_OS_LINUX || IS_OS_SOLARIS);

    /** is os type windows operate system*/
    public static final boolean IS_OS_WINDOWS = getOSMatches(OS_NAME, "WINDOWS");

    /**
     * Does this platform match the version passed in?
     * 
     * @param osName the actual OS name
     * @param osVersion the actual OS version
     * @param osNamePrefix the prefix for the expected OS name
     * @param osVersionPrefix the prefix for the expected OS version
     * @return true if matches, or false if not or can't determine
     */
    private static boolean getOSMatches(
        String osName,
        String osVersion,
        String osNamePrefix,
        String osVersionPrefix) {
        if (osName == null || osVersion == null) {
            return false;
        }
        // This is a prefix match, so "5.0" also matches a version such as "5.01". A missing name
        // or version gives false.
        return osName.toUpperCase().startsWith(osNamePrefix)
            && osVersion.toUpperCase().startsWith(osVersionPrefix);
    }

    /** is os type windows operate system win2000*/
    public static final boolean IS_OS_WINDOWS2000 =
        getOSMatches(OS_NAME, OS_VERSION, "WINDOWS", "5.0");
        
    /** is os type windows operate system winxp*/    
    public static final boolean IS_OS_WINDOWSXP =
        getOSMatches(OS_NAME, OS_VERSION, "WINDOWS", "5.1");

    /**
     *  获得操作系统命令行 如果是WINDOWS 则返回 cmd.exe /C，SOLARIS 返回 /bin/sh，否则返回 /bin/sh -c
     * 
     * @return  String[]
     */

    public static String[] getShellCmd() {
        // Each call returns a new array. Windows is checked first, then Solaris, and every other
        // system falls through to the last branch.
        String[] cmd = null;
        if (OSUtil.IS_OS_WINDOWS) {
            cmd = new String[] { "cmd.exe" , "/C"};
        } else if (OSUtil.IS_OS_SOLARIS) {
            cmd = new String[] { "/bin/sh" };
        } else {
            cmd = new String[] { "/bin/sh", "-c"};
        }
        return cmd;
    }

}
