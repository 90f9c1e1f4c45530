package com.lanvelix.cbframework.common.util;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.common.exception.CBIOException;
import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CBFileOperator {

	/**
	 * True when file resolves to baseDir itself or to a path beneath it. Both paths are
	 * canonicalised first, so "..", "." and symlinks are resolved. The separator is added before
	 * the prefix test, so a base of "/data/a" accepts "/data/a/x" but rejects "/data/ab/x".
	 */
	private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}

	/**
	 * Child entry names are joined with '/', which zip entry names use whatever the platform
	 * separator is.
	 */
	private static void addFileToZip(ZipOutputStream zos, File file,String addFileName) throws IOException {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			zos.putNextEntry(new ZipEntry(addFileName + '/'));
			// An empty addFileName marks the top level, so its children get bare names with no
			// leading "/".
			String baseFileName = addFileName.length() == 0 ? "" : addFileName + '/';
			for (int i = 0; i < files.length; i++) {
				addFileToZip(zos, files[i], baseFileName + files[i].getName());
			}
		} else {
			zos.putNextEntry(new ZipEntry(addFileName));
			FileInputStream fis = new FileInputStream(file);
			try {
			while (true) {
				int data = fis.read();
				if (data != -1) {
					zos.write(data);
				} else
					break;
			}
			} finally {
				fis.close();
			}
		}
	}
	
	/**
	 * Copy a directory and sub contents to a target directory.
	 * 
	 * @param sourcePath
	 * @param targetPath
	 */
	public static void copyDirectiory(String sourcePath, String targetPath) throws IOException{
		   // Strict by default, so the first failed file copy aborts the whole copy.
		   copyDirectiory(sourcePath,targetPath,true);
	}
	/**
	 * Mirrors the files and subdirectories of sourcePath into targetPath, creating targetPath
	 * first. sourcePath must name an existing directory. With isStrict false, a file that fails to
	 * copy is skipped and the walk continues. Subdirectories are copied under the same flag.
	 */
	public static void copyDirectiory(String sourcePath, String targetPath,boolean isStrict)throws IOException {
		(new File(targetPath)).mkdirs();
		File source = new File(sourcePath);
		File[] file = source.listFiles();
		for (int i = 0; i < file.length; i++) {
			if (file[i].isFile()) {
				File sourceFile = file[i];
				File targetFile = new File(
						new File(targetPath).getAbsolutePath()
								+ File.separator + file[i].getName());
				try {
					copyFile(sourceFile, targetFile);
				} catch (IOException e) {
					if(isStrict){
						throw e;
					}
				}
				
			}
			if (file[i].isDirectory()) {
				String dir1 = sourcePath + File.separator + file[i].getName();
				String dir2 = targetPath + File.separator + file[i].getName();
				copyDirectiory(dir1, dir2,isStrict);
			}
		}
	}

	/**
	 * Copy a file to target file. if target file not exist,system will create
	 * a new file.
	 * 
	 * @param source
	 *            ,the source file to be copied,cannot be null;
	 * @param target
	 *            ,the target file to copy to,cannot be null;
	 */
	public static void copyFile(File source, File target) throws IOException {
		// 新建文件输入流并对它进行缓冲
		FileInputStream fis=new FileInputStream(source);
		FileOutputStream fout=null;
		try {
		BufferedInputStream inBuff = new BufferedInputStream(fis);

		// 新建文件输出流并对它进行缓冲
		fout=new FileOutputStream(target);
		BufferedOutputStream outBuff = new BufferedOutputStream(fout);

		// 缓冲数组
		byte[] b = new byte[1024 * 5];
		int len = 0;
		// Copies in chunks of up to 5120 bytes, and only len bytes of each read are written. An
		// existing target is truncated.
		while ((len = inBuff.read(b)) != -1) {
			outBuff.write(b, 0, len);
		}
		// 刷新此缓冲的输出流
		outBuff.flush();
		// 关闭流
		inBuff.close();
		outBuff.close();
		fout.close();
		fis.close();
		} finally {
			try {
				fis.close();
			} finally {
				if (fout != null) {
					fout.close();
				}
			}
		}
	}

	/**
	 * Delete a file .
	 * 
	 * @param file
	 *            ,the file to be delete.
	 * @return,true delete successfully , otherwise false.
	 */
	public static boolean deleteFile(File file) {
		// A null or nonexistent path counts as success. Directories are emptied depth-first before
		// they are deleted. The first child that cannot be deleted stops the walk and returns
		// false, and the rest stays in place.
		boolean success = false;
		if ((file != null)&&(file.exists())) {
			if (file.isDirectory()) {
				File[] files=file.listFiles();
				if(files!=null){
					for (File child : files) {
						success=deleteFile(child);
						if (!success) {
							return success;
						}
					}
				}
			}
			success=file.delete();
		}else{
		    success=true;
		}
		return success;
	}
	
	/**
	 * 
	 * @see #deleteFile(java.io.File)
	 */
	public static boolean deleteFile(String filePath){
		return deleteFile(new File(filePath));
	}

	/**
	 * Get the content of a file by file absolute path.
	 * 
	 * @param filePath
	 *            ,the absolute path of a file
	 * @return,the byte array of the file content
	 * @throws CBIOException
	 * @throws CBInvalidParameterException
	 */
	public static byte[] getFileContent(String filePath) throws CBIOException,
			CBInvalidParameterException {
		// Checked here as well as in getFileStream, so a null path reports this method's own code.
		if (filePath == null) {
			throw new CBInvalidParameterException("MPUT005");
		}
		return CBStreamOperator.getInputStreamBytes(getFileStream(filePath));
	}

	/**
	 * Get a input stream by an absolute file path.true , if it is a style
	 * like"file:///android_asset/repository/"false , if it is a normal file in
	 * the file system.
	 * 
	 * @param filePath
	 *            ,the absolute path of a file
	 * @return,the input stream of the file.
	 * @throws CBIOException
	 * @throws CBInvalidParameterException
	 */
	public static InputStream getFileStream(String filePath) throws CBIOException,
			CBInvalidParameterException {
		if (filePath == null) {
			throw new CBInvalidParameterException("MPUT006");
		}
		try {
			if(filePath.startsWith("file:///android_asset/")){
				return  CBFramework.getInstance().getApplication().getAssets().open(filePath.substring(22));
			}else{
				return new FileInputStream(filePath);
			}
		} catch (FileNotFoundException e) {
			// A missing file puts the path in the message; other I/O errors carry only the code.
			throw new CBIOException(e,"MPUT007 "+filePath);
		} catch(IOException e2){
			throw new CBIOException(e2,"MPUT008");
		}
	}

	/**
	 * Save a byte[] to a file , if file not exist,create a new file ,if exist, overwrite it.
         *
	 * @param filePath
	 *            ,the absolute path of a file.
	 * @param content
	 *            ,the byte array to save to file.
	 * @throws CBIOException
	 * @throws CBInvalidParameterException 
	 */
	public static void saveToFileByBytes(String filePath, byte[] content)throws CBIOException, CBInvalidParameterException {
		saveToFileByBytes(filePath, content, false);
	}
	
	/**
	 * Save a byte[] to a file , if file not exist,create a new file ,if exist, override it by flag.true , append
         * one copy to existed files,false , override append by new bytes
         *
	 * @param filePath
	 *            ,the absolute path of a file.
	 * @param content
	 *            ,the byte array to save to file.
         * @param isAppend
         *           ,override or append
	 * @throws CBIOException
	 * @throws CBInvalidParameterException 
	 */
	public static void saveToFileByBytes(String filePath, byte[] content,boolean isAppend) throws CBIOException, CBInvalidParameterException {
		if ((filePath == null) || (content == null)) {
			throw new CBInvalidParameterException("MPUT009");
		}
		saveToFileByStream(filePath, new ByteArrayInputStream(content),isAppend);
	}
        
        
        /**
	 * Save a input stream to a file , if file not exist,create a new file ,if exist, override it by flag.true , append
         * one copy to existed files,false , override append by new bytes
        * 
	 * @param filePath
	 *            ,the absolute path of a file.
	 * @param in
	 *            ,the input stream to be saved to file.
	 * @throws CBIOException
	 * @throws CBInvalidParameterException 
	 */
	public static void saveToFileByStream(String filePath, InputStream in)
			throws CBIOException, CBInvalidParameterException {
		saveToFileByStream(filePath,in,false);
	}
        
        
        /**
        * Save a input stream to a file , if file not exist,create a new file ,if exist, override it by flag.true , append
        * one copy to existed files,false , override append by new bytes
        * @param filePath
        * @param in
        * @param isAppend
        * @throws CBIOException 
        */
        public static void saveToFileByStream(String filePath, InputStream in,boolean isAppend) throws CBIOException, CBInvalidParameterException {
              if ((filePath == null) || (in == null)) {
			throw new CBInvalidParameterException("MPUT011");
		  }
		  FileOutputStream temp = null;
		  try {
		  	// With isAppend false, an existing file is truncated; with true, bytes are written
		  	// after its current end. The file is created if absent, but its parent directory must
		  	// already exist.
		  	temp = new FileOutputStream(filePath, isAppend);
		  	CBStreamOperator.copy(in,temp);
		  } catch (FileNotFoundException e) {
                      throw new CBIOException(e,"MPUT020 "+filePath);
		  } finally {
		  	// Runs even when copy throws, so the output stream is closed on every path. temp is
		  	// still null if the open failed.
		  	CBStreamOperator.close(temp);
		  }
        }
        
        
	/**
	 * Save a string to a file , if file not exist,create a new file ,if exist, overwrite it.
         *
	 * @param filePath
	 *            ,the absolute path of a file.
	 * @param content
	 *            ,the string to be saved to file.
	 * @throws CBIOException
	 * @throws CBInvalidParameterException 
	 */
	public static void saveToFileByString(String filePath, String content)
			throws CBIOException, CBInvalidParameterException {
		saveToFileByString(filePath,content,false);
	}
	
	/**
	 *  Save a string to a file , if file not exist,create a new file ,if exist, override it by flag.true , append
         * one copy to existed files,false , override append by new bytes
         *
	 * @param filePath
	 *            ,the absolute path of a file.
	 * @param content
	 *            ,the string to be saved to file.
         * 
	 * @param isAppend
         *            ,override or append
	 * @throws CBIOException
	 * @throws CBInvalidParameterException 
	 */
	public static void saveToFileByString(String filePath, String content,boolean isAppend)throws CBIOException, CBInvalidParameterException {
		if ((filePath == null) || (content == null)) {
			throw new CBInvalidParameterException("MPUT010");
		}
		// getBytes() encodes with the platform default charset.
		saveToFileByStream(filePath, new ByteArrayInputStream(content.getBytes()),isAppend);
	}
        

	/**
	 * Unzip a *.zip file
	 * 
         * @param filePath
	 *            ,the absolute path of a file.
	 * @param targetPath
	 *            ,the absolute path of target path
	 * @throws CBIOException
	 * @throws CBInvalidParameterException 
	 */
	public static void unZip(String filePath, String targetPath)
			throws CBIOException, CBInvalidParameterException {
		if ((filePath == null) || (targetPath == null)) {
			throw new CBInvalidParameterException("MPUT012");
		}
		// Entry names are appended to targetPath as they are, so it must end in "/".
		if (!targetPath.endsWith("/")) {
			targetPath = targetPath + "/";
		}
		ZipInputStream inZip = null;
		try {
			byte[] buffer = new byte[4096];
			inZip = new ZipInputStream(new BufferedInputStream(getFileStream(filePath)));
			File targetDir = new File(targetPath);
			ZipEntry zipEntry = null;
			while ((zipEntry = inZip.getNextEntry()) != null) {
				File temp = new File(targetPath + zipEntry.getName());
				// Rejects any entry whose name resolves outside targetPath, such as "../x". The
				// whole extraction then fails with MPUT013, and files already written stay in
				// place.
				if (!isInsideDirectory(targetDir, temp)) {
					throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
				}
				if (!zipEntry.isDirectory()) {
					File parent = temp.getParentFile();
					// A file entry may come before any entry for its directory, so parent
					// directories are created when needed.
					if (!parent.exists()) {
						parent.mkdirs();
					}
					FileOutputStream out = new FileOutputStream(temp);
					try {
					int nNumber;
					// read returns -1 at the end of the current entry, not at the end of the
					// archive.
					while ((nNumber = inZip.read(buffer)) > 0) {
						out.write(buffer, 0, nNumber);
					}
					} finally {
						out.close();
					}
				} else {
					temp.mkdirs();
				}
				inZip.closeEntry();
			}
		} catch (IOException e) {
			throw new CBIOException(e,"MPUT013");
		} finally {
			CBStreamOperator.close(inZip);
		}
	}
	
	/**
	 * Pack a file or path
	 * 
	 * @param zipName,the target zip file
	 * @param file,the target pack file or directory.
	 * @throws CBIOException
	 */
	public static void zip(String zipName,File file)throws CBIOException{
		ZipOutputStream zipOutputStream = null;
		try {
			// An existing zipName is overwritten. When file is a directory, its own name is not
			// stored, and its children appear at the top level of the archive.
			zipOutputStream  = new ZipOutputStream(new FileOutputStream(zipName));
			addFileToZip(zipOutputStream, file,file.isDirectory() ? "" : file.getName());
		} catch (IOException e) {
			throw new CBIOException(e,"MPUT014");
		} finally {
			CBStreamOperator.close(zipOutputStream);
		}
	}

	/**
	 * Pack a file or path
	 * 
	 * @param filePath ,the target file or path to zip; 
	 * @param zipName ,the target zip file .
	 * @throws CBIOException
	 */
	public static void zip(String filePath, String zipName) throws CBIOException {
             // The argument order is reversed from zip(String, File): the source comes first here
             // and the archive first there.
             zip(zipName,new File(filePath));
	}
}
