/*
 * Sends an order query with an empty OrderQueryRequest and the app's shared request header, then
 * hands the asynchronous result to MyOrderQueryCallback, which refreshes the order list.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.OrderQueryRequest;

class MyOrderClickListener implements View.OnClickListener {

	final MyOrderActivity2 activity;
	MyOrderClickListener(MyOrderActivity2 act){
		this.activity = act;
	}
	@Override
	public void onClick(View arg0) {
		OrderQueryRequest paramBean =new OrderQueryRequest();
		
		
		String queryCode = activity.app.encodeOrderQueryRequest(activity.app.getRequestHeader(), paramBean);
		activity.app.sendRequestAsync(activity.context, "https://pay.example/payservice/orderQuery.html", queryCode, new MyOrderQueryCallback(this));
	}
	}
