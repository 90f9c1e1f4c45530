/*
 * Navigates from the signed-payment list to the proxy-pay tab and finishes the list screen, so
 * Back does not return to it.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class ProxyPayNavClickListener implements View.OnClickListener {
    final MyPaymentSignListActivity activity;

    ProxyPayNavClickListener(MyPaymentSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, Tab_Proxypay_Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
