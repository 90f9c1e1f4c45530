/*
 * Closes streams quietly, copies an input stream to an output stream in 1024-byte chunks, and
 * reads a whole stream into a byte array by copying it into a ByteArrayOutputStream.
 */
package com.lanvelix.cbframework.common.util;

import com.lanvelix.cbframework.common.exception.CBIOException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流操作类
 */
public class CBStreamOperator
{
	/**
	 * 封装对流对象的关闭操作，以使流对象能够释放相应的系统资源
	 */
	public static void close(Closeable stream)
	{
		if(stream != null)
		{
			try
			{
				stream.close();
			}
			catch (IOException ioe)
			{
				// ignore
			}
		}
	}

	/**
	 * 完成输入流到输出流的内容复制
	 */
	public static void copy(InputStream is, OutputStream os) throws CBIOException
	{
		int len = 0;
		byte[] buff = new byte[1024];
		
		try
		{
			// Neither stream is closed here; the caller owns both.
			while((len = is.read(buff))!= -1)
			{
				os.write(buff,0,len);
			}
		}
		catch (IOException e)
		{
			throw new CBIOException(e,"MPUT033");
		}
	}
	
	/**
	 * 完成输入流中数据的读取，封装为字节数组
	 */
	public static byte[] getInputStreamBytes(InputStream is) throws CBIOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		copy(is, baos);
		
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the copied
		// bytes; the input stream stays open.
		close(baos);
		
		return baos.toByteArray();
	}
}
