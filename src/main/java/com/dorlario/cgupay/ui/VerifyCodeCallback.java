/*
 * On a successful verify-code request, starts the activity's countdown timer and shows a toast
 * saying the code was sent and expires in one minute. It then fills the code field with the code
 * returned in the app's verify-code result.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.util.CommonUtils;

class VerifyCodeCallback implements BooleanCallback {
    final VerifyCodeClickListener verifyListener;

    VerifyCodeCallback(VerifyCodeClickListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    public void onResult(Boolean ret) {
        if (ret == true) {
            verifyListener.activity.countDownTimer.start();
            CommonUtils.showToast(verifyListener.activity.context, "验证码已发送,1分钟后失效");
            verifyListener.activity.verifyCodeEdit.setText(verifyListener.activity.app.getVerifyCodeResult().getVerifyCode());
        }
    }
}
