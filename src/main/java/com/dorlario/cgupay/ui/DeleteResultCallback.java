/*
 * On a successful delete, shows a toast and rebuilds the common-payment list from the
 * application's active payments.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class DeleteResultCallback implements BooleanCallback{

	final DeleteConfirmListener owner;
	DeleteResultCallback(DeleteConfirmListener owner){
		this.owner=owner;
	}
	
	@Override
	
	public void onResult(Boolean result) {
		if(result){
			//delete success
			CommonUtils.showToast(owner.owner.adapter.context, "常用支付删除成功");
			// A new adapter is built over the list just read and set on the list view, so every
			// row and every position held by its listeners comes from the new data.
			owner.owner.adapter.activity.payItems = owner.owner.adapter.activity.app.getActivePayments();
			owner.owner.adapter.activity.adapter = new CommonPayAdapter(owner.owner.adapter.activity, owner.owner.adapter.activity.payItems, 
					owner.owner.adapter.context);
			owner.owner.adapter.activity.listView.setAdapter(owner.owner.adapter.activity.adapter);
		}
	}
}
