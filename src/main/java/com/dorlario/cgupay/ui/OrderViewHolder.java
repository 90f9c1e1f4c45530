/*
 * Holds the child views of one order row so OrderListAdapter.getView can refill a recycled row
 * without repeated findViewById calls. It also keeps a reference to the adapter that created it.
 */
package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.TextView;

class OrderViewHolder {
    public Button detailButton;
    public TextView titleView;
    public TextView subtitleView;
    public TextView amountView;
    public TextView statusView;
    public TextView dateView;
    public TextView payeeView;
    final OrderListAdapter outerAdapter;

    OrderViewHolder(OrderListAdapter adapter) {
        this.outerAdapter = adapter;
    }
}
