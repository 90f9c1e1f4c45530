/*
 * Static state and helpers shared by plugin pages, all unsynchronized. getResId resolves host
 * resources by reflection on the host R classes under resPackage. respXml holds the result code
 * that showError and exitPage write before a page closes. blocked is a plain flag that AuthTask
 * raises around each request, and showKeyboard opens KeyboardDialog.
 */
package com.valbedor.authplugin.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.valbedor.authplugin.core.AuthLog;

/**
 * 插件的公共方法：按名称查找宿主应用的资源、返回给宿主的结果、错误提示与退出、忙碌标志、密码键盘。
 */
public class PluginUtil {

	/** 返回给宿主应用的结果，如&lt;respCode&gt;0000&lt;/respCode&gt;，没有结果时为""。 */
	public static String respXml = "";
	/** 资源所在的包名（宿主应用的包名），未设置时为""。 */
	public static String resPackage = "";
	/** 使用jsb布局（本应用没有jsb布局）。 */
	public static boolean useJsbLayout = false;

	/**
	 * An application context, null until initContext runs; holding it statically keeps no Activity
	 * alive.
	 */
	private static Context context;
	private static boolean blocked = false;

	public static void setPackageName(String packageName) {
		resPackage = packageName;
	}

	/**
	 * 通过宿主应用的R类按名称取资源id，如getResId(pkg, "layout", "valbedor_main")。找不到时返回0。
	 */
	public static int getResId(String packageName, String type, String name) {
		try {
			// For package p and type "layout" this loads p.R$layout and reads the named static
			// field; any failure, such as a missing class or field, is logged and yields 0.
			return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			AuthLog.log("资源不存在: " + type + "/" + name);
			return 0;
		}
	}

	/**
	 * 整理调用方传入的authXml：去掉首尾空白和BOM。
	 */
	public static String normalizeXml(String xml) {
		if (xml == null)
			return "";
		xml = xml.trim();
		// trim() does not remove U+FEFF, so the BOM is checked after trimming and the rest is
		// trimmed again.
		if (xml.startsWith("\uFEFF"))
			xml = xml.substring(1).trim();
		return xml;
	}

	public static void initContext(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 提示错误并结束页面，同时把错误码返回给宿主应用。
	 */
	public static void showError(final Activity activity, String code, String title, String detail) {
		// Set before the dialog appears, so the result is in place whatever the user does next.
		respXml = "<respCode>" + code + "</respCode><respDesc>" + title + "</respDesc>";
		String message = title;
		// A detail of "abc" gives "title(abc)"; null or "" leaves just the title.
		if (detail != null && !detail.equals(""))
			message = title + "(" + detail + ")";
		showDialog(activity, message);
	}

	/**
	 * 提示信息，确定后结束页面。
	 */
	public static void showMessage(final Activity activity, String message) {
		showDialog(activity, message);
	}

	private static void showDialog(final Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage(message);
		// Not cancelable, so only the button closes it, and that always finishes the activity.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		});
		builder.show();
	}

	/**
	 * 用户中途退出认证。
	 */
	public static void exitPage(Activity activity) {
		// Replaces any earlier result before the page closes.
		respXml = "<respCode>9902</respCode><respDesc>中途退出</respDesc>";
		activity.finish();
	}

	/**
	 * 有请求正在处理时为true，页面此时不响应点击。
	 */
	public static boolean isBlocked() {
		return blocked;
	}

	public static void setBlocked(boolean b) {
		blocked = b;
	}

	/**
	 * 卡号每4位加一个空格。
	 */
	public static String formatCardNo(String cardNo) {
		// cardNo must not be null; "123456789" becomes "1234 5678 9".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cardNo.length(); i++) {
			if (i > 0 && i % 4 == 0)
				sb.append(' ');
			sb.append(cardNo.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * 弹出插件自带的密码键盘。确定后输入的内容写入target（按钮或文本框）的文字，显示为掩码。
	 *
	 * @param target 接收输入的控件，为null时按targetId查找
	 * @param maxLen 最多输入的字符数
	 * @param letterEnabled 是否可以切换到字母、符号键盘
	 * @param nextView 输入完成后获得焦点的控件，可为null
	 * @param dismissListener 键盘关闭时回调，可为null
	 * @param title 输入框的提示文字
	 * @param styleRes 对话框样式
	 * @param layoutRes 对话框布局（valbedor_keyboard_dialog）
	 */
	public static void showKeyboard(Activity activity, View target, int targetId, int maxLen,
			boolean letterEnabled, View nextView, DialogInterface.OnDismissListener dismissListener,
			String title, int styleRes, int layoutRes) {
		// If targetId is not found either, target stays null and enter writes nothing.
		if (target == null)
			target = activity.findViewById(targetId);
		// ActivityState.keyboardOpen is not set here; the dialog only clears it on dismiss.
		new KeyboardDialog(activity, styleRes, layoutRes, target, maxLen, letterEnabled, nextView,
				dismissListener, title).show();
	}
}
