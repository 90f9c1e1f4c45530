/*
 * Button handler on the payment-done screen. It opens MyOrderActivity and then finishes the
 * current activity, so Back from the order list does not return to the done screen.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class BackToOrderClickListener implements View.OnClickListener {
    final MyPayDoneActivity activity;

    BackToOrderClickListener(MyPayDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MyOrderActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
