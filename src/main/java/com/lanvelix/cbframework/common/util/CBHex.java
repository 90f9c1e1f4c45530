/*
 * Lowercase hex encoding and case-insensitive decoding of byte arrays.
 */
package com.lanvelix.cbframework.common.util;

/**
 * 十六进制编码,每个字节两个字符(小写)
 */
public class CBHex
{
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * 将字节数组编码为十六进制字符串
	 * @param bytes 字节数组
	 * @return 十六进制字符串,参数为空时返回""
	 */
	public static String encode(byte[] bytes)
	{
		if(bytes == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for(int i = 0; i < bytes.length; i++)
		{
			// The mask undoes sign extension: byte -1 shifted right is still -1, masked to 15,
			// giving 'f'.
			sb.append(DIGITS[(bytes[i] >> 4) & 0x0f]);
			sb.append(DIGITS[bytes[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * 将十六进制字符串解码为字节数组
	 * @param hex 十六进制字符串(大小写均可)
	 * @return 字节数组
	 */
	public static byte[] decode(String hex)
	{
		if(hex == null || hex.length() % 2 != 0)
		{
			throw new IllegalArgumentException("invalid hex string");
		}
		byte[] result = new byte[hex.length() / 2];
		for(int i = 0; i < result.length; i++)
		{
			int hi = Character.digit(hex.charAt(i * 2), 16);
			int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
			// Character.digit returns -1 for non-hex characters, so "0g" throws while "0aF1"
			// decodes to 0x0a and 0xf1.
			if(hi < 0 || lo < 0)
			{
				throw new IllegalArgumentException("invalid hex string");
			}
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}
}
