/*
 * Confirm-button handler for one signed-payment row. It reads the row's merch id, item id and
 * customer id and sends a project query for that merch id, with start and end time "-1" and an
 * empty channel name. It passes the item id, the customer id and the row position to
 * ProjectQueryCallback, which opens the project screen when the reply arrives.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.ChannelQuery;
import com.dorlario.cgupay.model.ContractSignRequest;

class SignActionClickListener implements View.OnClickListener {
    final PaymentSignAdapter adapter;
    private final int position;

    SignActionClickListener(PaymentSignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The value sent as channel code comes from getMerchId().
        String merchantName = ((ContractSignRequest) adapter.items.get(position)).getMerchId();
        // These are captured now and passed into the callback, which runs only after the
        // asynchronous reply arrives.
        final String projectName = ((ContractSignRequest) adapter.items.get(position)).getItemId();
        final String projectId = ((ContractSignRequest) adapter.items.get(position)).getCustomerId();
        ChannelQuery request = new ChannelQuery();
        request.setChannelCode(merchantName);
        request.setChannelName("");
        request.setStartTime("-1");
        request.setEndTime("-1");
        String str = adapter.activity.app.encodeProjectQueryRequest(adapter.activity.app.getRequestHeader(), request);
        adapter.activity.app.sendRequestAsync(adapter.context, "https://pay.example/payservice/projectQuery.html", str,
                new ProjectQueryCallback(this, projectName, projectId, position));
    }
}
