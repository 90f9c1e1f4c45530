/*
 * Copies both password fields into the activity on every focus change. When focus leaves, it flags
 * the confirm field if the two texts differ, for example "abc1" and "abc2".
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.util.CommonUtils;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {

	final RegisterActivity activity;
	RegisterPasswordFocusListener(RegisterActivity act){
		this.activity = act;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.password = activity.passwordEdit.getText().toString();
		activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
		if(!hasFocus && !activity.password.equals(activity.confirmPassword)){
			activity.confirmPasswordEdit.setError(CommonUtils.highlightText(activity, "两次输入的密码不一致"));
		}
	}}
