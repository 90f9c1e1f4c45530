/*
 * Opens PayRouteActivity for a result with request code 0 when MyPayActivity has at least one pay
 * route; with an empty route list the tap does nothing. The outcome comes back to the activity's
 * result callback under request code 0.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class PayRouteClickListener implements View.OnClickListener {
    final MyPayActivity activity;

    PayRouteClickListener(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.payRoutes.size() > 0) {
            Intent intent = new Intent(activity.context, PayRouteActivity.class);
            activity.startActivityForResult(intent, 0);// 启动其他Activity
        }
    }
}
