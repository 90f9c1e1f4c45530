package com.valbedor.authplugin.core;

import android.app.Activity;

import com.valbedor.authplugin.common.AppState;

import java.util.HashMap;

/**
 * 密码认证（服务payAuth）：上送身份信息和加密后的密码；结果交给结果页。
 */
public class PayAuthTask extends AuthTask {

	public PayAuthTask(Activity activity, String idType, String idNo, String name, String password,
			String phone, String smsCode, String email, String expireDate, String cvn2) {
		super(activity, "payAuth", "PayAuth");
		put("sessionId", AppState.sessionId);
		put("appSysId", AppState.merchantId);
		put("cardNo", AppState.cardNo);
		put("cerType", idType);
		put("cerNo", idNo);
		put("cerName", name);
		put("password", password);
		put("cardMobile", phone);
		put("smsCode", smsCode);
		put("email", email);
		put("expireDate", expireDate);
		put("cvn2", cvn2);
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		if (rsp == null)
			toastFailure(rsp);
		else
			showResult(rsp);
	}
}
