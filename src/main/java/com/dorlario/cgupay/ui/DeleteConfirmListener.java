/*
 * Sends the delete request for one common payment once the user confirms. It reads the item at the
 * stored position and copies its category, item and merchant ids into a BankcardSignQueryRequest
 * with op type "2". The application then encodes the request with the shared request header and
 * sends it asynchronously, and DeleteResultCallback handles the reply.
 */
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
		// The position was captured when the row was bound, so it indexes the list as it stood
		// then.
		ActivePaymentItem item=(ActivePaymentItem)owner.adapter.items.get(position);
		BankcardSignQueryRequest request=new BankcardSignQueryRequest();
		request.setCategoryId(item.getCategoryId());
		request.setItemId(item.getItemId());
		request.setMerchantId(item.getMerchantId());
		request.setOpType("2");//operate code
		String reqeustBody=owner.adapter.activity.app.encodeBankcardSignQueryRequest(owner.adapter.activity.app.getRequestHeader(), request);
		owner.adapter.activity.app.sendRequestAsync(owner.adapter.context, "https://pay.example/payservice/activePaymentOperate.html", reqeustBody, new DeleteResultCallback(this));
		
	}
}
