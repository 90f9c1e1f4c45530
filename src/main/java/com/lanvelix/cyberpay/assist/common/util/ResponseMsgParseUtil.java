/*
 * Interprets login responses. Error text comes from Utils.getErrMsg, and isPwdErrorCode matches
 * the wrong-password code for the current login kind.
 */
package com.lanvelix.cyberpay.assist.common.util;

import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 登录返回信息的解析
 */
public class ResponseMsgParseUtil {

	/**
	 * 登录失败的提示信息（密码错误时带剩余次数）
	 */
	public static String getErrMsg(JSONObject response) {
		return Utils.getErrMsg(response);
	}

	/**
	 * 是否“登录名或密码错误”：异度支付账号登录为 UU02009，网银登录为 UU02001。
	 * 是时为当前登录方式记下“需要图形验证码”及日期（调用方随后 commit），Util.retPicCheckCode 读取。
	 */
	public static boolean isPwdErrorCode(ResponseInfo responseInfo) {
		if (responseInfo == null) {
			return false;
		}
		String trdSysid = Parameters.userInfo.getTrdSysid();
		String respCode = Util.trim(responseInfo.getRespCode());
		boolean isPwdError;
		// An empty trdSysid means a login with the own payment account; any other value means a
		// bank login.
		if (Util.isEmpty(trdSysid)) {
			isPwdError = "UU02009".equals(respCode);
		} else {
			isPwdError = "UU02001".equals(respCode);
		}
		if (isPwdError) {
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			CBStorageManager storage = CBStorageManager.getInstance();
			if (Util.isEmpty(trdSysid)) {
				storage.put("lanvelix_smsCheckFlag", "1");
				storage.put("lanvelix_sms_time", today);
			} else if ("9999".equals(trdSysid)) {
				storage.put("personalSmsCheckFlag", "1");
				storage.put("personalbank_msm_time", today);
			} else {
				storage.put("mobileSmsCheckFlag", "1");
				storage.put("mobilebank_msm_time", today);
			}
		}
		return isPwdError;
	}
}
