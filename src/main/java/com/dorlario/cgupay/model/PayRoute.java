/*
 * Holds a payment route's basic data: a card number and a contract type, both as strings.
 */
package com.dorlario.cgupay.model;

/**
 * 支付路径基本信息
 */
public class PayRoute {

	private String cardNo;
	private String contractType;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}
}
