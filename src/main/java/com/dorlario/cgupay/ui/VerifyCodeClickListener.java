/*
 * Sends a verify-code request for MyPayActivity with operation type "8", using the app's request
 * header and encoder. VerifyCodeCallback handles the reply, starting the countdown and filling the
 * code field.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.VerifyCodeRequest;

class VerifyCodeClickListener implements View.OnClickListener {
    final MyPayActivity activity;

    VerifyCodeClickListener(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Asks the server for an SMS verification code.
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setOpType("8");
        String str = activity.app.encodeOperateTypeRequest(activity.app.getRequestHeader(), request);
        activity.app.sendRequestAsync(activity.context, "https://pay.example/payservice/getVerifyCode.html", str, new VerifyCodeCallback(this));
    }
}
