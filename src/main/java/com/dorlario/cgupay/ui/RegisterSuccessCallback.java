/*
 * After a successful registration, shows a toast and returns the phone number and password to the
 * caller under result code 102, in the str_phonenum and str_password extras, then closes the
 * registration screen.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class RegisterSuccessCallback implements BooleanCallback {

	final RegisterActivity activity;
	RegisterSuccessCallback(RegisterActivity act){
		this.activity = act;
	}
	@Override
	public void onResult(Boolean result) {
		if(result){
			CommonUtils.showToast(activity.context, "注册成功!");
			
			Intent intent = new Intent();
			intent.putExtra("str_phonenum", activity.phone);//手机号码
			intent.putExtra("str_password", activity.password);
			activity.setResult(102, intent);
			activity.finish();
		}
	}}
