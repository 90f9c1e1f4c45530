/*
 * Opens MyPaymentSignListActivity for the bound card at a fixed row, passing its id as the
 * "bankcardid" extra. The activity is started through the adapter's activity, so the adapter must
 * be the card-list kind.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.model.BoundBankCard;

class BankcardNameClickListener implements View.OnClickListener{

	final BankcardAdapter adapter;
	
	/**
	 * Captured at bind time. The item is looked up only on click, so the click uses whatever the
	 * list holds at that index then.
	 */
	private final int position;
	
	BankcardNameClickListener(BankcardAdapter bankcardAdapter, int position) {
		adapter = bankcardAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String bankcardId = ((BoundBankCard) adapter.items.get(position)).getBankCardId();
		Intent intent = new Intent();
		intent.putExtra("bankcardid", bankcardId);
		intent.setClass(adapter.context, MyPaymentSignListActivity.class);
		adapter.activity.startActivity(intent);
	}
}
