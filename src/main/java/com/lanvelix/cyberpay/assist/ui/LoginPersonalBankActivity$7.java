/*
 * Fetches the captcha image in the background and stores it in the activity's validateBitmap field
 * before posting 300, so the handler reads the bitmap from that field rather than from the
 * message. A null result or an exception posts 301, which the handler shows as a connection-error
 * dialog.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;

import java.util.HashMap;

class LoginPersonalBankActivity$7 implements Runnable {
    final LoginPersonalBankActivity activity;
    private final HashMap requestParams;

    LoginPersonalBankActivity$7(LoginPersonalBankActivity activity, HashMap hashMap) {
        this.activity = activity;
        this.requestParams = hashMap;
    }

    @Override
    public void run() {
        try {
            this.activity.validateBitmap = FrameworkManager.requestBitmap(this.requestParams, "getValidate");
            if (this.activity.validateBitmap != null) {
                this.activity.handler.sendEmptyMessage(300);
            } else {
                this.activity.handler.sendEmptyMessage(301);
            }
        } catch (Exception e) {
            LoggerUtil.debug("    获取  验证码      异常处理     " + e);
            this.activity.handler.sendEmptyMessage(301);
        }
    }
}
