/*
 * On success, shows a sign-item unbinding toast, returns result code 102 and closes
 * RemoveSignPaymentActivity. Failure does nothing.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class RemovePaymentSuccessCallback implements BooleanCallback {

	final RemoveSignPaymentActivity activity;

	RemovePaymentSuccessCallback(final RemoveSignPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			CommonUtils.showToast(activity.context, "签约项目解约成功!");
			activity.setResult(102);
			activity.finish();
		}
	}
}
