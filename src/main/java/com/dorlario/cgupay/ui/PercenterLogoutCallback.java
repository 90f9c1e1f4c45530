package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;
import com.dorlario.cgupay.model.ContentRequest;

class PercenterLogoutCallback implements BooleanCallback {
    final Tab_Percenter_Activity activity;

    PercenterLogoutCallback(Tab_Percenter_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean ret) {
        // Ignores ret and always requests page 1 of the "index" content. LogoutCallback completes
        // the logout when the reply arrives.
        ContentRequest request = new ContentRequest();
        request.setContentKey("index");
        request.setPageNo("1");
        String str = activity.app.encryptRequest(activity.app.getKey(), request);
        activity.app.postRequest(activity.context, "https://pay.example/payservice/getContent.html", str, new LogoutCallback(this));
    }
}
