package com.dorlario.cgupay.ui;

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
			activity.openActivity(MyPaymentSignListActivity.class);
		}
	}
}
