/*
 * Base WebView that, on construction, installs a chrome client which turns page alerts into a
 * native dialog, requests focus as loading progresses and forwards console messages to an optional
 * listener. The client is stored in chromeClient as it is set, so subclasses can wrap it. mContext
 * must be assigned before init because the alert dialog is built from it.
 */
package com.lanvelix.cbframework.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 封装了webView的相关内容
 * 
 */
public abstract class CBBaseWebview extends WebView {

	protected CBWebviewListener listener;
	// the chrome client set in init; a subclass that sets its own hands on to it
	protected WebChromeClient chromeClient;

	public CBBaseWebview(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.mContext = context;
		init();

	}

	public CBBaseWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();

	}

	public CBBaseWebview(Context context) {
		super(context);
		this.mContext = context;
		init();

	}
	private Context mContext;

	private void init() {

		final AlertDialog dialog = new AlertDialog.Builder(this.mContext).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).create();
		setWebChromeClient(chromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				view.requestFocus();
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, final JsResult result) {
				String title = "提示";
				String msg = message;
				try {
					// A message that parses as a JSON object with exactly the keys title and
					// message supplies both: {"title":"A","message":"B"} gives title A and text B,
					// while {"title":"A"} or plain text shows the whole string under the default
					// title.
					JSONObject obj = new JSONObject(message);
					if (obj.length() == 2 && obj.has("title")
							&& obj.has("message")) {
						title = obj.optString("title", "提示");
						msg = obj.optString("message", msg);
					}
				} catch (Exception e) {
				}
				dialog.setTitle(title);
				dialog.setMessage(msg);
				// One dialog serves every alert, so the button is rebound each time to confirm the
				// current result; the dialog is not cancelable, so this button is the only way to
				// release the page.
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int wich) {
						dialog.dismiss();
						result.confirm();
					}
				});
				dialog.show();
				return true;
				
			}

			@Override
			public void onConsoleMessage(String message, int lineNumber,
					String sourceID) {

				// With no listener set, console messages are dropped.
				if (listener != null) {
					listener.onConsoleMessage(message, lineNumber, sourceID);
				}

			}
			

		});

	}

	public void setWebviewListener(CBWebviewListener listener) {
		this.listener = listener;
	}

}
