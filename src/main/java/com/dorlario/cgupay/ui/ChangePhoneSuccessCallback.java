/*
 * On a successful phone change, shows a success toast, writes the new number into the shared
 * request header and into the "config" preferences under "login_phone", clears AppConfig.aliasSet
 * and closes the screen.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class ChangePhoneSuccessCallback implements BooleanCallback{

	final ChangephoneActivity activity;
	ChangePhoneSuccessCallback(ChangephoneActivity activity){
		this.activity=activity;
	}
	
	@Override
	
	public void onResult(Boolean result) {
		if(result){
			
			CommonUtils.showToast(activity.context, "手机号修改成功!");
			// Updating the shared header means requests built after this point carry the new
			// mobile number.
			activity.application.getRequestHeader().setMobile(activity.phone);
			activity.savePreference("config","login_phone", activity.phone);
			
			AppConfig.aliasSet=false;
			activity.finish();	
		}
		
	}
}
