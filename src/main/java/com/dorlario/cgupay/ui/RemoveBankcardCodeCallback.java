/*
 * After the unbinding verify code is sent, it starts the countdown and shows a toast saying the
 * code expires in one minute. It then fills the code field with the code from the app's verify
 * result.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class RemoveBankcardCodeCallback implements BooleanCallback {

	final RemoveSignBankcardActivity activity;

	RemoveBankcardCodeCallback(
			final RemoveSignBankcardActivity activity) {
		this.activity = activity;
	}

	public void onResult(Boolean success) {
		if (success) {
			activity.countDownTimer.start();
			CommonUtils.showToast(activity.context,
					"验证码已发送,1分钟后失效");
			activity.verifyCodeEdit.setText(activity.app.getVerifyCodeResult().getVerifyCode());
		}
	}
}
