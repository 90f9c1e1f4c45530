/*
 * Opens SignBankCardActivity from the bank card list with request code 1, so the outcome comes
 * back to that activity tagged with 1.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class AddCardClickListener implements View.OnClickListener{

	final MyBankcardListActivity activity;

	AddCardClickListener(MyBankcardListActivity myBankcardListActivity) {
		activity = myBankcardListActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, SignBankCardActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
