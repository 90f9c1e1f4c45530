/*
 * Loads one notice, identified by the "noticeid" intent extra. onCreate posts its id to the notice
 * content service and hands the reply to MessageDetailCallback. initScreenWidth copies the
 * application's cached notice into the views that findViews looks up, so findViews must run before
 * it.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.NoticeContentResult;
import com.dorlario.cgupay.model.NoticeDetailRequest;

public class MessageDetailActivity extends BaseActivity {
	private CgupayApplaication app;
	private Context context;
	private String noticeId;
	private TextView titleView;
	private TextView contentView;
	private TextView timeView;
	private TextView linkView;

	/**
	 * Does nothing when the application holds no notice content.
	 */
	final void initScreenWidth() {
		NoticeContentResult result=app.getNoticeContent();
		if (result!=null) {
			String title=result.getNoticeTitle();
			String content=result.getNoticeContent();
			String date=result.getMsgDateTime();
			String type=result.getNoticeType();
			String link=result.getNoticeInfo();
			result.getTime();
			// Only type "3" notices set the link text; for other types the link view keeps its
			// layout text.
			if("3".equals(type)){
				linkView.setText(link);
			}
			timeView.setText(date);
			titleView.setText(title);
			// Two leading spaces indent the body's first line.
			contentView.setText("  "+content);
		}
	}

	final void findViews() {
		titleView=(TextView)findViewById(R.id.tv_title4);
		contentView=(TextView)findViewById(R.id.tv_messagecontent);
		timeView = (TextView)findViewById(R.id.tv_time);
		linkView = (TextView)findViewById(R.id.tv_link);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydetail);
		getTitleFragment().setTitle("消息中心");
		getTitleFragment().showBackButton();
		app = (CgupayApplaication) getApplication();
		this.context = (this);

		noticeId=getIntent().getStringExtra("noticeid");

		NoticeDetailRequest detailRequest=new NoticeDetailRequest();
		detailRequest.setNoticeId(noticeId);
		String request = this.app.buildNoticeIdJson(
				this.app.getRequestHeader(), detailRequest);
		String reqUrl = "https://pay.example/sltfservice/noticeContentQuery.html";
		this.app.sendRequestAsync(context, reqUrl, request, new MessageDetailCallback(this));
	}

}
