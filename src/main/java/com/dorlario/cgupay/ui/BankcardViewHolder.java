package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of one bank-card row together with the BankcardAdapter that owns it.
 */
class BankcardViewHolder {
	final BankcardAdapter adapter;

	public TextView bankNameView;
	public TextView cardNumberView;
	public TextView cardHolderView;
	public Button unbindButton;
	public Button signButton;

	BankcardViewHolder(BankcardAdapter adapterRef) {
		this.adapter = adapterRef;
	}

}
