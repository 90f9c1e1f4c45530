/*
 * Process-wide uncaught exception handler. init stores a context and the previous default handler,
 * then installs the singleton. With a context set, a crash starts CrashToastThread, waits three
 * seconds and kills the process; otherwise the saved handler gets the exception.
 */
package com.lanvelix.cbframework.common.util;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 框架的崩溃处理器:提示用户后退出程序
 */
public class CBCrashHandler implements UncaughtExceptionHandler
{
	private static CBCrashHandler instance;

	/**
	 * 系统默认的处理器
	 */
	private UncaughtExceptionHandler defaultHandler;

	/**
	 * 提示用的上下文(CrashToastThread读取)
	 */
	Context context;

	private CBCrashHandler()
	{
	}

	public static synchronized CBCrashHandler getInstance()
	{
		if(instance == null)
		{
			instance = new CBCrashHandler();
		}
		return instance;
	}

	/**
	 * 注册为默认的未捕获异常处理器
	 */
	public void init(Context context)
	{
		this.context = context;
		// Captured before being replaced, so exceptions can still reach it when no context is set.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		if(ex != null && context != null)
		{
			ex.printStackTrace();
			//提示用户程序异常
			new CrashToastThread(this).start();
			try
			{
				// The sleep gives the started thread time to run before the process is killed.
				Thread.sleep(3 * 1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
		else if(defaultHandler != null)
		{
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
