package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.ActivePaymentItem;
import com.dorlario.cgupay.model.ChannelQuery;

class ProjectQueryClickListener2 implements View.OnClickListener{

	final CommonPayAdapter adapter;
	private final int position;
	ProjectQueryClickListener2(CommonPayAdapter adapter,int pos) {
		
		this.adapter=adapter;
		position=pos;
	}

	@Override
	
	public void onClick(View v) {
		ActivePaymentItem item=(ActivePaymentItem)adapter.items.get(position);
		String channelCode=item.getChannelCode();//get channelcode from the specific item
		String projectId=item.getProjectId();
		String c_id=item.getCId();
		String c_name=item.getCName();
		
		ChannelQuery cq=new ChannelQuery();
		cq.setChannelCode(channelCode);
		cq.setChannelName("");
		cq.setStartTime("-1");
		cq.setEndTime("-1");
		String reqestXmlBody=adapter.activity.application.buildRequestBody(adapter.activity.application.getUserInfo(), cq);//创建报文
		adapter.activity.application.sendRequest(adapter.context, "https://pay.example/payservice/projectQuery.html",reqestXmlBody, new ProjectQueryCallback3(this,projectId,c_id,c_name));		
	}		
}
