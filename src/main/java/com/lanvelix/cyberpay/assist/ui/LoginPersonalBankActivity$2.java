/*
 * Empties the login-name field when the clear button is tapped; the attached text watcher then
 * hides that button.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.View;

class LoginPersonalBankActivity$2 implements View.OnClickListener {
    final LoginPersonalBankActivity activity;

    LoginPersonalBankActivity$2(LoginPersonalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loginNameEdit.setText("");
    }
}
