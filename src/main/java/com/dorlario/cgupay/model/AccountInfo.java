package com.dorlario.cgupay.model;

/**
 * 订单状态码（登录返回resucodeList）
 */
public class AccountInfo {

	private String accountName;
	private String accountNo;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
