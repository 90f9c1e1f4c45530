/*
 * Empties respXml and resets every AppState field except appVersion, so later reads see no result.
 */
package com.valbedor.authplugin.b;

import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

/**
 * 宿主应用读取结果后调用：清除已取走的结果和会话状态，下次onResume不再重复处理。
 */
public class a {

	public static void a() {
		PluginUtil.respXml = "";
		AppState.init();
	}
}
