package com.dorlario.cgupay.ui;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public TextView detailView;
	public ImageView iconView;

	final BankCardAdapter adapter;

	BankCardViewHolder(final BankCardAdapter adapter) {
		this.adapter = adapter;
	}
}
