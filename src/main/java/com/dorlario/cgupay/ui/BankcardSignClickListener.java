package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.model.BankCardInfo3;

class BankcardSignClickListener implements View.OnClickListener{

	final BankcardAdapter adapter;

	private final int position;
	BankcardSignClickListener(BankcardAdapter bankcardAdapter, int position) {
		adapter = bankcardAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Does the same as the bank name click: it opens MyPaymentSignListActivity for the card at
		// the position captured when the row was bound.
		String bankcardId = ((BankCardInfo3) adapter.items.get(position)).getBankcardId();
		Intent intent = new Intent();
		intent.putExtra("bankcardid", bankcardId);
		intent.setClass(adapter.context, MyPaymentSignListActivity.class);
		adapter.activity.startActivity(intent);
	}
}
