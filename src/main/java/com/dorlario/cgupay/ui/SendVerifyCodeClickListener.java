package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.VerifyCodeRequest;

class SendVerifyCodeClickListener implements View.OnClickListener {

	final WithHoldSignSureActivity activity;

	SendVerifyCodeClickListener(
			final WithHoldSignSureActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		VerifyCodeRequest vcRequest = new VerifyCodeRequest();
		vcRequest.setSmsType("6");
		String request = activity.app32.signRequest(
				activity.app32.getKey(), vcRequest);
		activity.app32
				.postRequest(
						activity.context,
						"https://pay.service.example/payservice/getVerifyCode.html",
						request, new VerifyCodeCallback2(this));
	}
}
