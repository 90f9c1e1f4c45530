/*
 * Click handler for one order row: it looks up the order at the position fixed when the handler
 * was built and opens PaybatchDetailActivity with that order's number under "transno".
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.model.PayOrderRequest;

class SignItemClickListener implements View.OnClickListener {
    private final int position;
    final OrderAdapter outer;

    SignItemClickListener(OrderAdapter orderAdapter2, int position) {
        super();
        this.outer = orderAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so the orders list must still hold a PayOrderRequest
        // at that index.
        String transNo = ((PayOrderRequest) outer.orders.get(this.position)).getOrderNo();

        Intent intent = new Intent();
        intent.putExtra("transno", transNo);
        intent.setClass(outer.context, PaybatchDetailActivity.class);

        outer.activity.startActivity(intent);
    }
}
