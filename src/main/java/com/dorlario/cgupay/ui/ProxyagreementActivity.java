/*
 * Shows a proxy-payment agreement in a WebView with an agree button. onCreate builds a NoticeItem
 * that carries the merch_id extra as its title and the item_id extra as its content. It encodes
 * the item with the application's request header and sends it asynchronously to a callback that
 * receives this activity. initScreenWidth wires the button, and initData loads agreement's HTML
 * into the WebView.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ApiResponse;
import com.dorlario.cgupay.model.NoticeItem;

public class ProxyagreementActivity extends MyActivity {

	private Button agreeButton;
	private WebView webView;
	/**
	 * Read by initData, so it must be non-null before that method runs.
	 */
	ApiResponse agreement;
	CgupayApplaication app;
	Context context;

	private View.OnClickListener agreeListener = new ProxyagreementConfirmListener(
			this);

	/**
	 * 初始化控件.
	 */
	protected void initScreenWidth() {
		webView = (WebView) findViewById(R.id.webContent);
		agreeButton = (Button) findViewById(R.id.agreeButton);
		agreeButton.setVisibility(View.VISIBLE);
		agreeButton.setOnClickListener(agreeListener);
	}

	/**
	 * 初始化.
	 */
	protected void initData() {
		webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// The content type declares UTF-8, so non-ASCII agreement text renders consistently with
		// the default encoding set above.
		webView.loadData(agreement.getContent(), "text/html; charset=UTF-8",
				null);
		webView.setOnLongClickListener(new ProxyagreementLongClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_content);
		getTitleFragment().showBackButton();
		getSlidingMenu().setTouchModeAbove(2);
		app = (CgupayApplaication) getApplication();
		context = this;
		// 获取intent参数
		Intent intent = this.getIntent();
		String merchId = intent.getStringExtra("merch_id");
		String itemId = intent.getStringExtra("item_id");

		// 设置查询条件
		NoticeItem noticeItem = new NoticeItem();
		noticeItem.setTitle(merchId);
		noticeItem.setContent(itemId);
		String info = app.encodeProjectPayInfoRequest(
				app.getRequestHeader(), noticeItem);

		// 请求电子委托书内容
		app.sendRequestAsync(context,
				"https://api.example/service/getProxyPayContent.html", info,
				new ProxyagreementLoadCallback(this));
	}

}
