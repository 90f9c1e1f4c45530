/*
 * Shows the about screen: a version label, four tappable rows and a list of content items kept by
 * the application object. onCreate builds a content request for node "usercenter" with query flag
 * "1". It encodes the request with the application's request header and sends it asynchronously,
 * and AboutResultCallback receives the reply. initScreenWidth binds the views and has to run
 * before initData, which reads those views and the application and context fields that onCreate
 * sets.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContentRequest;
import com.dorlario.cgupay.util.UpdateManager;

import java.util.ArrayList;

public class AboutCgupayActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout feedbackRow, updateRow, rateRow, callRow;

	private ListView contentList;

	private TextView versionText;

	private LinearLayout emptyLayout;

	private AboutAdapter infoAdapter;

	/**
	 * Replaced by a new UpdateManager on every tap of the update row.
	 */
	private UpdateManager updateChecker;

	private CgupayApplaication application;

	/**
	 * Set to this activity in onCreate and used as the Context for the adapter, the divider
	 * lookup, the dialog and the request.
	 */
	Context context;

	protected void initScreenWidth() {
		versionText = (TextView) findViewById(R.id.version_text);
		feedbackRow = (RelativeLayout) findViewById(R.id.feedback_row);
		updateRow = (RelativeLayout) findViewById(R.id.update_row);
		rateRow = (RelativeLayout) findViewById(R.id.rate_row);
		callRow = (RelativeLayout) findViewById(R.id.call_row);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		contentList = (ListView) findViewById(R.id.content_list);
	}

	/**
	 * Raw ArrayList taken from the application in initData, so element types are not checked here.
	 */
	ArrayList infoList;

	protected void initData() {
		versionText.setText("版本号" + application.getVersionName(this));
		infoList = application.getContentList();
		feedbackRow.setOnClickListener(this);
		updateRow.setOnClickListener(this);
		rateRow.setOnClickListener(this);
		callRow.setOnClickListener(this);

		// With no stored content list, no adapter or item click listener is installed, so the list
		// shows nothing.
		if (infoList == null) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			infoAdapter = new AboutAdapter(this, infoList, context);
			contentList.setAdapter(infoAdapter);
			contentList.setDivider(context.getResources().getDrawable(
					R.drawable.more_divider));
			contentList.setOnItemClickListener(new AboutItemClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_row:
			openActivity(FeedbackActivity.class);
			break;
		case R.id.update_row:
			// Each tap builds a fresh checker bound to this activity and starts the check right
			// away.
			updateChecker = new UpdateManager(this, context);
			updateChecker.checkForUpdate();
			break;

		case R.id.call_row:
			// Asks before dialing: the positive button hands off to CallPhoneListener, and the
			// negative button has a null listener, so it only closes the dialog.
			new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("提示").setMessage("是否要拨打4000000000")
					.setPositiveButton("拨打", new CallPhoneListener(this))
					.setNegativeButton("取消", null).show();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("关于示例支付");

		application = (CgupayApplaication) getApplication();
		context = this;
		
		ContentRequest request = new ContentRequest();
		request.setNodeId("usercenter");
		request.setQueryFlag("1");
		String content = application.encodeContentRequest(
				application.getRequestHeader(), request);
		application.sendRequestAsync(context, "https://pay.example/payservice/getContent.html", content, new AboutResultCallback(this));

	}

}
