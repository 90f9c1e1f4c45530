package com.valbedor.authplugin.core;

import android.app.Activity;

import com.valbedor.authplugin.common.AppState;

import java.util.HashMap;

/**
 * 短信验证码认证（服务verifyCode），可同时上送加密后的密码；结果交给结果页。
 */
public class VerifyCodeTask extends AuthTask {

	public VerifyCodeTask(Activity activity, String smsCode, AuthInfo authInfo, String password) {
		super(activity, "verifyCode", "VerifyCode");
		put("sessionId", AppState.sessionId);
		put("appSysId", authInfo.getMerchantId());
		put("cardNo", authInfo.getCardNo());
		put("cerType", authInfo.getIdType());
		put("cerNo", authInfo.getIdNo());
		put("cerName", authInfo.getName());
		put("cardMobile", authInfo.getPhone());
		put("smsCode", smsCode);
		put("password", password);
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		if (rsp == null)
			toastFailure(rsp);
		else
			showResult(rsp);
	}
}
