/*
 * Bean for a bound bank card: its id, bank code and name, branch, card number, holder name and
 * identity number. Each of the seven fields is a String with a getter and setter. No field is
 * masked or checked, so the card number and identity number are stored and returned exactly as
 * set.
 */
package com.dorlario.cgupay.model;

/**
 * 已绑定银行卡（bankcardList）
 */
public class BoundBankCard {

	private String bankCardId;
	private String bankCode;
	private String bankName;
	private String branchName;
	private String cardNo;
	private String holderName;
	private String idNumber;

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

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
}
