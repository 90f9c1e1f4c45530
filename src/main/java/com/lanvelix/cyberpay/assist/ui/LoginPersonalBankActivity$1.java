/*
 * Clears the login-name field on its first focus when it shows text containing an asterisk, and
 * unchecks the remember option, so the user types a full name.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.view.View;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;

class LoginPersonalBankActivity$1 implements View.OnFocusChangeListener {
    final LoginPersonalBankActivity activity;

    LoginPersonalBankActivity$1(LoginPersonalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Skips when the name was already edited, on focus loss, or when the stored login type is
        // "02".
        if (this.activity.loginNameEdited || !hasFocus || "02".equals(this.activity.storage.getString("personalbank_logintype"))) {
            return;
        } else if (this.activity.loginNameEdit.getText().toString().trim().indexOf("*") != -1) {
            this.activity.loginNameEdit.setText("");
            this.activity.loginNameEdited = true;
            this.activity.rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            Parameters.personal_rememberUserName_flag = false;
        }
    }
}
