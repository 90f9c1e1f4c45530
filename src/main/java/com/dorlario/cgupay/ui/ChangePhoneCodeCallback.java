/*
 * Handles the reply to a verification-code request on the change-phone screen. On success it
 * starts the activity's countdown timer, shows a toast that the code was sent and expires in one
 * minute, and fills the code field with the code the application stored; a false result leaves the
 * screen as it was.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class ChangePhoneCodeCallback implements BooleanCallback{

	final ChangephoneActivity activity;
	ChangePhoneCodeCallback(ChangephoneActivity activity){
		this.activity=activity;
	}

	@Override
	
	public void onResult(Boolean result) {
		if(result){
			
			activity.countDownTimer.start();
			CommonUtils.showToast(activity.context, "验证码已发送,1分钟后失效");
			//回显验证码
			activity.codeInput.setText(activity.application.getVerifyCodeResult().getVerifyCode());
		}
	
	}
}
