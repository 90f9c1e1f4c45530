/*
 * Writes debug messages through android.util.Log.d under the tag "authplugin".
 */
package com.valbedor.authplugin.core;

import android.util.Log;

/**
 * 插件调试日志。
 */
public class AuthLog {

	private static final String TAG = "authplugin";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
