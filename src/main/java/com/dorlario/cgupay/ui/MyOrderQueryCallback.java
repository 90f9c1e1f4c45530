/*
 * Applies an order query result to the order screen. On success it resets both filter buttons and
 * both filter fields, takes the fresh order list from the app, and shows either that list or the
 * empty hint. A failed query leaves the screen unchanged.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.BooleanCallback;

class MyOrderQueryCallback implements BooleanCallback {

	final MyOrderClickListener clickListener;
	MyOrderQueryCallback(MyOrderClickListener cl){
		this.clickListener = cl;
	}
	@Override
	public void onResult(Boolean result) {
		if(result){
			clickListener.activity.leftButton.setText("扣款时间");
			clickListener.activity.rightButton.setText("扣款状态");
			// Both filters go back to 101, the value the time-filter listeners test for as "not
			// filtered".
			clickListener.activity.periodFilter = 101;
			clickListener.activity.payTypeFilter = 101;
			clickListener.activity.orders = clickListener.activity.app.getOrderQueryList();
			if(clickListener.activity.orders!=null&&clickListener.activity.orders.size()>0){
				clickListener.activity.emptyHint.setVisibility(View.GONE);
				clickListener.activity.adapter.orders = clickListener.activity.orders;
				clickListener.activity.adapter.notifyDataSetChanged();
			}else{
				clickListener.activity.emptyHint.setVisibility(View.VISIBLE);
			}
		}
	}}
