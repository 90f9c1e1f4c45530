package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class BankCardSignClickListener implements android.view.View.OnClickListener {

	final WithHoldSignActivity activity;

	BankCardSignClickListener(final WithHoldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.context, SignBankCardActivity.class);
		activity.startActivityForResult(intent, 102);
	}
}
