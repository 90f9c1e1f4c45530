/*
 * WebView built on CBBaseWebview with JavaScript and DOM storage on, a transparent background, a
 * progress dialog tied to page loads and a confirm prompt for geolocation requests. Pages reach
 * Java through an object registered under the bridge name, and Java answers by loading a
 * javascript: URL that calls a named page function with one quoted string. Its own init runs after
 * the base constructor, so the base chrome client already exists and can be wrapped.
 */
package com.lanvelix.cbframework.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvelix.cbframework.common.util.CBInvokeLater;
import com.lanvelix.cbframework.ui.CBDialogManager;

/**
 * webView通用类封装
 */
public class CBJSCommonWebView extends CBBaseWebview {
	private static final String JAVASCRIPT_BRIDGE = "WebViewJavascriptBridge";
	private static final String jsCallBack = "javascript:%s('%s')";
	CBDialogManager dialogManager;

	public CBJSCommonWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CBJSCommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CBJSCommonWebView(Context context) {
		super(context);
		init();
	}

	/**
	 * webView初始化
	 */
	private void init() {

		this.getSettings().setDomStorageEnabled(true);

		this.getSettings().setJavaScriptEnabled(true); // 允许javascript交互

		this.setBackgroundColor(Color.TRANSPARENT);

		this.setWebViewClient(new WebViewClient() {
			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				// Form resubmission is always allowed without asking the user.
				resend.sendToTarget();
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialogManager.hideWaitDialog();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The wait dialog is cancelable here, so back or an outside tap closes it;
				// onPageFinished hides it again.
				dialogManager.showWaitDialog("加载中...",true);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded in this view and reported as handled, so links do not
				// leave it.
				CBJSCommonWebView.this.loadUrl(url);
				return true;
			}
		});

		// Must be assigned before any page loads, because the client callbacks above call it.
		dialogManager = new CBDialogManager(getContext());

		// setWebChromeClient below replaces the base client, so the base one is kept and its
		// alert, progress and console handling are delegated to it.
		final WebChromeClient baseClient = chromeClient;
		this.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				baseClient.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return baseClient.onJsAlert(view, url, message, result);
			}

			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
				baseClient.onConsoleMessage(message, lineNumber, sourceID);
			}

			// 打开定位功能
			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			    //这个是开启应用程序的定位权限，由用户确认后授予
			    new AlertDialog.Builder(getContext())
			    		.setTitle("提示")
			    		.setMessage("是否允许 " + origin + " 获取您的位置信息？")
			    		.setCancelable(false)
			    		.setPositiveButton("允许", new DialogInterface.OnClickListener() {
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) {
			    				// The third argument false means the grant is not retained, so the
			    				// answer is not kept past the current page.
			    				callback.invoke(origin, true, false);
			    			}
			    		})
			    		.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) {
			    				callback.invoke(origin, false, false);
			    			}
			    		})
			    		.show();
			}
		});

	}

	/**
	 * 添加javascript与android交互的接口
	 * 
	 * @param object
	 *            要传递的java类实体
	 */
	public void addJavascriptInterface(Object object) {

		// Registers the object under the fixed bridge name, so page scripts reach it as
		// window.WebViewJavascriptBridge.
		this.addJavascriptInterface(object, JAVASCRIPT_BRIDGE);
	}

	/**
	 * 调用javascript回调函数
	 * 
	 * @param functionName
	 *            要回调的函数
	 * @param param
	 *            回调函数所要传递的参数
	 */
	public void doCallback(final String functionName, final String param) {
		// 转义参数，使其不能跳出单引号字符串
		String escapedParam = param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
		// Backslash is escaped first so the backslashes added for quotes and line breaks are not
		// doubled; e.g. function cb with param it's yields javascript:cb('it\'s'). A null param is
		// formatted as the text null.
		final String url = String.format(jsCallBack, functionName, escapedParam);
		// The URL is built now, and only the loadUrl call is handed to CBInvokeLater.post.
		CBInvokeLater.post(new Runnable() {

			@Override
			public void run() {
				CBJSCommonWebView.this.loadUrl(url);
			}

		});
	}

}
