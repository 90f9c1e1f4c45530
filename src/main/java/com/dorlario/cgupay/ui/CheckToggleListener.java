/*
 * Flips the agreement checkbox on the withhold signing screen each time the attached view is
 * clicked.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class CheckToggleListener implements android.view.View.OnClickListener {

	final WithHoldSignActivity activity;

	CheckToggleListener(final WithHoldSignActivity activity) {
		this.activity = activity; 
	}

	public void onClick(View view) {
		if (activity.agreeCheckBox.isChecked()) {
			activity.agreeCheckBox.setChecked(false);
		} else {
			activity.agreeCheckBox.setChecked(true);
		}
	}
}
