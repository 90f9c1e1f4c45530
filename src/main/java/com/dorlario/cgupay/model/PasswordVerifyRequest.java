/*
 * Base type pairing a password with a verification code. The login, register and retrieve-password
 * requests extend it without adding fields.
 */
package com.dorlario.cgupay.model;

/**
 * 密码+验证码请求
 */
public class PasswordVerifyRequest {

	private String password;
	private String verifyCode;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
