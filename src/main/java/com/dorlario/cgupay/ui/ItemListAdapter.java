/*
 * Binds a list of MerchType entries to rows that each show a type name and a picture loaded
 * through Universal Image Loader. Rows are recycled through a ViewHolder stored as the row view's
 * tag, so findViewById runs only when a new row is inflated.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlario.cgupay.model.MerchType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class ItemListAdapter extends BaseAdapter
{

    /**
     * Raw list: every element must be a MerchType, or getView throws ClassCastException.
     */
    private ArrayList items;
    private Context context;

    public ItemListAdapter(ArrayList arraylist, Context context1)
    {
        items = arraylist;
        context = context1;
    }

    @Override
	public int getCount() {
        return items.size();
    }

    @Override
	public Object getItem(int position) {
        return items.get(position);
    }

    @Override
	public long getItemId(int position) {
        // The position doubles as the id, so an id no longer points at the same item once the list
        // changes.
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        String imageUrl = ((MerchType)items.get(position)).getPic();
        String text = ((MerchType)items.get(position)).getTypeName();
        if (convertView == null) {
            viewholder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(0x7f030018, null);
            viewholder.image = ((ImageView) convertView.findViewById(0x7f080055));
            viewholder.title = ((TextView) convertView.findViewById(0x7f080056));
            // Storing the holder in the tag lets a recycled row reach its image and title without
            // another lookup.
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.title.setText(text);
        // This runs on every bind, recycled rows included, so the view is pointed at the current
        // item's URL instead of keeping the previous item's picture.
        ImageLoader.getInstance().displayImage(imageUrl, viewholder.image);
        return convertView;
    }
}
