/*
 * Refreshes the signed-payment list after a successful request. It pulls the app's current list
 * into both the activity and the adapter, then redraws. On a false result, the list already shown
 * is kept.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class SignListRefreshCallback implements BooleanCallback {
    final MyPaymentSignListActivity activity;

    SignListRefreshCallback(MyPaymentSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean ret) {
        if (ret == true) {
            activity.signs = activity.app.getPaymentSignList();
            activity.signAdapter.items = activity.signs;
            activity.signAdapter.notifyDataSetChanged();
        }
    }
}
