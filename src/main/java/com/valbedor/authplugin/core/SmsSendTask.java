package com.valbedor.authplugin.core;

import android.app.Activity;

import com.valbedor.authplugin.common.AppState;

import java.util.HashMap;

/**
 * 发送短信验证码（服务smsSend），失败时提示。
 */
public class SmsSendTask extends AuthTask {

	public SmsSendTask(Activity activity, String phone) {
		super(activity, "smsSend", "SmsSend");
		put("sessionId", AppState.sessionId);
		put("appSysId", AppState.merchantId);
		put("cardNo", AppState.cardNo);
		put("cardMobile", phone);
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		if (!isSuccess(rsp))
			toastFailure(rsp);
	}
}
