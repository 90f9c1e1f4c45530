/*
 * Thread that prepares its own Looper and blocks in its message loop. It calls System.exit(10)
 * only if that loop ever returns.
 */
package com.dorlario.cgupay.util;

import android.os.Looper;

	class CrashExitThread extends Thread {
		final CrashHandler crashHandler;

		CrashExitThread(CrashHandler crashHandler) {
			this.crashHandler = crashHandler;
		}

		@Override
		public void run() {
			Looper.prepare();
			Looper.loop();
			System.exit(10);		
		}
	}
