/*
 * Click handler for the detail button of an order row. OrderListAdapter creates one for each row
 * it binds, passing the row's position.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.model.PayOrderRequest;

/**
 * Opens PaybatchDetailActivity for the row at position. The value sent as "transno" is the item's
 * getOrderNo().
 */
class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    OrderDetailClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.orders is read at click time. Because getView binds a fresh listener on each
        // display, the position refers to the list the row was last drawn from.
        String orderNoString = ((PayOrderRequest) adapter.orders.get(position)).getOrderNo();
        Intent intent = new Intent();
        intent.putExtra("transno", orderNoString);
        intent.setClass(adapter.context, PaybatchDetailActivity.class);
        // The intent's component uses the adapter's stored context, but the activity is started
        // from the adapter's owning activity.
        adapter.activity.startActivity(intent);
    }
}
