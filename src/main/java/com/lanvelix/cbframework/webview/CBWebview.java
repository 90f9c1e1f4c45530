/*
 * WebView that keeps link navigation inside itself. After each page finishes, it pushes pending
 * init data to the page through a javascript: URL and reports a non-empty title to the listener.
 * goBack hands over to the listener once there is no history left.
 */
package com.lanvelix.cbframework.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * 可在布局中使用的网页视图:页面加载完成后把标题交给监听者,
 * 带初始化数据时通过JS桥回调($.cb.bridge_callback)把数据交给页面,
 * 没有可后退的历史时通知监听者
 */
public class CBWebview extends CBBaseWebview
{
	/**
	 * 页面初始化数据
	 */
	private JSONObject initData;

	public CBWebview(Context context)
	{
		super(context);
		init();
	}

	public CBWebview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				if(initData != null)
				{
					try
					{
						JSONObject ready = new JSONObject(CBJSWebview.JSFW_JSON_READY.toString());
						ready.put("data", initData);
						// Backslashes are doubled before quotes are escaped, so the JSON text
						// survives inside the single-quoted JS string literal; for example, a'b
						// becomes a\'b.
						String statement = ready.toString().replace("\\", "\\\\").replace("'", "\\'");
						view.loadUrl(String.format("javascript:if(window.$&&$.cb){$.cb.bridge_callback('%s')}", 
								statement));
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				String title = view.getTitle();
				if(listener != null && !TextUtils.isEmpty(title))
				{
					listener.onSetTitle(title);
				}
			}
		});
	}

	/**
	 * 加载页面并在加载完成后交给页面初始化数据
	 */
	public void loadUrl(String url, JSONObject initData)
	{
		this.initData = initData;
		// Calls super directly so that the override below does not clear the data that was just
		// stored.
		super.loadUrl(url);
	}

	@Override
	public void loadUrl(String url)
	{
		// Any non-javascript load drops the init data, including links followed through
		// shouldOverrideUrlLoading. javascript: calls, such as the bridge callback itself, keep
		// it.
		if(url == null || !url.startsWith("javascript:"))
		{
			this.initData = null;
		}
		super.loadUrl(url);
	}

	@Override
	public void goBack()
	{
		if(canGoBack())
		{
			super.goBack();
		}
		else if(listener != null)
		{
			listener.onGoBack();
		}
	}
}
