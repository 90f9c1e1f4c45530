/*
 * Handles the first load of the signed-payment list. Whatever the result, it takes the app's list
 * into signs, then lets the activity set up its screen width and then its adapter, in that order.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class SignListLoadCallback implements BooleanCallback {
    final MyPaymentSignListActivity activity;

    SignListLoadCallback(MyPaymentSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean ret) {
        activity.signs = activity.app.getPaymentSignList();
        activity.initScreenWidth();
        activity.initAdapter();
    }
}
