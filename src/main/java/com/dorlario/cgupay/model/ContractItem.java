/*
 * Pay route bean that adds a bank card id, route name, payable amount and fee to PayRoute.
 * ContractAdapter reads the card id and name for its rows, and PayInDetailAdapter shows the amount
 * and fee after a ￥ sign.
 */
package com.dorlario.cgupay.model;

/**
 * 支付路径（payroutelist）
 */
public class ContractItem extends PayRoute {

	private String bankCardId;
	private String payRouteName;
	private String payMoney;
	private String rateFee;

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}

	public String getPayRouteName() {
		return payRouteName;
	}

	public void setPayRouteName(String payRouteName) {
		this.payRouteName = payRouteName;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getRateFee() {
		return rateFee;
	}

	public void setRateFee(String rateFee) {
		this.rateFee = rateFee;
	}
}
