/*
 * After a successful SMS code request, starts the activity's countdown timer, shows a toast and
 * copies verifyCode from the app's stored VerifyCodeResult into the code input. A failed request
 * does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class SendVerifyCodeCallback implements BooleanCallback {

	final SendVerifyCodeClickListener parent; 

	SendVerifyCodeCallback(final SendVerifyCodeClickListener parent) {
		this.parent = parent;
	}

	public void onResult(Boolean success) {
		if (success) {
			parent.activity.countDownTimer.start();
			CommonUtils.showToast(parent.activity.context,
					"验证码已发送,1分钟后失效");
			parent.activity.codeInput.setText(parent.activity.app.getVerifyCodeResult().getVerifyCode());
		}
	}
}
