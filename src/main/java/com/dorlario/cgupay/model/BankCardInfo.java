/*
 * Bean of bank card details: bank code and name, branch, card number, holder name and mobile. Each
 * of the six fields is a String with a getter and setter and no validation, so callers are
 * responsible for formatting the card number and mobile.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费签约操作请求（paymentSignOperate）
 */
public class BankCardInfo {

	private String bankCode;
	private String bankName;
	private String branchName;
	private String cardNo;
	private String holderName;
	private String mobile;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
