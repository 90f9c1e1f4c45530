/*
 * Loads the native sdkJni library on first use and exposes its signature check.
 */
package com.lanvelix.cbframework.security.sdk;

public class SDKVerifyJni {

	static {
		System.loadLibrary("sdkJni");
	}

	public native static boolean verifySign();

}
