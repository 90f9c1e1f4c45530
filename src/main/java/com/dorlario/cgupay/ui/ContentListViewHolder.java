/*
 * Caches the title and arrow views of one content-list row so ContentListAdapter can rebind a
 * recycled row without new lookups.
 */
package com.dorlario.cgupay.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ContentListViewHolder {

	public TextView titleText;
	public ImageView arrowIcon;
	final ContentListAdapter adapter;
	ContentListViewHolder(ContentListAdapter adapter){
		this.adapter=adapter;
	}	
}
