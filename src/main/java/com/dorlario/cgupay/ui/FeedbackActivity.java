/*
 * Collects free-text feedback and sends it. Submit rejects empty text with an error on the input.
 * Otherwise it wraps the text in a FeedbackRequest, encodes it with the application's request
 * header and sends it asynchronously, and FeedbackCallback gets the result. onCreate sets
 * application and context before initScreenWidth and initData, and the click handler relies on
 * both.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.FeedbackRequest;
import com.dorlario.cgupay.util.CommonUtils;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentInput;

	private Button submitButton;

	private String content;

	private CgupayApplaication application;

	Context context;

	protected void initScreenWidth() {
		submitButton = (Button) findViewById(R.id.reregister_submit);
		contentInput = (EditText) findViewById(R.id.content_input);
		submitButton = (Button) findViewById(R.id.reregister_submit);
	}

	protected void initData() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, so the check sees the current text.
		content = contentInput.getText().toString();

		switch (v.getId()) {
		case R.id.reregister_submit:
			// Empty input only sets the error text; focus is not moved here.
			if (CommonUtils.isEmpty(content)) {
				contentInput
						.setError(CommonUtils.highlightText(context, "请输入反馈内容!"));

			} else {
				FeedbackRequest request = new FeedbackRequest();
				request.setFeedbackInfo(content);
				// This local holds the encoded request body and hides the content field inside
				// this block.
				String content = application.encodeFeedbackRequest(
						application.getRequestHeader(), request);
				application.sendRequestAsync(context, "https://pay.example/payservice/feedback.html",
						content, new FeedbackCallback(this));
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		getTitleFragment().showBackButton();
		getTitleFragment().setTitle("意见反馈");

		application = (CgupayApplaication) getApplication();
		context = this;
		initScreenWidth();
		initData();
	}

}
