package com.valbedor.authplugin.core;

import android.app.Activity;
import android.content.Intent;

import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.common.AppState;

import java.util.HashMap;

/**
 * 卡校验（服务cardCheck）：通过后记下卡号和卡信息，进入借记卡认证页；不通过时提示并留在卡号输入页。
 */
public class BankCardCheckTask extends AuthTask {

	private final String cardNo;

	public BankCardCheckTask(Activity activity, String cardNo) {
		super(activity, "cardCheck", "CardCheck");
		this.cardNo = cardNo;
		put("sessionId", AppState.sessionId);
		put("appSysId", AppState.merchantId);
		put("cardNo", cardNo);
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		if (!isSuccess(rsp)) {
			toastFailure(rsp);
			return;
		}
		AppState.cardNo = cardNo;
		AppState.bankId = rsp.get("bankId");
		AppState.cardType = rsp.get("cardType");
		if (rsp.containsKey("authParam"))
			AppState.authParam = rsp.get("authParam");
		if (rsp.containsKey("smsRequired"))
			AppState.smsRequired = rsp.get("smsRequired");
		if (rsp.containsKey("smsEnabled"))
			AppState.smsEnabled = rsp.get("smsEnabled");
		activity.startActivity(new Intent(activity, DebitCardAuth.class));
		activity.finish();
	}
}
