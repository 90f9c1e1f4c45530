/*
 * Holds one order row from an order search: its time, order number, merchant and item, pay mode, a
 * result code with its name, a flag and a fee. Every value is a string.
 */
package com.dorlario.cgupay.model;

/**
 * 订单（orderQuery返回）
 */
public class PayOrderRequest {

	/**
	 * The transaction time is unparsed text, so ordering by it compares characters, not dates.
	 */
	private String transTime;
	private String itemName;
	private String orderNo;
	private String flag;
	private String payModelName;
	/**
	 * resultCode and resultName are stored separately, and nothing here keeps them in step.
	 */
	private String resultCode;
	private String merchId;
	/**
	 * itemId has a setter but no getter, unlike merchId.
	 */
	private String itemId;
	private String merchName;
	private String resultName;
	/**
	 * The fee is text. Parse it before any arithmetic.
	 */
	private String payFee;

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPayModelName() {
		return payModelName;
	}

	public void setPayModelName(String payModelName) {
		this.payModelName = payModelName;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getResultName() {
		return resultName;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}

	public String getPayFee() {
		return payFee;
	}

	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}
}
