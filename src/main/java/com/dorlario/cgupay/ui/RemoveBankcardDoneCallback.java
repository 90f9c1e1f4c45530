package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.BooleanCallback;

class RemoveBankcardDoneCallback implements BooleanCallback {

	final RemoveSignBankcardActivity activity;

	RemoveBankcardDoneCallback(
			final RemoveSignBankcardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			// The list screen queries again by the card id, so it is passed on.
			Intent intent = new Intent(activity.context, MyPaymentSignListActivity.class);
			intent.putExtra("bankcardid", activity.bankcardId);
			activity.startActivity(intent);
		}
	}
}
