/*
 * Base bean for a bank's code, name and memo text; BankLimitItem extends it with limit values.
 */
package com.dorlario.cgupay.model;

/**
 * 银行限额基本信息
 */
public class BankLimitInfo {

	private String bankCode;
	private String bankName;
	private String memo;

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

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
