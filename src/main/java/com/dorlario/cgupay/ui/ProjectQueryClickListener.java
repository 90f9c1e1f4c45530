/*
 * Sends one of two queries when tapped on WithHoldSignSureActivity, chosen by the hasCode flag.
 * With a code, it posts a project query for the merchant and hands the reply to
 * SignSureProjectCallback. Without one, it posts a pay-info query for the card and project and
 * hands the reply to PaymentQueryCallback. Both requests carry the app's current request header
 * and are sent asynchronously.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.model.ChannelQuery;
import com.dorlario.cgupay.model.UserProfile;

class ProjectQueryClickListener implements android.view.View.OnClickListener {

	final WithHoldSignSureActivity activity;

	ProjectQueryClickListener(final WithHoldSignSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.hasCode) {
			ChannelQuery query = new ChannelQuery();
			query.setChannelCode(activity.merchantCode);
			query.setChannelName("");
			// Start and end time are fixed at "-1" and the channel name is empty, so only the
			// merchant code changes between calls.
			query.setStartTime("-1");
			query.setEndTime("-1");
			String request = activity.app.encodeProjectQueryRequest(
					activity.app.getRequestHeader(), query);
			activity.app
					.sendRequestAsync(
							activity.context,
							"https://pay.service.example/payservice/projectQuery.html",
							request, new SignSureProjectCallback(this));
		} else {
			// Customer id carries the card number and item id carries the project id, with op type
			// "2" and the merchant code as merch id.
			UserProfile user = new UserProfile();
			user.setCustomerId(activity.cardNo);
			user.setItemId(activity.projectId);
			user.setOpType("2");
			if (!activity.hasCode) {
				user.setPayMoney(activity.amount);
			} else {
				user.setPayMoney("0");
			}
			user.setMerchId(activity.merchantCode);
			// the reply is read by its pay model (ProxyPayClickListener left this true)
			AppConfig.proxyPayQuery = false;
			String request = activity.app.encodePaymentOperateRequest(
					activity.app.getRequestHeader(), user);
			activity.app
					.sendRequestAsync(
							activity.context,
							"https://pay.service.example/payservice/projectPayinfoQuery.html",
							request, new PaymentQueryCallback(this));
		}
	}
}
