/*
 * Click handler for the pay button on the batch detail screen. It totals the batch's pay money and
 * rate fee and packs the total with the batch's ids into a payment request. It then posts the
 * request asynchronously to the pay-info query service, and PayInfoResultCallback handles the
 * reply.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.model.UserProfile;

class PayButtonClickListener implements View.OnClickListener {
	
	final PaybatchDetailActivity activity;

	PayButtonClickListener(PaybatchDetailActivity paybatchDetailActivity) {
		super();
		activity = paybatchDetailActivity;
	}

	@Override
	public void onClick(View v) {
		
		// Both amounts are strings parsed as doubles, so a non-numeric value throws
		// NumberFormatException before any request is built; for example, "100.00" and "0.60" sum
		// to 100.6, which formatMoney then formats.
		double useBonusTotal = Double.parseDouble(activity.batch.getPayMoney());
		double useSelfTotal = Double.parseDouble(activity.batch.getRateFee());

		double cashFee = useBonusTotal + useSelfTotal;
		String cashFeeString = activity.app.formatMoney(cashFee);
		
		// The UserProfile fields carry payment data here: payMoney holds the formatted amount and
		// opType the fixed "2".
		UserProfile payInfo = new UserProfile();
		payInfo.setCustomerId(activity.batch.getCustomerId());
		payInfo.setItemId(activity.batch.getItemId());
		payInfo.setOpType("2");
		payInfo.setPayMoney(cashFeeString);
		payInfo.setMerchId(activity.batch.getMerchId());
		payInfo.setOrderNo(activity.batch.getOrderNo());
		
		String message = activity.app
				.encodePaymentOperateRequest(activity.app.getRequestHeader(),
						payInfo);
		
		// The flag is cleared before the send, so it is already false while this request is in
		// flight.
		AppConfig.proxyPayQuery = false;
		this.activity.app.sendRequestAsync(this.activity.context,
			"https://pay.example/service/projectPayinfoQuery.html", message,
				new PayInfoResultCallback(this));
	}
}
