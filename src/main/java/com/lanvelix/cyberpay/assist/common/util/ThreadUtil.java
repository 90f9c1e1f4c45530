/*
 * Starts a new, unpooled thread on every call and returns at once, keeping no reference to the
 * thread.
 */
package com.lanvelix.cyberpay.assist.common.util;

/**
 * 在后台线程执行联网等耗时操作，结果由调用方通过Handler送回界面
 */
public class ThreadUtil {

	public static void run(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.start();
	}
}
