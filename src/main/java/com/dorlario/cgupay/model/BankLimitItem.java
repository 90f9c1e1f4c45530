/*
 * Adds single and total limit values to the bank fields it inherits.
 */
package com.dorlario.cgupay.model;

/**
 * 银行限额信息（登录返回bankList）
 */
public class BankLimitItem extends BankLimitInfo {

	/**
	 * Limits are kept as strings, so any numeric use must parse them first.
	 */
	private String singleLimit;
	private String totalLimit;

	public String getSingleLimit() {
		return singleLimit;
	}

	public void setSingleLimit(String singleLimit) {
		this.singleLimit = singleLimit;
	}

	public String getTotalLimit() {
		return totalLimit;
	}

	public void setTotalLimit(String totalLimit) {
		this.totalLimit = totalLimit;
	}
}
