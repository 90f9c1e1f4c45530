/*
 * Serves two sign buttons, chosen by constructor. With a WithHoldSignActivity it opens
 * SignBankCardActivity for a result with request code 102. With an adapter and a position it opens
 * MyPaymentSignListActivity for that bound card's id, the same way a bank-name tap does.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.model.BoundBankCard;

class BankcardSignClickListener implements View.OnClickListener{

	final BankcardAdapter adapter;

	private final int position;
	/**
	 * Set only for WithHoldSignActivity's "add bank card" view; adapter is then null.
	 */
	final WithHoldSignActivity activity;
	BankcardSignClickListener(BankcardAdapter bankcardAdapter, int position) {
		adapter = bankcardAdapter;
		this.position = position;
		this.activity = null;
	}

	BankcardSignClickListener(final WithHoldSignActivity activity) {
		this.adapter = null;
		// -1 marks that no row is attached; the activity branch in onClick returns before position
		// is read.
		this.position = -1;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity != null) {
			// 添加银行卡，签约完成后以102返回
			Intent intent = new Intent();
			intent.setClass(activity.context, SignBankCardActivity.class);
			activity.startActivityForResult(intent, 102);
			return;
		}
		// Adapter mode: the row's card id goes out as the "bankcardid" extra.
		String bankcardId = ((BoundBankCard) adapter.items.get(position)).getBankCardId();
		Intent intent = new Intent();
		intent.putExtra("bankcardid", bankcardId);
		intent.setClass(adapter.context, MyPaymentSignListActivity.class);
		adapter.activity.startActivity(intent);
	}
}
