package com.veltezo.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 
 * <B>系统名称：</B>文件操作类<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B><BR>
 * <B>概要说明：</B><BR>
 *<BR>
 * <B>版本信息：</B><BR>
 */
public class FileUtil {
	
    

	/**
	 * 删除文件，可以是单个文件或文件夹
	 * 
	 * @param file
	 *            待删除的文件
	 */
	public static void deleteFile(File file) {
		// Children are deleted before their directory because a directory must be empty to be
		// removed. Failures are only printed and never thrown, and a false return from delete goes
		// unnoticed.
		try {
			System.out.println("Begin delete files from :="
					+ file.getCanonicalPath());
			if (file.exists()) {
				if (file.isDirectory()) {
					File[] fileList = file.listFiles();
					if (fileList != null && fileList.length > 0) {
						for (int i = 0; i < fileList.length; i++) {
							deleteFile(fileList[i]);
						}
					}
				} else {
					file.delete();
				}
				file.delete();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    
    /** 创建临时目录*/
    public static File createTempDir() throws IOException
    {
        // The temp file only reserves a unique name. It is then deleted and a directory is created
        // under the same path.
        File temp = File.createTempFile("temp", Long.toString(System.nanoTime()));
        if (!temp.delete())
        {
            throw new IOException("can't  delete temp file: " + temp.getAbsolutePath());
        } else if (!temp.mkdir())
        {
            throw new IOException("can't create temp directory: " + temp.getAbsolutePath());
        } else
        {
            return temp;
        }
    }

   

	/**
	 * 保存byte字节流到文件中
	 */
	public static void saveToFile(byte[] bytes, String filePath)
			throws IOException {
		FileOutputStream fos = null;
		try {
			// Truncates any existing file; this overload has no append mode.
			fos = new FileOutputStream(filePath);
			fos.write(bytes);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void saveToFile(String s, String fileName) throws IOException {
		// Defaults to appending, so repeated calls add to the existing content.
		saveToFile(s, fileName, true);
	}

	/**
	 * 保存文本信息到文件中
	 * 
	 * @param s
	 *            文本
	 * @param fileName
	 *            文件全路径，不能为空
	 * @param append
	 *            新内容是否加到文件原有内容的后面
	 * @throws IOException
	 */
	public static void saveToFile(String s, String fileName, boolean append)
			throws IOException {
		DataOutputStream dos = null;
		BufferedWriter bw = null;
		try {
			dos = new DataOutputStream(new FileOutputStream(
					new File(fileName), append));
			// UTF-8, as loadFromFile and getContent read it.
			bw = new BufferedWriter(new OutputStreamWriter(dos, "UTF-8"));
			bw.write(s);
			bw.flush();
		} finally {
			if (dos != null) {
				dos.close();
			}
			if (bw != null) {
				bw.close();
			}
		}
	}

	/**
	 * 将 文件内容 装入到字符串
	 * @param file 文件
	 * @return 字符串
	 * @throws IOException
	 */
	public static String loadFromFile(File file) throws IOException {
		// The stream is closed inside getContent.
		return getContent(new FileInputStream(file));
	}

	/**
	 * 将 输入 装入到字符串
	 * @param in 入
	 * @return 字符串
	 * @throws IOException
	 */
	public static String getContent(InputStream in) throws IOException {
		InputStreamReader dis = null;
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			dis = new InputStreamReader(in, "UTF-8");
			reader = new BufferedReader(dis);
			String line = null;
			// Every line, including the last, gets the system line separator. So "a\nb" reads back
			// as "a", separator, "b", separator, and an empty stream gives "". The caller's stream
			// is closed in all cases.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append(System.getProperty("line.separator"));
			}
			return sb.toString();
		} finally {
			if (dis != null) {
				dis.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
	}

	public static String loadFromFile(String fileName) throws IOException {
		return loadFromFile(new File(fileName));
	}

	/**
	 * 将URL指向的内容读入新的临时文件
	 * @param url 地址（http、https、file、jar等）
	 * @return File 临时文件，读取失败时为null
	 */
	public static File getRemoteFile(String url) {
		File file = null;
		try (InputStream in = new URL(url).openStream()) {
			file = File.createTempFile("remote", null);
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		}
		return file;
	}

	/**
	 * URL交给getRemoteFile，其他路径（如E:/code/src）交给getLoaclFile
	 */
	public static File getFilebyPath(String path) {
		try {
			new URL(path);
		} catch (MalformedURLException e) {
			return getLoaclFile(path);
		}
		return getRemoteFile(path);
	}

	public static File getLoaclFile(String path) {
		
        return new File(path);
	}

    
    

	/**
	 * Converts the path name specified by <code>pathText</code> to the
	 * system's form. <br>
	 * If the path starts with '/' and the system file separator is not '/',
	 * every '/' is replaced by the system file separator. <br>
	 * Other paths are returned unchanged. <br>
	 * If <code>pathText</code> is null or empty, <code>null</code> is returned.
	 */
	public static String makeFilePath(String pathText) {
		if (pathText == null || pathText.length() == 0) {
			return null;
		}
		// Only paths starting with '/' are converted. "/a/b" becomes "\a\b" on Windows, while
		// "a/b" is returned as given.
		if (pathText.charAt(0) == FilePathUtil.SPLIT_CHAR) {
			if (File.separatorChar != FilePathUtil.SPLIT_CHAR) {
				pathText = pathText.replace(FilePathUtil.SPLIT_CHAR,
						File.separatorChar);
			}
			return pathText;
		}
		return pathText;
	}

	/**
	 * 将文件全路径 解析成 父目录 和 名称
	 * @param fullPath 文件名称
	 * @return String[] 0 : parent 1 :name
	 */
	public static String[] spitPathName(String fullPath) {
		String[] result = new String[2];
		// All leading slashes are dropped. So "/a/b/c.txt" gives {"a/b", "c.txt"}, "//x" gives
		// {"", "x"} and "a/" gives {"a", ""}. A null path throws NullPointerException.
		while (fullPath.startsWith(FilePathUtil.SPLIT_TEXT)) {
			fullPath = fullPath.substring(1);
		}
		int pos = fullPath.lastIndexOf(FilePathUtil.SPLIT_TEXT);
		if (pos < 0) {
			result[0] = "";
			result[1] = fullPath;
		} else {
			result[1] = fullPath.substring(pos + 1);// 名称
			result[0] = fullPath.substring(0, pos);// 父目录
		}
		return result;
	}

}
