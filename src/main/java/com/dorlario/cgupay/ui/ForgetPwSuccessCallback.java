/*
 * On a true result, shows a toast saying the password was changed and closes the forgot-password
 * screen; a false result does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class ForgetPwSuccessCallback implements BooleanCallback{

	final ForgetpwActivity activity;
	ForgetPwSuccessCallback(ForgetpwActivity activity){
		this.activity=activity;
	}

	@Override
	
	public void onResult(Boolean result) {
		if(result){
			
			CommonUtils.showToast(activity.context, "密码更改成功!");
			activity.finish();
		}
		
	}
}
