/*
 * Bean pairing a result code with its display name; both are plain strings and neither is
 * validated.
 */
package com.dorlario.cgupay.model;

/**
 * 订单状态码（登录返回resucodeList）
 */
public class AccountInfo {

	private String resultCode;
	private String resultName;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultName() {
		return resultName;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}
}
