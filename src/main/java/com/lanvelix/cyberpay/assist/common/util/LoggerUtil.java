/*
 * Static logging helpers that produce no output unless debugEnabled is true. When it is enabled,
 * each one passes the text to CBLogger at debug level and also writes it to logcat, standard
 * output, a stack trace or a short toast.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanvelix.cbframework.log.CBLogger;

/**
 * 日志输出
 */
public class LoggerUtil {
	/**
	 * Private and never assigned anywhere in this class, so every method below returns without
	 * doing anything.
	 */
	private static boolean debugEnabled = false; // 控制是否进行打印日志，开发阶段用，正式打包该变量设置为false

	public static void debug(String debug) {
		if (debugEnabled) {
			// Messages without a tag are logged under "CyberPay".
			debug("CyberPay", debug);
		}
	}

	public static void debug(String tag, String debug) {
		if (debugEnabled) {
			CBLogger.getInstance().debug(debug);
			Log.d(tag, "------>> " + debug);
		}
	}

	public static void exception(Exception e) {
		if (debugEnabled) {
			CBLogger.getInstance().debug(e.getMessage());
			e.printStackTrace();
		}
	}

	public static void systemOutPrintln(String debugMessage) {
		if (debugEnabled) {
			CBLogger.getInstance().debug(debugMessage);
			System.out.println("------>> " + debugMessage);
		}
	}

	public static void viewToast(Context context, String toastMessage) {
		if (debugEnabled) {
			CBLogger.getInstance().debug(toastMessage);
			Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
		}
	}

	public static void warn(String tag, String debug) {
		if (debugEnabled) {
			CBLogger.getInstance().debug(debug);
			Log.w(tag, "------>> " + debug);
		}
	}
}
