/*
 * Background task that submits the password-reset request built in onClick and reports back to the
 * activity. On success it copies the account number, mobile number and bank name from the response
 * into the activity's fields and sends message 102. On any other outcome it sends 103 with the
 * parsed ResponseInfo. bussnessHandlerMassage reads those fields when 102 arrives.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

class FindPasswordActivity$3 implements Runnable {
	private final JSONObject requestJson;
	final FindPasswordActivity activity;

	FindPasswordActivity$3(final FindPasswordActivity activity,
			final JSONObject requestJson) {
		this.activity = activity;
		this.requestJson = requestJson;
	}

	public void run() {
		// Starts as an empty ResponseInfo so that message 103 still carries an object when the
		// request or parsing throws before a response is parsed.
		ResponseInfo responseMap = new ResponseInfo();
		try {
			JSONObject response = FrameworkManager.requestFindPWd(requestJson,
					"PECPTRAC");
			LoggerUtil.debug("-- 找回密码--requestMap--- -      " + requestJson
					+ "\r\n\r\n");
			LoggerUtil.debug("- 找回密码--response- -      " + response
					+ "\r\n\r\n");
			responseMap = FrameworkManager.getResponseInfo(response);
			// The three fields are written before message 102 is sent, so the 102 branch reads the
			// values from this response.
			if (responseMap.isSuccsess()) {
				activity.accountNumber = Util.getjsonObj(response, "ACCNO");
				activity.mobileNumber = Util.getjsonObj(response, "MOBILENO");
				activity.bankName = Util.getjsonObj(response, "PAYBANKNAME");
				activity.handler
						.sendEmptyMessage(102);
				// Returning here skips the failure message; every other path falls through to 103.
				return;
			}

		} catch (Exception e) {
			LoggerUtil.debug("    重置密码的手机号     异常处理     " + e);

		}
		// Reached when the response is not successful or an exception was caught.
		activity.sendMsg(103, responseMap);
	}
}
