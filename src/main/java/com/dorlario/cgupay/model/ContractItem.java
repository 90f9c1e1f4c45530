package com.dorlario.cgupay.model;

/**
 * 支付路径（payroutelist）
 */
public class ContractItem extends PayRoute {

	private String contractId;
	private String contractTitle;
	private String payMoney;
	private String rateFee;

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getContractTitle() {
		return contractTitle;
	}

	public void setContractTitle(String contractTitle) {
		this.contractTitle = contractTitle;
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
