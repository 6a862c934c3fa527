/*
 * Packs files and directories into zip archives and extracts archives to a directory. Every
 * zipping overload ends in recursionZip, which writes one entry per file and names it by the
 * baseDir prefix it is handed, extended at each directory level. Extraction comes in two forms:
 * unzip reads a caller-supplied stream, and unZip opens a zip file. Both resolve each entry under
 * the destination and pass it through checkInside, which throws IOException when the resolved path
 * falls outside that directory.
 */
package com.veltezo.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFileUtil extends FileUtil{
	
	/**
	 * Chunk size for the copy loops in recursionZip and unZip; unzip copies byte by byte instead.
	 */
	public static final int BUFFER_SIZE = 1024;

	/**
	 * zip多个文件 
	 * 使用java自带的zip
	 * @param files
	 * @param zippath 压缩包绝对路径 
	 * @param dirFlag true:压缩目录false:只压缩目录中的文件
	 * @throws IOException
	 */
	public static void zipFile(File[] files,String zippath,boolean dirFlag) throws IOException{
		File zipFile = new File(zippath);
		try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for(File fileSec : files){
				if(dirFlag){
					// With dirFlag set, the prefix is the archive file's own name: zippath
					// "out.zip" turns a.txt into the entry "out.zip/a.txt".
					recursionZip(zipOut, fileSec,zipFile.getName()+"/");
				}else{
					recursionZip(zipOut, fileSec,"");
				} 
			}
		}
	}
	
	
	/**
	 * 默认只压缩目录中的文件
	 * @param filepath
	 * @param zippath
	 * @throws IOException
	 */
	public static void zipFile(String filepath,String zippath) throws IOException{
		// Passes dirFlag false, so a directory's children sit at the archive root.
		zipFile(filepath, zippath, false);
	}
	
	public static void zipFile(File file,File zipFile) throws IOException{
		zipFile(file, zipFile, false);
	}
	
	/**
	 * zip文件或目录
	 * 使用java自带的zip
	 * @param filepath 文件或目录的绝对地址
	 * @param zippath  压缩文件的绝对地址
	 * @param dirFlag  true:压缩目录false:只压缩目录中的文件
	 */
	public static void zipFile(String filepath,String zippath,boolean dirFlag) throws IOException{
		
		File file = new File(filepath);
		File zipFile = new File(zippath);
		
		zipFile(file, zipFile, dirFlag);
	}
	
	/**
	 * A directory's contents are archived. A plain file goes in as one entry named after it. For
	 * directory src holding a/b.txt, dirFlag true gives the entry "src/a/b.txt" and false gives
	 * "a/b.txt".
	 */
	public static void zipFile(File file,File zipFile,boolean dirFlag) throws IOException{
		try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
			if(file.isDirectory()){
				File[] files = file.listFiles();
				for(File fileSec : files){ 
					if(dirFlag){
						recursionZip(zipOut, fileSec,file.getName()+"/");
					}else{
						recursionZip(zipOut, fileSec,""); 
					}
				}
		    }else{
				// A single file gets an empty prefix, so dirFlag has no effect on it.
				recursionZip(zipOut, file,"");
		    }
		}
	}
	
	/**
	 * Files become one entry named baseDir plus the file name; directories recurse with their own
	 * name appended. For baseDir "src/" and a directory a holding b.txt, the entry is
	 * "src/a/b.txt". An empty directory a gives the entry "src/a/", whose trailing slash marks it
	 * as a directory.
	 */
	private static void recursionZip(ZipOutputStream zipOut,File file,String baseDir) throws IOException{
		
		if(!file.isDirectory()){
			byte[] buf = new byte[BUFFER_SIZE];
			try (InputStream input = new FileInputStream(file)) {
				// The entry opens before the copy so the bytes go into it; the next putNextEntry
				// call closes it.
				zipOut.putNextEntry(new ZipEntry(baseDir+file.getName()));
				int len;
				while((len = input.read(buf)) != -1){
					zipOut.write(buf,0,len);
				}
			}
		}else{
			File[] files = file.listFiles();
			if(files.length>0){
				for(File fileSec : files){
					recursionZip(zipOut, fileSec,baseDir+file.getName()+"/");
				}
			}else{
				// 空目录只写入目录条目
				zipOut.putNextEntry(new ZipEntry(baseDir+file.getName()+"/"));
			}
		}
	}
	
	
	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
	 * to the prefix so a dir of /out does not match a target /outside/x, while the equality test
	 * still allows the directory itself.
	 */
	private static void checkInside(File dir, File target, String name) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		if (!targetPath.equals(dirPath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: " + name);
		}
	}
	
	public static void unzip(InputStream in,String dest) throws IOException
	{
	  // The caller keeps ownership of in: neither Zin nor Bin is closed here. Bin reads through
	  // Zin, whose read returns -1 at the end of each entry, and that ends each copy loop.
	  ZipInputStream Zin=new ZipInputStream(in);     
	                                                      
	  BufferedInputStream Bin=new BufferedInputStream(Zin);
	  String Parent=dest;
	  File Fout=null;
	  ZipEntry entry;
	  try
	  {
	    while((entry = Zin.getNextEntry())!=null)
	    {
	      // Directory entries are skipped; folders come only from the mkdirs for a file's parent.
	      if(!entry.isDirectory()) // 不是目录
	      {
	        Fout=new File(Parent,entry.getName());
	        // The check runs before any directory or file is created for the entry.
	        checkInside(new File(Parent, ""), Fout, entry.getName());
	       if(!Fout.exists())  // 如果不存在则创建必须的目录
	       {
	    	   new File(Fout.getParent()).mkdirs();
	       }
	       try (FileOutputStream out=new FileOutputStream(Fout);
	            BufferedOutputStream Bout=new BufferedOutputStream(out)) //Buffer
	       {
	         int b;
	         while((b=Bin.read())!=-1)
	         {
	           Bout.write(b);
	         }
	       }
	      }
	    }
	  }
	  catch(IOException e)
	  {
	    throw e;
	  }
	}
	
	/**
     * 解压Zip文件
     *
     * @param srcFilePath 待解压的zip文件
     * @param destDirPath 解压路径
     * @throws IOException
     */
    public static void unZip(String srcFilePath, String destDirPath) throws IOException{
        File file = new File(srcFilePath);
        unZip(file, destDirPath);
    }

    /**
     * 解压Zip文件
     *
     * @param srcFile     待解压的zip文件
     * @param destDirPath 解压路径
     * @throws IOException
     */
    public static void unZip(File srcFile, String destDirPath) throws IOException {
        // 确保源文件存在，否则抛出IOException异常
        long start = System.currentTimeMillis();
        if (!srcFile.exists()) {
            throw new IOException(srcFile.getPath() + " file not exist");
        }

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(srcFile);

            Enumeration<?> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                System.out.println("解压" + entry.getName());


                // 如果是文件夹，就创建个文件夹
                if (entry.isDirectory()) {
                    String dirPath = destDirPath + "/" + entry.getName();


                    File dir = new File(dirPath);
                    // Entry names are joined under destDirPath with "/" and checked before mkdirs,
                    // so an entry such as "../x/" is rejected.
                    checkInside(new File(destDirPath + "/"), dir, entry.getName());
                    dir.mkdirs();

                } else {
                    // 如果是文件，就先创建一个文件，然后用io流把内容copy过去
                    File targetFile = new File(destDirPath + "/" + entry.getName());
                    checkInside(new File(destDirPath + "/"), targetFile, entry.getName());


                    // 保证这个文件的父文件夹必须要存在
                    if (!targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();

                    }

                    targetFile.createNewFile();

                    // 将压缩文件内容写入到这个文件中
                    // 关流顺序，先打开的后关闭
                    try (InputStream is = zipFile.getInputStream(entry);
                         FileOutputStream fos = new FileOutputStream(targetFile)) {

                        int len;

                        byte[] buf = new byte[BUFFER_SIZE];

                        while ((len = is.read(buf)) != -1) {

                            fos.write(buf, 0, len);
                        }
                    }


                }

            }
            long end = System.currentTimeMillis();
            System.out.println("解压完成，耗时：" + (end - start) + " ms");
        } finally {
            // The archive is closed even when extraction throws; a failure to close is printed,
            // not rethrown.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
	
	
	
	/**
	 * Zips a directory with dirFlag true, so entries keep its name as prefix, then extracts that
	 * archive into another directory.
	 */
	public static void main(String[] args) {
	
		try {
			
			zipFile("E:/code/src", "E:/code/src20200923.zip",true);
			
			 unZip("E:/code/src20200923.zip", "E:/code/src2020092301");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}
