/*
 * Holds the image and title views of one merchant type row, so ItemListAdapter can reuse them from
 * the row's tag.
 */
package com.dorlario.cgupay.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{

    ImageView image;
    TextView title;
    
    final ItemListAdapter adapter;

    ViewHolder(ItemListAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
