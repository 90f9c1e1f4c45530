package com.valbedor.authplugin.core;

import android.app.Activity;
import android.content.Intent;

import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.activity.InputBankCard;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

import java.util.HashMap;

/**
 * 交易初始化（服务init）：上送调用方参数和终端信息，取回会话和认证方式。
 * 成功后：没有卡号时进入卡号输入页，有卡号时进入借记卡认证页（jsb布局时刷新认证页）。
 */
public class InitTask extends AuthTask {

	public InitTask(Activity activity) {
		super(activity, "init", "Init");
		put("env", AppState.env);
		put("appSysId", AppState.merchantId);
		put("sign", AppState.sign);
		put("cardNo", AppState.cardNo);
		put("cerType", AppState.idType);
		put("cerNo", AppState.idNo);
		put("cerName", AppState.holderName);
		put("cardMobile", AppState.phone);
		put("phoneModel", AppState.phoneModel);
		put("osVersion", AppState.osVersion);
		put("deviceId", AppState.deviceId);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity instanceof Initialize && Initialize.initInfo != null)
			Initialize.initInfo.setText("正在初始化，请稍候...");
	}

	@Override
	protected void onResult(HashMap<String, String> rsp) {
		if (rsp == null) {
			fail("9901", "网络连接失败");
			return;
		}
		if (!isSuccess(rsp)) {
			fail(rsp.get("respCode"), rsp.get("respDesc"));
			return;
		}

		AppState.sessionId = rsp.get("sessionId");
		AppState.userId = rsp.get("userId");
		AppState.tradeType = rsp.get("tradeType") == null ? "" : rsp.get("tradeType");
		AppState.bankId = rsp.get("bankId");
		AppState.cardType = rsp.get("cardType");
		AppState.authParam = rsp.get("authParam");
		AppState.smsRequired = rsp.get("smsRequired");
		AppState.smsEnabled = rsp.get("smsEnabled");
		AppState.encryptKey = rsp.get("encryptKey");
		if (AppState.phone != null && !AppState.phone.equals(""))
			AppState.phoneNo = AppState.phone;

		if (activity instanceof DebitCardAuth) {
			DebitCardAuth.instance.initView();
			DebitCardAuth.instance.progressDialog.dismiss();
		} else {
			if (AppState.cardNo == null || AppState.cardNo.equals(""))
				activity.startActivity(new Intent(activity, InputBankCard.class));
			else
				activity.startActivity(new Intent(activity, DebitCardAuth.class));
			activity.finish();
		}
	}

	private void fail(String code, String desc) {
		if (activity instanceof Initialize && Initialize.initInfo != null)
			Initialize.initInfo.setText(desc);
		if (activity instanceof DebitCardAuth && DebitCardAuth.instance != null)
			DebitCardAuth.instance.progressDialog.dismiss();
		PluginUtil.showError(activity, code, desc, null);
	}
}
