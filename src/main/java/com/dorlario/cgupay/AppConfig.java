package com.dorlario.cgupay;

import android.os.Environment;

public class AppConfig {
	
	/**
	 * Process-wide mutable state. Every field returns to these defaults when the process restarts.
	 */
	public static int status = -1;
	public static String errorCode = "";
	public static boolean aliasSet = false;
	public static boolean proxyPayQuery = false;
	
	/** external storage root path */
	public final static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	/** the root path of application cache data */
	public final static String appDataDir = externalStorageRoot
			+ "/yxwc/mystore/";
	/** image cache directory */
	public final static String imageCacheDir = appDataDir + "cache/images/";
}
