/*
 * Callback that, once its request finishes, binds the About screen's views and then loads its
 * data, whatever the Boolean result is.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

class AboutResultCallback implements BooleanCallback {
    final AboutCgupayActivity activity;

    AboutResultCallback(AboutCgupayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(Boolean result) {
        this.activity.initScreenWidth();
        this.activity.initData();
    }
}
