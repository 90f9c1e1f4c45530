/*
 * Callback for the batch detail request. On success it shows the scroll view, hides the title
 * view, takes the batch from the app, then binds and fills the views; on failure it swaps the two
 * views back.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.BooleanCallback;

class PaybatchDetailResultCallback implements BooleanCallback {
    final PaybatchDetailActivity activity;

    PaybatchDetailResultCallback(PaybatchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if (result.booleanValue()) {
            this.activity.scrollView.setVisibility(View.VISIBLE);
            this.activity.titleView.setVisibility(View.GONE);
            this.activity.batch = this.activity.app.getBatchDetail();
            this.activity.initScreenWidth();
            this.activity.fillData();
        } else if (!"0006".equals(activity.app.returnCode)) {
            activity.scrollView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
        }

    }
}
