/*
 * Opens the proxy agreement screen with the merchant and item ids from signInfo and starts it for
 * a result, so its result returns under request code 110.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class ProxyAgreementClickListener implements android.view.View.OnClickListener {

	final WithHoldSignActivity activity;

	ProxyAgreementClickListener(final WithHoldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context,
				ProxyagreementActivity.class);
		intent.putExtra("merch_id", activity.signInfo.getMerchantId());
		intent.putExtra("item_id", activity.signInfo.getItemId());
		activity.startActivityForResult(intent, 110);
	}

}
