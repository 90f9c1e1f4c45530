/*
 * Sends one of two phone-check requests on the caller's thread and reports the outcome to the
 * BaseActivity registered as CheckingPhoneNumberActivity. Each method passes its JSON request to
 * FrameworkManager.requestBL with a fixed code string and turns the reply into a ResponseInfo. A
 * failed result and an exception are both reported as 301.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

/**
 * 验证手机号流程中的请求（在调用线程上执行），结果发给 CheckingPhoneNumberActivity：
 * 绑定成功 300，失败 301（obj 为 ResponseInfo）
 */
public class ExcuteFlowUtil {

	public ExcuteFlowUtil() {
	}

	/**
	 * 绑定手机号
	 */
	public void bindPhoneNumber(String flow, JSONObject request) {
		LoggerUtil.debug("bindPhoneNumber flow=" + flow);
		// Keeps a non-null object to send with 301 when requestBL throws before any reply is
		// parsed.
		ResponseInfo responseInfo = new ResponseInfo();
		try {
			JSONObject response = FrameworkManager.requestBL(request, "UUUSRMOBM");
			responseInfo = FrameworkManager.getResponseInfo(response);
			if (responseInfo.isSuccsess()) {
				sendMsg(300, null);
				return;
			}
		} catch (Exception e) {
		}
		sendMsg(301, responseInfo);
	}

	/**
	 * 更改签约状态，成功时不另行通知
	 */
	public void updateSignState(String flow, JSONObject request) {
		LoggerUtil.debug("updateSignState flow=" + flow);
		ResponseInfo responseInfo = new ResponseInfo();
		try {
			JSONObject response = FrameworkManager.requestBL(request, "UUUSRMOD");
			responseInfo = FrameworkManager.getResponseInfo(response);
			// Success is silent here, unlike bindPhoneNumber, so the screen hears only of
			// failures.
			if (responseInfo.isSuccsess()) {
				return;
			}
		} catch (Exception e) {
		}
		sendMsg(301, responseInfo);
	}

	private void sendMsg(int what, ResponseInfo responseInfo) {
		// Looked up at send time; the message is dropped if nothing is registered under this key
		// or it is not a BaseActivity.
		Object activity = Parameters.ActivityContainer.get("CheckingPhoneNumberActivity");
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).sendMsg(what, responseInfo);
		}
	}
}
