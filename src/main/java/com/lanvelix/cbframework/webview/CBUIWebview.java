/*
 * A plain WebView that keeps link navigation inside itself, resubmits forms, cancels loads that
 * hit SSL errors, and passes back presses to the listener once history runs out.
 */
package com.lanvelix.cbframework.webview;

import android.content.Context;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CBUIWebview extends CBBaseWebview {
	
	public CBUIWebview(Context context) {
		super(context);
		init();
	}
	private void init(){
		setWebViewClient(new WebViewClient() {

			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				resend.sendToTarget();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
	}

	/**
	 * Walks WebView history first; only at the first page does the listener, when set, get
	 * onGoBack.
	 */
	@Override
	public void goBack() {
		if(canGoBack()){
			super.goBack();
		} else if (listener != null) {
			listener.onGoBack();
		}
	}

}
