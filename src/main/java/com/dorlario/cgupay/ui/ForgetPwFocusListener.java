/*
 * Focus listener on the forgot-password form that checks the password against its confirmation.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.util.CommonUtils;

class ForgetPwFocusListener implements View.OnFocusChangeListener{

	final ForgetpwActivity activity;
	ForgetPwFocusListener(ForgetpwActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both fields are copied into the activity on every focus change, gained or lost, so those
		// fields hold the text as of the last change.
		activity.password=activity.passwordInput.getText().toString();
		activity.confirmPassword=activity.confirmInput.getText().toString();
		// Error only when focus leaves and the texts differ, e.g. "abc" against "abd"; two empty
		// fields count as equal.
		if(!hasFocus && !activity.password.equals(activity.confirmPassword)){
			
			activity.confirmInput.setError(CommonUtils.highlightText(activity, "两次输入的密码不一致"));
		}
		
	}
}
