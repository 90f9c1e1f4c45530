/*
 * Click handler for one row of CommonPayAdapter. It reads the ActivePaymentItem at its fixed
 * position and builds a ChannelQuery from the item's merchant id, with an empty name and -1 start
 * and end times. It encodes the query with the app's request header and sends it asynchronously.
 * CommonPayProjectCallback gets the item's project id and category id and name, so it can act on
 * the reply.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.ActivePaymentItem;
import com.dorlario.cgupay.model.ChannelQuery;

class CommonPayClickListener implements View.OnClickListener{

	final CommonPayAdapter adapter;
	private final int position;
	CommonPayClickListener(CommonPayAdapter adapter,int pos) {
		
		this.adapter=adapter;
		position=pos;
	}

	@Override
	
	public void onClick(View v) {
		// The cast assumes every entry of adapter.items is an ActivePaymentItem; any other type
		// throws ClassCastException on click.
		ActivePaymentItem item=(ActivePaymentItem)adapter.items.get(position);
		String channelCode=item.getMerchantId();//get channelcode from the specific item
		String projectId=item.getItemId();
		String c_id=item.getCategoryId();
		String c_name=item.getCategoryName();
		
		ChannelQuery cq=new ChannelQuery();
		cq.setChannelCode(channelCode);
		cq.setChannelName("");
		cq.setStartTime("-1");
		cq.setEndTime("-1");
		// Header first, then the query: the encoded XML is the body of the asynchronous request.
		String reqestXmlBody=adapter.activity.app.encodeProjectQueryRequest(adapter.activity.app.getRequestHeader(), cq);//创建报文
		adapter.activity.app.sendRequestAsync(adapter.context, "https://pay.example/payservice/projectQuery.html",reqestXmlBody, new CommonPayProjectCallback(this,projectId,c_id,c_name));		
	}		
}
