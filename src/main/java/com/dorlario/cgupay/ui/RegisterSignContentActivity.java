/*
 * Displays a piece of HTML content, such as the user agreement, with a back button. If the content
 * extra is empty, onCreate sends a content request built from the nodeid and queryflag extras and
 * leaves the rest to the load callback. Otherwise it wraps the given content in a one-item list,
 * sets the title extra as the title, and runs initScreenWidth and initData at once.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContentItem;
import com.dorlario.cgupay.model.ContentRequest;
import com.dorlario.cgupay.util.CommonUtils;

import java.util.ArrayList;

public class RegisterSignContentActivity extends MyActivity {

	private Button backButton;
	private WebView webView;
	/**
	 * A raw list of ContentItem. initData renders only element 0, so the list must hold at least
	 * one item before initData runs.
	 */
	ArrayList contents;
	CgupayApplaication app;
	Context context;

	private View.OnClickListener backListener = new RegisterSignContentBackListener(
			this);

	/**
	 * 初始化控件.
	 */
	protected void initScreenWidth() {
		webView = (WebView) findViewById(R.id.webContent);
		backButton = (Button) findViewById(R.id.agreeButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(backListener);
	}

	/**
	 * 初始化.
	 */
	protected void initData() {
		webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadData(((ContentItem) contents.get(0)).getContent(),
				"text/html; charset=UTF-8", null);
		webView.setOnLongClickListener(new RegisterSignContentLongClickListener(
				this));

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
		String nodeid = this.getIntent().getExtras().getString("nodeid");
		// getExtras() must not be null, since every read here goes through it.
		String queryflag = this.getIntent().getExtras().getString("queryflag");
		String content = this.getIntent().getExtras().getString("content");

		// 如果内容已存在，不需要重新请求，否则发出请求
		if (CommonUtils.isEmpty(content)) {
			// 设置查询条件
			ContentRequest contentRequest = new ContentRequest();
			contentRequest.setNodeId(nodeid);
			contentRequest.setQueryFlag(queryflag);
			String info = app.encodeContentRequest(
					app.getRequestHeader(), contentRequest);
			// 请求内容
			app.sendRequestAsync(context, "https://api.example/service/getContent.html",
					info, new RegisterSignContentLoadCallback(this));
		} else {
			String title = this.getIntent().getExtras().getString("title");
			// The one-item list satisfies initData's read of element 0.
			contents = new ArrayList();
			ContentItem contentItem = new ContentItem();
			contentItem.setContent(content);
			contents.add(contentItem);
			getTitleFragment().setTitle(title);

			// Views are bound first because initData uses webView.
			initScreenWidth();
			initData();
		}
	}
}
