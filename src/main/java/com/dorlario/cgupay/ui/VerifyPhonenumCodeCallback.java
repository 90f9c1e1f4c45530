/*
 * After a successful code request, starts the activity's countdown timer and shows the sent toast.
 * Unlike SendVerifyCodeCallback, it leaves the code field alone, and a failure does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class VerifyPhonenumCodeCallback implements BooleanCallback {

	final VerifyPhonenumActivity activity;

	VerifyPhonenumCodeCallback(final VerifyPhonenumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			activity.countDownTimer.start();
			CommonUtils.showToast(activity.context, "验证码已发送,1分钟后失效");
		}
	}
}
