/*
 * Queues Runnables on the main thread, either at once or after a delay in milliseconds, through
 * one Handler bound to the main looper when the class loads.
 */
package com.lanvelix.cbframework.common.util;

import android.os.Handler;
import android.os.Looper;

public class CBInvokeLater {
	
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * 
	 * 将线程派发到主线程执行。
	 * @param run
	 */
	public static void post(Runnable run){
		mainHandler.post(run);
	}
	
	
	/**
	 * 
	 * 将线程派发到主线程执行，延时ms后执行。
	 * @param run
	 * @param ms
	 */
	public static void postDelayed(Runnable run,int ms){
		mainHandler.postDelayed(run, ms);
	}

}
