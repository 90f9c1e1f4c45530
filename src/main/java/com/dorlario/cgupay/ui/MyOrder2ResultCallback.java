/*
 * Callback for MyOrderActivity2's request; only a true result makes it bind the screen's views and
 * then build its list, and false leaves the screen as it was.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class MyOrder2ResultCallback implements BooleanCallback {
    final MyOrderActivity2 activity;

    MyOrder2ResultCallback(MyOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if ( result.booleanValue() ) {
        	activity.initScreenWidth();
        	activity.initList();
        }
    }
}
