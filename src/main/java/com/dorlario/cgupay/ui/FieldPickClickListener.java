/*
 * Opens the sign choice dialog of the withhold signing screen with the activity's current
 * signItemLabels on each click.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class FieldPickClickListener implements android.view.View.OnClickListener {

	final WithHoldSignActivity activity;

	FieldPickClickListener(final WithHoldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		WithHoldSignActivity.openSignChoiceDialog(activity, activity.signItemLabels);
	}
}
