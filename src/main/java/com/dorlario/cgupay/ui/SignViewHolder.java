/*
 * Groups the ten widgets of one sign-list row in public fields that other code sets and reads. The
 * constructor only stores the owning PaymentSignAdapter, so every widget field starts null.
 */
package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * 签约项目列表一行的控件，属于PaymentSignAdapter。
 */
class SignViewHolder {
	public TextView totalPriceView;
	public TextView orderNoView;
	public TextView productDescView;
	public TextView productCodeView;
	public TextView quantityView;
	public TextView authTypeLabel;
	public TextView agreementLabel;
	public TextView smsContentView;
	public Button confirmButton;
	public Button removeButton;

	final PaymentSignAdapter adapter;

	SignViewHolder(PaymentSignAdapter adapter) {
		this.adapter = adapter;
	}
}
