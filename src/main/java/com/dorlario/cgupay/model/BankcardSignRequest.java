/*
 * Request bean for a bank card operation. It holds the card id, bank code, cardholder name, card
 * number, identity number, operation type and verification code. All seven fields are strings set
 * and read through plain accessors, and the bean checks or alters none of them.
 */
package com.dorlario.cgupay.model;

/**
 * 银行卡绑定/解绑请求（bankcardSignOperate）
 */
public class BankcardSignRequest {

	private String bankCardId;
	private String bankCode;
	private String cardName;
	private String cardNo;
	private String idNo;
	private String opType;
	/**
	 * Stored as text, which keeps any leading zeros of a numeric code.
	 */
	private String verifyCode;

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
