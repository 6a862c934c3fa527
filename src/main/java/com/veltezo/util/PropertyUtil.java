package com.veltezo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 
 * <B>系统名称：</B>属性文件操作类<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B><BR>
 * <B>概要说明：</B><BR>
 *<BR>
 * <B>版本信息：</B><BR>
 *
 */
public class PropertyUtil{
    
    
    /**
     * 
     * <B>方法名称：</B>连接两个属性文件<BR>
     * <B>概要说明：</B>相同部分属性覆盖<BR>
     * @param properties1 属性文件1
     * @param properties2 属性文件2
     * @return Properties
     */    
	public static Properties joinProperty(Properties properties1,Properties properties2){
		// When one side is null or empty, the other argument itself is returned, not a copy, so
		// later changes to the result also change it.
		if(properties1 == null || properties1.size()<1){//if not property1 return property2
			return properties2;
		}
		if(properties2 == null || properties2.size()<1){//if not property2 return property1
			return properties1;
		}
		 // Starts from a copy of properties2 and writes every key of properties1 over it, so
		 // properties1 wins on duplicate keys. keys() lists only entries stored directly, not
		 // defaults.
		 Properties properties3 =  (Properties)properties2.clone();
		 Enumeration<?> keys =  properties1.keys();
		 while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			properties3.setProperty(key.toString(), properties1.getProperty(key.toString()));
		 }
		return properties3;
			
	}

    /**
     * 
     * <B>方法名称：</B>获得属性<BR>
     * <B>概要说明：</B><BR>
     * @param url 属性文件
     * @param key 属性
     * @return String 
     * @throws FileNotFoundException
     * @throws IOException
     */
	public static String getProperty(String url, String key)
			throws FileNotFoundException, IOException {
		Properties properties = getProperties(url);
		if (properties != null) {
			return properties.getProperty(key);
		}
		return null;
	}
	
    /**
     * 
     * <B>方法名称：</B>获得属性文件<BR>
     * <B>概要说明：</B>优先从文件系统读取，文件不存在时从classpath路径下读取<BR>
     * @param cls Class
     * @param url 属性文件
     * @return Properties 属性对象
     * @throws FileNotFoundException 文件不存在
     * @throws IOException 读取属性错误
     */
	public static Properties getProperties(Class<?> cls,String url)
			throws FileNotFoundException, IOException {
        // The file system is checked first. The classpath is used only when no file exists at that
        // path.
        File configFile = FileUtil.getLoaclFile(url);
        return getProperties(cls,url, configFile);
	}
    	
	public static Properties getProperties(File configFile)
    throws IOException, FileNotFoundException {
     return getProperties(null,null, configFile);
	}
    
    /**
     * 
     * <B>方法名称：</B>获得属性文件<BR>
     * <B>概要说明：</B><BR>
     * @param cls 文件所加载类
     * @param url 属性文件名称
     * @param configFile 属性文件
     * @return Properties 属性对象
     * @throws IOException 读取属性错误
     * @throws FileNotFoundException 文件不存在
     */
    public static Properties getProperties(Class<?> cls,String url, File configFile)
        throws IOException, FileNotFoundException {
        Properties properties = null;

        // A null configFile gives null rather than an empty Properties.
        if (configFile != null) {
            properties = new Properties();
            if (configFile.exists()) {
                try (InputStream in = new FileInputStream(configFile)) {
                    properties.load(in);
                }
            } else {
                //second test classpath
                if(cls ==null){
                    // Thrown when the file is missing and there is no class to search the
                    // classpath with. That is always the case for callers passing null.
                    throw new NullPointerException("the Properties file is not exists属性文件不存在。");
                }
                // The resource is resolved relative to the package of cls unless url starts with
                // '/'. A missing resource makes load throw NullPointerException.
                try (InputStream in = cls.getResourceAsStream(url)) {
                    properties.load(in);
                }
            }
        }
        return properties;
    }
    
    /**
     * 
     * <B>方法名称：</B>获得属性文件<BR>
     * <B>概要说明：</B>从文件系统读取<BR>
     * @param url 属性文件
     * @return Properties 属性对象
     * @throws FileNotFoundException 文件不存在
     * @throws IOException 读取属性错误
     * @see com.veltezo.util.PropertyUtil#getProperties(Class, String)
     */
    public static Properties getProperties(String url)
        throws FileNotFoundException, IOException {
        // With no class, a missing file throws NullPointerException rather than
        // FileNotFoundException.
        return getProperties(null,url);

    }

    /**
     * 
     * <B>方法名称：</B>保存属性文件<BR>
     * <B>概要说明：</B><BR>
     * @param properties 属性对象
     * @param description 属性文件描述
     * @param fileName 文件名称
     * @throws IOException 写入属性错误
     */
    public static void saveProperties(
        Properties properties,
        String description,
        String fileName)
        throws IOException {
        saveProperties(properties, description, new File(fileName));
    }
    
    /**
     * 
     * <B>方法名称：</B>保存属性文件<BR>
     * <B>概要说明：</B><BR>
     * @param properties 属性对象
     * @param description 属性文件描述
     * @param file 文件
     * @throws IOException 写入属性错误
     */
    public static void saveProperties(
        Properties properties,
        String description,
        File file)
        throws IOException {
        OutputStream fos = null;
        try {
            // Overwrites the file. store writes the description as a comment line, followed by a
            // timestamp line.
            fos = new FileOutputStream(file);
            properties.store(fos, description);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

}
