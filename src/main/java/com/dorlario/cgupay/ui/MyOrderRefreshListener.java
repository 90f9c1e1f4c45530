/*
 * Handles taps on the refresh icon of MyOrderActivity by resending the order query with the
 * activity's app and context, and passes the reply to an OrderCallback built with this listener.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.OrderQueryRequest;

class MyOrderRefreshListener implements View.OnClickListener {

	final MyOrderActivity activity;

	MyOrderRefreshListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		OrderQueryRequest request = new OrderQueryRequest();

		String requestBody = this.activity.app.encodeOrderQueryRequest(
				this.activity.app.getRequestHeader(), request);

		String url = "https://pay.service-host.example/payservice/orderQuery.html";

		this.activity.app.sendRequestAsync(this.activity.context,
				url, requestBody, new OrderCallback(this));
	}
}
