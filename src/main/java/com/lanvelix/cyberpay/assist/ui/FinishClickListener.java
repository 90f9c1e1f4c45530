/*
 * Click handler that closes the MainPayActivity held in its activity field.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    MainPayActivity activity;

    @Override
    public void onClick(View view) {
        activity.finishPage();
    }
}
