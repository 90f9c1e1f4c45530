/*
 * Writes the remember-name choice to storage after a successful login. With the flag set it stores
 * the full login name, login type and way label; otherwise it blanks those keys and resets the way
 * to the placeholder. The listener unregisters itself after one commit.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.callback.SaveUserNameListener;
import com.lanvelix.cyberpay.assist.model.SaveUserName;

class LoginPersonalBankActivity$4 implements SaveUserNameListener {
    final LoginPersonalBankActivity activity;

    LoginPersonalBankActivity$4(LoginPersonalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void saveUserName() {
        if (Parameters.personal_rememberUserName_flag) {
            this.activity.storage.put("personal_rememberUserName_flag", Parameters.personal_rememberUserName_flag);
            // loginName is the full name resolved at the login click, not the possibly sheltered
            // field text.
            this.activity.storage.put("personalbank_username", this.activity.loginName);
            // The type code "02", "03" or "04" is set in onClick.
            this.activity.storage.put("personalbank_logintype", Parameters.userInfo.getLoginType());
            this.activity.storage.put("personalbank_way", this.activity.loginWayText.getText().toString().trim());
        } else {
            this.activity.storage.put("personal_rememberUserName_flag", Parameters.personal_rememberUserName_flag);
            this.activity.storage.put("personalbank_username", "");
            this.activity.storage.put("personalbank_way", "请选择登录方式");
            this.activity.storage.put("personalbank_logintype", "");
        }
        this.activity.storage.commit();
        SaveUserName.getInstance().setUserNameListener(null);
    }
}
