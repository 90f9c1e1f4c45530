/*
 * Holds the reply to an SMS code request as four strings set by the caller; mobile and verifyCode
 * have getters, and SendVerifyCodeCallback reads verifyCode to fill the code field.
 */
package com.dorlario.cgupay.model;

/**
 * 短信验证码返回（getVerifyCode）
 */
public class VerifyCodeResult {

	private String mobile;
	private String smsgRoute;
	private String smsMsg;
	private String verifyCode;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSmsgRoute(String smsgRoute) {
		this.smsgRoute = smsgRoute;
	}

	public void setSmsMsg(String smsMsg) {
		this.smsMsg = smsMsg;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
