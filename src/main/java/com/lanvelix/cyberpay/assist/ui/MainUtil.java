/*
 * Logs the user out on the caller's thread with a request built by FrameworkManager.createReq(),
 * treating an exception the same as a failed reply.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

/**
 * 取消验证手机号时退出登录（在调用线程上执行），结果发给 CheckingPhoneNumberActivity：
 * 成功 200，失败 201（obj 为 ResponseInfo）
 */
public class MainUtil {

	public MainUtil() {
	}

	public void loginOut(String flow) {
		LoggerUtil.debug("loginOut flow=" + flow);
		// Stays an empty ResponseInfo, not null, if the request throws before a reply is parsed.
		ResponseInfo responseInfo = new ResponseInfo();
		try {
			JSONObject response = FrameworkManager.requestBL(FrameworkManager.createReq(), "UUUSRLOG");
			responseInfo = FrameworkManager.getResponseInfo(response);
			if (responseInfo.isSuccsess()) {
				sendMsg(200, null);
				return;
			}
		} catch (Exception e) {
		}
		sendMsg(201, responseInfo);
	}

	private void sendMsg(int what, ResponseInfo responseInfo) {
		// The message is dropped when no BaseActivity is registered under this key.
		Object activity = Parameters.ActivityContainer.get("CheckingPhoneNumberActivity");
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).sendMsg(what, responseInfo);
		}
	}
}
