/*
 * Holds one detail row of a payment batch: merchant, item, customer and user fields, the order
 * number and times, a batch end date, the amount and rate fee, the pay mode, a result code and
 * name, a flag and a contact phone. Every value is a string.
 */
package com.dorlario.cgupay.model;

/**
 * 批次明细（paybatchDetailQuery返回）
 */
public class UnifiedOrderRequest {

	/**
	 * resultCode has a setter but no getter, while resultName can be read back. The two are stored
	 * separately.
	 */
	private String resultCode;
	private String payFor;
	private String itemName;
	private String merchName;
	private String flag;
	private String userCodeName;
	private String customerName;
	private String userName;
	private String customerId;
	private String resultName;
	/**
	 * merchBatch is write-only here.
	 */
	private String merchBatch;
	/**
	 * rateFee and payMoney are separate text amounts, and neither is derived from the other, so
	 * any total must be parsed and computed by the caller.
	 */
	private String rateFee;
	private String payModelName;
	private String payMoney;
	private String merchId;
	/**
	 * Times and dates are unparsed strings, so comparing them compares characters, not moments.
	 */
	private String transTime;
	private String batchEndDate;
	private String itemId;
	private String orderNo;
	/**
	 * The contact phone is stored as given.
	 */
	private String linkPhone;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getPayFor() {
		return payFor;
	}

	public void setPayFor(String payFor) {
		this.payFor = payFor;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUserCodeName() {
		return userCodeName;
	}

	public void setUserCodeName(String userCodeName) {
		this.userCodeName = userCodeName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getResultName() {
		return resultName;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}

	public void setMerchBatch(String merchBatch) {
		this.merchBatch = merchBatch;
	}

	public String getRateFee() {
		return rateFee;
	}

	public void setRateFee(String rateFee) {
		this.rateFee = rateFee;
	}

	public String getPayModelName() {
		return payModelName;
	}

	public void setPayModelName(String payModelName) {
		this.payModelName = payModelName;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getBatchEndDate() {
		return batchEndDate;
	}

	public void setBatchEndDate(String batchEndDate) {
		this.batchEndDate = batchEndDate;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
}
