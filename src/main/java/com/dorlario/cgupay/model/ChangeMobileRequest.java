/*
 * Request bean with the new mobile number, the account password and a verification code, each a
 * plain string with a getter and setter and no validation.
 */
package com.dorlario.cgupay.model;

/**
 * 修改手机号请求
 */
public class ChangeMobileRequest {

	private String newMobile;
	private String password;
	private String verifyCode;

	public String getNewMobile() {
		return newMobile;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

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
