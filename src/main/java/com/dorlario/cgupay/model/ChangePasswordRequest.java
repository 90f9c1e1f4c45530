/*
 * Request bean holding old and new password strings; the bean does not compare them or check their
 * format.
 */
package com.dorlario.cgupay.model;

/**
 * 修改密码请求
 */
public class ChangePasswordRequest {

	private String newPassword;
	private String oldPassword;

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
