/*
 * Small screen-density and string helpers.
 */
package com.lanvelix.cbframework.common.util;

import android.content.Context;

/**
 * 通用工具
 */
public class CBUtil
{
	/**
	 * dp转换为px
	 */
	public static int dip2px(Context context, float dip)
	{
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5+0.5, so 5 px.
		return (int) (dip * density + 0.5f);
	}

	/**
	 * 用填充字符在源字符串后补足到指定长度,如fillStr("", 3, "*")得到"***"
	 */
	public static String fillStr(String src, int len, String fill)
	{
		StringBuilder sb = new StringBuilder(src == null ? "" : src);
		// An empty fill would loop forever, so src is returned unpadded.
		if(fill == null || fill.length() == 0)
		{
			return sb.toString();
		}
		// Appends whole fills, so the result can exceed len: ("ab",5,"xy") gives "abxyxy".
		while(sb.length() < len)
		{
			sb.append(fill);
		}
		return sb.toString();
	}

	/**
	 * 去掉首尾空白,空值返回""
	 */
	public static String trim(String str)
	{
		return str == null ? "" : str.trim();
	}
}
