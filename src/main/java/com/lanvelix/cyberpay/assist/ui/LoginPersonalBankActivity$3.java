/*
 * Re-applies the remembered-name state from storage to the form, in the same way as the restore
 * step in the activity's onResume. The shared watcher is detached from all four inputs before the
 * setText calls and reattached afterwards, so those writes neither uncheck the remember option nor
 * toggle the login button.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.callback.ShowUserNameListener;

class LoginPersonalBankActivity$3 implements ShowUserNameListener {
    final LoginPersonalBankActivity activity;

    LoginPersonalBankActivity$3(LoginPersonalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUserName() {
        this.activity.loginNameEdit.removeTextChangedListener(this.activity.watcher);
        this.activity.passwordEdit.removeTextChangedListener(this.activity.watcher);
        this.activity.loginWayText.removeTextChangedListener(this.activity.watcher);
        this.activity.validateEdit.removeTextChangedListener(this.activity.watcher);
        // Reloads the flag from storage, defaulting to false, replacing whatever the checkbox had
        // set it to.
        Parameters.personal_rememberUserName_flag = this.activity.storage.getBoolean("personal_rememberUserName_flag", false);
        if (Parameters.personal_rememberUserName_flag) {
            this.activity.rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_checked);
            this.activity.loginWayText.setText(this.activity.storage.getString("personalbank_way", "请选择登录方式"));
            this.activity.loginNameEdit.setText(Util.shelterUserName(this.activity.storage.getString("personalbank_logintype", ""), this.activity.storage.getString("personalbank_username", "")));
            // Unedited means a login click that finds this same sheltered text sends the stored
            // full name instead.
            this.activity.loginNameEdited = false;
            // Any typed password is dropped and focus moves to the password field.
            this.activity.passwordEdit.setText("");
            this.activity.passwordEdit.requestFocus();
        } else {
            this.activity.rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
            this.activity.loginWayText.setText(this.activity.getString(R.string.cyberpay_login_way));
            // With no remembered name, the field and the way label return to their blank defaults.
            this.activity.loginNameEdit.setText("");
        }
        this.activity.loginNameEdit.addTextChangedListener(this.activity.watcher);
        this.activity.passwordEdit.addTextChangedListener(this.activity.watcher);
        this.activity.loginWayText.addTextChangedListener(this.activity.watcher);
        this.activity.validateEdit.addTextChangedListener(this.activity.watcher);
    }
}
