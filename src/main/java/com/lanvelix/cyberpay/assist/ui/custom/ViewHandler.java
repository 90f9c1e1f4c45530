/*
 * Holder for one used-card row's icon, bank name and card number views.
 */
package com.lanvelix.cyberpay.assist.ui.custom;

import android.widget.TextView;

import com.lanvelix.cyberpay.assist.ui.view.RemoteImageView;

class ViewHandler
{
	public RemoteImageView img_icon;

	public TextView txt_bank_name;

	public TextView txt_card_no;
}
