package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

import com.dorlario.cgupay.model.ActivePaymentItem;
import com.dorlario.cgupay.model.BankcardSignQueryRequest;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

	final DeleteClickListener owner;
	private final int position;
	DeleteConfirmListener(DeleteClickListener owner,int pos) {
		this.owner=owner;
		position=pos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivePaymentItem item=(ActivePaymentItem)owner.adapter.items.get(position);
		BankcardSignQueryRequest request=new BankcardSignQueryRequest();
		request.setCId(item.getCId());
		request.setProjectId(item.getProjectId());
		request.setChannelCode(item.getChannelCode());
		request.setOperateCode("2");//operate code
		String reqeustBody=owner.adapter.activity.application.buildRequestBody(owner.adapter.activity.application.getUserInfo(), request);
		owner.adapter.activity.application.sendRequest(owner.adapter.context, "https://pay.example/payservice/activePaymentOperate.html", reqeustBody, new DeleteResultCallback(this));
		
	}
}
