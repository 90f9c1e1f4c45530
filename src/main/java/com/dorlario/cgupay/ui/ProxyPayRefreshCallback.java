/*
 * After a successful proxy-pay refresh request, calls the tab activity's initScreenWidth(). A
 * false result leaves the screen as it is.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class ProxyPayRefreshCallback implements BooleanCallback {
    final Tab_Proxypay_Activity activity;

    ProxyPayRefreshCallback(Tab_Proxypay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean ret) {
        if (ret == true) {
            activity.initScreenWidth();
        }
    }
}
