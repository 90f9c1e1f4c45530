/*
 * Carries the fields of an order payment or operation request: the card, merchant, item and
 * category ids, the route, the transaction number, fee and amount, a verification code and a
 * detail list. Every value has a getter and a setter, and nothing is validated.
 */
package com.dorlario.cgupay.model;

import java.util.List;

/**
 * 订单支付请求（orderOperate）
 */
public class OrderPayRequest {

	private String bankCardId;
	private String categoryId;
	/**
	 * A raw List, so element types are unchecked and callers must cast. The setter stores the
	 * caller's list, so later changes to it by the caller show up here.
	 */
	private List detailList;
	private String isActive;
	private String itemId;
	private String merchantId;
	/**
	 * The operation kind is a free string. This class does not restrict it to any set of values.
	 */
	private String opType;
	/**
	 * payFee and payMoney are separate text amounts, and nothing here keeps them consistent with
	 * each other.
	 */
	private String payFee;
	private String payMoney;
	private String payRouteId;
	private String transNo;
	/**
	 * The verification code is stored and returned exactly as given.
	 */
	private String verifyCode;

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public List getDetailList() {
		return detailList;
	}

	public void setDetailList(List detailList) {
		this.detailList = detailList;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getPayFee() {
		return payFee;
	}

	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayRouteId() {
		return payRouteId;
	}

	public void setPayRouteId(String payRouteId) {
		this.payRouteId = payRouteId;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
