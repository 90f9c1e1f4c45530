package com.valbedor.authplugin.core;

/**
 * 页面状态。
 */
public class ActivityState {

	/** 密码键盘是否正在显示：弹出前置为true，键盘关闭时置回false。 */
	public static boolean keyboardOpen = false;
}
