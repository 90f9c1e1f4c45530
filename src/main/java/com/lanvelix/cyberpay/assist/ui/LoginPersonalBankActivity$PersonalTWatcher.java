/*
 * Recomputes form state on every change to the login name, password, login way or captcha input.
 * It shows the clear button while the trimmed name is non-empty, unchecks remember when the name
 * no longer matches the restored sheltered name, and enables the login button only when every
 * required input is present.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.text.TextUtils;
import android.view.View;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.MyTextWatcher;
import com.lanvelix.cyberpay.assist.common.util.Util;

class LoginPersonalBankActivity$PersonalTWatcher extends MyTextWatcher {
    final LoginPersonalBankActivity activity;

    LoginPersonalBankActivity$PersonalTWatcher(LoginPersonalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String loginName = this.activity.loginNameEdit.getText().toString().trim();
        if (loginName.length() > 0) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearButton.setVisibility(View.INVISIBLE);
        }
        // restoreDone stays false until onResume finishes restoring, so earlier changes cannot
        // uncheck the option.
        if (Parameters.personal_rememberUserName_flag && this.activity.restoreDone) {
            String temp = Util.shelterUserName(this.activity.storage.getString("personalbank_logintype", ""), this.activity.storage.getString("personalbank_username", ""));
            // Compares the untrimmed text, so any edit to a restored name, even one character,
            // drops the remember flag. An empty stored name never unchecks it.
            if (!Util.isEmpty(temp) && !temp.equals(this.activity.loginNameEdit.getText().toString())) {
                this.activity.rememberCheckBox.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                Parameters.personal_rememberUserName_flag = false;
            }
        }
        // Button state is updated only once the password field carries a tag; until then the
        // button keeps its current state.
        if (this.activity.passwordEdit.getTag() != null) {
            String log_pwd = this.activity.passwordEdit.getText().toString().trim();
            String log_type = this.activity.loginWayText.getText().toString().trim();
            // A hidden captcha row means the captcha is not required.
            if (this.activity.checkingLayout.getVisibility() == View.GONE || this.activity.checkingLayout.getVisibility() == View.INVISIBLE) {
                if (Util.isEmpty(log_pwd, loginName) || "请选择登录方式".equals(log_type) || !Util.isOtherPwd(R.id.et_personal_bank_password, this.activity.keyboardHandler)) {
                    Util.disableBtn(this.activity.loginButton);
                    return;
                } else {
                    Util.enableBtn(this.activity.loginButton);
                    return;
                }
            }
            // With the row visible, a non-empty captcha is required too.
            String checking = this.activity.validateEdit.getText().toString().trim();
            if (Util.isEmpty(log_pwd, loginName) || "请选择登录方式".equals(log_type) || !Util.isOtherPwd(R.id.et_personal_bank_password, this.activity.keyboardHandler) || TextUtils.isEmpty(checking)) {
                Util.disableBtn(this.activity.loginButton);
            } else {
                Util.enableBtn(this.activity.loginButton);
            }
        }
    }
}
