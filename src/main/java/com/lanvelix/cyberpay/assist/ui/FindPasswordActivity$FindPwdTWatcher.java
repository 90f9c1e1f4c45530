/*
 * Text watcher attached to both the login-name and captcha fields. On every change it re-reads
 * both fields, so the Next button reflects their combined state whichever field was edited.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.util.MyTextWatcher;
import com.lanvelix.cyberpay.assist.common.util.Util;

class FindPasswordActivity$FindPwdTWatcher extends MyTextWatcher {
	final FindPasswordActivity activity;

	FindPasswordActivity$FindPwdTWatcher(
			final FindPasswordActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String loginName = activity.loginNameInput.getText().toString().trim();
		String captcha = activity.captchaInput.getText().toString().trim();
		// Example: a name that passes Util.isLoginName with an empty captcha disables the button.
		// The button is enabled only when both checks pass.
		if (!Util.isLoginName(loginName) || captcha.length() <= 0) {
			Util.disableBtn(activity.nextButton);
		} else {
			Util.enableBtn(activity.nextButton);
		}
	}

}
