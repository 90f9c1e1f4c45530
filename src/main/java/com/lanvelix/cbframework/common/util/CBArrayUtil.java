/*
 * Null-tolerant ordering and equality for byte arrays.
 */
package com.lanvelix.cbframework.common.util;

/**
 * 字节数组工具
 */
public class CBArrayUtil
{
	/**
	 * 按字节逐个比较(有符号),前面的字节优先,较短的数组在前缀相同时较小
	 * @return 大于0表示src较大(如版本较新),0表示相同,小于0表示dest较大
	 */
	public static int compare(byte[] src, byte[] dest)
	{
		if(src == dest)
		{
			return 0;
		}
		if(src == null)
		{
			return -1;
		}
		if(dest == null)
		{
			return 1;
		}
		int len = Math.min(src.length, dest.length);
		for(int i = 0; i < len; i++)
		{
			if(src[i] != dest[i])
			{
				// Bytes are signed: {0x01} against {(byte)0x80} gives 1-(-128)=129, so 0x80 orders
				// below 0x01.
				return src[i] - dest[i];
			}
		}
		return src.length - dest.length;
	}

	/**
	 * 判断两个字节数组内容是否相同
	 * @param nullAsEqual 两个数组均为空时的返回值
	 */
	public static boolean isEqual(byte[] src, byte[] dest, boolean nullAsEqual)
	{
		if(src == null && dest == null)
		{
			return nullAsEqual;
		}
		// The length check comes first, so arrays that share a prefix are not equal.
		if(src == null || dest == null || src.length != dest.length)
		{
			return false;
		}
		return compare(src, dest) == 0;
	}
}
