/*
 * Handles a tap on a message row's action button. It restyles the row as read, sets the item's
 * read flag to "1", and then opens a detail screen chosen by the notice type.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.MessageItem;

class MessageItemClickListener implements View.OnClickListener{

	final MessageAdapter adapter;
	private final PaymentSignViewHolder holder;
	private final int position;
	private final String type;
	MessageItemClickListener(MessageAdapter adapter,PaymentSignViewHolder holder,int pos, String type){
		this.adapter=adapter;
		this.holder=holder;
		this.position=pos;
		this.type=type;
	}

	@Override
	
	public void onClick(final View v) {
		// Restyling the holder directly shows the read state at once; the flag set below keeps
		// that state when the row is bound again.
		holder.titleView.setTextColor(adapter.activity.getResources().getColor(R.color.darkgrey));
		holder.detailView.setTextColor(adapter.activity.getResources().getColor(R.color.darkgrey));
		holder.titleView.getPaint().setFakeBoldText(false);
		holder.detailView.getPaint().setFakeBoldText(false);
		((MessageItem)adapter.items.get(position)).setReadFlag("1");//点击即设为已读
		// Type "1" opens PaybatchDetailActivity with the notice info as transno and ordertype 2;
		// types "2" and "3" open MessageDetailActivity by notice id; any other type is only marked
		// read.
		if("1".equals(type)){
			//跳转到交易详情页面
			String transNo = ((MessageItem)adapter.items.get(position)).getNoticeInfo();
			Intent intent = new Intent();
			intent.setClass(adapter.activity, PaybatchDetailActivity.class);
			intent.putExtra("transno", transNo);
			intent.putExtra("ordertype", 2);
			adapter.activity.startActivity(intent);
		}
		else if("2".equals(type)||"3".equals(type)){
			
			Intent intent = new Intent();
			intent.setClass(adapter.activity, MessageDetailActivity.class);
			intent.putExtra("noticeid", ((MessageItem)adapter.items.get(position)).getNoticeId());
			adapter.activity.startActivity(intent);
		}
		
	}
}
