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
        // Asks the server for an SMS verification code. The request is encrypted with the app key
        // before it is posted.
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setType("8");
        String str = activity.app.encryptRequest(activity.app.getKey(), request);
        activity.app.postRequest(activity.context, "https://pay.example/payservice/getVerifyCode.html", str, new VerifyCodeCallback(this));
    }
}
