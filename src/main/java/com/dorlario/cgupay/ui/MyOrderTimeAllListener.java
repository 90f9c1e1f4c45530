/*
 * Handles the "all" button of the deduction-time dialog. It drops the period filter but keeps any
 * pay-type filter, then pushes the resulting list to the adapter and shows or hides the empty
 * hint.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class MyOrderTimeAllListener implements DialogInterface.OnClickListener {

	final MyOrderTimeClickListener dialogClickListener;
	MyOrderTimeAllListener(MyOrderTimeClickListener cl){
		this.dialogClickListener = cl;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// When payTypeFilter is 101 the full order list is used as it is; otherwise
		// filterByPayType narrows it.
		if(dialogClickListener.activity.payTypeFilter==101){
			dialogClickListener.activity.selectedOrders = dialogClickListener.activity.orders;
		}else{
			dialogClickListener.activity.selectedOrders = dialogClickListener.activity.filterByPayType(dialogClickListener.activity.orders);
		}
		if(dialogClickListener.activity.selectedOrders!=null&&dialogClickListener.activity.selectedOrders.size()>0){
			dialogClickListener.activity.emptyHint.setVisibility(View.GONE);
		}else{
			dialogClickListener.activity.emptyHint.setVisibility(View.VISIBLE);
		}
		dialogClickListener.activity.leftButton.setText("扣款时间");
		// Marks the period filter as cleared, which matches the reset button text above.
		dialogClickListener.activity.periodFilter = 101;
		dialogClickListener.activity.adapter.orders = dialogClickListener.activity.selectedOrders;
		dialogClickListener.activity.adapter.notifyDataSetChanged();
	}
	}
