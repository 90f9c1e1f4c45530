/*
 * Binds ContentItem objects to profile_child_row rows for ContentListActivity, recycling rows
 * through ContentListViewHolder tags. Each row shows the item's title. The arrow icon appears only
 * for items that pass the same test ContentItemClickListener uses before it opens anything: leaf
 * flag "1" and content that is not empty.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContentItem;
import com.dorlario.cgupay.util.CommonUtils;

import java.util.ArrayList;

public class ContentListAdapter extends BaseAdapter {


	final ContentListActivity activity;
	/**
	 * Raw list; elements are cast to ContentItem when bound.
	 */
	private ArrayList items;
	private Context context;
	
	public ContentListAdapter(ContentListActivity activity,ArrayList items,Context context){
		
		this.activity=activity;
		this.items=items;
		this.context=context;
		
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentListViewHolder holder=null;
		
		if(convertView==null){
			
			holder=new ContentListViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.profile_child_row, null);
			holder.titleText=(TextView)convertView.findViewById(R.id.profile_child_title);
			holder.arrowIcon=(ImageView)convertView.findViewById(R.id.profile_child_icon);
			convertView.setTag(holder);
		}
		else{
			
			holder=(ContentListViewHolder)convertView.getTag();
		}
		
		holder.titleText.setText(((ContentItem)items.get(position)).getTitle());
		 String queryflag=((ContentItem)items.get(position)).getIsLeaf();
		 
		 // A leaf with empty content gets no arrow, in line with the click listener, which ignores
		 // taps on such items.
		 if(queryflag.equals("1")&&!CommonUtils.isEmpty(((ContentItem)items.get(position)).getContent()))
			 holder.arrowIcon.setVisibility(View.VISIBLE);
		 else
			 holder.arrowIcon.setVisibility(View.GONE);
		 
		return convertView;
	}
}
