/*
 * Shows a long crash toast on its own thread with the crash handler's context.
 */
package com.lanvelix.cbframework.common.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	final CBCrashHandler handler;

	CrashToastThread(CBCrashHandler cbCrashHandler) {
		handler = cbCrashHandler;
	}

	@Override
	public void run() {
		// A Toast needs a Looper on this non-main thread; loop() blocks to keep it running.
		Looper.prepare();
		Toast.makeText(handler.context, "很抱歉，程序异常，即将关闭当前窗口！", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
