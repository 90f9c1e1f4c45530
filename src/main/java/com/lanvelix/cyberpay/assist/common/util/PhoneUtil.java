/*
 * Keeps the Context passed to setContext and uses it to read string settings from the default
 * SharedPreferences.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 全局Context及应用设置的读取
 */
public class PhoneUtil {

	private static Context context = null;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * 读取应用设置（默认SharedPreferences）
	 * 
	 * @param key 设置名
	 * @param defValue 没有设置或取不到时返回的值
	 */
	public static String getValueFromSharedPreferences(String key, String defValue) {
		if (context == null) {
			// Before setContext, or after it was given null, every lookup returns defValue.
			return defValue;
		}
		try {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			return sp.getString(key, defValue);
		} catch (Exception e) {
			// 设置值不是字符串时按默认值处理
			return defValue;
		}
	}
}
