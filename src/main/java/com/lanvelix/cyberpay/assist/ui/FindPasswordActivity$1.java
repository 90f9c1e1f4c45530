/*
 * Focus listener for the login-name field: when the field gains focus and its trimmed text
 * contains an asterisk, the text is cleared so the user can type a full name.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.View;

class FindPasswordActivity$1 implements View.OnFocusChangeListener {
	final FindPasswordActivity activity;

	FindPasswordActivity$1(final FindPasswordActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		// Only the gain-focus event is checked; losing focus leaves the text as it is, even with
		// an asterisk.
		if ((hasFocus)
				&& (activity.loginNameInput.getText().toString().trim()
						.indexOf("*") != -1))
			activity.loginNameInput.setText("");
	}
}
