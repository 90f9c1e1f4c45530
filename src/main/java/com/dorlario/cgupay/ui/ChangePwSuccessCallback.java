/*
 * On a true result, shows a toast saying the login password was changed and closes the screen; a
 * false result does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class ChangePwSuccessCallback implements BooleanCallback{

	final ChangepwActivity activity;
	ChangePwSuccessCallback(ChangepwActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResult(Boolean result) {
		if(result){
			
			CommonUtils.showToast(activity.context, "登录密码修改成功!");
			activity.finish();
		}	
	}
}
