/*
 * Shows HTML content in a WebView. When the intent carries content, onCreate wraps it in a
 * one-item list, sets the title and loads it at once. When it does not, it requests the content
 * for the given node id and query flag from the content service and passes itself to
 * ProjectLoadCallback.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContentItem;
import com.dorlario.cgupay.model.ContentRequest;
import com.dorlario.cgupay.util.CommonUtils;

import java.util.ArrayList;

public class WebContentActivity extends MyActivity implements View.OnClickListener {

	CgupayApplaication app;
	private Context context;
	private WebView webView;
	
	ArrayList contents;

	protected void initScreenWidth() {
		
		webView = (WebView) this.findViewById(R.id.id_content_detail);
		
	}

	/**
	 * Requires initScreenWidth to have bound the WebView and contents to hold at least one item;
	 * only the first item's content is shown.
	 */
	protected void loadContent() {
		
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The HTML goes in as a string, with UTF-8 declared in the MIME type; the encoding is
		// null, so the data is not read as base64.
		webView.loadData(((ContentItem) contents.get(0)).getContent(), "text/html; charset=UTF-8", null);
		webView.setOnLongClickListener(new ConsumeLongClickListener(this));

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_content);
		
		getTitleFragment().showBackButton();
		// 2: touch mode none
		getSlidingMenu().setTouchModeAbove(2);
		
		app = (CgupayApplaication) getApplication();
		context = this;
		
		String nodeId = this.getIntent().getExtras().getString("nodeid");
		String queryFlag = this.getIntent().getExtras().getString("queryflag");
		String content = this.getIntent().getExtras().getString("content");
		// In this branch neither initScreenWidth nor loadContent runs within onCreate.
		if( CommonUtils.isEmpty( content) ) {
			ContentRequest optionRequest = new ContentRequest();
			optionRequest.setNodeId(nodeId);
			optionRequest.setQueryFlag(queryFlag);
			
			String message = app.encodeContentRequest(app.getRequestHeader(), optionRequest);
			app.sendRequestAsync(context, "https://pay.example/service/getContent.html", message, new ProjectLoadCallback(this));
		} else {
			String title = this.getIntent().getExtras().getString("title");
			contents = new ArrayList();
			ContentItem item = new ContentItem();
			item.setContent(content);
			contents.add(item);
			
			//title
			getTitleFragment().setTitle(title);
			
			initScreenWidth();
			loadContent();
		}
		
	}

	@Override
	public void onClick(View v) {

	}

}
