/*
 * Caches the widget references of one list row for the BankcardAdapter it keeps from construction;
 * bank-card fields and bank-choice fields share this one holder type.
 */
package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BankcardViewHolder {
	final BankcardAdapter adapter;

	public TextView bankNameView;
	public TextView cardNumberView;
	public TextView cardHolderView;
	public Button unbindButton;
	public Button signButton;

	// 银行选择对话框的一行（SignBankCardActivity）
	public TextView titleView;
	public TextView subtitleView;
	public TextView detailView;
	public ImageView iconView;

	BankcardViewHolder(BankcardAdapter adapterRef) {
		this.adapter = adapterRef;
	}

}
