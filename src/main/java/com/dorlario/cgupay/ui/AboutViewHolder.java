/*
 * Caches the title text and arrow icon of one About row, so AboutAdapter can rebind a recycled row
 * without looking its views up again.
 */
package com.dorlario.cgupay.ui;

import android.widget.ImageView;
import android.widget.TextView;

class AboutViewHolder {

	public TextView titleText;
	public ImageView arrowIcon;
	final AboutAdapter adapter;
	AboutViewHolder(AboutAdapter adapter){
		this.adapter=adapter;
	}	
}
