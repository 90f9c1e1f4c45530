package com.dorlario.cgupay.model;

/**
 * 密码+验证码请求
 */
public class PasswordVerifyRequest {

	private String cardNo;
	private String cardNoText;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNoText() {
		return cardNoText;
	}

	public void setCardNoText(String cardNoText) {
		this.cardNoText = cardNoText;
	}
}
