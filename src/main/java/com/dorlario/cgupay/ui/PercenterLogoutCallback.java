/*
 * First step of logout from the personal-center tab. Whatever result it receives, it sends a
 * content query for node "index" with query flag "1". When that reply arrives, LogoutCallback
 * stops push and opens the login screen.
 */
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
        ContentRequest request = new ContentRequest();
        request.setNodeId("index");
        request.setQueryFlag("1");
        String str = activity.app.encodeContentRequest(activity.app.getRequestHeader(), request);
        activity.app.sendRequestAsync(activity.context, "https://pay.example/payservice/getContent.html", str, new LogoutCallback(this));
    }
}
