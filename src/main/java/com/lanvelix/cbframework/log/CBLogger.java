/*
 * Reads a log level once, from a raw properties resource, when the singleton is first requested.
 * Each message is then filtered against that level and written to Android Log under one tag.
 */
package com.lanvelix.cbframework.log;

import android.util.Log;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.util.CBStreamOperator;

import java.io.InputStream;
import java.util.Properties;

/**
 * 框架日志,级别取自raw资源cbframework_log(properties:level=debug|info|off)
 */
public class CBLogger
{
	private static final String TAG = "CBFramework";

	/**
	 * A message prints when the configured level is at or below the message's own level. DEBUG (0)
	 * prints both kinds, INFO (1) prints only info, and OFF (2) prints neither.
	 */
	private static final int LEVEL_DEBUG = 0;
	private static final int LEVEL_INFO = 1;
	private static final int LEVEL_OFF = 2;

	private static CBLogger instance;

	private int level = LEVEL_INFO;

	private CBLogger()
	{
		InputStream is = null;
		try
		{
			is = CBFramework.getInstance().getApplication().getResources().
					openRawResource(R.raw.cbframework_log);
			Properties props = new Properties();
			props.load(is);
			// A missing level key defaults to "info". Any value other than debug or off, compared
			// case-insensitively after trimming, also keeps the initial INFO level.
			String value = props.getProperty("level", "info").trim();
			if("debug".equalsIgnoreCase(value))
			{
				level = LEVEL_DEBUG;
			}
			else if("off".equalsIgnoreCase(value))
			{
				level = LEVEL_OFF;
			}
		}
		catch(Exception e)
		{
			// Any exception while opening or loading the resource leaves the level at INFO.
			level = LEVEL_INFO;
		}
		finally
		{
			CBStreamOperator.close(is);
		}
	}

	public static synchronized CBLogger getInstance()
	{
		if(instance == null)
		{
			instance = new CBLogger();
		}
		return instance;
	}

	public void debug(String msg)
	{
		if(level <= LEVEL_DEBUG)
		{
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public void info(String msg)
	{
		if(level <= LEVEL_INFO)
		{
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
