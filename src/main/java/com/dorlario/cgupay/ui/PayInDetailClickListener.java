/*
 * Opens PayInDetailActivity from MyPayActivity when the linked view is tapped. The pay screen is
 * not finished, so Back returns to it.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

class PayInDetailClickListener implements View.OnClickListener {
    final MyPayActivity activity;

    PayInDetailClickListener(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PayInDetailActivity.class);
        activity.startActivity(intent);
    }
}
