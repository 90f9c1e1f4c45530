/*
 * Reports the bank card sign result. Success shows a toast, returns result code 102 and closes
 * SignBankCardActivity. Failure only shows a failure toast and keeps the screen open.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class SignResultCallback implements BooleanCallback {

	final SignBankCardActivity activity;

	SignResultCallback(final SignBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean success) {
		if (success) {
			CommonUtils.showToast(activity.context, "签约成功!");
			activity.setResult(102);
			activity.finish();
		} else {
			CommonUtils.showToast(activity.context, "签约失败!");
		}
	}
}
