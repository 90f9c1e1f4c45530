/*
 * Computes MD5 digests as lowercase hex text. A file is streamed in 1 KB chunks and converted
 * through BigInteger. A string is encoded with a named charset and converted byte by byte through
 * the HEX_DIGITS table. Errors are printed, and the result is then null.
 */
package com.dorlario.cgupay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	 /**
	 十六进制字符
	*/
	private static final  String[] HEX_DIGITS =  new  String[]{ "0" , "1" , "2" , "3" , "4" , "5" , "6" ,
			 "7" , "8" , "9" , "a" , "b" , "c" , "d" , "e" ,  "f" };
	/**
	 把 byte 转为十六进制字符串
	*/
	private static String byteToHex( byte  b) {
		 // Java bytes are signed, so a negative value is shifted into 0..255 before it is split
		 // into high and low nibbles: -1 becomes 255, so m=15 and n=15, giving "ff".
		 int  ret = b;
		  if  (ret < 0) {
			 ret += 256;
		 }
		 int  m = ret / 16;
		 int  n = ret % 16;
		 return  HEX_DIGITS[m] + HEX_DIGITS[n];
	}
	public static String fileMd5(File f) {
		 String md5 = null;
		  // Directories and missing paths skip hashing and return null.
		  if  (f.isFile()) {
			  byte [] buffer =  new  byte [1024];
			  int  len;
			 MessageDigest digest;
			 try  {
				 digest = MessageDigest.getInstance( "MD5" );
				 FileInputStream in =  new  FileInputStream(f);
				
				  while  ((len = in.read(buffer, 0 , 1024)) != -1) {
					 digest.update(buffer, 0 , len);
				 }
				 in.close();
				 // bigInt 就是 md5
				 BigInteger bigInt =  new  BigInteger( 1 , digest.digest());
				 md5 = bigInt.toString( 16 );
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
		  return  md5;
	}
/** 
     * 计算字符串哈希值 (MD5). 
     *  
     * @param str 字符串 
     * @param charset 编码 
     * @return 哈希值 
     */  
    public static String stringMd5( final  String str,  final  String charset) {  
        return  bytesToHex(digestBytes(str, charset));  
    }  
      
    private static String bytesToHex( final  byte [] bytes) {  
        StringBuffer s =  new  StringBuffer();  
          for  ( int  i =  0 ; i < bytes.length; i++) {  
            s.append(Md5Utils.byteToHex(bytes[i]));  
         }  
          return  s.toString();  
     }  
      
    /**
     * Class-level synchronized, so concurrent callers run one at a time; each call gets its own
     * MessageDigest.
     */
    private  synchronized  static  byte [] digestBytes( final  String str,  final  String charset) {  
         MessageDigest md = null ;  
          if  (md ==  null ) {  
             try  {  
                md = MessageDigest.getInstance( "MD5" );  
            } catch (NoSuchAlgorithmException e) {  
                System. err .println( "Failed to load the MD5 MessageDigest. " );  
                 e.printStackTrace();  
            }  
         }  
          byte [] result =  null ;  
          // Commons Lang isEmpty treats both null and "" as empty and leaves result null;
          // whitespace-only text is still hashed.
          if  (!org.apache.commons.lang.StringUtils.isEmpty(str)) {  
             try  {  
                md.update(str.getBytes(charset));  
            } catch (UnsupportedEncodingException e) {  
                // Falls back to the platform default charset when the named charset is not
                // supported.
                md.update(str.getBytes());  
            }  
            result = md.digest();  
         }  
          return  result;  
     }  
}
