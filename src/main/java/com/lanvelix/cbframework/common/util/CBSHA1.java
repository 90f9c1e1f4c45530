/*
 * Computes SHA-1 digests of a byte array, an input stream or a UTF-8 string, all through one
 * MessageDigest created when the class loads. The byte and stream methods are synchronized on the
 * class because each one resets, feeds and finishes that shared instance. The string method
 * encodes its input and delegates to the byte method.
 */
package com.lanvelix.cbframework.common.util;

import com.lanvelix.cbframework.common.exception.CBIOException;
import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CBSHA1
{
	/**
	 * Shared by every call and not thread-safe by itself, so it is only used inside
	 * class-synchronized methods; it stays null if the SHA1 algorithm is unavailable.
	 */
	private static MessageDigest digest = null;
	
	static 
	{
		try 
		{
			//初始化MessageDigest方法
			digest = MessageDigest.getInstance("SHA1");
		}
		catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 使用SHA1算法,对指定的字节数据进行散列
	 * @param bytes 指定的字节数据
	 * @return	返回通过SHA1散列的结果
	 */
	public synchronized static byte[] getHashByBytes(byte[] bytes) throws CBInvalidParameterException
	{
		if(bytes == null)
		{
			throw new CBInvalidParameterException("MPUT030");
		}
		
		byte[] result = null;
		
		try 
		{
			// Reset first so that bytes left by an earlier call that failed midway do not leak
			// into this digest.
			digest.reset();
			digest.update(bytes);
			result = digest.digest();
		}
		catch(Exception e)
		{
			// Any failure yields a zero-length array instead of a 20-byte SHA-1 digest.
			result = "".getBytes();
		}
		
		return result;
	}
	
	/**
	 * 使用SHA1算法,对指定的输入流中的数据进行散列
	 * @param is 指定的输入流
	 * @return	返回通过SHA1散列的结果
	 * @throws CBIOException 读取输入流失败
	 */
	public synchronized static byte[] getHashByInputStream(InputStream is) throws CBIOException, CBInvalidParameterException
	{
		if(is == null)
		{
			throw new CBInvalidParameterException("MPUT031");
		}
		
		try
		{
			int len;
			byte[] buff = new byte[1024];
			
			digest.reset();

			// Reads 1024-byte chunks until end of stream; the stream itself is left open for the
			// caller.
			while((len = is.read(buff)) != -1)
			{
				digest.update(buff,0,len);
			}

			return digest.digest();
		}
		catch(IOException e)
		{
			throw new CBIOException("MPUT032");
		}
	}
	
	/**
	 * 使用SHA1算法，对指定的字符串进行散列
	 * 默认采用UTF-8字符集将字符串转换为字节数组
	 * @param string 需要进行散列的字符串
	 * @return	返回通过SHA1散列的结果
	 */
	public static byte[] getHashByString(String string) throws CBInvalidParameterException
	{
		if(string == null)
		{
			throw new CBInvalidParameterException("MPUT029");
		}
		
		byte[] result;
		
		try 
		{
			result = getHashByBytes(string.getBytes("UTF-8"));
		} 
		catch(Exception e)
		{
			result = "".getBytes();
		}

		return result;
	}
}
