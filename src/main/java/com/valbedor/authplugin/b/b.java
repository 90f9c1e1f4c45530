/*
 * Static accessors for the host app over PluginUtil and AppState; each getter returns the current
 * value, which may be null after AppState.init().
 */
package com.valbedor.authplugin.b;

import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

/**
 * 宿主应用调用插件的入口：设置资源包名，读取认证结果和认证后的卡号、证件号、姓名。
 */
public class b {

	/** 设置插件资源所在的包（宿主应用的包名）。 */
	public static void a(String packageName) {
		// Resources are looked up by name under this package, so it must be set before they are
		// needed.
		PluginUtil.setPackageName(packageName);
	}

	/** 认证结果，如&lt;respCode&gt;0000&lt;/respCode&gt;；没有结果时为""。 */
	public static String a() {
		return PluginUtil.respXml;
	}

	/** 银行卡号。 */
	public static String b() {
		return AppState.cardNo;
	}

	/** 证件号码。 */
	public static String d() {
		return AppState.idNo;
	}

	/** 持卡人姓名。 */
	public static String e() {
		return AppState.holderName;
	}
}
