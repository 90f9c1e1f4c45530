/*
 * After a successful verification code request, starts the activity's countdown timer, shows a
 * toast saying the code was sent, and fills the code field with the code from the app's result.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class RegisterCodeCallback implements BooleanCallback {

	final RegisterActivity activity;
	RegisterCodeCallback(RegisterActivity act){
		this.activity = act;
	}
	@Override
	public void onResult(Boolean result) {
		if(result){
			activity.countDownTimer.start();
			CommonUtils.showToast(activity.context, "验证码已发送,1分钟后失效");
			activity.verifyCodeEdit.setText(activity.app.getVerifyCodeResult().getVerifyCode());
		}
	}}
