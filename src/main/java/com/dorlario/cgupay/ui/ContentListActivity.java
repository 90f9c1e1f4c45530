/*
 * Shows a titled list of content items for a node named by the launching intent. onCreate reads
 * the "title", "nodeid" and "queryflag" extras, sets the title and the sliding menu's above touch
 * mode, and sends a content request asynchronously. ContentRefreshCallback handles the reply.
 * initData fills the list from the content list stored in the application.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.MyActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContentRequest;

import java.util.ArrayList;

public class ContentListActivity extends MyActivity {

	private ListView listView;

	private CgupayApplaication application;

	ArrayList items;

	private ContentListAdapter listAdapter;

	Context context;

	protected void initScreenWidth() {
		listView = (ListView) findViewById(R.id.content_list);
	}

	/**
	 * Uses application and context, so it can only run after onCreate has set them.
	 */
	protected void initData() {
		items = application.getContentList();
		listAdapter = new ContentListAdapter(this, items, context);
		listView.setAdapter(listAdapter);
		listView.setDivider(context.getResources().getDrawable(
				R.drawable.more_divider));
		listView.setOnItemClickListener(new ContentItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_list);

		application = (CgupayApplaication) getApplication();
		context = this;
		// getExtras() must not be null, so the launcher has to pass extras; a missing key yields a
		// null string for that value.
		String title = getIntent().getExtras().getString("title");
		String nodeId = getIntent().getExtras().getString("nodeid");
		String queryFlag = getIntent().getExtras().getString("queryflag");
		getTitleFragment().showBackButton();
		getSlidingMenu().setTouchModeAbove(2);
		getTitleFragment().setTitle(title);
		ContentRequest request = new ContentRequest();
		request.setNodeId(nodeId);
		request.setQueryFlag(queryFlag);
		String content = application.encodeContentRequest(
				application.getRequestHeader(), request);
		application.sendRequestAsync(context, "https://pay.example/payservice/getContent.html", content, new ContentRefreshCallback(this));
	}
}
