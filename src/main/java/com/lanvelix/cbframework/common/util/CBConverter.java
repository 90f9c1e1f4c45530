package com.lanvelix.cbframework.common.util;

import android.util.Base64;

/**
 * 数据格式转换
 */
public class CBConverter
{
	/**
	 * 字节数组转换为十六进制字符串(小写)
	 * @param bytes 字节数组
	 * @return 十六进制字符串
	 */
	public static String bytesToHex(byte[] bytes)
	{
		return CBHex.encode(bytes);
	}

	/**
	 * Base64字符串(标准字母表)转换为字节数组
	 * @param base64 Base64字符串
	 * @return 字节数组
	 */
	public static byte[] base64ToBytes(String base64)
	{
		return Base64.decode(base64, Base64.DEFAULT);
	}
}
