/*
 * Click handler for the button of the dialog shown after a failed captcha load (message 201).
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.View;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cyberpay.assist.common.util.Util;

class FindPasswordActivity$2 implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordActivity$2(final FindPasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The framework is reinitialised before Util.logout is called with the activity.
		CBFramework.getInstance().reInitialization();
		Util.logout(activity);
	}
}
