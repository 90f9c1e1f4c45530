/*
 * Requests an SMS verify code for the signing confirm screen. It builds a verify-code request with
 * op type "6", encodes it with the app's request header and posts it asynchronously, and
 * SendVerifyCodeCallback handles the reply.
 */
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
		vcRequest.setOpType("6");
		String request = activity.app.encodeOperateTypeRequest(
				activity.app.getRequestHeader(), vcRequest);
		activity.app
				.sendRequestAsync(
						activity.context,
						"https://pay.service.example/payservice/getVerifyCode.html",
						request, new SendVerifyCodeCallback(this));
	}
}
