/*
 * Applies a period picked in the deduction-time dialog. The row index becomes periodFilter, the
 * full order list is filtered by period and then, when a pay-type filter is set, by pay type, and
 * the adapter shows the result.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

class MyOrderTimeSelectListener implements DialogInterface.OnClickListener {

	final MyOrderTimeClickListener dialogClickListener;
	MyOrderTimeSelectListener(MyOrderTimeClickListener cl){
		this.dialogClickListener = cl;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row index is also used as the index into periodLabels when the button text is set
		// below; for example, choosing row 2 shows periodLabels[2].
		dialogClickListener.activity.periodFilter = which;
		//101表示未按扣款状态筛选
		if(dialogClickListener.activity.payTypeFilter==101){
			dialogClickListener.activity.selectedOrders = dialogClickListener.activity.filterByPeriod(dialogClickListener.activity.orders);
		}else{
			dialogClickListener.activity.selectedOrders = dialogClickListener.activity.filterByPeriod(dialogClickListener.activity.orders);
			dialogClickListener.activity.selectedOrders = dialogClickListener.activity.filterByPayType(dialogClickListener.activity.selectedOrders);
		}
		// A null or empty result shows the empty hint, but the adapter still receives that same
		// result below.
		if(dialogClickListener.activity.selectedOrders!=null&&dialogClickListener.activity.selectedOrders.size()>0){
			dialogClickListener.activity.emptyHint.setVisibility(View.GONE);
		}else{
			dialogClickListener.activity.emptyHint.setVisibility(View.VISIBLE);
		}
		dialogClickListener.activity.leftButton.setText(dialogClickListener.activity.periodLabels[dialogClickListener.activity.periodFilter]);
		dialogClickListener.activity.adapter.orders = dialogClickListener.activity.selectedOrders;
		dialogClickListener.activity.adapter.notifyDataSetChanged();
	}}
