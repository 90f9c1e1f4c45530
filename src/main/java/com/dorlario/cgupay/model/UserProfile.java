/*
 * Holds seven string fields of a payment-info query, each read and overwritten through a plain
 * getter and setter with no checks, so null or empty values pass through unchanged.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费信息查询请求（projectPayinfoQuery）
 */
public class UserProfile {

	private String merchId;
	private String customerName;
	/**
	 * Kept as text: nothing here parses or checks it as an amount, so its format is whatever the
	 * caller sets.
	 */
	private String payMoney;
	private String opType;
	private String customerId;
	private String orderNo;
	private String itemId;

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
