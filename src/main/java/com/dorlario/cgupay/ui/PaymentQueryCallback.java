/*
 * Handles the reply to the pay-info query sent by ProjectQueryClickListener, and does nothing on
 * failure. When the app holds no pay info, it opens NoDataActivity with the pay title. Otherwise
 * it finishes WithHoldSignActivity and any MyPayActivity, starts a fresh MyPayActivity and closes
 * the confirm screen.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BooleanCallback;

class PaymentQueryCallback implements BooleanCallback {

	final ProjectQueryClickListener parent; 

	PaymentQueryCallback(final ProjectQueryClickListener parent) {
		this.parent = parent;
	}

	public void onResult(Boolean success) {
		if (success) {
			if (parent.activity.app.getPayInfo() == null) {
				Intent intent = new Intent();
				intent.setClass(parent.activity.context,
						NoDataActivity.class);
				intent.putExtra("title", "我要付款");
				parent.activity.startActivity(intent);
			} else {
				// Old instances are finished before the new MyPayActivity starts, so the user does
				// not come back to stale screens.
				AppManager.getInstance().finishActivity(WithHoldSignActivity.class);
				AppManager.getInstance().finishActivity(MyPayActivity.class);
				Intent intent2 = new Intent();
				intent2.setClass(parent.activity.context, MyPayActivity.class);
				parent.activity.startActivity(intent2);
				parent.activity.finish();
			}
		}
	}
}
