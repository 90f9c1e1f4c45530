/*
 * Handles the button of the server-unreachable dialog: re-initializes the framework, then logs out
 * through Util.logout with this activity.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.View;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cyberpay.assist.common.util.Util;

class LoginPersonalBankActivity$5 implements View.OnClickListener {
    final LoginPersonalBankActivity activity;

    LoginPersonalBankActivity$5(LoginPersonalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CBFramework.getInstance().reInitialization();
        Util.logout(this.activity);
    }
}
