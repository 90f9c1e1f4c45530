package com.lanvelix.cbframework.common.util;

import android.util.Base64;

import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;

/**
 * Base64编码(标准字母表,不换行)
 */
public class CBBase64
{
	/**
	 * 对字节数组进行Base64编码
	 * @param bytes 需要编码的数据
	 * @return 编码结果(ASCII字节)
	 * @throws CBInvalidParameterException 参数为空
	 */
	public static byte[] encode(byte[] bytes) throws CBInvalidParameterException
	{
		if(bytes == null)
		{
			throw new CBInvalidParameterException("MPUT001");
		}
		return Base64.encode(bytes, Base64.NO_WRAP);
	}
}
