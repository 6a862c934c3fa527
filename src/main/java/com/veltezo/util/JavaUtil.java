package com.veltezo.util;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

/**
 * 
 * <B>系统名称：</B>JAVA相关内容<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B><BR>
 * <B>概要说明：</B><BR>
 *<BR>
 * <B>版本信息：</B><BR>
 */
public class JavaUtil{
    
    /** PID */
    public final static String PID;
    static{
      /* 返回虚拟机名称 */
      RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
      // The runtime name is "<pid>@<host>": the process id is the part before '@'.
      PID = runtime.getName().split("@")[0];
    }
}
