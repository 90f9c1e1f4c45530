/*
 * URL-safe, unpadded Base64 of a string's UTF-8 bytes.
 */
package com.lanvelix.cbframework.common.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * URL安全的Base64编码('-','_'代替'+','/',不带填充),用于URL参数
 */
public class CBURLBase64
{
	/**
	 * 将字符串(UTF-8)编码为URL安全的Base64字符串
	 * @param str 原始字符串
	 * @return 编码结果,参数为空时返回""
	 */
	public static String encode(String str)
	{
		if(str == null)
		{
			return "";
		}
		try
		{
			// Example: "hi?" gives "aGk_", where standard Base64 gives "aGk/".
			return new String(Base64.encode(str.getBytes("UTF-8"),
					Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "US-ASCII");
		}
		catch(UnsupportedEncodingException e)
		{
			return "";
		}
	}
}
