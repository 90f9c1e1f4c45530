/*
 * Opens the bank list dialog with the activity's bankcardNames on each click.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

class ShowBankListClickListener implements android.view.View.OnClickListener {

	final SignBankCardActivity activity;

	ShowBankListClickListener(final SignBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showBankcardDialog(activity.bankcardNames);
	}
}
