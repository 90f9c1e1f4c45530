/*
 * On success, shows a card-unbinding toast, returns result code 102 and closes
 * VerifyPhonenumActivity. A failed result does nothing here.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class BankSignCallback implements BooleanCallback {

	final VerifyPhonenumActivity activity;

	BankSignCallback(final VerifyPhonenumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			CommonUtils.showToast(activity.context, "银行卡解约成功!");
			activity.setResult(102);
			activity.finish();
		}
	}
}
