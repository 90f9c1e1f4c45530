/*
 * Holds the button and the six text views of one order row, plus a reference to the adapter that
 * created the holder.
 */
package com.dorlario.cgupay.ui;

import android.widget.Button;
import android.widget.TextView;

class SignItemViewHolder {
    public Button button;
    public TextView statusView;
    public TextView cardNoView;
    public TextView bankView;
    public TextView dateView;
    public TextView nameView;
    public TextView typeView;
    final OrderAdapter outer;

    SignItemViewHolder(OrderAdapter outer) {
        this.outer = outer;
    }
};
