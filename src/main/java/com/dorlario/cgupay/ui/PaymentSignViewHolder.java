/*
 * Holds one action button and two text views for a row, plus a reference to the MessageAdapter
 * that created it.
 */
package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.TextView;

class PaymentSignViewHolder {
    public Button actionButton;
    public TextView titleView;
    public TextView detailView;
    final MessageAdapter outerAdapter;

    PaymentSignViewHolder(MessageAdapter adapter) {
        this.outerAdapter = adapter;
    }
}
