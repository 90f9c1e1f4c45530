package com.lanvelix.cbframework.webview;

/**
 * 网页视图事件监听
 */
public interface CBWebviewListener
{
	/**
	 * 网页控制台输出
	 */
	public void onConsoleMessage(String msg, int line, String sourceId);

	/**
	 * 网页已无可后退的历史,请求关闭
	 */
	public void onGoBack();

	/**
	 * 网页标题
	 */
	public void onSetTitle(String title);
}
