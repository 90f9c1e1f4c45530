/*
 * Focus listener on the change-password form that checks the new password against its
 * confirmation.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.util.CommonUtils;

class ChangePwFocusListener implements View.OnFocusChangeListener{

	final ChangepwActivity activity;
	ChangePwFocusListener(ChangepwActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Both fields are copied into the activity on every focus change, gained or lost, so those
		// fields hold the text as of the last change.
		activity.newPassword=activity.newPasswordInput.getText().toString();
		activity.confirmPassword=activity.confirmInput.getText().toString();
		// Error only when focus leaves and the texts differ, e.g. "abc" against "abd"; two empty
		// fields count as equal.
		if(!hasFocus && !activity.newPassword.equals(activity.confirmPassword)){
			
			activity.confirmInput.setError(CommonUtils.highlightText(activity, "两次输入的密码不一致"));
		}
		
	}
}
