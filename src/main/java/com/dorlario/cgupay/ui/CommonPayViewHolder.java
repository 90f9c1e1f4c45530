/*
 * Holds the nine views of one common-payment row; CommonPayAdapter looks them up once when it
 * inflates the row and reuses them when the row is recycled.
 */
package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.TextView;

class CommonPayViewHolder {

	public TextView titleText;
	public TextView subtitleText;
	public TextView timeText;
	public TextView amountText;
	public Button payButton;
	public Button deleteButton;
	public TextView amountLabel;
	public TextView limitLabel;
	public TextView remarkText;
	
	final CommonPayAdapter adapter;
	CommonPayViewHolder(CommonPayAdapter adapter){
		this.adapter=adapter;
	}
}
